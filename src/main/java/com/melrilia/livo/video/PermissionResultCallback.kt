/*
 * Handles a permission request result in two steps. First it reports a code for each requested
 * permission to the service found through ARouter. The service is looked up again for each
 * permission, and reporting is skipped when it is absent. Then all permissions are checked
 * together: the callback gets true only if every one is granted, otherwise false followed by the
 * permission tip.
 */
package com.melrilia.livo.video

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.baseui.arouter.interceptor.showPermissionTipRes
import com.melrilia.livo.lib.permission.Permission
import com.melrilia.livo.lib.permission.RxPermissions
import com.melrilia.livo.service.PermissionsBuriedService

internal class PermissionResultCallback(
    private val permissions: Array<String>,
    private val activity: FragmentActivity,
    private val callback: (Boolean) -> Unit
) : (Permission) -> Unit {
    override fun invoke(result: Permission) {
        permissions.forEach { permission ->
            val service = ARouter.getInstance()
                .build("/app/service/permission")
                .navigation() as? PermissionsBuriedService
            // result.granted is the same for every permission, but isGranted is read for each one.
            // With several permissions they can disagree, which yields code 0.
            val isGranted = RxPermissions.isGranted(activity, permission)
            service?.requestPermissions(
                permission to when {
                    // The reported code is 1 when result.granted holds and isGranted is true, 0
                    // when result.granted holds but isGranted is false, otherwise 2.
                    result.granted -> if (isGranted) 1 else 0
                    else -> 2
                }
            )
        }
        if (RxPermissions.isGranted(activity, *permissions)) {
            callback(true)
        } else {
            callback(false)
            showPermissionTipRes(activity)
        }
    }
}
