/*
 * Shared base for the call screen's view managers. It holds the nullable view binding, a Context,
 * and two user records that callers set before asking for a layout. updateCallView lays out the
 * ringing screen: it picks caller or callee controls from callType and fills the peer's avatar,
 * name, sex, age, city and charge text from userInfo. Subclasses call it first and then add their
 * own views. setCallingView is left to subclasses for the connected state, and resetAudioViews is
 * an empty hook they may override. Every method returns without effect while binding is null.
 */
package com.melrilia.livo.video.manager

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.video.UserCostBean
import com.melrilia.livo.biz.base.data.video.VideoMessageData
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.baseui.kt.loadCircle
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.ActivityVideoCallBinding
import com.melrilia.livo.video.VideoCallActivity

abstract class BaseViewManager(
    val binding: ActivityVideoCallBinding?,
    val context: Context
)  {
    /**
     * Read by updateCallView and by subclasses to fill the peer panels. While it is null, the
     * user-info block is skipped and those views keep their prior state.
     */
    var userInfo: BizUserInfo? = null
    /**
     * Not read here. VideoViewManager uses it for the blurred backdrop when permission is missing.
     */
    var partnerInfo: BizUserInfo? = null

    /**
     * Empty by default. VideoViewManager overrides it to hide the blurred-avatar layers.
     */
    open fun resetAudioViews() {

    }

    open fun updateCallView(callType: Int, cost: UserCostBean?, havePermission: Boolean) {
        binding?.let { binding ->
            binding.groupCall.visibility = View.VISIBLE
            binding.groupCalling.visibility = View.INVISIBLE

            // The outgoing side gets only a cancel button and the R.string.tG prompt. The incoming
            // side gets the answer buttons and a cost-based tip instead.
            if (VideoCallActivity.isDialing(callType)) {
                // 主叫
                binding.groupReceiveBt.visibility = View.GONE
                binding.ivCallCancel.visibility =
                    View.VISIBLE
                binding.tvWaitResponse.text =
                    StringUtils.getStringRes(R.string.tG)
            } else {
                // 被叫
                binding.groupReceiveBt.visibility =
                    View.VISIBLE
                binding.ivCallCancel.visibility =
                    View.GONE

                val defaultBottomTip = if (VideoCallActivity.isVoiceCall(callType)) {
                    StringUtils.getStringRes(R.string.ZP)
                } else {
                    StringUtils.getStringRes(R.string.NG)
                }

                // The localized invitationTip from cost wins. If any part of that chain is null,
                // the result becomes an empty string, which TextUtils.isEmpty maps to the default.
                // For example, a voice call with no invitationTip shows R.string.ZP.
                binding.tvWaitResponse.text =
                    (cost?.invitationTip?.languages?.getLocalizedValue() ?: "").let {
                        if (TextUtils.isEmpty(it)) {
                            defaultBottomTip
                        } else {
                            it
                        }
                    }
            }

            // 隐藏未使用的对象
            binding.userSex.visibility = View.INVISIBLE
            // These detail views start hidden so that nothing stale shows when userInfo is null.
            // The block below reveals them again.
            binding.ivVerification.visibility = View.INVISIBLE
            binding.tvLocation.visibility = View.INVISIBLE
            binding.tvChargeDescription.visibility = View.INVISIBLE
            binding.ivCallingClose.visibility = View.INVISIBLE

            // 用户信息
            userInfo?.let { user ->
                binding.ivUserIcon.loadCircle(user.avatar)
                binding.tvUserName.text = user.nickname
                binding.ivVerification.visibility = if (user.isVerified()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.userSex.visibility = View.VISIBLE
                binding.userSex.setSex(if (user.isMale()) SexView.Sex.Male else SexView.Sex.Female)
                binding.userSex.setAge(user.age.toString())
                binding.tvLocation.visibility =
                    if (TextUtils.isEmpty(user.city)) View.GONE else View.VISIBLE
                binding.tvLocation.text = user.city
                // Made visible first, so that updateChargeDescription can hide it again. Swapping
                // these two lines would leave the text showing for free calls.
                binding.tvChargeDescription.visibility = View.VISIBLE
                updateChargeDescription(cost)
            }
        }
    }

    /**
     * Implemented per call type to lay out the connected-call screen.
     */
    abstract fun setCallingView(videoMessageData: VideoMessageData?)

    // 当前通话收费提示信息
    fun updateChargeDescription(cost: UserCostBean?) {
        // A null cost leaves both the text and the visibility of tvChargeDescription unchanged.
        cost?.let { cost ->
            binding?.tvChargeDescription?.text =
                cost.amountTip?.languages?.getLocalizedValue() ?: ""

            // Hidden when AppConfig.isEnabled is true or the call costs 0. For example, a cost of
            // 0 hides the text even when amountTip has content.
            binding?.tvChargeDescription?.visibility =
                if (AppConfig.isEnabled || cost.cost == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }
}
