package com.melrilia.livo.room.manager.gift

import android.content.Context
import android.view.View
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.gift.smallgift.IProomSmallGiftCenter

/**
 * Plays the room's combo gifts one sequence at a time: gifts are queued by repeat id
 * (RoomGiftPlayQueue, the user's own first), a RoomGiftPlayView in the small-gift container shows
 * each step, and the callbacks tell the room when a sequence starts, steps on, and when the queue
 * runs empty.
 */
class RoomGiftPlayManager {
    private companion object {
        /** How long the last step of a sequence stays shown. */
        const val HOLD_MS = 3000L
    }

    private var center: IProomSmallGiftCenter? = null
    private var context: Context? = null
    private var onStart: ((GiftMsgInfo) -> Unit)? = null
    private var onCombo: ((GiftMsgInfo) -> Unit)? = null
    private var onFinish: (() -> Unit)? = null
    private var playView: RoomGiftPlayView? = null
    private var playing = false

    fun setSmallGiftCenter(center: IProomSmallGiftCenter?) {
        this.center = center
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun setOnStart(block: (GiftMsgInfo) -> Unit) {
        onStart = block
    }

    fun setOnCombo(block: (GiftMsgInfo) -> Unit) {
        onCombo = block
    }

    fun setOnFinish(block: () -> Unit) {
        onFinish = block
    }

    fun onGiftReceived(gift: GiftMsgInfo) {
        RoomGiftPlayQueue.enqueueGift(gift, gift.sender?.uid == BizUtils.getUid())
        if (!playing) {
            playNext()
        }
    }

    /** The next step of the running sequence, else the next sequence, else the end of the queue. */
    private fun playNext() {
        val step = RoomGiftPlayQueue.tryPlayNextGift()
        if (step != null) {
            playing = true
            onCombo?.invoke(step)
            play(step, false)
            return
        }
        val first = RoomGiftPlayQueue.playNextGift()
        if (first != null) {
            playing = true
            onStart?.invoke(first)
            play(first, true)
            return
        }
        playing = false
        // The last step stays on screen a moment (the banner with it) before the lane empties;
        // a gift that comes meanwhile plays on in the same view.
        playView?.let { it.removeCallbacks(finish); it.postDelayed(finish, HOLD_MS) } ?: finish.run()
    }

    private val finish = Runnable {
        playView?.reset()
        onFinish?.invoke()
    }

    private fun play(gift: GiftMsgInfo, first: Boolean) {
        val view = playView ?: createView()
        if (view == null) {
            // Without a container nothing is shown, and the queue is played through at once.
            playNext()
            return
        }
        view.removeCallbacks(finish)
        if (first) {
            view.setGiftData(gift)
            view.visibility = View.VISIBLE
            view.doCombo()
        } else {
            view.onGiftCombo(gift)
        }
    }

    private fun createView(): RoomGiftPlayView? {
        val ctx = context ?: return null
        val container = center?.container ?: return null
        return RoomGiftPlayView(ctx).also {
            it.onComboFinisEnd = { playNext() }
            container.addGiftView(it)
            playView = it
        }
    }

    fun tryUpdateGiftLocation() {
        playView?.requestLayout()
    }

    fun clearAllGifts() {
        RoomGiftPlayQueue.reset()
        playing = false
        playView?.removeCallbacks(finish)
        playView?.reset()
    }

    fun release() {
        clearAllGifts()
        playView = null
        center = null
        context = null
    }
}
