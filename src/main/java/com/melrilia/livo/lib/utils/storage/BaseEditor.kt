/*
 * Wraps one MMKV key-value store behind the EditorOperater interface. The constructor picks the
 * store once. Every put forwards to an encode call, and every get forwards to the matching decode
 * call with the caller's default. The read helpers call those getters with fixed defaults. The
 * mmkv field is the only state, so all reads and writes made through one instance go to the same
 * store.
 */
package com.melrilia.livo.lib.utils.storage

import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.IntRange

import com.tencent.mmkv.MMKV

/**
 * A null or empty regionId opens the default store, and mode is then not used. Any other id opens
 * the store with that id in the given mode, which the annotation limits to 1 or 2.
 */
class BaseEditor(regionId: String?, @IntRange(from = 1, to = 2) mode: Int) :
    EditorOperater {
    val mmkv: MMKV = if (TextUtils.isEmpty(regionId)) {
        MMKV.defaultMMKV()
    } else
        MMKV.mmkvWithID(regionId, mode)

    /**
     * With no argument, regionId is the empty string, so this gives the default store. With an id,
     * it passes mode 1. JvmOverloads lets Java call both forms.
     */
    @JvmOverloads
    constructor(regionId: String = "") : this(regionId, 1)

    /**
     * 读取boolean
     */
    fun readBoolean(key: String): Boolean {
        // Each read helper below passes a fixed default (false, null, 0.0, 0f, 0, 0L, "" or null),
        // so callers cannot tell an absent key from a stored default.
        return getBoolean(key, false)
    }

    /**
     * 读取二进制数据
     */
    fun readBytes(key: String): ByteArray? {
        // An absent key gives null, not an empty array.
        return getBytes(key, null)
    }

    /**
     * 读取double
     */
    fun readDouble(key: String): Double {
        return getDouble(key, 0.0)
    }

    /**
     * 读取float
     */
    fun readFloat(key: String): Float {
        return getFloat(key, 0f)
    }

    /**
     * 读取int
     */
    fun readInt(key: String): Int {
        return getInt(key, 0)
    }

    /**
     * 读取long
     */
    fun readLong(key: String): Long {
        return getLong(key, 0)
    }

    /**
     * 读取实现Parcelable接口的对象。
     *
     */
    fun <T : Parcelable?> readParcelable(key: String?, cls: Class<T>?): T? {
        // The unchecked null cast supplies a null default, so an absent key gives null.
        return getParcelable(key, cls, null as T?)
    }

    /**
     * 读取String
     */
    fun readString(key: String): String {
        // This never returns null, because getString maps a null result to the empty string.
        return getString(key, "")
    }

    /**
     * 读取StringSet
     */
    fun readStringSet(key: String): Set<String>? {
        return getStringSet(key, null)
    }

    override fun putParcelable(key: String, value: Parcelable?) {
        mmkv.encode(key, value)

    }

    override fun putStringSet(key: String, value: Set<String>?) {
        mmkv.encode(key, value)
    }

    override fun putString(key: String, value: String?) {
        mmkv.encode(key, value)

    }

    override fun getDouble(key: String, defValue: Double): Double {
        return mmkv.decodeDouble(key, defValue)
    }

    override fun getBytes(key: String, defValue: ByteArray?): ByteArray? {
        return mmkv.decodeBytes(key, defValue)
    }

    override fun removeValues(keys: Array<out String>) {
        mmkv.removeValuesForKeys(keys)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return mmkv.decodeBool(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return mmkv.decodeFloat(key, defValue)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return mmkv.decodeInt(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return mmkv.decodeLong(key, defValue)
    }

    override fun getString(key: String, defValue: String?): String {
        // decodeString can hand back a null defValue, for example when an absent key is read with
        // defValue null. That case becomes "" below so the non-null return type holds.
        var value: String? = mmkv.decodeString(key, defValue)
        if (value == null) {
            value = ""
        }

        return value
    }

    override fun getStringSet(key: String, defValue: Set<String>?): Set<String>? {
        return mmkv.decodeStringSet(key, defValue)
    }

    override fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)

    }

    override fun putDouble(key: String, value: Double) {
        mmkv.encode(key, value)

    }

    override fun putFloat(key: String, value: Float) {
        mmkv.encode(key, value)
    }

    override fun putBytes(key: String, value: ByteArray?) {
        mmkv.encode(key, value)
    }

    /**
     * Unlike the other getters, key and cls are nullable here, and they are passed to MMKV as
     * given.
     */
    override fun <T : Parcelable?> getParcelable(key: String?, cls: Class<T>?, defaultValue: T?): T? {
        return mmkv.decodeParcelable(key, cls, defaultValue)
    }

    /**
     * This checks only for the key, not for the type of its value, so a later get with another
     * type is not guarded by it.
     */
    override fun contains(key: String): Boolean {
        return mmkv.containsKey(key)
    }
}
