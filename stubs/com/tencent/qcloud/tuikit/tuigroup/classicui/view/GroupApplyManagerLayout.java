// Stand-in for TUIGroup (source module, not published): the join request list container, laid out from its layout.
package com.tencent.qcloud.tuikit.tuigroup.classicui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
public class GroupApplyManagerLayout extends LinearLayout {
    public GroupApplyManagerLayout(Context context) {
        this(context, null);
    }

    public GroupApplyManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
