/*
 * Fluent builder that collects room entry parameters and routes to "/app/room/enter" through
 * ARouter. Each setter stores one field and returns the same instance for chaining. navigate then
 * checks network availability and the live ID before passing the fields on as extras.
 */
package com.melrilia.livo.biz.base.jump

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils

/**
 * 跳转房间。
 *
 * 使用方法：
 * ```
 * RoomJumpBuilder.create("roomId")
 *     .setPrid("")
 *     .setOutId("")
 *     .setFrom("")
 *     .navigate()
 * ```
 *
 * @param liveId 直播间 ID
 */
class RoomJumpBuilder private constructor(private var liveId: String?) {

    private var prid: String? = null
    private var outId: String? = null
    private var prname: String? = null
    private var cover: String? = null
    private var enterWay: String? = null
    private var from: String? = null
    private var openLottery = false
    private var openH5Url: String? = null
    private var gameUrl: String? = null
    private var ratio: String? = null

    companion object {
        private const val TAG = "RoomJumpBuilder"

        @JvmStatic
        fun create(liveId: String?): RoomJumpBuilder {
            return RoomJumpBuilder(liveId)
        }
    }

    /**
     * setLiveId can replace the ID given to create, so the last value set before navigate is the
     * one used.
     */
    fun setPrid(prid: String?): RoomJumpBuilder = apply { this.prid = prid }
    fun setOutId(outId: String?): RoomJumpBuilder = apply { this.outId = outId }
    fun setPrname(prname: String?): RoomJumpBuilder = apply { this.prname = prname }
    fun setCover(cover: String?): RoomJumpBuilder = apply { this.cover = cover }
    fun setEnterWay(enterWay: String?): RoomJumpBuilder = apply { this.enterWay = enterWay }
    fun setFrom(from: String?): RoomJumpBuilder = apply { this.from = from }
    fun setOpenLottery(openLottery: Boolean): RoomJumpBuilder = apply { this.openLottery = openLottery }
    fun setOpenH5Url(url: String?): RoomJumpBuilder = apply { openH5Url = url }
    fun setLiveId(liveId: String?): RoomJumpBuilder = apply { this.liveId = liveId }
    fun setGameUrl(gameUrl: String?): RoomJumpBuilder = apply { this.gameUrl = gameUrl }
    fun setRatio(ratio: String?): RoomJumpBuilder = apply { this.ratio = ratio }

    /**
     * The context argument is ignored, because routing goes through ARouter's own navigation call.
     */
    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    fun navigate(context: Context? = null) {
        // When offline, a toast is shown and nothing is routed. This check runs before the liveId
        // check, so a null liveId still shows the toast when there is no network.
        if (!NetworkUtils.isNetworkAvailable(BizUtils.getContext())) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.iB))
            return
        }
        // A null liveId stops the jump without any toast. An empty string is not rejected here.
        if (liveId == null) return

        // Unset fields are still passed to withString, so each key is present with a null value.
        val builder = ARouter.getInstance().build("/app/room/enter")
            .withString("prid", prid)
            .withString("outId", outId)
            .withString("prname", prname)
            .withString("liveid", liveId)
            .withString("cover", cover)
            .withString("from", from)
            .withString("enter_way", enterWay)
            .withString("key_mg_id", "1461228410184400899")

        builder.withString("game_url", gameUrl)
            .withString("game_ratio", ratio)
            .withBoolean("open_lottery", openLottery)
        // open_h5 is the only string extra that is left out entirely when it is unset.
        if (openH5Url != null) {
            builder.withString("open_h5", openH5Url)
        }
        builder.navigation()
    }
}
