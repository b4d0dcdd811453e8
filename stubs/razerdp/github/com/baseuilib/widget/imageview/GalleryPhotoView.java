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

    public interface OnEnterAnimaEndListener {
        void onEnterAnimaEnd();
    }

    /** Told of a drag on the photo (a: how far down, b: let go) and of a drag far enough to close. */
    public interface OnDragDismissListener {
        void a(float deltaY);

        void b();

        void dismiss();
    }

    /** Asks the host to let (a: false) or stop (a: true) its parents take the touch. */
    public interface PhotoViewCallback {
        void a(boolean disallowIntercept);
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

    /** Dragging is not rebuilt (see setDragToDismiss), so no drag is ever reported. */
    public void setOnDragDismissListener(OnDragDismissListener listener) {
    }

    /** PhotoView 1.2.4 asks the parents itself while zoomed, so the host is never asked. */
    public void setPhotoViewCallback(PhotoViewCallback callback) {
    }

    public void setCenterCropMode(boolean centerCrop) {
        setScaleType(centerCrop ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    public void release() {
        setImageDrawable(null);
    }

    /** Grows the photo out of the rect (in window coordinates) into its own place. */
    public void playEnterAnima(Rect from, OnEnterAnimaEndListener listener) {
        int[] at = new int[2];
        getLocationInWindow(at);
        setPivotX(0);
        setPivotY(0);
        setScaleX(getWidth() == 0 || from == null ? 1f : Math.max(from.width(), 1) / (float) getWidth());
        setScaleY(getHeight() == 0 || from == null ? 1f : Math.max(from.height(), 1) / (float) getHeight());
        setTranslationX(from == null ? 0 : from.left - at[0]);
        setTranslationY(from == null ? 0 : from.top - at[1]);
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(300)
                .withEndAction(() -> {
                    if (listener != null) listener.onEnterAnimaEnd();
                })
                .start();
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
