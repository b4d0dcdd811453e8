/*
 * Extends AppCompatTextView only to hold a reference to another view, which is set and read
 * through its accessors. The class adds no other behavior.
 */
package com.melrilia.livo.biz.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class TouchForwardingTextView extends AppCompatTextView {
	public View targetView;

	public TouchForwardingTextView(Context context) {
		super(context);
	}

	/**
	 * This pass-through constructor lets the view be inflated from XML layouts.
	 */
	public TouchForwardingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View getTargetView() {
		return targetView;
	}

	public void setTargetView(View targetView) {
		this.targetView = targetView;
	}
}
