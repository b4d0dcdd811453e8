/*
 * Hosts a gift panel overlay on the top activity's window, opens the gift dialog for one user and
 * sends the chosen gift as an encrypted request. Incoming gift messages are routed by their
 * property: small and emoticon gifts go to ProomSmallGiftManager, which draws into the overlay
 * through this class's IProomSmallGiftCenter overrides, and other gifts go to BigGiftPlayManager.
 * Callers set momentId, sourceCode, videoCover and canShowCondition before showing the dialog,
 * since these are read when it opens or when a gift is sent. When the given lifecycle owner is
 * destroyed, both players are released, the overlay is detached and momentId and sourceCode are
 * reset.
 */
package com.melrilia.livo.biz.gift

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.HttpEncryptUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedSVIPDialog
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedWealthDialog
import com.melrilia.livo.biz.gift.api.GiftApi
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.data.BizGiftPlayInfo
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.gift.data.BizGiftPropertyBean
import com.melrilia.livo.biz.gift.data.BizSendGiftResultInfo
import com.melrilia.livo.biz.gift.data.GiftRelativeInfo
import com.melrilia.livo.biz.gift.dialog.UserGiftDialog
import com.melrilia.livo.biz.gift.smallgift.IProomSmallGiftCenter
import com.melrilia.livo.biz.gift.smallgift.IProomSmallGiftContainer
import com.melrilia.livo.biz.gift.smallgift.IProomVideoCover
import com.melrilia.livo.biz.gift.smallgift.ProomSmallGiftManager
import com.melrilia.livo.biz.gift.smallgift.view.ProomSmallGiftContainerView
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.payment.ui.ChargeDialog
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Random

/**
 * Built only through the companion create, because the constructor is private.
 */
class UserGiftManager private constructor(
    private val rootView: ViewGroup,
    private val needShadow: Boolean = false,
    val lifecycleOwner: LifecycleOwner,
    val sourceType: GiftSourceType
) :
    IProomSmallGiftCenter {
    /**
     * Latest dialog opened by showGiftDialog; send results and incoming messages use it to
     * refresh, reset or dismiss. It is null before the first show and after destroy.
     */
    private var giftDialog: UserGiftDialog? = null
    private var panelView: View? = null
    /**
     * Looked up in the inflated panel; getContainer and getScreenRect force-unwrap it, so the
     * layout must contain this view.
     */
    private var smallGiftContainer: ProomSmallGiftContainerView? = null
    /**
     * Shown only while a dialog is open and needShadow is true.
     */
    private var shadowView: View? = null
    private var smallGiftManager: ProomSmallGiftManager? = null
    private var bigGiftPlayManager: BigGiftPlayManager? = null
    /**
     * Supplies the random suffix of order ids and repeat keys.
     */
    private val random = Random()
    /**
     * Returned by getVideoCover for every receiver uid.
     */
    var videoCover: IProomVideoCover? = null
    /**
     * Passed to each new dialog as jumpCoinsInterception.
     */
    var canShowCondition: (() -> Boolean)? = null

    /**
     * Inflates the panel without attaching it to rootView, then adds it full-size to the top
     * activity's content. With no top activity the panel is never attached and bigGiftPlayManager
     * stays null, so big gifts are silently dropped.
     */
    init {
        panelView = LayoutInflater.from(rootView.context)
            .inflate(R.layout.I, rootView, false)
        val activity = ActivityUtils.getTopActivity()
        activity?.window?.addContentView(
            panelView!!,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        smallGiftContainer = panelView?.findViewById(R.id.sd)
        shadowView = panelView?.findViewById(R.id.th)

        smallGiftManager =
            ProomSmallGiftManager.newInstance()

        // Registers this instance as the center, so the small gift manager reaches the container,
        // screen rect, offset and video cover through the overrides below.
        smallGiftManager?.setCenter(this)
        smallGiftManager?.onCoverViewsReset()

        bigGiftPlayManager = activity?.let {
            BigGiftPlayManager.create(it)
        }

        // The observer removes itself before cleanup, so it runs at most once per owner.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                lifecycleOwner.lifecycle.removeObserver(this)
                clearGiftState()
            }
        })
    }

    /**
     * Detaches the overlay, drops the dialog reference and releases both players. momentId and
     * sourceCode go back to null and 0 so no value outlives the screen.
     */
    private fun clearGiftState() {
        (panelView?.parent as? ViewGroup)?.removeView(panelView)
        giftDialog = null

        smallGiftManager?.reset()
        smallGiftManager = null

        bigGiftPlayManager?.release()
        bigGiftPlayManager = null
        momentId = null
        sourceCode = 0
    }

    /**
     * Read only for GiftSourceType.Moment, where it fills feedid; null is sent as an empty string.
     */
    var momentId: String? = null
    /**
     * Passed to each new dialog as sceneType.
     */
    var sourceCode: Int = 0

    /**
     * Dialog callbacks; sendGift and onBannerClicked act, and the other members return fixed
     * values.
     */
    private val giftPanelListener = object : BizGiftView.GiftPanelListener {
        override val players: List<BizGiftPlayerInfo> get() {
            return ArrayList()
        }

        override fun onBannerClicked() {
            giftDialog?.dismissAllowingStateLoss()
        }

        override fun isAvailable(): Boolean {
            return false
        }

        override fun onAnchorSelected(anchor: BizGiftPlayerInfo?) {
        }

        override val activity: Activity? get() {
            return null
        }

        override fun sendRepeatGift(
            giftInfo: BizGiftInfo,
            comboNumber: Int,
            selectedPlayers: List<BizGiftPlayerInfo>,
            isQuanmai: Boolean,
            rewardSource: String,
            selectNum: Int
        ) {
            HLog.i(logTag, "sendRepeatGift comboNumber = $comboNumber")
        }

        override fun sendGift(
            giftInfo: BizGiftInfo?,
            selectedPlayers: List<BizGiftPlayerInfo>,
            isQuanmai: Boolean,
            rewardSource: String,
            selectNum: Int
        ) {
            if (giftInfo == null) return
            // Runs in the owner's lifecycleScope, so an unfinished request is cancelled when the
            // owner is destroyed. Every exception, including a null encrypt result or a JSON parse
            // failure, is only printed and shows no toast.
            lifecycleOwner.lifecycleScope.launch {
                try {
                    // Players with a null uid are skipped; uids "7", null and "9" give "7,9", and
                    // an empty selection gives "".
                    val receiverList = selectedPlayers.mapNotNull {
                        it.uid
                    }.joinToString(",")

                    val orderId = createOrderId()
                    val repeatId = createRepeatKey()

                    val giftParam = GiftParam()
                    giftParam.giftid = giftInfo.giftid
                    giftParam.sourceType = sourceType.sourceType
                    // feedid carries the moment id for moments and the same comma-joined receiver
                    // list for every other source.
                    giftParam.feedid = when (sourceType) {
                        GiftSourceType.Moment -> {
                            momentId ?: ""
                        }

                        GiftSourceType.PrivateMsg,
                        GiftSourceType.Video,
                        GiftSourceType.Room,
                        GiftSourceType.Voice -> {
                            receiverList
                        }
                    }
                    giftParam.receiver = receiverList
                    giftParam.reward_method = "PRSendGift"
                    giftParam.receive_channel = "microphone"
                    giftParam.dcsn = orderId
                    giftParam.reward_source = rewardSource
                    giftParam.count = selectNum.toString()

                    // Every send gets a fresh repeat key with repeatNum "1".
                    val giftRepeat = GiftParam.GiftRepeat()
                    giftRepeat.repeatId = repeatId
                    giftRepeat.repeatNum = "1"
                    giftParam.giftjson = giftRepeat

                    // HTML escaping is off, so characters such as '<' or '=' are written literally
                    // into the JSON before encryption.
                    val gson = GsonBuilder().disableHtmlEscaping().create()
                    val json = gson.toJson(giftParam)
                    HLog.i(logTag, json)
                    val encrypt = HttpEncryptUtils.encrypt(json, "ENCRYPT_KEY_PLACEHOLDER")
                    HLog.i(logTag, "encrypt -> $encrypt")
                    val api =
                        RetrofitClient.instance.createService(GiftApi::class.java)

                    // The encrypted JSON is the whole request body; the response text is decrypted
                    // with the same key before parsing.
                    val responseBody = api.sendGift(encrypt!!)
                    val resultStr = responseBody?.string()
                    val decrypt = HttpEncryptUtils.decrypt(resultStr, "ENCRYPT_KEY_PLACEHOLDER")
                    HLog.i(logTag, "result = $decrypt")

                    // The TypeToken keeps the generic argument, so Gson builds a
                    // BizSendGiftResultInfo inside BizInfo rather than a map.
                    val typeToken =
                        object : TypeToken<BizInfo<BizSendGiftResultInfo>>() {}

                    val resultInfo = Gson().fromJson<BizInfo<BizSendGiftResultInfo>>(
                        decrypt,
                        typeToken.type
                    )

                    // Any nonzero errno shows a long toast with the server message, or a fallback
                    // resource string when errmsg is empty.
                    if (resultInfo.errno != 0) {
                        val msg = if (TextUtils.isEmpty(resultInfo.errmsg)) {
                            StringUtils.getStringRes(R.string.UB)
                        } else {
                            resultInfo.errmsg
                        }
                        showLongToast(msg!!)

                        // For errno 2202 only, a ChargeDialog also opens on the top
                        // FragmentActivity with a business type picked per source (Moment 9,
                        // PrivateMsg 8, Video 3, Room 10, Voice 4), and the gift dialog is closed.
                        if (resultInfo.errno == 2202) {
                            val activity = ActivityUtils.getTopActivity()
                            if (activity is FragmentActivity) {
                                val dialog = ChargeDialog()
                                dialog.businessType = (
                                    when (sourceType) {
                                        GiftSourceType.Moment -> {
                                            9
                                        }

                                        GiftSourceType.PrivateMsg -> {
                                            8
                                        }

                                        GiftSourceType.Video -> {
                                            3
                                        }

                                        GiftSourceType.Room -> {
                                            10
                                        }

                                        GiftSourceType.Voice -> {
                                            4
                                        }
                                    }
                                )
                                dialog.showDialog(activity.supportFragmentManager, null)

                                giftDialog?.dismiss()
                            }
                        }
                    } else {
                        // On success only the dialog's gift view is refreshed.
                        giftDialog?.refreshGiftView()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The needShadow parameter is separate from the constructor field and only reaches the big
     * gift player. Messages missing giftinfo, relativeInfo or property are dropped.
     */
    fun onGiftMessage(giftData: GiftMsgInfo?, needShadow: Boolean = true) {
        // Logs the raw message only while BizUtils.isFeatureDisabled() returns true.
        if (BizUtils.isFeatureDisabled()) {
            HLog.i(logTag, "onGiftMessage:giftData$giftData")
        }
        if (giftData == null) return
        val giftinfo = giftData.giftinfo ?: return

        val giftRelativeInfo = giftinfo.relativeInfo ?: return
        val giftProperty = giftRelativeInfo.property ?: return
        // Small gifts and Android emoticon gifts take the small-gift path, and the open panel is
        // reset afterwards.
        if (giftProperty.isSmallGift() || giftProperty.property_android?.isEmoticonGift() == true) {
            showChatGift(giftData)
            giftDialog?.resetPanel()
        } else {
            // A big gift sent by the current user closes the dialog before playback starts.
            if (giftData.sender?.uid == BizUtils.uid) {
                giftDialog?.dismissAllowingStateLoss()
            }
            bigGiftPlayManager?.onGiftReceived(
                rootView.context, giftData,
                needShadow
            )
            // Under the same flag as the log above, a toast also names the received big gift.
            if (BizUtils.isFeatureDisabled())
                ToastUtils.showToastByText("收到大礼物${giftData.giftinfo?.giftname}")
        }
    }

    /**
     * Refreshes only a dialog that is currently visible; a hidden or missing dialog is left alone.
     */
    private fun refreshGiftDialog() {
        val dialog = giftDialog
        if (dialog != null && dialog.isVisible) {
            dialog.refreshGiftView()
        }
    }

    private fun showSmallGift(chatGift: BizGiftPlayInfo?) {
        if (chatGift == null) return
        smallGiftManager?.onGiftReceived(rootView.context, chatGift)
    }

    /**
     * Builds a BizGiftPlayInfo from the message. Nothing is shown if sender, giftinfo,
     * relativeInfo, property or receiver is missing.
     */
    private fun showChatGift(giftData: GiftMsgInfo) {
        val sender = giftData.sender
        if (sender == null) return

        val giftinfo = giftData.giftinfo ?: return

        val giftRelativeInfo = giftinfo.relativeInfo ?: return

        val giftProperty = giftRelativeInfo.property ?: return

        val receiver = giftData.receiver ?: return

        val itemChat = BizGiftPlayerInfo()
        itemChat.uid = sender.uid
        itemChat.nickname = sender.nickname
        itemChat.avatar = sender.avatar
        itemChat.gender = sender.gender

        val propertyBean = BizGiftPropertyBean()
        propertyBean.repeatGift = giftProperty.repeatGift
        propertyBean.memeGift = (giftProperty.property_android?.memeGift ?: 0)

        val relativeInfo = GiftRelativeInfo()
        relativeInfo.giftId = giftRelativeInfo.repeatId
        relativeInfo.repeatNum = giftRelativeInfo.repeatNum
        relativeInfo.property = propertyBean
        relativeInfo.customRepeat = giftRelativeInfo.customRepeat

        val bizGiftBean = BizGiftInfo()
        bizGiftBean.giftid = giftinfo.giftid
        bizGiftBean.giftname = giftinfo.giftname
        bizGiftBean.icon = giftinfo.icon
        bizGiftBean.relativeInfo = relativeInfo
        bizGiftBean.emoticonLoopRes = giftData.emoticonLoopRes
        bizGiftBean.amount = giftinfo.amount

        val target = BizGiftPlayerInfo()
        target.uid = receiver.uid
        target.nickname = receiver.nickname
        target.avatar = receiver.avatar
        target.gender = receiver.gender
        val playInfo = BizGiftPlayInfo().apply {
            mAuthorBean = itemChat
            mReceiver = target
        }
        // For emoticon gifts, the icon is replaced by the image of the first emoticon whose
        // user_id equals the receiver uid; with no match, the gift's own icon stays.
        if (propertyBean.isEmoticonGift() && giftData.emoticonList.isNotEmpty()) {
            val emoticon = giftData.emoticonList.firstOrNull {
                TextUtils.equals(receiver.uid, it.user_id)
            }
            if (emoticon != null) {
                bizGiftBean.icon = emoticon.img
            }
        }
        playInfo.mGiftBean = bizGiftBean
        // Each message plays with a single receiver.
        playInfo.mReceiverSize = 1
        // to_all messages are tagged "public_room"; other messages keep the default room type.
        if (giftData.to_all) {
            playInfo.public_room_type = "public_room"
        }
        if (propertyBean.isEmoticonGift()) {
            playInfo.showBlindEmoticonAnim = true
        }
        // needRepeat is forced off for every incoming small gift.
        playInfo.needRepeat = false
        showSmallGift(playInfo)
    }

    /**
     * Joins uid, a colon, the millisecond time and a random int, which may be negative. For
     * example, uid "42", time 1000 and random -5 give "42:1000-5".
     */
    private fun createOrderId(): String {
        return BizUtils.uid + ":" + System.currentTimeMillis() + random.nextInt()
    }

    /**
     * Same parts as the order id without the colon, so the example above gives "421000-5".
     */
    private fun createRepeatKey(): String {
        return BizUtils.uid + System.currentTimeMillis() + random.nextInt()
    }

    /**
     * A fragment counts as showing only when it is added and its Dialog is on screen.
     */
    private fun isDialogShowing(dialogFragment: DialogFragment): Boolean {
        return dialogFragment.isAdded && dialogFragment.dialog?.isShowing == true
    }

    /**
     * Returns false when the gift's svip or wealth level requirement is above the user's; a null
     * or 0 requirement means no limit. SVIP is checked first, so a gift failing both shows only
     * the SVIP dialog. For example, svip 3 against user level 2 returns false. False is returned
     * even when no FragmentActivity is on top to show the dialog.
     */
    private fun checkGiftLevel(giftInfo: BizGiftInfo): Boolean {
        val svip = giftInfo.svip ?: 0
        if (svip != 0) {
            if (svip > BizUtils.svip) {
                val activity = ActivityUtils.getTopActivity()
                if (activity is FragmentActivity) {
                    val notReachedSVIPDialog =
                        NotReachedSVIPDialog()
                    notReachedSVIPDialog.level = svip

                    notReachedSVIPDialog.message = (
                        StringUtils.getStringRes(
                            R.string.Cz,
                            svip
                        )
                    )
                    notReachedSVIPDialog.show(
                        activity.supportFragmentManager, "NotReachedSVIPDialog"
                    )
                }
                return false
            }
        }

        val wealthLevel = giftInfo.wealthLevel ?: 0
        if (wealthLevel != 0) {
            if (wealthLevel > BizUtils.wealthLevel) {
                val activity = ActivityUtils.getTopActivity()
                if (activity is FragmentActivity) {
                    val notReachedWealthDialog =
                        NotReachedWealthDialog()
                    notReachedWealthDialog.level = wealthLevel
                    notReachedWealthDialog.message = (
                        StringUtils.getStringRes(
                            R.string.N4,
                            wealthLevel
                        )
                    )
                    notReachedWealthDialog.show(
                        activity.supportFragmentManager, "NotReachedSVIPDialog"
                    )
                }
                return false
            }
        }

        return true
    }

    /**
     * Does nothing unless rootView's context is a FragmentActivity or a dialog tagged
     * "UserGiftDialog" is already showing. Otherwise it creates a new dialog and replaces the
     * giftDialog reference. The lifecycleOwner parameter is a ViewModelStoreOwner used only as the
     * dialog's viewModelOwner.
     */
    fun showGiftDialog(
        userID: String,
        lifecycleOwner: ViewModelStoreOwner
    ) {
        val activity = rootView.context
        if (activity !is FragmentActivity) return
        val giftDialogFragment =
            activity.supportFragmentManager.findFragmentByTag("UserGiftDialog") as? DialogFragment
        if (giftDialogFragment != null && isDialogShowing(giftDialogFragment)) {
            return
        }
        val giftDialog = UserGiftDialog()
        giftDialog.giftSourceType = sourceType
        giftDialog.giftPanelListener = giftPanelListener
        // The shadow is hidden on dismiss only when it was shown, which happens when needShadow is
        // true.
        giftDialog.onDismissDialog = {
            if (needShadow) {
                shadowView?.visibility = View.GONE
            }
        }
        giftDialog.jumpCoinsInterception = canShowCondition
        giftDialog.sceneType = sourceCode
        giftDialog.viewModelOwner = lifecycleOwner
        this.giftDialog = giftDialog
        val anchor = BizGiftPlayerInfo().apply {
            uid = userID
        }
        giftDialog.setSingleAnchor(anchor)
        if (needShadow) {
            shadowView?.visibility = View.VISIBLE
        }
        giftDialog.show(activity.supportFragmentManager, "UserGiftDialog")
    }

    /**
     * momentId stays set after the dialog closes and is used by later sends until it is
     * overwritten or cleared on destroy.
     */
    fun showGiftDialogForMoment(
        userID: String,
        momentId: String,
        lifecycleOwner: ViewModelStoreOwner
    ) {
        this.momentId = momentId
        showGiftDialog(userID, lifecycleOwner)
    }

    /**
     * Serialized by Gson, so each property name becomes a JSON key; count and repeatNum are sent
     * as strings.
     */
    @SuppressLint("ParcelCreator")
    class GiftParam : BizDataInfo() {
        var giftid: String? = null
        var sourceType: String? = null
        var feedid: String? = null
        var receiver: String? = null
        var reward_method: String? = null
        var receive_channel: String? = null
        var dcsn: String? = null
        var reward_source: String? = null
        var count: String? = null
        var giftjson: GiftRepeat? = null

        class GiftRepeat : BizDataInfo() {
            var repeatId: String? = null
            var repeatNum: String? = null
        }
    }

    /**
     * Always reports that no gift is showing for any user.
     */
    override fun isGiftShowing(userID: String?): Boolean {
        return false
    }

    override fun getVideoCover(receiverUid: String?): IProomVideoCover? {
        return videoCover
    }

    override fun updateGiftPosition(path: String?, width: Int, height: Int) {

    }

    /**
     * Throws NullPointerException if the panel layout had no container view.
     */
    override fun getContainer(): IProomSmallGiftContainer {
        return smallGiftContainer!!
    }

    override fun getScreenRect(): Rect {
        return smallGiftContainer!!.getGlobalVisibleRect()
    }

    /**
     * A fixed 416 dp, converted to pixels at call time.
     */
    override fun getBottomOffset(): Int {
        return BizUtils.dpToPx(416f)
    }

    fun dismissDialog() {
        giftDialog?.dismiss()
    }

    companion object {
        /**
         * Tag used by every log call in this class.
         */
        const val logTag = "UserGifManager"
        fun create(
            roomView: ViewGroup,
            needShadow: Boolean = false,
            lifecycleOwner: LifecycleOwner,
            sourceType: GiftSourceType
        ): UserGiftManager {
            return UserGiftManager(roomView, needShadow, lifecycleOwner, sourceType)
        }
    }
}
