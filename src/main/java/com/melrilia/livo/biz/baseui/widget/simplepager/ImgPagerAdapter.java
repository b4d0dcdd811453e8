/*
 * Feeds a ViewPager with image pages built from a list of URLs, presenting many virtual pages so
 * swiping seems endless. Virtual positions are folded back to URL indexes with a modulo when
 * loading images and reporting clicks. Page views the pager removes are pooled and reused instead
 * of inflated again.
 */
package com.melrilia.livo.biz.baseui.widget.simplepager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.melrilia.livo.biz.baseui.kt.CoilKtKt;
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseUtils;

import java.util.LinkedList;
import java.util.List;

public class ImgPagerAdapter extends PagerAdapter {

    public List<String> imageUrls;
    public boolean loop;
    public int startPosition;
    public ItemClickListener itemClickListener;
    /**
     * Pool of detached page views: destroyItem pushes to the front and instantiateItem polls from
     * the front, so a layout is inflated only when the pool is empty.
     */
    public LinkedList<View> recycledViews = new LinkedList<>();
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public ImgPagerAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getRealCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.addFirst(view);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        if (imageUrls == null) {
            return 0;
        } else {
            // With two or more URLs the pager sees 1000 copies of the list, e.g. 3 URLs give 3000
            // pages; a single URL gives one page, so it cannot scroll.
            return imageUrls.size() > 1 ? imageUrls.size() * 1000 : imageUrls.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return;
        }
        this.scaleType = scaleType;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View result = recycledViews.poll();
        Context context = container.getContext();
        if (result == null) {
            result = LayoutInflater.from(context).inflate(com.melrilia.livo.biz.baseui.R.layout.I, container, false);
        }
        container.addView(result);

        AppCompatImageView albumPlaceholder = result.findViewById(com.melrilia.livo.biz.baseui.R.id.T6);
        AppCompatImageView background = result.findViewById(com.melrilia.livo.biz.baseui.R.id.U6);

        // The virtual position is mapped to a real URL index, e.g. page 1501 with 3 URLs loads
        // index 1501 % 3 = 1; the background color, by contrast, is chosen from the virtual
        // position.
        CoilKtKt.loadUrlWithoutHardware(albumPlaceholder, imageUrls.get(position % imageUrls.size()));
        background.setBackgroundColor(CoilKtKt.getListColor(context, position));
        result.setOnClickListener(v -> onItemClick(albumPlaceholder, position, v));
        return result;
    }

    public final void onItemClick(AppCompatImageView albumPlaceholder, int position, View v) {
        if (itemClickListener != null) {
            Bitmap cache = PhotoBrowseUtils.captureDrawingCache(albumPlaceholder);
            // The listener receives the real index, not the virtual page, plus a bitmap captured
            // from the image view; nothing is captured when no listener is set.
            itemClickListener.onItemClick(position % imageUrls.size(), cache);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, Bitmap bitmap);
    }
}
