// Stand-in for PhotoView 2.x (not served here): an ImageView that PhotoView 1.2.4's PhotoViewAttacher (uk.co.senab.photoview) zooms and pans, with PhotoView 2's tap listeners.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) attacher.update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener == null ? null : (view, x, y) -> listener.onPhotoTap(this, x, y));
    }

    /** 1.2.4 reports a tap beside the shown photo as a tap on the view. */
    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        attacher.setOnViewTapListener(listener == null ? null : (view, x, y) -> listener.onOutsidePhotoTap(this));
    }
}
