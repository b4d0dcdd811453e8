/*
 * Shows one switch for the stranger chat setting and keeps it in step with the server. onCreate
 * inflates the binding, styles the bars, attaches the switch's click handler, then calls
 * loadChatStatus to read the stored value. A tap sends the new state as 1 or 0 and holds a loading
 * dialog until the reply comes back. On failure the switch is turned back, so the switch shared by
 * the loader and the tap handler shows the server's value.
 */
package com.melrilia.livo.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.databinding.ActivityPrivateChatBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.my.request.StrangerChatRequest
import com.melrilia.livo.my.request.UpdateStrangerChatRequest
import org.json.JSONObject

@Deprecated("use ChatSwitchActivity")
class PrivateChatActivity :  BaseActivity() {
    companion object {
        fun start(context: Context?) {
            // Falls back to BizUtils.getContext() so callers may pass null.
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, PrivateChatActivity::class.java)
            IntentUtils.startIntent(ctx, intent)
        }
    }
    /**
     * Assigned in onCreate before any listener or loadChatStatus can read it.
     */
    private lateinit var binding: ActivityPrivateChatBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivateChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(true)
            fitsSystemWindows(false)
        }.init()

        binding.topBar.setTitle(StringUtils.getStringRes(R.string.st))
        binding.topBar.setBackClickListener { onBackClick(it) }

        binding.chatSwitch.setOnSingleClickListener {
            // Captured once so both callbacks work with the state the user asked for, even if the
            // switch changes before the reply arrives.
            val isChecked = binding.chatSwitch.isChecked
            EventAgentWrapper.trackEventPairs(
                if (isChecked) "stranger_on_click" else "stranger_off_click"
            )
            // Stays visible until either callback cancels it.
            RLoadingDialog.show(this, false)
            UpdateStrangerChatRequest.create()
                .withStatus(if (isChecked) 1 else 0)
                .setListener(object : SimpleModelRequestListener<String>() {
                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                        RLoadingDialog.cancel()
                        // Turns the switch back to its earlier state so it doesn't show a value
                        // the server refused.
                        binding.chatSwitch.isChecked = !isChecked
                        // Shows the server's message when there is one, otherwise a fixed resource
                        // string.
                        showLongToast((errMsg ?: StringUtils.getStringRes(R.string.IM))!!)
                    }

                    override fun onSuccess(response: BizInfo<String>?) {
                        RLoadingDialog.cancel()
                        showToastResource(if (isChecked) R.string.qt else R.string.pt)
                    }
                })
                .createSimpleEngine()
        }
        // Runs after the handler is attached, so the switch shows the stored value rather than the
        // layout default.
        loadChatStatus()
    }

    fun onBackClick(v: View) {
        onBackPressed()
    }

    fun loadChatStatus() {
        StrangerChatRequest.create()
            .setListener(object : SimpleModelRequestListener<JSONObject>() {
            // Only success is handled here; a failed fetch leaves the switch as the layout set it.
            override fun onSuccess(data: BizInfo<JSONObject>?) {
                data?.data?.let {
                    try {
                        // A missing "status" key counts as on; any value other than 1 counts as
                        // off.
                        if (it.has("status")) {
                            val status = it.getInt("status")
                            binding.chatSwitch.isChecked = status == 1
                        } else {
                            binding.chatSwitch.isChecked = true
                        }
                    } catch (e: Exception) {
                        e.message?.let{
                            Timber.error(it.toString(), null)
                        }
                    }
                }
            }
        }).createEngine()
    }


}
