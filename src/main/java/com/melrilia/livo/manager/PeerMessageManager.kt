/*
 * Listens on the shared message connection and routes each incoming peer message by the numeric
 * type read from its content. Handled types trigger a local log upload, update the user's custom
 * room status and live id, open a URL scheme, pass a home pendant to the find screen, parse
 * love-match data, or close the held floating room on a kick. The singleton must have
 * registerListener called before any message reaches onNewMessage. UI code receives results
 * through findListener and customRoomListener, which it sets directly.
 */
package com.melrilia.livo.manager

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.melrilia.livo.biz.base.data.BizMsgGroupInfo
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean.WidgetInfo
import com.melrilia.livo.biz.feed.data.SchemaInfo
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.biz.user.request.bean.PersonalRoomAuthInfo
import com.melrilia.livo.biz.user.request.bean.PersonalRoomInfo
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.msgconnection.MsgInfo
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.log.LogManager
import com.melrilia.livo.main.discover.bean.LoveMatchInfo
import com.melrilia.livo.manager.peer.bean.CustomRoomStatusChangeMessage
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomKickInfo
import com.melrilia.livo.room.manager.RoomFloatManager
import com.melrilia.livo.room.utils.RoomUtils
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

class PeerMessageManager {
    /**
     * Filled in by registerListener with whatever MsgConnection.getApi returned, including null;
     * nothing else in this class reads it.
     */
    private var connectionApi: IConnectionAPI? = null
    /**
     * Receives only pendants whose position is "home"; when null, those pendants are dropped.
     */
    var findListener: FindListener? = null
    /**
     * Notified after a room status message has been copied into the user's auth info.
     */
    var customRoomListener: CustomRoomListener? = null
    companion object {
        @JvmStatic
        val instance: PeerMessageManager
                by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PeerMessageManager() }

        const val TAG: String = "PeerMessageManager"
        /*
         * 上传日志
         */
        const val LOG_TYPE: Int = 234
        const val ROOM_STATUS_TYPE: Int = 308
        const val SCHEMA_TYPE: Int = 403
        const val PENDANT_TYPE: Int = 404
        const val LOVE_MATCH_TYPE: Int = 410
        const val LOVE_MATCH_ALT_TYPE: Int = 411
        const val ROOM_KICK_TYPE: Int = 37
    }

    fun parseLoveMatchInfo(data: String): LoveMatchInfo {
        // The anonymous TypeToken subclass captures the target class for Gson. Malformed input
        // throws, and each caller catches that.
        val jsonType: Type = object : TypeToken<LoveMatchInfo>() {}.type
        return GsonFactory.getSingletonGson().fromJson<LoveMatchInfo>(data, jsonType)
    }

    fun parsePendantInfo(data: String): WidgetInfo? {
        val jsonType: Type = object : TypeToken<WidgetInfo>() {}.type
        return GsonFactory.getSingletonGson().fromJson<WidgetInfo?>(data, jsonType)
    }

    fun parseSchemaInfo(data: String): SchemaInfo? {
        val jsonType: Type = object : TypeToken<SchemaInfo>() {}.type
        return GsonFactory.getSingletonGson().fromJson<SchemaInfo?>(data, jsonType)
    }

    private val msgListener: IConnectionAPI.MsgListener = object : IConnectionAPI.MsgListener {
        // The type is read from the raw content before the JSON check, but a body that is not a
        // JSON object stops here with only a stack trace, whatever its type.
        override fun onNewMessage(msgInfo: MsgInfo?) {
            if (msgInfo == null) return
            Zlog.info(TAG, "peerMessageManager:${msgInfo.content}")
            val messageType: Int = BizMsgUtils.parseMessageType(msgInfo.content)
            var json: JSONObject? = null
            try {
                json = JSONObject(msgInfo.content)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (json == null) return
            when (messageType) {
                LOG_TYPE -> LogManager.instance.uploadLocalLog()
                ROOM_STATUS_TYPE -> {
                    val statusChangeMessage: CustomRoomStatusChangeMessage = CustomRoomStatusChangeMessage()
                    // The parsed status and live_id are copied into the cached auth info below.
                    // Either write is skipped when the auth info, or its data, is null, but the
                    // listener is still called.
                    statusChangeMessage.parse(json)
                    //刷新自定义房间状态
                    val personalRoomAuthInfo: PersonalRoomAuthInfo? =
                        BizUser.instance.getPersonalRoomAuthInfo()
                    if (personalRoomAuthInfo != null) {
                        personalRoomAuthInfo.status = statusChangeMessage.status
                    }
                    //更新liveId
                    val info: PersonalRoomInfo? = BizUser.instance.getPersonalRoomAuthInfo()
                        ?.data
                    if (info != null) {
                        info.live_id = statusChangeMessage.live_id
                    }
                    customRoomListener?.onCustomRoomStatusChanged()
                }
                SCHEMA_TYPE -> try {
                    // A missing "extends" key throws JSONException. For schema and pendant
                    // messages the empty catch swallows it without logging, as it does parse
                    // errors. toString turns a nested object back into JSON text for Gson.
                    val extendsStr: String = json.get("extends").toString()
                    val info: SchemaInfo? = parseSchemaInfo(extendsStr)
                    if (info != null) {
                        val scheme = info.scheme
                        if (scheme != null) {
                            // Dispatched only when the parsed schema has a non-null scheme.
                            GlobalDispatchManager.dispatchUrl(BizUtils.getContext(), scheme)
                        }
                    }
                } catch (e: Exception) {
                }
                PENDANT_TYPE -> try {
                    val extendsStr: String = json.get("extends").toString()
                    val info: WidgetInfo? = parsePendantInfo(extendsStr)
                    if (info != null && info.position == "home") {
                        findListener?.onPendantInfo(info)
                    }
                } catch (e: Exception) {
                }
                // Codes 410 and 411 run the same code. A parse failure is logged, not thrown.
                LOVE_MATCH_TYPE -> try {
                    val extendsStr: String = json.get("extends").toString()
                    parseLoveMatchInfo(extendsStr)
                } catch (e: Exception) {
                    HLog.logInfo("PeerMessageManager", "error:$e")
                }
                LOVE_MATCH_ALT_TYPE -> try {
                    val extendsStr: String = json.get("extends").toString()
                    parseLoveMatchInfo(extendsStr)
                } catch (e: Exception) {
                    HLog.logInfo("PeerMessageManager", "error:$e")
                }
                ROOM_KICK_TYPE -> try {
                    // These returns leave onNewMessage entirely. A kick is ignored unless
                    // RoomFloatManager holds a room and the raw content is non-empty.
                    val currentHoldRoomInfo: RoomInfo? = RoomFloatManager.getInstance().roomInfo
                    if (currentHoldRoomInfo == null) return
                    val content: String? = msgInfo.content
                    if (content == null || TextUtils.isEmpty(content)) return
                    val groupInfo: BizMsgGroupInfo<RoomKickInfo>? =
                        RoomUtils.parseRoomKickInfo(content)
                    // The kick is re-parsed from the full content, not from "extends", and
                    // compared with the held room's liveid. Only a match destroys the hold view.
                    if (RoomUtils.isRoomMessage(
                            groupInfo,
                            currentHoldRoomInfo.feed?.liveid
                        )
                    ) {
                        RoomFloatManager.getInstance().destroyHoldView(false)
                    }
                } catch (e: Exception) {
                    HLog.logInfo("PeerMessageManager", "error:$e")
                }
                else -> {}
            }
        }
    }

    /**
     * If getApi returns null, no listener is added, connectionApi becomes null, and no messages
     * are routed.
     */
    fun registerListener() {
        val api: IConnectionAPI? = MsgConnection.getApi()
        connectionApi = api
        if (api != null) {
            api.addMsgListener(msgListener)
        }
    }

    /**
     * Implemented by screens that must refresh after a custom room status message.
     */
    interface CustomRoomListener {
        fun onCustomRoomStatusChanged()
    }

    /**
     * Implemented by the screen that displays home pendants pushed by the server.
     */
    interface FindListener {
        fun onPendantInfo(pendantInfo: WidgetInfo)
    }
}
