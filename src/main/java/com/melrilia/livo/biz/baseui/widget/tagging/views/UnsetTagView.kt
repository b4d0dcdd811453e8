package com.melrilia.livo.biz.baseui.widget.tagging.views

import android.content.Context
import android.util.AttributeSet
import com.melrilia.livo.biz.baseui.views.flow.FlowLayout
import com.melrilia.livo.biz.baseui.widget.tagging.bean.Tag

/**
 * 可选标签组：每个标签一个 UnsetTagItemView，点击切换选中并通知监听
 */
class UnsetTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FlowLayout(context, attrs) {

    interface OnItemSelectedListener {
        /**
         * [tag] was just selected or deselected; [position] is its child index.
         */
        fun itemSelected(tag: Tag?, position: Int)

        /**
         * The "add" item was clicked.
         */
        fun addItemClicked() {
        }
    }

    private var listener: OnItemSelectedListener? = null

    fun setOnSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
        for (i in 0 until childCount) {
            (getChildAt(i) as? UnsetTagItemView)?.setOnSelectedListener(listener)
        }
    }

    /**
     * Replaces the shown tags; each tag's position becomes its index here.
     */
    fun setTags(tags: List<Tag>) {
        removeAllViews()
        tags.forEachIndexed { index, tag ->
            tag.position = index
            val item = UnsetTagItemView(context)
            item.setOnSelectedListener(listener)
            item.setValue(tag)
            item.isSelected = tag.selected
            addView(item)
        }
    }
}
