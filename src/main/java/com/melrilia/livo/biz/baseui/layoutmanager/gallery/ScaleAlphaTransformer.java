/*
 * Shrinks and fades a gallery item around its center, in proportion to the absolute fraction
 * passed in.
 */
package com.melrilia.livo.biz.baseui.layoutmanager.gallery;

import android.view.View;

/**
 * 缩放+透明度过渡
 */
public class ScaleAlphaTransformer implements GalleryLayoutManager.ItemTransformer {
    public static final String TAG = "ScaleAlphaTransformer";
    /**
     * 缩小的百分比
     */
    public float scaleFactor;

    public ScaleAlphaTransformer() {
        scaleFactor = 0.2f;
    }

    public ScaleAlphaTransformer(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View view, float fraction) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        // With scaleFactor 0.2 and fraction ±0.5, the scale is 0.9 and the alpha 0.75; at ±1 they
        // are 0.8 and 0.5.
        float scaleX = 1 - scaleFactor * Math.abs(fraction);
        float scaleY = 1 - scaleFactor * Math.abs(fraction);
        float alpha = 1 - Math.abs(fraction) * 0.5f;
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setAlpha(alpha);
    }
}
