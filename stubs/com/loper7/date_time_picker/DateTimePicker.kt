// Stand-in for DateTimePicker (not served here): one NumberPicker per displayed column (year, month, day, hour, minute, second), each limited so the picked time stays between the minimum and the maximum, reporting the picked time in milliseconds.
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.loper7.date_time_picker.number_picker.NumberPicker
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Keeps one timestamp, clamps it into [min, max] on every change, and derives each column's range
 * from it: a column is bounded by the min or max date only while every earlier column equals that
 * bound, otherwise by the calendar's own range for that field. A picked value is turned back into
 * a timestamp, with the day capped at the month's length, then refreshed and passed to the
 * listener.
 */
class DateTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val calendarFields = intArrayOf(
        Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND
    )
    private val pickers = Array(calendarFields.size) { NumberPicker(context) }
    private var displayType = intArrayOf(
        DateTimeConfig.YEAR, DateTimeConfig.MONTH, DateTimeConfig.DAY,
        DateTimeConfig.HOUR, DateTimeConfig.MIN, DateTimeConfig.SECOND
    )
    private var global = 0
    private var minMillisecond = 0L
    private var maxMillisecond = GregorianCalendar(2100, Calendar.DECEMBER, 31).timeInMillis
    private var millisecond = System.currentTimeMillis()
    private var callback: ((Long) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        pickers.forEach { it.setOnValueChangedListener { _, _, _ -> onPicked() } }
        showColumns()
        refresh()
    }

    fun setDisplayType(types: IntArray) {
        displayType = types
        showColumns()
    }

    fun setGlobal(global: Int) {
        this.global = global
        refresh()
    }

    fun setWrapSelectorWheel(wrap: Boolean) {
        pickers.forEach { it.wrapSelectorWheel = wrap }
    }

    fun setMinMillisecond(millisecond: Long) {
        minMillisecond = millisecond
        refresh()
    }

    fun setMaxMillisecond(millisecond: Long) {
        maxMillisecond = millisecond
        refresh()
    }

    fun setDefaultMillisecond(millisecond: Long) {
        this.millisecond = millisecond
        refresh()
    }

    fun setOnDateTimeChangedListener(callback: ((Long) -> Unit)?) {
        this.callback = callback
    }

    private fun showColumns() {
        removeAllViews()
        displayType.forEach { addView(pickers[it], LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    private fun calendar(millisecond: Long) = Calendar.getInstance().apply { timeInMillis = millisecond }

    /** Months are shown 1-based. */
    private fun offset(column: Int) = if (column == DateTimeConfig.MONTH) 1 else 0

    private fun onPicked() {
        val picked = calendar(millisecond)
        picked.set(Calendar.DAY_OF_MONTH, 1)
        for (column in calendarFields.indices) {
            if (column != DateTimeConfig.DAY) picked.set(calendarFields[column], pickers[column].value - offset(column))
        }
        picked.set(
            Calendar.DAY_OF_MONTH,
            minOf(pickers[DateTimeConfig.DAY].value, picked.getActualMaximum(Calendar.DAY_OF_MONTH))
        )
        millisecond = picked.timeInMillis
        refresh()
        callback?.invoke(millisecond)
    }

    private fun refresh() {
        millisecond = millisecond.coerceIn(minMillisecond, maxOf(minMillisecond, maxMillisecond))
        val now = calendar(millisecond)
        val min = calendar(minMillisecond)
        val max = calendar(maxMillisecond)
        var atMin = true
        var atMax = true
        for (column in calendarFields.indices) {
            val field = calendarFields[column]
            val picker = pickers[column]
            picker.minValue = (if (atMin) min.get(field) else now.getActualMinimum(field)) + offset(column)
            picker.maxValue = (if (atMax) max.get(field) else now.getActualMaximum(field)) + offset(column)
            picker.value = now.get(field) + offset(column)
            atMin = atMin && now.get(field) == min.get(field)
            atMax = atMax && now.get(field) == max.get(field)
        }
        val monthFormatter = DateTimeConfig.globalMonthFormatter
        pickers[DateTimeConfig.MONTH].setFormatter(
            if (global == DateTimeConfig.GLOBAL_CHINA) null
            else android.widget.NumberPicker.Formatter { monthFormatter.format(it) }
        )
    }
}
