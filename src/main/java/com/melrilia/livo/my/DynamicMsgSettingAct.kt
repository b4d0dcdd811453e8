/*
 * Settings screen with a single switch that controls whether dynamic messages are received, kept
 * as a boolean in BizPreference. The switch starts from the saved value, which defaults to on, and
 * each tap logs an analytics event, saves the new value and shows a tip.
 */
package com.melrilia.livo.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.databinding.ActivityDynamicMessageSettingBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper

class DynamicMsgSettingAct : BaseActivity() {

    private var binding: ActivityDynamicMessageSettingBinding? = null

    companion object {
        /**
         * A null context falls back to the context returned by BizUtils.getContext().
         */
        fun start(context: Context?) {
            val ctx = context ?: BizUtils.getContext()
            IntentUtils.startIntent(ctx, Intent(ctx, DynamicMsgSettingAct::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDynamicMessageSettingBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        ImmersionBar.with(this, false)
            .apply {
                transparentBar()
                statusBarDarkFont(true)
            }
            .init()

        initView()
    }

    private fun initView() {
        // The exposure event is logged before the binding check, so it is sent even if the views
        // are missing.
        EventAgentWrapper.trackEventPairs("setting_dynamic_message_expo")
        val viewBinding = binding ?: return

        viewBinding.apply {
            topBar.setTitle(StringUtils.getStringRes(R.string.dynamic_message_setting_title))

            // Forces right-to-left direction on the title only when BizUtils reports an RTL
            // layout, and leaves it unchanged otherwise.
            if (BizUtils.isRtl()) {
                tvSettingTitle.textDirection = View.TEXT_DIRECTION_RTL
            }

            // With no saved value, the default of true shows the switch as on.
            val isReceive = BizPreference.getBoolean("dynamic_message_receive", true)
            messageSwitch.isChecked = isReceive

            messageSwitch.setOnSingleClickListener {
                // The switch has already toggled by the time this runs, so checked is the new
                // value, and "mess_type" records "on" or "off".
                val checked = messageSwitch.isChecked
                val messType = if (checked) "on" else "off"
                EventAgentWrapper.trackEventPairs(
                    "setting_dynamic_message_click",
                    "mess_type" to messType
                )
                // The preference uses the same key read above, so the next visit shows this value.
                BizPreference.putBoolean("dynamic_message_receive", checked)
                val message: String = StringUtils.getStringRes(R.string.dynamic_message_switch_tip)
                showToast(message)
            }
        }
    }
}
