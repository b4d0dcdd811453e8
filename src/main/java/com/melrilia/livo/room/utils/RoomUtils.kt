/*
 * Stateless helpers for a live room, grouped around three jobs: fetching room details over HTTP,
 * turning incoming room-message JSON into typed BizMsgGroupInfo envelopes, and building display
 * data such as seat rectangles, decor image paths, fever labels and conversation or gift-player
 * records. Every parser follows the same steps: build a TypeToken for the full generic envelope,
 * then pass it to the shared Gson singleton. Nothing is cached between calls, so the methods can
 * be called in any order.
 */
package com.melrilia.livo.room.utils

import android.graphics.Rect
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.zenredex.lib.net.HttpEngineFactory
import com.melrilia.livo.biz.base.data.BizMsgGroupInfo
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.SimpleRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean.WidgetInfo
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.im.data.TConversation
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.room.data.RoomAudienceResultInfo
import com.melrilia.livo.room.data.RoomCommentMsgInfo
import com.melrilia.livo.room.data.RoomGiftCountChangeMsgInfo
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomKickInfo
import com.melrilia.livo.room.data.RoomMemberJoinInfo
import com.melrilia.livo.room.data.RoomOfflinedInfo
import com.melrilia.livo.room.data.RoomSilenceInfo
import com.melrilia.livo.room.data.RoomSudGameDataInfo
import com.melrilia.livo.room.data.RoomSudGameStatusInfo
import com.melrilia.livo.room.data.SimpleUserInfo
import com.melrilia.livo.room.request.RoomInfoRequest
import com.melrilia.livo.room.view.gradual.data.ChatLuckyGift
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.jvm.JvmStatic

object RoomUtils {
    @JvmStatic
    fun requestRoomInfo(
        relateid: String?,
        password: String?,
        listener: ModelRequestListener<RoomInfo>?
    ) {
        // The request carries only the relate id and password; either may be null and is forwarded
        // as given.
        val request = RoomInfoRequest().withRelateId(relateid).withPassword(password)
        // The caller's listener is wrapped by SimpleRequestListener before the GET is sent, so the
        // result arrives through the engine's callback and not as a return value.
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(SimpleRequestListener.create<RoomInfo>(listener))
            .sendGet()
    }

    /**
     * A null prMode counts as "not seven" here, so null returns true.
     */
    @JvmStatic
    fun isPrModeNotSeven(prMode: Long?): Boolean {
        return 7L != prMode
    }

    /**
     * A null prMode matches neither value, so the result is false.
     */
    @JvmStatic
    fun isPrModeSixOrSeven(prMode: Long?): Boolean {
        return 6L == prMode || 7L == prMode
    }

    @JvmStatic
    fun isPrModeEight(prMode: Long?): Boolean {
        return 8L == prMode
    }

    /**
     * Compares by string content against the current uid from BizUtils, so a different String
     * instance with the same text still counts as the owner.
     */
    @JvmStatic
    fun isOwnerSelf(ownerUid: String): Boolean {
        return TextUtils.equals(BizUtils.getUid(), ownerUid)
    }

    @JvmStatic
    fun isPrModeSeven(prMode: Long?): Boolean {
        return 7L == prMode
    }

    /**
     * The anonymous TypeToken subclass keeps the generic arguments at runtime; without it Gson
     * could not build the payload as RoomMemberJoinInfo. Malformed JSON makes Gson throw instead
     * of returning null.
     */
    fun parseRoomMemberJoinInfo(data: String): BizMsgGroupInfo<RoomMemberJoinInfo?>? {
        val jsonType = object : TypeToken<BizMsgGroupInfo<RoomMemberJoinInfo?>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<RoomMemberJoinInfo?>>(data, jsonType)
    }

    fun parseRoomOfflinedInfo(data: String): BizMsgGroupInfo<RoomOfflinedInfo>? {
        val jsonType = object : TypeToken<BizMsgGroupInfo<RoomOfflinedInfo>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<RoomOfflinedInfo>>(data, jsonType)
    }

    fun parseRoomSilenceInfo(data: String): BizMsgGroupInfo<RoomSilenceInfo>? {
        val jsonType = object : TypeToken<BizMsgGroupInfo<RoomSilenceInfo>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<RoomSilenceInfo>>(data, jsonType)
    }

    fun parseRoomSudGameDataInfo(data: String): BizMsgGroupInfo<RoomSudGameDataInfo?>? {
        val jsonType = object : TypeToken<BizMsgGroupInfo<RoomSudGameDataInfo?>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<RoomSudGameDataInfo?>>(data, jsonType)
    }

    fun parseRoomSudGameStatusInfo(data: String): BizMsgGroupInfo<RoomSudGameStatusInfo?>? {
        val jsonType = object : TypeToken<BizMsgGroupInfo<RoomSudGameStatusInfo?>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<RoomSudGameStatusInfo?>>(data, jsonType)
    }

    /**
     * Copies uid, nickname, avatar and gender only; seat stays unset, unlike
     * toGiftPlayerInfoWithSeat.
     */
    fun toGiftPlayerInfo(userInfo: BizUserInfo): BizGiftPlayerInfo {
        val playerInfo = BizGiftPlayerInfo()
        playerInfo.uid = userInfo.uid
        playerInfo.nickname = userInfo.nickname
        playerInfo.avatar = userInfo.avatar
        playerInfo.gender = userInfo.gender
        return playerInfo
    }

    /**
     * Both checks must pass: the envelope must have extendsX, and its roomid must equal liveId. A
     * null msg returns false through the safe call. TextUtils.equals treats two nulls as equal, so
     * a null roomid with a null liveId returns true.
     */
    fun isRoomMessage(msg: BizMsgGroupInfo<out Any?>?, liveId: String?): Boolean {
        if (msg?.extendsX == null) {
            return false
        }
        if (!TextUtils.equals(msg.roomid, liveId)) {
            return false
        }
        return true
    }

    fun getBgImagePath(folder: String?): String? {
        if (TextUtils.isEmpty(folder)) {
            return null
        }
        // The path is built as folder, separator and a fixed file name. It is returned only if
        // that file already exists on disk, so the check does file I/O on the calling thread.
        val path = folder + File.separator + "bg@3x.png"
        if (File(path).exists()) {
            return path
        }

        return null
    }

    fun getLowerLeftImagePath(folder: String?): String? {
        if (TextUtils.isEmpty(folder)) {
            return null
        }
        // Same existence check as the background path, for the lower-left corner image.
        val path = folder + File.separator + "lower_left@3x.png"
        if (File(path).exists()) {
            return path
        }

        return null
    }

    fun getLowerRightImagePath(folder: String?): String? {
        if (TextUtils.isEmpty(folder)) {
            return null
        }
        // Same existence check, for the lower-right corner image.
        val path = folder + File.separator + "lower_right@3x.png"
        if (File(path).exists()) {
            return path
        }

        return null
    }

    fun getTopLeftImagePath(folder: String?): String? {
        if (TextUtils.isEmpty(folder)) {
            return null
        }
        // Same existence check, for the top-left corner image.
        val path = folder + File.separator + "top_left@3x.png"
        if (File(path).exists()) {
            return path
        }

        return null
    }

    fun getTopRightImagePath(folder: String?): String? {
        if (TextUtils.isEmpty(folder)) {
            return null
        }
        // Same existence check, for the top-right corner image.
        val path = folder + File.separator + "top_right@3x.png"
        if (File(path).exists()) {
            return path
        }

        return null
    }

    fun getMsgLinkInfo(data: String): BizMsgGroupInfo<BizMsgLinkInfo>? {
        // Uses the same TypeToken steps as the room parsers, with BizMsgLinkInfo as the payload.
        val jsonType = object : TypeToken<BizMsgGroupInfo<BizMsgLinkInfo>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<BizMsgLinkInfo>>(data, jsonType)
    }

    /**
     * 麦位 1-5 对应的区域，其它麦位返回空的 Rect
     */
    fun getSeatBounds(pos: Int): Rect {
        // All sizes are recomputed on every call from the current screen width and dp conversions,
        // so nothing is cached.
        val screenWidth = BizUtils.getScreenWidth()
        val top = BizUtils.dpToPx(333f)
        val padding50 = BizUtils.dpToPx(50f)
        val padding57 = BizUtils.dpToPx(57f)
        val padding64 = BizUtils.dpToPx(64f)
        val size70 = BizUtils.dpToPx(70f)
        val size78 = BizUtils.dpToPx(78f)
        val size118 = BizUtils.dpToPx(118f)

        val rect = Rect()
        // Every case ends at the screen's right edge and starts at the same top, so only the left
        // and bottom change. For example, if screenWidth is 1080 and dpToPx gives 999 for 333, 210
        // for 70 and 354 for 118, seat 1 becomes (540, 999, 1080, 1563). Any other pos leaves the
        // Rect at all zeros.
        when (pos) {
            1 -> {
                rect.set(screenWidth / 2, top, screenWidth, top + size118 + size70)
            }

            2 -> {
                rect.set(padding50, top, screenWidth, top + size78 + size70)
            }

            3 -> {
                // Seat 3 starts only padding50 in from the right edge, while seat 2 starts
                // padding50 in from the left.
                rect.set(screenWidth - padding50, top, screenWidth, top + size78 + size70)
            }

            4 -> {
                // Seats 4 and 5 have no extra height, so their bottom is top plus size70.
                rect.set(padding64 + padding57, top, screenWidth, top + size70)
            }

            5 -> {
                rect.set(
                    screenWidth - padding64 - padding57,
                    top,
                    screenWidth,
                    top + size70
                )
            }
        }

        return rect
    }

    fun simpleUserToConversation(userInfo: SimpleUserInfo): TConversation {
        val conversation = TConversation()
        // propType 1 is set the same way in both conversation builders.
        conversation.propType = 1
        // orEmpty turns a null uid into an empty peer id, so the conversation never holds a null
        // here.
        conversation.peerId = userInfo.uid.orEmpty()
        conversation.showName = userInfo.nickname
        conversation.faceUrl = userInfo.avatar
        return conversation
    }

    fun userToConversation(userInfo: BizUserInfo): TConversation {
        val conversation = TConversation()
        conversation.propType = 1
        // Here the uid is assigned directly, without the orEmpty fallback used for SimpleUserInfo.
        conversation.peerId = userInfo.uid
        conversation.showName = userInfo.nickname
        conversation.faceUrl = userInfo.avatar
        return conversation
    }

    fun toGiftPlayerInfoWithSeat(userInfo: BizUserInfo): BizGiftPlayerInfo {
        val playerInfo = BizGiftPlayerInfo()
        playerInfo.uid = userInfo.uid
        playerInfo.nickname = userInfo.nickname
        playerInfo.avatar = userInfo.avatar
        playerInfo.gender = userInfo.gender
        // The seat is stored in its string form because this field is a String.
        playerInfo.seat = userInfo.seat.toString()
        return playerInfo
    }

    fun parseDiscoCpddInfo(data: String): BizMsgGroupInfo<SimpleUserInfo?>? {
        // The payload is parsed as SimpleUserInfo with the same TypeToken steps.
        val jsonType = object : TypeToken<BizMsgGroupInfo<SimpleUserInfo?>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<SimpleUserInfo?>>(data, jsonType)
    }

    fun formatFever(fever: Long?): String {
        if (fever != null) {
            // Values below 99999 are shown as plain digits, and this includes negative values.
            if (fever < 99999L) {
                return fever.toString()
            }
            // From 99999 up, the value is divided by 10000 and cut down (not rounded) to two
            // decimals, then "w" is added. For example, 99999 gives 9.9999, which becomes "9.99w",
            // and 123456 becomes "12.34w".
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.FLOOR
            return df.format(fever / 10000.0f) + "w"
        }
        // A null fever gives an empty string, so callers always get a non-null label.
        return ""
    }

    fun parsePendantInfo(data: String): BizMsgGroupInfo<WidgetInfo>? {
        // The payload is parsed as WidgetInfo with the same TypeToken steps.
        val jsonType = object : TypeToken<BizMsgGroupInfo<WidgetInfo>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<WidgetInfo>>(data, jsonType)
    }

    fun parseRoomAudiencesInfo(data: String): BizMsgGroupInfo<RoomAudienceResultInfo?>? {
        // The payload is parsed as RoomAudienceResultInfo, with a nullable payload type.
        val jsonType = object : TypeToken<BizMsgGroupInfo<RoomAudienceResultInfo?>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<RoomAudienceResultInfo?>>(data, jsonType)
    }

    fun parseRoomCommentInfo(data: String): BizMsgGroupInfo<RoomCommentMsgInfo?>? {
        // The payload is parsed as RoomCommentMsgInfo, with a nullable payload type.
        val jsonType = object : TypeToken<BizMsgGroupInfo<RoomCommentMsgInfo?>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<RoomCommentMsgInfo?>>(data, jsonType)
    }

    fun parseRoomGiftCountChangeInfo(data: String): BizMsgGroupInfo<RoomGiftCountChangeMsgInfo>? {
        // The payload is parsed as RoomGiftCountChangeMsgInfo.
        val jsonType = object : TypeToken<BizMsgGroupInfo<RoomGiftCountChangeMsgInfo>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<RoomGiftCountChangeMsgInfo>>(data, jsonType)
    }

    fun parseRoomGiftInfo(data: String): BizMsgGroupInfo<GiftMsgInfo?>? {
        // The payload is parsed as GiftMsgInfo, with a nullable payload type.
        val jsonType = object : TypeToken<BizMsgGroupInfo<GiftMsgInfo?>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<GiftMsgInfo?>>(data, jsonType)
    }

    fun parseRoomKickInfo(data: String): BizMsgGroupInfo<RoomKickInfo>? {
        // The payload is parsed as RoomKickInfo.
        val jsonType = object : TypeToken<BizMsgGroupInfo<RoomKickInfo>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<RoomKickInfo>>(data, jsonType)
    }

    fun parseRoomLuckyGiftInfo(data: String): BizMsgGroupInfo<ChatLuckyGift?>? {
        // The payload is parsed as ChatLuckyGift, with a nullable payload type.
        val jsonType = object : TypeToken<BizMsgGroupInfo<ChatLuckyGift?>?>() {}.type
        return GsonFactory.getSingletonGson().fromJson<BizMsgGroupInfo<ChatLuckyGift?>>(data, jsonType)
    }
}
