/*
 * Fluent contract for shadow settings: each setter returns a Shadow so calls chain, ending in
 * commit(), which returns nothing.
 */
package com.melrilia.livo.biz.baseui.widget.shadowview;

import androidx.annotation.ColorRes;

public interface Shadow {
    /**
     * 设置阴影颜色
     */
    Shadow setShadowColorRes(@ColorRes int color);

    /**
     * 设置阴影透明度
     */
    Shadow setShadowAlpha(int alpha);

    /**
     * 设置阴影模糊范围
     */
    Shadow setBlurRadius(float radius);

    /**
     * 设置阴影圆角
     */
    Shadow setCornerRadius(float radius);

    /**
     * These take a raw color value paired with a radius, unlike setShadowColorRes, which takes a
     * color resource.
     */
    Shadow setTopShadow(int color, float radius);
    Shadow setBottomShadow(int color, float radius);
    Shadow setOuterShadow(int color, float radius);
    Shadow setInnerShadow(int color, float radius);
    Shadow setOffsetX(float offsetX);
    Shadow setOffsetY(float offsetY);

    void commit();
}
