/*
 * A bottom-sheet dialog that rates a call: the user toggles any of four labels, types an optional
 * note of up to 100 characters, or both, and then submits through VideoCallVM. afterViews builds
 * the label data and its views side by side by index. Label toggles and text edits both run
 * refreshConfirmButton, which enables confirm when either input is present. A true value on
 * evaluateLiveData shows a toast and closes the dialog. The dialog observes socket messages from
 * setup until dismiss or view destruction, and closes itself on code "2010".
 */
package com.melrilia.livo.video.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.socket.SocketObserveManager.SocketMessageObserve
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogEvaluateCallBinding
import com.melrilia.livo.video.bean.EvaluateBean
import com.melrilia.livo.video.view.EvaluateLabelView
import com.melrilia.livo.video.vm.VideoCallVM

class EvaluateCallDialog : BottomShowVBDialogFragment<DialogEvaluateCallBinding>(), SocketMessageObserve {

    /**
     * The caller sets roomId and userId before showing the dialog; a null value is sent as an
     * empty string.
     */
    var roomId: String? = null
    var sessionId: String? = null
    var userId: Long? = null
    private var viewModel: VideoCallVM? = null

    /**
     * Index i here, in selectedIcons, in evaluateItems and in labelViews all refer to the same
     * label, so the four lists must keep the same order and size.
     */
    private val unselectedIcons = listOf(
        R.drawable.icon_call_evaluate_item_1,
        R.drawable.icon_call_evaluate_item_2,
        R.drawable.icon_call_evaluate_item_3,
        R.drawable.icon_call_evaluate_item_4
    )

    private val selectedIcons = listOf(
        R.drawable.icon_call_evaluate_item_1_selected,
        R.drawable.icon_call_evaluate_item_2_selected,
        R.drawable.icon_call_evaluate_item_3_selected,
        R.drawable.icon_call_evaluate_item_4_selected
    )

    /**
     * Beans are kept in click order, which sets the order of ids in the submitted content.
     */
    private val evaluateItems = mutableListOf<EvaluateBean>()
    private val selectedItems = mutableListOf<EvaluateBean>()
    private val labelViews = mutableListOf<EvaluateLabelView>()

    override fun afterViews() {
        // Registered here and removed in both dismiss and onDestroyView, so removal may run twice
        // for one close.
        SocketObserveManager.addObserver(this)
        viewModel = ViewModelProvider(this)[VideoCallVM::class.java]

        // These ids are what gets submitted, and each id's position must match its icon position.
        evaluateItems.add(EvaluateBean(1, getString(R.string.kH)))
        evaluateItems.add(EvaluateBean(2, getString(R.string.lH)))
        evaluateItems.add(EvaluateBean(3, getString(R.string.mH)))
        evaluateItems.add(EvaluateBean(51, getString(R.string.nH)))

        binding.container.setOnSingleClickListener { dismissAllowingStateLoss() }
        binding.closeIV.setOnSingleClickListener { dismissAllowingStateLoss() }
        // Swallows clicks so they do not reach the dismissing container
        binding.contentLayout.setOnSingleClickListener { }

        if (BizUtils.isRtl()){
            binding.labelsFL.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        // With no context, no labels are added, and toggleSelection can never run.
        context?.let {
            labelViews.add(EvaluateLabelView(it, unselectedIcons[0], evaluateItems[0].text))
            labelViews.add(EvaluateLabelView(it, unselectedIcons[1], evaluateItems[1].text))
            labelViews.add(EvaluateLabelView(it, unselectedIcons[2], evaluateItems[2].text))
            labelViews.add(EvaluateLabelView(it, unselectedIcons[3], evaluateItems[3].text))

            labelViews.forEachIndexed { index, view ->
                view.setOnSingleClickListener { toggleSelection(index) }
                binding.labelsFL.addView(view)
            }
        }

        // Pasting 120 characters deletes characters 100 through 119 and puts the cursor at 100.
        // That delete fires afterTextChanged again, which then finds 100 characters and only
        // updates the "100/100" counter.
        binding.otherET.addTextChangedListener(object : TextWatcher {
            val maxLength: Int = 100

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                if (s.length > maxLength) {
                    s.delete(maxLength, s.length)
                    binding.otherET.setSelection(maxLength)
                }
                binding.sizeTV.text = "${s.length}/$maxLength"
                refreshConfirmButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Each selected id is followed by a comma, so picking label 1 and then label 51 sends
        // "1,51,".
        binding.confirmTV.setOnSingleClickListener {
            var evaluationContent = ""
            for (bean in selectedItems) {
                evaluationContent += "${bean.id},"
            }
            // Repeats the enable rule, because refreshConfirmButton first runs only after a toggle
            // or a text change.
            if (evaluationContent.isBlank() && binding.otherET.text.isNullOrBlank()) return@setOnSingleClickListener
            viewModel?.videoCallEvaluate(
                evaluationContent,
                binding.otherET.text.toString(),
                roomId ?: "",
                userId?.toString() ?: ""
            )
        }

        // A false result is ignored, which leaves the dialog open so the user can retry.
        viewModel?.evaluateLiveData?.observe(this) {
            if (it) {
                showLongToast(StringUtils.getStringRes(R.string.ax))
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getDimAmount(): Float = 0.8f

    override fun getWindowHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDialogTag(): String = TAG

    override fun setupWindow() {
        super.setupWindow()
        // The navigation bar is only tinted when the device has one; the status bar is made
        // transparent in every case.
        with(ImmersionBar.with(this, false)) {
            transparentBar()
            if (hasNavigationBar) {
                navigationBarColor(R.color.ep)
                navigationBarDarkIcon(true)
            }
            init()
        }
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    /**
     * This runs only on a direct dismiss() call. The dialog's own close paths use
     * dismissAllowingStateLoss, which is why onDestroyView removes the observer too.
     */
    override fun dismiss() {
        SocketObserveManager.removeObserver(this)
        super.dismiss()
    }

    override fun onDestroyView() {
        // Unregisters the socket observer however the dialog was closed.
        SocketObserveManager.removeObserver(this)
        super.onDestroyView()
    }

    /**
     * Codes other than "2010" are ignored.
     */
    override fun onMessage(code: String, msg: String) {
        when (code) {
            "2010" -> {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The bean comes from evaluateItems, so contains and remove find the same instance that was
     * added. Each tap flips the label's background, text color and icon, then rechecks the confirm
     * button.
     */
    private fun toggleSelection(index: Int) {
        val bean = evaluateItems[index]
        if (selectedItems.contains(bean)) {
            labelViews[index].setLabelBackgroundResource(R.drawable.bg_call_evaluate_icon)
            labelViews[index].setLabelColor(Color.parseColor("#FF505F70"))
            labelViews[index].setLabelIconResource(unselectedIcons[index])
            selectedItems.remove(bean)
        } else {
            labelViews[index].setLabelBackgroundResource(R.drawable.bg_call_evaluate_icon_selected)
            labelViews[index].setLabelColor(Color.parseColor("#FF7EDD18"))
            labelViews[index].setLabelIconResource(selectedIcons[index])
            selectedItems.add(bean)
        }
        refreshConfirmButton()
    }

    private fun refreshConfirmButton() {
        val hasSelection = selectedItems.isNotEmpty()
        // Text made only of whitespace does not count as input.
        val hasText = !binding.otherET.text.isNullOrBlank()

        binding.confirmTV.isEnabled = hasSelection || hasText
        val backgroundRes = if (!hasSelection && !hasText) R.drawable.bt_confirm_unenable else R.drawable.bt_confirm_enable
        binding.confirmTV.setBackgroundResource(backgroundRes)
        val textColor = if (!hasSelection && !hasText) {
            Color.parseColor("#33505F70")
        } else {
            Color.parseColor("#FFFFFF")
        }
        binding.confirmTV.setTextColor(textColor)
    }

    companion object {
        const val TAG = "EvaluateCallDialog"

        /**
         * The arguments Bundle stays empty; roomId, sessionId and userId are set as properties on
         * the returned instance.
         */
        fun newInstance(): EvaluateCallDialog {
            return EvaluateCallDialog().apply {
                arguments = Bundle()
            }
        }
    }
}
