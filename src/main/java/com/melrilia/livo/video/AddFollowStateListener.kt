/*
 * Reacts to the result of an add-follow request on the call screen: an error shows its message as
 * a toast, and success hides the add-follow button.
 */
package com.melrilia.livo.video

import android.view.View
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.databinding.ActivityVideoCallBinding
import com.melrilia.livo.video.bean.VideoAddFollowState

internal class AddFollowStateListener(
    private val binding: ActivityVideoCallBinding
) : (VideoAddFollowState) -> Unit {
    override fun invoke(state: VideoAddFollowState) {
        when (state) {
            is VideoAddFollowState.Error -> ToastUtils.showToastByText(state.msg)
            is VideoAddFollowState.Success -> binding.ivCallingAddFollow.visibility = View.GONE
        }
    }
}
