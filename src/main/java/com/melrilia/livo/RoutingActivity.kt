/*
 * Splash screen that plays a loading animation, starts a fast login, then loads the app config.
 * When the config loads, it routes to the main or login screen and closes itself. When the config
 * fails, it stays open and shows a network-error dialog. A scheme extra on the launching intent is
 * dispatched only as the activity is destroyed. OpenInstall handlers pass the channel code, invite
 * code and openPage values to the config model, AppConfig and a sticky event.
 */
package com.melrilia.livo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.AnimationUtils
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.IShuMeiManager
import com.melrilia.livo.biz.base.config.AppConfigViewModel
import com.melrilia.livo.biz.base.event.OpenInstallOpenPage
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.databinding.ActivitySplashBinding
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.login.LoginProfileActivity
import com.melrilia.livo.login.data.PlatformUser
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.utils.RoomNetworkErrorDialog
import io.openinstall.api.OpData
import io.openinstall.api.OpError
import io.openinstall.api.OpenInstall
import io.openinstall.api.ResultCallBack
import org.json.JSONObject

class RoutingActivity : BaseActivity() {

    /**
     * Set in onCreate before any view is touched.
     */
    private lateinit var binding: ActivitySplashBinding

    /**
     * Gives the intent to OpenInstall. On a result, it reads openPage from the bind data JSON and
     * posts it as a sticky event, so a subscriber that registers later still gets it.
     */
    private fun handleWakeUpIntent(intent: Intent) {
        OpenInstall.getInstance().handleDeepLink(
            intent,
            object : ResultCallBack<io.openinstall.api.OpData> {
                override fun onResult(opData: OpData) {
                    HLog.logDebug("OpenInstall", "handleDeepLink onResult : $opData")
                    val bindData = opData.bindData
                    val jsonObject = JSONObject(bindData)
                    if (jsonObject.has("openPage")) {
                        val openPage = jsonObject.optString("openPage")
                        // Blank values are dropped, so an event never carries an empty page.
                        if (!openPage.isNullOrBlank()) {
                            EventBusManager.getInstance().defaultBus.postSticky(
                                OpenInstallOpenPage(openPage)
                            )
                        }
                    }
                }

                override fun onError(opError: OpError) {
                    HLog.logDebug("OpenInstall", "handleDeepLink onError : $opError")
                }
            })
    }

    /**
     * Reads the scheme extra, tags it with in_app=0 and dispatches it with no context. A missing
     * extra falls back to an empty string and is not dispatched.
     */
    private fun dispatchScheme(){
            if (intent.extras != null) {
                val scheme = intent?.extras?.getString("scheme", "")?:""
                Zlog.info("TAG", "---------->${scheme}")
                // The URL is built even for an empty scheme, but it is only dispatched when the
                // scheme is non-empty.
                val url = GlobalDispatchManager.appendParams(scheme, mapOf("in_app" to "0"))
                if (!TextUtils.isEmpty(scheme)) {
                    GlobalDispatchManager.dispatchUrl(null, url)
                }
            }
    }

    private fun initOpenInstall() {
        OpenInstall.getInstance().start(this)
        OpenInstall.getInstance()
            .getInstallParam(object : ResultCallBack<io.openinstall.api.OpData> {
                override fun onResult(opData: OpData) {
                    HLog.info("OpenInstall", "getInstallParam onResult : $opData")
                    // The try block keeps a missing or malformed bind data JSON from escaping the
                    // callback; the error is only logged.
                    try {
                        //获取渠道数据
                        if (!opData.channelCode.isNullOrBlank() ) {
                            GlobalModel.get(AppConfigViewModel::class.java)
                                .reportChannelCode(opData.channelCode)
                        }
                        //获取动态参数
                        val jsonObject = JSONObject(opData.bindData)
                        if (jsonObject.has("inviteCode")){
                            val code = jsonObject.optString("inviteCode")
                            // An inviteCode in the bind data overwrites AppConfig.token.
                            AppConfig.token = code
                        }
                    } catch (e: Exception) {
                        Timber.log(e.toString())
                    }
                }

                override fun onError(opError: OpError) {
                    HLog.info("OpenInstall", "getInstallParam onError : $opError")
                }
            })
    }

    /**
     * Logged-in returning users go to main, unless MainActivity is already in the stack, in which
     * case the splash only finishes. New or logged-out users go to login.
     */
    private fun routeNextPage() {
        if (BizUtils.isLoggedIn() && !BizUtils.isNewUser()) {
            if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                navigateToMain(this)
                // IShuMeiManager is initialised only when a new MainActivity is started.
                IShuMeiManager.init(this)
            } else {
                finish()
            }


        } else {
            // Stored jump data is cleared before the login screen opens.
            MyApplication.pendingJumpData = null
            navigateToLogin(this)
        }
    }

    private fun navigateToLogin(activity: Activity?) {
        if (activity == null)
            return
        RouterConfig.User.openLogin()
    }

    /**
     * The null check only guards the call; the activity is started from this, not from the
     * argument.
     */
    private fun navigateToMain(activity: Activity?) {
        if (activity == null)
            return
        IntentUtils.startActivityOfClass(
            this,
            MainActivity::class.java
        )
    }

    //去完善资料
    private fun openLoginProfile() {
        // Builds a PlatformUser from the stored uid, nickname and avatar and passes it under the
        // "user" extra.
        val user = PlatformUser(BizUtils.getUid(), BizUtils.getNickname(), BizUtils.getAvatar())
        val intent = Intent(this, LoginProfileActivity::class.java)
        intent.putExtra("user", user)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        val animation = AnimationUtils.loadAnimation(this, R.anim.splash_loading)
        binding.loadingIV.startAnimation(animation)
        BizUser.getInstance().fastLogin()

        // On success, routeNextPage runs before finish, so the next screen starts while the splash
        // is still alive. On failure the splash stays open behind the error dialog.
        GlobalModel.get(AppConfigViewModel::class.java).loadConfig(
            onSuccess = {
                routeNextPage()
                finish()
            },
            onFailed = {
                EventAgentWrapper.trackEventPairs("network_refresh_expo")
                RoomNetworkErrorDialog.show(supportFragmentManager)
            }
        )
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so the scheme from the launching intent is routed after the
        // splash has moved on and closed.
        dispatchScheme()
        super.onDestroy()
    }

    /**
     * setIntent is not called, so dispatchScheme still reads the extras of the intent that created
     * this activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }
}
