/*
 * Computes MD5 digests of files, strings and byte arrays as hex strings, and returns an empty
 * string on missing input or failure instead of throwing. The file methods produce lowercase hex,
 * while getStringMd5 and getBytesMd5 produce uppercase. Results from the two groups therefore
 * match only after case folding.
 */
package com.galbedex.util

import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object MD5Util {

    const val algorithm = "MD5"

    /**
     * 获取文件的md5值
     *
     * @param file 文件
     * @return 文件的md5。如果文件不存在、非文件或读取出错，返回空字符串
     */
    fun getFileMd5(file: File?): String {
        // A null file, a directory or a missing path returns "" without opening anything.
        if (null == file || !file.isFile || !file.exists()) {
            return ""
        }
        var fin: FileInputStream? = null
        var md5 = ""
        try {
            val sb = StringBuilder()
            val buffer = ByteArray(8192)
            var len: Int
            val digester = MessageDigest.getInstance(algorithm)
            fin = FileInputStream(file)
            // The file is read in 8192-byte blocks, so memory use stays fixed whatever the file
            // size.
            while ((fin.read(buffer).also { len = it }) != -1) {
                digester.update(buffer, 0, len)
            }
            val bytes = digester.digest()
            for (b in bytes) {
                // The mask maps a signed byte to 0..255, so -1 becomes 255 and "ff". A single
                // digit, such as "a" for 10, is padded to "0a", so a successful result is 32
                // characters long.
                var tempStr = Integer.toHexString(b.toInt() and 0xff)
                if (tempStr.length == 1) {
                    tempStr = "0$tempStr"
                }
                sb.append(tempStr)
            }
            md5 = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fin?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return md5
    }
    
    fun getStringMd5(src: String?): String {
        if (TextUtils.isEmpty(src)) {
            return ""
        }
        // Kotlin's toByteArray encodes with UTF-8, so the digest covers the string's UTF-8 bytes.
        return getBytesMd5(src!!.toByteArray())
    }

    fun getBytesMd5(src: ByteArray?): String {
        var res = ""
        try {
            if (src == null || src.isEmpty()) {
                return res
            }
            val md5 = MessageDigest.getInstance(algorithm)
            val pwd = md5.digest(src)
            val sb = StringBuilder()
            for (i in pwd.indices) {
                val bbt = pwd[i].toInt()
                var tmp = bbt
                // Adding 256 works the same as masking with 0xff: byte -1 becomes 255, then "FF"
                // after uppercasing.
                if (tmp < 0) tmp += 256
                if (tmp < 16) sb.append("0")
                sb.append(Integer.toHexString(tmp))
            }
            res = sb.toString()
            res = res.uppercase(Locale.getDefault())
        } catch (e: NoSuchAlgorithmException) {
        }
        return res
    }

    fun getFileMd5Mapped(file: File): String {
        var fin: FileInputStream? = null
        var res = ""
        try {
            val sb = StringBuilder()
            fin = FileInputStream(file)
            val inputChannel = fin.channel
            // The whole file is mapped read-only and digested in one update, with no existence
            // check first. If the file is missing, FileInputStream throws, the exception is
            // caught, and the method returns "".
            val buf = inputChannel.map(FileChannel.MapMode.READ_ONLY, 0, file.length())
            val digester = MessageDigest.getInstance("MD5")
            digester.update(buf)
            for (b in digester.digest()) {
                var tempStr = Integer.toHexString(b.toInt() and 0xff)
                if (tempStr.length == 1) {
                    tempStr = "0$tempStr"
                }
                sb.append(tempStr)
            }
            res = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fin?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return res
    }
}
