package com.galbedex.util

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object StreamUtil {

    /**
     * A null argument does nothing. An IOException from close is printed and swallowed.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) {
            return
        }
        try {
            closeable.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies all of the bytes from `from` to `to`, then closes both streams.
     */
    fun copyStream(from: InputStream?, to: OutputStream?) {
        var `in`: InputStream? = null
        var out: OutputStream? = null
        // IOExceptions are printed and rethrown, so a caller can tell a partial copy from a
        // complete one.
        try {
            `in` = BufferedInputStream(from)
            out = BufferedOutputStream(to)
            val buffer = ByteArray(1024 * 4)
            var length: Int
            while (`in`.read(buffer).also { length = it } != -1) {
                out.write(buffer, 0, length)
            }
            out.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // Closing the buffered wrappers also closes the caller's streams; output is closed
            // first so its buffer reaches the target.
            closeQuietly(out)
            closeQuietly(`in`)
        }
    }
}
