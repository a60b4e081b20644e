// Stand-in for the AnimationEasingFunctions library (daimajia; the served versions return another type): only the members this app calls.
package com.daimajia.easing;

import com.nineoldandroids.animation.TypeEvaluator;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates an easing curve over an animator's fraction: t = fraction * duration, b = start,
 * c = end - start, d = duration; every evaluated step is reported to the listeners.
 */
public abstract class BaseEasingMethod implements TypeEvaluator<Number> {

    public interface EasingListener {
        void on(long time, float value, float start, float end, float duration);
    }

    protected float mDuration;
    private final List<EasingListener> listeners = new ArrayList<>();

    public BaseEasingMethod(float duration) {
        mDuration = duration;
    }

    public void addEasingListener(EasingListener listener) {
        listeners.add(listener);
    }

    @Override
    public final Float evaluate(float fraction, Number startValue, Number endValue) {
        float t = mDuration * fraction;
        float b = startValue.floatValue();
        float c = endValue.floatValue() - startValue.floatValue();
        float d = mDuration;
        float result = calculate(t, b, c, d);
        for (EasingListener listener : listeners) {
            listener.on((long) t, result, b, c, d);
        }
        return result;
    }

    public abstract float calculate(float t, float b, float c, float d);
}
