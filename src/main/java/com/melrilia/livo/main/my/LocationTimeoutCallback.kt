/*
 * Handles a location timeout. After a one-second wait it cancels the activity's location animation
 * if one is set, clears it from the edit-location icon and shows a long toast.
 */
package com.melrilia.livo.main.my

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.databinding.ActivityUserEditBinding

internal class LocationTimeoutCallback(
    private val binding: ActivityUserEditBinding,
    private val activity: UserEditActivity
) : Function0<Unit> {
    override fun invoke() {
        val imageView = binding.editLocationIv
        // Posting through the icon view delays the cleanup by one second and runs it on the UI
        // thread.
        imageView.postDelayed({
            onLocationTimeout(activity, binding)
        }, 1000L)
    }

    companion object {
        private fun onLocationTimeout(
            activity: UserEditActivity,
            binding: ActivityUserEditBinding
        ) {
            val rotateAnimation = activity.locationAnimation
            if (rotateAnimation != null) {
                rotateAnimation.cancel()
            }
            binding.editLocationIv.clearAnimation()

            showLongToast(StringUtils.getStringRes(R.string.NM))
        }
    }
}
