/*
 * Stores bitmaps as JPEG files in a folder under the app cache directory. Each file is named from
 * MD5Util.getStringMd5 of the key plus ".jpg", so get and put calls with the same key meet on one
 * file.
 */
package com.galbedex.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.galbedex.util.MD5Util
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class DiskCache(context: Context, path: String) {

    private var cacheDir:File

    init {
        cacheDir = File(context.cacheDir, path)
        if(!cacheDir.exists() || !cacheDir.isDirectory) {
            cacheDir.mkdirs()
        }
    }

    fun getBitmap(key: String): Bitmap? {

        val extFile = File(cacheDir, MD5Util.getStringMd5(key) + ".jpg")
        return if(extFile.exists()) {
            // Returns null also when the file exists but cannot be decoded.
            BitmapFactory.decodeFile(extFile.absolutePath)
        } else {
            null
        }
    }

    fun putBitmap(key: String, bitmap: Bitmap) {

        try {
            // Writes at quality 100 and overwrites any existing file. Only FileNotFoundException
            // is caught here.
            FileOutputStream(File(cacheDir, MD5Util.getStringMd5(key) + ".jpg")).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    fun putBitmapFromFile(key: String, path: String) {

        try {
            // A path that does not decode returns without writing anything.
            val bitmap = BitmapFactory.decodeFile(path) ?: return
            FileOutputStream(File(cacheDir, MD5Util.getStringMd5(key) + ".jpg")).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }
}
