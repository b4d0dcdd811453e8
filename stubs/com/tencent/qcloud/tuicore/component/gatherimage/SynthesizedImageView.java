// Stand-in for TUICore (source module, not published): a group avatar image view (members' avatars are not combined).
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

public class SynthesizedImageView extends ShadeImageView {
    public SynthesizedImageView(Context context) {
        this(context, null);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
