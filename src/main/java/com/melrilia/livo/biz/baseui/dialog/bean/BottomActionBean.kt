/*
 * Mutable holder for text, resId (0) and position (-1 by default).
 */
package com.melrilia.livo.biz.baseui.dialog.bean

class BottomActionBean{
    var text:String? = ""
    var resId = 0
    var position = -1
}
