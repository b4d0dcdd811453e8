/*
 * Shows a network-error dialog that listens for socket messages while it exists. afterViews
 * registers it with SocketObserveManager and onDestroy unregisters it, so the observer lives only
 * as long as the fragment. Cancel logs an event and closes the dialog; refresh logs an event, runs
 * the connected callback, then closes.
 */
package com.melrilia.livo.utils

import androidx.fragment.app.FragmentManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.baseui.databinding.DialogCommNetworkErrorBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.manager.SocketManager

class RoomNetworkErrorDialog : BaseVBDialog20PerFragment<DialogCommNetworkErrorBinding>(),
    SocketObserveManager.SocketMessageObserve {
    /**
     * Run by the refresh button before the dialog closes; it does nothing unless a caller replaces
     * it.
     */
    var connected: () -> Unit = { }


    override fun afterViews() {
        SocketObserveManager.addObserver(this)
        binding.cancelTV.setOnSingleClickListener {
            EventAgentWrapper.onEvent("network_click", "click_name" to "cancel")
            dismissDialogSafely()
        }

        binding.confirmTV.setOnSingleClickListener {
            EventAgentWrapper.onEvent("network_click", "click_name" to "refresh")
            connected.invoke()
            dismissDialogSafely()
        }
    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }


    /**
     * Outside touches and the back key both leave the dialog open, so only the two buttons close
     * it.
     */
    override fun setupWindow() {
        super.setupWindow()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onMessage(code: String, msg: String) {
        // On these socket codes, check whether both connections are up again
        when (code) {
            "666",
            "667" ->
                if (SocketManager.isConnected() && MsgConnection.api.isConnected) onReconnected()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SocketObserveManager.removeObserver(this)
    }

    companion object {
        fun onReconnected() { }

        /**
         * Each call builds a new dialog and shows it under the tag RoomNetworkErrorDialog; any
         * exception thrown while showing is caught and dropped.
         */
        fun show(manager: FragmentManager) {
            try {
                RoomNetworkErrorDialog().showDialogSafely(manager, "RoomNetworkErrorDialog")
            } catch (e: Exception) { }

        }
    }

}
