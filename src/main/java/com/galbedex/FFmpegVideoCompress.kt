package com.galbedex

import android.content.Context
import com.galbedex.util.BitmapUtils
import com.galbedex.util.FileUtil
import java.io.File

/**
 * Video compression for the picker. No video transcoder is served to this build (no encoding
 * library resolves, and the device's hardware codecs are not the host's), so this is a
 * transcode-free pass-through: the video is copied unchanged into the picker's compress folder
 * and that copy is returned.
 */
object FFmpegVideoCompress {
    /**
     * Log tag.
     */
    const val TAG = "VideoCompress"

    fun compress(context: Context, srcPath: String): File {
        val src = File(srcPath)
        return src.copyTo(File(BitmapUtils.getExternalDirectory(context, FileUtil.COMPRESS_DIR_NAME), src.name), true)
    }
}
