/*
 * A centered dialog with a title, a message, and left and right buttons. initViews runs from
 * CenterShowDialog's constructor, looks up the four views and registers this dialog as the
 * buttons' click listener. onClick reports a left tap as onCancel and a right tap as onConfirm and
 * dismisses in both cases. The text setters store the value and write it to the view when the view
 * reference is set; the title and message are hidden for null or empty text.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.R

class ConfirmDialog(context: Context) : CenterShowDialog(context) {

    private var titleText: String? = ""
    private var contentText: String? = ""
    private var leftText: String? = StringUtils.getStringRes(R.string.Wz)
    private var rightText: String? = StringUtils.getStringRes(R.string.aA)
    var titleView: TextView? = null
    var contentView: TextView? = null
    var leftButton: TextView? = null
    var rightButton: TextView? = null

    private var confirmListener: ConfirmDialogListener? = null

    fun setContentText(contentText: String?) {
        this.contentText = contentText
        contentView?.text = contentText
        contentView?.visibility = if (TextUtils.isEmpty(contentText)) View.GONE else View.VISIBLE
    }

    fun setTitleText(titleText: String?) {
        this.titleText = titleText
        titleView?.text = titleText
        titleView?.visibility = if (TextUtils.isEmpty(titleText)) View.GONE else View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.c1
    }

    override fun initViews() {
        titleView = findViewById(R.id.Pe)
        contentView = findViewById(R.id.ke)
        leftButton = findViewById(R.id.Y1)
        rightButton = findViewById(R.id.a2)
        leftButton?.setOnClickListener(this)
        rightButton?.setOnClickListener(this)
    }

    fun setRightText(rightText: String?) {
        this.rightText = rightText
        rightButton?.setText(rightText)
    }

    fun setLeftText(leftText: String?) {
        this.leftText = leftText
        leftButton?.setText(leftText)
    }

    fun setConfirmListener(confirmListener: ConfirmDialogListener?) {
        this.confirmListener = confirmListener
    }

    fun getConfirmListener(): ConfirmDialogListener? {
        return confirmListener
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view returns after super.onClick, and any id other than the two buttons is
        // ignored.
        var id = v?.id ?: return
        if (id == R.id.Y1) {
            // The listener runs before dismiss, so it sees the dialog still showing.
            confirmListener?.onCancel(this)
            dismiss()
        } else if (id == R.id.a2) {
            confirmListener?.onConfirm(this)
            dismiss()
        }
    }
}
