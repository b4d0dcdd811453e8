/*
 * A selectable layout that inflates a check image and swaps its drawable between a selected and an
 * unselected icon whenever the selection or the icon pair changes.
 */
package com.galbedex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.galbedex.R
import com.galbedex.databinding.MedialLayoutCheckBinding

class SelectedView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private var selectedIcon = R.drawable.media_icon_select_original_check
    private var unselectedIcon = R.drawable.media_icon_select_original_uncheck
    private var text: String? = null
    private var binding: MedialLayoutCheckBinding? = null

    /**
     * Property initializers run before the constructor bodies, so the default icons are already
     * set when this applies them.
     */
    fun initView(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        binding = MedialLayoutCheckBinding.inflate(inflater, this, true)
        setIcons(selectedIcon, unselectedIcon)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // binding is null until initView inflates it, so earlier calls only update the selection
        // state.
        if (binding == null) return
        binding!!.layoutCheck.setImageResource(if (selected) selectedIcon else unselectedIcon)
    }

    fun setText(text: String?) {
        this.text = text
        postInvalidate()
    }

    fun getText(): String? {
        return this.text
    }

    /**
     * The shown icon follows the current isSelected, so the change is visible at once.
     */
    fun setIcons(selected: Int, unselected: Int) {
        this.selectedIcon = selected
        this.unselectedIcon = unselected
        if (binding == null) return
        binding!!.layoutCheck.setImageResource(if (isSelected) selected else unselected)
    }
}
