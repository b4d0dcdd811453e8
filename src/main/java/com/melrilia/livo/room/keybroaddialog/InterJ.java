/*
 * Maps progress t to -1.7t^5 + 8.1t^4 - 13.1t^3 + 7.7t^2, which gives 0 at t=0 and 1.0 at t=1
 * (-1.7+8.1-13.1+7.7).
 */
package com.melrilia.livo.room.keybroaddialog;

import android.view.animation.Interpolator;

public class InterJ implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float square = input * input;
        float cube = input * square;
        float result;
        result = (float) (square * (cube * -1.7) + 8.1f * square * square + cube * -13.1f + square * 7.7f);
        return result;
    }
}
