/*
 * Shrinks a gallery item around its center by a fixed 0.2 per unit of absolute fraction and leaves
 * alpha unchanged: fraction 0 keeps full size, and ±1 gives 0.8.
 */
package com.melrilia.livo.biz.baseui.layoutmanager.gallery;

import android.view.View;

/**
 * 按偏移缩放的过渡
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {
    public static final String TAG = "CurveTransformer";

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View view, float fraction) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        float scaleX = 1 - 0.2f * Math.abs(fraction);
        float scaleY = 1 - 0.2f * Math.abs(fraction);
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
    }

}
