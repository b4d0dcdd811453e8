/*
 * Shows a full-screen, undimmed bottom dialog with AI-generated reply suggestions for a chat, and
 * passes the user's choice back to the host through callback properties. If an authorization flag
 * is stored in preferences, suggestions are requested at once. Otherwise a switch is shown, and
 * turning it on stores the flag and starts the first request. A dialog-scoped view model emits
 * states that decide which of the loading, list, empty and setting panels is shown. An
 * activity-scoped view model relays on/off signals that either request again or go back to the
 * switch.
 */
package com.melrilia.livo.biz.im.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.request.retrofit.launchCoroutine
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragment
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizIMAIReplyInfo
import com.melrilia.livo.biz.im.databinding.BizImDialogAiContentBinding
import com.melrilia.livo.biz.im.dialog.adapter.BizIMAIContentAdapter
import com.melrilia.livo.biz.im.view.ImChatListview
import com.melrilia.livo.biz.im.vm.BizIMAIState
import com.melrilia.livo.biz.im.vm.ImAIChatSyncVM
import com.melrilia.livo.biz.im.vm.ImAIChatVM
import com.melrilia.livo.lib.analyze.EventAgentWrapper

class BizIMAIDialog : BottomShowDialogFragment() {


    companion object {
        /**
         * Preference key for the authorization flag; once it is true, later opens skip the switch,
         * and while it is false every state emission is ignored.
         */
        private const val AI_AUTHORIZED = "biz_im_ai_authorize"
    }

    /**
     * Set in onCreateView; each helper copies it to a local and returns early when it is null.
     */
    private var binding: BizImDialogAiContentBinding? = null
    /**
     * Read only in initViews to pick the record icon, so it must be set before the views are
     * built.
     */
    var voiceEnabled = false

    private var chatVM: ImAIChatVM? = null
    private var syncVM: ImAIChatSyncVM? = null
    var onClickSound: () -> Unit = {}
    /**
     * Receives the suggestion text from an item's edit button, or null when the plain input field
     * is tapped.
     */
    var onClickInput: (String?) -> Unit = {}
    var onSendTextMessage: (BizIMAIReplyInfo.AIChatItem) -> Unit = {}
    var onClickEmoji: () -> Unit = {}
    /**
     * Sent as the argument of every reply request, including refreshes.
     */
    var inputText: String = ""

    private val adapter = BizIMAIContentAdapter()

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BizImDialogAiContentBinding.inflate(inflater, container, false)
        // The chat view model belongs to this dialog, while the sync view model is scoped to the
        // activity so other fragments of that activity obtain the same instance; it stays null
        // when no activity is attached.
        chatVM = ViewModelProvider(this).get(ImAIChatVM::class.java)
        syncVM = activity?.let { ViewModelProvider(it).get(ImAIChatSyncVM::class.java) }
        return binding?.root
    }

    override fun initViews() {
        val binding = binding ?: return
        initListener()

        // Both bottom panels get the bottom inset plus 12dp of padding, so whichever one is
        // visible clears the system bar; it is recomputed on every insets change.
        dialog?.window?.decorView?.setWindowInsetsListener { binding.clAiSetting.setPadding(0, 0, 0, it.bottom + 12.dpToPxInt()); binding.clAiInput.setPadding(0, 0, 0, it.bottom + 12.dpToPxInt()) }

        binding.imgInputRecord.setImageResource(
            if (voiceEnabled) R.drawable.biz_im_icon_voice
            else R.drawable.biz_im_icon_voice_locked
        )
        // Three colours drawn left to right behind the refresh button with 30dp corners.
        val colors = intArrayOf(
            ContextCompat.getColor(BizUtils.getContext(), R.color.D4),
            ContextCompat.getColor(BizUtils.getContext(), R.color.g4),
            ContextCompat.getColor(BizUtils.getContext(), R.color.T3)
        )
        val cornerDp = 30
        binding.tvAiRefresh
            .background = colors.buildGradient(
            cornerRadiusDp = cornerDp.toFloat(),
            context = BizUtils.getContext(),
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        )


        // Editing hands the suggestion's text to the host input and closes the dialog.
        adapter.onClickEdit = {
            EventAgentWrapper.trackEventPairs("AI_reply_edit_click")
            onClickInput(it.content)
            dismissDialogSafely()
        }
        // getOrNull skips a position that is no longer in the data, but the dialog closes either
        // way.
        adapter.setOnItemClickListener { _, _, i ->
            adapter.data.getOrNull(i)?.let { onSendTextMessage(it) }
            dismissDialogSafely()
        }

        binding.rvAiList.layoutManager = LinearLayoutManager(this@BizIMAIDialog.context)
        binding.rvAiList.adapter = adapter
        binding.rvAiList.addItemDecoration(VerticalSpaceItemDecoration(12.dpToPxInt()))

        //已授权直接拉取回复，否则展示授权视图
        if (BizPreference.getBoolean(AI_AUTHORIZED, false)) requestReply()
        else showAuthorizeView()
        binding.vMask.setOnSingleClickListener { dismissDialogSafely() }
        binding.imgInputRecord.setOnSingleClickListener { onClickSound(); dismissDialogSafely() }
        binding.ivInputIcon.setOnSingleClickListener { showSettingDialog() }
        binding.ivSettingIcon.setOnSingleClickListener { showSettingDialog() }
        // requestReply disables this button and the next state emission enables it again, which
        // blocks repeated taps while a request runs.
        binding.tvAiRefresh.setOnSingleClickListener {
            EventAgentWrapper.trackEventPairs("Refresh_icon_click")
            requestReply()
        }
        binding.editTextInput.setOnSingleClickListener { onClickInput(null); dismissDialogSafely() }
        binding.imgInputEmoji.setOnSingleClickListener { onClickEmoji(); dismissDialogSafely() }
    }

    /**生成圆角渐变背景**/
    fun IntArray.buildGradient(
        cornerRadiusDp: Float,
        context: Context,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ): GradientDrawable {
        // Converts dp to pixels with the display density; for example, 30dp at density 3.0 gives a
        // 90px radius.
        val radiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            cornerRadiusDp,
            context.resources.displayMetrics
        )
        return GradientDrawable(orientation, this).apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radiusPx
        }
    }

    /**
     * The switch is reset to off every time this view is shown. Only switching it on acts: it
     * shows loading, requests, then stores the flag, and switching off does nothing here.
     */
    private fun showAuthorizeView() {
        val binding = binding ?: return
        binding.clAiSetting.isVisible = true
        binding.clAiInput.isVisible = false
        binding.switchSetting.isChecked = false
        binding.switchSetting.setOnSingleClickListener {
            if (binding.switchSetting.isChecked) {
                showLoading()
                requestReply()
                BizPreference.putBoolean(AI_AUTHORIZED, true)
                EventAgentWrapper.trackEventPairs(
                    "chat_message_authorize_click",
                    Pair("if_on", "on")
                )
            }
        }
    }


    private fun initListener() {
        val binding = binding ?: return

        //ai回复数据更新
        launchCoroutine({
            // The refresh button is enabled on every emission, even one that is then ignored or
            // matches no branch.
            chatVM?.state?.collect { state ->
                binding.tvAiRefresh.isEnabled = true
                // While unauthorized, results are dropped so the switch view stays on screen.
                if (!BizPreference.getBoolean(AI_AUTHORIZED, false)) return@collect

                when (state) {
                    is BizIMAIState.ChatFail -> {
                        updateEmptyState()
                        showToast(state.msg)
                    }

                    is BizIMAIState.ChatSuccess -> {
                        // An empty success does not clear the adapter, so updateEmptyState keeps
                        // showing any earlier suggestions.
                        if (state.dataList.isEmpty()) {
                            updateEmptyState()
                        } else {
                            showChatList()
                            adapter.setList(state.dataList)
                            // The subtitle is written to both panels so the visible one always
                            // shows it.
                            binding.tvAiSettingMsg.text = state.subTitle
                            binding.tvAiInputMsg.text = state.subTitle
                        }
                    }
                    else -> {}
                }
            }
        })

        //AI开关更新状态
        launchCoroutine({
            // True requests new replies and false returns to the switch view; the stored flag is
            // not changed here.
            syncVM?.syncSignal?.collect { isOpen ->
                if (isOpen) requestReply() else showAuthorizeView()
            }
        })

    }

    private fun showChatList() {
        val binding = binding ?: return
        binding.clAiSetting.isVisible = false
        binding.clAiInput.isVisible = true
        binding.clLoading.isVisible = false
        binding.rvAiList.isVisible = true
        binding.tvAiRefresh.isVisible = true
        binding.clEmptyData.isVisible = false
    }

    /**
     * Decides from the adapter's current contents rather than the latest result, so a failure
     * after an earlier success keeps the old list visible. isInvisible hides the list but keeps
     * its space in the layout.
     */
    private fun updateEmptyState() {
        val binding = binding ?: return
        binding.clAiSetting.isVisible = false
        binding.clAiInput.isVisible = true
        binding.clLoading.isVisible = false
        if (adapter.data.isEmpty()) {
            binding.rvAiList.isInvisible = true
            binding.clEmptyData.isVisible = true
            binding.tvAiRefresh.isVisible = false
            binding.ivContentFullBg.isVisible = false
            binding.ivContentTitleBg.isVisible = true
        } else {
            binding.rvAiList.isVisible = true
            binding.clEmptyData.isVisible = false
            binding.tvAiRefresh.isVisible = true
            binding.ivContentFullBg.isVisible = true
            binding.ivContentTitleBg.isVisible = false
        }
    }

    private fun showLoading() {
        val binding = binding ?: return
        binding.clAiSetting.isVisible = false
        binding.clAiInput.isVisible = true
        binding.clLoading.isVisible = true
        binding.rvAiList.isVisible = false
        binding.tvAiRefresh.isVisible = true
        binding.clEmptyData.isVisible = false
    }

    /**
     * The button is disabled and loading is shown before the request, so the state that comes back
     * always replaces the loading view.
     */
    private fun requestReply() {
        binding?.tvAiRefresh?.isEnabled = false
        showLoading()
        chatVM?.getAIChatList(inputText)
    }

    /**
     * Uses the child fragment manager, so the setting dialog is tied to this dialog's lifecycle.
     */
    private fun showSettingDialog() {
        val dialog = BizIMAISettingDialog()
        dialog.showDialogSafely(childFragmentManager, "BizIMAISettingDialog")
    }

    /**
     * Shows a view in the host activity and scrolls its chat list to the bottom while this dialog
     * is up; onDismiss hides that view again.
     */
    override fun onStart() {
        super.onStart()
        setupWindow()
        val activity = activity ?: return
        val tvAiInfo = activity.findViewById<View>(R.id.Qo)
        val rvChatList = activity.findViewById<ImChatListview>(R.id.Ii)
        tvAiInfo?.visibility = View.VISIBLE
        rvChatList?.scrollToBottom()
    }

    /** 设置 ai回复底部弹窗状态栏 */
    override fun onResume() {
        // Makes the status bar transparent with dark icons for this dialog; onDestroyView releases
        // this setup for the dialog.
        ImmersionBar.with(this, true).apply {
            transparentBar()
            statusBarDarkFont(true)
            init()
        }
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let { dialog -> activity?.let { ImmersionBar.destroy(it, dialog) } }
    }

    /**
     * Undoes the visibility change made in onStart.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity ?: return
        val tvAiInfo = activity.findViewById<View>(R.id.Qo)
        tvAiInfo.visibility = View.GONE
    }

    /**
     * Adds spacePx below every item except the last, so three items get gaps only after positions
     * 0 and 1.
     */
    class VerticalSpaceItemDecoration(private val spacePx: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position != state.itemCount - 1) {
                outRect.bottom = spacePx
            }
        }
    }
}
