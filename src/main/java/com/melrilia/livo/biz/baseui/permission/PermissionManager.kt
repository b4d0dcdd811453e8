/*
 * Wraps runtime permission requests and settings navigation around RxPermissions. Each request
 * path first handles a null activity (onDenied) and an empty permission list (onSuccess);
 * requestPermissions also handles permissions already held (onAlreadyGranted, then onSuccess).
 * Only after that does it subscribe to a combined request and map the granted flag, or an error,
 * onto the callback. requestPermissions also reports each permission's outcome to a
 * PermissionsBuriedService found through ARouter, when one is registered.
 */
package com.melrilia.livo.biz.baseui.permission

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.lib.permission.RxPermissions
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.service.PermissionsBuriedService

import io.reactivex.functions.Consumer

/**
 * @des 权限管理类
 */
class PermissionManager {
    //---------------------------------------------------------应用启动权限 begin-------------------------------------------------------------
    /**
     * 应用启动时请求的权限
     * @param activity 当前FragmentActivity实例
     * @param callback 权限请求回调
     */
    fun onAppStartPermissionRequest(
        activity: FragmentActivity?,
        callback: PermissionRequestCallBack?
    ) {
        // Without an activity nothing can be requested, so the caller is told denied.
        if (activity == null) {
            callback?.onDenied();
            return;
        }
        // EMPTY_PERMISSIONS holds no entries, so the size check below ends the call with onSuccess
        // before any request is made.
        val requestPermission = EMPTY_PERMISSIONS;
        if (requestPermission.size == 0) {
            callback?.onSuccess();
            return;
        }
        // The combined result carries a single granted flag for all permissions; a null or
        // not-granted result and a stream error both map to onDenied.
        val disposable = RxPermissions(activity)
            .requestEachCombined(*requestPermission)
            .subscribe(Consumer {
                if (it != null && it.granted) {
                    callback?.onSuccess();
                } else {
                    callback?.onDenied();
                }
            }, Consumer {
                callback?.onDenied();
            });
        // The subscription is not kept; its disposable is only logged, and only when
        // BizUtils.isFeatureDisabled() returns true.
        if (BizUtils.isFeatureDisabled()) {
            HLog.i(TAG, "onAppStartPermissionRequest:result:" + disposable);
        }
    }
    //---------------------------------------------------------应用启动权限 end-------------------------------------------------------------
    //---------------------------------------------------------权限请求回调接口 begin---------------------------------------------------------
    interface PermissionRequestCallBack {
        /**
         * Only onSuccess must be implemented; onDenied and onAlreadyGranted default to doing
         * nothing, so callers that skip them get no signal for those cases.
         */
        fun onSuccess();

        /**
         * 拒绝权限。包含拒绝并且不再提醒的状态
         */
        fun onDenied() {}

        /**
         * 已经拥有指定权限的时候触发
         */
        fun onAlreadyGranted() {}
    }
    //---------------------------------------------------------权限请求回调接口 end---------------------------------------------------------
    //---------------------------------------------------------权限设置跳转 begin------------------------------------------------------------
    companion object {
        private const val TAG = "PermissionManager";
        const val audioPermission = Manifest.permission.RECORD_AUDIO;
        val EMPTY_PERMISSIONS = arrayOf<String>();

        /**
         * 判断是否授予了通知权限
         * @param context 上下文对象
         */
        @JvmStatic
        fun isNotificationEnabled(context: Context?): Boolean {
            if (context == null) {
                return false;
            }
            // IMPORTANCE_NONE means notifications are blocked for the app; any other importance
            // counts as enabled, and a null context reads as disabled.
            return NotificationManagerCompat.from(context).importance != NotificationManager.IMPORTANCE_NONE;
        }

        /**
         * 跳转到应用详情设置页面
         */
        fun openAppDetailsSettings(activity: Context) {
            val intent: Intent = Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS";
            // The package name comes from BizUtils.getContext(), not from the passed context;
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
            intent.data = Uri.fromParts("package", BizUtils.getContext().packageName, null);
            activity.startActivity(intent);
        }

        @JvmStatic
        fun openNotificationSettings(context: Context) {
            try {
                val intent = Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS";
                // The package goes under the standard extra key and under app_package, with the
                // uid as app_uid; any exception while building or starting the intent is printed
                // and swallowed.
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName);
                intent.putExtra("app_package", context.packageName);
                intent.putExtra("app_uid", context.applicationInfo.uid);
                IntentUtils.startIntent(context, intent);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
        //---------------------------------------------------------权限设置跳转 end--------------------------------------------------------------
        //---------------------------------------------------------权限请求统一封装方法 begin------------------------------------------------------
        /**
         * 录音权限
         * @param activity 当前FragmentActivity实例
         * @param callback 权限请求回调
         */
        @JvmStatic
        fun requestAudioPermission(
            activity: FragmentActivity?,
            callback: PermissionRequestCallBack?
        ) {
            // Single-permission shortcut through requestPermissions, so it gets the same null,
            // already-granted and reporting handling.
            requestPermissions(activity, arrayOf(audioPermission), callback);
        }

        /**
         * 请求权限集合
         * @param activity 当前FragmentActivity实例
         * @param requestPermission 权限组
         * @param callback 权限请求回调
         */
        @JvmStatic
        fun requestPermissions(
            activity: FragmentActivity?,
            requestPermission: Array<String>,
            callback: PermissionRequestCallBack?
        ) {
            if (activity == null) {
                callback?.onDenied();
                return;
            }
            if (requestPermission.size == 0) {
                callback?.onSuccess();
                return;
            }
            // When all are held, onAlreadyGranted fires first and then onSuccess, with no request
            // and no report; callers that implement both get two calls.
            if (RxPermissions.isGranted(activity, *requestPermission)) {
                callback?.onAlreadyGranted();
                callback?.onSuccess();
                return;
            }
            // The route may resolve to nothing or to another type; dataCollectService then stays
            // null and every report below is skipped.
            val dataCollectAPI =
                ARouter.getInstance().build("/app/service/permission").navigation();
            var dataCollectService: PermissionsBuriedService? = null;
            if (dataCollectAPI is PermissionsBuriedService) {
                dataCollectService = dataCollectAPI;
            }
            val disposable = RxPermissions(activity)
                .requestEachCombined(*requestPermission)
                .subscribe({
                    // Every permission in the request gets the same status, since the combined
                    // result has no per-permission outcome: 1 on grant, 0 on denial, 2 on error.
                    // For [RECORD_AUDIO] denied: one report (RECORD_AUDIO, 0), then onDenied.
                    if (it != null && it.granted) {
                        for (permission in requestPermission) {
                            dataCollectService?.requestPermissions(
                                Pair(
                                    permission,
                                    1
                                )
                            );
                        }
                        callback?.onSuccess();
                    } else {
                        for (permission in requestPermission) {
                            dataCollectService?.requestPermissions(
                                Pair(
                                    permission,
                                    0
                                )
                            );
                        }
                        callback?.onDenied();
                    }
                }, {
                    // Errors are reported as status 2 for each permission, then reach the caller
                    // as an ordinary denial.
                    for (permission in requestPermission) {
                        dataCollectService?.requestPermissions(
                            Pair(
                                permission,
                                2
                            )
                        );
                    }
                    callback?.onDenied();
                });
            // As in the start-up request, the disposable is only logged and is not disposed here.
            if (BizUtils.isFeatureDisabled()) {
                HLog.i(TAG, "requestPermissions:result:" + disposable);
            }
        }
        //---------------------------------------------------------权限请求统一封装方法 end--------------------------------------------------------

    }
}
