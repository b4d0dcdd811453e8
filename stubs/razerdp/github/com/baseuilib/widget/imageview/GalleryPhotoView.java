// Stand-in for razerdp baseuilib (not served here): the zoomable photo of the photo browser (zoom from PhotoView 1.2.4), which can shrink back into the place it was opened from.
package razerdp.github.com.baseuilib.widget.imageview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import uk.co.senab.photoview.PhotoView;

public class GalleryPhotoView extends PhotoView {
    public interface OnExitAnimaEndListener {
        void onExitAnimaEnd();
    }

    public interface OnEnterAnimaEndListener {
        void onEnterAnimaEnd();
    }

    /** Told as the unzoomed photo is dragged up or down: how far, a drag let go short, and a drag far enough. */
    public interface OnDragDismissListener {
        void onDrag(float deltaY);

        void onDragCancel();

        void dismiss();
    }

    /** Told when the photo takes the touch from its parent (a drag) and gives it back. */
    public interface PhotoViewCallback {
        void requestDisallowInterceptTouch(boolean disallowIntercept);
    }

    private static final float DISMISS_DISTANCE = 300f;
    private boolean dragToDismiss;
    private OnDragDismissListener dragDismissListener;
    private PhotoViewCallback photoViewCallback;
    private float downY;
    private boolean dragging;

    public GalleryPhotoView(Context context) {
        this(context, null);
    }

    public GalleryPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragToDismiss(boolean dragToDismiss) {
        this.dragToDismiss = dragToDismiss;
    }

    public void setOnDragDismissListener(OnDragDismissListener listener) {
        dragDismissListener = listener;
    }

    public void setPhotoViewCallback(PhotoViewCallback callback) {
        photoViewCallback = callback;
    }

    /** A vertical drag of the unzoomed photo moves it; let go past DISMISS_DISTANCE it dismisses, else it goes back. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!dragToDismiss || dragDismissListener == null || getScale() > getMinimumScale()) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                if (!dragging && Math.abs(dy) > 10) {
                    dragging = true;
                    if (photoViewCallback != null) photoViewCallback.requestDisallowInterceptTouch(true);
                }
                if (dragging) {
                    setTranslationY(dy);
                    dragDismissListener.onDrag(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (photoViewCallback != null) photoViewCallback.requestDisallowInterceptTouch(false);
                    if (Math.abs(getTranslationY()) > DISMISS_DISTANCE) {
                        dragDismissListener.dismiss();
                    } else {
                        animate().translationY(0).setDuration(200).start();
                        dragDismissListener.onDragCancel();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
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

    /** Grows the photo out of the rect (in window coordinates) it was opened from. */
    public void playEnterAnima(Rect from, OnEnterAnimaEndListener listener) {
        int[] at = new int[2];
        getLocationInWindow(at);
        setPivotX(0);
        setPivotY(0);
        if (from != null && getWidth() > 0 && getHeight() > 0) {
            setScaleX((float) from.width() / getWidth());
            setScaleY((float) from.height() / getHeight());
            setTranslationX(from.left - at[0]);
            setTranslationY(from.top - at[1]);
        }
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
