/*
 * Handles a failed permission request: the caller gets false, code 2 is sent for each permission
 * to the service found through ARouter, and the permission tip is shown. When the lookup yields no
 * PermissionsBuriedService, reporting is skipped.
 */
package com.melrilia.livo.video

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.baseui.arouter.interceptor.showPermissionTipRes
import com.melrilia.livo.service.PermissionsBuriedService

internal class PermissionErrorCallback(
    private val callback: (Boolean) -> Unit,
    private val permissions: Array<String>,
    private val activity: FragmentActivity
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(false)
        permissions.forEach { permission ->
            (ARouter.getInstance()
                .build("/app/service/permission").navigation() as? PermissionsBuriedService)
                ?.requestPermissions(permission to 2)
        }
        showPermissionTipRes(activity)
    }
}
