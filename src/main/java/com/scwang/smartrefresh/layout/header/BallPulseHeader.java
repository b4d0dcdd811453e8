/*
 * Draws a row of three filled circles that pulse in size while a refresh runs. The constructor
 * reads optional colors and a spinner style from XML attributes, builds the paint, and creates
 * three staggered, endlessly repeating animators whose update listeners write into the shared
 * scales array and request a redraw. dispatchDraw paints each circle at its current scale.
 * onStartAnimator attaches those listeners and starts the animators, and onFinish detaches them,
 * ends the animators and restores the resting color. The paint color follows isAnimating:
 * animatingColor while running, normalColor otherwise.
 */
package com.scwang.smartrefresh.layout.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.huayin.uilib.pullrefresh.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Ball pulse style header
 */
public class BallPulseHeader extends InternalAbstract implements RefreshHeader {

    /**
     * Size in dp; the constructor sets the minimum height to this minus 10, which is 40dp.
     */
    public static final int DEFAULT_SIZE = 50;

    private static final int BALL_COUNTS = 3; //ball count of rendering

    public int normalColor = 0xffeeeeee;
    public int animatingColor = 0xffe75946;
    /**
     * The two *Set flags record whether a color was chosen explicitly, so setPrimaryColors only
     * fills in colors the caller has not set.
     */
    public boolean normalColorSet;
    public boolean animatingColorSet;

    public Paint paint;
    /**
     * Per-ball scale factors, indexed like the animators; each update listener writes only its own
     * slot and dispatchDraw reads all three.
     */
    public float[] scales = new float[]{1.0f, 1.0f, 1.0f};
    public boolean isAnimating = false;
    public ArrayList<ValueAnimator> animators;
    public float spacing;
    /**
     * Listeners are stored apart from the animators because onFinish strips them. onStartAnimator() re-attaches
     * them from here on every start.
     */
    public Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();

    public BallPulseHeader(@NonNull Context context) {
        this(context, null);
    }

    public BallPulseHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseHeader(@NonNull Context context, @Nullable final AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setMinimumHeight(DensityUtil.dp2px(DEFAULT_SIZE - 10));
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.k4);

        if (ta.hasValue(R.styleable.n4)) {
            setNormalColor(ta.getColor(R.styleable.n4, 0));
        }
        if (ta.hasValue(R.styleable.l4)) {
            setAnimatingColor(ta.getColor(R.styleable.l4, 0));
        }
        // Translate is the fallback: the attribute holds an ordinal that indexes
        // SpinnerStyle.values(), and when the attribute is absent the default ordinal keeps
        // Translate.
        this.mSpinnerStyle = SpinnerStyle.Translate;
        this.mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.m4,
                this.mSpinnerStyle.ordinal())];

        ta.recycle();

        spacing = DensityUtil.dp2px(4);
        paint = new Paint();
        // Picks up any color read from the attributes, because setNormalColor could not update the
        // paint while it was still null.
        paint.setColor(normalColor);//set ball color
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        animators = new ArrayList<>();
        // Each ball starts its 750 ms cycle of 1 → 0.3 → 1 later than the ball to its left, at
        // 120, 240 and 360 ms, so the three stay out of phase.
        int[] delays = new int[]{120, 240, 360};
        ValueAnimator animator;
        for (int i = 0; i < BALL_COUNTS; i++) { //generate animators
            final int index = i;
            animator = ValueAnimator.ofFloat(1, 0.3f, 1);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setTarget(i);
            animator.setStartDelay(delays[i]);
            // index is captured on each pass of the loop, so each listener updates only its own
            // ball's scale.
            updateListeners.put(animator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    BallPulseHeader.this.postInvalidate();
                }
            });
            animators.add(animator);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        // The guard stops a second call from adding the same listener again, which would make
        // every update run twice.
        if (isAnimating) return;
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
        isAnimating = true;
        paint.setColor(animatingColor);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Three diameters plus two gaps fill the shorter side. With a 1080×120 px view and 12 px
        // spacing, radius = (120 − 24) / 6 = 16, and 3·32 + 2·12 = 120.
        float radius = (Math.min(width, height) - spacing * 2) / 6;
        int x = width / 2;
        int y = height / 2;
        // translateX is the first ball's center, one diameter plus one gap left of the middle. In
        // the example x = 540, so the centers land at 496, 540 and 584 and the middle ball is
        // centered.
        float translateX = x - (spacing + radius * 2);
        for (int i = 0; i < BALL_COUNTS; i++) {
            canvas.save();
            canvas.translate(translateX + radius * i * 2 + spacing * i, y);
            // Scaling around the translated origin shrinks each ball about its own center.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
        // Child views are drawn after the balls, so they appear on top of them.
        super.dispatchDraw(canvas);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (animators != null && isAnimating) {
            isAnimating = false;
            scales = new float[]{1.0f, 1.0f, 1.0f};
            for (ValueAnimator animator : animators) {
                if (animator != null) {
                    // Listeners are removed before end(), because end() jumps to the final value
                    // and would otherwise fire them once more and post a redraw.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
        // This runs even when nothing was animating, so the resting color is restored on every
        // finish.
        paint.setColor(normalColor);
        return 0;
    }

    public BallPulseHeader setAnimatingColor(@ColorInt int color) {
        animatingColor = color;
        animatingColorSet = true;
        // The paint is only recolored while running; otherwise onStartAnimator applies the new
        // color at the next start.
        if (isAnimating) {
            paint.setColor(animatingColor);
        }
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the animators and strips all their listeners; the update listeners remain in
        // updateListeners, so a later onStartAnimator can reattach them.
        if (animators != null) {
            for (int i = 0; i < animators.size(); i++) {
                animators.get(i).cancel();
                animators.get(i).removeAllListeners();
                animators.get(i).removeAllUpdateListeners();
            }
        }
    }

    public BallPulseHeader setNormalColor(@ColorInt int color) {
        normalColor = color;
        normalColorSet = true;
        // the paint does not exist yet while the constructor reads the attributes
        if (!isAnimating && paint != null) {
            paint.setColor(normalColor);
        }
        return this;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // The animating color needs at least two entries, and the first one becomes the animating
        // color; a single color is never used for it.
        if (!animatingColorSet && colors.length > 1) {
            setAnimatingColor(colors[0]);
            // Clearing the flag again keeps theme-supplied colors from counting as explicit, so
            // later setPrimaryColors calls can still replace them.
            animatingColorSet = false;
        }
        if (!normalColorSet) {
            if (colors.length > 1) {
                setNormalColor(colors[1]);
            } else if (colors.length > 0) {
                // With only one color, the resting color is a lighter tint: white at alpha 0x99
                // composited over colors[0].
                setNormalColor(ColorUtils.compositeColors(0x99ffffff, colors[0]));
            }
            normalColorSet = false;
        }
    }

    public BallPulseHeader setSpinnerMode(SpinnerStyle styleSpinner) {
        // Returns this for chaining, like the color setters.
        this.mSpinnerStyle = styleSpinner;
        return this;
    }
}
