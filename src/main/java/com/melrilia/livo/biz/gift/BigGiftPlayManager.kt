/*
 * Plays large gift animations from MP4 files that are downloaded on demand. At construction it
 * links a GiftProvider to a GiftConsumer that uses this manager as its view, so gifts the consumer
 * handles come through canShow and show. show downloads the gift's MP4 and starts the animation,
 * or calls the consumer's onReady when the gift has no usable MP4 or the download fails.
 * onGiftReceived skips the consumer and plays a gift's MP4 at once, with caller-chosen shadow,
 * sizing and volume. All downloads run in one main-thread coroutine scope, which release cancels.
 */
package com.melrilia.livo.biz.gift

import android.content.Context
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.gift.anim.AnimManager
import com.melrilia.livo.biz.gift.calculate.FocusWidth
import com.melrilia.livo.biz.gift.calculate.ICalculateSize
import com.melrilia.livo.biz.gift.download.DownloadGiftRes
import com.melrilia.livo.biz.gift.giftconsumer.GiftConsumer
import com.melrilia.livo.biz.gift.giftconsumer.GiftListener
import com.melrilia.livo.biz.gift.giftconsumer.GiftProvider
import com.melrilia.livo.biz.gift.giftconsumer.GiftViewInterface
import com.melrilia.livo.lib.utils.HLog
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BigGiftPlayManager(ctx: Context) : GiftViewInterface<GiftMsgInfo> {
    interface GiftPlayListener {

    }
    var context: Context = ctx
    /**
     * The SupervisorJob keeps one failed download coroutine from cancelling the others in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var provider: GiftProvider<GiftMsgInfo>? = null
    private var consumer: GiftConsumer<GiftMsgInfo>? = null
    private val busy = AtomicBoolean(false)
    private var currentGift: GiftMsgInfo? = null
    var listener: GiftPlayListener? = null

    companion object {
        const val TAG = "RoomGiftPlayManager"
        fun create(ctx: Context) : BigGiftPlayManager{
            return BigGiftPlayManager(ctx)
        }
    }

    init {
        val giftProvider = GiftProvider<GiftMsgInfo>()
        val giftConsumer = GiftConsumer<GiftMsgInfo>(this, giftProvider)
        provider = giftProvider
        consumer = giftConsumer
        // Routes the provider's events to the consumer created just above.
        provider?.listener = giftConsumer
    }

    override fun canShow(gift: GiftMsgInfo?): Boolean {
        gift ?: return false
        return !busy.get()
    }

    fun release() {
        // Once the scope is cancelled, new launches in it do not run, so the manager should not be
        // reused after release.
        scope.cancel()
        provider?.release()
        provider = null
        currentGift = null
        listener = null
    }

    fun onGiftReceived(context: Context, giftMsgInfo: GiftMsgInfo?,needShadow: Boolean = true,calculateSize: ICalculateSize= FocusWidth(),volume: Float=75f) {
        // A null gift, or one without an effectMp4 URL, does nothing; on success this path only
        // logs and plays, and no consumer is notified.
        if (giftMsgInfo == null) return
        giftMsgInfo.giftinfo?.relativeInfo?.property?.property_android?.effectMp4?.let {
            scope.launch {
                DownloadGiftRes.downloadFile(it, onSuccess = { filepath ->
                    HLog.i(TAG, "play animation path = $filepath ----- exists = ${File(filepath).exists()}")
                    AnimManager.startFromDirectory(context, filepath, needShadow,calculateSize,volume)
                }, onError = {
                    HLog.i(TAG, "play animation error")
                },true)
            }
        }
    }


    override fun show(gift: GiftMsgInfo?, giftListener: GiftListener?) {
        if(BizUtils.isFeatureDisabled()){
            HLog.i(TAG, "playGift:giftMsgInfo:$gift")
        }
       currentGift = gift

        val relativeInfo = gift?.giftinfo?.relativeInfo
        val propertyAndroid = relativeInfo?.property?.property_android
        val url = propertyAndroid?.effectMp4

        // The MP4 is downloaded only when the URL is non-null and the Android property reports
        // both an MP4 gift and availability. Every other gift goes straight to consumer.onReady(),
        // the same call made when the download fails.
        if (propertyAndroid != null && url != null && propertyAndroid.isMp4Gift() && propertyAndroid.isMp4GiftAvailable()) {
            scope.launch {
                DownloadGiftRes.downloadFile(url, onSuccess = { filepath ->
                    showMp4Gift(filepath)
                }, onError = {
                    consumer?.onReady()
                }, true)
            }
        } else {
            consumer?.onReady()
        }

    }

    fun showMp4Gift(filePath: String) {
        if(BizUtils.isFeatureDisabled()){
            HLog.i(TAG, "showMp4Gift:filePath:$filePath")
        }
        if(BizUtils.isFeatureDisabled()){
            HLog.i(TAG, "showMp4Gift:filePath:$filePath")
        }
        AnimManager.startFromDirectory(context, filePath, true)

    }

}
