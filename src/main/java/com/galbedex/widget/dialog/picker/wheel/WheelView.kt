package com.galbedex.widget.dialog.picker.wheel

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A column of the date picker layout (DialogDatePickerBinding). Nothing in the code fills or reads
 * a column, so it holds no items: it is the view that takes the column's place.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
