/*
 * Declares the typed put and get calls, plus key removal and lookup, that BaseEditor implements
 * over MMKV. Each get takes the default that the implementation hands back when nothing is stored
 * for the key.
 */
package com.melrilia.livo.lib.utils.storage

import android.os.Parcelable

interface EditorOperater {


    fun putParcelable(key: String, value: Parcelable?)

    fun putStringSet(key: String, value: Set<String>?)

    fun putString(key: String, value: String?)

    fun getDouble(key: String, defValue: Double): Double

    fun getBytes(key: String, defValue: ByteArray?): ByteArray?


    fun putBoolean(key: String, value: Boolean)


    fun getBoolean(key: String, defValue: Boolean): Boolean


    fun getFloat(key: String, defValue: Float): Float

    fun getInt(key: String, defValue: Int): Int

    fun getLong(key: String, defValue: Long): Long

    /**
     * The return type is non-null even though defValue may be null, so an implementation must turn
     * a null result into a value, as BaseEditor does with "".
     */
    fun getString(key: String, defValue: String?): String

    fun getStringSet(key: String, defValue: Set<String>?): Set<String>?

    fun putInt(key: String, value: Int)

    fun putLong(key: String, value: Long)

    fun putDouble(key: String, value: Double)

    fun putFloat(key: String, value: Float)

    fun putBytes(key: String, value: ByteArray?)

    /**
     * Unlike the other methods, key and cls may be null here.
     */
    fun <T : Parcelable?> getParcelable(key: String?, cls: Class<T>?, defaultValue: T?): T?

    fun removeValues(keys: Array<out String>)

    fun contains(key: String): Boolean

    fun remove(key: String)
}
