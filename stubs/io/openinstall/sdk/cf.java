// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): debug logging.
package io.openinstall.sdk;

import android.util.Log;

public final class cf {
    /** Set by OpenInstall.setDebug; nothing is logged while false. */
    public static boolean a;

    private static final String TAG = "OpenInstall";

    public static void a(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void b(String format, Object... args) {
        Log.w(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void c(String format, Object... args) {
        Log.e(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
