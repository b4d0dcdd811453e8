/*
 * Static helpers for a media gallery: showing and hiding views, converting between dp and pixels,
 * reading image and video metadata, and decoding, scaling, rotating and writing bitmaps as JPEG
 * files. setAppContext and setGalleryDir fill shared static fields. The density, screen,
 * content-resolver and directory helpers read those fields, so both setters must be called first.
 * The thumbnail builders run getExifRotation, a bounds-only decode, decodeSampledBitmap,
 * rotateBitmap and compressToFile in that order, writing into the photo directory under a name
 * hashed from the source path. Video thumbnails go through an in-memory map from video path to
 * saved frame path. Several helpers recycle the bitmap they are given, so callers must use only
 * the returned bitmap afterwards.
 */
package com.melrilia.livo.biz.base.utils;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.melrilia.livo.biz.base.data.ImageParam;
import com.melrilia.livo.biz.base.utils.Md5Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryUtils {
    /**
     * Read by pxToDp, dpToPx, the screen-size getters and getImageContentUri; those calls throw
     * while it is still null.
     */
    public static Context appContext;
    /**
     * Root under which getPhotoDir and getCompressPhotoDir build their subdirectories.
     */
    public static String galleryDir;
    /**
     * Both subdirectory names end in "/", so a file name can be appended straight to the directory
     * paths built from them.
     */
    public static final String photoDirName = "gallery_photo/";
    public static String compressPhotoDirName = "gallery_compress_photo/";
    /**
     * Maps each video path to the path of the frame image saved for it; filled by cacheThumb and
     * read by getCachedThumb.
     */
    public static HashMap<String, String> thumbCache = new HashMap<>();

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setGalleryDir(String galleryDir) {
        GalleryUtils.galleryDir = galleryDir;
    }

    /**
     * These visibility setters ignore a null view and only call setVisibility when the state
     * actually differs.
     */
    public static void showView(View view){
        if(view!=null && view.getVisibility()!=View.VISIBLE){
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view){
        if(view!=null && view.getVisibility()!=View.GONE){
            view.setVisibility(View.GONE);
        }
    }

    public static void setInvisible(View view){
        if(view!=null && view.getVisibility()!=View.INVISIBLE){
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static boolean fileExists(String path){
        // Null and empty paths count as missing, so getCachedThumb can pass a cache miss straight
        // in.
        if(TextUtils.isEmpty(path)){
            return false;
        }
        return new File(path).exists();
    }

    /**
     * Prefixes an existing local file path with "file://"; remote, resource and already prefixed paths are returned unchanged.
     */
    public static String addFileScheme(String localPath) {
        if (!TextUtils.isEmpty(localPath) && !localPath.startsWith("file://") && !localPath.startsWith("http:")
                && !localPath.startsWith("https:") && !localPath.startsWith("res:")) {
            try {
                // Only a path that exists on disk gets the scheme; a missing path, or any
                // exception from the check, leaves it bare.
                if (new File(localPath).exists()) {
                    localPath = "file://" + localPath;
                }
            } catch (Exception ignore) {
            }
        }
        return localPath;
    }

    public static void cacheThumb(String originPath, String thumbPath) {
        // The whole map is dropped once it holds more than 400 entries, instead of evicting single
        // entries, so it never exceeds 401.
        if (thumbCache.size() > 400) {
            thumbCache.clear();
        }
        thumbCache.put(originPath, thumbPath);
    }

    public static int pxToDp(float pxValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value: at density 3, 100 px gives
        // 33.83, returned as 33.
        return (int) (pxValue / scale + 0.5f);
    }


    public static Bitmap rotateBitmap(Bitmap bm, int rotate) {
        // 可在需要的情况下修改Bitmap比如旋转，这里将对象返回
        if (bm == null || bm.isRecycled()) {
            // A null, recycled or zero-rotation bitmap comes back as the same object and nothing
            // is recycled.
            return bm;
        }
        if (rotate == 0) {
            return bm;
        }

        Bitmap retBmp = bm;
        Matrix m = new Matrix();
        m.postRotate(rotate);
        try {
            // The rotation matrix swaps width and height for 90 and 270 degrees; filter true
            // smooths the rotated pixels.
            retBmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (Exception ex) {
            ex.printStackTrace();
            retBmp = bm;
        }

        // The source is recycled only when a new bitmap was produced, so after a successful
        // rotation only the returned bitmap may be used.
        if (retBmp != bm) {
            bm.recycle(); // 释放bitmap资源，避免内存泄露
        }
        return retBmp;
    }

    public static String saveBitmap(Bitmap b, String path, String picName) {
        File file;
        try {
            // The directory is created first. With a null bitmap nothing is written and the
            // directory path itself is returned.
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (b != null) {
                file = new File(path, picName);
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // JPEG at quality 100. The stream is closed in finally even when compress
                    // throws, and any exception makes the method return null.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                } finally {
                    fout.close();
                }
            }
            return file.getPath();
        } catch (Exception e1) {
            return null;
        }
    }

    public static void saveJpeg(Bitmap bm, String picPath) {
        OutputStream stream = null;
        try {
            if (TextUtils.isEmpty(picPath)) {
                return;
            }
            stream = new BufferedOutputStream(new FileOutputStream(picPath));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The bitmap is recycled right after writing. A null bitmap throws inside the try, and
            // that exception is only printed.
            bm.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean compressToFile(Bitmap bm, File file, int quality) {
        boolean result = false;

        // The delegate recycles the bitmap when the output stream opened. The isRecycled guard
        // prevents a second recycle, and still recycles the bitmap when the stream could not be
        // opened.
        result = compressToFileWithFormat(bm, file, quality, Bitmap.CompressFormat.JPEG);

        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
        return result;
    }

    public static boolean compressToFileWithFormat(Bitmap bm, File file, int quality, Bitmap.CompressFormat format) {
        return compressBitmapToFile(bm, file, quality, true, format);
    }

    /**
     * Returns compress's result: false for a null bitmap or an IO failure. Recycling happens only
     * when enableRecycle is true and the stream was opened.
     */
    public static boolean compressBitmapToFile(Bitmap bm, File file, int quality, boolean enableRecycle, Bitmap.CompressFormat format) {
        if (bm == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            result = bm.compress(format, quality, out);
            out.close();
        } catch (IOException e) {
            // the stream is closed and the bitmap recycled in finally
        } finally {
            if (out != null) {
                try {
                    out.close();
                    if (enableRecycle) {
                        bm.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Both fields stay 0 when readImageSize cannot open the file.
     */
    public static class BitmapWH {
        public int height;
        public int width;
    }

    public static BitmapWH readImageSize(String localImagePath) {
        BitmapWH bitmapWH = new BitmapWH();
        bitmapWH.height = 0;
        bitmapWH.width = 0;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(localImagePath);
        } catch (Throwable ignore) {
        }

        if (fis != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, null, options);

            try {
                fis.close();
            } catch (Exception e) {

            }

            bitmapWH.height = options.outHeight;
            bitmapWH.width = options.outWidth;
        }

        return bitmapWH;
    }


    /**
     * Produces a JSON object string with the keys url, width and height; createLargeImageParam
     * hands this string to ImageParam.
     */
    public static String buildImageJson(String filePath, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", filePath);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    /**
     * 计算所需要的缩放比
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Picks the largest power of two for which half of each source side, divided by it, still
        // exceeds the request. Example: 4000x3000 asked for 300x225 has halves 2000 and 1500,
        // which pass at 1, 2 and 4 but fail at 8 (1500/8 = 187). So 8 is returned and the decode
        // is 500x375.
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        // When neither side exceeds the request, the factor stays 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static void compressImageFile(String originImagePath, File compressFIle) {
        Bitmap compressBitmap = BitmapFactory.decodeFile(originImagePath);
        if (compressBitmap == null) {
            return;
        }
        int sourceImageWidth = compressBitmap.getWidth();
        int sourceImageHeight = compressBitmap.getHeight();
        // The longer side is capped at 2000 px and the aspect is kept. For 4000x3000 the width
        // wins, giving 2000 and 0.75 × 2000 = 1500. A 1200x1600 portrait is under the cap and
        // stays 1200x1600.
        int constraintSize = 2000;
        int destImageWidth;
        int destImageHeight;
        float radioImage = (float) sourceImageWidth / sourceImageHeight;
        float changeRadioImage = (float) sourceImageHeight / sourceImageWidth;
        // This holds exactly when width is at least height.
        if (radioImage >= changeRadioImage) {
            destImageWidth = Math.min(sourceImageWidth, constraintSize);
            destImageHeight = (int) (changeRadioImage * destImageWidth);
        } else {
            destImageHeight = Math.min(sourceImageHeight, constraintSize);
            destImageWidth = (int) (radioImage * destImageHeight);
        }
        Bitmap tagetBitmap = Bitmap.createBitmap(destImageWidth, destImageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tagetBitmap);
        // Drawing the whole source into a destination rect of the new size scales it onto the
        // ARGB_8888 canvas.
        canvas.drawBitmap(compressBitmap, null, new Rect(0, 0, destImageWidth, destImageHeight),
                null);
        int quality = 80;
        ByteArrayOutputStream byteBitmap = new ByteArrayOutputStream();
        // Encoding at quality 80 happens in memory, so the file is not touched until the bytes are
        // ready.
        tagetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteBitmap);

        try {
            // An existing file is deleted and then recreated by the FileOutputStream; otherwise an
            // empty file is created first. All IO errors are only printed.
            if (compressFIle.exists()) {
                compressFIle.delete();
            } else {
                compressFIle.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(compressFIle);
            try {
                outputStream.write(byteBitmap.toByteArray());
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createFileIfAbsent(String filepath) {
        File file = new File(filepath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void createNoMediaFile(String directory) {
        // A .nomedia marker tells the Android media scanner to skip the directory; it is created
        // only when absent.
        String noMediaFile = directory + File.separator + ".nomedia";
        createFileIfAbsent(noMediaFile);
    }

    public static Bitmap scaleBitmap(
            Bitmap source, int targetWidth, int targetHeight) {
        // filter false means nearest-neighbour scaling. The source is recycled whenever a
        // different bitmap comes back.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        if (source != bitmap) {
            source.recycle();
        }
        return bitmap;
    }

    /**
     * Precondition: options must already hold the bounds from an inJustDecodeBounds decode of the
     * same path, because calculateInSampleSize reads outWidth and outHeight. The result is null
     * when the full decode fails, otherwise exactly targetWidth by targetHeight.
     */
    @Nullable
    public static Bitmap decodeSampledBitmap(
            BitmapFactory.Options options, String path, int targetWidth, int targetHeight) {
        options.inSampleSize = GalleryUtils.calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        Bitmap sampleBitmap = BitmapFactory.decodeFile(path, options);
        if (sampleBitmap == null) {
            return null;
        }
        return GalleryUtils.scaleBitmap(sampleBitmap, targetWidth,
                targetHeight);
    }

    public static int dpToPx(float dp) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Same rounding as pxToDp: 10 dp at density 2.75 gives 27.5 + 0.5, returned as 28.
        return (int) (dp * scale + 0.5f);
    }

    public static String formatDuration(long durationInSecond) {
        if (durationInSecond <= 0) {
            return "00:00";
        } else if (durationInSecond < 60) {
            // Example: 45 gives "00:45", 125 gives "02:05", and 3725 gives "01:02:05" (3725 / 3600
            // = 1, 125 / 60 = 2, 3725 % 60 = 5).
            return String.format(Locale.getDefault(), "00:%02d", durationInSecond % 60);
        } else if (durationInSecond < 60 * 60) {
            return String.format(Locale.getDefault(), "%02d:%02d", durationInSecond / 60,
                    durationInSecond % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", durationInSecond / 3600,
                    durationInSecond % 3600 / 60, durationInSecond % 60);
        }
    }

    public static int getExifRotation(String filePath) {
        int exifRotation = 0;
        try {

            ExifInterface exif = new ExifInterface(filePath);
            // A missing tag reads as normal. Only the three plain rotations map to degrees;
            // mirrored orientations and any read failure give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
            }
        } catch (Exception ignore) {
        }
        return exifRotation;
    }

    public static String getCompressPhotoDir() {
        // The returned path ends with "/". The directory and its .nomedia marker are created on
        // demand on every call.
        String path = GalleryUtils.galleryDir + File.separator + compressPhotoDirName;
        File compressDir = new File(path);
        if (!compressDir.exists()) {
            compressDir.mkdirs();
        }
        GalleryUtils.createNoMediaFile(path);
        return path;
    }


    /**
     * Looks up the MediaStore row whose DATA column equals the absolute path and builds a content
     * URI from its id. When no row matches, it inserts one holding only DATA and returns the
     * insert result.
     */
    public static Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = appContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                // If the image does not exist yet, create it
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return appContext.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns {width, height} from a bounds-only decode, or null when either side is 0.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);// 此时返回bm为空
        int width = options.outWidth;
        int height = options.outHeight;
        if (width == 0 || height == 0) {
            return null;
        } else {
            return new int[]{width, height};
        }
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }


    public static int getScreenWidth() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static String getPhotoDir() {
        String dirPath = GalleryUtils.galleryDir + File.separator + photoDirName;
        File photoDir = new File(dirPath);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        GalleryUtils.createNoMediaFile(dirPath);
        return dirPath;
    }

    public static String createPhotoFile() {
        // The name comes from the current time in milliseconds, so two calls in the same
        // millisecond return the same path.
        String fileName = System.currentTimeMillis() + ".jpg";
        // getPhotoDir already ends with "/", so this gives a doubled separator, which File treats
        // as one.
        String thumbFilePath = GalleryUtils.getPhotoDir() + File.separator + fileName;
        if (thumbFilePath != null) {
            File thumbFile = new File(thumbFilePath);
            File dir = new File(thumbFile.getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // An empty file is created so the returned path already exists.
            if (!thumbFile.exists()) {
                try {
                    thumbFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return thumbFilePath;
    }

    /**
     * Duration in milliseconds, as METADATA_KEY_DURATION reports it. The result is 0 when the key
     * is missing or the source cannot be read, and the retriever is released in every case.
     */
    public static long getVideoDuration(String videoPath) {
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            String duration_ = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration_ != null) {
                duration = Long.parseLong(duration_);
            }
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
            }
        }
        return duration;
    }

    public static String getCachedThumb(String videoPath) {
        // A cache hit counts only while the recorded file still exists; otherwise the result is
        // "", including when nothing was cached.
        String thumbPath = thumbCache.get(videoPath);
        if (fileExists(thumbPath)) {
            return thumbPath;
        }
        return "";
    }

    public static String getVideoThumb(String videoPath, String thumbDir) {
        // When the cache has no live entry, the first frame is saved as a time-named JPEG,
        // recycled and cached. If no frame can be read, "" comes back and nothing is cached. If
        // saving fails, saveBitmap's null is cached and returned, and a later lookup treats it as
        // missing.
        String thumbPath = GalleryUtils.getCachedThumb(videoPath);
        if (!TextUtils.isEmpty(thumbPath)) {
            return thumbPath;
        }
        Bitmap thumbBitmap = GalleryUtils.getVideoFrame(videoPath);
        if (thumbBitmap != null) {
            String thumbName = "video_thumb_" + System.currentTimeMillis() + ".jpg";
            thumbPath = GalleryUtils.saveBitmap(thumbBitmap, thumbDir, thumbName);
            if (!thumbBitmap.isRecycled()) {
                thumbBitmap.recycle();
            }
            GalleryUtils.cacheThumb(videoPath, thumbPath);
        }
        return thumbPath;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static Bitmap getVideoFrame(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap b = null;
        try {
            // Paths starting with "http" go through the overload that takes a header map; other
            // paths are opened as local files.
            if (videoPath.startsWith("http")) {
                mmr.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                mmr.setDataSource(videoPath);
            }
            // OPTION_NEXT_SYNC at time 0 fetches the first sync frame from the start. Any failure
            // leaves b null.
            b = mmr.getFrameAtTime(0,
                    MediaMetadataRetriever.OPTION_NEXT_SYNC);
        } catch (Exception e) {
        } finally {
            try {
                mmr.release();
            } catch (Exception ignore) {
            }
        }
        return b;
    }

    /**
     * Synchronized on the class. It writes a 300-px-wide JPEG at quality 30, named by hashing the
     * source path, so the same source always overwrites the same file. An unreadable source yields
     * an empty path at 300x300, and a failed decode yields an empty path at the computed height.
     */
    public static synchronized ImageParam createLargeImageParam(String imagePath) {
        int rotation = getExifRotation(imagePath);
        final int targetWidth = 300;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int sourceWidth = options.outWidth;
        int sourceHeight = options.outHeight;
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            return new ImageParam("", targetWidth, targetWidth);
        }
        // The height keeps the source aspect: 4000x3000 gives 300 / 4000 × 3000 = 225.
        int targetHeight = (int) ((double) targetWidth / sourceWidth * sourceHeight);
        String targetPath = getPhotoDir() + Md5Utils.hashString(imagePath) + ".jpg";
        final Bitmap thumbBitmap = decodeSampledBitmap(options, imagePath, targetWidth,
                targetHeight);
        if (thumbBitmap == null) {
            return new ImageParam("", targetWidth, targetHeight);
        }
        Bitmap rotateBitmapResult = rotateBitmap(thumbBitmap, rotation);
        File newThumbFile = new File(targetPath);
        // compressToFile recycles the rotated bitmap; rotateBitmap has already recycled the
        // sampled one if it produced a new bitmap.
        compressToFile(rotateBitmapResult, newThumbFile, 30);
        return new ImageParam(buildImageJson(targetPath, targetWidth, targetHeight));

    }

    /**
     * Same pipeline as createLargeImageParam, but 1080 wide, quality 100, not synchronized, with
     * no early return for unreadable bounds, and the plain file path is passed on. Both methods
     * write to the same hashed name, so a later call replaces the other's file.
     */
    public static ImageParam createThumbParam(String imagePath) {
        int exifRotation = getExifRotation(imagePath);
        final int targetWidth = 1080;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sourceWidth = options.outWidth;
        int sourceHeight = options.outHeight;
        // Example: 4000x3000 gives 1080 / 4000 × 3000 = 810.
        int targetHeight = (int) (((double) targetWidth / sourceWidth) * sourceHeight);

        final Bitmap thumbBitmap = decodeSampledBitmap(options, imagePath, targetWidth,
                targetHeight);
        if (thumbBitmap == null) {
            return new ImageParam("", targetWidth, targetHeight);
        }

        Bitmap rotateBitmapResult = GalleryUtils.rotateBitmap(thumbBitmap, exifRotation);
        String thumbFilePath = getPhotoDir() + Md5Utils.hashString(imagePath) + ".jpg";
        File newThumbFile = new File(thumbFilePath);
        compressToFile(rotateBitmapResult, newThumbFile, 100);
        return new ImageParam(thumbFilePath, targetWidth, targetHeight);
    }
}
