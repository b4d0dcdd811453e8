/*
 * Handles a location result for the user edit screen. A real fix passes its latitude and longitude
 * to the activity, and a null fix stops the location icon's animation one second later.
 */
package com.melrilia.livo.main.my

import android.location.Location
import com.melrilia.livo.databinding.ActivityUserEditBinding

internal class LocationChangedCallback(
    private val binding: ActivityUserEditBinding,
    private val activity: UserEditActivity
) : Function1<Location?, Unit> {

    override fun invoke(location: Location?) {
        onLocationChanged(location)
    }

    private fun onLocationChanged(location: Location?) {
        if (location == null) {
            val imageView = binding.editLocationIv
            // The delay is posted on the icon view, so the cleanup runs on the UI thread after one
            // second.
            imageView.postDelayed({
                hideLocationAnimation(activity, binding)
            }, 1000L)
            return
        }
        activity.getUserLocation(location.latitude, location.longitude)
    }

    companion object {
        private fun hideLocationAnimation(
            activity: UserEditActivity,
            binding: ActivityUserEditBinding
        ) {
            val rotateAnimation = activity.locationAnimation
            // locationAnimation may be null, so it is cancelled only when present; clearAnimation
            // runs in both cases.
            if (rotateAnimation != null) {
                rotateAnimation.cancel()
            }
            binding.editLocationIv.clearAnimation()
        }
    }
}
