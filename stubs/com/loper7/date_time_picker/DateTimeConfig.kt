// Stand-in for DateTimePicker (not served here): the column types and the month formatter that every picker shares.
package com.loper7.date_time_picker

import com.loper7.date_time_picker.number_picker.NumberPicker
import java.text.DateFormatSymbols

object DateTimeConfig {
    const val YEAR = 0
    const val MONTH = 1
    const val DAY = 2
    const val HOUR = 3
    const val MIN = 4
    const val SECOND = 5

    /** Global mode that shows months as plain numbers; the others use [globalMonthFormatter]. */
    const val GLOBAL_CHINA = 1

    var globalMonthFormatter: NumberPicker.Formatter =
        NumberPicker.Formatter { month -> DateFormatSymbols().shortMonths[month - 1] }
}
