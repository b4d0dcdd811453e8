// Stand-in for VAP (not served here): the log sink the app can hand the player; by default it writes to android.util.Log.
package com.tencent.qgame.animplayer.util;

import android.util.Log;

public interface IALog {
    default void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    default void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    default void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    default void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
