// Stand-in for LoopViewLayout (not served here): told while the ring is being turned.
package com.dalong.library.listener;

public interface OnMovedListener {
    void onMoved();
}
