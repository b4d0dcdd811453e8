/*
 * Clears and measures the app's storage. clearAll deletes the internal cache and files directories
 * plus a set of named external directories, then calls the listener. getCacheSize sums the same
 * directories and formats the total. Both walk the directories through recursive helpers,
 * deleteDir and getDirSize, and touch external directories only while external storage reports
 * mounted.
 */
package com.melrilia.livo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {

    /**
     * Each step sits in its own try, so a failure in one still lets the later steps run.
     */
    public static void clearAll(Context context, Listener listener) {
        try {
            clearInternalCache(context);
        } catch (Exception e) {
        }
        try {
            clearExternalCache(context);
        } catch (Exception e) {
        }
        try {
            clearInternalFiles(context);
        } catch (Exception e) {
        }
        try {
            clearExternalFiles(context);
        } catch (Exception e) {
        }

        // Called on the calling thread once all four steps have run, whether or not any of them
        // threw.
        listener.onComplete();
    }

    public static void clearExternalCache(Context context) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    public static void clearExternalFiles(Context context) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // These five names match the ones summed in getCacheSize, so both lists must change
            // together.
            deleteDir(context.getExternalFilesDir("naco"));
            deleteDir(context.getExternalFilesDir("livo"));
            deleteDir(context.getExternalFilesDir("imagecache"));
            deleteDir(context.getExternalFilesDir("log"));
            deleteDir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        }
    }

    public static void clearInternalCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    public static void clearInternalFiles(Context context) {
        deleteDir(context.getFilesDir());
    }

    // Recursively deletes the directory, leaving "mmkv" entries in place
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // A directory whose listing fails counts as deleted, with nothing removed.
            if (children == null) return true;
            for (String child : children) {
                // An mmkv child is skipped at any depth. Its parent then stays non-empty, so that
                // parent's own delete returns false.
                if (!"mmkv".equals(child)) {
                    boolean success = deleteDir(new File(dir, child));
                    // The first failure returns at once, and any remaining siblings are left in
                    // place.
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // Plain files, and directories once emptied, are removed here, and this result becomes the
        // method's result.
        return dir.delete();
    }

    public static String getCacheSize(Context context) {
        try {
            // The internal cache and files directories are counted whatever the external storage
            // state is.
            long size = getDirSize(context.getCacheDir()) + getDirSize(context.getFilesDir());
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                size += getDirSize(context.getExternalCacheDir());
                size += getDirSize(context.getExternalFilesDir("livo"));
                size += getDirSize(context.getExternalFilesDir("naco"));
                size += getDirSize(context.getExternalFilesDir("imagecache"));
                size += getDirSize(context.getExternalFilesDir("log"));
                size += getDirSize(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            }
            return formatSize(size);
        } catch (Exception e) {
            return "0KB";
        }
    }

    public static long getDirSize(File dir) {
        long size = 0;

        try {
            // A null dir throws here and is caught, so it counts as zero, as does a directory
            // whose listing returns null.
            File[] files = dir.listFiles();
            if (files == null) return 0;
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * Divides by 1024 at each step and picks the first unit whose quotient is below one, rounding
     * half up to two places. For example, 1536 gives 1.5 kilobytes, which is under a megabyte, so
     * the result is 1.50KB. Below 1024 the double is printed raw, so 1000 gives 1000.0Byte.
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024.0;
        if (megaByte < 1) {
            // Going through Double.toString rounds the shortest decimal form of the double rather
            // than its exact binary value.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024.0;
        if (gigaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(megaByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024.0;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // This branch builds the BigDecimal from the exact binary value of the double, not from
        // its Double.toString form.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Callback for clearAll, called once after every clear step.
     */
    public interface Listener {
        void onComplete();
    }
}
