/*
 * Handles taps on the location-visibility switch. Each tap first logs the switch state as an
 * analytics event. Turning the switch on reports 1 to the activity only when location permission
 * is granted and GPS is enabled; otherwise the switch is turned back off and the location dialog
 * is shown. Turning it off reports 0.
 */
package com.melrilia.livo.main.my

import android.view.View
import com.melrilia.livo.databinding.ActivityUserEditBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.utils.LocationUtils

internal class LocationSwitchClickHandler(private val binding: ActivityUserEditBinding, private val activity: UserEditActivity) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    private fun onClick(view: View) {
        val switch = binding.locationSwitch
        // After the tap, eventValue becomes "on" if the switch is checked and "off" otherwise.
        var eventValue: String? = null
        if (switch.isChecked) eventValue = "on"
        if (eventValue == null) eventValue = "off"

        EventAgentWrapper.trackEventPairs(
            "location_show_click",
            "switch_state" to eventValue
        )

        val isChecked = binding.locationSwitch.isChecked
        if (isChecked) {
            if (!LocationUtils.hasLocationPermission(activity)) {
                // The switch is turned back off so it never shows as on while a check fails, and
                // no state reaches the activity in that case.
                binding.locationSwitch.isChecked = false
                LocationUtils.showLocationDialog(activity)
            } else if (!LocationUtils.isGpsEnabled(activity)) {
                binding.locationSwitch.isChecked = false
                LocationUtils.showLocationDialog(activity)
            } else {
                activity.setLocationSwitch(1)
            }
        } else {
            activity.setLocationSwitch(0)
        }
    }
}
