package com.melrilia.livo.biz.baseui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan whose image is drawn vertically centered relative to the text.
 */
public class VerticalImageSpan extends ImageSpan {

    /**
     * Space kept before and after the image, in pixels (negative pulls the text closer).
     */
    public int marginLeft;
    public int marginRight;

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(Drawable drawable, int marginLeft, int marginRight) {
        super(drawable);
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    /**
     * Draws the image centered vertically within the line
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        // vertical offset that centers the drawable between top and bottom
        final int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        // Bounds bottom is used as the height, assuming bounds start at 0. Example: top 0, bottom
        // 40, drawable 20 high gives transY 10.
        canvas.translate(x + marginLeft, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Adjusts the font metrics so that the line height matches the picture size
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // fm is null when only the width is requested.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = drHeight / 2;
            int textY = fontHeight / 4;// the baseline sits a quarter of the font height below the image's center
            // Example: image 40 high, font 20 high gives centerY 20, textY 5, ascent -25, descent
            // 15, so the line spans exactly the image's 40.
            fm.ascent = -(centerY + textY);
            fm.descent = centerY - textY;
            fm.bottom = fm.descent;
            fm.top = fm.ascent;
        }
        // Width is bounds.right plus the margins, which assumes the bounds start at x 0.
        return rect.right + marginLeft + marginRight;
    }
}
