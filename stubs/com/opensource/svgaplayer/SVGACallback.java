// Stand-in for SVGAPlayer (not served here): told when an animation has played all its loops.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();
}
