/*
 * A compound view that shows a sex icon and an age label over a tinted background, inflated from
 * BizSexViewBinding in the constructor. setSex (taking a Sex value or a gender string) and
 * applySex each restyle the same three child views for male or female. setAge and setAgeVisible
 * touch only the age text. Every method returns quietly if the binding is null.
 */
package com.melrilia.livo.biz.baseui.widget.main

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.BizSexViewBinding

class SexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set once by initBinding during construction, with the inflated layout attached to this view.
     */
    private var binding: BizSexViewBinding? = null

    init {
        initBinding(context)
    }

    sealed class Sex {
        object Male : Sex()
        object Female : Sex()
    }

    /**
     * Applies the first styling set: a fixed background drawable, icon and hard-coded age text
     * colour for each sex.
     */
    fun setSex(sex: Sex) {
        val binding = binding ?: return
        when (sex) {
            Sex.Male -> {
                binding.vSex.setBackgroundResource(R.drawable.round8_2613c1fe)
                binding.ivSex.setImageResource(R.drawable.icon_sex_male)
                binding.tvAge.setTextColor(Color.parseColor("#FF13C1FE"))
            }

            Sex.Female -> {
                binding.vSex.setBackgroundResource(R.drawable.round8_26fb57fd)
                binding.ivSex.setImageResource(R.drawable.icon_sex_female)
                binding.tvAge.setTextColor(Color.parseColor("#FFFB57FD"))
            }
        }
    }

    /**
     * Only the exact string "M" maps to Male; any other value, such as lowercase "m", falls
     * through to Female.
     */
    fun setSex(gender: String) {
        if (TextUtils.equals("M", gender)) setSex(Sex.Male)
        else setSex(Sex.Female)
    }

    private fun initBinding(context: Context) {
        binding = BizSexViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setAge(age: String) {
        binding?.apply { tvAge.text = age }
    }

    fun setAgeVisible(visible: Boolean) {
        binding?.apply { tvAge.setViewVisible(visible) }
    }

    /**
     * Alternative styling with the "_new" icons and age colours taken from resources. Both
     * backgrounds default to the same drawable, so callers pass maleBg or femaleBg to tell the
     * sexes apart. Any sex other than Male is styled as female.
     */
    fun applySex(
        sex: SexView.Sex,
        maleBg: Int = R.drawable.round8_bfffffff,
        femaleBg: Int = R.drawable.round8_bfffffff
    ) {
        val binding = binding ?: return
        // The view's context is needed for the ContextCompat.getColor lookups below.
        val context = context
        if (sex == SexView.Sex.Male) {
            binding.vSex.setBackgroundResource(maleBg)
            binding.ivSex.setImageResource(R.drawable.icon_sex_male_new)
            binding.tvAge.setTextColor(ContextCompat.getColor(context, R.color.w3))
        } else {
            binding.vSex.setBackgroundResource(femaleBg)
            binding.ivSex.setImageResource(R.drawable.icon_sex_female_new)
            binding.tvAge.setTextColor(ContextCompat.getColor(context, R.color.t8))
        }
    }

}
