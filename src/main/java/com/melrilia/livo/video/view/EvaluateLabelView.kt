/*
 * Shows one evaluation label, an icon and text on a background, inflated into this RelativeLayout
 * and filled from iconResource and item at construction. The setters change the background, text
 * colour or icon on the binding directly; render reapplies the stored values and resets the
 * background.
 */
package com.melrilia.livo.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.melrilia.livo.R
import com.melrilia.livo.databinding.ItemEvaluateLabelBinding
import com.melrilia.livo.lib.utils.HLog

@SuppressLint("ViewConstructor")
class EvaluateLabelView(context: Context?, var iconResource: Int, var item: String) : RelativeLayout(context) {
    private val binding = ItemEvaluateLabelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        render()
    }

    fun render() {
        // Failures while applying resources are logged and not rethrown.
        try {
            binding.iconIV.setImageResource(iconResource)
            binding.container.setBackgroundResource(R.drawable.bg_call_evaluate_icon)
            binding.labelTV.text = item
        } catch (e: Exception) {
            HLog.i("EvaluateLabelView", e.toString())
        }
    }

    fun setLabelBackgroundResource(resource: Int) {
        binding.container.setBackgroundResource(resource)
    }

    fun setLabelColor(color: Int) {
        binding.labelTV.setTextColor(color)
    }

    fun setLabelIconResource(resource: Int) {
        binding.iconIV.setImageResource(resource)
    }
}
