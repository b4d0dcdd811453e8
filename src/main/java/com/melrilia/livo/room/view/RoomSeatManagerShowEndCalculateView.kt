/*
 * Shows the PK end countdown label, updates its two-line text on each value of countdownFlow(3),
 * and hides the label only if the flow throws.
 */
package com.melrilia.livo.room.view

import android.view.View
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.countdownFlow
import com.melrilia.livo.databinding.RoomLinkViewSeatPkBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * 展示结算view
 */
private suspend fun RoomLinkViewSeatPkBinding.showEndCalculateView() {
    this.tvEndCountDownMsg.visibility = View.VISIBLE
    // collect below drives the flow, and this function suspends until the countdown ends.
    countdownFlow(3)
        .onEach {
            // The title line stays fixed, and each emitted value fills the format string's
            // placeholder on the second line.
            this.tvEndCountDownMsg.text = "${StringUtils.getStringRes(R.string.end_count_down_title)} \n${StringUtils.getStringRes(R.string.end_count_down_format, it)}"
        }
        .catch {
            // The label is hidden only when the flow fails; after a normal finish it stays
            // visible.
            this@showEndCalculateView.tvEndCountDownMsg.visibility = View.GONE
        }.collect {}
}
