/*
 * A full-screen dialog fragment for editing a room's title. initViews looks up the views and wires
 * their clicks and a text watcher, and the watcher keeps the clear icon and confirm button in step
 * with the input. The title is held in a field and pushed into the edit text by showTitle on
 * setTitle, initViews and every onResume, so it may be set before the views exist. Confirming
 * sends an update request that uses the listener's getTitle() as live id and the typed text as
 * name; on success the dialog closes and the listener gets the sent text.
 */
package com.melrilia.livo.room.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.SimpleTextWatcher
import com.melrilia.livo.biz.baseui.dialog.BaseDialogFragment
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.request.RoomUpdateRoomInfoRequest

internal class RoomTitleEditDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Supplied by the host: getTitle feeds the request's live id, and onTitleSaved receives the
     * sent text only after the request succeeds.
     */
    interface TitleEditListener {
        fun onTitleSaved(roomTitle: String)
        fun getTitle(): String?
    }

    private var titleEditText: EditText? = null
    private var clearIcon: ImageView? = null
    private var confirmButton: Button? = null
    private var closeIcon: ImageView? = null
    private var listener: TitleEditListener? = null
    /**
     * The last value given to setTitle, starting empty; showTitle re-applies it each time the
     * views are built and on each resume.
     */
    private var title: String? = ""

    private val titleTextWatcher = object : SimpleTextWatcher() {

        // Runs on every change, including the setText calls from showTitle and from the clear
        // icon, so those paths also update the icon and the button.
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(text, start, before, count)
            val hasText = !TextUtils.isEmpty(text?.toString())
            this@RoomTitleEditDialog.clearIcon?.visibility = if (hasText) View.VISIBLE else View.GONE
            this@RoomTitleEditDialog.refreshConfirmButton()
        }
    }

    private fun refreshConfirmButton() {
        val text = getInputText()
        // Enabled for any non-empty input, even whitespace only; submitTitle rejects blank text on
        // its own.
        confirmButton?.isEnabled = text.isNotEmpty()
    }

    private fun getInputText(): String {
        return titleEditText?.text?.toString().orEmpty()
    }

    private fun getListenerTitle(): String {
        return listener?.getTitle() ?: ""
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Returning 0 leaves the content behind the window undimmed.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    @StyleRes
    override fun getWindowAnimationsRes(): Int {
        return R.style.N4
    }

    @LayoutRes
    override fun getLayoutRes(): Int {
        return R.layout.b6
    }

    override fun initViews() {
        findView<View>(R.id.u10)?.setOnClickListener(this)
        titleEditText = findView(R.id.ed) as EditText?
        titleEditText?.addTextChangedListener(titleTextWatcher)
        clearIcon = findView(R.id.kk) as ImageView?
        clearIcon?.setOnClickListener(this)
        // The clear icon starts hidden and the confirm button starts disabled until the watcher
        // sees text.
        clearIcon?.visibility = View.GONE
        confirmButton = findView(R.id.B4) as Button?
        confirmButton?.setOnClickListener(this)
        confirmButton?.isEnabled = false
        closeIcon = findView(R.id.lk) as ImageView?
        closeIcon?.setOnClickListener(this)
        showTitle(title)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // These two views dismiss the dialog. Clearing the text fires the watcher, which hides
            // the icon and disables the button.
            R.id.u10, R.id.lk -> this.dismiss()
            R.id.kk -> {
                titleEditText?.setText("")
                return
            }

            R.id.B4 -> {
                submitTitle()
                return
            }

            else -> return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onResume() {
        super.onResume()
        showTitle(title)
    }

    private fun submitTitle() {
        val roomTitle = getInputText()
        // The trim only guards against blank input; the untrimmed text is what gets sent and
        // reported, so "  Hi " is sent as "  Hi ".
        val text = roomTitle.trim()
        if (TextUtils.isEmpty(text)) return
        RoomUpdateRoomInfoRequest.create().withLiveId(getListenerTitle()).withPrname(roomTitle).setListener(object : SimpleModelRequestListener<Any>() {

            override fun onSuccess(response: BizInfo<Any>) {
                if (BizUtils.isFeatureDisabled()) {
                    val data = response.data
                    HLog.i("RoomMoreManager", "modifyRoomTitle:onResponse:data:$data")
                }
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.AK))
                // The dialog is dismissed before the listener is told, so the host's callback runs
                // while the dialog is already closing.
                this@RoomTitleEditDialog.dismiss()
                listener?.onTitleSaved(roomTitle)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
            }
        }).createSimpleEngine()
    }

    fun setTitle(title: String?) {
        this.title = title
        showTitle(title)
    }

    private fun showTitle(title: String?) {
        // post defers the update to the view's message queue. While titleEditText is still null
        // nothing happens, and the stored field is shown later by initViews.
        titleEditText?.post {
            titleEditText?.setText(title)
            val length = (title?.length ?: 0)
            // The cursor moves to the end only for titles of up to MAX_LENGTH characters, so a
            // 35-character title leaves it unmoved. Any exception from setSelection is swallowed.
            if (length <= MAX_LENGTH) {
                try {
                    titleEditText?.setSelection(length)
                } catch (_: Exception) {
                }
            }
        }
    }

    fun getListener(): TitleEditListener? = this.listener

    fun setListener(listener: TitleEditListener?) {
        this.listener = listener
    }

    companion object {
        const val MAX_LENGTH = 30

        /**
         * Attaches only the listener; the initial title must still be given through setTitle.
         */
        fun newInstance(listener: TitleEditListener?): RoomTitleEditDialog {
            return RoomTitleEditDialog().also {
                it.setListener(listener)
            }
        }
    }
}
