/*
 * Exposes one shared editor as static calls for Kotlin and Java. The object's init runs
 * initialize, which takes an editor from SharedPrefHelper once. Every put, get, contains and
 * remove then forwards to that editor with its own defaults. Only getString catches exceptions and
 * logs its reads; the other methods let failures from the editor reach the caller.
 */
package com.melrilia.livo.lib.utils.storage

import android.os.Parcelable

import com.melrilia.livo.lib.log.Zlog

object PreferenceHelper {

    /**
     * This is assigned only in initialize. Because init calls initialize when the object is first
     * used, it is set before any other method here runs.
     */
    private lateinit var editor: BaseEditor
    /**
     * Guards initialize so that later calls only log and return instead of fetching a new editor.
     */
    private var initialized = false

    init {
        initialize()
    }

    @JvmStatic
    fun remove(key: String) {
        editor.remove(key)
    }

    @JvmStatic
    fun removeKeys(keys: Array<out String>) {
        editor.removeValues(keys)
    }

    @JvmStatic
    fun putDouble(key: String, value: Double) {
        editor.putDouble(key, value)
    }


    @JvmStatic
    fun putFloat(key: String, value: Float) {
        editor.putFloat(key, value)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        editor.putInt(key, value)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        editor.putLong(key, value)
    }

    /**
     * value is non-null here, although the editor itself accepts null.
     */
    @JvmStatic
    fun putParcelable(key: String, value: Parcelable) {
        editor.putParcelable(key, value)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        editor.putString(key, value)
    }

    @JvmStatic
    fun putStringSet(key: String, value: Set<String>? = null) {
        editor.putStringSet(key, value)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
    }

    @JvmStatic
    fun contains(key: String): Boolean {
        return editor.contains(key)
    }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String? = ""): String {
        var value: String
        // On success, the key, default and result are logged. On any exception, the exception is
        // logged instead and the result falls back to defValue, or "" when defValue is null.
        // Either way the caller gets a non-null String.
        try {
            value = editor.getString(key, defValue)
            Zlog.info("UID", "PreferenceHelper get key = $key defValue = $defValue -- value = $value")

        } catch (exception: Exception) {
            Zlog.info("UID", "PreferenceHelper get exception------->$exception")
            value = defValue ?: ""
        }
        return value
    }

    /**
     * JvmOverloads on these getters gives Java an overload that takes only the key and uses the
     * Kotlin default shown.
     */
    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return editor.getBoolean(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getDouble(key: String, defValue: Double = 0.0): Double {
        return editor.getDouble(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getFloat(key: String, defValue: Float = 0F): Float {
        return editor.getFloat(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int {
        return editor.getInt(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0): Long {
        return editor.getLong(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun <T : Parcelable?> getParcelable(key: String, cls: Class<T>, defaultValue: T? = null): T? {
        return editor.getParcelable(key, cls, defaultValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getStringSet(key: String, defValue: Set<String>? = null): Set<String>? {
        return editor.getStringSet(key, defValue)
    }

    @JvmStatic
    fun initialize() {
        // The flag is logged on every call, including calls that return early.
        Zlog.info("UID", "PreferenceHelper init------->init = $initialized")
        if (initialized) {
            return
        }
        initialized = true
        editor = SharedPrefHelper.getEditor()
    }
}
