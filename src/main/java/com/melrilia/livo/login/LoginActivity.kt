/*
 * Runs the login screen, where the user ticks the agreement checkbox and then signs in with
 * Google, with Facebook or, in debug builds, with a phone number. The platform token is then sent
 * to the backend through BizUser. Google sign-in runs from loginGoogle through the registered
 * launcher to onGoogleSignInResult and handleGoogleCredential. Facebook runs from loginFacebook
 * through the CallbackManager that onActivityResult feeds, then through the FacebookCallback or
 * the ProfileTracker to handleFacebookProfile. Both paths end in loginWithPlatform, which opens
 * the profile page for new users and MainActivity for everyone else. The shared mIsCheck flag
 * gates the Google, Facebook and phone paths, and platform failures go to reportLoginFailure.
 */
package com.melrilia.livo.login

import android.animation.Animator
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.UnstableApi

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.IShuMeiManager
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizLoginInfo
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.anim.SimpleAnimatorListener
import com.melrilia.livo.biz.baseui.dialog.AccountForbiddenDialog
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.biz.user.account.AccountUtils
import com.melrilia.livo.biz.user.request.BizUserReactiveRequest
import com.melrilia.livo.databinding.ActivityLoginBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.AndroidSchedulers
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.login.data.PlatformUser
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.room.view.isFastClick
import com.scwang.smartrefresh.layout.util.DensityUtil

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

/**
 * Reachable by its ARouter path. onCreate calls ActivityUtils.finishOtherActivities, so opening
 * this page closes every other activity that ActivityUtils tracks.
 */
@Route(path = "/user/user/login")
class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Log tag used by the Zlog and HLog calls in this class.
         */
        const val TAG: String = "LoginActivity"
        private var loginAttemptCount = 0
        private var lastClickTime = 0L
        private const val clickIntervalMs = 300L
        private const val shakeCountLimit = 10
    }

    private lateinit var binding: ActivityLoginBinding
    /**
     * Created in initView and fed by onActivityResult. It stays null until initView runs, so
     * onActivityResult checks it before use.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Started only when a Facebook login succeeds before Profile.getCurrentProfile() has a value.
     * It stops itself after the first non-null profile, and onDestroy stops it again.
     */
    private var profileTracker: ProfileTracker? = null
    /**
     * Pending 3-second timer that hides the agreement alert. showAgreementAlert disposes the
     * previous timer before starting a new one, so repeated taps restart the countdown instead of
     * stacking timers. onDestroy disposes it so the callback does not touch the views afterwards.
     */
    private var agreementContainerCancelWaiting: Disposable? = null
    /**
     * Fetched lazily on the first vibrateDevice call and reused after that.
     */
    private var vibrator: Vibrator? = null
    /**
     * Registered while the activity is being constructed, because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED. loginGoogle
     * launches it with the sign-in PendingIntent, and the outcome arrives in onGoogleSignInResult.
     */
    private val mGoogleSignInLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult<IntentSenderRequest, ActivityResult>(ActivityResultContracts.StartIntentSenderForResult()) {
            onGoogleSignInResult(it)
        }

    /**
     * Agreement checkbox state, ticked by default. The ivCheck view toggles it, and each login
     * click handler and loginWithPlatform read it before any request is sent.
     */
    private var mIsCheck = true

    /**
     * 协议区域抖动动画的状态监听。
     */
    private val shakeAnimListener: SimpleAnimatorListener =
        object : SimpleAnimatorListener() {
            // Both cancel and end clear the flag, so a new shake can start after either one.
            override fun onAnimationCancel(animation: Animator) {
                shaking.set(false)
            }

            override fun onAnimationEnd(animation: Animator) {
                shaking.set(false)
            }

            override fun onAnimationStart(animation: Animator) {
                shaking.set(true)
            }
        }
    /**
     * True while the shake animation runs, so shakeAgreementContainer ignores taps until the
     * current swing finishes. It is declared after the listener, but it is only read inside the
     * listener's callbacks, and those run after construction.
     */
    private val shaking: AtomicBoolean = AtomicBoolean(false)

    /**
     * Called from onCreate after initView. It draws the icon for the default mIsCheck value and
     * builds the clickable agreement text.
     */
    private fun initData() {

        updateCheckIcon()
        /** 设置协议条款文案  */
        setupAgreementText()
    }

    /**
     * Wires the click listeners, the Facebook callback, the profile tracker and the last-login
     * badges. It creates callbackManager, so it has to run before any Facebook result can be
     * delivered.
     */
    private fun initView() {
        // Optional message from the caller, shown once as a long toast. A null or empty value
        // shows nothing.
        val loginMsg = intent.getStringExtra("key_login_msg")
        if (!loginMsg.isNullOrEmpty()) {
            showLongToast(loginMsg)
        }
        // 状态栏
        val bar = ImmersionBar.with(this, false)
        // The status bar is transparent with dark icons, and content is not padded for system
        // windows. Because of that, the agreement container's bottom margin is set by hand to the
        // navigation bar height plus 48dp.
        bar.transparentBar().statusBarDarkFont(true).fitsSystemWindows(false).init()
        (binding.containerAgreement.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin =
            ImmersionBar.getNavigationBarHeight(this) + DensityUtil.dp2px(48f)


        /** 只在Debug环境下显示登录测试功能  */
        setViewVisible(binding.vTest, BizUtils.isDebug())

        /** 只在Debug环境下显示手机号登录功能  */
        setViewVisible(binding.groupPhone, BizUtils.isDebug())
        // Label for the test view, which is visible only when BizUtils.isDebug() is true.
        binding.vTest.setText("debug")

        binding.btnPhone.setOnSingleClickListener {
            // 手机号登录
            onPhoneLoginClick()
        }

        // Flips mIsCheck and redraws the icon. It does not hide an agreement alert that is already
        // showing; the timer in showAgreementAlert does that.
        binding.ivCheck.setOnSingleClickListener {
            mIsCheck = !mIsCheck
            updateCheckIcon()
        }

        // The click event is tracked before onGoogleLoginClick runs its fast-click and agreement
        // checks. It is therefore recorded even when no login starts.
        binding.btnGoogle.setOnSingleClickListener {
            EventAgentWrapper.trackEventPairs(
                "login_way_click",
                Pair<String, String?>("login_way", "Google")
            )
            // Google 授权
            onGoogleLoginClick()
        }

        binding.btnFacebook.setOnSingleClickListener {
            EventAgentWrapper.trackEventPairs(
                "login_way_click",
                Pair<String, String?>("login_way", "Facebook")
            )
            // Facebook 授权
            onFacebookLoginClick()
        }

        // The email entry is not gated by mIsCheck, unlike the three login buttons.
        binding.ivEmail.setOnSingleClickListener { showEmailConfirmDialog() }

        // Initialize Facebook login callback
        val callbackManager = CallbackManager.Factory.create()
        this.callbackManager = callbackManager
        // The callback is registered once per activity instance, and results reach it only through
        // callbackManager in onActivityResult.
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                // A cancelled Facebook dialog counts as a failure, so the generic failure toast
                // shows and the reason is uploaded.
                override fun onCancel() {
                    val msg = "Facebook Sign-in failed, onCancel"
                    Zlog.info(TAG, msg)
                    reportLoginFailure("Facebook", null, msg)
                }

                override fun onError(error: FacebookException) {
                    // After an authorization error, any leftover access token is logged out, so
                    // the next attempt does not start from the stale session.
                    if (error is FacebookAuthorizationException) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut()
                        }
                    }
                    val msg = "Facebook Sign-in failed, onError, error:" + error.message
                    Zlog.info(TAG, msg)
                    reportLoginFailure("Facebook", null, msg)
                }

                // Reads the SDK's current token rather than the one in result. When that token is
                // missing or expired, nothing happens: no toast and no report. When the profile
                // has not loaded yet, the tracker picks it up later and calls
                // handleFacebookProfile.
                override fun onSuccess(result: LoginResult) {
                    val token = AccessToken.getCurrentAccessToken()
                    if (token != null && !token.isExpired) {
                        val profile = Profile.getCurrentProfile()
                        if (profile == null) {
                            profileTracker?.startTracking()
                        } else {
                            handleFacebookProfile(profile)
                        }
                    }
                }
            })
        profileTracker = object : ProfileTracker() {
            // Null profile changes are ignored. Tracking stops only after a real profile has been
            // handled, so handleFacebookProfile runs once per tracking session.
            override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
                if (currentProfile != null) {
                    handleFacebookProfile(currentProfile)
                    profileTracker?.stopTracking()
                }
            }
        }
        // loginWithPlatform writes "google" or "facebook" here after a successful backend
        // response. The empty default shows neither badge.
        val loginWay: String? = BizPreference.getStringOrDefault("last_login", "")
        setViewVisible(binding.lastLoginGoogleTV, "google" == loginWay)
        setViewVisible(binding.lastLoginFaceBookTV, "facebook" == loginWay)
        // lastLoginFlag sends "1" when any last login is stored and "0" otherwise.
        EventAgentWrapper.trackEventPairs(
            "login_page_expo",
            Pair<String, String?>("if_last_login", this.lastLoginFlag)
        )
    }

    /**
     * Only RESULT_OK can carry a credential. Any other result code, including the user backing
     * out, signs out of Google and reports a failure. Reading the credential throws when the
     * intent lacks one, and that case is handled the same way.
     */
    private fun onGoogleSignInResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            try {
                val credential =
                    Identity.getSignInClient(this).getSignInCredentialFromIntent(result.data)
                handleGoogleCredential(credential)
            } catch (e: Exception) {
                signOutGoogle()
                val msg = "Google Sign-in failed, credential error:$e"
                Zlog.info(TAG, msg)
                reportLoginFailure("Google", null, msg)
            }
        } else {
            signOutGoogle()
            val msg =
                "Google Sign-in failed, credential resultCode:" + result.resultCode + ",resultData:" + result.data
            Zlog.info(TAG, msg)
            reportLoginFailure("Google", null, msg)
        }
    }


    /**
     * Builds the platform user from the current access token and the profile, with a 150x150
     * avatar URI. If the token is null, both the token and the user id are null in the backend
     * request. The success event records the platform authorization, not the backend login.
     */
    private fun handleFacebookProfile(profile: Profile) {
        HLog.logInfo(TAG, "login success, profile:" + profile.name)
        val token = AccessToken.getCurrentAccessToken()
        val user = PlatformUser(
            if (token != null) token.token else null, profile.name,
            profile.getProfilePictureUri(150, 150).toString(), if (token != null)
                token.userId else null
        )
        loginWithPlatform("facebook", user)
        EventAgentWrapper.trackEventPairs(
            "authorize_result_click",
            Pair<String, String?>("login_way", "Facebook"),
            Pair<String, String?>("result", "success")
        )
    }

    /**
     * Uses the Google ID token as the platform token and passes no Facebook user id, so
     * loginWithPlatform sends null for it. The avatar is null when the credential has no picture.
     */
    private fun handleGoogleCredential(credential: SignInCredential) {
        HLog.logInfo(TAG, "login success, credential:" + credential.getDisplayName())
        val user = PlatformUser(
            credential.googleIdToken, credential.displayName, credential.profilePictureUri?.toString()
        )
        loginWithPlatform("google", user)
        EventAgentWrapper.trackEventPairs(
            "authorize_result_click",
            Pair<String, String?>("login_way", "Google"),
            Pair<String, String?>("result", "success")
        )
    }

    // Facebook 授权
    private fun onFacebookLoginClick() {
        // A second tap that isFastClick(500L) flags within its 500ms window is dropped before any
        // other check.
        if (isFastClick(500L)) {
            return
        }
        // With the box unticked, the alert and shake run instead of a login, and the platform
        // dialog never opens.
        if (!mIsCheck) {
            showAgreementAlert()
            return
        }

        loginFacebook()
    }

    // Google 授权
    private fun onGoogleLoginClick() {
        if (isFastClick(500L)) {
            return
        }
        if (!mIsCheck) {
            showAgreementAlert()
            return
        }

        loginGoogle()
    }

    // 手机号登录
    private fun onPhoneLoginClick() {
        if (isFastClick(500L)) {
            return
        }
        if (!mIsCheck) {
            showAgreementAlert()
            return
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // 网络不可用
            ToastUtils.showToastByResId(R.string.network_unavailable) // 网络不可用提示
            return
        }
        val listener: BizUser.IRequestListener = object : BizUser.IRequestListener {
            override fun onSuccess(response: Any?) {
                EventAgentWrapper.trackEvent("kachi_signin")
                // A null response is routed to onFailure with code -1 and an empty message. The
                // empty message makes the toast fall back to R.string.login_request_failed.
                if (response == null) {
                    onFailure(-1, "", null)
                    return
                }
                val info = response as BizInfo<BizLoginInfo>
                // An account in the middle of being destroyed stops here and shows the
                // erase-or-return dialog instead of navigating.
                if (info.data.isDestroying) {
                    // 注销中
                    showAccountDestroyingDialog()
                    return
                }

                // The new-user flag comes from the cbAsNew checkbox, not from the server's guide
                // field. startProfileActivity then receives isPlatform false.
                val isNewUser: Boolean = binding.cbAsNew.isChecked
                BizUtils.setNewUser(isNewUser)
                if (isNewUser) {
                    // 如果是新人，跳转到新人资料填写页面
                    val user = PlatformUser(BizUtils.getToken(), BizUtils.getNickname())
                    // startProfileActivity leaves this activity open, while startMainActivity
                    // finishes it.
                    startProfileActivity(false, user)
                } else {
                    startMainActivity()
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: Any?) {
                HLog.logWarn(TAG, "active:onFailure:errCode" + errCode + " errMsg:" + errMsg)
                ToastUtils.showToastByText(if (!errMsg.isNullOrEmpty()) errMsg else StringUtils.getStringRes(R.string.login_request_failed))
            }
        }
        val phone = binding.etPhone.text.toString()
        val req = BizUser.getInstance().requestMobileLogin(phone, "0000", listener)
        addHttpEngine(req)
    }

    // 授权失败
    fun reportLoginFailure(loginWay: String, err: String? = null, err2: String? = null) {
        showLongToast(if (err != null) err else this.getString(R.string.login_failed)) // 登录失败
        uploadLoginError(err2)
        EventAgentWrapper.trackEventPairs(
            "authorize_result_click",
            Pair<String, String?>("login_way", loginWay),
            Pair<String, String?>("result", "fail")
        )
    }

    /**
     * Shared by the Google and Facebook paths. It rechecks the agreement and the network, sends
     * requestUserActive and then shows RLoadingDialog. Both listener callbacks cancel the dialog
     * before doing anything else.
     */
    private fun loginWithPlatform(loginWay: String, platformUser: PlatformUser) {
        // Checked again because the platform result arrives asynchronously. An early return here
        // drops the platform token without any toast or report.
        if (!mIsCheck) {
            showAgreementAlert()
            return
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            // 网络不可用
            ToastUtils.showToastByResId(R.string.network_unavailable) // 网络不可用提示
            return

        }

        val listener: BizUser.IRequestListener = object : BizUser.IRequestListener {
            override fun onSuccess(response: Any?) {
                RLoadingDialog.cancel()
                EventAgentWrapper.trackEvent("kachi_signin")
                if (response == null) {
                    onFailure(-1, "", null)
                    return
                }
                val info = response as BizInfo<BizLoginInfo>
                if (info.data.isDestroying) {
                    // 注销中
                    showAccountDestroyingDialog()
                    return
                }
                // Written only after the server accepts the login and the account is not being
                // destroyed, so the last-login badge reflects a successful backend login.
                BizPreference.putString("last_login", loginWay)
                // A guide value of 1 marks a new user. Any other value, for example 0, goes
                // straight to MainActivity.
                val isNewUser = info.data.guide == 1
                BizUtils.setNewUser(isNewUser)
                if (isNewUser) {
                    // 如果是新人，跳转到新人资料填写页面
                    val user = PlatformUser(BizUtils.getToken(), BizUtils.getNickname(), platformUser.avatar)

                    // isPlatform true marks a Google or Facebook user for LoginProfileActivity.
                    // Only new users trigger the Login:Active log, which carries the uid, the app
                    // version and the token.
                    startProfileActivity(true, user)
                    val jsonObject = JSONObject()
                    jsonObject.put("userId", BizUtils.getUid())
                    jsonObject.put("version", BizUtils.getAppVersionName())
                    jsonObject.put("token", BizUtils.getToken())
                    GlobalModel.getModel(LogUploadVM::class.java).uploadLog(
                        TrackParams(
                            "event", "Login:Active",
                            jsonObject.toString()
                        )
                    )
                } else {
                    startMainActivity()
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: Any?) {
                RLoadingDialog.cancel()
                HLog.logWarn(TAG, "active:onFailure:errCode" + errCode + " errMsg:" + errMsg)
                // Code 403 is treated as a blocked login. With no response, only the message is
                // toasted. With a BizLoginInfo that has forbiddenInfo, AccountForbiddenDialog
                // shows instead. This branch uploads no LoginError log.
                if (errCode == 403) {
                    // 不允许登录的情况
                    if (response == null) {
                        if (errMsg != null) {
                            showLongToast(errMsg)
                        }
                        return
                    }
                    try {
                        val loginInfo = response as BizLoginInfo

                        val forbiddenInfo = loginInfo.forbiddenInfo
                        if (forbiddenInfo != null) {
                            val forbiddenDialog =
                                AccountForbiddenDialog()
                            forbiddenDialog.forbiddenInfo = forbiddenInfo
                            forbiddenDialog.showDialog(supportFragmentManager, null)
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    // Any other code toasts the server message, if there is one, and uploads it as
                    // the failure reason.
                    if (errMsg != null) {
                        showLongToast(errMsg)
                    }
                    uploadLoginError(errMsg)
                }
            }
        }
        // On the Google path fbUserId is null, so the request carries only the login way and the
        // ID token.
        val req = BizUser.getInstance().requestUserActive(
            loginWay, platformUser.token,
            platformUser.fbUserId, listener
        )
        addHttpEngine(req)

        RLoadingDialog.show(this, false)
    }

    /**
     * Reported with the login_page_expo event. It reads the same last_login preference that
     * loginWithPlatform writes.
     */
    private val lastLoginFlag: String
        get() {
            if (!TextUtils.isEmpty(BizPreference.getStringOrDefault("last_login", ""))) {
                return "1"
            }
            return "0"
        }

    /**
     * The getter builds a new span on each read, and setupAgreementText reads it once. Underlining
     * is turned off, so only the foreground colour marks the link.
     */
    private val privacyAgreementClickSpan: ClickableSpan
        get() = object : ClickableSpan() {
            override fun onClick(view: View) {
                JumpUtils.H5Inner
                    .fromUrl(StringUtils.getStringRes(R.string.privacy_agreement_url)) // 隐私协议
                    .launch()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

    /**
     * Same structure as the privacy span, but it opens the user agreement URL.
     */
    private val registerAgreementClickSpan: ClickableSpan
        get() = object : ClickableSpan() {
            override fun onClick(view: View) {
                JumpUtils.H5Inner
                    .fromUrl(StringUtils.getStringRes(R.string.user_agreement_url)) // 用户协议
                    .launch()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

    /**
     * Requests the sign-in intent from the Identity API with the server client id, so the returned
     * credential can include an ID token for the backend. The PendingIntent arrives
     * asynchronously, so it is launched only while the activity is at least STARTED. Otherwise the
     * attempt is reported as a failure rather than launched.
     */
    private fun loginGoogle() {
        val signInRequest = GetSignInIntentRequest.builder()
            .setServerClientId(getString(R.string.google_server_client_id))
            .build()
        Identity.getSignInClient(this)
            .getSignInIntent(signInRequest)
            .addOnSuccessListener { intent: PendingIntent ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    try {
                        val intentSenderRequest =
                            IntentSenderRequest.Builder(intent.intentSender).build()
                        mGoogleSignInLauncher.launch(intentSenderRequest)
                    } catch (e: Exception) {
                        val msg = "Google Sign-in failed, getSignInClient succeed, error:$e"
                        Zlog.info(TAG, msg)
                        reportLoginFailure("Google", null, msg)
                    }
                } else {
                    Zlog.info(TAG, "Google login skipped: activity not started")
                    val msg =
                        "Google Sign-in failed, getSignInClient succeed, error:activity finish"
                    Zlog.info(TAG, msg)
                    reportLoginFailure("Google", null, msg)
                }
            }
            .addOnFailureListener { e: Exception ->
                if (this.isDestroyed || this.isFinishing) {
                    return@addOnFailureListener
                }
                val msg = "Google Sign-in failed, getSignInClient failed, error:$e"
                Zlog.info(TAG, msg)
                reportLoginFailure("Google", null, msg)
            }
    }

    /**
     * Signs out through the GoogleSignIn client built from default options plus email, a different
     * client from the Identity one used to sign in. The returned task is not awaited.
     */
    private fun signOutGoogle() {
        val gold =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        val googleSignInClient = GoogleSignIn.getClient(this, gold)
        googleSignInClient.signOut()
    }

    /**
     * Asks for public_profile and email. The outcome reaches the FacebookCallback registered in
     * initView by way of onActivityResult.
     */
    private fun loginFacebook() {
        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    /**
     * Vibrates, then animates translationX toward 10px over 200ms with CycleInterpolator(2f). The
     * interpolated value is sin(4πt), so the container swings back and forth twice and ends at
     * sin(4π)=0, its resting position.
     */
    private fun shakeAgreementContainer() {
        if (this.shaking.get()) {
            return
        }
        vibrateDevice()

        binding.containerAgreement.animate()
            .translationX(10f)
            .setDuration(200)
            .setInterpolator(CycleInterpolator(2f))
            .setListener(shakeAnimListener)
            .start()
    }

    /**
     * The vibrator is cached after the first lookup. If the service returns null, the safe call
     * skips vibrating.
     */
    private fun vibrateDevice() {
        if (vibrator == null) {
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
        }

        // 震动时间：40ms，震动幅度：100
        vibrator?.vibrate(VibrationEffect.createOneShot(40, 100))
    }

    /**
     * Passes every activity result to the Facebook CallbackManager first. super is still called,
     * so the base class also handles the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (callbackManager != null) {
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * binding has to exist before initView, because initView reads binding's views right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Closes the other tracked activities, so after login this page leads only to the profile
        // page or MainActivity.
        ActivityUtils.finishOtherActivities(LoginActivity::class.java)

        initView()
        initData()
        IShuMeiManager.init(this)
    }

    /**
     * Stops the tracker and the pending alert timer so neither calls back into a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        profileTracker?.stopTracking()
        agreementContainerCancelWaiting?.dispose()
    }

    /**
     * Builds tip, user agreement, conjunction and privacy text in sequence, and computes each span
     * from the running string lengths. Example: a 10-character tip and a 4-character agreement
     * give a user span of 10 to 14. A 3-character conjunction and a 4-character privacy label then
     * give a privacy span of 17 to 21.
     */
    private fun setupAgreementText() {
        // 创建一个SpannableStringBuilder用于动态显示文字内容
        val highlightTextColor: Int = DisplayUtils.getColor(R.color.agreement_link)
        val spannableStringBuilder = SpannableStringBuilder()

        /** 设置协议：用户协议  */
        val agreementTip: String = StringUtils.getStringRes(R.string.agreement_tip)
        spannableStringBuilder.append(agreementTip)
        val agreementText: String = StringUtils.getStringRes(R.string.user_agreement)
        spannableStringBuilder.append(agreementText)
        // The agreement starts right after the tip, so the tip's length is its start index.
        val agreementTextStartIndex = agreementTip.length
        val agreementTextEndIndex = agreementTextStartIndex + agreementText.length

        spannableStringBuilder.setSpan(
            registerAgreementClickSpan,
            agreementTextStartIndex,
            agreementTextEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(highlightTextColor),
            agreementTextStartIndex,
            agreementTextEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        /** 设置协议：隐私协议  */
        val privacyAgreementTip: String = StringUtils.getStringRes(R.string.agreement_and)
        spannableStringBuilder.append(privacyAgreementTip)
        val privacyAgreementText: String = StringUtils.getStringRes(R.string.privacy_agreement)
        spannableStringBuilder.append(privacyAgreementText)
        val privacyAgreementTextStartIndex =
            agreementTextEndIndex + privacyAgreementTip.length
        val privacyAgreementTextEndIndex =
            privacyAgreementTextStartIndex + privacyAgreementText.length
        spannableStringBuilder.setSpan(
            privacyAgreementClickSpan,
            privacyAgreementTextStartIndex,
            privacyAgreementTextEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(highlightTextColor),
            privacyAgreementTextStartIndex,
            privacyAgreementTextEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val tvAgreementTip = binding.tvAgreementTip
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tvAgreementTip.setMovementMethod(LinkMovementMethod.getInstance())
        tvAgreementTip.text = spannableStringBuilder
        tvAgreementTip.setHighlightColor(DisplayUtils.getColor(R.color.agreement_highlight))
    }

    /**
     * A dialog that cannot be dismissed by back or by tapping outside, so the user has to choose.
     * The negative button sends BizUserReactiveRequest, which opens MainActivity on success. The
     * positive button logs out through AccountUtils.
     */
    fun showAccountDestroyingDialog() {
        TipDialogBuilder.create(this)
            .setContent(StringUtils.getStringRes(R.string.account_destroying_tip)).setSureText(
                StringUtils.getStringRes(
                    R.string.erase_account
                )
            ) // "抹除账号"
            .setCancelText(StringUtils.getStringRes(R.string.back_to_login)) // "返回登录"
            .setCancelable(false).setCanceledOnTouchOutside(false).setListener(
                object : SimpleTipDialogListener() {
                    override fun onNegativeClick(dialog: Dialog) {
                        // 返回登录
                        sendUserReactiveRequest()
                    }

                    override fun onPositiveClick(dialog: Dialog) {
                        // 抹除账号
                        Zlog.info("UID", "LoginActivity showAccountDestroyingDialog-------->")
                        AccountUtils.logout(this@LoginActivity, true)
                    }
                }).show()
    }

    // 上报登录失败原因
    private fun uploadLoginError(reason: String?) {
        val vm = GlobalModel.getModel(LogUploadVM::class.java)
        vm.uploadLog(
            TrackParams(
                "event",
                "LoginError",
                reason
            )
        )
    }

    /**
     * Shows the alert, restarts the 3-second timer that hides it on the main scheduler, then
     * shakes the container. Errors from the shake are only logged.
     */
    fun showAgreementAlert() {
        setViewVisible(binding.groupAgreementAlert, true)
        if (agreementContainerCancelWaiting != null) {
            agreementContainerCancelWaiting!!.dispose()
        }
        agreementContainerCancelWaiting = Single.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.getScheduler())
            .subscribe(Consumer { _: Long? ->
                setViewVisible(binding.groupAgreementAlert, false)
            })
        try {
            shakeAgreementContainer()
        } catch (e: Exception) {
            HLog.logInfo(TAG, e.toString())
        }
    }

    fun showEmailConfirmDialog() {
        val dialog = EmailConfirmDialog(this)
        dialog.show()
    }

    /**
     * Success opens MainActivity and finishes this page. Failure shows the server message in an
     * error toast.
     */
    private fun sendUserReactiveRequest() {
        val req = BizUserReactiveRequest()
        req.setListener(object : SimpleModelRequestListener<Any?>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
                ToastUtils.showErrorToast(errMsg)
            }

            override fun onSuccess(response: BizInfo<Any?>?) {
                startMainActivity()
            }
        })
        addHttpEngine(req.createEngine())
    }

    /**
     * PlatformUser travels as an intent extra, so it has to be Parcelable or Serializable.
     */
    private fun startProfileActivity(isPlatform: Boolean, user: PlatformUser) {
        val intent = Intent(this, LoginProfileActivity::class.java)
        intent.putExtra("user", user)
        intent.putExtra("isPlatform", isPlatform)
        startActivity(intent)
    }

    @OptIn(UnstableApi::class)
    fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing here removes the login page from the back stack once MainActivity opens.
        this.finish()
    }

    // 根据是否勾选协议更新勾选图标
    private fun updateCheckIcon() {
        binding.ivCheck.setImageResource(
            if (mIsCheck) R.drawable.register_checked else R.drawable.register_normal
        )
    }
}
