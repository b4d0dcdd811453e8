/*
 * Shows a full-screen, swipeable photo browser. Each photo has its own item view in a pager, and
 * the item views share one background view whose alpha follows vertical drags. A page first shows
 * a preview bitmap from the loading callback, then Coil loads the full image, which replaces the
 * preview, turns on zoom and is cached by position. Tapping a photo or drag-dismissing it exits
 * the browser: an exit animation plays back to the photo's source rect, then the host callback
 * closes the browser. The loading callback, host callback and animation flag should be set before
 * setData, because setData builds the pages that read them.
 */
package com.melrilia.livo.biz.baseui.photobrowse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import coil.request.SuccessResult;

import com.melrilia.livo.biz.base.utils.BitmapUtils;
import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.biz.base.utils.ToastUtils;
import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.kt.CoilKtKt;
import com.melrilia.livo.biz.baseui.views.CustomBaseView;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.lib.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import razerdp.github.com.baseuilib.widget.common.HackyViewPager;
import razerdp.github.com.baseuilib.widget.imageview.GalleryPhotoView;
import razerdp.github.com.baseuilib.widget.indicator.DotIndicator;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoBrowseView extends CustomBaseView implements GalleryPhotoView.PhotoViewCallback {
    public static final String TAG = "PhotoBrowseView";



    /**
     * When false, exitBrowse closes at once and setPrimaryItem plays no enter animation.
     */
    private boolean needAnim = true;
    /**
     * The pager's container, captured in instantiateItem; it stays null until the first page is
     * instantiated.
     */
    private ViewGroup container;
    private PhotoBrowseHostCallback hostCallback;
    private View backgroundView;
    private HackyViewPager viewPager;
    private DotIndicator dotIndicator;

    private PhotoBrowseInfo browseInfo;
    private List<PhotoBrowseItemView> itemViews;
    private LoadingBitmapCallback loadingCallback;
    /**
     * Positions whose full image has been shown; for these, instantiateItem skips the preview
     * bitmap. A missing key reads as false.
     */
    private final SparseBooleanArray fullLoadedFlags = new SparseBooleanArray();

    /**
     * Set when exit starts and never reset, so Coil results that arrive during or after exit leave
     * the views alone.
     */
    private boolean closing = false;

    public PhotoBrowseView(Context context) {
        super(context);
    }

    public PhotoBrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouch(boolean disallowIntercept) {
        HLog.logWarn(TAG, "requestDisallowInterceptTouch:disallowIntercept:" + disallowIntercept);

        // Before any page is instantiated there is no container, so the request is dropped.
        if (container != null) {
            container.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.ra);
        dotIndicator = findViewById(R.id.o4);
        backgroundView = findViewById(R.id.if_);
        // Fades the background in to full opacity over 350 ms when the view is built.
        final ViewPropertyAnimator animator = backgroundView.animate();
        animator.setDuration(350L);
        animator.alpha(1f);
        animator.start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.S3;
    }

    /**
     * Needs setData to have run first, since it reads itemViews and browseInfo at the pager's
     * current index.
     */
    public void exitBrowse() {
        closing = true;
        PhotoBrowseItemView childView = itemViews.get(viewPager.getCurrentItem());
        if (childView == null) {
            HLog.logWarn(TAG, "childView is null");
            hostCallback.close();
            return;
        }
        if (!needAnim){
            hostCallback.close();
            return;
        }

        // The source rects are indexed like the photos, so the list must be at least as long as
        // the photo count.
        Rect rect = browseInfo.getViewLocalRects().get(viewPager.getCurrentItem());
        // Hidden first so the placeholder does not show over the photo while it shrinks back to
        // the rect.
        childView.hidePlaceholder();
        childView.getPhotoView().playExitAnima(rect, backgroundView, new GalleryPhotoView.OnExitAnimaEndListener() {
            @Override
            public void onExitAnimaEnd() {
                hostCallback.close();
            }
        });
    }

    /**
     * Builds one item per photo in index order, so adapter position i maps to itemViews.get(i).
     * Items are reused for the browser's whole life rather than created per page.
     */
    public final void initItemViews() {
        itemViews = new LinkedList<>();
        for (int i = 0; i < browseInfo.getPhotosCount(); i++) {
            PhotoBrowseItemView itemView = new PhotoBrowseItemView(getActivity());
            // destroyItem removes items that instantiateItem later adds back, so the photo view is
            // told not to clean itself when detached.
            itemView.getPhotoView().setCleanOnDetachedFromWindow(false);
            itemView.getPhotoView().setOnDragDismissListener(new GalleryPhotoView.OnDragDismissListener() {
                @Override
                public void onDrag(float deltaY) {
                    // Upward drags keep the background opaque. Downward drags fade it linearly,
                    // for example deltaY 200 gives 1 - 200/800 = 0.75.
                    if (deltaY < 0){
                        backgroundView.setAlpha(1.0F);
                    }else {
                        backgroundView.setAlpha(1 - deltaY/800);
                    }
                }

                @Override
                public void onDragCancel() {
                    backgroundView.setAlpha(1.0F);
                }

                @Override
                public void dismiss() {
                    exitBrowse();
                }
            });
            // Routes the photo view's touch-intercept requests to requestDisallowInterceptTouch.
            itemView.getPhotoView().setPhotoViewCallback(this);
            itemView.getPhotoView().setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    exitBrowse();
                }
            });
            itemViews.add(itemView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Empties the adapter's drawable and bitmap caches, then releases every photo view. Intended
     * for when the browser goes away.
     */
    public void recycleImages() {
        InnerPhotoViewerAdapter adapter = (InnerPhotoViewerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            adapter.clearCache();
        }

        if (!Utils.isEmpty(itemViews)) {
            for (PhotoBrowseItemView itemView : itemViews) {
                itemView.getPhotoView().release();
            }
        }
    }

    private Activity getActivity() {
        return (Activity) getContext();
    }

    /**
     * The order matters: the indicator is sized, the items are built, and only then is the adapter
     * set and the start page selected.
     */
    public void setData(PhotoBrowseInfo info) {
        this.browseInfo = info;
        dotIndicator.init(getActivity(), browseInfo.getPhotosCount());
        // The page listener is added after setCurrentItem, so the first selection is set here by
        // hand.
        dotIndicator.setCurrentSelection(browseInfo.getCurrentPhotoPosition());

        initItemViews();

        InnerPhotoViewerAdapter adapter = new InnerPhotoViewerAdapter();
        viewPager.setAdapter(adapter);
        // A single photo locks paging.
        viewPager.setLocked(browseInfo.getPhotosCount() == 1);
        viewPager.setCurrentItem(browseInfo.getCurrentPhotoPosition());

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dotIndicator.setCurrentSelection(position);
            }
        });
    }

    public void setLoadingBitmapCallback(LoadingBitmapCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }


    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    public void setPhotoBrowseHostCallback(PhotoBrowseHostCallback hostCallback) {
        this.hostCallback = hostCallback;
    }

    public void setVBackgroundColor(int color){
        backgroundView.setBackgroundColor(color);
    }



    /**
     * drawableCache holds full images by position and bitmapCache holds preview bitmaps.
     * animPending makes the enter animation play at most once.
     */
    public class InnerPhotoViewerAdapter extends PagerAdapter {
        private final SparseArray<Drawable> drawableCache = new SparseArray<>();
        private final SparseArray<Bitmap> bitmapCache = new SparseArray<>();
        private boolean animPending = true;

        public void clearCache() {
            drawableCache.clear();
            recycleBitmaps(bitmapCache);
        }

        @Override
        public int getCount() {
            return browseInfo.getPhotosCount();
        }

        @NotNull
        @Override
        public Object instantiateItem(@NotNull ViewGroup container, final int position) {
            // Kept so touch-intercept requests and result posts have a parent to go through.
            PhotoBrowseView.this.container = container;
            final PhotoBrowseItemView item = itemViews.get(position);
            item.getPhotoView().setCenterCropMode(true);


            // While only the preview is present, zoom is off and a click exits.
            if (!fullLoadedFlags.get(position)) {
                item.getPhotoView().setZoomable(false);
                item.getPhotoView().setOnClickListener(view -> onImageClick(view));
                if (loadingCallback != null) {
                    Bitmap bitmap = loadingCallback.loadBitmap(position);
                    // The old preview is swapped out and recycled only if it is a different,
                    // still-live bitmap. If the callback returns the same instance again, it is
                    // kept.
                    Bitmap previous = bitmapCache.get(position);
                    bitmapCache.put(position, bitmap);
                    if (BitmapUtils.isBitmapValid(bitmap)) {
                        item.getPhotoView().setImageBitmap(bitmap);
                    } else {
                        // An invalid preview shows a flat light-grey drawable. The invalid bitmap
                        // is still stored in the cache.
                        item.getPhotoView().setImageDrawable(new ColorDrawable(0xfff5f5f5));
                    }
                    if (previous != null && previous != bitmap && !previous.isRecycled()) {
                        previous.recycle();
                    }
                }
            }

            // A page already fully loaded reuses its cached drawable and sends no new request.
            if (drawableCache.get(position) != null) {
                item.getPhotoView().setImageDrawable(drawableCache.get(position));
            } else {
                String url = browseInfo.getPhotoUrls().get(position);
                item.showPlaceholder();
                CoilKtKt.loadImageWithListener(container.getContext().getApplicationContext(),
                        url, true, new Function1<SuccessResult, Unit>() {
                            @Override
                            public Unit invoke(SuccessResult result) {
                                // A null result counts as failure: the placeholder is hidden and a
                                // toast is shown.
                                if (result!=null){
                                    if (closing) {
                                        return null;
                                    }
                                    // Both tasks go to the main thread. One hides the placeholder
                                    // through a weak reference, and the other swaps in the full
                                    // image.
                                    PhotoRunnable r = new PhotoRunnable(item);
                                    item.post(r);
                                    Drawable drawable = result.getDrawable();
                                    container.post(() -> showLoadedImage(item,position,drawable));
                                }else {
                                    item.post(item::hidePlaceholder);
                                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.rn));
                                }
                                return null;
                            }

                            // Replaces the preview with the full image. It recycles and removes
                            // the preview bitmap, turns zoom on, and records the position in
                            // fullLoadedFlags and drawableCache so later visits skip both loading
                            // paths.
                            private void showLoadedImage(PhotoBrowseItemView item, int position, Drawable drawable) {
                                    item.hidePlaceholder();
                                    item.getPhotoView().setOnClickListener(null);
                                    if (bitmapCache.get(position) != null) {
                                        bitmapCache.get(position).recycle();
                                        bitmapCache.remove(position);
                                    }
                                    item.getPhotoView().setZoomable(true);
                                    fullLoadedFlags.put(position, true);
                                    item.getPhotoView().setImageDrawable(drawable);
                                    drawableCache.put(position, drawable);
                            }
                        });
            }
            // The same item instance is added each time, because destroyItem only detaches it.
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
            // Only detaches the view; the item and its cached images stay in place for the next
            // instantiateItem.
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
            // Each page's key object is its item view.
            return view == object;
        }


        /**
         * Recycles each live bitmap in the array and then empties it, so recycled entries cannot
         * be read back later.
         */
        public final void recycleBitmaps(SparseArray<Bitmap> array) {
            if (array == null) return;
            for (int i = 0; i < array.size(); i++) {
                Bitmap mbitmap = array.get(array.keyAt(i));
                if (mbitmap != null && !mbitmap.isRecycled()) {
                    mbitmap.recycle();
                }
            }
            array.clear();
        }

        /**
         * 复制一份bitmap出来，方便回收
         */
        public final Bitmap copyBitmap(Bitmap bitmap) {
            // Returns null and shows a toast when the source is invalid or copying throws,
            // including out-of-memory errors.
            if (!BitmapUtils.isBitmapValid(bitmap)) {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.rn));
                return null;
            }

            Bitmap newBitmap = null;
            try {
                newBitmap = Bitmap.createBitmap(bitmap);
            } catch (Throwable e) {
                e.printStackTrace();
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.rn));
            }
            return newBitmap;
        }

        @Override
        public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            if (!needAnim){
                super.setPrimaryItem(container, position, object);
                return;
            }

            // The animation only runs for the page the browser opened on, which is checked against
            // getCurrentPhotoPosition.
            if (animPending && object instanceof PhotoBrowseItemView) {
                //是否需要在setPrimaryItem的时候做加载图片的动画？这个有待斟酌，待定
                if (position == browseInfo.getCurrentPhotoPosition()) {
                    //先将animPending置为false，避免之后图片加载出来后二次动画
                    animPending = false;
                    PhotoBrowseItemView item = (PhotoBrowseItemView) object;
                    // The rect is the on-screen bounds of the source view, so the photo grows from
                    // where it was tapped.
                    Rect rect = browseInfo.getViewLocalRects().get(position);

                    item.getPhotoView().playEnterAnima(rect,null);
                }
            }
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Click handler used while a page shows only its preview.
         */
        public final void onImageClick(View view) {
            exitBrowse();
        }
    }

    /**
     * Supplies the preview bitmap for a position. The adapter later recycles what it returns, so
     * the callback must not reuse that bitmap elsewhere.
     */
    public interface LoadingBitmapCallback {
        /**
         * 加载缓存bitmap
         *
         * @param index
         */
        Bitmap loadBitmap(int index);
    }

    /**
     * Called once exit is done: after the exit animation, or at once when animation is off or no
     * item exists.
     */
    public interface PhotoBrowseHostCallback {
        void close();
    }

    /**
     * Holds the item through a weak reference, so a posted task does not keep it alive. If the
     * item is already gone, run does nothing.
     */
    public static class PhotoRunnable implements Runnable {

        public static final String TAG = "PhotoRunnable";

        public WeakReference<PhotoBrowseItemView> viewRef;

        public PhotoRunnable(PhotoBrowseItemView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            PhotoBrowseItemView ref = viewRef.get();
            if (ref != null) {
                ref.hidePlaceholder();
            }
        }
    }
}
