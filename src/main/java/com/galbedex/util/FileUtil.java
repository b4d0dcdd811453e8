/*
 * Gathers static helpers that resolve app-private, external and public storage directories, create
 * them on demand, delete files, databases, preferences and directory trees, and name files by the
 * current time. No instance state is kept. The shared pieces are path constants built once from
 * Environment when the class loads, and one TIMESTAMP_FORMAT that both buildTimestampedName and
 * createTimestampedFile use to turn the current time into a name. The directory getters ignore the
 * result of mkdirs and return the File anyway, so callers must check existence if it matters.
 */
package com.galbedex.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
    public static final String APP_FOLDER_NAME_CN = "微信";
    public static final String CAMERA_DIR_NAME = "Camera";
    /**
     * Resolved once at class load from the public DCIM location and kept as an absolute path
     * string.
     */
    public static final String DCIM_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    public static final String VOYAGE_NAME = "Voyage";
    public static final String VOYAGE_PATH = "/" + VOYAGE_NAME;

    public static final String IMAGE_DIR_NAME = "image";
    public static final String SOUND_DIR_NAME = "sound";
    public static final String VIDEO_DIR_NAME = "video";
    public static final String COMPRESS_DIR_NAME = "compress";
    public static final String FROM_JS_DIR_NAME = "fromJs";


    /**
     * Absolute path under the root of shared external storage, fixed when the class loads.
     */
    public static final String EXTERNAL_MSG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/micromsg";
    public static final String EXTERNAL_VOYAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + VOYAGE_PATH;
    /**
     * The pattern yields 17 digits, from year down to millisecond. Two names built with the same
     * prefix within the same millisecond are therefore identical.
     */
    public static SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    /**
     * Closes the argument only if it is non-null. An IOException is printed and swallowed, so
     * callers cannot tell whether the close succeeded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Create directory if not exists.
     *
     * @param dir 目录，可为null
     * @return dir
     */
    public static File ensureDirectory(File dir) {
        // The mkdirs result is ignored. A null dir is passed through unchanged, and so is an
        // existing one.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 删除App私有空间内的文件。
     *
     * @param context  Context
     * @param filename 相对于App私有空间files目录下的路径
     * @return 是否删除成功
     */
    public static boolean deleteAppFile(Context context, String filename) {
        return context.deleteFile(filename);
    }

    /**
     * 删除App私有空间内的Database。
     *
     * @param context      Context
     * @param databaseName 相对于App私有空间databases目录下的路径
     * @return 是否删除成功
     */
    public static boolean deleteAppDatabase(Context context, String databaseName) {
        return context.deleteDatabase(databaseName);
    }

    /**
     * 递归删除文件或目录（谨慎使用）。
     *
     * @param dir 要删除的文件或目录路径
     * @return 文件或目录本身是否删除成功
     */
    public static boolean deleteRecursively(File dir) {
        // A missing path returns false at once, before any type check.
        if (!dir.exists()) {
            return false;
        }
        if (dir.isFile()) {
            return dir.delete();
        } else if (dir.isDirectory()) {
            // listFiles returns null when the listing fails. The loop is then skipped, and the
            // final delete fails on a non-empty directory.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    // Results from the children are ignored. Only the outcome of deleting dir
                    // itself is reported, so false can leave part of the tree behind.
                    deleteRecursively(f);
                }
            }
            return dir.delete();
        } else {
            // Reached when the path exists but is neither a regular file nor a directory.
            return false;
        }
    }

    /**
     * 删除App私有空间内的SharedPreferences。
     *
     * @param context Context
     * @param name    SharedPreferences文件名称
     * @return 是否删除成功
     */
    public static boolean deleteAppSharedPrefs(Context context, String name) {
        return context.deleteSharedPreferences(name);
    }

    /**
     * 获取App私有空间的缓存目录。
     *
     * @return 返回的目录路径（例如：/data/user/0/package_name/cache）
     */
    public static File getInternalCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * 获取设备data目录下的子目录，不存在时创建。
     *
     * @param subFolderName 相对于data目录的路径。例如：image
     * @return 子目录（例如：/data/subFolderName）
     */
    public static File getDataSubDir(String subFolderName) {
        // Resolves against the device data directory, not the app's own private space.
        return ensureDirectory(new File(Environment.getDataDirectory(), subFolderName));
    }

    /**
     * 获取App在外部存储上的缓存目录（例如：externalStorage/Android/data/package_name/cache）。
     *
     * @return 返回的目录路径
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * 获取App在外部存储上的文件子目录，不存在时创建。类似于{@link #getInternalSubDir(Context, String)}，
     * 但位于外部存储空间。
     *
     * @param subFolderName 子目录名称。例如：image
     * @return 子目录（例如：externalStorage/Android/data/package_name/files/subFolderName）
     */
    public static File getExternalFilesSubDir(Context context, String subFolderName) {
        // Prefixes a slash, so "image" and "/image" both reach getExternalFilesDir as "/image" and
        // resolve to the same subdirectory.
        if (!subFolderName.startsWith("/")) {
            subFolderName = "/" + subFolderName;
        }
        File dir = context.getExternalFilesDir(subFolderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取应用程序外部媒体目录
     *
     * @param context
     * @param subFolderName 如 image
     * @return 参数为空时，返回第一个外部媒体目录；否则返回其下的子目录（不存在时创建）
     */
    public static File getExternalMediaSubDir(Context context, String subFolderName) {
        if (TextUtils.isEmpty(subFolderName)) {
            // A null or empty name returns the first media directory without creating it. Only
            // index 0 of the array is ever used.
            return context.getExternalMediaDirs()[0];
        }
        return ensureDirectory(new File(context.getExternalMediaDirs()[0], subFolderName));
    }

    /**
     * 获取App私有空间的files目录。
     *
     * @return 返回的目录路径（例如：/data/user/0/package_name/files）
     */
    public static File getInternalFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * 获取app私有空间files目录下的文件夹，不存在时创建
     *
     * @param context Context
     * @return 返回的目录路径（例如：/data/user/0/package_name/files/subFolderName）
     */
    public static File getInternalSubDir(Context context, String subFolderName) {
        // Normalizes the name to "/name". File(parent, child) still resolves a leading slash under
        // getFilesDir(), so "image" and "/image" give the same directory.
        if (!subFolderName.startsWith("/")) {
            subFolderName = "/" + subFolderName;
        }
        File dir = new File(context.getFilesDir(), subFolderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 根据当前时间，在给定的文件夹内生成一个文件的句柄（不创建文件）
     *
     * @param saveDir             保存的目标文件夹
     * @param fileNamePrefix      文件名的前部分
     * @param fileNameExpandName  扩展名称
     * @return File
     */
    public static File getTimestampedFile(File saveDir, String fileNamePrefix, String fileNameExpandName) {
        // Only builds the path; nothing is created on disk.
        return new File(saveDir, buildTimestampedName(fileNamePrefix, fileNameExpandName));
    }

    /**
     * 根据当前时间生成文件名：前缀_时间戳扩展名
     *
     * @param fileNamePrefix      文件名的前部分
     * @param fileNameExpandedName  扩展名称
     * @return 文件名
     */
    public static String buildTimestampedName(String fileNamePrefix, String fileNameExpandedName) {
        // For example, prefix "VID" and extension ".mp4" give "VID_", then 17 timestamp digits,
        // then ".mp4". The extension must carry its own dot, since none is inserted.
        return fileNamePrefix + "_" + TIMESTAMP_FORMAT.format(new Date()) + fileNameExpandedName;
    }

    /**
     * 根据当前时间，在给定的文件夹内创建一个文件
     *
     * @param saveDir             保存的目标文件夹
     * @param fileNamePrefix      文件名的前部分
     * @param fileNameExpandedName  扩展名称
     * @return 创建的File，失败时为null
     */
    public static File createTimestampedFile(File saveDir, String fileNamePrefix, String fileNameExpandedName) {
        // Repeats the naming from buildTimestampedName inline, so a change to that name format
        // must be made in both places.
        File video = new File(saveDir, fileNamePrefix + "_" + TIMESTAMP_FORMAT.format(new Date()) + fileNameExpandedName);
        try {
            // The boolean result of createNewFile is ignored, so a file that already exists is
            // returned as is. Only an IOException leads to null.
            video.createNewFile();
            return video;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
