/*
 * Starts the activity's location animation on the edit-location icon whenever it is invoked.
 */
package com.melrilia.livo.main.my

import com.melrilia.livo.databinding.ActivityUserEditBinding

internal class LocationAnimationStarter(
    private val binding: ActivityUserEditBinding,
    private val activity: UserEditActivity
) : Function0<Unit> {
    override fun invoke() {
        binding.editLocationIv.startAnimation(activity.locationAnimation)
    }
}
