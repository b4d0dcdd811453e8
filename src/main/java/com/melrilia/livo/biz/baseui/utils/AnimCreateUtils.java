/*
 * Builds view animators and returns them without starting them: a rotation shake, an endless spin,
 * a looping breathe pulse, and matching scale-out and scale-in pairs. Each factory binds its
 * animator to the given view's rotation or scale properties, so callers only need to call start().
 * Callers must cancel the endless animators themselves.
 */
package com.melrilia.livo.biz.baseui.utils;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import com.melrilia.livo.biz.baseui.anim.BreatheInterpolator;

public class AnimCreateUtils {
    public static ObjectAnimator createShakeAnimator(View view, float degree) {
        // Keyframes every 0.1 of the run alternate between -degree and +degree, starting and
        // ending at 0. With the 1200 ms duration each step lasts 120 ms, so a degree of 10 swings
        // 20 degrees between the middle keyframes.
        Keyframe keyframe1 = Keyframe.ofFloat(0F, 0F);
        Keyframe keyframe2 = Keyframe.ofFloat(0.1F, -degree);
        Keyframe keyframe3 = Keyframe.ofFloat(0.2F, degree);
        Keyframe keyframe4 = Keyframe.ofFloat(0.3F, -degree);
        Keyframe keyframe5 = Keyframe.ofFloat(0.4F, degree);
        Keyframe keyframe6 = Keyframe.ofFloat(0.5F, -degree);
        Keyframe keyframe7 = Keyframe.ofFloat(0.6F, degree);
        Keyframe keyframe8 = Keyframe.ofFloat(0.7F, -degree);
        Keyframe keyframe9 = Keyframe.ofFloat(0.8F, degree);
        Keyframe keyframe10 = Keyframe.ofFloat(0.9F, -degree);
        Keyframe keyframe11 = Keyframe.ofFloat(1.0F, 0F);
        PropertyValuesHolder holder = PropertyValuesHolder
                .ofKeyframe(View.ROTATION, keyframe1, keyframe2, keyframe3, keyframe4,
                        keyframe5, keyframe6,
                        keyframe7, keyframe8, keyframe9, keyframe10, keyframe11);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holder);
        objectAnimator.setDuration(1200);
        return objectAnimator;
    }

    public static ObjectAnimator createRotateAnimator(View view, long duration) {
        // Runs one full turn from 0 to 360 degrees. Each repeat jumps from 360 back to 0, which is
        // the same visual angle, and the animator repeats until cancelled.
        Keyframe keyframe1 = Keyframe.ofFloat(0F, 0F);
        Keyframe keyframe2 = Keyframe.ofFloat(1F, 360F);
        PropertyValuesHolder holder = PropertyValuesHolder
                .ofKeyframe(View.ROTATION, keyframe1, keyframe2);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holder);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return objectAnimator;
    }


    public static AnimatorSet createBreatheAnimator(View view) {
        // Both axes pulse from 0.8 to 1.0 and repeat forever. The duration and interpolator set on
        // the AnimatorSet apply to each child, so every cycle takes 1000 ms and follows the
        // BreatheInterpolator curve.
        ValueAnimator breatheLightX = ObjectAnimator
                .ofFloat(view, "scaleX", 0.8f, 1.0f);
        ValueAnimator breatheLightY = ObjectAnimator
                .ofFloat(view, "scaleY", 0.8f, 1.0f);
        breatheLightX.setRepeatCount(ObjectAnimator.INFINITE);
        breatheLightY.setRepeatCount(ObjectAnimator.INFINITE);
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(breatheLightX, breatheLightY);
        animator.setDuration(1000);
        animator.setInterpolator(new BreatheInterpolator());
        return animator;
    }

    public static AnimatorSet createScaleOutAnimator(View view) {
        // Shrinks both axes to 0 together over 400 ms. The view keeps zero scale afterwards until
        // something resets it.
        ObjectAnimator breatheLightX = ObjectAnimator
                .ofFloat(view, "scaleX", 1f, 0.0f);
        ObjectAnimator breatheLightY = ObjectAnimator
                .ofFloat(view, "scaleY", 1f, 0.0f);
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(breatheLightX, breatheLightY);
        animator.setDuration(400);
        return animator;
    }

    public static AnimatorSet createScaleInAnimator(View view) {
        // The reverse of the scale-out: grows both axes from 0 to full size in 400 ms, so it can
        // follow createScaleOutAnimator to bring the view back.
        ObjectAnimator breatheLightX = ObjectAnimator
                .ofFloat(view, "scaleX", 0.0f, 1.0f);
        ObjectAnimator breatheLightY = ObjectAnimator
                .ofFloat(view, "scaleY", 0.0f, 1.0f);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(breatheLightX, breatheLightY);
        animator.setDuration(400);
        return animator;
    }
}
