// Stand-in for VAP (not served here): one entry of the "src" list of the vapc box.
package com.tencent.qgame.animplayer.mix;

public class Src {
    public String srcId;
    public String srcType;
    public String srcTag;
    public int w;
    public int h;
}
