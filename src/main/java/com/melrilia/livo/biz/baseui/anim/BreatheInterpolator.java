package com.melrilia.livo.biz.baseui.anim;

import android.animation.TimeInterpolator;

public class BreatheInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        // Scales the fraction to 0..6. From 0 to 2 it rises to 1, and from 2 to 6 it falls to 0.
        // Example: 0.5 becomes 3, giving about 0.73.
        input = 6 * input;
        // Rising part: a sine half-wave from 0 to 1
        if (input >= 0 && input < 6 * (1 - 0.6666666f)) {
            return (float) (0.5 + 0.5 * Math.sin((3.1416f / (6 * 0.33333334f)) * (input - (6 * 0.33333334f) / 2)));
        }
        // Falling part: a squared sine wave from 1 back to 0
        if (input >= 6 * (1 - 0.6666666f) && input < 6) {
            return (float) Math.pow((0.5 + 0.5 * Math.sin((3.1416f / (0.6666666f * 6)) * (input - 2.6666667f * 6 / 2))), 2);
        }
        return 0;
    }
}
