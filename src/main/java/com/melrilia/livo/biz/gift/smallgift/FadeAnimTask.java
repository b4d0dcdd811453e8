/*
 * Plays a one-shot shrink on a view: playScaleOut runs scaleX and scaleY together on one
 * AnimatorSet and starts it at once, with no listener attached.
 */
package com.melrilia.livo.biz.gift.smallgift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class FadeAnimTask {
    public interface FadeAnimListener {
        void onAnimEnd(Animator animation);
    }

    public static void playScaleOut(View animView) {
        // The duration is held as a float and cast to long, giving 320 ms for each axis.
        final float ANIM_DURATION = 320;
        float scale = 0.8f;

        // Each axis jumps to 0.8 at the start, whatever the view's current scale, then shrinks
        // linearly to 0. The view is not hidden or removed, so it stays in the layout at zero
        // scale.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(animView, View.SCALE_X, scale, 0.0f);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        scaleXAnim.setDuration((long) (ANIM_DURATION));

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(animView, View.SCALE_Y, scale, 0.0f);
        scaleYAnim.setInterpolator(new LinearInterpolator());
        scaleYAnim.setDuration((long) (ANIM_DURATION));

        AnimatorSet animSet = new AnimatorSet();
        // with() starts both animators together, so the view shrinks evenly on both axes.
        animSet.play(scaleXAnim).with(scaleYAnim);
        animSet.start();
    }
}
