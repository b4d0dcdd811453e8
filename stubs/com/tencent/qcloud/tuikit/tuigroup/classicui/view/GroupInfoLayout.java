// Stand-in for TUIGroup (source module, not published): the group profile container, laid out from its layout.
package com.tencent.qcloud.tuikit.tuigroup.classicui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
public class GroupInfoLayout extends LinearLayout {
    public GroupInfoLayout(Context context) {
        this(context, null);
    }

    public GroupInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
