/*
 * Static helpers for the photo browser: one finds where an image sits on screen, and the other
 * takes a bitmap from an image view's drawing cache.
 */
package com.melrilia.livo.biz.baseui.photobrowse;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melrilia.livo.biz.base.utils.BitmapUtils;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.lib.utils.HLog;

/**
 * 图像浏览工具类
 */
public class PhotoBrowseUtils {

   public static Rect getVisibleBounds(ImageView img, boolean isScreen) {
      if (img == null || img.getDrawable() == null) {
         return null;
      }
      final String TAG = "PhotoViewAttacher";
      if (BizUtils.isFeatureDisabled()) {
         HLog.logWarn(TAG, "getDrawableBoundsInView:scaleType:" + img.getScaleType());
      }
      // With isScreen true, the view's global visible rectangle is returned without adjustment.
      if (isScreen) {
         Rect bounds = new Rect();
         img.getGlobalVisibleRect(bounds);
         return bounds;
      }
      Drawable drawable = img.getDrawable();
      Rect bounds = new Rect();
      img.getGlobalVisibleRect(bounds);
      Rect dBounds = drawable.getBounds();
      Matrix m = img.getImageMatrix();
      float[] values = new float[9];
      if (m != null) {
         // 获取缩放比例、平移距离
         m.getValues(values);
      }
      // Matrix values 2 and 5 are the x and y translation, and values 0 and 4 the x and y scale; a
      // zero scale, as when the matrix is null, counts as 1. Example: a visible rect at 100,200
      // with translation 10,20 and a 400x300 drawable at scale 0.5 gives 110,220 to 310,370.
      bounds.left += (int) values[2];
      bounds.top += (int) values[5];
      bounds.right = (int) (bounds.left + dBounds.width() * (values[0] == 0 ? 1 : values[0]));
      bounds.bottom = (int) (bounds.top + dBounds.height() * (values[4] == 0 ? 1 : values[4]));
      return bounds;
   }

   public static Bitmap captureDrawingCache(ImageView imageView) {
      if (imageView == null) {
         return null;
      }
      Bitmap bitmap = null;
      imageView.setDrawingCacheEnabled(true);
      Bitmap srcBitmap = imageView.getDrawingCache();
      if (!BitmapUtils.isBitmapValid(srcBitmap)) {
         return null;
      }
      try {
         bitmap = Bitmap.createBitmap(srcBitmap,
                 0,
                 0,
                 srcBitmap.getWidth(),
                 srcBitmap.getHeight());
      } catch (OutOfMemoryError e) {
         e.printStackTrace();
      }
      return bitmap;
   }
}
