// Stand-in for TUICore (source module, not published): one settings row, laid out from its layout.
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
public class LineControllerView extends LinearLayout {
    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
