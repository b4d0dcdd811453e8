/*
 * File system helpers built around one app root directory. initRootDir picks a livo folder in
 * external app storage that is readable and writable, falling back to internal storage, and caches
 * it in the static rootDir with a trailing separator; the temp, thumb, audio, lottie and dress-up
 * getters append a subfolder to that root and create it on demand. getRootDir and getRootDirOf
 * resolve the root lazily on first use, so the folder getters work without an explicit init call.
 * MD5 checking, recursive delete, recursive search by file name and two text readers, one for
 * assets and one for plain files, complete the set.
 */
package com.melrilia.livo.biz.base.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.biz.base.utils.Md5Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class BizFileUtils {
    public static final String TAG = "BizFileUtils";

    /**
     * Folder name used both under external app storage and in the fallbacks; it is a mutable
     * static, so changing it only affects roots resolved afterwards.
     */
    public static String FOLDER_NAME = "livo";
    /**
     * True only when the file exists and the MD5 from Md5Utils.hashFile equals targetMd5 ignoring
     * case, so upper- and lower-case hex both match; a null hash or a null targetMd5 gives false.
     */
    public static boolean checkFileMd5(File targetFile, String targetMd5) {
        if (targetFile != null && targetFile.exists()) {
            final String fileMd5 = Md5Utils.hashFile(targetFile);
            HLog.i(TAG, "filemd5 = " + fileMd5 + " - " + targetMd5);
            return fileMd5 != null && fileMd5.equalsIgnoreCase(targetMd5);
        }
        return false;
    }

    /**
     * 确定指定目录可用, 不可用就创建
     * @param path
     */
    public static void ensureDir(String path) {
        // mkdirs also creates missing parents; its result is not checked, and a regular file
        // already at path is left in place.
        final File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * 删除指定的路径
     * @param file
     */
    public static void deleteRecursively(File file) {
        // The log line dereferences file, so a null argument throws here.
        HLog.i(TAG, "deleteFile: " + file.getAbsolutePath());
        if (!file.exists()) {
            return;
        }

        // Children are deleted first because File.delete fails on a non-empty directory; listFiles
        // returns null on an I/O error, in which case only the final delete is tried.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    if (child.exists()) {
                        deleteRecursively(child);
                    }
                }
            }
        }

        file.delete();
    }

    /**
     * 删除指定的路径
     * @param path
     */
    public static void deleteFile(String path){
        final File f = new File(path);
        deleteRecursively(f);
    }


    /**
     * 在文件夹以及其子文件夹查找是否存在该文件，存在则返回绝对路径
     * @param dirPath
     * @param fileName 该文件名必须包含后缀名
     * @return
     */
    public static String findFileInDir(String dirPath,String fileName){
        // Depth-first search that returns the absolute path of the first entry named exactly
        // fileName, or an empty string when nothing matches or either argument is empty. Entries
        // are visited in listFiles order, which the file system decides, so when a.png sits both
        // directly in dirPath and in a subfolder, whichever is listed first wins; a directory with
        // a matching name counts as a match too.
        if(TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)){
            return "";
        }
        String filePath = "";
        File dirFile = new File(dirPath);
        if(dirFile.exists() && dirFile.isDirectory()){
            File[] childFiles = dirFile.listFiles();
            if(childFiles != null && childFiles.length > 0){
                for (File f :childFiles){
                    // The check runs on the whole absolute path, which includes dirPath itself, so
                    // a search rooted inside a folder whose path contains MACOSX finds nothing.
                    if(f == null || f.getAbsolutePath().contains("MACOSX")){
                        continue;
                    }
                    String curFileName = f.getName();
                    HLog.i(TAG,"findFileInDir:" + "curFileName:" + curFileName + " fileName:" + fileName);
                    if(TextUtils.equals(curFileName,fileName)){
                        filePath = f.getAbsolutePath();
                        break;
                    }
                    if(f.isDirectory()){
                        // A non-empty result from a subfolder ends the search; an empty one lets
                        // the loop continue with the next sibling.
                        filePath = findFileInDir(f.getAbsolutePath(),fileName);
                        if(!TextUtils.isEmpty(filePath)){
                            break;
                        }
                    }

                }
            }
        }
        return filePath;
    }

    /**
     * Cached root path, ending in a separator whenever initRootDir has set it; null until then.
     */
    public static String rootDir = null;
    /**
     * Resolution order: the livo folder from getExternalFilesDir when it exists and is readable
     * and writable, else livo under getFilesDir, else /sdcard/livo/ when context is null. A null
     * context or a null external directory throws inside the try and is caught, which moves on to
     * the fallbacks. rootDir is not reset first, so a later call keeps the old value when the
     * external folder fails.
     */
    public static void initRootDir(Context context) {
        try{
            File f = context.getExternalFilesDir(FOLDER_NAME);

            if (f.exists() && f.canRead() && f.canWrite()) {
                String dstPath = f.getAbsolutePath();
                if (dstPath.endsWith("/")) {
                    rootDir = dstPath;
                } else {
                    rootDir = dstPath + File.separator;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (rootDir == null) {
            if (context != null) {
                String dstPath = context.getFilesDir().getAbsolutePath();
                if (dstPath.endsWith("/")) {
                    rootDir = dstPath + FOLDER_NAME + File.separator;
                } else {
                    rootDir = dstPath + File.separator + FOLDER_NAME + File.separator;
                }
            } else {
                rootDir = "/sdcard" + File.separator + FOLDER_NAME + File.separator;
            }

        }

        // A regular file occupying the root path is deleted and replaced by a directory.
        File rootDirFile = new File(rootDir);
        if (!rootDirFile.exists()) {
            rootDirFile.mkdirs();
        } else if (!rootDirFile.isDirectory()) {
            BizFileUtils.deleteRecursively(rootDirFile);
            rootDirFile.mkdirs();
        }
    }

    public static String getRootDir() {
        // Resolves the root with the context from BizUtils.getContext() only on first use.
        if(TextUtils.isEmpty(rootDir)){
            initRootDir(BizUtils.getContext());
        }
        return rootDir;
    }

    public static String getRootDirOf(Context context) {
        // The context is used only while the root is unresolved; later calls return the cached
        // path whatever context is passed.
        if(TextUtils.isEmpty(rootDir)){
            initRootDir(context);
        }
        return rootDir;
    }

    public static String getTempAudioDir() {
        StringBuilder path = new StringBuilder();
        // rootDir already ends with a separator, so this gives root plus tmpaudio/ as a direct
        // child, created whenever it is missing.
        path.append(getRootDir()).append("tmpaudio/");
        ensureDir(path.toString());
        return path.toString();
    }

    public static String getLottieDir() {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootDir()).append("lottie/");
        ensureDir(sb.toString());
        return sb.toString();
    }

    public static String getDressUpDir() {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootDir()).append("dress_up/");
        ensureDir(sb.toString());
        return sb.toString();
    }

    /**
     * Reads an asset with the platform default charset and joins its lines with no separator, so
     * an asset holding the lines a and b returns ab. Returns an empty string when the asset can't
     * be opened, or the text read so far when reading fails midway.
     */
    public static String readAssetText(Context context, String filename){
        AssetManager assertManager =context.getAssets();
        String text = "";
        BufferedReader br = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(assertManager.open(filename));
            br = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = br.readLine())!=null){
                text += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
        return text;
    }

    public static String getTempDir() {
        StringBuffer path = new StringBuffer();
        path.append(getRootDir()).append("temp/");
        ensureDir(path.toString());
        return path.toString();
    }

    public static String getThumbDir() {
        StringBuffer path = new StringBuffer();
        path.append(getRootDir()).append("thumb/");
        ensureDir(path.toString());
        return path.toString();
    }


    /**
     * Reads the whole file in 1024-char chunks with the default charset, keeping line breaks,
     * unlike readAssetText. A read error is logged and returns whatever was read before it,
     * possibly nothing; running out of memory returns an empty string.
     */
    public static String readTextFile(String path) {
        try {
            File file = new File(path);
            StringBuilder fileContents = new StringBuilder();
            int len;
            char[] tmp = new char[1024];
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                while ((len = bufferedReader.read(tmp)) != -1) {
                    fileContents.append(tmp, 0, len);
                }
                bufferedReader.close();
            } catch (Exception e) {
                Log.e(TAG, "readTextFile " + path + " failed!");
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return fileContents.toString();
        }catch (OutOfMemoryError error){
            return "";
        }
    }

}
