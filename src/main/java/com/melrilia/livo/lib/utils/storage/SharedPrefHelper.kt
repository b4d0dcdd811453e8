/*
 * A single shared helper wraps one BaseEditor, made lazily with "kachi_settings" and 2, and passes
 * typed reads and writes through to it for strings, string sets, numbers, booleans and
 * Parcelables. Each getX(key) calls getXOrDefault with a fixed default, which in turn asks the
 * editor. Every call goes through editor?.run, so until getEditor or instance has run, setters do
 * nothing and getters return null, false, zero or an empty string.
 */
package com.melrilia.livo.lib.utils.storage

import android.os.Parcelable
import kotlin.LazyThreadSafetyMode

class SharedPrefHelper private constructor() {

    companion object {
        /**
         * Shared by every caller and null until getEditor first runs; the instance methods read
         * this field directly rather than calling getEditor.
         */
        private var editor: BaseEditor? = null

        // Creating the shared instance also makes sure the editor exists
        @JvmStatic
        val instance: SharedPrefHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // getEditor runs before the constructor, so any method reached through instance finds
            // a non-null editor.
            getEditor()
            SharedPrefHelper()
        }

        @JvmStatic
        fun getEditor(): BaseEditor {
            if (editor == null) {
                // Made only once; later calls return this same editor.
                editor = BaseEditor("kachi_settings", 2)
            }
            return editor as BaseEditor
        }
    }

    ///string set
    fun getStringSet(key: String): Set<String>? {
        return getStringSetOrDefault(key)
    }

    fun getStringSetOrDefault(key: String, defValue: Set<String>? = null): Set<String>? {
        // The return inside run leaves the method, so the trailing null is reached only when
        // editor is null, and then defValue is ignored.
        editor?.run {
            return getStringSet(key, defValue)
        }
        return null
    }
    fun setStringSet(key: String, value: Set<String>?) {
        editor?.run {
            putStringSet(key, value)
        }
    }

    ///basic data type
    fun setBoolean(key: String, value: Boolean) {
        editor?.run {
            putBoolean(key, value)
        }
    }
    fun setDouble(key: String, value: Double) {
        editor?.run {
            putDouble(key, value)
        }
    }
    fun setString(key: String, value: String?) {
        editor?.run {
            putString(key, value)
        }
    }
    fun setFloat(key: String, value: Float) {
        editor?.run {
            putFloat(key, value)
        }
    }
    fun setInt(key: String, value: Int) {
        editor?.run {
            putInt(key, value)
        }
    }
    fun setLong(key: String, value: Long) {
        editor?.run {
            putLong(key, value)
        }
    }
    fun setParcelable(key: String, value: Parcelable) {
        editor?.run {
            putParcelable(key, value)
        }
    }

    fun remove(key: String) {
        editor?.run {
            remove(key)
        }
    }
    /**
     * With no editor, this reports every key as absent.
     */
    fun contains(key: String): Boolean {
        return editor?.contains(key) ?: false
    }

    fun getBoolean(key: String): Boolean {
        return getBooleanOrDefault(key)
    }
    fun getBooleanOrDefault(key: String, defValue: Boolean = false): Boolean {
        // A null editor gives false, not defValue: getBooleanOrDefault(k, true) before setup
        // returns false.
        return editor?.run {
            getBoolean(key, defValue)
        } ?: false

    }

    fun getDouble(key: String): Double {
        return getDoubleOrDefault(key)
    }

    fun getDoubleOrDefault(key: String, defValue: Double = 0.0): Double {
        return editor?.run {
            getDouble(key, defValue)
        } ?: 0.0
    }

    fun getFloat(key: String): Float {
        return getFloatOrDefault(key)
    }

    fun getFloatOrDefault(key: String, defValue: Float = 0f): Float {
        return editor?.run {
            getFloat(key, defValue)
        } ?: 0f
    }

    fun getInt(key: String): Int {
        return getIntOrDefault(key)
    }

    fun getIntOrDefault(key: String, defValue: Int = 0): Int {
        return editor?.run {
            getInt(key, defValue)
        } ?: 0
    }

    fun getLong(key: String): Long {
        return getLongOrDefault(key)
    }

    fun getLongOrDefault(key: String, defValue: Long = 0L): Long {
        return editor?.run {
            getLong(key, defValue)
        } ?: 0L
    }

    fun <T : Parcelable> getParcelable(key: String, cls: Class<T>): T? {
        return getParcelableOrDefault(key, cls, null)
    }
    fun <T : Parcelable> getParcelableOrDefault(key: String, cls: Class<T>, defaultValue: T? = null): T? {
        // Unlike the number getters, a null editor yields null here rather than defaultValue.
        return editor?.run {
            getParcelable(key, cls, defaultValue)
        }
    }


    fun getString(key: String): String {
        return getStringOrDefault(key)
    }

    /**
     * The result is never null: a null returned by the editor and a missing editor both become an
     * empty string.
     */
    fun getStringOrDefault(key: String, defValue: String? = ""): String {
        return editor?.run {
            getString(key, defValue) ?: ""
        } ?: ""
    }
}
