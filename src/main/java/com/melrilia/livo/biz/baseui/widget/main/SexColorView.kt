/*
 * A badge that shows an age label next to a sex icon. It is inflated into itself when it is
 * constructed. Both setSex overloads set the age text color and the icon as a matched male or
 * female pair. One takes the sealed Sex type and the other a string code. All view access goes
 * through the binding with null-safe calls.
 */
package com.melrilia.livo.biz.baseui.widget.main

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.BizSexColorViewBinding

class SexColorView : ConstraintLayout {
    /**
     * Both cases are singleton objects, so the == checks in setSex compare identity.
     */
    sealed class Sex {
        object Male : Sex()
        object Female : Sex()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflateBinding(context)
    }

    private var binding: BizSexColorViewBinding? = null

    private fun inflateBinding(context: Context) {
        binding = BizSexColorViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setAge(age: String) {
        binding?.tvAge?.text = age
    }

    fun setAgeVisible(visible: Boolean) {
        binding?.tvAge?.setViewVisible(visible)
    }

    /**
     * Sex has only these two subclasses, so every value matches one of the branches.
     */
    fun setSex(sex: Sex) {
        if (sex == Sex.Male) {
            binding?.tvAge?.setTextColor(Color.parseColor("#FF3BBCFF"))
            binding?.ivSex?.setImageResource(R.drawable.icon_color_sex_male)
        } else if (sex == Sex.Female) {
            binding?.tvAge?.setTextColor(Color.parseColor("#FFFF5BDB"))
            binding?.ivSex?.setImageResource(R.drawable.icon_color_sex_female)
        }
    }

    /**
     * Male styling is used only for exactly "M", compared case-sensitively. Anything else, such as
     * "m", "F" or "", gets female styling.
     */
    fun setSex(gender: String) {
        if (TextUtils.equals("M", gender)) {
            binding?.tvAge?.setTextColor(Color.parseColor("#FF3BBCFF"))
            binding?.ivSex?.setImageResource(R.drawable.icon_color_sex_male)
        } else {
            binding?.tvAge?.setTextColor(Color.parseColor("#FFFF5BDB"))
            binding?.ivSex?.setImageResource(R.drawable.icon_color_sex_female)
        }
    }
}
