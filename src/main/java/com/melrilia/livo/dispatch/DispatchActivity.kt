/*
 * Receives a link intent while invisible and pulls a route and an optional parameter from the URI
 * path. In onResume it runs the app-start permission request, and on success it either hands the
 * jump to GlobalDispatchManager or stores it in MyApplication. onCreate fills route, routeParam
 * and dataUri, and onResume reads them. The finish override opens RoutingActivity whenever
 * MainActivity is not in the stack, so closing this screen leads there.
 */
package com.melrilia.livo.dispatch

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.MyApplication
import com.melrilia.livo.RoutingActivity
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.jump.data.JumpData
import com.melrilia.livo.biz.base.jump.data.JumpDataDetail
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.MainActivity

class DispatchActivity : BaseActivity() {

    companion object {
        private val TAG = DispatchActivity::class.java.simpleName
    }

    private var permissionManager: PermissionManager? = null
    private var dataUri: Uri? = null
    private var route: String? = null
    private var routeParam: String? = null

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        // The window stays hidden because this activity only routes and then finishes.
        setVisible(false)

        try {
            val intent = intent
            var data = intent.dataString

            if (BizUtils.isFeatureDisabled()) {
                HLog.logWarn(TAG, "data:$data")
            }
            //动态传参
            try {
                if (!TextUtils.isEmpty(data) && data?.contains("scheme=") == true) {
                    data = data.substring(data.indexOf("scheme=") + 7)
                    if (data.contains("%2F") || data.contains("%3A") || data.contains("%3D") || data.contains("%3F")) {
                        data = Uri.decode(data)
                    }
                    HLog.logWarn(TAG, "data:$data")
                }
            } catch (e: Exception) {
                HLog.logInfo(TAG, "parse data error:$e")
            }

            // A null data string makes Uri.parse throw, and the outer catch turns that into
            // finish.
            val uri = Uri.parse(data)
            if (uri == null) {
                finish()
                return
            }
            val path = uri.path
            if (TextUtils.isEmpty(path)) {
                finish()
                return
            }

            // Example: "/goto/invite" splits to ["", "goto", "invite"], giving route "goto" and
            // routeParam "invite". "/home" gives only route "home". "/" leaves no parts after
            // trailing empties are dropped, so the activity finishes.
            val split = path!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (split.size <= 1) {
                finish()
                return
            }
            route = split[1]
            if (split.size > 2) {
                routeParam = split[2]
            }
            dataUri = uri
        } catch (e: Exception) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.logWarn(TAG, e.toString())
            }
            finish()
        }
    }


    override fun onResume(){
        super.onResume()
        // Runs on every resume, so the permission flow and the jump can start again each time the
        // activity returns.
        requestPermissionAndProcess(route, routeParam, dataUri)
    }

    private fun requestPermissionAndProcess(
        route: String?,
        routeParam: String?,
        uri: Uri?
    ) {

        Zlog.info(
            "dispatch",
            "$route - $routeParam - ${uri?.toString() ?: "uri is null"}"
        )
        // Created lazily once and then reused on later resumes.
        if (permissionManager == null) {
            permissionManager = PermissionManager()
        }

        permissionManager!!.onAppStartPermissionRequest(
            this,
            object : PermissionManager.PermissionRequestCallBack {
                // Whether permission is granted now or was granted before, the jump proceeds the
                // same way, while denial only finishes.
                override fun onSuccess() {
                    processJump(route, routeParam, uri)
                }

                override fun onAlreadyGranted() {
                    processJump(route, routeParam, uri)
                }

                override fun onDenied() {
                    finish()
                }
            })
    }

    override fun finish() {
        // Without MainActivity in the stack, RoutingActivity is started before this activity
        // closes, on every finish path, including denial and parse failures.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            startActivity(Intent(this, RoutingActivity::class.java))
        }

        super.finish()
    }

    private fun processJump(action: String?, method: String?, uri: Uri?) {
        HLog.logWarn(TAG, "processMethod:action:$action method:$method uri:$uri")
        val jumpData = JumpData()
        jumpData.data = JumpDataDetail(uri)
        (jumpData.data)?.let {
            Timber.log("processMethod,data:$it", "IMPush")
        }
        // Only "goto/invite" is dispatched at once, even when MainActivity is absent. Other goto
        // methods continue with the method as the type, and any other route becomes the type
        // itself, so "/home" gives type "home".
        if (TextUtils.equals(action, "goto")) {
            jumpData.type = method
            when (method) {
                "invite" -> {
                    GlobalDispatchManager.dispatchJump(this@DispatchActivity, jumpData)
                    finish()
                    return
                }
                else -> {
                }
            }
        } else {
            jumpData.type = action
        }
        // With no MainActivity, the jump is stored in MyApplication.pendingJumpData. Otherwise it
        // is dispatched only once MyApplication.thirdInited is set, and then all notifications are
        // cleared.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            MyApplication.pendingJumpData = jumpData
        } else if (MyApplication.thirdInited) {
            GlobalDispatchManager.dispatchJump(this@DispatchActivity, jumpData)
            val manager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.cancelAll()
        }
        // Reached on every path except goto/invite, which has already finished and returned.
        finish()
    }
}
