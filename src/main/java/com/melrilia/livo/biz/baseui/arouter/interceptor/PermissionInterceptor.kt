/*
 * Registers as an ARouter interceptor whose process lets every route through. Permission checks
 * happen only when a caller invokes postPermissionCheck with the postcard, the callback and the
 * permission names. That method moves to the main thread, takes the top activity, and continues at
 * once if every permission is already granted. Otherwise it requests the permissions and reports a
 * status for each one to the service at "/app/service/permission". It then either continues, or
 * shows the settings tip and interrupts. If the top activity is null or not a FragmentActivity,
 * the callback is not called at all.
 */
package com.melrilia.livo.biz.baseui.arouter.interceptor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.lib.permission.Permission
import com.melrilia.livo.lib.permission.RxPermissions
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.service.PermissionsBuriedService

/**
 * 路由权限拦截器：process直接放行，postPermissionCheck在主线程检测并申请权限
 */
@Interceptor(
    name = "permission interceptor",
    priority = 8
)
class PermissionInterceptor : IInterceptor {


    companion object {
        const val TAG = "PermissionInterceptor"
    }

    /**
     * Bound to the main looper, so the check and the permission request run on the UI thread from
     * whichever thread postPermissionCheck is called.
     */
    private val mainHandler : Handler = Handler(Looper.getMainLooper())

    override fun init(context: Context?) {
        HLog.i(TAG, "PermissionInterceptor context = $context ")
    }

    @SuppressLint("CheckResult")
    fun postPermissionCheck(postcard: Postcard, callback: InterceptorCallback, vararg permissionList: String) {
        mainHandler.post {
            ActivityUtils.getTopActivity()?.let { topActivity ->
                if (topActivity is FragmentActivity) {
                    // Checks the whole array, so the route continues only when every listed
                    // permission is granted.
                    if(RxPermissions.isGranted(topActivity,*permissionList)){
                        //所有权限已授权
                        callback.onContinue(postcard)
                    } else{
                        // The result's granted flag passes to the per-permission status codes
                        // below.
                        RxPermissions(topActivity)
                            .requestEachCombined(*permissionList)
                            .subscribe({ result: Permission ->
                                for (permission in permissionList){
                                    // The navigation result is used only when it is a
                                    // PermissionsBuriedService; anything else is skipped without
                                    // reporting.
                                    ARouter.getInstance().build("/app/service/permission").navigation().let {
                                        if(it is PermissionsBuriedService){
                                            RxPermissions.isGranted(topActivity, permission).let { nowCan ->
                                                it.requestPermissions(permission to when{
                                                    nowCan && result.granted -> 1
                                                    result.granted -> 0
                                                    else -> 2
                                                })
                                            }
                                        }
                                    }
                                }
                                // The final decision re-checks all permissions instead of relying
                                // on the emitted result.
                                if(RxPermissions.isGranted(topActivity, *permissionList)){
                                    callback.onContinue(postcard)
                                } else{
                                    showPermissionTipRes(topActivity)
                                    callback.onInterrupt(IllegalStateException("no permission"))
                                }
                            },{
                                // On an error, status 2 is reported for every permission, then the
                                // tip with default texts is shown and the route is interrupted.
                                for (permission in permissionList){
                                    ARouter.getInstance().build("/app/service/permission").navigation().let {
                                        if(it is PermissionsBuriedService){
                                            it.requestPermissions(permission to 2)
                                        }
                                    }
                                }
                                showPermissionTipRes(topActivity)
                                callback.onInterrupt(IllegalStateException("no permission"))
                            })
                    }
                }
            }
        }
    }

    /**
     * 权限检测拦截器不对权限检测结果做限制
     */
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // Continues unconditionally; gating happens only through postPermissionCheck.
        callback.onContinue(postcard)
    }
}
