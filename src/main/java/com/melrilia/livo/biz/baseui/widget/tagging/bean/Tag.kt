package com.melrilia.livo.biz.baseui.widget.tagging.bean

/**
 * One tag of an UnsetTagView: its text, whether it is selected, whether it is the "add" item, its
 * index in the view and whatever the caller hangs on it.
 */
open class Tag(var label: String?) {
    var selected = false
    var add = false
    var position = 0
    var extra: Any? = null
}
