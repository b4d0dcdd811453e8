/*
 * Shows a PhotoBrowseView full-screen inside a dialog. showPhotoBrowse checks the browse data,
 * builds the dialog, passes the bitmap-loading callback to the view, shows it and turns off the
 * activity's pending transition animation. The view reaches back into the dialog through
 * PhotoBrowseHostCallback, whose close() dismisses it. The back key is routed to the view's exit
 * handling rather than dismissing directly, and detaching the window recycles the view's images.
 */
package com.melrilia.livo.biz.baseui.photobrowse.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.dialog.CustomBaseDialog;
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseInfo;
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseView;

public class PhotoBrowseDialog extends CustomBaseDialog implements PhotoBrowseView.PhotoBrowseHostCallback {
    /**
     * Created once in the constructor and used as the dialog's whole content, so it is never null
     * after construction.
     */
    public final PhotoBrowseView browseView;

    /**
     * The data and the host callback are set on the view before it becomes the content view.
     */
    public PhotoBrowseDialog(Activity activity, PhotoBrowseInfo data) {
        super(activity, R.style.Dk);
        setOwnerActivity(activity);
        browseView = new PhotoBrowseView(activity);
        browseView.setData(data);
        browseView.setPhotoBrowseHostCallback(this);
        setContentView(browseView);
    }

    /**
     * Returns null, and shows nothing, when the info is null or isValided() is false, so callers
     * must check the result.
     */
    public static PhotoBrowseDialog showPhotoBrowse(Activity activity, PhotoBrowseInfo infoList,
            PhotoBrowseView.LoadingBitmapCallback callback) {
        if (infoList == null || !infoList.isValided()) {
            return null;
        }
        PhotoBrowseDialog dialog = new PhotoBrowseDialog(activity, infoList);
        dialog.setLoadingBitmapCallback(callback);
        dialog.show();
        // Passing 0 for both animations removes the window transition the activity would otherwise
        // run.
        activity.overridePendingTransition(0, 0);
        return dialog;
    }

    @Override
    public void close() {
        // Host-callback hook; dismissing removes the window, which reaches onDetachedFromWindow
        // below and recycles the images.
        dismiss();
    }

    @Override
    public void applyWindowSettings(Context context) {
        super.applyWindowSettings(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }

        Window window = getWindow();
        // Without a window, the full-screen sizing below is skipped.
        if (null == window) {
            return;
        }
        // Width and height match the parent, so the dialog covers the screen; setAttributes is
        // needed because editing the returned attributes alone is not applied to the window.
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.getAttributes().y = 0;
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setAttributes(window.getAttributes());
    }

    public final void setLoadingBitmapCallback(PhotoBrowseView.LoadingBitmapCallback callback) {
        browseView.setLoadingBitmapCallback(callback);
    }

    public void setNeedAnim(boolean needAnim) {
        if (null == browseView) {
            return;
        }
        browseView.setNeedAnim(needAnim);
    }

    @Override
    public void onBackPressed() {
        // Back does not dismiss here; the exit is left to browseView.exitBrowse().
        browseView.exitBrowse();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Images are recycled only after the superclass has handled the detach.
        browseView.recycleImages();
    }
}
