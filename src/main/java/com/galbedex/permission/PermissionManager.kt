/*
 * Runs a runtime permission request through a headless fragment and turns the result into a
 * callback or a dialog. launch adds a PermsFragment to an AppCompatActivity. The fragment's
 * onAttach builds a PermissionManager that registers a multiple-permission launcher on it, and its
 * onCreate calls checkAndRequest. When a permission is still missing, the launcher starts and
 * onPermissionResult either reports onGranted or shows one dialog through the ARouter
 * SettingPermissionRouter provider, whose buttons retry, open the app's settings page or report
 * onDenied. After a trip to settings, the next ON_START repeats the check with the stored request
 * fields, and both outcomes remove the fragment before the caller's callback runs.
 */
package com.galbedex.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.galbedex.R
import com.galbedex.util.log.LogUtil

/**
 * 权限管理器类，负责处理权限请求和管理。
 *
 * @property context 权限管理器所在的上下文，通常是指Activity。
 * @param fragment 负责权限请求的Fragment。
 * @property permissionAction 权限结果的回调接口。
 */
class PermissionManager(
    private val context: Context, fragment: Fragment, // 权限结果回调接口
    private val permissionAction: PermissionAction?
) {
    /**
     * Stored by checkAndRequest so that the ON_START retry and onPermissionResult report the same
     * code the caller passed in.
     */
    private var requestCode = 0 // 请求码
    /**
     * Text for the rationale dialog and the after-settings dialog; showRationaleDialog turns null
     * into an empty string.
     */
    private var permissionTips: String? = null // 权限提示信息
    /**
     * Text for the dialog shown when the system will no longer prompt, the last branch of
     * onPermissionResult.
     */
    private var permissionDenyForeverTips: String? = null // 权限永久拒绝提示信息
    /**
     * Each call to checkAndRequest appends to this list. The whole list, not only the ungranted
     * part, is what gets launched and retried, and it is what the API 34 check searches for
     * READ_MEDIA_VISUAL_USER_SELECTED.
     */
    private var pendingPermissions: MutableList<String> = mutableListOf() // 待处理的权限列表
    private val permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Set by openAppSettings. While it is true, each ON_START reruns checkAndRequest, and a denial
     * without rationale clears it in onPermissionResult.
     */
    private var returnedFromSettings = false // 是否从设置页面返回

    /**
     * The launcher is registered while the owning fragment is being set up, before it starts, as
     * the Activity Result API requires. Its callback passes the fragment on so that rationale
     * checks run against it.
     */
    init {
        // 初始化权限请求启动器
        permissionLauncher = fragment.registerForActivityResult<Array<String>, Map<String, Boolean>>(
            ActivityResultContracts.RequestMultiplePermissions(),
            ActivityResultCallback { result: Map<String, Boolean> -> this.onPermissionResult(result,fragment) })

        // 添加生命周期观察者
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            // The observer holds a reference to this manager until it removes itself on
            // ON_DESTROY.
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                when (event) {
                    // 当生命周期事件为START时，检查权限并发起请求
                    Lifecycle.Event.ON_START -> {
                        // ON_START also fires on the first start; the flag stops that start from
                        // requesting again on top of the request from onCreate.
                        if (returnedFromSettings) {
                            // Example: back from settings with CAMERA now granted, the filter in
                            // checkAndRequest is empty, so onGranted fires without a system
                            // prompt.
                            checkAndRequest(
                                requestCode,
                                permissionTips,
                                permissionDenyForeverTips,
                                pendingPermissions
                            )
                        }
                    }
                    // 当生命周期事件为DESTROY时，移除观察者
                    Lifecycle.Event.ON_DESTROY -> fragment.lifecycle.removeObserver(this)
                    else -> {}
                }
            }
        })
    }

    /**
     * 检查并请求权限。
     *
     * @param requestCode 请求码，用于标识本次权限请求。
     * @param permissionTips 首次权限拒绝时的提示信息。
     * @param permissionDenyForeverTips 权限被永久拒绝时的提示信息。
     * @param permissions 需要请求的权限列表。
     */
    fun checkAndRequest(
        requestCode: Int,
        permissionTips: String?,
        permissionDenyForeverTips: String?,
        permissions: List<String>
    ) {
        // An empty list returns with no callback at all, so neither onGranted nor onDenied is
        // reported and a PermsFragment that passed it stays added.
        if (permissions.isEmpty()) {
            return
        } else {
            // The ON_START retry and the dialogs in onPermissionResult read these fields later,
            // not the arguments.
            this.requestCode = requestCode
            this.permissionTips = permissionTips
            this.permissionDenyForeverTips = permissionDenyForeverTips
            // toSet drops repeats within this argument before they are appended.
            pendingPermissions.addAll(permissions.toSet())

            // 过滤出当前未授权的权限
            val permissionsToRequest =
                permissions.filter { it ->
                    val result =
                        ContextCompat.checkSelfPermission(context, it)

                    // Logs the raw int: PackageManager.PERMISSION_GRANTED is 0 and
                    // PERMISSION_DENIED is -1.
                    LogUtil.debug("result:   $result")

                    result != PackageManager.PERMISSION_GRANTED
                }

            // Example: for CAMERA and RECORD_AUDIO, both already granted, the list is empty, so
            // onGranted fires and no system prompt appears. Otherwise every entry in
            // pendingPermissions is launched, granted ones included.
            if (permissionsToRequest.isEmpty()) {
                // 如果所有权限已授权，回调权限通过事件
                permissionAction?.onGranted(requestCode)
                return
            }

            // 发起权限请求
            launchPermissionRequest(pendingPermissions)
        }
    }


    /**
     * 打开应用的设置页面
     *
     * @param fragment 用于启动设置页面的 Fragment 参数
     */
    fun openAppSettings(fragment: Fragment) {
        // 设置标志位，表示用户将来自设置页面返回
        returnedFromSettings = true
        // 构造跳转到应用设置页面的意图
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // 添加新任务启动标志
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 设置意图的数据，指定要跳转的应用包名
        settingsIntent.setData(Uri.fromParts("package", context.packageName, null))
        // 使用提供的 Fragment 启动设置页面意图
        fragment.startActivity(settingsIntent)
    }



    /**
     * 启动权限请求。
     *
     * @param permissions 需要请求的权限列表。
     */
    fun launchPermissionRequest(permissions: List<String>) {
        // 启动权限请求，传入需要请求的权限数组
        permissionLauncher.launch(permissions.toTypedArray<String>())
    }

    /**
     * 显示权限请求的理由对话框。
     *
     * @param context  用于显示对话框的上下文。
     * @param tips  提示信息。
     * @param leftText  左侧按钮的文本。
     * @param rightText  右侧按钮的文本。
     * @param onConfirmClickListener  确认按钮的点击监听器。
     */
    fun showRationaleDialog(
        context: Context?,
        tips: String?,
        leftText: String, rightText: String,
        onConfirmClickListener: View.OnClickListener?
    ) {
        // The provider is looked up by path through ARouter. If navigation returns nothing that
        // implements SettingPermissionRouter, no dialog appears and neither button handler can
        // run. The confirm listener receives a null View, and declining calls
        // permissionAction.onDenied.
        val providerService = ARouter.getInstance().build(settingPermissionPath).navigation()
        // 检查是否获取到权限设置路由服务
        if (providerService is SettingPermissionRouter) {
            // 显示权限对话框
            providerService.showPermissionDialog(tips?:"",leftText,rightText,
                { onConfirmClickListener?.onClick(null) }) { permissionAction?.onDenied() }
        }
    }

    // 权限结果回调接口

    interface PermissionAction {
        /**
         * 当权限被授予时的回调。
         *
         * @param requestCode 请求码，用于标识本次权限请求。
         */
        fun onGranted(requestCode: Int)

        /**
         * 当权限被拒绝时的回调。
         */
        fun onDenied(): Boolean
    }

    /**
     * Headless fragment that carries one request. launch fills its fields through setRequest
     * before the add is committed, onAttach builds its PermissionManager, and onCreate starts the
     * check.
     */
    class PermsFragment : Fragment() {
        /**
         * The caller's callback, reached only after the fragment removes itself.
         */
        var permissionAction: PermissionAction? = null
        var requestCode = 0
        var permissionTips: String? = null
        var permissionDenyForeverTips: String? = null
        /**
         * setRequest appends to this list, and onCreate hands it to checkAndRequest.
         */
        var permissions: MutableList<String> = ArrayList<String>()
        /**
         * Assigned in onAttach, which runs before onCreate reads it.
         */
        lateinit var permissionManager: PermissionManager


        /**
         * Must run before the fragment is created, because onCreate reads these fields.
         */
        fun setRequest(
            permissionAction: PermissionAction?,
            requestCode: Int,
            permissionTips: String?,
            permissionDenyForeverTips: String?,
            permissions: List<String>
        ) {
            this.permissionAction = permissionAction
            this.requestCode = requestCode
            this.permissionTips = permissionTips
            this.permissionDenyForeverTips = permissionDenyForeverTips
            this.permissions.addAll(permissions)
        }

        /**
         * The manager gets its own PermissionAction, which removes this fragment and then forwards
         * to the caller's permissionAction.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)

            permissionManager = PermissionManager(context, this, object : PermissionAction {
                // Reached when the user declines the dialog shown by showRationaleDialog.
                override fun onDenied(): Boolean {
                    // 执行 detach 动作
                    PermsFragment.detachFragment(this@PermsFragment, context)
                    val permissionAction = PermsFragment.getPermissionAction(this@PermsFragment)
                    if (permissionAction != null) {
                        permissionAction.onDenied()
                    }
                    return false
                }

                // Reached from checkAndRequest when nothing is missing, or from
                // onPermissionResult. The fragment is removed first and the caller is told
                // afterwards.
                override fun onGranted(requestCode: Int) {
                    PermsFragment.detachFragment(this@PermsFragment, context)
                    val permissionAction = PermsFragment.getPermissionAction(this@PermsFragment)
                    if (permissionAction != null) {
                        permissionAction.onGranted(requestCode)
                    }
                }
            })
        }

        /**
         * Runs checkAndRequest with the fields setRequest stored, using the manager built in
         * onAttach.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            permissionManager.checkAndRequest(
                requestCode,
                permissionTips,
                permissionDenyForeverTips,
                permissions
            )
        }

        companion object {
            private fun detachFragment(fragment: PermsFragment, context: Context) {
                fragment.removeFragment(context)
            }

            private fun getPermissionAction(fragment: PermsFragment): PermissionAction? {
                return fragment.permissionAction
            }
        }

        /**
         * Removes this fragment through the activity's support FragmentManager; commit schedules
         * the removal rather than running it at once.
         */
        fun removeFragment(context: Context?) {
            // The cast throws ClassCastException if the context is not an AppCompatActivity;
            // launch only adds this fragment to one.
            val activity = context as AppCompatActivity
            val fragmentManager: FragmentManager = activity.getSupportFragmentManager()
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
        }
    }

    /**
     * launch is the entry point. The other members are PermissionManager extension functions
     * declared inside the class, so they can read its private state.
     */
    companion object {
        /**
         * 启动权限请求。
         *
         * @param context 上下文对象
         * @param permissionAction 权限操作回调接口，用于通知权限请求结果
         * @param requestCode 权限请求代码，用于标识本次权限请求
         * @param permissionTips 权限请求提示消息，向用户解释为何需要这些权限
         * @param permissionDenyForeverTips 当用户永久拒绝权限时的提示消息
         * @param permissions 需要请求的权限列表如果为空则不请求权限
         */
        fun launch(
            context: Context?,
            permissionAction: PermissionAction?,
            requestCode: Int, permissionTips: String?,
            permissionDenyForeverTips: String?,
            permissions: List<String>
        ) {
            // 检查上下文对象是否是AppCompatActivity的实例
            if (context is AppCompatActivity) {
                // 获取当前Activity的FragmentManager
                val fragmentManager = context.getSupportFragmentManager()
                // 开始一个Fragment事务
                val transaction = fragmentManager.beginTransaction()
                // 创建一个新的权限处理Fragment
                val fragment = PermsFragment()
                // 设置权限请求的相关信息
                fragment.setRequest(
                    permissionAction,
                    requestCode,
                    permissionTips,
                    permissionDenyForeverTips, permissions
                )
                // 将新的Fragment添加到Activity中，并提交事务
                transaction.add(fragment, "PermsFragment").commit()
            }
        }

        /**
         * 当权限请求结果返回时的处理方法。
         *
         * @param result 包含所有权限请求结果的映射，键为权限名称，值为布尔值表示权限是否被授予。
         */
        private fun PermissionManager.onPermissionResult(
            result: Map<String, Boolean>,
            fragment: Fragment,
        ) {
            // Android 14 及以上直接回调授权结果
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE && (result.values.all { it }
                        || pendingPermissions.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))){
                // From API 34 onGranted is reported here when every permission was granted, or for a
                // request that offers partial media access (the picker shows its own access bar).
                // Any other denial falls through to the loop below.
                permissionAction?.onGranted(requestCode)
                // Example on API 34: {READ_MEDIA_IMAGES=false,
                // READ_MEDIA_VISUAL_USER_SELECTED=true}, with the latter pending, reports
                // onGranted. A result of {CAMERA=false} alone goes on to the loop.
                return
            }

            // 遍历每个权限请求的结果
            for (permission in result.keys) {
                // 如果权限被授予，则处理下一权限
                if (result[permission] == true) {
                    // Example below API 34: {CAMERA=true, RECORD_AUDIO=false} skips CAMERA and
                    // shows one dialog for RECORD_AUDIO.
                    continue
                }
                // 如果权限被拒绝，则检查是否应该显示权限请求的理由
                val shouldShowRequestPermissionRationale =
                    fragment.shouldShowRequestPermissionRationale(permission)

                LogUtil.debug("shouldShowRequestPermissionRationale:   $shouldShowRequestPermissionRationale")

                // True means the system will still show its prompt, so the go button retries.
                // False means it will not, so the go button opens settings.
                if (shouldShowRequestPermissionRationale) {
                    // 如果应该显示权限请求的理由，则展示对话框，提供重新请求权限的选项
                    showRationaleDialog(
                        context, permissionTips,
                        context.getString(R.string.fo),
                        context.getString(R.string.go)
                    ) { v: View? -> this.retryRequest(v) }
                } else if (returnedFromSettings) {
                    // 如果用户之前从设置页面返回，则再次显示设置权限的对话框
                    returnedFromSettings = false
                    // If the user declines here, the flag stays false and later ON_START events
                    // stop repeating the request; pressing go sets it again through
                    // openAppSettings.
                    showRationaleDialog(
                        context, permissionTips,
                        context.getString(R.string.fo),
                        context.getString(R.string.go)
                    ) { openSettingsForDenied(fragment) }
                } else {
                    // 如果权限被永久拒绝，则引导用户到设置页面手动启用权限
                    showRationaleDialog(
                        context, permissionDenyForeverTips,
                        context.getString(R.string.fo),
                        context.getString(R.string.go)
                    ) { openSettingsForDenyForever(fragment) }
                }
                // Only the first denied permission, in map order, produces a dialog. onDenied is
                // called once the user turns that dialog down.
                return
            }
            // 如果所有权限都被授予，则直接调用回调
            permissionAction?.onGranted(requestCode)
        }

        /**
         * Relaunches every pending permission, granted ones included.
         */
        private fun PermissionManager.retryRequest(v: View?) {
            launchPermissionRequest(pendingPermissions)
        }

        /**
         * Both settings helpers call openAppSettings, which also sets returnedFromSettings so that
         * the next ON_START rechecks.
         */
        private fun PermissionManager.openSettingsForDenied(fragment: Fragment) {
            openAppSettings(fragment)
        }

        private fun PermissionManager.openSettingsForDenyForever(fragment: Fragment) {
            openAppSettings(fragment)

        }
    }
}
