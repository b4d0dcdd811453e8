/*
 * Screen where the user turns stranger chat on or off, plus two switches beneath it for chat and
 * video recommendations. Each tap flips a switch, sends the new state to ChatSwitchVM, and four
 * LiveData streams from the VM then confirm the state, roll it back or show a toast. The stranger
 * switch gates the other two: while it is off, both are forced off and the vChat and vVideo covers
 * are shown, so tapping them only shows a tip. onCreate binds the views, initView sets the
 * listeners, and initData registers the observers before it asks the VM to load the current
 * states.
 */
package com.melrilia.livo.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.databinding.ActivityChatSwitchBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.my.vm.ChatSwitchStatus
import com.melrilia.livo.my.vm.ChatSwitchVM
import com.melrilia.livo.my.vm.StrangerChatStatus

class ChatSwitchActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it, so initView, initData and setSwitchStates all return early
     * without it.
     */
    private var binding: ActivityChatSwitchBinding? = null
    
    /**
     * Obtained through ViewModelProvider, so the instance is tied to this activity's ViewModel
     * store rather than created fresh on each access.
     */
    private val chatSwitchVM by lazy {
        ViewModelProvider(this).get(ChatSwitchVM::class.java)
    }

    companion object {
        fun start(context: Context?) {
            // A null context falls back to the context returned by BizUtils.getContext().
            val ctx = context ?: BizUtils.getContext()
            IntentUtils.startIntent(ctx, Intent(ctx, ChatSwitchActivity::class.java))
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    // On failure the switches are set to the opposite of the given values
    private fun setSwitchStates(chat: Boolean?, video: Boolean?, isSuccess: Boolean = true) {
        // A null argument leaves its switch untouched, so a status that carries only one value
        // changes only that switch.
        val viewBinding = binding ?: return

        if (chat != null) {
            viewBinding.chatSwitch.isChecked = if (isSuccess) chat else !chat
        }
        if (video != null) {
            viewBinding.videoSwitch.isChecked = if (isSuccess) video else !video
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The binding is assigned before initView and initData run, because both depend on it.
        binding = ActivityChatSwitchBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        ImmersionBar.with(this, false)
            .apply {
                transparentBar()
                statusBarDarkFont(true)
                fitsSystemWindows(false)
            }
            .init()

        initView()
        initData()
    }

    private fun initView() {
        if (binding == null) return

        binding!!.apply {
            topBar.setTitle(StringUtils.getStringRes(R.string.chat_switch_title))
            topBar.setBackClickListener { onBackClicked(it) }
            
            // The covers stay hidden until strangerChatStatusLiveData reports the real stranger
            // state.
            vChat.visibility = View.GONE
            vVideo.visibility = View.GONE

            strangerSwitch.setOnSingleClickListener {
                // This is read inside the click handler, after the switch has already toggled, so
                // it holds the new state the user chose.
                val isChecked = strangerSwitch.isChecked
                chatSwitchVM.updateStrangerChatStatus(isChecked)

                if (!isChecked) {
                    // 当陌生人聊天开关关闭时，连带关闭所有子开关
                    chatSwitch.isChecked = false
                    videoSwitch.isChecked = false
                    
                    // Update VM state to reflect both switches being off
                    chatSwitchVM.updateSwitch(false, false)

                    // The covers sit over the chat and video rows so that, while stranger chat is
                    // off, taps reach vChat and vVideo and only show the tip.
                    vChat.visibility = View.VISIBLE
                    vVideo.visibility = View.VISIBLE
                } else {
                    vChat.visibility = View.GONE
                    vVideo.visibility = View.GONE
                }
            }

            chatSwitch.setOnSingleClickListener {
                // Turning a child switch on while stranger chat is off is undone at once: the
                // switch goes back to off and nothing is sent to the VM.
                if (!strangerSwitch.isChecked) {
                    val tip = StringUtils.getStringRes(R.string.stranger_switch_off_tip)
                    showToast(tip)
                    chatSwitch.isChecked = false
                } else {
                    EventAgentWrapper.trackEventPairs(
                        "recommend_chat_click",
                        Pair("switch_state", if (chatSwitch.isChecked) "on" else "off")
                    )
                    // Both current switch values are sent together, even though only one switch
                    // changed.
                    chatSwitchVM.updateSwitch(chatSwitch.isChecked, videoSwitch.isChecked)
                }
            }
            videoSwitch.setOnSingleClickListener {
                if (!strangerSwitch.isChecked) {
                    val tip = StringUtils.getStringRes(R.string.stranger_switch_off_tip)
                    showToast(tip)
                    videoSwitch.isChecked = false
                } else {
                    EventAgentWrapper.trackEventPairs(
                        "recommend_video_click",
                        Pair("switch_state", if (videoSwitch.isChecked) "on" else "off")
                    )
                    chatSwitchVM.updateSwitch(chatSwitch.isChecked, videoSwitch.isChecked)
                }
            }

            vChat.setOnSingleClickListener {
                val tip = StringUtils.getStringRes(R.string.stranger_switch_off_tip)
                showToast(tip)
            }
            vVideo.setOnSingleClickListener {
                val tip = StringUtils.getStringRes(R.string.stranger_switch_off_tip)
                showToast(tip)
            }
        }
    }

    private fun initData() {
        val viewBinding = binding ?: return

        // Initial load result: values are applied directly on Success, and on Error the toast is
        // shown before the switches are set.
        chatSwitchVM.chatSwitchStatus.observe(this) { status ->
            when (status) {
                is ChatSwitchStatus.Success -> {
                    setSwitchStates(status.chat, status.video)
                }
                is ChatSwitchStatus.Error -> {
                    showToast(status.msg)
                    setSwitchStates(status.chat, status.video, true)
                }
                else -> {}
            }
        }

        // Result of a user-requested change; on Error the requested values are inverted, so
        // chat=true, video=false sets chat off and video on.
        chatSwitchVM.updateSwitchStatus.observe(this) { status ->
            when (status) {
                is ChatSwitchStatus.Error -> {
                    showToast(status.msg)
                    setSwitchStates(status.chat, status.video, false)
                }
                is ChatSwitchStatus.Success -> {
                }
                else -> {}
            }
        }

        // Keeps the stranger switch and the cover visibility in step, with covers shown exactly
        // when stranger chat is off.
        chatSwitchVM.strangerChatStatusLiveData.observe(this) { isChecked ->
            viewBinding.strangerSwitch.isChecked = isChecked!!
            if (!isChecked) {
                viewBinding.vChat.visibility = View.VISIBLE
                viewBinding.vVideo.visibility = View.VISIBLE
            } else {
                viewBinding.vChat.visibility = View.GONE
                viewBinding.vVideo.visibility = View.GONE
            }
        }

        // On Error, origin is the previous state; origin=true restores the switch to on and hides
        // both covers.
        chatSwitchVM.strangerStatus.observe(this) { status ->
            when (status) {
                is StrangerChatStatus.Error -> {
                    viewBinding.strangerSwitch.isChecked = status.origin
                    val coverVisibility = if (status.origin) View.GONE else View.VISIBLE
                    viewBinding.vChat.visibility = coverVisibility
                    viewBinding.vVideo.visibility = coverVisibility
                    showToast(status.msg)
                }
                is StrangerChatStatus.Success -> {
                    showToast(status.msg)
                }
                else -> {}
            }
        }

        // Both loads are requested only after every observer is registered.
        chatSwitchVM.loadChatSwitchStatus()
        chatSwitchVM.loadStrangerChatStatus()
    }
}
