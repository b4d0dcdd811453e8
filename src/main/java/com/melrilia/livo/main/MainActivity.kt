/*
 * Hosts the app's main screen: a bottom tab bar whose taps swap one fragment per tab in and out of
 * a single container, plus start-up and resume work for the signed-in user. selectTab is the
 * single path for switching tabs. It finds each fragment by tag, or creates it, hides the one
 * recorded in currentFragment and commits, and every tab callback and MainTabEvent route ends
 * there. onCreate inflates the binding and obtains the view models before anything reads them,
 * registers listeners that onDestroy removes again, and queues an idle handler for deferred
 * preloads. The @Subscribe methods handle EventBus posts. onResume does the permission-gated work
 * (notification prompt, location and the active-popup queue) once requestLocationPermissions has
 * set permissionGranted.
 */
package com.melrilia.livo.main

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.location.Location
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.annotation.OptIn
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import com.midazo.BizAudioAndVideoManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.facebook.appevents.AppEventsLogger
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.MyApplication
import com.melrilia.livo.R
import com.melrilia.livo.bean.GuildHomeInfo
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.config.AppConfigViewModel
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.DispatchEvent
import com.melrilia.livo.biz.base.event.DynamicRefreshEvent
import com.melrilia.livo.biz.base.event.GameJumpEvent
import com.melrilia.livo.biz.base.event.GuildEvent
import com.melrilia.livo.biz.base.event.IMEvent
import com.melrilia.livo.biz.base.event.LogoutEvent
import com.melrilia.livo.biz.base.event.MainTabEvent
import com.melrilia.livo.biz.base.event.NewUserSignEvent
import com.melrilia.livo.biz.base.event.OpenInstallOpenPage
import com.melrilia.livo.biz.base.event.SocketEvent
import com.melrilia.livo.biz.base.event.TaskFinishEvent
import com.melrilia.livo.biz.base.event.UidLogEvent
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchInScope
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.DialogSeqManager
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.dialog.DiamondsDescDialog
import com.melrilia.livo.biz.baseui.dialog.NewUserRewardDialog
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.biz.im.utils.IMUtils
import com.melrilia.livo.biz.updownload.OssManager
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.biz.user.account.AccountUtils
import com.melrilia.livo.databinding.ActivityMainBinding
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.dynamic.DynamicContainerFragment
import com.melrilia.livo.dynamic.manager.MainDynamicWrapper
import com.melrilia.livo.dynamic.vm.DynamicVM
import com.melrilia.livo.h5.H5RYGameActivity
import com.melrilia.livo.h5.WebViewPreFlow
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.ThreadUtils
import com.melrilia.livo.lib.utils.Utils
import com.melrilia.livo.log.LogManager
import com.melrilia.livo.main.api.DailySignInfo
import com.melrilia.livo.main.api.MyPageRedDotBean
import com.melrilia.livo.main.dialog.NewUserSignDialog
import com.melrilia.livo.main.dialog.SevenDaySignInDialog
import com.melrilia.livo.main.discover.DiscoverFragment
import com.melrilia.livo.main.message.MessageFragment
import com.melrilia.livo.main.my.MyFragment
import com.melrilia.livo.main.my.task.data.TaskInfo
import com.melrilia.livo.main.party.PartyFragment
import com.melrilia.livo.main.party.vm.PartyVM
import com.melrilia.livo.main.vm.MainVM
import com.melrilia.livo.manager.AppResourceManager
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.manager.GameManager
import com.melrilia.livo.manager.PeerMessageManager
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.my.vm.RtcUploadVM
import com.melrilia.livo.push.PushManager
import com.melrilia.livo.request.GuildHomeRequest
import com.melrilia.livo.room.manager.RoomFloatManager
import com.melrilia.livo.upgrade.UpgradeManager
import com.melrilia.livo.upgrade.bean.ActivePopupInfo
import com.melrilia.livo.upgrade.bean.UpgradeInfo
import com.melrilia.livo.upgrade.request.ActivePopupRequest
import com.melrilia.livo.utils.ANRLogCollector
import com.melrilia.livo.utils.AliCloudRumManager
import com.melrilia.livo.utils.BackRefreshData
import com.melrilia.livo.utils.CommDialogManager
import com.melrilia.livo.utils.HomeActivePopManager
import com.melrilia.livo.utils.LocationUtils
import com.melrilia.livo.video.bean.EventReceiveVideo
import com.melrilia.module_video.MainVideoFragment
import com.melrilia.module_video.PauseVideoEvent
import com.melrilia.module_video.RxBus
import com.tencent.qgame.animplayer.util.ALog
import com.tencent.qgame.animplayer.util.IALog
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 主界面
 */
@UnstableApi
class MainActivity : BaseActivity(), MainTabView.MainTabCallback,
    SocketObserveManager.SocketMessageObserve {

    companion object {
        /**
         * Log tag used by the Zlog calls in initUpgradeCheck.
         */
        const val TAG = "MainActivity"
    }

    /**
     * Assigned in onCreate before any other use; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException, so EventBus handlers and selectTab depend on onCreate
     * having run.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * The view models come from ViewModelProvider(this) in onCreate, so they are scoped to this
     * activity; they are nullable, so every caller uses ?. and simply does nothing if onCreate has
     * not filled them yet.
     */
    private var mainVM: MainVM? = null
    private var logUploadVM: LogUploadVM? = null
    private var rtcUploadVM: RtcUploadVM? = null
    private var partyVM: PartyVM? = null
    private var dynamicVM: DynamicVM? = null
    /**
     * Holds the delayed coroutine started by showNewUserSignDialog; onSignEvent cancels it so the
     * two-minute timer ends without showing the dialog.
     */
    private var newUserSignJob: Job? = null

    // region fields
    private var fromLogin: Boolean = false
    /**
     * Set to true only inside the location result callback in onResume; until that callback fires,
     * each onResume with permissionGranted sends updateLocationEnabled and requests a location
     * again.
     */
    private var locationFetched: Boolean = false
    private var unusedFlag: Boolean = false

    /**
     * The fragment currently shown in the container; hideCurrentFragment compares the tab being
     * opened against it, and selectTab overwrites it after each switch.
     */
    private var currentFragment: BaseFragment? = null
    /**
     * Time of the last back press that showed the exit toast; 0 means no press has been recorded
     * yet in this instance.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Makes requestActivePopups run its request at most once per activity instance, because the
     * flag is set before the request is sent.
     */
    private var popupRequested: Boolean = false

    /**
     * Gates the notification check, the location fetch and requestActivePopups in onResume; only
     * the onDenied and onSuccess callbacks in requestLocationPermissions set it.
     */
    private var permissionGranted = false
    /**
     * Runs when the main thread's message queue first goes idle after onCreate has queued it, so
     * these preloads and RTC setup wait until start-up work is done; returning false removes the
     * handler after that one run.
     */
    private val idleHandler: MessageQueue.IdleHandler = MessageQueue.IdleHandler {
        partyVM?.loadCategoriesPre()
        dynamicVM?.loadInitialTabs()
        AppResourceManager.loadResources()
        this.initRtc()
        ANRLogCollector.collectLastANR(this@MainActivity)
        WebViewPreFlow.startWebViewPre(this@MainActivity)
        false
    }

    /**
     * Registered with PeerMessageManager in onCreate and cleared in onDestroy; it does nothing
     * while the party tab has never been opened, because partyFragment is still null.
     */
    private val customRoomListener = object : PeerMessageManager.CustomRoomListener {
        override fun onCustomRoomStatusChanged() {
            partyFragment?.resetState()
        }
    }

    /**
     * Registered in initNetworkListener and unregistered in onDestroy; a disconnect is ignored,
     * and a reconnect only restarts the message connection when MsgConnection reports it is not
     * connected.
     */
    private var networkListener : NetworkUtils.OnNetworkStatusChangedListener= object :
        NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {}

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            if (!MsgConnection.getApi().isConnected()) {
                BizUser.getInstance().connectMsg()
            }
        }
    }
     // endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IMEvent?) {
        // Events that arrive while the activity is finishing are dropped, so the tab bar is not
        // updated on a closing screen.
        if (isFinishing) {
            return
        }
        event?.let { ev ->
            when (ev.event) {
                // EVENT_IM_LOGIN turns recording on and reloads conversations. EVENT_UNREAD shows
                // the unread count, narrowed to Int.
                IMEvent.EVENT_IM_LOGIN -> {
                    IMUtils.recording = true
                    BizNotify.getInstance().loadConversations()
                }

                IMEvent.EVENT_UNREAD -> {
                    binding.mainBottomTab.setIMNumber(ev.unReadCount.toInt())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SocketEvent?) {
        if (isFinishing) {
            return
        }
        // A null event sets the text to null; the view is only visible when
        // BizUtils.isFeatureDisabled() returned true in onCreate.
        binding.socketLogTV.text = event?.content
    }
    /**
     * Queue filled by requestActivePopups; showNextActivePopup only ever reads and removes the
     * head, and getActivePopups hands out this same list.
     */
    private val activePopups: MutableList<ActivePopupInfo> = ArrayList<ActivePopupInfo>()

    /**
     * The three colors (tb, Bb, tb) are resolved on first access, since ContextCompat.getColor
     * needs the activity as a context.
     */
    val taskLightColors: IntArray by lazy {
        intArrayOf(
            ContextCompat.getColor(this, R.color.tb),
            ContextCompat.getColor(this, R.color.Bb),
            ContextCompat.getColor(this, R.color.tb)
        )
    }

    /**
     * -1 until the first selectTab call, so no tab constant matches before onCreate selects
     * TAB_FIND.
     */
    private var currentTab = -1

    // 各 Fragment 实例
    private var discoverFragment: DiscoverFragment? = null
    /**
     * Each reference is null until its tab is first opened, and selectTab refreshes it from the
     * FragmentManager by tag; double-click handlers and openMessageIntimacy call them with ?., so
     * they do nothing for tabs not yet opened.
     */
    private var videoFragment: MainVideoFragment? = null
    private var dynamicContainerFragment: DynamicContainerFragment? = null
    private var partyFragment: PartyFragment? = null
    private var messageFragment: MessageFragment? = null
    private var myFragment: MyFragment? = null

    /**
     * Every tab switch runs through here, in this order: pause or resume video via RxBus (true
     * only for TAB_FIND), look up the target fragment by tag, hide the old one, then show or add
     * the target. For example, going from party to message for the first time finds no
     * MessageFragment, hides the party fragment, adds a new one under tag "MessageFragment" and
     * records it as currentFragment.
     */
    @OptIn(UnstableApi::class)
    private fun selectTab(tab: Int) {
        // 控制视频播放
        RxBus.getInstance().post(PauseVideoEvent(tab == MainTabView.TAB_FIND))
        // Stored before the transaction is built, so isPartyTabSelected already reports the new
        // tab while the fragments are still being swapped.
        this.currentTab = tab
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        when (tab) {
            MainTabView.TAB_FIND -> {
                // TAB_FIND hosts either the video fragment or the discover fragment, depending on
                // AppConfig. Only the discover branch sends a tab-click event.
                if (AppConfig.isEnabled)
                {
                    // Looking up by tag first reuses a fragment already in the manager instead of
                    // adding a second copy under the same tag.
                    videoFragment = fm.findFragmentByTag("VideoFragment") as MainVideoFragment?
                    hideCurrentFragment(tx, videoFragment)
                    videoFragment?.let {
                        tx.show(it)
                    } ?: MainVideoFragment.newInstance().let {
                        videoFragment = it
                        tx.add(R.id.qy, it, "VideoFragment")
                    }
                    currentFragment = videoFragment
                    // Called on every selection of this tab, whether the fragment was just added
                    // or only shown again.
                    videoFragment?.onFirstVisible()
                }
                else
                {
                    discoverFragment = fm.findFragmentByTag("DiscoverFragment") as DiscoverFragment?
                    hideCurrentFragment(tx, discoverFragment)
                    discoverFragment?.let {
                        tx.show(it)
                    } ?: DiscoverFragment.newInstance().let {
                        discoverFragment = it
                        tx.add(R.id.qy, it, "DiscoverFragment")
                    }
                    currentFragment = discoverFragment
                    discoverFragment?.onFirstVisible()
                    EventAgentWrapper.getInstance()
                        .trackEventPairs("top_tab_click", Pair("tab_name", "Discover"))
                }

            }

            MainTabView.TAB_DYNAMIC -> {
                dynamicContainerFragment = fm.findFragmentByTag("DynamicContainerFragment") as DynamicContainerFragment?
                hideCurrentFragment(tx, dynamicContainerFragment)
                dynamicContainerFragment?.let {
                    tx.show(it)
                } ?: DynamicContainerFragment.newInstance().let {
                    dynamicContainerFragment = it
                    tx.add(R.id.qy, it, "DynamicContainerFragment")
                }
                currentFragment = dynamicContainerFragment
                dynamicContainerFragment?.onFirstVisible()
                // Each visit to the dynamics tab also asks mainVM for the follow red-dot state.
                this.refreshDynamics()
                EventAgentWrapper.getInstance()
                    .trackEventPairs("top_tab_click", Pair("tab_name", "Dynamics"))
            }

            MainTabView.TAB_PARTY -> {
                partyFragment = fm.findFragmentByTag("PartyFragment") as PartyFragment?
                hideCurrentFragment(tx, partyFragment)
                partyFragment?.let {
                    tx.show(it)
                } ?: PartyFragment.newInstance().let {
                    partyFragment = it
                    tx.add(R.id.qy, it, "PartyFragment")
                }
                currentFragment = partyFragment
                partyFragment?.onFirstVisible()
                // The party fragment's refresh is finished on each selection, in addition to
                // onFirstVisible.
                partyFragment?.finishRefresh()
                EventAgentWrapper.getInstance()
                    .trackEventPairs("top_tab_click", Pair("tab_name", "Party"))
            }

            MainTabView.TAB_MESSAGE -> {
                messageFragment = fm.findFragmentByTag("MessageFragment") as MessageFragment?
                hideCurrentFragment(tx, messageFragment)
                messageFragment?.let {
                    tx.show(it)
                } ?: MessageFragment.newInstance().let {
                    messageFragment = it
                    tx.add(R.id.qy, it, "MessageFragment")
                }
                currentFragment = messageFragment
                messageFragment?.onFirstVisible()
                EventAgentWrapper.getInstance()
                    .trackEventPairs("top_tab_click", Pair("tab_name", "News"))
            }

            MainTabView.TAB_MINE -> {
                myFragment = fm.findFragmentByTag("MyFragment") as MyFragment?
                hideCurrentFragment(tx, myFragment)
                myFragment?.let {
                    tx.show(it)
                } ?: MyFragment.newInstance().let {
                    myFragment = it
                    tx.add(R.id.qy, it, "MyFragment")
                }
                currentFragment = myFragment
                myFragment?.onFirstVisible()
                EventAgentWrapper.getInstance()
                    .trackEventPairs("top_tab_click", Pair("tab_name", "My"))
            }
        }
        // Unlike commit, this does not throw when the state has already been saved, for example
        // when an EventBus event switches tabs while the activity is stopped; such a transaction
        // can be lost if the activity is recreated.
        tx.commitAllowingStateLoss()
        // The bottom bar's highlight is updated only after the transaction is queued.
        binding.mainBottomTab.setTab(tab)
    }

    /**
     * Hides the outgoing fragment only when it differs from the target, so reselecting the current
     * tab leaves it visible. onPageHidden is called on the fragment being hidden.
     */
    private fun hideCurrentFragment(tx: FragmentTransaction, target: BaseFragment?) {
        if (currentFragment != null && currentFragment != target) {
            tx.hide(currentFragment!!)
            currentFragment?.onPageHidden()
        }
    }

    /** ViewModel LiveData 监听 */
    private fun initVMListener() {
        // 每日签到数据
        mainVM?.dailySignInfoLiveData?.observe(this) { result ->
            if (result.isSuccess) {
                // Only successful results reach handleSignInfo; failed results are dropped, and
                // the observer is bound to this activity's lifecycle.
                handleSignInfo(result.getOrNull())
            }
        }
    }

    /**
     * The MainTabView tab callbacks all select their tab first and then call refreshMainData,
     * which asks mainVM to refresh user activity.
     */
    override fun onMessageTabSelected() {
        selectTab(MainTabView.TAB_MESSAGE)
        refreshMainData()
    }

    override fun onPartyTabSelected() {
        selectTab(MainTabView.TAB_PARTY)
        refreshMainData()
    }

    override fun onFindTabSelected() {
        selectTab(MainTabView.TAB_FIND)
        refreshMainData()
    }

    /**
     * selectTab has just assigned partyFragment, even on the first visit, so openRandomRoom
     * reaches that instance; the fragment transaction itself is committed asynchronously.
     */
    fun selectRandomRoomTab() {
        onPartyTabSelected()
        partyFragment?.openRandomRoom()
    }

    /**
     * discoverFragment is assigned only when selectTab takes the non-AppConfig branch of TAB_FIND,
     * so with AppConfig.isEnabled true the scroll call goes to whatever instance was last stored,
     * or nowhere if none.
     */
    fun selectVideoTab() {
        onFindTabSelected()
        discoverFragment?.scrollToVideoTab(true)
    }

    fun refreshMainData() {
        mainVM?.refreshUserActive()
    }

    /**
     * Copies three bundled assets into cacheDir/assets on the IO dispatcher, under fixed names:
     * call.mp3 becomes Video_call.mp3, received_video_call.mp3 becomes Video_received.mp3 and
     * hang_up_the_call.mp3 becomes Video_hang_up.mp3. The coroutine belongs to lifecycleScope, so
     * it is cancelled if the activity is destroyed, and any exception only prints a stack trace.
     */
    fun saveCallSounds() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                var folder = File(cacheDir, "assets")
                // The folder must exist before the copies, because every target path is built
                // inside it.
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val assetFolder = folder.path + File.separator
                val callFilePath = assetFolder + "Video_call.mp3"
                val callFile = File(callFilePath)
                Utils.copyAssetFile(
                    this@MainActivity,
                    "call.mp3",
                    callFile.absolutePath
                )
                val receivedFilePath = assetFolder + "Video_received.mp3"
                val receivedFile = File(receivedFilePath)
                Utils.copyAssetFile(
                    this@MainActivity,
                    "received_video_call.mp3",
                    receivedFile.absolutePath
                )
                val hangUpFilePath = assetFolder + "Video_hang_up.mp3"
                val hangUpFile = File(hangUpFilePath)
                Utils.copyAssetFile(
                    this@MainActivity,
                    "hang_up_the_call.mp3",
                    hangUpFile.absolutePath
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * onCreate sets up ImmersionBar itself, with a transparent bar and dark status-bar font.
     */
    override fun isImmersionEnabled(): Boolean = false


    /**
     * Looks only at the head of activePopups. A per-user, per-kind counter is stored under
     * active_<uid>_<biz>, and the head is shown only while the counter is below maxShowTimes: with
     * maxShowTimes 2 and a stored 1 it shows and stores 2, and on the next request the stored 2
     * skips it. Only the newUserCoins branch removes the head and recurses to the next entry; any
     * other kind, or an entry over its limit, stays at the head and ends the chain.
     */
    private fun showNextActivePopup() {
        if (activePopups.isEmpty()) return
        val popup: ActivePopupInfo? = activePopups.get(0)
        when (popup?.biz) {
            "newUserCoins" -> {
                val key: String = "active_" + BizUtils.getUid() + "_" + popup.biz
                val showCount: Int = BizPreference.getInt(key, 0)
                if (showCount < popup.maxShowTimes) {
                    val dialog: NewUserRewardDialog = NewUserRewardDialog()
                    // A missing popupData falls back to 0 coins and an empty text.
                    dialog.coins = popup.popupData?.coins ?: 0
                    val contentText: String = popup.popupData?.text ?: ""
                    dialog.contentText = contentText
                    dialog.showDialog(supportFragmentManager, null)
                    // The counter is written right after showDialog is called, whether or not the
                    // user actually sees the dialog.
                    BizPreference.putInt(key, showCount + 1)
                    activePopups.removeAt(0)
                    showNextActivePopup()
                }
            }

            "videoRecommendTag" -> {
                val key: String = "active_" + BizUtils.getUid() + "_" + popup.biz
                val tagShowCount: Int = BizPreference.getInt(key, 0)
                if (tagShowCount < popup.maxShowTimes) {
                    // The counter goes up before popupData and the converted description are
                    // checked, so an entry with no data, or one whose conversion returns null,
                    // still uses up one of its shows.
                    BizPreference.putInt(key, tagShowCount + 1)
                    val popupData = popup.popupData
                    if (popupData != null) {
                        val desc = popupData.coverToSocketDiamondsDesc()
                        if (desc != null) {
                            val d: DiamondsDescDialog = DiamondsDescDialog()
                            d.desc = desc
                            d.showDialogSafely(
                                supportFragmentManager,
                                "DiamondsDescDialog"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Waits 120000 ms (two minutes) in lifecycleScope, then shows the dialog on whichever activity
     * is on top at that moment, if that activity is a FragmentActivity. The wait ends early if
     * onSignEvent cancels the job or the activity is destroyed. A second call overwrites
     * newUserSignJob without cancelling the first job.
     */
    fun showNewUserSignDialog(data: DailySignInfo) {
        newUserSignJob = lifecycleScope.launch {
            delay(120000)
            // delay already throws when the job is cancelled; this check is a second guard before
            // the dialog is built.
            if (isActive) {
                val curActivty = ActivityUtils.getTopActivity()
                if (curActivty is FragmentActivity) {
                    NewUserSignDialog().apply {
                        signInfo = data
                    }.show(curActivty.supportFragmentManager, "NewUserSignDialog")
                }
            }
        }

    }

    /**
     * Shown immediately on the current top activity; nothing is shown if that activity is not a
     * FragmentActivity.
     */
    fun showSevenDaySignDialog(data: DailySignInfo) {
        val curActivty = ActivityUtils.getTopActivity()
        if (curActivty is FragmentActivity) {
            SevenDaySignInDialog().apply {
                dailySignInfo = data
            }
                .show(
                    curActivty.supportFragmentManager, "SevenDaySignInDialog"
                )
        }
    }

    /**
     * The flag is set before the request goes out, so a failed request is not retried in this
     * instance; a success replaces the queue's contents and starts showing from its head.
     */
    private fun requestActivePopups() {
        if (this.popupRequested) {
            return
        }
        this.popupRequested = true
        ActivePopupRequest.create().setListener(object :
            SimpleModelRequestListener<List<ActivePopupInfo>?>() {
            override fun onSuccess(response: BizInfo<List<ActivePopupInfo>?>?) {
                if (response != null) {
                    val infos = response.data
                    if (infos != null) {
                        activePopups.clear()
                        activePopups.addAll(infos)
                        showNextActivePopup()
                    }
                }
            }

        }).createEngine()
    }

    /**
     * Asks for sign-in data at most once per calendar day, as judged by DateUtils.isSameDay, and
     * only when AppConfig.isEnabled is false and BizUtils.isMale() is true. The timestamp is
     * stored before the request, so a failed request is not retried that day. For example, a
     * stored time of yesterday 23:00 at a check today at 09:00 stores the new time and requests; a
     * later onResume today skips it.
     */
    fun checkDailySignIn() {
        //检测签到信息
        val todaySignInTime = BizPreference.getLong("today_sign_in_time", 0L)
        if ((todaySignInTime == 0L || !DateUtils.isSameDay(
                todaySignInTime, System.currentTimeMillis()
            )) && !AppConfig.isEnabled && BizUtils.isMale()
        ) {
            BizPreference.putLong("today_sign_in_time", System.currentTimeMillis())
            mainVM?.dailySignInfo()
        }
    }

    /**
     * The BizUtils flag limits this prompt to one attempt. It is set before the system state is
     * read, so if notifications are already enabled at that moment no dialog appears and none will
     * later either. The positive button opens the app's notification settings page.
     */
    fun checkNotificationPermission() {
        if (BizUtils.isNotificationAllowed()) {
            return
        }
        BizUtils.setNotificationPermission(true)
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            AlertDialog.Builder(this).setPositiveButton(
                R.string.Rz, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // 跳转到应用通知设置页
                    val intent = Intent(
                        Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    )
                    intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        packageName
                    )
                    // app_package and app_uid are added next to the standard EXTRA_APP_PACKAGE,
                    // carrying the same package name and this app's uid.
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                    startActivity(intent)
                }).setNegativeButton(
                R.string.Qz
            ) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false).setMessage(R.string.Xz).show()
        }
    }

    /**
     * Returns at once once permissionGranted is set. Both the onDenied and onSuccess callbacks set
     * it, which lets onResume proceed; the onAlreadyGranted override only calls the interface's
     * default.
     */
    fun requestLocationPermissions() {
        if (permissionGranted) {
            return
        }
        val permissions: Array<String>
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions ask for the two location permissions alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf<String>(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            permissions = arrayOf<String>(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
        PermissionManager.requestPermissions(
            this,
            permissions,
            object : PermissionManager.PermissionRequestCallBack {
                override fun onDenied() {
                    permissionGranted = true
                }

                override fun onAlreadyGranted() {
                    super.onAlreadyGranted()
                }

                override fun onSuccess() {
                    permissionGranted = true
                }
            })
    }

    /**
     * A LogoutEvent resets the IM state held by BizIM.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(event: LogoutEvent?) {
        //重置消息
        BizIM.getInstance().reset()
    }

    /**
     * Called by SocketObserveManager; only the codes "-10" (RTC log upload) and "-11" (local log
     * upload) do anything, and every other code is ignored.
     */
    override fun onMessage(code: String, msg: String) {
        if ("-10" == code) {
            rtcUploadVM?.uploadRtcLog()
        }
        else if ("-11" == code) {
            LogManager.instance.uploadLocalLog()
        }
    }

    /**
     * super runs first so the result still reaches the framework and fragments before
     * handleActivityResult acts on it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Exit needs two presses within 2000 ms. The first press, or any press after the window has
     * expired, shows the toast and restarts the window. For example, a press at 0 ms shows the
     * toast, a press at 1500 ms exits, and a press at 2500 ms would show the toast again and start
     * a new window.
     */
    override fun onBackPressed() {
        if (lastBackPressTime == 0L) {
            lastBackPressTime = System.currentTimeMillis()
            showLongToast(StringUtils.getStringRes(R.string.Vq))
        } else if (System.currentTimeMillis() - lastBackPressTime >= 2000) {
            lastBackPressTime = System.currentTimeMillis()
            showLongToast(StringUtils.getStringRes(R.string.Vq))
        } else {
            super.onBackPressed()
        }
    }

    //后台刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackRefresh(event: BackRefreshData) {
        // Stops the pull-to-refresh state of the party and message fragments, if they exist.
        partyFragment?.finishRefresh()
        messageFragment?.finishRefresh()
    }

    /**
     * Order matters here: the binding is inflated and set as content before anything reads it, and
     * the view models exist before initVMListener and selectTab. selectTab(TAB_FIND) always builds
     * the first tab, because onSaveInstanceState discards the saved fragments. The idle handler is
     * queued last, so its preloads run after all of this.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PeerMessageManager.instance.customRoomListener = this.customRoomListener
        this.binding = ActivityMainBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding.getRoot())

        mainVM = ViewModelProvider(this).get<MainVM>(MainVM::class.java)
        logUploadVM = ViewModelProvider(this).get<LogUploadVM>(LogUploadVM::class.java)
        rtcUploadVM = ViewModelProvider(this).get<RtcUploadVM>(RtcUploadVM::class.java)
        partyVM = ViewModelProvider(this).get<PartyVM>(PartyVM::class.java)
        dynamicVM = ViewModelProvider(this).get<DynamicVM>(DynamicVM::class.java)
        ImmersionBar.with(this, false).transparentBar().statusBarDarkFont(true).init()
        // Only the bottom system-bar inset becomes padding, keeping the tab bar above the
        // navigation bar; the top is left unpadded under the transparent status bar.
        this.binding.clRoot.setWindowInsetsListener { bars: Insets ->
            this.binding.clRoot.setPadding(0, 0, 0, bars.bottom)
        }

        // When arriving from login, the app config is fetched first, and the RUM monitor starts
        // only in that fetch's callback.
        this.fromLogin = getIntent().getBooleanExtra("fromLogin", false)
        if (this.fromLogin) {
            GlobalModel.getInstanceViewModel<AppConfigViewModel>(
                AppConfigViewModel::class.java
            ).fetchConfig {
                AliCloudRumManager.start()
            }
        }

        this.binding.mainBottomTab.mainTabCallback = this
        // The socket debug text is visible only when BizUtils.isFeatureDisabled() returns true.
        this.binding.socketLogTV.setViewVisible(BizUtils.isFeatureDisabled())
        initVMListener()
        selectTab(MainTabView.TAB_FIND)
        initUpgradeCheck()
        handlePendingJump()
        initNetworkListener()
        initPlaceholder()
        EventAgentWrapper.getInstance().onRoomExit(this)
        BizUtils.setInGame(false)
        logFriendRequestEvent()
        requestLocationPermissions()
        this.saveCallSounds()
        initDoubleClick()
        // Each creation of the main screen requests OSS authorization and a push token, and
        // reports the current uid to the analytics wrapper.
        OssManager.instance.requestAuth("initApplication")
        PushManager.getInstance().requestToken()
        EventAgentWrapper.onLogin(BizUtils.getUid())

        Zlog.info(
            "WebSocketManager", "MainActivity onCreate"
        )
        // The socket, the message connection and the IM conversation list are all started again on
        // every onCreate.
        SocketManager.tryReConnect()
        BizUser.getInstance().connectMsg()
        BizIM.getInstance().loadConversations()
        loadMainData()
        checkDailySignIn()
        SocketObserveManager.addObserver(this)
        checkUidLogin()
        setupAlogListener()
        Looper.myQueue().addIdleHandler(idleHandler)

        // The instance is not stored; anything it does happens through its constructor.
        MainDynamicWrapper(this)
        observeRedDot()
        refreshDynamics()
        GameManager.getBaiShunConfig()

        // Attached here and released in onDestroy. onStop marks it pending, onResume refreshes it
        // if it is pending, and TaskFinishEvent forces a refresh.
        HomeActivePopManager.attach(this, binding.activeContainer, supportFragmentManager)
    }

    /**
     * Undoes what onCreate registered: the room listener, the network listener, the socket
     * observer, the idle handler and the ALog hook.
     */
    override fun onDestroy() {
        super.onDestroy()
        HomeActivePopManager.release()
        PeerMessageManager.instance.customRoomListener = null
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener) //注销网络监听
        SocketObserveManager.removeObserver(this)
        Looper.myQueue().removeIdleHandler(idleHandler)
        // Detaches the IALog set in setupAlogListener, which refers to this activity through
        // logUploadVM.
        ALog.setLog(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDispatchRoute(event: DispatchEvent?) {
        // Routes the event's goto target using this activity as the context; a null event passes a
        // null target.
        GlobalDispatchManager.dispatchUrl(this, event?.goto)
    }

    /**
     * With no threadMode, EventBus uses POSTING, so this runs on whichever thread posted the
     * event.
     */
    @Subscribe
    fun onEvent(event: EventReceiveVideo) {
        //收到视频来电事件
        RoomFloatManager.getInstance().destroyHoldView(true)
    }

    /**
     * Priority 0 is EventBus's default and the handler runs on the posting thread; the game opens
     * only when fullGameUrl is non-empty, and TextUtils.isEmpty also treats null as empty.
     */
    @Subscribe(priority = 0)
    fun onGameJump(event: GameJumpEvent) {
        event.jumpData.data.fullGameUrl.let {
            if (!TextUtils.isEmpty(it)) {
                H5RYGameActivity.start(
                    this, it, "0:0"
                )
            }
        }
    }

    /**
     * A sticky event is delivered even if it was posted before this subscriber registered;
     * removing it right away means it is handled only once, and dispatchUrl is called with a null
     * context.
     */
    @Subscribe(sticky = true)
    fun onOpenInstallOpen(event: OpenInstallOpenPage) {
        EventBusManager.getInstance().getDefaultBus().removeStickyEvent(event)
        GlobalDispatchManager.dispatchUrl(null, event.url)
    }

    // tab 的点击事件 通过event bus路由跳过来的
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTab(event: MainTabEvent) {
        // Each MainTabEvent takes the same path as the matching bottom-tab tap, so tab switches
        // and refreshes behave the same whichever way they are triggered.
        when (event) {
            MainTabEvent.TabDynamic -> {
                this.onDynamicTabSelected()
            }

            MainTabEvent.TabHome -> {
                this.onFindTabSelected()
            }

            MainTabEvent.TabMessage -> {
                this.onMessageTabSelected()
            }

            MainTabEvent.TabMy -> {
                this.onMineTabSelected()
            }

            MainTabEvent.TabParty -> {
                this.onPartyTabSelected()
            }

            MainTabEvent.TabRandomRoom -> {
                this.selectRandomRoomTab()
            }

            MainTabEvent.TabMessageIntimacy -> {
                this.openMessageIntimacy()
            }

            MainTabEvent.TabMainVideo -> {
                this.selectVideoTab()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGuildHome(event: GuildEvent?) {
        // A GuildEvent re-fetches the guild home URL.
        requestGuildHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTask(event: TaskFinishEvent?) {
        // A finished task forces HomeActivePopManager to refresh.
        HomeActivePopManager.refreshOnResume()
    }

    /**
     * The notification check, location update and popup request only run once permissionGranted is
     * set. The config fetch, uid check, daily sign-in check, red-dot request and pending dialogs
     * run on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (permissionGranted) {
            checkNotificationPermission()
            if (!locationFetched) {
                val loc = LocationUtils.hasLocationPermission(this)
                addHttpEngine(
                    BizUser.getInstance().updateLocationEnabled(
                        loc
                    )
                )
                // Only the third callback is handled; the two empty lambdas and the trailing false
                // are passed as they are.
                LocationUtils.requestLocation(this, {}, {},
                    { location: Location? ->
                        this.locationFetched = true
                        location?.let {
                            addHttpEngine(
                                BizUser.getInstance().updateLocation(
                                    location.latitude,
                                    location.longitude
                                )
                            )
                        }
                    },
                    false)
            }
            requestActivePopups()
        }
        // A missing config is fetched again with an empty callback on every resume until it is
        // present.
        if (AppConfig.configInfo == null) {
            GlobalModel.getInstanceViewModel<AppConfigViewModel>(
                AppConfigViewModel::class.java
            ).fetchConfig { }
        }
        checkUidLogin()
        checkDailySignIn()
        mainVM?.getMyPageRedDot()
        HomeActivePopManager.refreshIfPending()
        CommDialogManager.showPendingDialogs()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Discards everything the framework and fragment manager just saved. A recreated activity
        // therefore restores no fragments, the tag lookups in selectTab find nothing, and
        // onCreate's selectTab(MainTabView.TAB_FIND) builds the tab again.
        outState.clear()
    }

    /**
     * Runs on the posting thread; cancelling a finished or null job does nothing.
     */
    @Subscribe
    fun onSignEvent(event: NewUserSignEvent) {
        newUserSignJob?.cancel()
    }

    override fun onStop() {
        // Marked before super.onStop so the next onResume's refreshIfPending can act on it.
        HomeActivePopManager.markPending()
        super.onStop()
    }

    /**
     * Sticky, so it is removed as soon as it is received to avoid handling it again. Requests
     * whose URL contains event/track are not reported. The others are uploaded as a
     * uid_log/uid_empty record with a Locale.US timestamp and both uids, through a LogUploadVM
     * built directly rather than from ViewModelProvider.
     */
    @Throws(JSONException::class)
    @Subscribe(sticky = true)
    fun onUidLog(event: UidLogEvent) {
        EventBusManager.getInstance().getDefaultBus().removeStickyEvent(event)
        if (event.requestUrl.contains("event/track")) {
            return
        }
        val sdf = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.US
        )
        val time = sdf.format(Date())
        val jsonObject = JSONObject()
        jsonObject.put("time", time)
        jsonObject.put("currentUid", event.currentUid)
        jsonObject.put("localUid", event.localUid)
        jsonObject.put("requestUrl", event.requestUrl)
        val params: TrackParams = TrackParams()
        params.biz = "uid_log"
        params.bizType = "uid_empty"
        params.data = jsonObject.toString()
        LogUploadVM().uploadLog(params)
    }

    /**
     * Forwards the animation player's log calls to HLog after the IALog defaults; info messages go
     * to logWarn. An error with a MediaCodec.CodecException is also uploaded as an anim_play_fail
     * record.
     */
    fun setupAlogListener() {
        ALog.setLog(object : IALog {
            override fun e(tag: String, msg: String) {
                super.e(tag, msg)
                HLog.logInfo(tag, msg)
            }

            override fun e(tag: String, msg: String, tr: Throwable) {
                super.e(tag, msg, tr)
                if (tr is MediaCodec.CodecException) {
                    val params: TrackParams = TrackParams()
                    params.biz = "anim_play"
                    params.bizType = "anim_play_fail"
                    params.data = msg
                    logUploadVM?.uploadLog(params)
                }
                HLog.logError(tag, msg, tr)
            }

            override fun d(tag: String, msg: String) {
                super.d(tag, msg)
                HLog.logDebug(tag, msg)
            }

            override fun i(tag: String, msg: String) {
                super.i(tag, msg)
                HLog.logWarn(tag, msg)
            }
        })
    }

    /**
     * Only four tabs get a double-tap refresh; the mine tab has none. A double tap on the find tab
     * refreshes discoverFragment, which is not the fragment shown when that tab hosts the video
     * fragment.
     */
    fun initDoubleClick() {
        // 双击底部的tab 刷新对应fragment
        this.binding.mainBottomTab.onTabFindDoubleClick = {
            this.discoverFragment?.startRefresh()
        }
        this.binding.mainBottomTab.onTabPartyDoubleClick = {
            this.partyFragment?.startRefresh()
        }
        this.binding.mainBottomTab.onTabMessageDoubleClick = {
            this.messageFragment?.startRefresh()
        }
        this.binding.mainBottomTab.onTabDynamicDoubleClick = {
            this.dynamicContainerFragment?.startRefresh()
        }
    }

    /**
     * 请求公会首页url
     */
    fun requestGuildHome() {
        // On success the returned homeUrl replaces AppConfig.guildHomeUrl; a failure only logs its
        // message, and a response without data leaves the URL unchanged.
        val request: BizBaseRequest = GuildHomeRequest.create()
        request.setListener(object :
            SimpleModelRequestListener<GuildHomeInfo?>() {
            override fun onFailure(errno: Int, errMsg: String?, response: BizInfo<GuildHomeInfo?>?) {
                super.onFailure(errno, errMsg, response)
                if (errMsg != null) {
                    Timber.logError(errMsg.toString(), "MainActivity")
                }
            }

            override fun onSuccess(response: BizInfo<GuildHomeInfo?>?) {
                response?.let { bizResp ->
                    bizResp.data?.let { guildHomeInfo ->
                        AppConfig.guildHomeUrl = guildHomeInfo.homeUrl
                    }
                }
            }
        })

        addHttpEngine(request.createEngine())
    }

    fun initNetworkListener() {
        try {
            // A failed registration is only logged, and the activity then runs without a network
            // listener; onDestroy still calls unregister.
            NetworkUtils.registerNetworkStatusChangedListener(this.networkListener) //注册网络监听
        } catch (e: java.lang.Exception) {
            HLog.logInfo("MainActivity", "initNetworkListener,$e")
        }
    }

    fun initRtc() {
        // Called from the idle handler, so RTC setup starts only after the main queue first goes
        // idle.
        launchInScope(this) { BizAudioAndVideoManager.initRtc(this@MainActivity, null) }
    }

    val isPartyTabSelected: Boolean
        get() = this.currentTab == MainTabView.TAB_PARTY

    /**
     * Either way the dialog sequence continues. When showUpgradeIfNeeded returns false, or the
     * check fails, DialogSeqManager moves to the next dialog; when an upgrade prompt is shown,
     * handleNext is not called here.
     */
    fun initUpgradeCheck() {
        val listener = object : UpgradeManager.UpgradeCheckListener {
            /**
             * 获取更新信息成功回调
             * @param info 更新信息
             */
            override fun onUpgradeChecked(info: UpgradeInfo?) {
                val bool = UpgradeManager.showUpgradeIfNeeded(this@MainActivity)
                Zlog.info(TAG, "initGuide: check update needUpdate:$bool")
                if (!bool) {
                    DialogSeqManager.instance.handleNext()
                }
            }

            /**
             * 获取更新信息失败回调
             * @param errno 错误码
             * @param errMsg 错误信息
             */
            override fun onUpgradeCheckFailed(errno: Int, errMsg: String?) {
                Zlog.info(TAG, "initGuide: check update failed")
                DialogSeqManager.instance.handleNext()
            }
        }
        Zlog.info(TAG, "initGuide: check update start")
        UpgradeManager.checkUpgrade(listener)
    }

    private fun initPlaceholder() {
    }

    val taskInfos: MutableList<TaskInfo>? = null

    /**
     * Returns the live queue rather than a copy, so changes made by callers affect which popup
     * showNextActivePopup sees at the head.
     */
    fun getActivePopups(): MutableList<ActivePopupInfo> = this.activePopups

    fun refreshDynamics() {
        mainVM?.getDynamicFollowRedDot()
    }

    override fun onMineTabSelected() {
        this.selectTab(MainTabView.TAB_MINE)
        this.mainVM?.getMyPageRedDot()
        this.refreshMainData()
    }

    fun loadMainData() {
        this.mainVM?.perRoadRoomBackgrounds()
    }

    private fun logFriendRequestEvent() {
        // Logs a Facebook app event named sentFriendRequest on every onCreate.
        AppEventsLogger.newLogger(this).logEvent("sentFriendRequest")
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only request code 101 is acted on; it posts DynamicRefreshEvent on the default bus.
        if (requestCode == 101) {
            EventBusManager.getInstance().getDefaultBus().post(DynamicRefreshEvent())
        }
    }

    fun observeRedDot() {
        // Collects the red-dot flow for as long as launchInScope keeps the coroutine alive; a null
        // item hides the dot, as does a false from checkShowSuperValueGiftDot.
        launchInScope(this) {
            mainVM?.myPageRedDotFlow?.let { flow ->
                flow.collect { info: MyPageRedDotBean? ->
                    binding.mainBottomTab.setMyRedDotShow(info?.checkShowSuperValueGiftDot() ?: false)
                }
            }
        }
    }

    override fun onDynamicTabSelected() {
        this.selectTab(MainTabView.TAB_DYNAMIC)
        this.refreshMainData()
    }

    /**
     * A reward-board result takes the delayed new-user dialog, and anything else the immediate
     * seven-day dialog; comparing with == true also sends a null result to the seven-day branch.
     */
    fun handleSignInfo(data: DailySignInfo?) {
        if (data == null) {
            return
        }
        if (data.checkIsRewardBoard() == true) {
            this.showNewUserSignDialog(data)
        } else {
            this.showSevenDaySignDialog(data)
        }
    }

    fun handlePendingJump() {
        // A stored pending jump is dispatched 1000 ms after onCreate, with this activity as the
        // context.
        MyApplication.pendingJumpData?.let {
            ThreadUtils.postDelayed({
                GlobalDispatchManager.dispatchJump(
                    this,
                    it
                )
            }, 1000L)
        }
    }

    fun openMessageIntimacy() {
        this.onMessageTabSelected()
        // selectTab(MainTabView.TAB_MESSAGE) has just assigned messageFragment.
        this.messageFragment?.openIntimacyTab()
    }

    fun checkUidLogin() {
        // Logout happens only when both BizUtils.getUid() and the stored "uid" preference are null
        // or blank. In that case a uid_logout/uid_empty record with the current time is uploaded
        // first, and then AccountUtils.logout runs.
        val restructuredUid: String? = BizUtils.getUid()
        if (restructuredUid.isNullOrBlank()) {
            val uid: String? = BizPreference.getString("uid")
            if (uid.isNullOrBlank()) {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val time = sdf.format(Date())
                val `object`= JSONObject()
                `object`.put("time", time)
                val trackParams: TrackParams = TrackParams()
                trackParams.biz = "uid_logout"
                trackParams.bizType = "uid_empty"
                trackParams.data = `object`.toString()
                LogUploadVM().uploadLog(trackParams)
                AccountUtils.logout(this)
            }
        }
    }

    /**
     * 展示视频guide
     */
    fun displayVideoGuide(targetView: View) {
        // Runs once per install through the main_video_tab_guide flag, which is set before
        // drawing. The target's center is its on-screen position plus half its size: x = 100 and
        // width = 200 give centerX = 200. The mask is given that center, the target's width plus
        // 32dp, 40dp and 24dp.
        if (!BizPreference.getBoolean("main_video_tab_guide", false)) {
            BizPreference.putBoolean("main_video_tab_guide", true)
            val binding = this.binding
            val location = IntArray(2)
            targetView.getLocationOnScreen(location)
            val viewX = location[0].toFloat()
            val viewY = location[1].toFloat()
            val centerX: Float = viewX + targetView.width.toFloat() / 2
            val centerY: Float = viewY + targetView.height.toFloat() / 2
            binding.videoMask.highlightArea(centerX, centerY, (targetView.width + 32.dpToPxInt()).toFloat(), 40.dpToPxInt().toFloat(), 24.dpToPxInt().toFloat())
            val clickLocation = IntArray(2)
            binding.ivVideoGuideClick.getLocationOnScreen(clickLocation)
            val ivClickX = clickLocation[0].toFloat()
            // getLocationOnScreen includes any existing translation, so these offsets assume the
            // views are still untranslated; the once-only flag keeps that true.
            val ivY = (centerY - clickLocation[1] - 4.dpToPxInt()).toFloat()
            // Moves the click icon's left edge to the target's center x, and its top to the center
            // y minus 4dp.
            binding.ivVideoGuideClick.setTranslationX(centerX - ivClickX)
            binding.ivVideoGuideClick.setTranslationY(ivY)
            val lineLocation = IntArray(2)
            binding.clVideoLine.getLocationOnScreen(lineLocation)
            val clLineX = lineLocation[0].toFloat()
            val clLineY = lineLocation[1].toFloat()
            // Shifts the line group so that a 234dp-wide block is centered on the target and
            // starts 20dp below its center; for example, at 3x density 234dp is 702px, and the
            // integer division gives 351px.
            val targetX: Float = (centerX - clLineX - 234.dpToPxInt() / 2).toFloat()
            val targetY: Float = (centerY - clLineY + 20.dpToPxInt()).toFloat()
            binding.clVideoLine.setTranslationX(targetX)
            binding.clVideoLine.setTranslationY(targetY)
            binding.clVideoGuide.setVisibility(View.VISIBLE)
            // Tapping anywhere on the guide hides it, and nothing shows it again because the flag
            // is already stored.
            binding.clVideoGuide.setOnSingleClickListener {
                binding.clVideoGuide.setVisibility(
                    View.GONE
                )
            }
        }
    }
}
