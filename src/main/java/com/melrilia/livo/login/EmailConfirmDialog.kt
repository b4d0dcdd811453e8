/*
 * Shows a centered dialog from layout V4 whose two views QR and Lp each just close it when
 * clicked; nothing is reported back.
 */
package com.melrilia.livo.login

import android.content.Context
import android.view.View
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.dialog.CenterShowDialog

class EmailConfirmDialog(context: Context) : CenterShowDialog(context) {
    override fun getLayoutId(): Int = R.layout.V4

    override fun initViews() {
        findViewById<View>(R.id.QR)?.apply {
            setOnClickListener { dismiss() }
        }
        findViewById<View>(R.id.Lp)?.apply {
            setOnClickListener { dismiss() }
        }
    }

}
