/*
 * Converts dp and sp to pixels and reads screen size, orientation, colors and dimensions, mostly
 * through the application context from BizUtils.getContext. Methods without a context parameter
 * need that context to be set before use. Width and height come from the resources' display
 * metrics, or in the WithContext variants from the default display of the given context's window
 * manager. The deprecated screenWidth and screenHeight fields are caches refreshed only by the
 * update methods, which getLongSide and getShortSide call.
 */
package com.melrilia.livo.biz.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class DisplayUtils {

    public static int dpToPx(float dip) {
        return DisplayUtils.dpToPxWithContext(BizUtils.getContext(), dip);
    }

    public static int dpToPxWithContext(final Context context, final float dip) {
        // The int cast truncates: 10 dp at density 1.5 gives 15, while 0.5 dp at density 1.5 gives
        // 0.75 and becomes 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(BizUtils.getContext(), colorId);
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = BizUtils.getContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenHeightWithContext(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidthWithContext(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getDimenPixelSize(int dimenResId) {
        return getDimenPixelSizeWithContext(BizUtils.getContext(), dimenResId);
    }

    public static int getDimenPixelSizeWithContext(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * Holds the last height stored by updateScreenHeight, and stays 0 until that method runs.
     */
    @Deprecated
    public static int screenHeight = 0;

    @Deprecated
    public static int updateScreenHeight() {
        DisplayMetrics dm = BizUtils.getContext().getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        return screenHeight;
    }

    public static int getLongSide() {
        // Refreshes both deprecated cache fields as a side effect; the longer side is returned
        // whatever the orientation.
        int width = updateScreenWidth();
        int height = updateScreenHeight();
        return Math.max(width, height);
    }

    public static int getShortSide() {
        int width = updateScreenWidth();
        int height = updateScreenHeight();
        return Math.min(width, height);
    }

    public static int getMaxScreenSide() {
        // Gives the same result as getLongSide but reads the metrics directly, leaving the cached
        // fields untouched.
        return Math.max(BizUtils.getContext().getResources().getDisplayMetrics().widthPixels, BizUtils.getContext().getResources().getDisplayMetrics().heightPixels);
    }

    public static int getMinScreenSide() {
        return Math.min(BizUtils.getContext().getResources().getDisplayMetrics().widthPixels, BizUtils.getContext().getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Holds the last width stored by updateScreenWidth, and stays 0 until that method or
     * getLongSide or getShortSide runs.
     */
    @Deprecated
    public static int screenWidth = 0;

    @Deprecated
    public static int updateScreenWidth() {
        DisplayMetrics dm = BizUtils.getContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        return screenWidth;
    }

    public static boolean isLandscape() {
        return BizUtils.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * sp转px
     */
    public static int spToPx(Context context, float spValue) {
        // SP scaling follows the user's font size setting as well as density, so it can differ
        // from dpToPx for the same value; the result is truncated to int.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics()));
    }

}
