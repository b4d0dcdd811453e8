package com.melrilia.livo.biz.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class SizeUtils {

    /**
     * The public constructor throws, so the class works only through its static methods.
     */
    public SizeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Value of dp to value of px.
     *
     * @param value The value of dp.
     * @return value of px
     */
    public static int dpToPx(final float value) {
        // Reads Resources.getSystem(), so these conversions use the device's display metrics
        // rather than those of any context. Adding 0.5 rounds positive results half up, e.g. 10dp
        // at density 2.75 -> 27.5 + 0.5 -> 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Value of sp to value of px.
     *
     * @param value The value of sp.
     * @return value of px
     */
    public static int spToPx(final float value) {
        final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Value of px to value of dp.
     *
     * @param value The value of px.
     * @return value of dp
     */
    public static int pxToDp(final float value) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Example: 100px at density 3 -> 33.33 + 0.5 -> 33.
        return (int) (value / scale + 0.5f);
    }

    /**
     * Value of px to value of sp.
     *
     * @param value The value of px.
     * @return value of sp
     */
    public static int pxToSp(final float value) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (value / fontScale + 0.5f);
    }

    /**
     * Value of unit to value of px.
     *
     * @param value    The value.
     * @param unit The unit of value.
     *             <ul>
     *             <li>{@link TypedValue#COMPLEX_UNIT_PX}</li>
     *             <li>{@link TypedValue#COMPLEX_UNIT_DIP}</li>
     *             <li>{@link TypedValue#COMPLEX_UNIT_SP}</li>
     *             <li>{@link TypedValue#COMPLEX_UNIT_PT}</li>
     *             <li>{@link TypedValue#COMPLEX_UNIT_IN}</li>
     *             <li>{@link TypedValue#COMPLEX_UNIT_MM}</li>
     *             </ul>
     * @return value of px, or 0 for an unknown unit
     */
    public static float toPixels(final float value, final int unit) {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT:
                // A point is 1/72 inch and a millimetre is 1/25.4 inch. Both scale by xdpi, the
                // horizontal density.
                return value * metrics.xdpi * (1.0f / 72);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1.0f / 25.4f);
            default:
                // Unknown unit constants yield 0 rather than throwing.
                return 0f;
        }
    }

    /**
     * Posts a task to the view that passes the view to the listener.
     *
     * @param view The view.
     * @param listener Get the size listener.
     */
    public static void runAfterLayout(final View view , final OnGetSizeListener listener) {
        // The listener receives the view, not a size, and is null-checked only when the posted
        // task runs on the view's thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSizeReady(view);
            }
        });
    }

    /**
     * Return the measured height of specified view.
     *
     * @param view The view.
     * @return the height of specified view
     */
    public static int measureHeight(final View view) {
        // Runs a fresh measure pass, which replaces the view's current measured width and height.
        return SizeUtils.measureView(view)[1];
    }

    /**
     * Return the measured width of specified view.
     *
     * @param view The view.
     * @return the width of specified view
     */
    public static int measureWidth(final View view) {
        return SizeUtils.measureView(view)[0];
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // When the system dimension is missing, the fallback is 23dp, e.g. 69px at density 3.
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            result = (int) (dm.density * 23f + 0.5f);
        }
        return result;
    }

    public static int[] measureView(final View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // Views without layout params are measured as MATCH_PARENT wide and WRAP_CONTENT high.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED, so a fixed positive width becomes EXACTLY that width,
        // and anything else leaves the width unconstrained.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int heightSpec;
        // Only a positive fixed height is forced. Otherwise the view reports its natural height.
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * The interface Get size listener.
     */
    public interface OnGetSizeListener {

        /**
         * Get the size of view.
         *
         * @param view The view.
         */
        void onSizeReady(View view);
    }
}
