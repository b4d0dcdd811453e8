/*
 * Turns counts and millisecond timestamps into short display strings. Counts are scaled to plain,
 * thousands or millions form. Timestamp ages are bucketed into minutes, hours or days and filled
 * into string resources bv, fv or ev, taken from BaseApplication.instance or a caller's Context.
 */
package com.melrilia.livo.biz.base.utils

import android.annotation.SuppressLint
import android.content.Context
import com.melrilia.livo.biz.base.R
import com.melrilia.livo.biz.base.app.BaseApplication
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 格式化数量
 */
fun Long.formatLongCount(): String {
    // The bucket picks the suffix and the value keeps one decimal: 1500 gives "1.5k", 2500000
    // gives "2.5m", and 999999 rounds to "1000.0k".
    return when (this) {
        in 0..999 -> "$this"
        in 1000..999999 -> String.format("%.1fk", this / 1000.0f)
        else -> String.format("%.1fm", this / 1000000.0f)
    }
}

/**
 * 格式化数量
 */
fun Int.formatCount(): String {
    return this.toLong().formatLongCount()
}

fun Double.formatDecimal() = DecimalFormat().format(this)

@SuppressLint("StringFormatMatches")
fun Long.formatTimeAgo(currentMillis: Long? = null): String {
    val cur = currentMillis ?: System.currentTimeMillis()
    // Age in whole seconds. A timestamp later than cur gives a negative age, which matches no
    // range and takes the date branch.
    val time = (cur - this) / 1000
    // Ages under a minute still pass 1. For example, 125 s passes 2 to bv and 7200 s passes 2 to
    // fv. From 604800 s on, the receiver's date as yyyy.MM.dd is used.
    return when (time) {
        in 0..59 -> String.format(BaseApplication.instance.getString(R.string.bv), 1)
        in 60..3599 -> String.format(BaseApplication.instance.getString(R.string.bv), time / 60)
        in 3600..86399 -> String.format(BaseApplication.instance.getString(R.string.fv), time / 60 / 60)
        in 86400..604799 -> String.format(BaseApplication.instance.getString(R.string.ev), (time / 60 / 60 / 24))
        else -> String.format(toDateString("yyyy.MM.dd"), Date(this))
    }
}

@SuppressLint("StringFormatMatches")
fun Long.formatTimeAgoInContext(context: Context, currentMillis: Long? = null): String {
    val cur = currentMillis ?: System.currentTimeMillis()
    val time = (cur - this) / 1000
    return when (time) {
        in 0..59 -> String.format(context.getString(R.string.bv), 1)
        in 60..3599 -> String.format(context.getString(R.string.bv), time / 60)
        in 3600..86399 -> String.format(context.getString(R.string.fv), time / 60 / 60)
        in 86400..604799 -> String.format(context.getString(R.string.ev), (time / 60 / 60 / 24))
        else -> String.format(toDateString("yyyy.MM.dd"), Date(this))
    }
}

@SuppressLint("StringFormatMatches")
fun Long.formatElapsed(): String {
    // The receiver is already a duration in seconds and has no date fallback, so 90000 passes 1
    // day to ev.
    val time = this
    return when (time) {
        in 0..59 -> String.format(BaseApplication.instance.getString(R.string.bv), 1)
        in 60..3599 -> String.format(BaseApplication.instance.getString(R.string.bv), time / 60)
        in 3600..86399 -> String.format(BaseApplication.instance.getString(R.string.fv), time / 60 / 60)
        else -> String.format(BaseApplication.instance.getString(R.string.ev), (time / 60 / 60 / 24))
    }
}

/**
 * 这一毫秒数转指定格式的日期
 * @param strFormat String
 * @return String
 */
fun Long.toDateString(strFormat: String) = SimpleDateFormat(strFormat).format(Date(this))
