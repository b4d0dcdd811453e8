/*
 * Lets the permission library show the app's permission tip dialog on the current top activity.
 */
package com.melrilia.livo.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.galbedex.permission.SettingPermissionRouter
import com.melrilia.livo.biz.baseui.arouter.interceptor.showPermissionTipDialog

@Route(path = "/lib_medial/setting/permission")
class JumpSysSettingPermission : SettingPermissionRouter {

    override fun init(context: Context?) {
    }

    override fun showPermissionDialog(content: String, cancelText: String, sureText: String, onSure: () -> Unit, onCancel: () -> Unit) {
        val activity = ActivityUtils.getTopActivity() ?: return
        // Note the argument order: sureText is passed before cancelText. With no top activity, no
        // dialog is shown and no callback runs.
        showPermissionTipDialog(activity, content, sureText, cancelText, onSure, onCancel)
    }
}
