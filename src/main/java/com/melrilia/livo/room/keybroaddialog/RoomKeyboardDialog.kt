/*
 * Bottom dialog for typing and sending a room comment. Text and hint set before the view exists
 * are kept in pendingText and hintText and applied in onViewCreated. The send button or the IME
 * send action goes through trySendComment to sendComment. sendComment clears the input, tells the
 * listener, and posts a request that uses the listener's room id and an optional target user id.
 * The soft keyboard is requested after a 300 ms delay, from both onViewCreated and onResume.
 */
package com.melrilia.livo.room.keybroaddialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchInScope
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.SimpleTextWatcher
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragment
import com.melrilia.livo.databinding.RoomEditInputBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomSendCommentResultInfo
import com.melrilia.livo.room.request.RoomSendCommentRequest
import kotlinx.coroutines.delay

class RoomKeyboardDialog : BottomShowDialogFragment() {
    /**
     * A null or empty value is sent as "0" as the appoint uid.
     */
    var atUserId: String? = ""
    public var listener: RoomEditInputListener? = null

    private var binding: RoomEditInputBinding? = null
    /**
     * Text applied in onViewCreated; it is cleared after that post runs and after a successful
     * send.
     */
    var pendingText: String = ""
    /**
     * Stored so a hint set through setHint before the view exists still reaches the EditText in
     * onViewCreated.
     */
    private var hintText: String = StringUtils.getStringRes(R.string.room_comment_hint)

    companion object {
        private const val TAG = "RoomKeyboardDialog"

        fun newInstance(): RoomKeyboardDialog {
            return RoomKeyboardDialog()
        }
    }

    override fun initViews() {
        // override, no views
    }

    /**
     * The window wraps its content, the background is not dimmed, and no window animation resource
     * is used.
     */
    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWindowAnimationsRes(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding stays null until this point, and other members reach it through ?. so view calls
        // made earlier do nothing.
        binding = RoomEditInputBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // 让弹窗中的 EditText 自动获取焦点并弹出系统输入面板
        showSystemPanel()
    }

    override fun onStart() {
        super.onStart()
        // 软键盘弹出显示，窗口随软键盘调整大小（stateVisible | adjustResize）
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        setupWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without wiring listeners if inflation did not set binding.
        val currentBinding = binding ?: return
        currentBinding.editComment.setOnEditorActionListener(editorActionListener)
        currentBinding.editComment.addTextChangedListener(inputTextWatcher)
        currentBinding.btnSend.setOnSingleClickListener { trySendComment() }
        currentBinding.editComment.setHint(hintText)
        currentBinding.blank.setOnSingleClickListener { dismissAllowingStateLoss() }


        if (!TextUtils.isEmpty(pendingText)) {
            // Clearing pendingText inside the post keeps the same text from being applied again
            // when the view is recreated.
            currentBinding.editComment.post { currentBinding.editComment.setText(pendingText); pendingText = "" }
        }
        // 获取焦点并打开软键盘
        showSystemPanel()
    }

    fun clearInput() {
        binding?.editComment?.setText("")
    }

    /**
     * 设置@用户名
     */
    fun setAtUserName(atUserNameStr: String?) {
        // Kept in pendingText too, so a name set before onViewCreated still appears; if the view
        // already exists it is shown at once.
        pendingText = atUserNameStr ?: ""
        binding?.editComment?.setText(atUserNameStr)
    }

    private val inputTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // Reads the whole field rather than s, so text of only spaces hides the send button
            // just as empty text does.
            if (binding?.editComment?.text.isNullOrBlank()) {
                binding?.btnSend?.visibility = View.GONE
                binding?.spaceSendStart?.visibility = View.GONE
            } else {
                binding?.btnSend?.visibility = View.VISIBLE
                binding?.spaceSendStart?.visibility = View.VISIBLE
            }
        }
    }

    private var editorActionListener = TextView.OnEditorActionListener { t, actionId, event ->
        try {
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    trySendComment()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns false in every case, so the editor action is reported as not handled.
        false
    }

    private fun trySendComment() {
        val content = binding?.editComment?.text.toString()
        // Only an empty string is rejected here; text of only spaces passes on to sendComment, for
        // example through the IME send action.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.room_comment_empty))
            return
        }
        sendComment(content)
    }

    fun sendComment(inputContent: String?) {
        // 清空输入
        clearInput()
        // The input is cleared and the listener is notified before the empty check, so onSend also
        // sees null or empty content.
        listener?.onSend(inputContent)

        if (inputContent.isNullOrEmpty()) {
            return
        }

        // No request is made when no listener is set.
        val privateUid = listener?.getRoomId() ?: return

        // For example, atUserId "" gives "0", and "123" gives "123".
        val appointUid = if (atUserId.isNullOrEmpty()) {
            "0"
        } else {
            atUserId
        }

        RoomSendCommentRequest.create()
            .withLiveId(privateUid)
            .withAppointUid(appointUid)
            .withContent(inputContent)
            .setListener(object : SimpleModelRequestListener<RoomSendCommentResultInfo>() {
                override fun onFailure(
                    errCode: Int, errMsg: String?, response: BizInfo<RoomSendCommentResultInfo>?,
                ) {
                    // The log is written only when isFeatureDisabled returns true.
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.logInfo(
                            TAG,
                            "doSendComment:onFailure:errCode:$errCode errMsg:$errMsg"
                        )
                    }
                    // Falls back to the generic failure string when errMsg is null or empty; the
                    // dialog stays open, but the input is already cleared.
                    ToastUtils.showToastByText(
                        if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.room_comment_send_fail) else errMsg
                    )
                }

                override fun onResponse(response: BizInfo<RoomSendCommentResultInfo>?) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.logInfo(
                            TAG,
                            "doSendComment:onResponse:data:${response?.data}"
                        )
                    }
                    // 发送成功后清除挂起文本并关闭弹窗
                    pendingText = ""
                    // The dialog closes only on a successful response, if shown: a word picked in the disco words
                    // dialog is sent through it unshown.
                    if (isAdded) dismissAllowingStateLoss()
                }
            }).createSimpleEngine()

    }

    private fun showSystemPanel() {
        launchInScope {
            // 延迟 300ms 后对 EditText 请求焦点并显示软键盘
            delay(300)
            // If the binding is not set yet, the EditText is null and showKeyboardFor returns
            // without doing anything.
            showKeyboardFor(binding?.editComment)
        }
    }

    interface RoomEditInputListener {
        fun getRoomId(): String
        fun onSend(inputContent: String?)
        fun onDismiss()
    }

    private fun showKeyboardFor(et: EditText?) {
        if (et == null) return
        et.requestFocus()
        // Places the cursor after any prefilled text, such as an @name set through setAtUserName.
        et.setSelection(et.length())
        // When the fragment has no context, imm is null and no keyboard is requested.
        val imm = (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        imm?.showSoftInput(et, 0)
    }

    /**
     * 设置占位符（hint）
     */
    fun setHint(hint: String? = null) {
        // A null hint restores the default resource hint, and it is stored so that a view created
        // later uses it.
        val finalHint = hint ?: StringUtils.getStringRes(R.string.room_comment_hint)
        hintText = finalHint
        binding?.editComment?.setHint(finalHint)
    }
}
