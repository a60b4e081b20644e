// Stand-in for the AnimationEasingFunctions library (daimajia; the served versions return another type): only the members this app calls.
package com.daimajia.easing;

import com.nineoldandroids.animation.ObjectAnimator;

public class Glider {

    /** Gives the animator the skill's easing curve as its evaluator. */
    public static ObjectAnimator glide(Skill skill, float duration, ObjectAnimator animator, BaseEasingMethod.EasingListener... listeners) {
        BaseEasingMethod method = skill.getMethod(duration);
        for (BaseEasingMethod.EasingListener listener : listeners) {
            method.addEasingListener(listener);
        }
        animator.setEvaluator(method);
        return animator;
    }
}
