// Stand-in for VAP (not served here): an image or text slot of the animation and what was fetched for it.
package com.tencent.qgame.animplayer.mix;

import android.graphics.Bitmap;

public class Resource {
    public final Src src;
    public final String tag;
    public Bitmap bitmap;
    public String text;

    public Resource(Src src) {
        this.src = src;
        this.tag = src.srcTag;
    }
}
