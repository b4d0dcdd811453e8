// Stand-in for TUIGroup (source module, not published): text helpers of the group kit.
package com.tencent.qcloud.tuikit.tuigroup;

import android.text.TextUtils;

public final class TUIGroupConstants {
    private TUIGroupConstants() {
    }

    /** The text HTML-escaped, so it can stand inside a tip that is shown as HTML. */
    public static String covert2HTMLString(String original) {
        return original == null ? "" : TextUtils.htmlEncode(original);
    }
}
