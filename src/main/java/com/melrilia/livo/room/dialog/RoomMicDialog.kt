/*
 * Shows a bottom sheet for one mic seat with invite and take-seat rows, plus two switches that
 * change the seat through RoomMicDialogVM.micSeatSetting. The host sets the public fields and
 * callbacks before showing it. initViews copies micEnabled and seatOpen into the switches, then
 * binds the switch listeners and starts observing the view model's seatSetting. Each toggle sends
 * one request and updates its label at once, without waiting for a reply. An Error result shows a
 * toast and rolls the switch back while the listeners are detached, so the rollback itself sends
 * nothing.
 */
package com.melrilia.livo.room.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.databinding.DialogRoomMicBinding
import com.melrilia.livo.room.dialog.vm.RoomMicDialogVM
import com.melrilia.livo.room.dialog.vm.SeatSettingStatus

/**
 * Bottom sheet for one mic seat. Set seatIndex, roomId, micEnabled and seatOpen before the view is
 * created, because initViews reads them only once.
 */
class RoomMicDialog : BaseVBDialogFragment<DialogRoomMicBinding>() {
    
    /**
     * Seat position and room id are passed unchanged with every micSeatSetting request from either
     * switch.
     */
    var seatIndex: Int = 0
    var roomId: String = ""
    /**
     * Invoked by the invite and take-seat rows. If a callback is null, the tap does nothing, and
     * this class does not dismiss itself after calling either one.
     */
    var onInviteClick: (() -> Unit)? = null
    var onUpMicClick: (() -> Unit)? = null
    /**
     * When micEnabled is true, the mute switch starts checked with the un-mute icon. When seatOpen
     * is true, the close-seat switch starts checked with the open-seat icon.
     */
    var micEnabled: Boolean = false
    var seatOpen: Boolean = false

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created in initViews, so it
     * stays null until the view exists.
     */
    private var viewModel: RoomMicDialogVM? = null

    override fun initViews() {
        viewModel = ViewModelProvider(this)[RoomMicDialogVM::class.java]
        
        binding.inviteLL.setOnSingleClickListener {
            onInviteClick?.invoke()
        }

        binding.upMICLL.setOnSingleClickListener {
            onUpMicClick?.invoke()
        }

        // Switch states are set before the listeners are bound, so the initial state does not send
        // a micSeatSetting request.
        binding.muteSwitch.isChecked = micEnabled
        updateMuteView(micEnabled)
        binding.closeSeatSwitch.isChecked = seatOpen
        updateCloseSeatView(seatOpen)
        bindSwitchListeners()
        observeSeatStatus()
    }

    /**
     * Docks the window at the bottom with the size, animation and dim from the getters. Decor
     * padding is cleared so the content reaches the screen edges, and the background is a
     * transparent ColorDrawable so only the layout's own shape shows.
     */
    override fun setupWindow() {
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            
            val lp = window.attributes
            lp.width = getWindowWidth()
            lp.height = getWindowHeight()
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = getWindowAnimationsRes()
            lp.dimAmount = getDimAmount()
            window.attributes = lp
            
            window.setBackgroundDrawable(ColorDrawable())
            
            // Makes the system bars transparent. When a navigation bar exists, it is tinted C5
            // with dark icons so the icons stay visible against the sheet.
            val immersionBar = ImmersionBar.with(this, false)
            immersionBar.transparentBar()
            
            if (hasNavigationBar) {
                immersionBar.navigationBarColor(R.color.C5)
                immersionBar.navigationBarDarkIcon(true)
            }
            immersionBar.init()
            
            // Both a tap outside and the back key close the sheet.
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
        }
    }

    /**
     * Runs on every start and writes full width, wrap-content height and 0.75 dim into the window
     * attributes, replacing whatever those attributes held before.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window!!
        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.75f
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams
    }

    private fun observeSeatStatus() {
        // Without a view model there is nothing to observe.
        viewModel ?: return
        // Bound to viewLifecycleOwner, so the observer is removed with the view and never touches
        // binding after it is destroyed.
        viewModel?.seatSetting?.observe(viewLifecycleOwner) { status ->
            when (status) {
                is SeatSettingStatus.Success -> {

                }

                is SeatSettingStatus.Error -> {
                    showToastResource(R.string.IM)
                    // Detach listeners so reverting the switches does not send another request
                    clearSwitchListeners()
                    // Only a non-null field is rolled back, so a setting that was not part of the
                    // failed request is left alone. Example: micOff = true sets the mute switch to
                    // unchecked and shows the Qv label with the mute icon.
                    status.micOff?.let {
                        binding.muteSwitch.isChecked = !it
                        updateMuteView(!it)
                    }
                    status.closed?.let {
                        binding.closeSeatSwitch.isChecked = !it
                        updateCloseSeatView(!it)
                    }
                    // Rebinding after the rollback lets later taps send requests again.
                    bindSwitchListeners()
                }

                else -> Unit
            }
        }
    }

    /**
     * Public, so any programmatic switch change made between this call and bindSwitchListeners
     * sends no request.
     */
    fun clearSwitchListeners() {
        binding.muteSwitch.setOnCheckedChangeListener(null)
        binding.closeSeatSwitch.setOnCheckedChangeListener(null)
    }

    private fun bindSwitchListeners() {
        // Sends the checked state as the last argument with null for the other setting, so one
        // request changes only the mic setting.
        binding.muteSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.micSeatSetting(
                roomId,
                seatIndex,
                null,
                isChecked
            )

            updateMuteView(isChecked)
        }
        // Sends the checked state as the third argument with null for the mic setting, so one
        // request changes only the seat setting.
        binding.closeSeatSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.micSeatSetting(
                roomId,
                seatIndex,
                isChecked,
                null
            )

            updateCloseSeatView(isChecked)
        }
    }

    /**
     * When isOpen is true, shows Nv with the open icon; otherwise shows Rv with the closed icon.
     * The icon sits on the start side, so it mirrors in right-to-left layouts.
     */
    fun updateCloseSeatView(isOpen: Boolean) {
        if (isOpen) {
            binding.tvCloseText.text = StringUtils.getStringRes(R.string.Nv)
            binding.tvCloseText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_dialog_mic_open_logo, 0, 0,
                0
            )
        } else {
            binding.tvCloseText.text = StringUtils.getStringRes(R.string.Rv)
            binding.tvCloseText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_dialog_mic_close_logo, 0, 0,
                0
            )
        }
    }

    /**
     * When isOpen is true, shows Mv with the un-mute icon; otherwise shows Qv with the mute icon.
     */
    fun updateMuteView(isOpen: Boolean) {
        if (isOpen) {
            binding.tvMuteText.text = StringUtils.getStringRes(R.string.Mv)
            binding.tvMuteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_dialog_mic_un_mute_logo, 0, 0,
                0
            )
        } else {
            binding.tvMuteText.text = StringUtils.getStringRes(R.string.Qv)
            binding.tvMuteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_dialog_mic_mute_logo, 0, 0,
                0
            )
        }
    }
}
