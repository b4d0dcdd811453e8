/*
 * Gates ARouter navigation to the video call route and lets every other path through unchecked.
 * For that route, process runs synchronous checks in order: background state, a 600 ms repeat-tap
 * window kept in lastOpenTime between calls, then shouldInterrupt. Only dialing call types go on
 * to the server check through CheckVideoEnabledRequest. A positive answer hands off to the main
 * thread, where checkPermission either continues at once or requests audio, plus camera for video
 * calls, through RxPermissions. The branches shown end by calling onContinue or onInterrupt on the
 * callback, and the loading dialog shown before the request is cancelled in both listener
 * outcomes.
 */
package com.melrilia.livo.video.interceptor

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
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.BizVideoEnableInfo
import com.melrilia.livo.biz.base.request.CheckVideoEnabledRequest
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.isBackgroundServiceActive
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.arouter.interceptor.showPermissionTipRes
import com.melrilia.livo.biz.baseui.dialog.FunctionForbiddenDialog
import com.melrilia.livo.biz.baseui.dialog.verification.VerificationDialog
import com.melrilia.livo.lib.permission.RxPermissions
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.service.PermissionsBuriedService
import com.melrilia.livo.video.VideoCallActivity
import com.melrilia.livo.video.service.CallFloatingWindow

@Interceptor(name = "video call interceptor", priority = 999)
class VideoCallInterceptor : IInterceptor {

    override fun init(context: Context?) {}

    // ==================== 防抖字段 ====================
    // 上次放行的跳转时间，用于快速双击防抖
    private var lastOpenTime = 0L
    // 防抖窗口阈值（毫秒）：两次跳转间隔 < 此值则判定为重复点击
    private val openIntervalMs = 600L
    // 主线程 Handler，用于把权限检查切回主线程执行
    private val mainHandler = Handler(Looper.getMainLooper())
    // =================================================

    /**
     * 视频通话跳转拦截器
     *
     * 流程:
     *  1. 非 /app/video/videoCall 路径直接放行
     *  2. 应用在后台、快速重复点击、前置业务校验不通过 → 拦截
     *  3. 请求服务端校验 A/V 是否可用 (checkVideoEnabled)
     *  4. 可用后检查音视频权限 (postCheckPermission)，全部授予 → 放行
     *  5. 服务端返回 1109 → 弹出功能禁用弹窗
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // A null postcard is passed to onContinue unchanged.
        if (postcard == null || postcard.path != "/app/video/videoCall") {
            callback?.onContinue(postcard)
            return
        }

        // The floating call window is dismissed before any check, so this happens even when the
        // navigation is then interrupted.
        CallFloatingWindow.dismiss()
        // ========== 步骤 0：在后台禁止拨打 ==========
        if (isBackgroundServiceActive()) {
            callback?.onInterrupt(IllegalStateException("inBackground"))
            return
        }

        // ========== 步骤 1：快速双击防抖 ==========
        val now = System.currentTimeMillis()
        // Example: a tap at 1000 ms followed by one at 1400 ms gives 400 < 600, so the second tap
        // is interrupted, while a tap at 1700 ms would pass.
        if (now - lastOpenTime < openIntervalMs) {
            callback?.onInterrupt(IllegalStateException("double open"))
            return
        }
        // The timestamp is recorded before the business and server checks, so an attempt they
        // reject still starts a new 600 ms window.
        lastOpenTime = now

        // ========== 步骤 2：同步业务判断（当前页面/性别/认证/Socket） ==========
        if (shouldInterrupt(postcard)) {
            callback?.onInterrupt(IllegalStateException("video call interceptor"))
            return
        }

        // ========== 步骤 3：发起异步校验 ==========
        checkVideoEnabled(callback, postcard)
    }

    /**
     * 异步校验 A/V 入口是否开启
     *
     * 非主叫类型直接放行；否则调用 CheckVideoEnabledRequest 获取服务端状态，根据返回结果决定是否放行。
     * - 可用：进入音视频权限检查
     * - 不可用：弹出服务端返回的 reason 文案，阻断跳转
     * - 请求失败：阻断跳转，1109 弹功能禁用弹窗，否则提示错误信息
     */
    private fun checkVideoEnabled(callback: InterceptorCallback?, postcard: Postcard) {
        val extras = postcard.extras
        // getInt yields 0 when the key is absent, and isDialing then judges that value.
        val callType = extras.getInt("key_call_type")
        // Non-dialing call types skip both the server check and the permission request.
        if (!VideoCallActivity.Companion.isDialing(callType)) {
            callback?.onContinue(postcard)
            return
        }

        // Bundle.getString gives null for absent keys, so uid and source may be sent as null.
        val uid = extras.getString("key_target_user_id")
        val source = extras.getString("key_video_source")
        // The loading dialog shown here is cancelled in onSuccess and in onFailure, so both
        // request outcomes clear it.
        RLoadingDialog.show(ActivityUtils.getTopActivity(), false)
        // The business type is sent as "3" for voice calls and "1" for other dialing calls.
        CheckVideoEnabledRequest
            .instance
            .setUid(uid)
            .setSource(source)
            .setBusinessType(if (VideoCallActivity.Companion.isVoiceCall(callType)) "3" else "1")
            .setListener(object : ModelRequestListener<BizVideoEnableInfo> {

                // 成功：服务端返回 A/V 可用性结果
                override fun onSuccess(response: BizInfo<BizVideoEnableInfo>?) {
                    RLoadingDialog.cancel()
                    val info = response?.data
                    // A null response, null data or a false isEnableVideo all take the else branch
                    // and are treated as disabled.
                    if (info?.isEnableVideo() == true) {
                        // Voice calls ask only for RECORD_AUDIO, while other dialing types also
                        // need CAMERA.
                        postCheckPermission(
                            postcard,
                            callback,
                            if (VideoCallActivity.Companion.isVoiceCall(callType)) arrayOf("android.permission.RECORD_AUDIO")
                            else arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
                        )
                    } else {
                        // 服务端告知 A/V 不可用：拦截跳转并弹 Toast
                        val reason = info?.reason ?: ""
                        // A missing reason becomes an empty string before it is shown as a toast.
                        notifyVideoNotEnabled(callback, reason)
                    }
                }

                /**
                 * 失败：拦截跳转
                 * - 1109 为功能被封禁：弹 FunctionForbiddenDialog
                 * - 其他错误：提示 errMsg
                 */
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<BizVideoEnableInfo>?,
                ) {
                    RLoadingDialog.cancel()
                    // The navigation is interrupted before any UI is shown, whatever the error
                    // code.
                    callback?.onInterrupt(IllegalStateException("video is no enable"))
                    // For 1109, the forbidden dialog appears only when the top activity is a
                    // FragmentActivity and the response carries forbiddenInfo; otherwise nothing
                    // is shown. Other codes toast errMsg, or an empty string when it is null.
                    if (errCode == 1109) {
                        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
                        if (activity != null) {
                            val forbiddenInfo = response?.data?.forbiddenInfo
                            if (forbiddenInfo != null) {
                                val dialog = FunctionForbiddenDialog().apply {
                                    this.forbiddenInfo = forbiddenInfo
                                    this.type = 3
                                }
                                dialog.showDialog(activity.supportFragmentManager, null)
                            }
                        }
                    } else {
                        showToast(errMsg ?: "")
                    }
                }
            })
            .createEngine()
    }

    /**
     * 异步检查音视频权限
     *
     * 在主线程使用 RxPermissions 申请 permissionList 中的权限，全部授予后放行跳转；
     */
    @SuppressLint("CheckResult")
    private fun postCheckPermission(
        postcard: Postcard,
        callback: InterceptorCallback?,
        permissionList: Array<String>
    ) {
        // Posting to the main looper runs the activity lookup, the RxPermissions request and any
        // dialogs on the main thread, whatever thread invoked the request listener.
        mainHandler.post {
            checkPermission(permissionList,callback, postcard)
        }
    }

    private fun checkPermission(permissionList: Array<String>,callback: InterceptorCallback?, postcard: Postcard) {
        // Without a FragmentActivity on top, the permission flow cannot start, so the navigation
        // is interrupted.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: run { callback?.onInterrupt(IllegalStateException("no activity")); return }
        // 权限已授予：直接放行
        if (RxPermissions.isGranted(activity, *permissionList)) {
            callback?.onContinue(postcard)
            return
        }

        // 权限未授予：通过 RxPermissions 发起申请
        RxPermissions(activity)
            .requestEachCombined(*permissionList)
            .subscribe(
                { granted ->
                    // 上报每个权限的申请结果：1 已授予，0 未授予，2 申请被拒绝
                    for (element in permissionList) {
                        // Each permission is reported to the service routed at
                        // /app/service/permission; if the lookup yields no
                        // PermissionsBuriedService, nothing is reported.
                        val service =
                        ARouter.getInstance().build("/app/service/permission")
                            .navigation()
                                as? PermissionsBuriedService
                        val isGranted = RxPermissions.isGranted(activity, element)
                        // If the combined result is granted and this permission is granted, the
                        // code is 1. If the combined result is granted but this permission is not,
                        // the code is 0. If the combined result is not granted, every permission
                        // gets 2, whatever its own state.
                        service?.requestPermissions(element to if (granted.granted) if (isGranted) 1 else 0 else 2)
                    }
                    // Continuing requires every permission to pass a fresh isGranted check, not
                    // only the combined result.
                    if (RxPermissions.isGranted(activity, *permissionList)) {
                        callback?.onContinue(postcard)
                    } else {
                        // 用户拒绝：弹出权限引导，中断跳转
                        showPermissionTipRes(activity)
                        callback?.onInterrupt(IllegalStateException("no permission"))
                    }
                },
                { _ ->
                    for (element in permissionList) {
                        // A stream error is reported as 2 for every permission and then handled
                        // like a refusal.
                        val service =
                            ARouter.getInstance().build("/app/service/permission")
                                .navigation()
                                    as? PermissionsBuriedService
                        service?.requestPermissions(element to 2)
                    }
                    showPermissionTipRes(activity)
                    callback?.onInterrupt(IllegalStateException("no permission"))
                })
    }

    /**
     * 计算是否需要拦截当前跳转
     *
     * 包含逻辑：
     * - 已在 VideoCallActivity 内部 → 拦截，防止栈内重复跳转
     * - 性别为 F、未认证、主叫且 AppConfig 未开启 → 弹验证弹窗并拦截
     * - Socket 未连接 → 拦截并弹 Toast
     *
     * 返回 true 表示应当中断跳转；false 表示通过业务前置校验。
     */
    fun shouldInterrupt(postcard: Postcard): Boolean {
        // 当前已在视频通话页面，拦截避免重复跳转
        val currActivity = ActivityUtils.getTopActivity()
        // A new call is blocked while the top activity is already the call screen.
        if (currActivity is VideoCallActivity) {
            return true
        }

        val callType = postcard.extras.getInt("key_call_type")
        // The verification gate applies only when all four conditions hold. For example, a
        // verified user, or any user while AppConfig.isEnabled is true, skips it.
        if (BizUtils.getGender() == "F"
            && !BizUtils.isVerified()
            && VideoCallActivity.Companion.isDialing(callType)
            && !AppConfig.isEnabled
            ) {
            // 女性用户 + 未认证 + 主叫：弹出验证弹窗，中断跳转
            val activity = currActivity as? FragmentActivity
            // With no FragmentActivity on top, the dialog is skipped, but true is still returned.
            if (activity != null) {
                val dialog = VerificationDialog()
                dialog.message = StringUtils.getStringRes(R.string.zB)
                dialog.show(activity.supportFragmentManager, "VerificationDialog")
            }
            return true
        }

        // Socket 未连接：Toast 提示 + 拦截跳转
        if (!SocketManager.isConnected()) {
            ToastUtils.showToastByResId(R.string.IM)
            return true
        }

        return false
    }

    /**
     * A/V 不可用时的拦截：弹 Toast + 拦截跳转。
     */
    private fun notifyVideoNotEnabled(callback: InterceptorCallback?, reason: String) {
        // This method cancels the loading dialog itself, so it also clears the dialog if called
        // outside onSuccess.
        RLoadingDialog.cancel()

        // An empty reason still produces a toast, and the interrupt follows it.
        showToast(reason)
        callback?.onInterrupt(IllegalStateException("video is no enable"))
    }
}
