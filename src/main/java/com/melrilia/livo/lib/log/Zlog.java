/*
 * A static logging front end over the Mars xlog library. init stores the config, opens a file
 * appender in config.logDir with config.publicKey and installs Xlog as the log implementation.
 * Only info writes anything: it stays silent until init has run, echoes to logcat when
 * debugEnabled is set, and then hands the message to writeLog.
 */
package com.melrilia.livo.lib.log;

import android.os.Looper;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class Zlog {

  static {
    // Runs once when the class is first used, so the native libraries are loaded before init calls
    // into Xlog; c++_shared is loaded ahead of marsxlog.
    System.loadLibrary("c++_shared");
    System.loadLibrary("marsxlog");
  }

  public static ZlogConfig config;

  /**
   * config must not be null, since its logDir and publicKey are read straight away.
   */
  public static void init(ZlogConfig config) {
    Zlog.config = config;
    Xlog.open(false, 1, 0, "", config.logDir,
        "log", config.publicKey);
    Log.setLogImp(new Xlog());
  }

  public static void verbose(String tag, String msg) {
  }

  public static void verbose(String format, Object... args) {
  }

  public static void debug(String tag, String msg) {
  }

  public static void info(String tag, String msg) {
    // Before init, config is null and messages are dropped.
    if (config == null) {
      return;
    }
    if (config.debugEnabled) {
      android.util.Log.i(tag, msg);
    }
    writeLog("", tag, msg);
  }

  public static void wtf(String tag, String msg) {
  }

  public static void error(String tag, String msg) {
  }

  public static void error(String tag, String msg, Throwable e) {
  }

  public static void warn(String tag, String msg) {
  }

  public static void warnWithThrowable(String tag, String msg, Throwable e) {
  }

  public static void writeLog(String fileName, String tag, String content) {
    // Records the process id, the calling thread id and the main thread id with each line.
    Xlog.logWrite2(2, tag, fileName, "", 0, android.os.Process.myPid(),
        Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), content);
  }

  public static void flush() {
    Log.appenderFlush();
  }

  public static void close() {
    Log.appenderClose();
  }
}
