// Stand-in for TUIContact (source module, not published): the contact list container, laid out from its layout.
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
public class ContactListView extends LinearLayout {
    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
