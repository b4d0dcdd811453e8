/*
 * Collects the settings of a TipDialog and applies them when build runs. Setters only store values
 * and return the builder for chaining. build needs a non-null context; it creates a new TipDialog,
 * chooses between plain and spannable content, and copies texts, button styles, listeners and
 * flags onto it. show is build plus dialog.show(), and both return null when no context is set.
 */
package com.melrilia.livo.biz.baseui.dialog.builder

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.dialog.CustomBaseDialog
import com.melrilia.livo.biz.baseui.dialog.TipDialog
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener

class TipDialogBuilder private constructor(context: Context?){
    /**
     * Button texts default to string resources read through StringUtils when the builder is
     * constructed.
     */
    private var sureText:String? = StringUtils.getStringRes(R.string.aA)
    private var cancelText:String? = StringUtils.getStringRes(R.string.Wz)
    private var context:Context?=context
    private var title:String?=null
    /**
     * Stays null unless setIconRes is called; a null value is still passed to the dialog's
     * setIconRes.
     */
    private var iconRes:Int?=null
    private var content:String?=null
    private var spannableContent:SpannableString?=null

    /**
     * Set together by setStyle and applied to the dialog's negative button.
     */
    @DrawableRes private var backgroundRes:Int? = null
    @ColorInt private var textColor:Int? = null

    /**
     * Set together by setButtonStyle and applied to the dialog's positive button.
     */
    @DrawableRes private var buttonBackgroundRes:Int? = null
    @ColorInt private var buttonTextColor:Int? = null

    private var listener: TipDialogListener?=null
    private var cancelListener: DialogInterface.OnCancelListener?=null
    private var dismissListener:DialogInterface.OnDismissListener?=null
    private var backPressedListener: CustomBaseDialog.OnBackPressedListener? =null
    private var attachListener: CustomBaseDialog.AttachListener?= null
    private var showListener:DialogInterface.OnShowListener?=null

    /**
     * Controls whether the dialog's positive button is visible; true by default.
     */
    private var showCancelBtn = true
    private var cancelable = true
    private var canceledOnTouchOutside = true
    /**
     * Passed to TipDialog.setAutoDismiss; defaults to true.
     */
    private var autoDismiss = true

    companion object {

        @JvmStatic
        fun create(context: Context?): TipDialogBuilder{
            return TipDialogBuilder(context)
        }
    }

    fun show():TipDialog?{
        // No context means no dialog, so show returns null without displaying anything.
        val dialog = build()
       ?: return null
        dialog.show()
        return dialog
    }

    fun build():TipDialog?{


        // Context is the only required value; the other fields have defaults or may stay null.
        val contextEntity = context ?: return null
        val dialog = TipDialog(contextEntity)

        dialog.setTitleText(title)
        dialog.setIconRes(iconRes)
        // 普通文本非空时优先使用，否则使用SpannableString
        if(!TextUtils.isEmpty(content)){
            dialog.setSpannableMessage(SpannableString(content))
        }else{
            // This branch runs when content is null or empty. An empty string therefore does not
            // hide a spannable set earlier, and when both are unset the dialog receives null.
            dialog.setSpannableMessage(spannableContent)
        }

        // Here sureText becomes the negative text and, below, cancelText becomes the positive
        // text. So setSureText and setStyle both affect the negative button, while setCancelText,
        // setButtonStyle and setShowCancelBtn affect the positive one.
        dialog.setNegativeText(sureText)
        dialog.setNegativeButtonStyle(backgroundRes, textColor)
        dialog.setPositiveButtonStyle(buttonBackgroundRes,buttonTextColor)
        dialog.setPositiveText(cancelText)
        // The TipDialogListener is assigned as a property, while the lifecycle listeners below go
        // through setter calls.
        dialog.listener = listener
        dialog.setOnDismissListener(dismissListener)
        dialog.setOnCancelListener(cancelListener)
        dialog.setAttachListener(attachListener)
        dialog.setOnBackPressedListener(backPressedListener)
        dialog.setOnShowListener(showListener)
        dialog.setPositiveButtonVisible(showCancelBtn)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.setAutoDismiss(autoDismiss)

        return dialog
    }

    fun setAttachListener(attachListener: CustomBaseDialog.AttachListener): TipDialogBuilder {
        this.attachListener = attachListener
        return this
    }

    fun setAutoDismiss(autoDismiss: Boolean):TipDialogBuilder{
        this.autoDismiss = autoDismiss
        return this
    }

    fun setButtonStyle(@DrawableRes background:Int?,@ColorInt textColor:Int?):TipDialogBuilder{
        this.buttonBackgroundRes = background
        this.buttonTextColor = textColor
        return this
    }

    fun setCancelText(cancelText: String?): TipDialogBuilder {
        this.cancelText = cancelText
        return this
    }

    fun setCancelable(cancelable: Boolean): TipDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): TipDialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun setContent(content: String?): TipDialogBuilder {
        this.content = content
        return this
    }

    /**
     * This value is used only while content is null or empty; a non-empty content replaces it in
     * build.
     */
    fun setSpannableContent(contentSP: SpannableString):TipDialogBuilder{
        this.spannableContent = contentSP
        return this
    }

    fun setContext(context: Context?): TipDialogBuilder {
        this.context = context
        return this
    }

    fun setListener(listener: TipDialogListener?): TipDialogBuilder {
        this.listener = listener
        return this
    }

    /**
     * Once set, the icon cannot be reset to null through this builder.
     */
    fun setIconRes(res:Int): TipDialogBuilder {
        this.iconRes = res
        return this
    }

    fun setOnBackPressedListener(onBackPressedListener: CustomBaseDialog.OnBackPressedListener?): TipDialogBuilder {
        this.backPressedListener = onBackPressedListener
        return this
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): TipDialogBuilder {
        this.cancelListener = onCancelListener
        return this
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): TipDialogBuilder {
        this.dismissListener = onDismissListener
        return this
    }

    fun setOnShowListener(onShowListener: DialogInterface.OnShowListener?): TipDialogBuilder {
        this.showListener = onShowListener
        return this
    }

    fun setShowCancelBtn(showCancelBtn: Boolean): TipDialogBuilder {
        this.showCancelBtn = showCancelBtn
        return this
    }

    fun setStyle(@DrawableRes backgroundRes: Int?, @ColorInt textColor: Int?):TipDialogBuilder{
        this.backgroundRes = backgroundRes
        this.textColor = textColor
        return this
    }

    fun setSureText(sureText: String?): TipDialogBuilder {
        this.sureText = sureText
        return this
    }

    fun setTitle(title: String?): TipDialogBuilder {
        this.title = title
        return this
    }


}
