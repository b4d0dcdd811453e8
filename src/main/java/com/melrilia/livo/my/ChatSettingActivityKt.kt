/*
 * Shows a dialog explaining diamond pricing, built from string resources and tagged with the expo
 * type alter_price_update.
 */
package com.melrilia.livo.my

import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.SocketDiamondsDesc
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.baseui.dialog.DiamondsDescDialog

fun showDiamondsDesc(context: FragmentActivity) {
    val socketDiamondsDesc = SocketDiamondsDesc().apply {
        title = StringUtils.getStringRes(R.string.Ke)
        // Content is two paragraphs, each indented by four spaces and split by a newline.
        content =
            "    " + StringUtils.getStringRes(R.string.Ne) + "\n" + "    " + StringUtils.getStringRes(
                R.string.Oe
            )
        expoType = "alter_price_update"
        btnText = StringUtils.getStringRes(R.string.Le)
    }
    DiamondsDescDialog().run {
        desc = socketDiamondsDesc
        // Shown under the tag DiamondsDescDialog.
        showDialogSafely(context.supportFragmentManager, "DiamondsDescDialog")
    }
}
