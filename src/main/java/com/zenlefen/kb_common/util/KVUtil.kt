/*
 * Wraps the default MMKV instance as a typed key-value store. Getters return the given default
 * when a key is absent, and putValue picks the matching put call from the runtime type.
 * AppCommonUitl keeps its night-mode choice here.
 */
package com.zenlefen.kb_common.util

import android.content.SharedPreferences
import android.os.Parcelable

import com.tencent.mmkv.MMKV

object KVUtil {

    /**
     * MMKV.defaultMMKV() is evaluated when KVUtil is first accessed; since this is a var,
     * assigning another instance redirects all later reads and writes.
     */
    var mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * The reified T lets the call pass T's class to decodeParcelable without a Class argument.
     */
    inline fun <reified T : Parcelable> getParcelable(key: String): T? {
        return mmkv.decodeParcelable(key, T::class.java)
    }

    fun <T : Parcelable> putParcelable(key: String, t: T): Boolean {
        return mmkv.encode(key, t)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.getBoolean(key, defaultValue)
    }

    fun getBytes(key: String, defaultValue: ByteArray? = null): ByteArray? {
        return mmkv.getBytes(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float = 0F): Float {
        return mmkv.getFloat(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mmkv.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return mmkv.getLong(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        return mmkv.getString(key, defaultValue)
    }

    /**
     * Values of any other type, including null, Double or Short, match no branch and are not
     * stored.
     */
    fun putValue(key: String, value: Any?) {
        when (value) {
            is Boolean -> mmkv.putBoolean(key, value)
            is ByteArray -> mmkv.putBytes(key, value)
            is Float -> mmkv.putFloat(key, value)
            is Int -> mmkv.putInt(key, value)
            is Long -> mmkv.putLong(key, value)
            is String -> mmkv.putString(key, value)
        }
    }

    fun remove(key: String): SharedPreferences.Editor? {
        return mmkv.remove(key)
    }
}
