// Stand-in for mars xlog's Log (mars-xlog not served; native): hands flush and close to the installed Xlog.
package com.tencent.mars.xlog;

public class Log {

    /** What Log hands its calls to; Xlog is the one that writes files. */
    public interface LogImp {
        void appenderFlush();

        void appenderClose();
    }

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void appenderFlush() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderFlush();
        }
    }

    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
    }
}
