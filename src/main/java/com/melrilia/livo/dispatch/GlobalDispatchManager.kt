/*
 * Routes in-app jump requests to screens, dialogs and events: a URL or a JumpData goes through
 * dispatchJump, which may cancel the jump, and then doDispatchRoute, which picks one branch by the
 * jump type string. The "common_route" interface mode fetches a new JumpData from the server and
 * feeds it back into dispatchJump, so that jump passes the same checks. Room-only actions are not
 * done here but forwarded to a RoomListener held weakly in listenerRef. That listener must be set
 * with setRoomListener before the apply-link, gift-panel and mini-card actions can do anything.
 * All state is this single object's listener reference, plus the pending jump on MyApplication
 * that doDispatchRoute clears.
 */
package com.melrilia.livo.dispatch

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.OptIn
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.UnstableApi
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonObject
import com.melrilia.livo.MyApplication
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.dynamic.Topic
import com.melrilia.livo.biz.base.event.GameJumpEvent
import com.melrilia.livo.biz.base.event.MainTabEvent
import com.melrilia.livo.biz.base.event.RoomLotteryEvent
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.IMOfficialMsgActivityBuilder
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.jump.data.JumpData
import com.melrilia.livo.biz.base.jump.data.JumpDataDetail
import com.melrilia.livo.biz.base.params.BaseParams
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DialogSeqManager
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.im.utils.IMUtils
import com.melrilia.livo.biz.user.account.AccountUtils
import com.melrilia.livo.conversation.ConversationsActivity
import com.melrilia.livo.dispatch.request.InterfaceRouteRequest
import com.melrilia.livo.h5.H5Utils
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.lib.utils.Utils
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.my.UserDetailActivity
import com.melrilia.livo.main.my.UserEditActivity
import com.melrilia.livo.main.my.decoration.DecorationActivity
import com.melrilia.livo.main.my.task.TaskCenterActivity
import com.melrilia.livo.main.my.visitor.VisitorLogActivity
import com.melrilia.livo.main.my.wallet.CoinsBillingActivity
import com.melrilia.livo.main.my.wallet.DiamondBillingActivity
import com.melrilia.livo.main.my.wallet.MyCoinsActivity
import com.melrilia.livo.main.my.wallet.MyDiamondActivity
import com.melrilia.livo.main.party.PartyManager
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.my.SVIPSettingActivity
import com.melrilia.livo.room.RoomActivity
import com.melrilia.livo.room.create.CreateRoomActivity
import com.melrilia.livo.room.dialog.RoomOpenInfoDialog
import com.melrilia.livo.topic.TopicRoomsActivity
import com.melrilia.livo.utils.ChatUtils
import com.melrilia.livo.video.VideoCallActivity
import com.melrilia.livo.virtual.PortraitSetActivity
import java.lang.ref.WeakReference

/**
 * 跳转全局分发管理
 */
object GlobalDispatchManager {

    const val TAG: String = "GlobalDispatchManager"

    /**
     * Held weakly so a registered room screen can be garbage collected without calling
     * setRoomListener(null); every notify method quietly does nothing once the referent is gone.
     */
    private var listenerRef: WeakReference<RoomListener>? = null

    /**
     * Fills the room-open dialog from the jump detail's room id, cover, tag icon, tag name and
     * room name. The dialog is shown only when the top activity is a FragmentActivity, because it
     * needs a support fragment manager; otherwise nothing is shown.
     */
    fun showRoomOpenInfoDialog(jumpDataDetail: JumpDataDetail) {
        val activity = ActivityUtils.getTopActivity()
        if (activity is FragmentActivity) {
            val dialog = RoomOpenInfoDialog()
            dialog.roomId = jumpDataDetail.liveid
            dialog.coverUrl = jumpDataDetail.cover
            dialog.tagImage = jumpDataDetail.tag_icon
            dialog.tagText = jumpDataDetail.tag_name
            dialog.desc = jumpDataDetail.room_name
            dialog.show(activity.supportFragmentManager, "RoomOpenInfoDialog")
        }
    }

    /**
     * 拼接完整参数
     */
    fun appendParams(url: String, paramMap: Map<String, String>): String {
        // An empty url returns "" rather than a bare query string, so callers must check for empty
        // before passing a URL on.
        if (TextUtils.isEmpty(url)) return ""

        // Keys and values are joined unescaped in map iteration order, e.g. {a=1, b=2} gives
        // "a=1&b=2". An empty map gives "", and the separator is still appended.
        val paramStr = paramMap.entries.map { "${it.key}=${it.value}" }.joinToString("&")

        // Uses "&" when the URL already has a query, so "g?x=1" plus {a=1} becomes "g?x=1&a=1",
        // while "g" becomes "g?a=1".
        val beginChar = if (url.contains("?")) "&" else "?"

        return "$url$beginChar$paramStr"
    }

    /**
     * Forwards the "apply_link" jump to the room listener; no-op when none is registered or it was
     * collected.
     */
    fun notifyApplyLink() {
        listenerRef?.get()?.onApplyLink()
    }

    /**
     * Entry point for every jump, including ones re-dispatched from server responses. A null
     * jumpData is ignored, and any exception raised while routing is logged, not rethrown, so a
     * bad payload cannot crash the caller.
     */
    fun dispatchJump(context: Context?, jumpData: JumpData?) {
        if (jumpData == null) {
            return
        }
        try {
            var context = context
            // Callers may pass null, for example from a push, so the app-wide context from
            // BizUtils stands in.
            if (context == null) {
                context = BizUtils.getContext()
            }

            // Scans every live activity, not just the top one. A video call anywhere in the stack
            // blocks all jumps, so the call screen is never covered or replaced.
            val activities = ActivityUtils.getActivityList()
            val videoCallActivities =
                activities.filterIsInstance<VideoCallActivity>()

            // 视频通话中不做跳转
            if (!videoCallActivities.isEmpty()) return

            // The context is non-null from here on, either the caller's or the fallback.
            doDispatchRoute(context!!, jumpData)
        } catch (e: Exception) {
            Zlog.info(TAG, "dispatchError: " + e)
        }
    }

    /**
     * Turns a route URL into a JumpData whose type comes from the path and whose detail is built
     * from the whole Uri by JumpDataDetail. The result then goes through dispatchJump.
     */
    fun dispatchUrl(
        context: Context?, url: String?
    ) {
        try {
            HLog.logWarn("TAG", "---->url = $url")
            if (TextUtils.isEmpty(url)) return
            // An empty or null url returned above, so parsing only ever sees a non-empty string.
            val route = Uri.parse(url)
            if (route == null) {
                return
            }

            val path = route.path
            if (!TextUtils.isEmpty(path)) {
                // The path starts with "/", so the first element is always empty and the type sits
                // at index 1. For example, "/room" splits to ["", "room"].
                val params = path?.split("/") ?: emptyList()

                // A path that yields one element or fewer carries no type segment and is dropped.
                if (params.size <= 1) {
                    return
                }

                // For "/goto/h5" the parts are ["", "goto", "h5"], giving type "goto" and typeName
                // "h5". A path with two parts leaves typeName as "".
                var type = params[1]
                var typeName = ""
                if (params.size > 2) {
                    typeName = params[2]
                }

                val jumpData = JumpData()
                jumpData.data = JumpDataDetail(route)

                // "goto" 路径时，真正的类型在下一段
                if (TextUtils.equals(type, "goto")) {
                    // "/goto/h5" therefore dispatches as type "h5". A bare "/goto" dispatches with
                    // an empty type, which matches no branch in doDispatchRoute.
                    type = typeName
                }
                jumpData.type = type

                // Routing through dispatchJump, not doDispatchRoute, keeps the video-call check in
                // force for URL jumps too.
                dispatchJump(context, jumpData)
            }
        } catch (e: Exception) {
            Zlog.info(TAG, "dispatchError: $e")
        }
    }

    @OptIn(UnstableApi::class)
    fun doDispatchRoute(
        context: Context, jumpData: JumpData
    ) {
        // Cleared before any check, so the stored pending jump is dropped even when this jump is
        // later rejected by the foreground rules below.
        MyApplication.pendingJumpData = null
        Zlog.info("TAG", "doDispatchRoute---------->bizFrom = ${jumpData.data.bizFrom} == jumpData = $jumpData")

        // Jumps that carry a bizFrom value, such as those opened from a push, are tracked as
        // "push_click" together with the in_app flag. Jumps without it are not tracked.
        if (!jumpData.data.bizFrom.isNullOrEmpty()) {
            EventAgentWrapper.trackEventPairs("push_click",
                Pair("push_content",jumpData.data.bizFrom),
                Pair("in_app",jumpData.data.in_app))
        }


        val type = jumpData.type
        val detail = jumpData.data


        // Both gates apply only while the app is in the foreground. In the background every type
        // falls through to the branches below.
        if (Utils.isAppForeground(context)) {
            // A "party" or "planet" jump is dropped while a RoomActivity is in the stack, since
            // both branches would start MainActivity over the room.
            if (ActivityUtils.isActivityExistsInStack(RoomActivity::class.java) && (TextUtils.equals(
                    type, "party"
                ) || TextUtils.equals(type, "planet"))
            ) {
                Zlog.info(TAG, "doDispatchRoute return for RoomActivity")
                return
            } else if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java) && type != "invite") {
                Zlog.info(TAG, "doDispatchRoute return for MainActivity not existed")
                return
            }
        }

        if (TextUtils.equals(
                "common_route", type
            )
        ) {
            //自定义路由
            val routeType = detail.mode
            // Both the mode and the request URL must be present, or the custom route stops with no
            // feedback.
            val routeUrl = detail.request_url
            if (TextUtils.isEmpty(routeType) || TextUtils.isEmpty(routeUrl)) {
                return
            }
            // Only the "interface" mode is handled. Any other mode that passes the checks above
            // does nothing.
            if (TextUtils.equals(
                    routeType, "interface"
                )
            ) {
                // Asks the given URL for a new jump. The request's listener supplies the result
                // later, so this branch returns before anything is shown.
                InterfaceRouteRequest.newInstance().setUrl(routeUrl)
                    .setListener(object :
                        SimpleModelRequestListener<JsonObject>() {
                        override fun onFailure(
                            errCode: Int, errMsg: String?, response: BizInfo<JsonObject>?
                        ) {
                            HLog.logWarn("GlobalDispatchManager", "onFailure:errCode:$errCode errMsg:$errMsg")
                            // Shows the server's message when present, otherwise a string from
                            // resources.
                            ToastUtils.showToastByText(
                                if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM)
                                else errMsg
                            )
                        }

                        override fun onResponse(response: BizInfo<JsonObject>?) {
                            HLog.logWarn("GlobalDispatchManager", "onResponse:data:" + response?.data)
                            val jumpDataJSON = response?.data
                            if (jumpDataJSON == null) {
                                return
                            }
                            // The response body must hold a "jump_data" object, whose JSON is then
                            // parsed as a fresh JumpData.
                            val jsonObj = jumpDataJSON.getAsJsonObject("jump_data").toString()
                            val jumpDataDispatched = JSONUtils.fromJson(
                                JumpData::class.java, jsonObj
                            )
                            if (jumpDataDispatched == null) {
                                return
                            }
                            // Re-enters the full pipeline, so the server's jump is checked against
                            // the video call state again and may itself be another common_route.
                            dispatchJump(context, jumpDataDispatched)
                        }
                    }).createEngine()
            }
        } else if (TextUtils.equals(
                "h5", type
            )
        ) {
            //h5
            val url = detail.url ?: return
            // screen_type picks the container: empty opens a normal in-app page, "full" a
            // full-screen dialog with an optional hidden top bar, "half" a bottom sheet sized by
            // ratio, "alert" a centered dialog, "lucid" a queued transparent dialog, and any other
            // value falls back to the normal page.
            val screenType = detail.screen_type
            if (TextUtils.isEmpty(screenType)) {
                // No screen type means a regular in-app web page started with launch(), not a
                // dialog.
                val params = JumpUtils.H5Inner.fromUrl(url)
                params.launch()
            } else if (TextUtils.equals(screenType, "full")) {
                //全屏，
                val params = JumpUtils.H5Inner.fromUrl(url).setHideTopbar(detail.is_hidden_toolbar)
                params.startDialog(context)
            } else if (TextUtils.equals(screenType, "half")) {
                //底部弹窗
                val params =
                    JumpUtils.SubscriptH5Inner.createSubscript(url).setDialogRatio(detail.ratio)
                params.startDialog(context)
            } else if (TextUtils.equals(screenType, "alert")) {
                //居中弹窗，全部
                val params = JumpUtils.H5Dialog.createDialog(url)
                params.startDialog(context)
            } else if (TextUtils.equals(screenType, "lucid")) {
                // 透明 h5，按弹窗队列展示
                DialogSeqManager.instance.enqueue("h5_lucid", 1, object :
                    DialogSeqManager.OnHandleListener {
                    override fun onStart() {
                        // Runs only when DialogSeqManager starts this queue entry. The page is
                        // marked as part of the sequence so it can take part in that ordering; the
                        // URL is captured from the enclosing branch.
                        val params = JumpUtils.H5Lucid.createLucid(url)
                            .setInDialogSeq(true)
                        params.startDialog(context)
                    }
                })
            } else {
                // Unrecognized screen types are treated like an empty one.
                val params = JumpUtils.H5Inner.fromUrl(url)
                params.launch()
            }
        } else if (TextUtils.equals(
                "audio_report", type
            )
        ) {

            //生鉴
            val url = detail.url ?: return

            // Opens the URL as a ShengjianH5 page, with the top bar hidden if the detail asks for
            // it.
            val params = JumpUtils.ShengjianH5.createShengjian(url).setHideTopbar(detail.is_hidden_toolbar)
            params.launch()
        } else if (TextUtils.equals(
                "party", type
            )
        ) {
            // 切到派对 tab
            EventBusManager.getInstance()
                .getDefaultBus()
                .post(MainTabEvent.TabParty)
            // The tab event is posted before MainActivity is started, so MainActivity must already
            // be alive and subscribed to receive it; the foreground gate above ensures
            // MainActivity is in the stack when the app is in the foreground. The same order holds
            // for every main_* branch below.
            IntentUtils.startActivityOfClass(context, MainActivity::class.java)
        } else if (TextUtils.equals(
                "planet", type
            )
        ) {
            // 返回首页
            IntentUtils.startActivityOfClass(context, MainActivity::class.java)
        } else if (TextUtils.equals(
                "room", type
            ) || TextUtils.equals("live", type)
        ) {
            // Room entry is skipped entirely while BizUtils reports the user is in a game.
            if (BizUtils.isInGame()) return
            val roomId = detail.liveid
            if (!TextUtils.isEmpty(roomId)) {
                // Missing from and enter_way values are sent as empty strings, not null.
                RoomJumpBuilder.create(roomId!!)
                    .setFrom(detail.from ?: "")
                    .setEnterWay(
                        detail.enter_way ?: ""
                    ).navigate(context)
            }
        } else if (TextUtils.equals(
                "logout", type
            )
        ) {
            //退出登录
            Zlog.info("UID", "GlobalDispatchManager logout-------->")
            // Logging out is done straight from a jump, with no confirmation step in this code.
            AccountUtils.logout(context)
        } else if (TextUtils.equals(
                type, "chatDialog"
            )
        ) {
            // 聊天会话弹窗
            val uid = detail.uid ?: ""
            val name = detail.nickname ?: ""
            val avatar = detail.avatar ?: ""
            if (!TextUtils.isEmpty(uid)) {
                // Needs a uid; a missing nickname or avatar is passed as "". The source is tagged
                // "globalDispatch" so the chat screen can tell where it was opened from.
                IMChatActivityBuilder.create(uid)
                    .setUserName(name)
                    .setAvatar(avatar)
                    .setSourceData("globalDispatch")
                    .launchDefault()
            }
        } else if (TextUtils.equals(
                type, "notifyDialog"
            )
        ) {
            // 官方消息会话
            val uid = detail.uid ?: ""
            val conversationId = detail.conversationId ?: ""
            val name = detail.nickname ?: ""
            if (!TextUtils.isEmpty(uid)) {
                // The title known to IMUtils for this uid takes priority, and the payload nickname
                // is used only when that title is empty.
                val notifyTitle = IMUtils.getNotifyText(uid)
                val notifyName = if (!TextUtils.isEmpty(notifyTitle)) notifyTitle else name
                IMOfficialMsgActivityBuilder.create(uid)
                    .setConversationId(conversationId)
                    .setUserName(notifyName)
                    .launchDefault()
            }
        } else if (TextUtils.equals(
                type, "groupDialog"
            )
        ) {
            // 群聊会话弹窗
            val gid = detail.gid ?: ""
            val enterWay = detail.enter_way ?: "other"
            // Unlike the other chat branches, there is no uid check here: an empty gid is still
            // passed on, and enter_way defaults to "other".
            ChatUtils.reVerifyJoinGroup(context, gid, "", enterWay)
        } else if (TextUtils.equals(
                type, "showMiniCard"
            )
        ) {
            // 展示用户名片
            val enterWay = detail.enter_way ?: ""
            val uid = detail.uid ?: ""
            if (!TextUtils.isEmpty(uid)) {
                // Needs a room listener to be registered; otherwise the card request is dropped.
                notifyMiniCard(enterWay, uid)
            }
        } else if (TextUtils.equals(
                type, "showUserPage"
            )
        ) {
            // 展示用户主页
            val uid = detail.uid ?: ""
            if (!TextUtils.isEmpty(uid)) {
                UserDetailActivity.start(context, uid)
            }
        } else if (TextUtils.equals(
                "apply_link", type
            )
        ) {
            // 申请连麦
            notifyApplyLink()
        } else if (TextUtils.equals(
                "show_gift_panel", type
            )
        ) {
            // 礼物面板
            notifyGiftPanel()
        } else if (TextUtils.equals(
                "edit_profile", type
            )
        ) {
            // 编辑个人信息界面
            UserEditActivity.start(context)
        } else if (TextUtils.equals(
                "add_my_portrait", type
            )
        ) {
            // 设置分身
            IntentUtils.startActivityOfClass(context, PortraitSetActivity::class.java)
        } else if (TextUtils.equals(
                "moment_post", type
            )
        ) {
            // 动态发布
            RouterConfig.Dynamic.openPost(null, 0, 3)
        } else if (TextUtils.equals(
                "create_room", type
            )
        ) {
            // 创建房间
            CreateRoomActivity.start(context)
        } else if (TextUtils.equals(
                "topic_rooms", type
            )
        ) {
            // 话题派对
            val topic = if (detail.topic_id != null) Topic(detail.topic_id, detail.topic_name ?: "") else null
            // A Topic is built only when topic_id is present, with an empty name if none is given.
            // Otherwise the screen is opened with a null topic.
            TopicRoomsActivity.start(context, topic)
        } else if (TextUtils.equals(
                "recharge", type
            )
        ) {
            // 充值
            MyCoinsActivity.launch(context)
        } else if (TextUtils.equals(
                "chatList", type
            )
        ) {
            // 聊天列表
            ConversationsActivity.start(context)
        } else if (TextUtils.equals(
                "invite", type
            )
        ) {
            // invite 在此不做处理
        } else if (TextUtils.equals(
                "coinsBill", type
            )
        ) {
            //晶币账单
            CoinsBillingActivity.start(context)
        } else if (TextUtils.equals(
                "diamondBill", type
            )
        ) {
            // 钻石账单
            DiamondBillingActivity.start(context)
        } else if (TextUtils.equals(
                "game", type
            )
        ) {

            // game is the same object as jumpData.data, so the URL rewrites below also change what
            // GameJumpEvent carries later.
            val game = jumpData.data
            val roomId = game.liveid
            val fullGameUrl = game.fullGameUrl
            val halfGameUrl = game.halfGameUrl

            // Starts from a mutable copy of the "push" base parameters, so adding token and
            // room_id does not change the shared params.
            val paramsMap =
                BaseParams.getInstance().getParams("push").toMutableMap()
            // The token is added here but later removed for any URL that H5Utils does not
            // whitelist.
            paramsMap["token"] = BizUtils.token
            // An id of "0" counts as no room, the same as empty, so room_id is left out.
            if (!TextUtils.isEmpty(roomId) && !TextUtils.equals("0", roomId)) {
                paramsMap["room_id"] = roomId!!
            }
            if (!TextUtils.isEmpty(fullGameUrl)) {
                // paramsMap - "token" builds a new map without the token and leaves paramsMap
                // untouched for the half URL. For example, a non-whitelisted "g" becomes "g?" plus
                // the base params, without the token.
                game.fullGameUrl = appendParams(fullGameUrl!!, if (H5Utils.isWhitelistedUrl(fullGameUrl)) paramsMap else paramsMap - "token")
            }
            if (!TextUtils.isEmpty(halfGameUrl)) {
                game.halfGameUrl = appendParams(halfGameUrl!!, if (H5Utils.isWhitelistedUrl(halfGameUrl)) paramsMap else paramsMap - "token")
            }

            // The same non-empty, non-"0" test decides whether the game opens inside the room,
            // using the half-screen URL and the ratio.
            if (!TextUtils.isEmpty(roomId) && !TextUtils.equals("0", roomId)) {
                RoomJumpBuilder.create(roomId!!)
                    .setFrom(detail.from ?: "")
                    .setEnterWay(
                        detail.enter_way ?: ""
                    )
                    .setGameUrl(jumpData.data.halfGameUrl)
                    .setRatio(jumpData.data.gameRatio)
                    .navigate(context)
            } else {
                // Without a room, the whole JumpData, with its rewritten URLs, is posted on the
                // default event bus for a subscriber to start the game.
                EventBusManager.getInstance().getDefaultBus().post(GameJumpEvent(jumpData))
            }
        } else if (TextUtils.equals(
                "myvisitor", type
            )
        ) {
            // 我的访客
            VisitorLogActivity.start(context)
        } else if (TextUtils.equals(
                "openLottery", type
            )
        ) {
            // 进入房间并开启抽奖
            val roomId = detail.liveid
            // Needs a room id; the lottery flag is passed to the room so it can open the lottery
            // on entry.
            if (!TextUtils.isEmpty(roomId)) {
                RoomJumpBuilder.create(roomId!!)
                    .setFrom(detail.from ?: "")
                    .setEnterWay(
                        detail.enter_way ?: ""
                    )
                    .setOpenLottery(true)
                    .navigate(context)
            }
        } else if (TextUtils.equals(
                "openRoomLottery", type
            )
        ) {
            // Unlike "openLottery", this posts a RoomLotteryEvent and does no navigation, so it
            // relies on a room screen that is already open and subscribed.
            EventBusManager.getInstance()
                .getDefaultBus()
                .post(RoomLotteryEvent())
        } else if (TextUtils.equals(
                "roomAndH5", type
            )
        ) {
            // 进入房间并打开 h5
            val roomId = detail.liveid
            val url = detail.url

            // The H5 URL may be null and is passed on as is; only the room id is required.
            if (!TextUtils.isEmpty(roomId)) {
                RoomJumpBuilder.create(roomId!!)
                    .setFrom(detail.from ?: "")
                    .setEnterWay(
                        detail.enter_way ?: ""
                    )
                    .setOpenH5Url(url)
                    .navigate(context)
            }
        } else if (TextUtils.equals("enterRoomForSelf", type)) {
            // 进入自己的房间
            PartyManager.enterRoomForSelf(context)
        } else if (TextUtils.equals("certificationFace", type)) {
            //去人脸认证
            ARouter.getInstance()
                .build("/app/verification/verification").navigation()
        } else if (TextUtils.equals("sayHiSetting", type)) {
            //打招呼设置
            ARouter.getInstance()
                .build("/app/home/phrasesList").navigation()
        } else if (TextUtils.equals("share", type)) {
            //去分享
            val share = AppConfig.configInfo?.share
            // Uses the share URL from the loaded app config. When the config or its share entry is
            // missing, nothing opens.
            val url = share?.shareHomeUrl
            if (url != null) {
                JumpUtils.H5Inner.fromUrl(url).launch()
            }
        } else if (TextUtils.equals("main_home", type)) {
            // 返回首页-发现
            EventBusManager.getInstance()
                .getDefaultBus()
                .post(MainTabEvent.TabHome)
            IntentUtils.startActivityOfClass(context, MainActivity::class.java)
        } else if (TextUtils.equals("main_dynamic", type)) {
            // 返回首页-关注
            EventBusManager.getInstance()
                .getDefaultBus()
                .post(MainTabEvent.TabDynamic)
            IntentUtils.startActivityOfClass(context, MainActivity::class.java)
        } else if (TextUtils.equals("main_party", type)) {
            // 返回首页-约伴
            EventBusManager.getInstance()
                .getDefaultBus()
                .post(MainTabEvent.TabParty)
            IntentUtils.startActivityOfClass(context, MainActivity::class.java)
        } else if (TextUtils.equals("main_message", type)) {
            // 返回首页-消息
            EventBusManager.getInstance()
                .getDefaultBus()
                .post(MainTabEvent.TabMessage)
            IntentUtils.startActivityOfClass(context, MainActivity::class.java)
        } else if (TextUtils.equals("main_message_intimacy", type)) {
            // 返回首页-亲密
            EventBusManager.getInstance()
                .getDefaultBus()
                .post(MainTabEvent.TabMessageIntimacy)
            IntentUtils.startActivityOfClass(context, MainActivity::class.java)
        } else if (TextUtils.equals("shareparty", type)) {
            // 延迟展示房间开播信息弹窗
            val liveId = detail.liveid
            if (!liveId.isNullOrBlank()) {
                // Posted to the main looper after 1000 ms, keeping a reference to the detail
                // object. The dialog then opens over whichever activity is on top at that moment,
                // and is skipped if that activity is not a FragmentActivity.
                Handler(Looper.getMainLooper()).postDelayed({
                    showRoomOpenInfoDialog(detail)
                }, 1000)
            }

        } else if (TextUtils.equals("random_room", type)) {
            //随机约会

            EventBusManager.getInstance()
                .getDefaultBus()
                .post(MainTabEvent.TabRandomRoom)
            IntentUtils.startActivityOfClass(context, MainActivity::class.java)

        } else if (TextUtils.equals("svip", type)) {
            // svip 页面
            JumpUtils.H5Inner.fromUrl(
                if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.pl) else StringUtils.getStringRes(R.string.ol)
            )
                .launch()
        } else if (TextUtils.equals("task_center", type)) {
            // 任务中心
            TaskCenterActivity.start(context)
        } else if (TextUtils.equals("ferris_wheel", type)) {
            // 摩天轮：不做处理
        } else if (TextUtils.equals("decoration", type)) {
            //我的装饰
            DecorationActivity.start(context)
        } else if (TextUtils.equals("svip_setting", type)) {
            //svip设置
            SVIPSettingActivity.start(context)
        } else if (TextUtils.equals("main_video_tab", type)) {
            // 视频tab跳转
            EventBusManager.getInstance()
                .getDefaultBus()
                .post(MainTabEvent.TabMainVideo)
            IntentUtils.startActivityOfClass(context, MainActivity::class.java)
        } else if (TextUtils.equals("momentDetail", type)) {
            val momentId = detail.momentId
            // Opens the moment detail only when a momentId is present.
            if (!TextUtils.isEmpty(momentId)) {
                RouterConfig.Dynamic.openDetails(
                    momentId!!, "6"
                )
            }
        } else if (TextUtils.equals("myDiamond", type)) {
            // 我的钻石
            MyDiamondActivity.start(context)
        } else if (TextUtils.equals("superValueGift", type)) {
            // 超值礼包
            val url = detail.url

            // Records whether the H5 path was taken, so the fallback below runs only when it was
            // not.
            var hasJump = false
            val configInfo = AppConfig.configInfo
            if (configInfo != null) {
                val richerCenter = configInfo.richerCenter
                // Only richerWay 1 with a non-empty url opens the gift page. A missing config, any
                // other richerWay, or an empty url falls back to the coins screen.
                if (richerCenter != null && richerCenter.richerWay == 1) {
                    if (!TextUtils.isEmpty(url)) {
                        JumpUtils.H5Inner.fromUrl(url!!)
                            .launch()
                        hasJump = true
                    }
                }
            }
            if (hasJump) return

            // The fallback opens the myCoins route with tab "2".
            ARouter.getInstance()
                .build("/app/app/myCoins")
                .withString("tab", "2")
                .navigation()
        }
    }

    /**
     * True only when the fragment is added, owns a Dialog, and that dialog is on screen. A dialog
     * that is added but not yet showing returns false.
     */
    fun isDialogShowing(dialog: DialogFragment): Boolean {
        return dialog.isAdded && dialog.getDialog() != null && dialog.getDialog()!!.isShowing
    }

    /**
     * 注册房间监听器
     */
    fun setRoomListener(listener: RoomListener?) {
        // Passing null clears the reference, so later notify calls do nothing.
        if (listener == null) {
            listenerRef = null
        } else {
            listenerRef = WeakReference(listener)
        }
    }

    /**
     * Forwards the "show_gift_panel" jump to the room listener; no-op without one.
     */
    fun notifyGiftPanel() {
        listenerRef?.get()?.onGiftPanel()
    }

    /**
     * Passes enter_way and uid through unchanged. The dispatcher only calls this with a non-empty
     * uid.
     */
    fun notifyMiniCard(enterWay: String?, uid: String?) {
        listenerRef?.get()?.onMiniCard(enterWay, uid)
    }

    /**
     * Implemented by the room screen that registers through setRoomListener. Each callback answers
     * one jump type: "apply_link", "show_gift_panel" and "showMiniCard".
     */
    interface RoomListener {
        /**
         * 申请连麦
         */
        fun onApplyLink()

        /**
         * 打开礼物面板
         */
        fun onGiftPanel()

        /**
         * 打开用户名片
         */
        fun onMiniCard(enterWay: String?, uid: String?)
    }
}
