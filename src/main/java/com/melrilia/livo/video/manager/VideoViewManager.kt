/*
 * Drives the video-call screen on the shared ActivityVideoCallBinding. updateCallView builds on
 * the base ringing layout in three ways. Without permission, it blurs partnerInfo's avatar behind
 * the screen. For a male local user, as reported by BizUtils.isMale, it shows the sound, camera
 * and video controls. For a video-capable or matched incoming call, it replaces the small peer
 * header with a photo pager and profile card built from userInfo. setCallingView then switches to
 * the connected layout, hides the ringing and profile views, and shows a localized call tip for
 * five seconds in a coroutine tied to the context's lifecycle owner.
 */
package com.melrilia.livo.video.manager

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import coil.load
import com.commit451.coiltransformations.BlurTransformation
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.video.UserCostBean
import com.melrilia.livo.biz.base.data.video.VideoMessageData
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.baseui.kt.loadCircle
import com.melrilia.livo.biz.baseui.kt.toSmallThumbnailUrl
import com.melrilia.livo.biz.baseui.kt.toXLargeThumbnailUrl
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.ActivityVideoCallBinding
import com.melrilia.livo.video.VideoCallActivity
import kotlinx.coroutines.delay

class VideoViewManager(binding: ActivityVideoCallBinding?, context: Context) :
    BaseViewManager(binding, context) {
    /**
     * Hides exactly the three backdrop layers that the no-permission branch of updateCallView
     * turns on.
     */
    override fun resetAudioViews() {
        binding?.let { binding ->
            binding.ivAudioCallingRemoteIcon.visibility = View.GONE
            binding.vAudioMask.visibility = View.GONE
            binding.vAudioBg.visibility = View.GONE
        }
    }

    override fun updateCallView(callType: Int, cost: UserCostBean?, havePermission: Boolean) {
        // Called first so the visibility choices below override the base layout.
        super.updateCallView(callType, cost, havePermission)

        binding?.let { binding ->
            // 无权限时，显示模糊的大图头像
            if (!havePermission) {
                // The backdrop comes from partnerInfo, so a null partnerInfo shows no backdrop
                // even without permission.
                partnerInfo?.let {
                    // 显示大图头像
                    binding.ivAudioCallingRemoteIcon.visibility = View.VISIBLE
                    binding.vAudioMask.visibility = View.VISIBLE
                    binding.vAudioBg.visibility = View.VISIBLE
                    // Coil loads the avatar asynchronously and applies a blur of radius 25.
                    binding.ivAudioCallingRemoteIcon.load(it.avatar) {
                        transformations(BlurTransformation(binding.ivAudioCallingRemoteIcon.context, 25f))
                    }
                }
            }

            // Only male local users get these controls switched on. There is no else branch, so
            // for other users the controls keep whatever visibility they already had.
            if (BizUtils.isMale()) {
                binding.ivCallingSound.visibility = View.VISIBLE
                binding.tvCallingSoundText.visibility = View.VISIBLE

                binding.ivCallingCamera.visibility = View.VISIBLE
                binding.tvCallingCameraText.visibility = View.VISIBLE

                binding.ivCallingVideo.visibility = View.VISIBLE
                binding.tvCallingVideoText.visibility = View.VISIBLE
            }

            // 用户信息
            userInfo?.let {
                // 是否是匹配通话
                val isMatchCall = cost?.checkIsMatchCall() ?: false
                // The profile card is used in two cases. The first is when isVideoSupported holds,
                // meaning a match-type callType with a male local user. The second is when cost
                // marks a matched call that is incoming and the local user is male. A null cost
                // counts as not matched. For example, a matched incoming call for a female user
                // falls to the else branch, where only the wait prompt shows.
                val isReceiving = VideoCallActivity.isReceiving(callType)
                // 匹配通话时，且是男士时， 显示视频，否则显示头像
                if (isVideoSupported(callType) || (isMatchCall && isReceiving && BizUtils.isMale())) {
                    binding.includeUserInfo.root.visibility = View.VISIBLE
                    binding.ivDescriptionArrow.visibility = View.VISIBLE

                    // The charge text gets the card background. The small header views are hidden
                    // because the profile card repeats their data.
                    binding.tvChargeDescription.setBackgroundResource(R.drawable.round24_1aaab7c4)
                    binding.userSex.visibility = View.INVISIBLE
                    binding.ivVerification.visibility = View.INVISIBLE
                    binding.tvLocation.visibility = View.VISIBLE
                    binding.ivUserIcon.visibility = View.INVISIBLE
                    binding.tvUserName.visibility = View.INVISIBLE
                    binding.tvWaitResponse.visibility = View.INVISIBLE

                    // The pager list holds the avatar first, unless isHideInfo() is true, followed
                    // by each photo-wall image as an extra-large thumbnail URL. A null image adds
                    // an empty string rather than being skipped. For example, visible info with
                    // two photos gives three entries.
                    val dataList = ArrayList<String>().apply {
                        if (!it.isHideInfo()) {
                            val avatar = it.avatar ?: ""
                            add(avatar)
                        } else {
                            // When the info is hidden, the avatar is left out of the pager and
                            // flexContainer is hidden as well.
                            binding.includeUserInfo.flexContainer.visibility = View.GONE
                        }
                        it.photo_wall?.forEach { photo ->
                            add(
                                (photo.image?.let { image -> image.toXLargeThumbnailUrl() } ?: ""),
                            )
                        }
                    }
                    // Dot position (12 dp from the right), scale type and dot drawable are all set
                    // before setData passes in the list.
                    binding.includeUserInfo.vpPhoto.setDotOnRight(12.dpToPxInt())
                    binding.includeUserInfo.vpPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    binding.includeUserInfo.vpPhoto.setDotDrawableId(R.drawable.bg_user_details_dot)
                    binding.includeUserInfo.vpPhoto.setData(dataList)
                    binding.includeUserInfo.ivCallAvatar.loadCircle(it.avatar)
                    binding.includeUserInfo.tvCallName.text = it.nickname
                    binding.includeUserInfo.ivCallReal.isVisible = it.isVerified()
                    binding.includeUserInfo.sexViewCall.setSex(
                        if (it.isMale()) {
                            SexView.Sex.Male
                        } else {
                            SexView.Sex.Female
                        }
                    )
                    binding.includeUserInfo.sexViewCall.setAge(it.age.toString())
                    // The level badges are only ever switched on here. An empty URL leaves a badge
                    // with whatever visibility it already had.
                    if (!TextUtils.isEmpty(it.wealthLevelPic)) {
                        binding.includeUserInfo.ivLevelWealth.visibility = View.VISIBLE
                        binding.includeUserInfo.ivLevelWealth.load(it.wealthLevelPic)
                    }
                    if (!TextUtils.isEmpty(it.charmLevelPic)) {
                        binding.includeUserInfo.ivLevelCharm.visibility = View.VISIBLE
                        binding.includeUserInfo.ivLevelCharm.load(it.charmLevelPic)
                    }

                } else {
                    // Calls without the card keep the base header and only show the waiting
                    // prompt.
                    binding.tvWaitResponse.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setCallingView(videoMessageData: VideoMessageData?) {
        binding?.let { binding ->
            binding.groupCall.visibility = View.INVISIBLE
            binding.groupReceiveBt.visibility = View.INVISIBLE
            binding.ivCallCancel.visibility = View.INVISIBLE
            binding.groupCalling.visibility = View.VISIBLE

            // 隐藏未使用的对象
            binding.userSex.visibility = View.INVISIBLE
            binding.ivVerification.visibility = View.INVISIBLE
            binding.tvLocation.visibility = View.INVISIBLE
            binding.tvChargeDescription.visibility = View.INVISIBLE
            // Clears the no-permission backdrop layers, the same way resetAudioViews does.
            binding.ivAudioCallingRemoteIcon.visibility = View.GONE
            binding.vAudioMask.visibility = View.GONE
            binding.vAudioBg.visibility = View.GONE
            binding.tvWaitResponseFlipper.visibility = View.GONE
            binding.tvWaitResponse.visibility = View.GONE

            // 接通后隐藏用户信息
            binding.includeUserInfo.root.visibility = View.GONE

            // 挂断
            binding.ivCallingClose.visibility = if (videoMessageData?.isNotAllowHangup() == true) {
                // The close button is hidden, with its space kept, only when isNotAllowHangup() is
                // true. A null videoMessageData keeps it visible.
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            binding.vRootClick.visibility = View.VISIBLE
            // Sound and video controls show for every user. The camera control shows only for male
            // users, and others get spaceCamera10 in its place.
            if (BizUtils.isMale()) {
                binding.ivCallingSound.visibility = View.VISIBLE
                binding.tvCallingSoundText.visibility = View.VISIBLE

                binding.ivCallingCamera.visibility = View.VISIBLE
                binding.tvCallingCameraText.visibility = View.VISIBLE

                binding.ivCallingVideo.visibility = View.VISIBLE
                binding.tvCallingVideoText.visibility = View.VISIBLE
            } else {
                binding.ivCallingSound.visibility = View.VISIBLE
                binding.tvCallingSoundText.visibility = View.VISIBLE

                binding.ivCallingCamera.visibility = View.GONE
                binding.tvCallingCameraText.visibility = View.GONE
                binding.spaceCamera10.visibility = View.VISIBLE

                binding.ivCallingVideo.visibility = View.VISIBLE
                binding.tvCallingVideoText.visibility = View.VISIBLE
            }

            // 通话提示，显示5秒后隐藏
            val tip =
                videoMessageData?.callTip?.languages?.getLocalizedValue() ?: ""
            // A blank or missing localized callTip hides the tip at once, and no coroutine is
            // started.
            if (tip.isBlank()) {
                binding.tvNoRecordTips.visibility = View.GONE
            } else {
                // The tip shows for 5000 ms and then hides, running through launchRequest on the
                // lifecycle owner found from context. If no owner is found, the tip is neither
                // shown nor hidden.
                context.findLifecycleOwner()?.launchRequest({
                    binding.tvNoRecordTips.visibility = View.VISIBLE
                    binding.tvNoRecordTips.text = tip
                    delay(5000)
                    binding.tvNoRecordTips.visibility = View.GONE
                })
            }
            // 用户信息
            userInfo?.let { user ->
                binding.ivCallingUserIcon.loadCircle(user.avatar.toSmallThumbnailUrl())
                binding.tvCallingUserName.text = user.nickname
                binding.ivCallingVerification.isVisible = user.isVerified()
                binding.callingUserSex.setSex(if (user.isMale()) SexView.Sex.Male else SexView.Sex.Female)
                binding.callingUserSex.setAge(user.age.toString())
                binding.ivCallingLocation.visibility = if (TextUtils.isEmpty(user.city)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // The location icon and text share one visibility, taken from whether city is
                // empty.
                binding.tvCallingLocation.visibility = binding.ivCallingLocation.visibility
                binding.tvCallingLocation.text = user.city
                // The follow button shows only while the peer is not yet followed.
                binding.ivCallingAddFollow.visibility = if (user.followed) View.GONE else View.VISIBLE
                binding.tvCallingTime.text = context.getString(R.string.SK) + " 00:00:00"
                // The charge-after notice is shown only when userInfo is not male.
                binding.tvChargeAfter.visibility = if (user.isMale()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    /**
     * 是否可以用视频通话
     */
    fun isVideoSupported(callType: Int): Boolean {
        // 只有男性并且是匹配通话才能使用视频
        return VideoCallActivity.isMatchCall(callType) && BizUtils.isMale()
    }
}
