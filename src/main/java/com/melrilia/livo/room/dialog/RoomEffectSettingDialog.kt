/*
 * Shows a full-width, undimmed bottom dialog with four room-effect switches. The gift, entry and
 * svga switches start from BizPreference values that default to on. When toggled, each writes its
 * new value back and then calls the callback the caller assigned. The announcement switch starts
 * from MemoryInfo and forwards changes to the MainVM of the last MainActivity in the activity
 * list. Every toggle logs a click event tagged with a switch type.
 */
package com.melrilia.livo.room.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.BaseDialogFragment
import com.melrilia.livo.databinding.DialogRoomEffectSettingBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.vm.MainVM
import com.melrilia.livo.utils.MemoryInfo

class RoomEffectSettingDialog : BaseDialogFragment() {

    private var mainVM: MainVM? = null
    private var binding: DialogRoomEffectSettingBinding? = null

    /**
     * These default to no-ops so the listeners can call them without checks; assign them before
     * the user toggles, since earlier toggles are not replayed.
     */
    var onClickSvgaSwitch: ((Boolean) -> Unit) = {}
    var onClickGiftSwitch: ((Boolean) -> Unit) = {}
    var onClickEffectSwitch: ((Boolean) -> Unit) = {}

    override fun getLayoutRes(): Int = R.layout.w5

    @OptIn(UnstableApi::class)
    override fun initViews() {
        // findLast picks the last MainActivity in the list; if there is none, mainVM stays null
        // and the announcement switch only logs.
        val activity = ActivityUtils.getActivityList().findLast {
            it is MainActivity
        }

        if (activity is MainActivity) {
            // Scoping to the activity returns the MainVM that activity holds, so announcement
            // changes reach the same model it uses.
            mainVM = ViewModelProvider(activity)[MainVM::class.java]
        }
        
        initView()
    }

    override fun getDimAmount(): Float {
        return 0f
    }
    
    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setupWindow()
        binding = DialogRoomEffectSettingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let { immersionBarActivity ->
            dialog?.let { dialog1 ->
                ImmersionBar.destroy(immersionBarActivity, dialog1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .transparentBar()
            .init()
    }

    private fun initView() {
        // If the binding is not yet inflated, no switch is seeded and no listener is attached.
        val binding = binding ?: return
        EventAgentWrapper.trackEventPairs("cartoon_set_expo")

        val giftEffectOpen = BizPreference.getBoolean("room_gift_effect", true)
        val entryVehicleEffectOpen = BizPreference.getBoolean("room_entry_effect", true)
        // Keys are case-sensitive, so any other reader must use exactly this spelling.
        val svgaEffectOpen = BizPreference.getBoolean("ROOM_svga_effect", true)
        val announcementOpen = MemoryInfo.getCheckEnabled()
        // Checked states are set before the listeners below are attached, so seeding logs nothing,
        // writes no preference and calls no callback.
        binding.giftSwitch.isChecked = giftEffectOpen
        binding.effectSwitch.isChecked = entryVehicleEffectOpen
        binding.svgaSwitch.isChecked = svgaEffectOpen
        binding.announcementSwitch.isChecked = announcementOpen
        binding.tvAnnouncementModelText.text = StringUtils.getStringRes(R.string.xg)
        // Switch types are 1 announcement, 2 gift, 3 entry and 4 svga; turning gift off logs
        // switch_result off with cartoon_type 2. The preference is written before the callback, so
        // a callback that reads it sees the new value.
        binding.giftSwitch.setOnCheckedChangeListener { _, isChecked->
            EventAgentWrapper.trackEventPairs("cartoon_set_click", "switch_result" to if (isChecked) "on" else "off", "cartoon_type" to "2")
            BizPreference.putBoolean("room_gift_effect", isChecked)
            onClickGiftSwitch.invoke(isChecked)
        }
        binding.effectSwitch.setOnCheckedChangeListener { _, isChecked->
            EventAgentWrapper.trackEventPairs("cartoon_set_click", "switch_result" to if (isChecked) "on" else "off", "cartoon_type" to "3")
            BizPreference.putBoolean("room_entry_effect", isChecked)
            onClickEffectSwitch.invoke(isChecked)
        }
        binding.svgaSwitch.setOnCheckedChangeListener { _, isChecked->
            EventAgentWrapper.trackEventPairs("cartoon_set_click", "switch_result" to if (isChecked) "on" else "off", "cartoon_type" to "4")
            BizPreference.putBoolean("ROOM_svga_effect", isChecked)
            onClickSvgaSwitch.invoke(isChecked)
        }
        binding.announcementSwitch.setOnCheckedChangeListener { _, isChecked->
            EventAgentWrapper.trackEventPairs("cartoon_set_click", "switch_result" to if (isChecked) "on" else "off", "cartoon_type" to "1")
            // This switch stores no preference here; if mainVM is null, the change is dropped
            // after logging.
            mainVM?.countDownDisplayAnnouncement(isChecked)
        }
    }

}
