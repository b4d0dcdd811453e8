/*
 * Static helpers for Android bitmaps and the files they are written to: centring an icon on a
 * background, decoding a raw resource, rendering a View into a bitmap, scaling by a factor, to a
 * size or to a height, and compressing to a file. The save methods form a chain: saveOverlayToFile
 * and saveBitmap delegate to saveBitmapToFile, which can recycle the source once its stream is
 * closed, while saveJpegAndRecycle and saveAndRecycle recycle afterwards, so callers must not use
 * the source after these calls. Most failures are printed and turned into a false result, a null
 * or a fallback bitmap rather than thrown.
 */
package com.melrilia.livo.biz.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Name of the subfolder that getPhotoCacheDir creates under the external cache directory.
     */
    public static final String PHOTO_DIR = "photo";

    /**
     * Draws background at the origin and icon centred on top into a new RGB_565 bitmap the size of
     * background, so any transparency is lost. The offsets use integer division: a 100x80
     * background with a 30x20 icon puts the icon at (35, 30), and an icon larger than the
     * background gets negative offsets and is clipped. On any Throwable, including running out of
     * memory, the same background object is returned rather than a copy, so compare references
     * before recycling either one.
     */
    public static Bitmap overlayCenter(Bitmap background, Bitmap icon){
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        try {
            Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(background, 0, 0, null);
            canvas.drawBitmap(icon, (bgWidth - icon.getWidth()) / 2, (bgHeight - icon.getHeight()) / 2, null);
            return bitmap;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return background;
    }

    /**
     * Creates an empty file at path when nothing exists there; the parent directory must already
     * exist, otherwise createNewFile throws and the error is only printed.
     */
    public static void createFileIfAbsent(String path){
        File file = new File(path);
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts an empty .nomedia file into the directory at path, which tells the Android media
     * scanner not to index the images stored there.
     */
    public static void createNoMediaFile(String path){
        createFileIfAbsent(path + File.separator + ".nomedia");
    }

    /**
     * Decodes a raw resource as ARGB_8888 and returns null when the data can't be decoded, when
     * decoding runs out of memory or when it throws ArrayIndexOutOfBoundsException. An unknown
     * resId still throws Resources.NotFoundException from openRawResource, because that exception
     * is not caught here.
     */
    public static Bitmap decodeResource(Context context, int resId) {
        Bitmap bitmap = null;
        InputStream is = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        try {
            is = context.getResources().openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not decoding succeeded, so the resource stream is released on every
            // path that opened it.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Renders the view as currently laid out into a new ARGB_8888 bitmap of its size: first its
     * background drawable, or solid white when it has none so that transparent areas come out
     * white, then the view itself. The view must already be measured and laid out, since a zero
     * width or height makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);


        return bitmap;
    }


    /**
     * 等比例缩放bitmap
     *
     * @param src   被缩放bitamp
     * @param scale
     * @return 等比例缩放后bitmap
     */
    public static Bitmap scaleBitmap(Bitmap src, float scale) {
        // Uniform scale with filtering: a 200x100 source at scale 0.5 becomes a 100x50 bitmap, and
        // src is not recycled.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap bitmap = Bitmap.createBitmap(
                src, 0, 0, src.getWidth(), src.getHeight(), matrix, true
        );
        return bitmap;
    }


    /**
     * 缩放bitmap
     *
     * @param src          被缩放bitamp
     * @param dstWidth     目标宽
     * @param dstHeight    目标高
     * @return 缩放后bitmap
     */
    public static Bitmap scaleBitmapTo(Bitmap src, int dstWidth, int dstHeight) {
        // Separate x and y factors, so the aspect ratio is not kept: a 200x100 source scaled to
        // 50x50 uses factors 0.25 and 0.5.
        Matrix matrix = new Matrix();
        matrix.postScale((float) dstWidth / src.getWidth(), (float) dstHeight / src.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(
                src, 0, 0, src.getWidth(), src.getHeight(), matrix, true
        );
        return bitmap;
    }

    /**
     * Builds the path from the external cache directory of the context returned by
     * BizUtils.getContext(), creates the folder when it is missing and makes sure it holds a
     * .nomedia file, on every call.
     */
    public static String getPhotoCacheDir(Context context){
        String path = BizUtils.getContext().getExternalCacheDir() + File.separator + PHOTO_DIR;

        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        createNoMediaFile(path);

        return path;
    }

    /**
     * True only for a non-null bitmap that has not been recycled.
     */
    public static boolean isBitmapValid(Bitmap b) {
        return b != null && !"".equals(b) && !b.isRecycled();
    }

    public static Bitmap scaleToHeight(Bitmap b, float heightPx) {
        // A null or recycled bitmap is returned untouched instead of being scaled.
        if (!isBitmapValid(b)) {
            return b;
        }
        final int w = b.getWidth();
        final int h = b.getHeight();

        Matrix matrix = new Matrix();
        // One factor for both axes keeps the aspect ratio: a 300x200 bitmap scaled to height 100
        // uses 0.5 and becomes 150x100.
        float sx = heightPx / h;
        matrix.postScale(sx, sx);

        //根据指定矩阵变换bitmap的相应点的色彩组成新的bitmap
        return Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
    }

    /**
     * Composes icon centred over background the same way overlayCenter does and writes the result
     * as JPEG at quality 80 to path. Returns false for a null background, an empty path or any
     * Throwable, such as one raised by a null icon. saveBitmapToFile recycles the composite when
     * its stream opened; background and icon are never recycled here.
     */
    public static boolean saveOverlayToFile(Bitmap background, Bitmap icon, String path){
        if(background == null || TextUtils.isEmpty(path)){
            return false;
        }
        boolean ret = false;
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        try {
            Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(background, 0, 0, null);
            canvas.drawBitmap(icon, (bgWidth - icon.getWidth()) / 2, (bgHeight - icon.getHeight()) / 2, null);


            ret = saveBitmapToFile(bitmap, new File(path), 80, true, Bitmap.CompressFormat.JPEG);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 保存图片并回收
     *
     * @param src     bitmap
     * @param dstFile 保存的文件
     */
    public static boolean saveAndRecycle(Bitmap src, File dstFile) {
        // Writes at saveJpeg's fixed quality of 50, then recycles src whether or not the write
        // succeeded.
        boolean ret = saveJpeg(src, dstFile);

        if (src != null && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    public static boolean saveJpegAndRecycle(Bitmap src, File outFile, int quality) {
        if (src == null) {
            return false;
        }
        // saveBitmap already recycles src when its output stream opened, so the isRecycled check
        // below only recycles when the file could not be opened.
        boolean res = saveBitmap(src, outFile, quality, Bitmap.CompressFormat.JPEG);
        if (!src.isRecycled()) {
            src.recycle();
        }
        return res;
    }

    /**
     * Compresses src as JPEG at quality 50 into dstFile, creating or truncating it; returns the
     * result of compress, or false when the file can't be opened.
     */
    public static boolean saveJpeg(Bitmap src, File dstFile) {
        FileOutputStream fos = null;
        boolean ret = false;
        try {
            fos = new FileOutputStream(dstFile);
            ret = src.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            // Closing inside the try sends close errors through the catch; the close in finally
            // covers exits where this line never ran, such as an exception thrown by compress.
            fos.close();
        } catch (IOException e) {
            // the stream is closed in finally
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static boolean saveBitmap(Bitmap src, File dstFile, int quality, Bitmap.CompressFormat format) {
        return saveBitmapToFile(src, dstFile, quality, true, format);
    }

    /**
     * Core writer for the other save methods: compresses src in the given format and quality into
     * dstFile and returns the result of compress, or false for a null src or a file that can't be
     * opened.
     */
    public static boolean saveBitmapToFile(Bitmap src, File dstFile, int quality, boolean recycle, Bitmap.CompressFormat format) {
        if (src == null) {
            return false;
        }
        FileOutputStream fos = null;
        boolean ret = false;
        try {
            fos = new FileOutputStream(dstFile);
            ret = src.compress(format, quality, fos);
            fos.close();
        } catch (IOException e) {
            // the stream is closed and the bitmap recycled in finally
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    // Recycling happens only when the stream was opened and this second close
                    // succeeded, so when dstFile can't be opened src stays usable even with
                    // recycle set.
                    if (recycle) {
                        src.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

}
