/*
 * Drives the voice-call screen on the shared ActivityVideoCallBinding. updateCallView lets the
 * base class lay out the ringing state, then adds a blurred, enlarged avatar of userInfo behind
 * it. setCallingView switches the screen to the connected voice layout. Both methods do nothing
 * while binding is null. The user-specific parts are filled only once userInfo has been set on the
 * base class, so the caller must assign it before calling either method. setCallingView hides the
 * ringing controls and the base class's header views, so it follows updateCallView once a call
 * connects.
 */
package com.melrilia.livo.video.manager

import android.content.Context
import android.text.TextUtils
import android.view.View
import coil.load
import com.commit451.coiltransformations.BlurTransformation
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.video.UserCostBean
import com.melrilia.livo.biz.base.data.video.VideoMessageData
import com.melrilia.livo.biz.baseui.kt.loadCircle
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.ActivityVideoCallBinding

class AudioViewManager(binding: ActivityVideoCallBinding?, context: Context) :
    BaseViewManager(binding, context) {
    
    override fun updateCallView(callType: Int, cost: UserCostBean?, havePermission: Boolean) {
        // The base layout must run first, because it sets the ringing groups and the
        // tvWaitResponse text that the lines below then partly override.
        super.updateCallView(callType, cost, havePermission)
        binding?.let { binding ->
            binding.vMask.visibility = View.GONE
            userInfo?.let {
                // 显示大图头像
                binding.ivAudioCallingRemoteIcon.visibility = View.VISIBLE
                binding.vAudioMask.visibility = View.VISIBLE
                binding.vAudioBg.visibility = View.VISIBLE
                // Coil loads the avatar asynchronously and blurs it with radius 25, so it serves
                // as a backdrop rather than a portrait.
                binding.ivAudioCallingRemoteIcon.load(it.avatar) {
                    transformations(BlurTransformation(binding.ivAudioCallingRemoteIcon.context, 25f))
                }
            }
            // Forced visible so that the prompt whose text the base class chose from the call
            // direction and cost is shown.
            binding.tvWaitResponse.visibility = View.VISIBLE
        }
    }
    
    /**
     * Switches to the connected voice layout. When videoMessageData is null, the hang-up button
     * stays visible.
     */
    override fun setCallingView(videoMessageData: VideoMessageData?) {
        binding?.let { binding ->
            binding.groupCall.visibility = View.INVISIBLE
            binding.groupReceiveBt.visibility = View.INVISIBLE
            binding.ivCallCancel.visibility = View.INVISIBLE
            binding.groupAudioCalling.visibility = View.VISIBLE
            
            // 隐藏未使用的对象
            binding.userSex.visibility = View.INVISIBLE
            binding.ivVerification.visibility = View.INVISIBLE
            binding.tvLocation.visibility = View.INVISIBLE
            binding.tvChargeDescription.visibility = View.INVISIBLE
            binding.tvWaitResponseFlipper.visibility = View.GONE

            binding.tvWaitResponse.visibility = View.GONE

            // 挂断
            binding.ivAudioCallingClose.visibility =
                if (videoMessageData?.isNotAllowHangup() == true) {
                    // The button is hidden only when isNotAllowHangup() is true. INVISIBLE keeps
                    // its space, so the row does not shift.
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

            // 用户信息
            userInfo?.let { user ->
                binding.ivAudioCallingUserIcon.loadCircle(user.avatar)
                binding.tvAudioCallingUserName.text = user.nickname
                binding.ivAudioCallingVerification.visibility = if (user.isVerified()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.userAudioCallingSex.setSex(if (user.isMale()) SexView.Sex.Male else SexView.Sex.Female)
                binding.userAudioCallingSex.setAge(user.age.toString())
                // The location icon and text share one visibility, taken from whether city is null
                // or empty, so both hide together.
                binding.ivAudioCallingLocation.visibility = if (TextUtils.isEmpty(user.city)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.tvAudioCallingLocation.visibility = binding.ivAudioCallingLocation.visibility
                binding.tvAudioCallingLocation.text = user.city
                // The call timer label starts as R.string.SK followed by a fixed 00:00:00.
                binding.tvAudioCallingTime.text = context.getString(R.string.SK) + " 00:00:00"

                // 收费提示
                binding.tvAudioChargeAfter.visibility = if (user.isMale()) {
                    // The charge-after notice is shown only when userInfo is not male.
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
}
