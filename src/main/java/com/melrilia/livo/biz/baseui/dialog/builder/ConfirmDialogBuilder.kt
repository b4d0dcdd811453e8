/*
 * Collects the settings of a ConfirmDialog and applies them when build runs. Setters only store a
 * value and return the builder for chaining. build needs a non-null context; it creates a new
 * ConfirmDialog and copies onto it the title, content, both button texts, the confirm listener,
 * the lifecycle listeners and the two cancel flags. show is build plus dialog.show(). With no
 * context, build and show return null.
 */
package com.melrilia.livo.biz.baseui.dialog.builder

import android.content.Context
import android.content.DialogInterface
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.dialog.ConfirmDialog
import com.melrilia.livo.biz.baseui.dialog.ConfirmDialogListener
import com.melrilia.livo.biz.baseui.dialog.CustomBaseDialog

class ConfirmDialogBuilder private constructor(context: Context?){
    /**
     * Both button texts default to string resources read through StringUtils when the builder is
     * constructed. setSureText and setCancelText replace them, and a null text is passed to the
     * dialog unchanged.
     */
    private var sureText:String? = StringUtils.getStringRes(R.string.aA)
    private var cancelText:String? = StringUtils.getStringRes(R.string.Wz)
    private var context:Context?=context
    private var title:String?=null
    private var content:String?=null
    private var listener: ConfirmDialogListener?=null
    private var cancelListener: DialogInterface.OnCancelListener?=null
    private var dismissListener:DialogInterface.OnDismissListener?=null
    private var backPressedListener: CustomBaseDialog.OnBackPressedListener? =null
    private var attachListener: CustomBaseDialog.AttachListener?= null
    private var showListener:DialogInterface.OnShowListener?=null
    /**
     * Both cancel flags default to true and are always applied in build, so a dialog is cancelable
     * unless the caller turns them off.
     */
    private var cancelable = true
    private var canceledOnTouchOutside = true

    companion object {

        @JvmStatic
        fun create(context: Context?): ConfirmDialogBuilder {
            return ConfirmDialogBuilder(context)
        }
    }

    fun show():ConfirmDialog?{
        // If build returns null there is no dialog to show, so null is returned.
        val dialog = build() ?:return null
        dialog.show()
        return dialog
    }

    fun build():ConfirmDialog?{

        // The context can be replaced or cleared through setContext before this point; a null
        // context ends the build here.
        val contextEntity = context ?: return null

        val dialog = ConfirmDialog(contextEntity)
        dialog.setTitleText(title)
        dialog.setContentText(content)
        // sureText fills the right button and cancelText the left one.
        dialog.setRightText(sureText)
        dialog.setLeftText(cancelText)
        dialog.setConfirmListener(listener)
        dialog.setOnDismissListener(dismissListener)
        dialog.setOnCancelListener(cancelListener)
        dialog.setAttachListener(attachListener)
        dialog.setOnBackPressedListener(backPressedListener)
        dialog.setOnShowListener(showListener)
        // Flags are copied on every build call, so one builder can produce several dialogs with
        // the same settings.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)

        return dialog
    }

    /**
     * Unlike the other listener setters, this one takes a non-null AttachListener, so it cannot
     * clear a listener set earlier.
     */
    fun setAttachListener(attachListener: CustomBaseDialog.AttachListener): ConfirmDialogBuilder {
        this.attachListener = attachListener
        return this
    }

    fun setCancelText(cancelText: String?): ConfirmDialogBuilder {
        this.cancelText = cancelText
        return this
    }

    fun setCancelable(cancelable: Boolean): ConfirmDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): ConfirmDialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun setContent(content: String?): ConfirmDialogBuilder {
        this.content = content
        return this
    }

    fun setContext(context: Context?): ConfirmDialogBuilder {
        this.context = context
        return this
    }

    fun setListener(listener: ConfirmDialogListener?): ConfirmDialogBuilder {
        this.listener = listener
        return this
    }

    fun setOnBackPressedListener(onBackPressedListener: CustomBaseDialog.OnBackPressedListener?): ConfirmDialogBuilder {
        this.backPressedListener = onBackPressedListener
        return this
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): ConfirmDialogBuilder {
        this.cancelListener = onCancelListener
        return this
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): ConfirmDialogBuilder {
        this.dismissListener = onDismissListener
        return this
    }

    fun setOnShowListener(onShowListener: DialogInterface.OnShowListener?): ConfirmDialogBuilder {
        this.showListener = onShowListener
        return this
    }

    fun setSureText(sureText: String?): ConfirmDialogBuilder {
        this.sureText = sureText
        return this
    }

    fun setTitle(title: String?): ConfirmDialogBuilder {
        this.title = title
        return this
    }


}
