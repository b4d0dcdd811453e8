/*
 * Shows the room feature settings dialog and reads the stored ear-monitoring switch. The dialog is
 * created lazily once and then reused across showDialog calls. The listener is handed to the
 * dialog when the dialog is created, so later changes to the listener do not reach a dialog that
 * already exists.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.room.dialog.RoomFeatureSettingDialog

class RoomFeatureSettingsManager(ctx: Context) : RoomBaseManager(ctx) {

    private var dialog: RoomFeatureSettingDialog? = null

    var listener: SettingsListener? = null

    /**
     * 展示设置的窗口
     */
    fun showDialog() {
        // Reuses the existing dialog if there is one, and creates it only on the first call after
        // construction or onDestroy.
        dialog = dialog ?: RoomFeatureSettingDialog.newInstance(listener)
        // Uses the fragment manager from the base manager; when it is null the dialog is not
        // shown.
        fragmentManager?.let { dialog?.show(it, "RoomFeatureSettingDialog") }
    }

    fun isEarMonitoringEnabled(): Boolean {
        // Only a stored value of 1 counts as on; a missing key reads as 0 and returns false.
        return BizPreference.getInt(
            "key_ear_monitoring_switch",
            0
        ) == 1
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
        // Clearing the dialog makes the next showDialog build a fresh one with the listener
        // current at that time.
        dialog = null
    }

    override fun detachContext() {
        onDestroy()
    }

    interface SettingsListener {
        /**
         * 耳返开关状态变化
         * @param earMonitoringOpen
         */
        fun onEarMonitoringChanged(earMonitoringOpen: Boolean)
    }

    companion object {
        const val TAG = "RoomFeatureSettingsManager"

        fun create(
            ctx: Context?,
            listener: SettingsListener?): RoomFeatureSettingsManager? {
            if (ctx == null) {
                return null
            }
            return RoomFeatureSettingsManager(ctx).apply {
                this.listener = listener
            }
        }
    }
}
