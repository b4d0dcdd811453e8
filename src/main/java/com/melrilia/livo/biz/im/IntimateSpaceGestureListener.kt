/*
 * Lets a Lottie view be dragged within the chat screen, and opens a routed screen when it is
 * tapped. Dragging only changes translation, with X clamped to a strip on the side set by layout
 * direction and Y clamped by limits derived from dp values and the main container's height. A tap
 * routes to the intimate space path with the partner's user id and a tab value. This happens only
 * when AppConfig.isEnabled is false and intimacy is at least 100.
 */
package com.melrilia.livo.biz.im

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.im.data.BizIntimateEnterInfo
import com.tencent.qcloud.tuicore.util.ScreenUtil

class IntimateSpaceGestureListener(
    private val view: LottieAnimationView,
    private val context: Context,
    private val chatView: BizImChatView,
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Each call adds the finger's offset from the gesture's down point to the current translation,
     * using 0 when e1 is null; distanceX and distanceY are not used.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // 计算新的左边距
        var leftMargin = view.translationX + e2.x - (e1?.x ?: 0f)
        // In RTL, X may run from 0 up to the screen width minus 58 dp and 28 dp. For example, 1080
        // px at 3x density gives 1080 - 174 - 84 = 822 px.
        if (BizUtils.isRtl()) {
            if (leftMargin <= 0) leftMargin = 0f
            val maxMargin = ScreenUtil.getScreenWidth(context).toFloat() -
                    58.dpToPxInt() - 28.dpToPxInt()
            if (leftMargin >= maxMargin) leftMargin = maxMargin.toFloat()
            view.translationX = leftMargin
        } else {
            // Otherwise the range is mirrored, from 0 down to the negative of that width, so the
            // view can only move left.
            if (leftMargin >= 0) leftMargin = 0f
            val maxMargin = -(ScreenUtil.getScreenWidth(context).toFloat() -
                    58.dpToPxInt() - 28.dpToPxInt())
            if (leftMargin <= maxMargin) leftMargin = maxMargin.toFloat()
            view.translationX = leftMargin
        }

        // The height is read on every scroll, so the lower limit follows the container's current
        // size.
        val pHeight = chatView.binding.mainContainer.height

        var topMargin = view.translationY + e2.y - (e1?.y ?: 0f)
        //到左边顶部
        val maxLeftTopMargin = 116.dpToPxInt().toFloat()
        //到换行表情顶部
        val maxEmoticonTopMargin = pHeight.toFloat() -
                70.dpToPxInt() - 140.dpToPxInt() - 90.dpToPxInt()

        // The lower limit is the height minus 300 dp (70 + 140 + 90), and the upper limit is 116
        // dp up, e.g. -348 px at 3x. The upper check runs last, so it wins if the two limits
        // cross.
        if (topMargin >= maxEmoticonTopMargin) topMargin = maxEmoticonTopMargin
        if (topMargin <= -maxLeftTopMargin) topMargin = -maxLeftTopMargin
        view.translationY = topMargin
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // When AppConfig.isEnabled is true, the tap is consumed without navigating.
        if (AppConfig.isEnabled) return true
        val info = chatView.intimacyInfo
        // Below 100 intimacy nothing opens, but the tap is still consumed.
        if (info.intimacy >= 100) {
            val postcard: Postcard = ARouter.getInstance()
                .build("/app/app/intimateSpace")
                .withString("/app/app/key_intimate_partner_uid", chatView.userInfo.userId)
            val intimateEnterInfo: BizIntimateEnterInfo? = chatView.intimateEnterInfo
            // The tab value comes from isLovePartner and is 0 when intimateEnterInfo is null.
            postcard
                .withInt("/app/app/key_intimate_tab", intimateEnterInfo?.isLovePartner ?: 0)
                .navigation(context)
        }
        return true
    }
}
