/*
 * Gathers static logging helpers. i, info, log, d, debug, logD, error and logE forward to Zlog,
 * while isEnabled returns false and the trace, notice, warn, logFormat, logEvent and markStart
 * entry points have empty bodies. It also renders stack traces to strings and keeps timers in a
 * shared table keyed by name plus thread id, so each thread times its own runs.
 */
package com.melrilia.livo.lib.utils;

import com.melrilia.livo.lib.log.Zlog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

public class HLog {

    /**
     * Hashtable methods are synchronized, so threads can start and read timers at the same time
     * without external locking.
     */
    public static final Hashtable<String, Long> timers = new Hashtable<String, Long>();

    public static void logFormat(String format, Object... params) {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static final void logEvent(String message, String message2) {

    }

    /**
     * i, info and log write at info level through Zlog; d, debug and logD at debug level; error
     * and logE at error level.
     */
    public static void i(String tag, String message) {
        Zlog.info(tag, message);
    }

    public static void info(String tag, String message) {
        Zlog.info(tag, message);
    }

    public static void log(String tag, String message) {
        Zlog.info(tag, message);
    }

    public static void d(String tag, String message) {
        Zlog.debug(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        // Appends the throwable's stack trace after a newline, so it reaches the debug log as one
        // message.
        Zlog.debug(tag, message + "\n" + android.util.Log.getStackTraceString(throwable));
    }

    public static void debug(String tag, String message) {
        Zlog.debug(tag, message);
    }

    public static void logD(String tag, String message) {
        Zlog.debug(tag, message);
    }

    public static void error(String tag, String message) {
        Zlog.error(tag, message);
    }

    public static void logE(String tag, String message) {
        Zlog.error(tag, message);
    }

    public static void logTrace(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logNotice(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logWarn(String tag, String message) {
    }

    /**
     * get stackTrace string of giving exception. Return empty string(never
     * null) if exp is null.
     */
    public static String stackTraceOf(Exception exp) {

        // A null exception gives an empty string rather than null, so callers can concatenate the
        // result directly.
        if (exp == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        exp.printStackTrace(pw);
        pw.flush();
        sw.flush();
        return sw.toString();
    }

    /**
     * get current stack trace string of calling position.
     */
    public static String stackTraceNow() {

        try {
            // Throwing and catching a fresh exception captures the current call stack, with this
            // method as the top frame.
            throw new RuntimeException();
        }
        catch (Exception exp) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            exp.printStackTrace(pw);
            pw.flush();
            sw.flush();
            return sw.toString();
        }
    }

    public static void logWarnWithThrowable(String tag, String msg, Throwable throwable) {
    }

    public static void logError(String tag, String msg, Throwable aThrowable) {
    }

    public static final void startTimer(String aName) {

        // Example: startTimer("load") on thread 12 stores the key "load12", and only
        // elapsedSince("load") called on that same thread finds it.
        timers.put(aName + Thread.currentThread().getId(),
                System.currentTimeMillis());
    }

    public static final void markStart(String aElement) {

    }

    public static final long elapsedSince(String aName) {

        // remove makes each timer single-use, so a second call for the same name returns
        // Long.MAX_VALUE until startTimer runs again.
        Long begin = timers.remove(aName + Thread.currentThread().getId());
        if (begin == null) {
            return Long.MAX_VALUE;
        }
        else {
            return System.currentTimeMillis() - begin.longValue();
        }
    }

    public static final void logElapsed(String aTag, String aName) {

        // elapsedSince removes the timer here, and the text goes to logDebug, whose body is empty.
        logDebug(aTag, "" + elapsedSince(aName));
    }
}
