/*
 * Holds combo gift messages in lists keyed by repeatId, one map for the user's own gifts and one
 * for others'. Each list is kept sorted by ascending repeatNum. playNextGift picks a combo to
 * start, taking own gifts first and then others' combos that have not timed out, and records its
 * id as playing. tryPlayNextGift only continues that recorded combo, so it returns null until
 * playNextGift has set one. All state lives in this singleton without locking.
 */
package com.melrilia.livo.room.manager.gift

import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.lib.utils.HLog

/**
 * 礼物队列管理
 */
object RoomGiftPlayQueue {

    /**
     * Counts entries, not gifts, so an entry whose list has been emptied but not yet pruned still
     * makes this true.
     */
    fun hasQueuedGifts(): Boolean {
        return myRepeatMap.isNotEmpty() || otherRepeatMap.isNotEmpty()
    }
    private const val logTag = "RoomGiftPlayManager"

    // 3min 超时
    private const val repeatTimeoutMs = 3 * 60 * 1000L

    // 正在播放的连击ID
    private var playingRepeatId: String? = null

    // 自己的连击 key=repeatId
    private val myRepeatMap = LinkedHashMap<String, MutableList<GiftMsgInfo>>()

    // 他人的连击 key=repeatId
    private val otherRepeatMap = LinkedHashMap<String, MutableList<GiftMsgInfo>>()

    fun reset() {
        myRepeatMap.clear()
        otherRepeatMap.clear()
        playingRepeatId = null
    }

    /**
     * Removes through the iterator so the map can change while it is being walked.
     */
    private fun removeEmptyQueues(repeatMap: MutableMap<String, MutableList<GiftMsgInfo>>) {
        val iterator = repeatMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()

            if (entry.value.isEmpty()) {
                HLog.i(logTag, "----->remove empty repeatId = ${entry.key}")
                iterator.remove()
            }
        }
    }

    /**
     * Drops the id from each map only when that map holds an empty list for it; non-empty lists
     * stay.
     */
    private fun clearRepeatIfEmpty(repeatId: String) {
        HLog.i(logTag, "----->clearRepeatIfEmpty = repeatId = $repeatId")
        myRepeatMap[repeatId]?.takeIf { it.isEmpty() }?.let {
            myRepeatMap.remove(repeatId)
        }
        otherRepeatMap[repeatId]?.takeIf { it.isEmpty() }?.let {
            otherRepeatMap.remove(repeatId)
        }
    }

    fun GiftMsgInfo.isRepeatGift(): Boolean {
        // True only when every link of the chain is present and the property reports a repeat
        // gift.
        return giftinfo?.relativeInfo?.property?.isRepeatGift() == true
    }

    fun GiftMsgInfo.getRepeatId(): String? {
        return giftinfo?.relativeInfo?.repeatId
    }

    fun GiftMsgInfo.getRepeatNum(): Int {
        // A missing repeatNum sorts as 0, ahead of any positive count.
        return giftinfo?.relativeInfo?.repeatNum ?: 0
    }

    /**
     * Gifts without a repeatId are dropped. Only the gift that creates a new list gets
     * enterQueueTime stamped; later gifts for the same id keep whatever value they already carry.
     */
    fun enqueueGift(gift: GiftMsgInfo, isMine: Boolean) {
        val giftRepeatId: String? = gift.getRepeatId()
        HLog.i(logTag, "---->enqueueGift repeatId = $giftRepeatId")
        if (giftRepeatId == null) return
        val giftMap = if (isMine) myRepeatMap else otherRepeatMap
        var giftList: MutableList<GiftMsgInfo>? = giftMap[giftRepeatId]
        if (giftList == null) {
            gift.enterQueueTime = System.currentTimeMillis()
            giftList = ArrayList()
            giftMap[giftRepeatId] = giftList
        }

        // 二分查找把连击礼物插入到连击队列中的正确位置
        val index = giftList.binarySearch {
            it.getRepeatNum() - gift.getRepeatNum()
        }

        if (index >= 0) {
            giftList.add(index, gift)
        } else {
            giftList.add(-index - 1, gift)
        }
        HLog.i(
            logTag,
            "after---->enqueueGift repeatId = $giftRepeatId - myRepeatMap = $myRepeatMap == otherRepeatMap = $otherRepeatMap"
        )
    }

    // 尝试继续播放当前正在播放的连击
    fun tryPlayNextGift(): GiftMsgInfo? {
        HLog.i(logTag, "---->tryPlayNextGift playingRepeatId = $playingRepeatId")
        // With no playing combo there is nothing to continue.
        val currentRepeatId = playingRepeatId ?: return null
        // 优先自己
        myRepeatMap[currentRepeatId]?.takeIf { it.isNotEmpty() }?.let {
            return it.removeAt(0)
        }
        // 自己还有其他连击待播时不继续
        val anyPlayingMyGift = myRepeatMap.values.any { it.isNotEmpty() }
        if (anyPlayingMyGift) {
            return null
        }

        otherRepeatMap[currentRepeatId]?.takeIf { it.isNotEmpty() }?.let {
            return it.removeAt(0)
        }

        // Pruning happens only on this path, when no gift is returned; playingRepeatId is left as
        // it was.
        removeEmptyQueues(myRepeatMap)
        removeEmptyQueues(otherRepeatMap)
        return null
    }

    fun playNextGift(): GiftMsgInfo? {
        HLog.i(logTag, "------>playNextGift myRepeatMap = $myRepeatMap otherRepeatMap = $otherRepeatMap")
        // 优先自己
        val myGiftList = myRepeatMap.entries.firstOrNull {
            it.value.isNotEmpty()
        }
        if (myGiftList != null) {
            val (repeatId, giftList) = myGiftList
            playingRepeatId = repeatId
            return giftList.removeAt(0)
        }
        // 再看其他用户的礼物
        removeEmptyQueues(myRepeatMap)
        val now = System.currentTimeMillis()
        val otherMapIterator = otherRepeatMap.entries.iterator()
        while (otherMapIterator.hasNext()) {
            val entry = otherMapIterator.next()
            // 移除空队列
            val giftList = entry.value
            if (giftList.isEmpty()) {
                otherMapIterator.remove()
                continue
            }
            // The timeout is read from the first gift in the sorted list, and -1 skips the check.
            // For example, a list that entered at t and is checked at t+200000 is past the 180000
            // ms limit, so the whole list is discarded.
            val enterQueueTime = giftList.first().enterQueueTime
            if (enterQueueTime == -1L || now - enterQueueTime <= repeatTimeoutMs) {
                playingRepeatId = entry.key
                return giftList.removeAt(0)
            } else {
                otherMapIterator.remove()
            }
        }
        removeEmptyQueues(otherRepeatMap)
        // Clearing this makes tryPlayNextGift return null until a new combo is picked.
        playingRepeatId = null
        return null
    }
}
