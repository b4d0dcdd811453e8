/*
 * A single tag chip whose TextView is looked up after the layout inflates and is then filled by
 * setValue from a Tag. Selection is kept in both the TextView's selected flag and the Tag's
 * selected field. Clicks are reported through an UnsetTagView.OnItemSelectedListener. A tag
 * flagged add acts as an add button rather than a toggle.
 */
package com.melrilia.livo.biz.baseui.widget.tagging.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.widget.tagging.bean.Tag

class UnsetTagItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr) {
    var onItemSelectedListener: UnsetTagView.OnItemSelectedListener? = null

    @JvmField
    var textView: TextView? = null

    /**
     * getTag is overridden to return this Tag rather than the framework's view tag.
     */
    private var tag: Tag? = null

    override fun getLayoutId(): Int {
        return R.layout.w4
    }

    override fun onLayoutInflated() {
        textView = findViewById(R.id.Oe)
    }

    fun setOnSelectedListener(itemSelectedListener: UnsetTagView.OnItemSelectedListener?) {
        this.onItemSelectedListener = itemSelectedListener
    }

    /**
     * Reads the TextView, so it returns false until onLayoutInflated has found it.
     */
    override fun isSelected(): Boolean {
        return textView?.isSelected == true
    }

    override fun setSelected(isChecked: Boolean) {
        tag?.selected = isChecked
        textView?.isSelected = isChecked
    }

    override fun getTag(): Tag? {
        return tag
    }

    /**
     * Must run after onLayoutInflated; before that, textView is null and only the Tag is stored.
     */
    fun setValue(item: Tag?) {
        this.tag = item
        textView?.text = item?.label
        if (tag?.add == true) {
            textView?.setBackgroundResource(R.drawable.tag_item_edit_bg_selector)
            textView?.setTextColor(0xFF999999.toInt())
        } else textView?.setBackgroundResource(R.drawable.tag_item_bg)
        textView?.setOnClickListener { v: View ->
            if (tag?.add == true) {
                onItemSelectedListener?.addItemClicked()
            } else {
                // Toggles the view's flag and copies it into the Tag. The listener gets position 0
                // when there is no Tag.
                v.isSelected = !v.isSelected
                this@UnsetTagItemView.tag?.selected = v.isSelected
                onItemSelectedListener?.itemSelected(this@UnsetTagItemView.tag, this@UnsetTagItemView.tag?.position ?: 0)
            }
        }

    }
}
