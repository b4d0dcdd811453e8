/*
 * Adds nothing to LinearLayoutManager; its one constructor takes the default vertical,
 * non-reversed layout.
 */
package com.melrilia.livo.biz.baseui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout manager of GradualRecycleView.
 */
public class CustomLinearManager extends LinearLayoutManager {

    public CustomLinearManager(Context context) {
        super(context);
    }
}
