package com.melrilia.livo.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows a user's nice number (beautyNo) in place of the plain id.
 */
class NiceNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setNiceNumber(number: String?) {
        text = number.orEmpty()
    }
}
