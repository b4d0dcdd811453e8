package com.galbedex.permission

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Extends IProvider so ARouter navigation() can return an instance. The arguments are the tips
 * text, which is empty when null, followed by the fo and go strings, what the go button runs and
 * what turning the dialog down runs.
 */
interface SettingPermissionRouter : IProvider {
    fun showPermissionDialog(content: String, cancelText: String, sureText: String, onSure: () -> Unit, onCancel: () -> Unit)
}
