// Stand-in for VAP (not served here): the player's log, written to the sink set by setLog.
package com.tencent.qgame.animplayer.util;

public final class ALog {
    private static IALog log = new IALog() {
    };

    private ALog() {
    }

    public static void setLog(IALog log) {
        if (log != null) ALog.log = log;
    }

    public static void i(String tag, String msg) {
        log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log.e(tag, msg, tr);
    }
}
