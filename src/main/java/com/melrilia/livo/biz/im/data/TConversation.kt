/*
 * Wraps an IM SDK conversation in a flat model for a conversation list. The constructor copies
 * fields from the V2TIMConversation once, builds a one-line preview of the last message, and reads
 * two values from the conversation's JSON custom data through the prop getters. Equality and
 * hashing use userId, peerId and conversationId together. compareTo puts pinned conversations
 * first, then orders by descending orderKey. The copied fields keep the values they had at
 * construction, even if the SDK conversation changes later.
 */
package com.melrilia.livo.biz.im.data

import android.text.TextUtils

import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.lib.utils.HLog
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

import kotlin.jvm.JvmField

import org.json.JSONObject

class TConversation(isNotify: Boolean = false, timConversation: V2TIMConversation? = null): Comparable<TConversation> {

    companion object {
        const val TAG = "TConversation"
    }

    @JvmField
    var faceUrl: String?
    @JvmField
    var showName: String?
    @JvmField
    var lastMessageText: String?
    @JvmField
    var lastMessageTime: Long?
    @JvmField
    var userId: String
    @JvmField
    var groupId: String
    @JvmField
    var peerId: String
    @JvmField
    var conversationId: String
    /**
     * Set from the isNotify constructor argument; nothing in this class reads it.
     */
    var notify: Boolean = false
    @JvmField
    var unreadCount: Int = 0
    var conversation: V2TIMConversation?
    @JvmField
    var conversationKind: Int = 0
    @JvmField
    var groupKind: Int = 0
    @JvmField
    var propType: Int = 0
    @JvmField
    var extraParam: String?
    @JvmField
    var note: String = ""
    @JvmField
    var tag: String = ""
    @JvmField
    var extraCount: Int = 0
    /**
     * pinned and orderKey are the two sort keys used by compareTo.
     */
    var pinned: Boolean = false
    var orderKey: Long = 0

    /**
     * conversation must be assigned before the lines that follow, because faceUrl, showName, the
     * preview text and the prop getters all read through it.
     */
    init {
        this.notify = isNotify
        this.conversation = timConversation
        lastMessageTime = timConversation?.lastMessage?.timestamp
        faceUrl = conversation?.faceUrl
        showName = conversation?.showName
        lastMessageText = getLastMessageText(conversation?.lastMessage)
        userId = conversation?.userID ?: ""
        groupId = conversation?.groupID ?: ""
        // When userID is null, peerId takes groupID instead, and it is empty if both are null.
        peerId = conversation?.userID ?:  conversation?.groupID ?: ""
        conversationId = conversation?.conversationID ?: ""
        unreadCount = conversation?.unreadCount ?: 0
        // Absent, empty or malformed custom data gives null and therefore type 1, but valid JSON
        // without a "type" key gives optInt's 0, not 1.
        propType = getIntProp("type") ?: 1
        // Gives null when there is no custom data, but "" when the JSON lacks "param2", because
        // optString returns an empty string for a missing key.
        extraParam = getStringProp("param2")
        note = ""
        tag = ""
        pinned = conversation?.isPinned ?: false
        orderKey = conversation?.orderKey ?: 0
    }

    /**
     * Parses customData again on every call and returns false for a null key, absent or empty
     * data, a missing or non-boolean entry, or malformed JSON, which is also logged.
     */
    fun getBooleanProp(key: String?): Boolean {
        key ?: return false
        val customData = conversation?.customData ?: ""
        if (TextUtils.isEmpty(customData)) {
            return false
        }
        return try {
            JSONObject(customData).optBoolean(key, false)
        }catch (e: Exception) {
            HLog.logInfo(TAG, "getBooleanProp error:$e")
            false
        }
    }


    fun isConversationKind(): Boolean {
        return conversationKind == 1
    }


    fun isGroupKind(): Boolean {
        return groupKind == 1
    }

    /**
     * Unlike the boolean getter, it tells no data (null) apart from a missing key (0 from optInt);
     * malformed JSON is logged and gives null.
     */
    fun getIntProp(key: String?): Int? {
        key ?: return null
        val customData = conversation?.customData ?: ""
        if (TextUtils.isEmpty(customData)) {
            return null
        }
        return try {
            JSONObject(customData).optInt(key)
        }catch (e: Exception) {
            HLog.logInfo(TAG, "getIntProp error:$e")
            null
        }
    }

    /**
     * Returns null for a null key, no data or malformed JSON, and "" for a key missing from valid
     * JSON.
     */
    fun getStringProp(key: String?): String? {
        key ?: return null
        val customData = conversation?.customData ?: ""
        if (TextUtils.isEmpty(customData)) {
            return null
        }
        return try {
            JSONObject(customData).optString(key)
        }catch (e: Exception) {
            HLog.logInfo(TAG, "getStringProp error:$e")
            null
        }
    }


    /**
     * A null message gives an empty preview. Text messages show their raw text, custom and
     * group-tip messages are parsed further, and all other element kinds map to fixed string
     * resources.
     */
    fun getLastMessageText(tIMMessage: V2TIMMessage?): String? {
        if (tIMMessage == null) {
            return ""
        }
        return when (tIMMessage.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // Senders listed in BizNotify.ADMIN_IDS are parsed as NotifyMessage; every other
                // custom message goes through XMessage and getMessageSummary.
                if (BizNotify.ADMIN_IDS.contains(tIMMessage.userID) || BizNotify.ADMIN_IDS.contains(
                        tIMMessage.userID
                    )
                ) {
                    val notifyMessage = NotifyMessage.parseV2TIMMessage(tIMMessage)
                    // Tries the localized value first, then the raw content, then an empty string;
                    // a failed parse (null) also ends at the empty string.
                    notifyMessage?.languages?.getLocalizedValue() ?: notifyMessage?.content ?: ""
                } else {
                    val message = XMessage.parseElem(tIMMessage)
                    getMessageSummary(message)
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> tIMMessage.textElem.text
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> StringUtils.getStringRes(R.string.oM)
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> StringUtils.getStringRes(R.string.qM)
            // Only a TipErrorMessage supplies its own content; any other parse result gets the
            // generic resource.
            V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
                val message = XMessage.parseElem(tIMMessage)
                when (message){
                    is TipErrorMessage -> {
                        message.content
                    }
                    else -> StringUtils.getStringRes(R.string.Z8)
                }
            }
            else -> StringUtils.getStringRes(R.string.a9)
        }
    }

    /**
     * Maps a parsed message type to a preview string; a null message or an unlisted type gets the
     * same resource as unknown element kinds in getLastMessageText.
     */
    fun getMessageSummary(message: XMessage?): String? {
        if (message == null) {
            return StringUtils.getStringRes(R.string.a9)
        }
        return when (message.type) {
            // These casts require that both tip types parse to TipErrorMessage and TYPE_TEXT to
            // TextMessage, or they throw ClassCastException.
            XMessage.TYPE_GROUP_TIP, XMessage.TYPE_TIP_ERROR -> (message as TipErrorMessage).content
            XMessage.TYPE_TEXT -> (message as TextMessage).content
            XMessage.TYPE_IMAGE -> {
                StringUtils.getStringRes(R.string.oM)
            }
            XMessage.TYPE_TIP_LINK, XMessage.TYPE_CUSTOM_TEXT, XMessage.TYPE_CUSTOM_505 ->{
                StringUtils.getStringRes(R.string.Z8)
            }
            XMessage.TYPE_CUSTOM_194 -> {
                StringUtils.getStringRes(R.string.bM)
            }
            XMessage.TYPE_CUSTOM_257 -> {
                StringUtils.getStringRes(R.string.cf)
            }
            XMessage.TYPE_CUSTOM_702 -> {
                StringUtils.getStringRes(R.string.Gm)
            }
            XMessage.TYPE_CUSTOM_263 -> {
                StringUtils.getStringRes(R.string.XL)
            }
            XMessage.TYPE_CUSTOM_516 ->{
                StringUtils.getStringRes(R.string.oM)
            }
            XMessage.TYPE_CUSTOM_515 -> {
                // The 515 preview depends on direction: messages the user sent show one resource,
                // and received ones show another.
                if (message.selfSend) { StringUtils.getStringRes(R.string.JP)
                } else { StringUtils.getStringRes(R.string.vf)}

            }
            XMessage.TYPE_CUSTOM_500, XMessage.TYPE_CUSTOM_501,
            XMessage.TYPE_CUSTOM_502, XMessage.TYPE_CUSTOM_503 -> {
                StringUtils.getStringRes(R.string.kM)
            }
            XMessage.TYPE_CUSTOM_507 -> {
                StringUtils.getStringRes(R.string.aj)
            }
            XMessage.TYPE_CUSTOM_508 -> {
                StringUtils.getStringRes(R.string.qh)
            }
            XMessage.TYPE_CUSTOM_509 -> {
                StringUtils.getStringRes(R.string.cI)
            }
            XMessage.TYPE_CUSTOM_510, XMessage.TYPE_CUSTOM_511, XMessage.TYPE_CUSTOM_512,
            XMessage.TYPE_CUSTOM_513 -> {
                StringUtils.getStringRes(R.string.vH)
            }
            XMessage.TYPE_CUSTOM_520 -> {
                StringUtils.getStringRes(R.string.Q7)
            }
            XMessage.TYPE_CUSTOM_521 ->{
                StringUtils.getStringRes(R.string.R7)
            }
            XMessage.TYPE_CUSTOM_522 -> {
                StringUtils.getStringRes(R.string.Q7)
            }
            else -> {
                StringUtils.getStringRes(R.string.a9)
            }
        }
    }

    /**
     * Combines the same three ids that equals compares, so equal objects hash the same. Two
     * wrappers of one conversation built at different times are equal even if their unread counts
     * or previews differ.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + peerId.hashCode()
        result = 31 * result + conversationId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TConversation) return false
        if (userId != other.userId) return false
        if (peerId != other.peerId) return false
        if (conversationId != other.conversationId) return false
        return true
    }

    /**
     * Pinned comes before unpinned, then a higher orderKey comes first. For example, a pinned
     * conversation with orderKey 5 precedes an unpinned one with 9, and among unpinned ones 9
     * precedes 5. Returns 0 whenever pin state and orderKey both match, even for different
     * conversations.
     */
    override fun compareTo(other: TConversation): Int {
        if (pinned && other.pinned.not()) return -1
        if (pinned.not() && other.pinned) return 1
        if (orderKey > other.orderKey) return -1
        if (orderKey == other.orderKey) return 0
        return 1
    }
}
