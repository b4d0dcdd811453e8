package com.melrilia.livo.lib.analyze

import android.content.Context
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.lib.utils.HLog
import org.json.JSONObject

/**
 * The app's event tracker. Each event is logged and sent to the data center through
 * LogUploadVM's track upload: biz "event", bizType the event id, data a JSON object of the
 * event's parameters plus the signed-in user id (see onLogin).
 */
object EventAgentWrapper {

    private const val TAG = "EventAgent"

    @JvmField
    val instance: EventAgentWrapper = this

    @Volatile
    var userId: String? = null
        private set

    @JvmStatic
    fun getInstance(): EventAgentWrapper = this

    @JvmStatic
    fun init(context: Context) {
        HLog.i(TAG, "init ${context.packageName}")
    }

    @JvmStatic
    fun onLogin(uid: String?) {
        userId = uid
    }

    @JvmStatic
    fun onLogout() {
        userId = null
    }

    /**
     * The user is out of any room (the main screen is up): the event "room_exit".
     */
    @JvmStatic
    fun onRoomExit(context: Context) = trackEventPairs("room_exit")

    /**
     * The body of an event: its parameters, then "uid" when a user is signed in.
     */
    @JvmStatic
    fun buildEventData(params: Array<out Pair<String, Any?>>): JSONObject {
        val data = JSONObject()
        for ((key, value) in params) {
            data.put(key, value?.toString() ?: "")
        }
        userId?.let { data.put("uid", it) }
        return data
    }

    @JvmStatic
    fun trackEventPairs(eventId: String, vararg params: Pair<String, Any?>) {
        val data = buildEventData(params)
        HLog.i(TAG, "$eventId $data")
        GlobalModel.getModel(LogUploadVM::class.java).uploadLog(TrackParams("event", eventId, data.toString()))
    }

    @JvmStatic
    fun trackEvent(eventId: String, vararg params: Pair<String, Any?>) = trackEventPairs(eventId, *params)

    @JvmStatic
    fun track(eventId: String, vararg params: Pair<String, Any?>) = trackEventPairs(eventId, *params)

    @JvmStatic
    fun onEvent(eventId: String, vararg params: Pair<String, Any?>) = trackEventPairs(eventId, *params)

    @JvmStatic
    fun onEventPairs(eventId: String, vararg params: Pair<String, Any?>) = trackEventPairs(eventId, *params)

    @JvmStatic
    fun onEventWithParams(eventId: String, vararg params: Pair<String, Any?>) = trackEventPairs(eventId, *params)

    /**
     * An order created for a pack, before it is paid.
     */
    @JvmStatic
    fun reportCheckout(price: Double?, currency: String?, packId: String?, orderId: String?) =
        trackEventPairs("checkout", "price" to price, "currency" to currency, "pack_id" to packId, "order_id" to orderId)

    /**
     * A paid order.
     */
    @JvmStatic
    fun reportPurchase(price: Double?, currency: String?, packId: String?, orderId: String?) =
        trackEventPairs("purchase", "price" to price, "currency" to currency, "pack_id" to packId, "order_id" to orderId)

    @JvmStatic
    fun reportGift(type: Int, giftId: Any?, giftName: String?, amount: String?) =
        trackEventPairs("gift", "type" to type, "gift_id" to giftId, "gift_name" to giftName, "amount" to amount)
}
