/*
 * Data for the photo browser, built only through create. Null lists are replaced with empty ones,
 * while given lists are kept as the same objects, so later changes by the caller show through.
 * isValided checks that the data can be shown.
 */
package com.melrilia.livo.biz.baseui.photobrowse;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览的数据：图片地址、每张图在原页面上的位置(用于进出动画)和当前位置
 */
public class PhotoBrowseInfo {

    private final List<String> photoUrls;
    private final List<Rect> viewLocalRects;
    private final int currentPhotoPosition;

    private PhotoBrowseInfo(List<String> photoUrls, List<Rect> viewLocalRects, int currentPhotoPosition) {
        this.photoUrls = photoUrls;
        this.viewLocalRects = viewLocalRects;
        this.currentPhotoPosition = currentPhotoPosition;
    }

    /**
     * A null list counts as empty.
     */
    public static PhotoBrowseInfo create(List<String> photoUrls, List<Rect> viewLocalRects, int currentPhotoPosition) {
        // A fresh empty list for null means the getters and isValided never see null.
        return new PhotoBrowseInfo(photoUrls == null ? new ArrayList<>() : photoUrls,
                viewLocalRects == null ? new ArrayList<>() : viewLocalRects, currentPhotoPosition);
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public List<Rect> getViewLocalRects() {
        return viewLocalRects;
    }

    public int getCurrentPhotoPosition() {
        return currentPhotoPosition;
    }

    public int getPhotosCount() {
        return photoUrls.size();
    }

    /**
     * Showable: at least one photo, a position on the view for each, and the current one among them.
     */
    public boolean isValided() {
        // Extra rects beyond the photo count are allowed. With 3 URLs and 2 rects the data is
        // invalid, and so is position 3, since valid positions are 0 to 2.
        return !photoUrls.isEmpty() && viewLocalRects.size() >= photoUrls.size()
                && currentPhotoPosition >= 0 && currentPhotoPosition < photoUrls.size();
    }
}
