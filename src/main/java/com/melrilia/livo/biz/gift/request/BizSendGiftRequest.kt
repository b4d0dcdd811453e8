/*
 * Builds a send-gift call to /publicRoom/sendGift on the host chosen by BizGiftBaseRequest.
 * Callers set fields through the chained with* methods. getBody then writes the fields into a JSON
 * object, nests proomid, repeatId and repeatNum under giftjson, logs the JSON and returns it
 * passed through decrypt. The reply goes through encrypt and Gson parses it into
 * BizInfo<BizSendGiftResultInfo>.
 */
package com.melrilia.livo.biz.gift.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.gift.data.BizSendGiftResultInfo
import com.melrilia.livo.lib.utils.HLog
import java.lang.reflect.Type
import org.json.JSONObject

class BizSendGiftRequest : BizGiftBaseRequest() {

    var giftId: String? = ""
    var feedId: String? = ""
    var receiver: String? = ""
    /**
     * Defaults to SEND_GIFT_EVENT; the companion also defines SEND_ALL_GIFT_EVENT as another event
     * name.
     */
    var rewardMethod: String? = SEND_GIFT_EVENT
    /**
     * Defaults to DEFAULT_CHANNEL; the companion also defines DATA_CARD_CHANNEL.
     */
    var receiveChannel: String? = DEFAULT_CHANNEL
    var dcsn: String? = ""
    var proomId: String? = ""
    var repeatId: String? = ""
    var repeatNum: Int? = 0
    var rewardSource: String? = ""
    /**
     * Written to the body as a JSON number and defaults to one.
     */
    var count = 1

    fun withGiftId(giftId: String?): BizSendGiftRequest {
        this.giftId = giftId
        return this
    }

    fun withFeedId(feedId: String?): BizSendGiftRequest {
        this.feedId = feedId
        return this
    }

    fun withReceiver(receiver: String?): BizSendGiftRequest {
        this.receiver = receiver
        return this
    }

    fun withRewardMethod(rewardMethod: String?): BizSendGiftRequest {
        this.rewardMethod = rewardMethod
        return this
    }

    fun withReceiveChannel(receiveChannel: String?): BizSendGiftRequest {
        this.receiveChannel = receiveChannel
        return this
    }

    fun withDcsn(dcsn: String?): BizSendGiftRequest {
        this.dcsn = dcsn
        return this
    }

    fun withProomId(proomId: String?): BizSendGiftRequest {
        this.proomId = proomId
        return this
    }

    fun withRepeatId(repeatId: String?): BizSendGiftRequest {
        this.repeatId = repeatId
        return this
    }

    /**
     * Takes a non-null Int even though the field is nullable, so this setter cannot clear
     * repeatNum.
     */
    fun withRepeatNum(repeatNum: Int): BizSendGiftRequest {
        this.repeatNum = repeatNum
        return this
    }

    /**
     * Takes a non-null String, so this setter cannot set rewardSource back to null.
     */
    fun withRewardSource(rewardSource: String): BizSendGiftRequest {
        this.rewardSource = rewardSource
        return this
    }

    fun withCount(count: Int): BizSendGiftRequest {
        this.count = count
        return this
    }

    override fun getUrlBuilder(): Uri.Builder {
        val then = super.getUrlBuilder()
        return then.path("/publicRoom/sendGift")
    }

    override fun parseResponse(data: String?): BizInfo<BizSendGiftResultInfo> {
        val decryptData = encrypt(data)
        val type: Type = object : TypeToken<BizInfo<BizSendGiftResultInfo>>() {}.type
        return gson.fromJson(decryptData, type)
    }

    override fun getBody(): String {
        val jsonObject = JSONObject()

        // JSONObject.put with a null value removes the key. Any field set to null through a with*
        // method is therefore left out of the body rather than sent as null.
        jsonObject.put("giftid", giftId)
        jsonObject.put("feedid", feedId)
        jsonObject.put("receiver", receiver)
        jsonObject.put("reward_method", rewardMethod)
        jsonObject.put("receive_channel", receiveChannel)
        jsonObject.put("dcsn", dcsn)
        jsonObject.put("reward_source", rewardSource)
        jsonObject.put("count", count)

        val giftjson = JSONObject()
        giftjson.put("proomid", proomId)
        giftjson.put("repeatId", repeatId)
        giftjson.put("repeatNum", repeatNum)

        // The nested object is put as a JSONObject, so it is written as a nested object rather
        // than as a quoted string.
        jsonObject.put("giftjson", giftjson)

        HLog.i(
            "BizSendGiftRequest",
            jsonObject.toString()
        )

        // The log above records the JSON before decrypt is applied, while the request body is the
        // output of decrypt.
        return decrypt(jsonObject.toString())
    }

    companion object {
        @JvmStatic
        fun create(): BizSendGiftRequest {
            return BizSendGiftRequest()
        }

        const val SEND_GIFT_EVENT = "PRSendGift"
        const val SEND_ALL_GIFT_EVENT = "PRSendToAllGift"
        const val DEFAULT_CHANNEL = "microphone"
        const val DATA_CARD_CHANNEL = "data_card"
    }
}
