/*
 * Collects device information from Build, Settings and the app's context and turns it into strings
 * for identification and reporting. getDeviceId joins the Android ID and the serial, falls back to
 * the buildUuid value only when both are empty, and hashes the result with SHA-1 through sha1Bytes
 * and bytesToHex. If nothing usable comes out, it returns a random dash-free UUID instead. The
 * other members read version, brand, model and locale, or check for emulator and secondary-user
 * environments, and none of them keep state between calls.
 */
package com.melrilia.livo.biz.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.UserManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

object DeviceIdUtil {
    private const val TAG = "DeviceIdUtil"

    val OS_NAME: String
        get() = "Android"

    val model: String
        get() = Build.MODEL

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        try {
            // Any exception is printed and turned into an empty string, so callers only need to
            // test for emptiness.
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取设备唯一标识符
     * @param context
     * @return 返回设备信息的SHA1十六进制串，失败时返回去掉“-”的随机UUID
     */
    fun getDeviceId(context: Context): String {
        // The outer try makes any unexpected failure return an empty string rather than throw.
        try {
            var ret = ""
            val androidID = getAndroidId(context)
            val serial = getSerial()
            val buildUuid = buildUuid.replace("-", "")
            val sb = StringBuilder()
            // Each non-empty part is followed by "|", so an Android ID "abc" with an empty serial
            // gives the hash input "abc|".
            if (androidID.isNotEmpty()) {
                sb.append(androidID)
                sb.append("|")
            }
            if (serial.isNotEmpty()) {
                sb.append(serial)
                sb.append("|")
            }
            // The build-derived value is used only when both the Android ID and the serial were
            // empty, so it is never mixed with them.
            if (!TextUtils.isEmpty(buildUuid) && sb.isEmpty()) {
                sb.append(buildUuid)
            }

            if (sb.isNotEmpty()) {
                try {
                    // SHA-1 yields 20 bytes, so a success is a 40-character lowercase hex string;
                    // if sha1Bytes fails it returns no bytes, the hex is empty and the random UUID
                    // below is used.
                    ret = bytesToHex(sha1Bytes(sb.toString()))
                    if (!TextUtils.isEmpty(ret)) {
                        return ret
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //如果为""就生成一个
            ret = UUID.randomUUID().toString()
            // Removing the dashes leaves 32 hex characters; this value is new on every call, so it
            // is not stable between calls.
            return ret.replace("-", "")
        } catch (e: Exception) {
        }

        return ""
    }

    /**
     * 得到全局unique标识符uuid
     */
    private val buildUuid: String
        get() {
            try {
                // Each Build field adds one digit, its length modulo 10, after the fixed prefix;
                // for example, a BOARD name of 12 characters adds "2".
                val m_szDevIDShort = "3883756" +  //主板
                        Build.BOARD.length % 10 +  //品牌
                        Build.BRAND.length % 10 +  //设备
                        Build.DEVICE.length % 10 +  //硬件装置名称
                        Build.HARDWARE.length % 10 +  //ID编译版本
                        Build.ID.length % 10 +  //模型
                        Build.MODEL.length % 10 +  //产品
                        Build.PRODUCT.length % 10 +  //序列号
                        Build.SERIAL.length % 10
                val serial = Build.SERIAL

                //由硬件信息串和序列号的hashCode组成uuid
                return UUID(m_szDevIDShort.hashCode().toLong(),
                        serial.hashCode().toLong()).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

    private fun bytesToHex(data: ByteArray): String {
        val sb = StringBuilder()
        var stmp: String? = null
        for (n in data.indices) {
            // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 becomes "ff"
            // instead of "ffffffff".
            stmp = Integer.toHexString(data[n].toInt() and 0xFF)
            // Single-digit values are zero-padded, so 10 becomes "0a" and every byte takes exactly
            // two characters.
            sb.append(if (stmp.length == 1) "0$stmp" else stmp)
        }
        return sb.toString().lowercase(Locale.CHINA)
    }

    /**
     * 生成sha1
     */
    private fun sha1Bytes(data: String): ByteArray {
        try {
            val digest = MessageDigest.getInstance("SHA1")
            digest.reset()
            digest.update(data.toByteArray(charset("UTF-8")))
            return digest.digest()
        } catch (e: Exception) {
            // Returning an empty array instead of throwing lets getDeviceId fall through to its
            // random UUID.
            return "".toByteArray()
        }

    }

    /**
     * 获取手机的IMEI，目前始终返回空串
     */
    fun getImei(context: Context): String {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        } catch (e: Exception) {
        }
        return ""
    }

    fun getLocale(context: Context): String {
        // Only the first locale of the configuration is used; language "zh" and country "CN" give
        // "zh-CN", while an empty country leaves a trailing dash, as in "en-".
        val locale = context.resources.configuration.locales.get(0)
        return "" + locale.language + "-" + locale.country
    }

    /**
     * 获取操作系统版本
     */
    val androidVersion: String
        get() {
            val verName = Build.VERSION.RELEASE
            Log.w(TAG, "操作系统:Android $verName")
            return "Android $verName"
        }

    /**
     * 获取系统版本
     */
    val releaseVersion: String
        get() {
            return Build.VERSION.RELEASE
        }

    fun getBrand(): String {
        return Build.BRAND
    }

    /**
     * 获取手机型号
     */
    fun getBrandAndModel(): String {
        val version = Build.BRAND
        val deviceModel = Build.MODEL
        Log.w(TAG, "手机型号：$version $deviceModel")
        return "$version $deviceModel"
    }



    /**
     * 根据序列号获取唯一的标识
     */
    fun getSerial(): String {
        try {
            // Exceptions are printed and mapped to an empty string, which getDeviceId treats as
            // having no serial.
            return Build.SERIAL
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 检测是否运行在虚拟环境中
     */
    fun isVirtualEnvironment(context: Context): Boolean {
        //数据目录位于userId为999的用户下
        val mainDir = context.filesDir.absolutePath
        if (mainDir.contains("/storage/emulated/999")) {
            return true
        }
        val uid = android.os.Process.myUid()
        // Android uids are the user id times 100000 plus the app id, so a uid above 100000 means
        // the app runs under a user other than the primary one.
        if (uid > 100000) {
            return true
        }
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager?
        //一些特殊情况下，可能getSystemService会返回null
        if (userManager != null) {
            val isRunning = userManager.isUserRunning(android.os.Process.myUserHandle())
            // The hash code of the handle is taken as the user id, and a running user with an id
            // above 0 counts as virtual.
            val userId = android.os.Process.myUserHandle().hashCode()
            if (isRunning && userId > 0) {
                return true
            }
        }

        return false
    }

    // Emulator information are non-default, but contain significant values: i.e. google_sdk.
    fun isEmulator(): Boolean {
        // Because && binds tighter than ||, the brand test only counts when DEVICE also starts
        // with "generic"; any one of the other checks returns true on its own.
        return Build.FINGERPRINT.startsWith("generic/sdk/generic") || Build.FINGERPRINT.startsWith(
            "unknown") ||
                Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") || Build.MODEL.contains(
            "google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains(
            "Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ||
                "google_sdk" == Build.PRODUCT
    }

}
