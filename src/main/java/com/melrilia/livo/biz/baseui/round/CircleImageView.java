/*
 * Draws the image's drawable clipped to a circle, with an optional fill underneath and a border
 * ring on top. Changes to the image, size, padding, border width or overlay all lead to
 * updateShader, which rebuilds the BitmapShader, the paints, both rectangles and both radii;
 * onDraw then draws circles from that state. Calls that arrive before setup() runs only set
 * pendingUpdate and are replayed there. updateShader does nothing while width and height are both
 * 0, so the first real build comes from onSizeChanged. Only CENTER_CROP is accepted, and
 * adjustViewBounds(true) throws.
 */
package com.melrilia.livo.biz.baseui.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.melrilia.livo.biz.baseui.R;

public class CircleImageView extends AppCompatImageView {
    /**
     * Reported by getScaleType and the only value setScaleType accepts.
     */
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * A ColorDrawable has no intrinsic size, so it is drawn into a 2 x 2 bitmap that the shader
     * matrix then stretches over the circle.
     */
    public static final int COLORDRAWABLE_DIMENSION = 2;
    public static final int DEFAULT_BORDER_WIDTH = 0;
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    public static final int DEFAULT_FILL_COLOR = Color.TRANSPARENT;
    public static final boolean DEFAULT_BORDER_OVERLAY = false;

    /**
     * drawableRect is where the image circle goes (inset inside the border unless borderOverlay);
     * borderRect is the square the border ring is centered in.
     */
    public final RectF drawableRect = new RectF();
    public final RectF borderRect = new RectF();

    public final Matrix shaderMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint fillPaint = new Paint();

    public int borderColor = DEFAULT_BORDER_COLOR;
    public int borderWidth = DEFAULT_BORDER_WIDTH;
    public int fillColor = DEFAULT_FILL_COLOR;

    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;

    public float circleRadius;
    public float borderRadius;
    public ColorFilter colorFilter;

    /**
     * ready is set by setup(); pendingUpdate records an updateShader call made before that.
     */
    public boolean ready;
    public boolean borderOverlay;
    /**
     * When true, the bitmap is dropped and onDraw falls back to normal ImageView drawing.
     */
    public boolean disableCircularTransformation;
    public boolean pendingUpdate;

    public CircleImageView(Context context) {
        super(context);
        setup();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Border width, border color, overlay and fill color come from the styled attributes, each
        // falling back to its DEFAULT_ constant; the array is recycled before setup().
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.q7, defStyleAttr, 0);

        borderWidth = a.getDimensionPixelSize(R.styleable.t7, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(R.styleable.r7, DEFAULT_BORDER_COLOR);
        borderOverlay = a.getBoolean(R.styleable.s7, DEFAULT_BORDER_OVERLAY);
        fillColor = a.getColor(R.styleable.u7, DEFAULT_FILL_COLOR);

        a.recycle();

        setup();
    }

    private void setup() {
        // Calls super directly because this class's setScaleType only validates its argument and
        // never applies it.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;

        // Replays the single update that updateShader put off while ready was false.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    public final void updateColorFilter() {
        // bitmapPaint can only be null if this runs from within the superclass constructor, before
        // this class's field initializers have run.
        if (bitmapPaint != null) {
            bitmapPaint.setColorFilter(colorFilter);
        }
    }

    /**
     * Largest square that fits inside the padding, centered. Example: 200 x 100 view with padding
     * 10 all round gives 180 x 80 available, side 80, left 10 + 50 = 60, top 10, so the square is
     * (60, 10, 140, 90).
     */
    public final RectF calculateBounds() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int sideLength = Math.min(availableWidth, availableHeight);

        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f;

        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly; any other drawable is drawn into a new
     * ARGB_8888 bitmap. If createBitmap throws, for example on an intrinsic size of 0 or -1, the
     * exception is printed and null is returned, which leaves the view blank.
     */
    public final Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds set to the full canvas so the drawable fills the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public final void loadBitmap() {
        // With circular drawing disabled no bitmap is kept; otherwise the current drawable is
        // converted again.
        if (disableCircularTransformation) {
            bitmap = null;
        } else {
            bitmap = getBitmapFromDrawable(getDrawable());
        }

        updateShader();
    }

    public boolean isBorderOverlay() {
        return borderOverlay;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Deprecated
    public int getFillColor() {
        return fillColor;
    }
    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    public boolean isDisableCircularTransformation() {
        return disableCircularTransformation;
    }

    public final void updateShader() {
        // Before setup() the update is only recorded, not done.
        if (!ready) {
            pendingUpdate = true;
            return;
        }

        // Both sizes must be 0 to skip; onSizeChanged calls this again once the view has a size.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // With no bitmap, only a redraw is requested, and onDraw then draws nothing.
        if (bitmap == null) {
            invalidate();
            return;
        }

        // CLAMP repeats the edge pixels, but center-crop scaling below makes the scaled bitmap
        // cover all of drawableRect.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        borderRect.set(calculateBounds());
        // The stroke is centered on the circle, so half the width is taken off the radius.
        // Example: 100 square, border 4 gives borderRadius 48, and the ring spans 46 to 50 from
        // the center.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);

        drawableRect.set(borderRect);
        // Without overlay the image shrinks by borderWidth - 1 per side: 100 square and border 4
        // give a 94 square and circleRadius 47, which reaches 1 pixel under the ring's inner edge
        // at 46.
        if (!borderOverlay && borderWidth > 0) {
            drawableRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }

        circleRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f);

        // The matrix step relies on bitmapWidth, bitmapHeight and drawableRect, all set above.
        updateColorFilter();
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Center-crop mapping. The cross-multiplied test compares the two aspect ratios without
     * dividing: a relatively wider bitmap is scaled to the rect's height and centered
     * horizontally, otherwise scaled to the width and centered vertically. Example: 300 x 100 into
     * an 80 x 80 rect scales by 0.8 to 240 x 80, and dx is (80 - 240) / 2 = -80.
     */
    public final void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are turned into whole pixels by adding 0.5 and truncating, then moved to the
        // rect's top-left corner.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);

        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Disabled circular drawing hands the whole draw to ImageView.
        if (disableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }

        // Without a bitmap, neither the fill nor the border is drawn.
        if (bitmap == null) {
            return;
        }

        // Order matters: the fill goes underneath so it shows through transparent image pixels,
        // and the border is drawn last on top.
        if (fillColor != Color.TRANSPARENT) {
            canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), circleRadius, fillPaint);
        }
        canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), circleRadius, bitmapPaint);
        if (borderWidth > 0) {
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Usually the first point where the view has a size, so this is where the shader is first
        // built.
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Only false is accepted; true throws.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(@ColorInt int borderColor) {
        // Color changes update only the paint and redraw; width and overlay changes alter geometry
        // and go through updateShader instead.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    @Deprecated
    public void setBorderColorResource(@ColorRes int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Reference comparison: the same filter object is skipped, while an equal but different
        // object is applied.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        updateColorFilter();
        invalidate();
    }

    public void setDisableCircularTransformation(boolean disableCircularTransformation) {
        if (this.disableCircularTransformation == disableCircularTransformation) {
            return;
        }

        this.disableCircularTransformation = disableCircularTransformation;
        // Turning it on drops the bitmap; turning it off converts the current drawable again.
        loadBitmap();
    }

    @Deprecated
    public void setFillColor(@ColorInt int fillColor) {
        if (fillColor == this.fillColor) {
            return;
        }

        this.fillColor = fillColor;
        fillPaint.setColor(fillColor);
        invalidate();
    }

    @Deprecated
    public void setFillColorResource(@ColorRes int fillColorRes) {
        setFillColor(getContext().getResources().getColor(fillColorRes));
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        // Each image setter converts the new drawable again, since loadBitmap reads getDrawable().
        super.setImageBitmap(bmp);
        loadBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        loadBitmap();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        loadBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        loadBitmap();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding moves the bounds, so the shader and rectangles are rebuilt.
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Anything but CENTER_CROP throws; CENTER_CROP is accepted without doing anything.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
