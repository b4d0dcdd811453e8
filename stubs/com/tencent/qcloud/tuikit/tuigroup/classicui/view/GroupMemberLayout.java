// Stand-in for TUIGroup (source module, not published): the group member list container, laid out from its layout.
package com.tencent.qcloud.tuikit.tuigroup.classicui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
public class GroupMemberLayout extends LinearLayout {
    public GroupMemberLayout(Context context) {
        this(context, null);
    }

    public GroupMemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
