/*
 * Shows a 446dp-tall, undimmed bottom dialog with one ear-monitoring switch whose state lives in
 * BizPreference under earMonitoringKey. Every toggle goes through applyEarMonitoring, which stores
 * or clears the value and notifies settingsListener. The switch is resynced from the preference in
 * initViews and on each resume.
 */
package com.melrilia.livo.room.dialog

import android.widget.Switch
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragment
import com.melrilia.livo.room.manager.RoomFeatureSettingsManager.SettingsListener

class RoomFeatureSettingDialog : BottomShowDialogFragment() {

    var settingsListener: SettingsListener? = null
    private var earMonitoringSwitch: Switch? = null

    override fun getLayoutRes(): Int = R.layout.ld

    override fun initViews() {
        earMonitoringSwitch = findView(R.id.Ek)
        // Because this listener is attached before syncSwitchState, a synced value that differs
        // from the switch's current state fires it, which rewrites the preference and notifies
        // settingsListener.
        earMonitoringSwitch?.setOnCheckedChangeListener { _, isChecked ->
            applyEarMonitoring(isChecked)
        }
        syncSwitchState()
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWindowHeight(): Int {
        return BizUtils.dpToPx(446f)
    }

    /**
     * Setting isChecked to a different value fires the change listener, so this call also runs
     * applyEarMonitoring.
     */
    fun updateSwitch(isOn: Boolean) {
        earMonitoringSwitch?.isChecked = isOn
    }

    fun applyEarMonitoring(open: Boolean) {
        // Off removes the key instead of storing 0, and isEarMonitoringEnabled reads a missing key
        // as 0, so both mean off; only a stored 1 means on.
        if (!open) {
            BizPreference.removeKey(earMonitoringKey)
        } else {
            BizPreference.putInt(earMonitoringKey, 1)
        }
        settingsListener?.onEarMonitoringChanged(open)
    }

    private fun isEarMonitoringEnabled(): Boolean {
        return BizPreference.getInt(earMonitoringKey, 0) == 1
    }

    private fun syncSwitchState() {
        updateSwitch(isEarMonitoringEnabled())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let { dialog ->
            activity?.let { activity ->
                ImmersionBar.destroy(activity, dialog)
            }
        }
    }

    override fun onResume() {
        ImmersionBar.with(this, true)
            .transparentBar()
            .init()
        super.onResume()
        // Resyncs so that a change made while the dialog was paused shows when it returns.
        syncSwitchState()
    }

    companion object {
        const val earMonitoringKey = "key_ear_monitoring_switch"
        fun newInstance(listener: SettingsListener?): RoomFeatureSettingDialog {
            val dialog = RoomFeatureSettingDialog()
            dialog.settingsListener = listener
            return dialog
        }
    }
}
