/*
 * Item view for photo browsing that sets up a drag-to-dismiss photo view and a placeholder image
 * with a fade animation. initView must have run before showPlaceholder or hidePlaceholder, since
 * both use the fields it sets.
 */
package com.melrilia.livo.biz.baseui.photobrowse;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.views.CustomBaseView;

import razerdp.github.com.baseuilib.widget.imageview.GalleryPhotoView;

/**
 * 图片预览Item View
 */
public class PhotoBrowseItemView extends CustomBaseView {

    public GalleryPhotoView photoView;
    public ImageView placeholderView;
    public Animation fadeAnimation;

    public PhotoBrowseItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        photoView = findViewById(R.id.photo_view);
        photoView.setDragToDismiss(true);
        placeholderView = findViewById(R.id.placeholder_view);
        // Starts INVISIBLE, which keeps its layout space, while hidePlaceholder uses GONE.
        placeholderView.setVisibility(INVISIBLE);
        fadeAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.placeholder_anim);
    }

    public void showPlaceholder() {
        placeholderView.setVisibility(VISIBLE);
        placeholderView.startAnimation(fadeAnimation);
    }

    public void hidePlaceholder() {
        // Cancelling and then clearing stops the running animation and detaches it, so the hidden
        // view is not left animating.
        fadeAnimation.cancel();
        placeholderView.clearAnimation();
        placeholderView.setVisibility(GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo_browse;
    }

    public GalleryPhotoView getPhotoView() {
        return photoView;
    }
}
