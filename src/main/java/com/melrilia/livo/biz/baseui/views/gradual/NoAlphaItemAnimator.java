package com.melrilia.livo.biz.baseui.views.gradual;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator whose changed items are redrawn in place instead of cross-fading.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
