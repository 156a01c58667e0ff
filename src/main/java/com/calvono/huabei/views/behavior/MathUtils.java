/*
 * Clamps an int or float into [min, max] inclusive: below min returns min, above max returns max,
 * otherwise unchanged.
 */
package com.calvono.huabei.views.behavior;

public class MathUtils {
    static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }
    static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }
}
