package com.galbedex

object FFmpegVideoCompress {
    /**
     * Log tag; this object holds no other members.
     */
    const val TAG = "VideoCompress"
}
