// Stand-in for VAP (not served here): what the player reports while it plays.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    /** Returns false to play nothing. */
    default boolean onVideoConfigReady(AnimConfig config) {
        return true;
    }

    default void onVideoStart() {
    }

    default void onVideoRender(int frameIndex, AnimConfig config) {
    }

    default void onVideoComplete() {
    }

    default void onVideoDestroy() {
    }

    default void onFailed(int errorType, String errorMsg) {
    }
}
