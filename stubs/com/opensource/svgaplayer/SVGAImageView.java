// Stand-in for SVGAPlayer (not served here): plays the animation it holds for its length times loops (0: without end) and then tells its callback; draws nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Keeps no frame state: startAnimation only posts one delayed onFinished on the main looper after
 * durationMs times loops, and stopAnimation or a restart removes it; the library steps through and
 * draws each frame instead.
 */
public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finished = () -> {
        animating = false;
        if (getCallback() != null) getCallback().onFinished();
    };
    private SVGACallback callback;
    private int loops;
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGAVideoEntity getVideoItem() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).getVideoItem() : null;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        handler.removeCallbacks(finished);
        SVGAVideoEntity videoItem = getVideoItem();
        animating = videoItem != null;
        if (videoItem != null && loops > 0) handler.postDelayed(finished, videoItem.durationMs() * loops);
    }

    public void stopAnimation() {
        animating = false;
        handler.removeCallbacks(finished);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void clear() {
        stopAnimation();
        setImageDrawable(null);
    }
}
