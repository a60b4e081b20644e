// Stand-in for the AnimationEasingFunctions library (daimajia; the served versions return another type): only the members this app calls.
package com.daimajia.easing;

public enum Skill {

    Linear {
        @Override
        public BaseEasingMethod getMethod(float duration) {
            return new BaseEasingMethod(duration) {
                @Override
                public float calculate(float t, float b, float c, float d) {
                    return c * (t / d) + b;
                }
            };
        }
    },

    CircEaseOut {
        @Override
        public BaseEasingMethod getMethod(float duration) {
            return new BaseEasingMethod(duration) {
                @Override
                public float calculate(float t, float b, float c, float d) {
                    float x = t / d - 1;
                    return c * (float) Math.sqrt(1 - x * x) + b;
                }
            };
        }
    };

    public abstract BaseEasingMethod getMethod(float duration);
}
