/*
 * Shows a bottom dialog where a room intro can be edited and submitted, or only displayed when
 * isEditable is false. Callers build it with newInstance, then set userInfo, introContent (through
 * setRoomIntro) and isEditable before the views are created, because initViews reads them only
 * once. Typing updates the counter and the state of the submit button. submit sends the text, with
 * an id taken from the listener, in a RoomUpdateRoomInfoRequest and dismisses the dialog on
 * success.
 */
package com.melrilia.livo.room.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.user.UserResource
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.databinding.DialogRoomIntroEditBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.my.UserDetailActivity
import com.melrilia.livo.room.request.RoomUpdateRoomInfoRequest

/**
 * 房间简介编辑弹窗。
 * 仅在内容长度 <= [MAX_LENGTH] 时 setSelection。
 */
class RoomIntroEditDialog : BaseVBDialogFragment<DialogRoomIntroEditBinding>() {

    interface IntroEditListener {
        fun getIntro(): String?
    }

    var userInfo: BizUserInfo? = null
    /**
     * getIntro on this listener supplies the live id for the update request, see getRoomId.
     */
    var listener: IntroEditListener? = null
    var introContent: String? = ""
    var isEditable: Boolean = true

    override fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getDimAmount(): Float = 0.75f

    override fun getGravity(): Int = Gravity.BOTTOM

    fun setRoomIntro(roomIntro: String?) {
        introContent = roomIntro
    }

    override fun initViews() {
        binding.includeHead.ivAvatar.loadImage(userInfo?.avatar)
        binding.includeHead.tvName.text = userInfo?.nickname
        binding.includeHead.tvId.text = userInfo?.huajiao_id
        bindAvatarFrame(userInfo?.avatarFrame)
        binding.includeHead.sexView.setSex(userInfo?.gender ?: "")
        binding.includeHead.sexView.setAge(userInfo?.age?.toString() ?: "")

        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.includeHead.ivAvatar.setOnSingleClickListener {
            UserDetailActivity.start(activity, userInfo?.uid)
        }

        // RTL 语言下输入框文字方向设为从右到左
        if (BizUtils.isRtl()) {
            binding.etIntroContent.textDirection = View.TEXT_DIRECTION_RTL
        }

        // Starts disabled; the posted setText from setIntroText fires the watcher below, which
        // enables the button once the field holds text.
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.setOnSingleClickListener {
            KeyboardUtils.hideSoftInput(binding.etIntroContent)
            submit()
        }
        binding.ivClose.setOnSingleClickListener { dismiss() }
        // An empty or null intro is replaced by the string resource wv, and that string goes into
        // the edit field as real text, not as a hint.
        setIntroText(if (TextUtils.isEmpty(introContent)) StringUtils.getStringRes(R.string.wv) else introContent)
        binding.tvIntroDisplay.text = if (TextUtils.isEmpty(introContent)) StringUtils.getStringRes(R.string.wv) else introContent
        // Registered before the posted setText runs, so the initial text also updates the counter
        // and the button.
        binding.etIntroContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun afterTextChanged(s: Editable?) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // For a 37-character input the counter reads 37/500.
                binding.tvInputCount.text = "${text?.length ?: 0}/$MAX_LENGTH"
                updateSubmitButton()
            }
        })
        // When isEditable is false, the submit button, counter and edit field are gone, and
        // tvIntroDisplay shows the same text read-only.
        val visible = if (isEditable) View.VISIBLE else View.GONE
        binding.tvSubmit.visibility = visible
        binding.tvInputCount.visibility = visible
        binding.etIntroContent.visibility = visible
        binding.tvIntroDisplay.visibility = if (isEditable) View.GONE else View.VISIBLE
        binding.etIntroContent.isEnabled = isEditable
    }

    private fun updateSubmitButton() {
        updateSubmitEnabled(getInputText().isNotEmpty())
    }

    private fun updateSubmitEnabled(enable: Boolean) {
        // No context means the fragment is detached, so the button is left untouched.
        val context = context ?: return
        binding.tvSubmit.isEnabled = enable
        if (enable) {
            binding.tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.ga))
            binding.tvSubmit.setBackgroundResource(R.drawable.bt_confirm_enable)
        } else {
            binding.tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.C6))
            binding.tvSubmit.setBackgroundResource(R.drawable.bt_confirm_unenable)
        }
    }

    private fun setIntroText(content: String?) {
        // Posted so the text is set on a later main-thread pass, after initViews has finished.
        binding.etIntroContent.post {
            binding.etIntroContent.setText(content)
            val len = content?.length ?: 0
            // A 120-character intro puts the cursor after the 120th character; any exception from
            // setSelection is swallowed.
            if (len <= MAX_LENGTH) {
                try {
                    binding.etIntroContent.setSelection(len)
                } catch (_: Exception) {
                }
            }
        }
    }

    companion object {
        const val MAX_LENGTH = 500

        fun newInstance(listener: IntroEditListener?): RoomIntroEditDialog {
            val introEditDialog = RoomIntroEditDialog()
            introEditDialog.listener = listener
            return introEditDialog
        }
    }

    /**
     * Null editable text counts as empty, which keeps submit disabled.
     */
    private fun getInputText(): String = binding.etIntroContent.text?.toString() ?: ""

    private fun getRoomId(): String? = listener?.getIntro()

    private fun bindAvatarFrame(avatarFrame: UserResource?) {
        val url = avatarFrame?.resource
        if (url != null) {
            binding.includeHead.svgaAvatarFrame.decodeFromURL(url, true, null, null)
        }
        binding.includeHead.svgaAvatarFrame.setViewVisible(avatarFrame?.resource != null)
    }

    fun submit() {
        // Sends the field text as it is, with no trimming or length check here.
        val rntro = getInputText()
        val listener = object : SimpleModelRequestListener<Any?>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
                // A null or empty server message falls back to the string resource IM.
                val errTips = if (TextUtils.isEmpty(errMsg)) {
                    StringUtils.getStringRes(R.string.IM)
                } else {
                    errMsg
                }
                ToastUtils.showToastByText(errTips)
            }

            override fun onSuccess(response: BizInfo<Any?>) {
                // The response data is logged only when isFeatureDisabled returns true.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logInfo("RoomMoreManager", "modifyRoomIntro:onResponse:data:${response.data}")
                }
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.ij))
                // The dialog closes only on success; after a failure it stays open and keeps the
                // text.
                dismiss()
            }
        }
        RoomUpdateRoomInfoRequest.create()
            .withLiveId(getRoomId())
            .withContents(rntro)
            .setListener(listener)
            .createSimpleEngine()
    }
}
