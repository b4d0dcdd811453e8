// Stand-in for VAP (not served here): the animation's size, frame rate and frame count from its vapc box.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int fps;
    public int totalFrames;
}
