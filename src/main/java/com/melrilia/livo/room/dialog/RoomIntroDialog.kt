/*
 * Shows a full-screen dialog with a room notice and its content, both read from noticeInfo, which
 * callers assign because newInstance sets nothing. refreshNotice copies the info into the two text
 * views after initViews finds them, and again on every onResume, so a noticeInfo assigned or
 * changed later appears when the dialog next resumes. Only the view with id u10 gets the click
 * listener, and tapping it dismisses the dialog.
 */
package com.melrilia.livo.room.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.dialog.BaseDialogFragment
import com.melrilia.livo.room.data.RoomNoticeInfo

class RoomIntroDialog : BaseDialogFragment(), View.OnClickListener {

    var noticeText: TextView? = null
    var contentText: TextView? = null
    var noticeInfo: RoomNoticeInfo? = null

    override fun getLayoutRes(): Int = R.layout.H5

    override fun initViews() {
        noticeText = findView(R.id.eU)
        contentText = findView(R.id.cU)

        val cancel = findView<View>(R.id.u10)
        cancel?.setOnClickListener(this)

        refreshNotice()
    }

    override fun onResume() {
        super.onResume()
        refreshNotice()
    }

    private fun refreshNotice() {
        noticeText?.text = noticeInfo?.notice
        // TextUtils.isEmpty is true for both null and "", so a missing info or a blank notice
        // hides the notice view.
        noticeText?.isVisible = !TextUtils.isEmpty(noticeInfo?.notice)
        contentText?.text = noticeInfo?.content
    }

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.3f

    override fun getWindowAnimationsRes(): Int = R.style.N4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    companion object {
        fun newInstance(): RoomIntroDialog {
            return RoomIntroDialog()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.u10) {
            dismiss()
        }
    }
}
