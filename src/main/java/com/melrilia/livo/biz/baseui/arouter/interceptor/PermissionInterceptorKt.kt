/*
 * Shows the permission tip dialog. showPermissionTipRes resolves three string resources,
 * defaulting to the R.string ones, and hands them to showPermissionTipDialog. That function sets
 * the content, button texts and listeners on a TipDialogBuilder. The listener wires the positive
 * action to onNegativeClick and the negative action to onPositiveClick and to cancelling.
 */
@file:JvmName("PermissionInterceptorKt")

package com.melrilia.livo.biz.baseui.arouter.interceptor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import com.melrilia.livo.biz.base.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder

/**
 * 弹出权限提示框；positiveInterceptor为空时跳转到应用详情设置页
 */
fun showPermissionTipRes(
    context: Context,
    @StringRes message: Int = R.string.xp,
    @StringRes positiveText: Int = R.string.sp,
    @StringRes negativeText: Int = R.string.rp,
    positiveInterceptor: (()-> Unit )? = null
){
    val messageString = StringUtils.getStringRes(message)
    val positiveString = StringUtils.getStringRes(positiveText)
    val negativeString = StringUtils.getStringRes(negativeText)
    showPermissionTipDialog(context, messageString, positiveString, negativeString, positiveInterceptor)
}

fun showPermissionTipDialog(
    context: Context,
    message: String,
    positiveText: String,
    negativeText: String,
    positiveInterceptor: (()-> Unit )? = null,
    negativeInterceptor: (()-> Unit )? = null) {
    val tipDialog = TipDialogBuilder.create(context)
        .setContent(message)
        .setSureText(positiveText)
        .setCancelText(negativeText)
        .setOnCancelListener { negativeInterceptor?.invoke() }
    tipDialog.setListener(object : SimpleTipDialogListener() {
        // Runs positiveInterceptor when given; otherwise it opens this app's details page in
        // system settings.
        override fun onNegativeClick(dialog: Dialog) {
            if(positiveInterceptor != null){
                positiveInterceptor.invoke()
            } else{
                context.startActivity(
                    Intent().apply {
                        // NEW_TASK lets startActivity work even when the context is not an
                        // Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package" URI built from this app's package name picks which app's
                        // details page opens.
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                )
            }
        }

        // Runs negativeInterceptor when given; without one, this click adds no action.
        override fun onPositiveClick(dialog: Dialog) {
            negativeInterceptor?.invoke()
        }
    }).show()
}
