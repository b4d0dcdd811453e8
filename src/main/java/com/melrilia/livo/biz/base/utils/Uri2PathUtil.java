/*
 * Resolves an Android Uri to a filesystem path string by branching on the kind of Uri and, where
 * needed, reading the DATA column through the content resolver. getRealPathFromUri is the main
 * dispatcher. It recognises document Uris from the external storage, downloads and media providers
 * by authority through the three is*Document checks. It then either maps them directly onto the
 * external storage directory or rewrites them into a MediaStore or downloads query that
 * queryDataPath runs. Plain content Uris are queried as they are, and file Uris return their own
 * path. queryPathWithLoader and queryPathWithResolver are standalone variants that query the DATA
 * column of the given Uri without dispatching, and every method yields null when no path is found.
 */
package com.melrilia.livo.biz.base.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * 将 uri 转换成 path 的工具类
 */
public class Uri2PathUtil {

    /**
     * 查询uri对应的文件绝对路径
     *
     * @param context    Context
     * @param uri        Uri
     * @param selection  String
     * @param selectArgs String[]
     * @return String
     */
    public static String queryDataPath(Context context, Uri uri, String selection, String[] selectArgs) {
        // Only the DATA column is requested, and the value from the first matching row is the
        // result, so a query matching several rows returns just the first.
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectArgs, null);
            // A null cursor or an empty result skips to the final null return.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor both on the return inside try and after an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 从Uri中获取文件的绝对路径
     *
     * @param context 上下文对象
     * @param uri     文件的Uri
     * @return 文件的绝对路径
     */
    public static String getPathFromUri(final Context context, final Uri uri) {
        return getRealPathFromUri(context, uri);
    }

    /**
     * 获取文件的真实路径
     *
     * @param context 上下文对象
     * @param uri     文件的Uri
     * @return 文件的绝对路径
     */
    @TargetApi(19)
    public static String getRealPathFromUri(final Context context, final Uri uri) {

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {

            // ExternalStorageProvider 外部存储 Uri --> /storage/emulate/0/
            if (isExternalStorageDocument(uri)) {
                // External storage document ids have the form volume:relative path, e.g.
                // primary:DCIM/a.jpg splits into type primary and DCIM/a.jpg, giving the external
                // storage directory followed by /DCIM/a.jpg.
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                // Only the primary volume is mapped; any other volume type falls through to the
                // final null return.
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
                }

            } else if (isDownloadsDocument(uri)) { // DownloadsProvider 下载Provider

                String id = DocumentsContract.getDocumentId(uri);
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return queryDataPath(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }

            } else if (isMediaDocument(uri)) { // MediaProvider 相册存储 Media Provider

                // Media document ids also have the form type:id, e.g. image:45 selects the images
                // table and queries the row whose _id is 45.
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Types other than image, video and audio are looked up in the general
                    // external files table.
                    contentUri = MediaStore.Files.getContentUri("external");
                }

                // The id is bound as a selection argument rather than concatenated into the
                // selection text.
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};

                return queryDataPath(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) { // MediaStore 普通媒体 Uri
            // 查询数据库
            return queryDataPath(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) { // File
            // A file Uri already carries the path, so no query is made.
            return uri.getPath();
        }

        // Reached for other schemes, for document Uris from other authorities, and for external
        // storage documents on a non-primary volume.
        return null;
    }

    /**
     * 使用 loader 获取文件地址
     *
     * @param context 上下文对象
     * @param uri     文件的Uri
     * @return 文件的绝对路径
     */
    public static String queryPathWithLoader(final Context context, final Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // loadInBackground is called directly, so the query runs synchronously on the calling
        // thread.
        CursorLoader loader = new CursorLoader(context, uri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        String result = null;
        // A null cursor or an empty result leaves result null, and the cursor is closed whenever
        // one was returned.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(proj[0]);
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * 使用 ContentResolver 查询获取文件地址
     *
     * @param context 上下文对象
     * @param uri     文件的Uri
     * @return 文件的绝对路径
     */
    public static String queryPathWithResolver(final Context context, final Uri uri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        // There is no exception handling here, so a failing query propagates to the caller.
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);

        // Both branches close the cursor before returning, so it is released whether or not a row
        // was found.
        if (cursor != null && cursor.moveToFirst()) {
            String path = cursor.getString(cursor.getColumnIndex(proj[0]));
            cursor.close();
            return path;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(final Uri uri) {
        // The authority is compared exactly and case-sensitively, and a null authority gives
        // false.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(final Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(final Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
