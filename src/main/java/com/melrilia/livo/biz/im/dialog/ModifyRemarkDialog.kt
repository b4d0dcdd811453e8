/*
 * A bottom dialog for editing the remark tied to a target id, with input capped at 15 characters.
 * Callers set targetId, remark and modifySuccess before showing it, because afterViews reads them
 * to prefill the field and wire the counter, confirm and cancel buttons. Confirm hides the
 * keyboard and sends ModifyRemarkRequest with the current text. On success it stores the text in
 * remark, calls modifySuccess and dismisses; on failure it shows an error toast and stays open.
 * setupWindow anchors the window at the bottom, and onStart then sets width, height and dim on
 * every start.
 */
package com.melrilia.livo.biz.im.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.databinding.DialogModifyRemarkBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.request.ModifyRemarkRequest

class ModifyRemarkDialog : BaseVBDialogFragment<DialogModifyRemarkBinding>() {
    /**
     * Runs after a successful save, once remark already holds the saved text, so the callback can
     * read the new value from this dialog.
     */
    var modifySuccess: () -> Unit ={}

    /**
     * Sent as the uid of the request, so it must be set before confirm is tapped.
     */
    var targetId: String =""
    var remark: String =""

    override fun afterViews() {
        if (BizUtils.isRtl()) {
            binding.contentET.textDirection = View.TEXT_DIRECTION_RTL
        }

        // When remark is blank the hint is a string resource; otherwise the old remark is shown as
        // the hint as well as the text.
        binding.contentET.hint = getString(R.string.Ii).takeIf { remark.isNullOrBlank() }?:remark
        // Only a non-blank remark is prefilled: the cursor goes to its end and the counter shows,
        // for example, "4/15" for four characters. A blank remark leaves the counter at its layout
        // value until the first edit.
        remark?.takeIf { !it.isNullOrBlank() }?.let {
            binding.contentET.setText(it)
            binding.contentET.setSelection(it.length)
            binding.sizeTV.text = "${it.length}/15"
        }

        binding.contentET.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable) {
                // 超过 15 个字符时截断
                if (editable.length > 15) {
                    // Example: pasting until the length is 18 deletes indices 15 to 18, leaving 15
                    // characters, and moves the cursor to 15 so it cannot sit past the end. The
                    // delete triggers this watcher again, and that pass sees length 15 and skips
                    // truncation.
                    editable.delete(15, editable.length)
                    binding.contentET.setSelection(15)
                }
                binding.sizeTV.text = "${editable.length}/15"
                // Marks the field selected only while it has text, so state-based drawables can
                // react.
                binding.contentET.isSelected = editable.isNotEmpty()
            }
        })

        binding.confirmTV.setOnSingleClickListener {
            // Setting the always-hidden mode before hiding the keyboard stops the window from
            // showing it again while the request is in flight.
            resetSoftInputMode()
            hideSoftInput(context, binding.contentET)
            ModifyRemarkRequest()
                .withUid(targetId)
                .withRelationRemark(binding.contentET.text.toString())
                .setListener(object : SimpleModelRequestListener<String>() {
                    override fun onSuccess(response: BizInfo<String>?) {
                        showToast(StringUtils.getStringRes(R.string.Hi))
                        // remark changes only after the server accepts the edit, and the text is
                        // read again when the callback runs.
                        remark = binding.contentET.text.toString()
                        modifySuccess()
                        dismissAllowingStateLoss()
                    }

                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        response: BizInfo<String>?
                    ) {
                        super.onFailure(errCode, errMsg, response)
                        // The server's message is preferred; the string resource is used only when
                        // errMsg is null.
                        showToast((errMsg ?: StringUtils.getStringRes(R.string.oL))!!)
                    }
                })
                .createSimpleEngine()

        }
        binding.cancelTV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.contentET.requestFocus()
        binding.contentET.postDelayed(
            {
            },
            100
        )
    }

    /**隐藏键盘*/
    private fun hideSoftInput(context: Context?, view: View) {
        // With a null context the keyboard is left as it is.
        if (context != null) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**将键盘模式重置为始终隐藏*/
    private fun resetSoftInputMode() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun setupWindow() {
        // Without a window, nothing is configured, including cancel behaviour.
        val window = dialog?.window?:return
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.width = getWindowWidth()
        params.height = getWindowHeight()
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = getWindowAnimationsRes()
        params.dimAmount = getDimAmount()
        window.attributes = params
        // A ColorDrawable with no color is transparent, so the default dialog background does not
        // show around the content.
        window.setBackgroundDrawable(ColorDrawable())

        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied at every start: full width, content height and 0.75 dim. These replace
        // setupWindow's values whenever setupWindow has run earlier.
        dialog?.window?.attributes!!.apply {
            dimAmount = 0.75f
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.let {
            dialog?.window?.attributes = it
        }
    }

}
