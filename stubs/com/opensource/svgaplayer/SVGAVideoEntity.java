// Stand-in for SVGAPlayer (not served here): a parsed animation, its images and its length (no sprites: nothing is rendered).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;

public class SVGAVideoEntity {
    private final HashMap<String, Bitmap> imageMap = new HashMap<>();
    int fps;
    int frames;

    public HashMap<String, Bitmap> getImageMap() {
        return imageMap;
    }

    long durationMs() {
        return fps <= 0 ? 0 : frames * 1000L / fps;
    }

    public void clear() {
        for (Bitmap bitmap : imageMap.values()) {
            bitmap.recycle();
        }
        imageMap.clear();
    }
}
