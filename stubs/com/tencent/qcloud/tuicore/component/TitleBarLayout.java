// Stand-in for TUICore (source module, not published): the title bar view of the kit's screens, laid out from its layout.
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;
public class TitleBarLayout extends LinearLayout {
    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
