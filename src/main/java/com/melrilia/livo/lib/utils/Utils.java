/*
 * Static Android helpers: showing and hiding the soft keyboard, telling the main process and
 * foreground state from ActivityManager's running-process list, screen orientation, null-tolerant
 * collection checks, turning local paths into File objects, encoding a path for a URL, and copying
 * an asset to a file. The keyboard aliases forward to showSoftInput and hideSoftInput, and
 * isMainProcess compares the package name against currentProcessName.
 */
package com.melrilia.livo.lib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

public class Utils {

    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The view is focused first so the keyboard opens for it; SHOW_IMPLICIT makes this an
        // implicit request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the view's window, so the view must be attached for this to
            // hide anything.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        if (view != null) {
            hideSoftInput(view.getContext(), view);
        }
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    /**
     * True when this process's name is the package name, i.e. not a ":remote"-style process.
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(currentProcessName(context));
    }

    public static String currentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager and a null process list both fall through to the package-name
        // fallback below.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // With no entry for this pid the package name is returned, which makes isMainProcess
        // report true.
        return context.getPackageName();
    }

    /**
     * True when one of this app's processes is in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only a process named exactly as the package counts; a foreground process with a
            // suffixed name such as pkg:push gives false.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int sizeOf(Collection<?> collection) {
        // Null counts as size 0.
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty.
        return collection == null || collection.isEmpty();
    }

    /**
     * A local file path becomes its File, for image loaders; anything else is returned as it is.
     */
    public static Object resolvePath(String path) {
        if (path != null && !path.contains("://")) {
            File file = new File(path);
            if (file.exists()) {
                return file;
            }
        }
        return path;
    }

    /**
     * Percent-encodes the path for use as one URL segment, '/' included.
     */
    public static String encodePath(String path) {
        // Uri.encode keeps letters, digits and _-!.~'()* and escapes the rest, so a/b c becomes
        // a%2Fb%20c.
        return Uri.encode(path);
    }

    /**
     * Copies an asset to destPath, replacing what is there.
     */
    public static void copyAssetFile(Context context, String assetName, String destPath) throws IOException {
        // FileOutputStream truncates an existing file; both streams close even when read or write
        // throws, and the IOException reaches the caller.
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of stream; it may fill less than the buffer, so exactly
            // len bytes are written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
