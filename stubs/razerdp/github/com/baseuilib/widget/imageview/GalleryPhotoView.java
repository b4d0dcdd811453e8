// Stand-in for razerdp baseuilib (not served here): the zoomable photo of the photo browser (zoom from PhotoView 1.2.4), which can shrink back into the place it was opened from.
package razerdp.github.com.baseuilib.widget.imageview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoView;

public class GalleryPhotoView extends PhotoView {
    public interface OnExitAnimaEndListener {
        void onExitAnimaEnd();
    }

    public GalleryPhotoView(Context context) {
        this(context, null);
    }

    public GalleryPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Dragging the photo away is not rebuilt: the photo browser closes on a tap. */
    public void setDragToDismiss(boolean dragToDismiss) {
    }

    /** PhotoView 1.2.4 sets itself up again whenever it is attached, so there is nothing to keep. */
    public void setCleanOnDetachedFromWindow(boolean clean) {
    }

    public void setCenterCropMode(boolean centerCrop) {
        setScaleType(centerCrop ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    public void release() {
        setImageDrawable(null);
    }

    /** Shrinks the photo into the rect (in window coordinates) while the background fades out. */
    public void playExitAnima(Rect to, View background, OnExitAnimaEndListener listener) {
        int[] at = new int[2];
        getLocationInWindow(at);
        float scaleX = getWidth() == 0 || to == null ? 1f : (float) to.width() / getWidth();
        float scaleY = getHeight() == 0 || to == null ? 1f : (float) to.height() / getHeight();
        setPivotX(0);
        setPivotY(0);
        if (background != null) background.animate().alpha(0f).setDuration(300).start();
        animate().scaleX(scaleX).scaleY(scaleY)
                .translationX(to == null ? 0 : to.left - at[0])
                .translationY(to == null ? 0 : to.top - at[1])
                .setDuration(300)
                .withEndAction(() -> {
                    if (listener != null) listener.onExitAnimaEnd();
                })
                .start();
    }
}
