/*
 * Collects settings for a BottomShowDialogHolder and applies them in one pass when build is
 * called. Each setter stores a value on the builder and returns the builder so calls can be
 * chained; nothing reaches a dialog until build or show runs. build creates a new holder from the
 * stored context and copies every stored field onto it, and show is build followed by
 * holder.show(). Without a context both return null and nothing is shown.
 */
package com.melrilia.livo.biz.baseui.dialog.builder

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogHolder
import com.melrilia.livo.biz.baseui.dialog.CustomBaseDialog

/**
 * The constructor is private; instances come from create.
 */
class BottomShowDialogBuilder private constructor(context: Context?){
    private var context:Context?=context
    /**
     * Height handed to the holder; defaults to WRAP_CONTENT unless setHeight overrides it.
     */
    private var height:Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var cancelListener: DialogInterface.OnCancelListener?=null
    private var dismissListener:DialogInterface.OnDismissListener?=null
    private var backPressedListener: CustomBaseDialog.OnBackPressedListener? =null
    private var attachListener: CustomBaseDialog.AttachListener?= null
    private var showListener:DialogInterface.OnShowListener?=null
    private var cancelable = true
    private var canceledOnTouchOutside = true
    private var customView: View? = null

    companion object {

        @JvmStatic
        fun create(context: Context?): BottomShowDialogBuilder {
            return BottomShowDialogBuilder(context)
        }
    }

    fun show(): BottomShowDialogHolder? {
        // A null context makes build return null, so show returns null without displaying
        // anything.
        val holder = build() ?: return null
        holder.show()
        return holder
    }

    fun build(): BottomShowDialogHolder? {

        // Context is the only required value; every other field has a default or may stay null.
        val contextEntity = context ?: return null

        // Each call makes a fresh holder, so calling build twice yields two separate dialogs
        // configured from the same stored values.
        val dialog = BottomShowDialogHolder(contextEntity)
        dialog.setCustomView(customView)
        dialog.setHeight(height)
        dialog.setOnDismissListener(dismissListener)
        dialog.setOnCancelListener(cancelListener)
        dialog.setAttachListener(attachListener)
        dialog.setOnShowListener(showListener)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.setOnBackPressedListener(backPressedListener)

        return dialog
    }

    fun setAttachListener(attachListener: CustomBaseDialog.AttachListener): BottomShowDialogBuilder {
        this.attachListener = attachListener
        return this
    }

    fun setCancelable(cancelable: Boolean): BottomShowDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): BottomShowDialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun setCustomView(customView: View?): BottomShowDialogBuilder {
        this.customView = customView
        return this
    }

    /**
     * Replaces the constructor's context; passing null makes later build and show calls return
     * null.
     */
    fun setContext(context: Context?): BottomShowDialogBuilder {
        this.context = context
        return this
    }

    fun setHeight(height: Int): BottomShowDialogBuilder {
        this.height = height
        return this
    }

    fun setOnBackPressedListener(onBackPressedListener: CustomBaseDialog.OnBackPressedListener?): BottomShowDialogBuilder {
        this.backPressedListener = onBackPressedListener
        return this
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): BottomShowDialogBuilder {
        this.cancelListener = onCancelListener
        return this
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): BottomShowDialogBuilder {
        this.dismissListener = onDismissListener
        return this
    }

    fun setOnShowListener(onShowListener: DialogInterface.OnShowListener?): BottomShowDialogBuilder {
        this.showListener = onShowListener
        return this
    }


}
