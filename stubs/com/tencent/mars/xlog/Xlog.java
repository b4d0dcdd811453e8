// Stand-in for mars xlog's Xlog (mars-xlog not served; native): appends plain log lines to <logDir>/<prefix>_<yyyyMMdd>.xlog.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * open() names the folder and file prefix; lines below the level given to open() are dropped. The cache
 * folder, mode and public key (encryption) are not used: lines are written plainly, one a line:
 * "[level][yyyy-MM-dd HH:mm:ss.SSS][pid, tid*][tag][file, func, line] text" (* marks the main thread).
 * A new file starts each day.
 */
public class Xlog implements Log.LogImp {
    private static final String LEVELS = "VDIWEF";
    private static final Object LOCK = new Object();
    private static File logDir;
    private static String namePrefix = "log";
    private static int minLevel;
    private static String openDay;
    private static Writer writer;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String nameprefix, String pubkey) {
        synchronized (LOCK) {
            closeWriter();
            Xlog.logDir = new File(logDir);
            Xlog.logDir.mkdirs();
            namePrefix = nameprefix == null || nameprefix.isEmpty() ? "log" : nameprefix;
            minLevel = level;
        }
    }

    public static void logWrite2(int level, String tag, String filename, String funcname, int line, int pid,
                                 long tid, long maintid, String log) {
        synchronized (LOCK) {
            if (logDir == null || level < minLevel) {
                return;
            }
            Date now = new Date();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
            try {
                if (writer == null || !day.equals(openDay)) {
                    closeWriter();
                    File file = new File(logDir, namePrefix + "_" + day + ".xlog");
                    writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
                    openDay = day;
                }
                char levelChar = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : 'N';
                writer.write("[" + levelChar + "][" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                        + "][" + pid + ", " + tid + (tid == maintid ? "*" : "") + "][" + tag + "]["
                        + filename + ", " + funcname + ", " + line + "] " + log + "\n");
                writer.flush();
            } catch (IOException e) {
                closeWriter();
            }
        }
    }

    @Override
    public void appenderFlush() {
        synchronized (LOCK) {
            try {
                if (writer != null) {
                    writer.flush();
                }
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (LOCK) {
            closeWriter();
            logDir = null;
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
            openDay = null;
        }
    }
}
