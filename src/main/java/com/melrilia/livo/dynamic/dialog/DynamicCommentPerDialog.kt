/*
 * A full-screen dialog lets the user pick one of two options and sends the choice, together with
 * contentText, through DynamicPermissionVM. The caller sets dynamicBean, contentText,
 * selectedAction and visibleCallback before the dialog is shown. afterViews creates the view
 * model, starts collecting its permissions flow and wires the taps. The dialog closes only after a
 * success result, which also tracks an event, shows a toast and reports the confirmed choice to
 * visibleCallback. A failure only shows a toast and leaves the dialog open.
 */
package com.melrilia.livo.dynamic.dialog

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.request.retrofit.repeatWhenStarted
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialogPerFragment
import com.melrilia.livo.databinding.DialogDynamicCommentPermissionBinding
import com.melrilia.livo.dynamic.vm.DynamicPermissionVM
import com.melrilia.livo.lib.analyze.EventAgentWrapper

class DynamicCommentPerDialog : BaseVBDialogPerFragment<DialogDynamicCommentPermissionBinding>() {

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override val verticalRatio: Float get() = 0f
    override fun getWindowAnimationsRes(): Int {
        return R.style.u4
    }
    /**
     * Stays null until afterViews runs, so every call made through it before then does nothing.
     */
    private var viewModel: DynamicPermissionVM? =null
    var dynamicBean: DynamicBean?=null
    var contentText:String  =""
    var selectedAction: Int =0
    private var confirmedAction: Int = 0
    /**
     * Called with confirmedAction only after a successful update, just before the dialog dismisses
     * itself. The default does nothing.
     */
    var visibleCallback: (status:Int) -> Unit = {}
    override fun afterViews() {
        viewModel = ViewModelProvider(this).get(DynamicPermissionVM::class.java)
        // Runs after viewModel is assigned, so the collector started here can reach its
        // permissions flow.
        initListener()
        // Any value other than 0 checks the second option. For example, with 2 the second option
        // shows as checked, but 2 itself is sent on confirm unless the user taps an option first.
        if (selectedAction == 0) {
            binding.ivAction1Check.setCheckIcon(true)
            binding.ivAction2Check.setCheckIcon(false)
        }else{
            binding.ivAction1Check.setCheckIcon(false)
            binding.ivAction2Check.setCheckIcon(true)
        }

        binding.vMask.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvAction1.setOnSingleClickListener {
            binding.ivAction1Check.setCheckIcon(true)
            binding.ivAction2Check.setCheckIcon(false)
            selectedAction = 0
        }

        binding.tvAction2.setOnSingleClickListener {
            binding.ivAction1Check.setCheckIcon(false)
            binding.ivAction2Check.setCheckIcon(true)
            selectedAction = 1
        }

        binding.tvConfirm.setOnSingleClickListener {
            // The value is copied here so the success handler reports what was actually sent, not
            // the current selection.
            confirmedAction = selectedAction
            // Nothing else happens on tap. Closing and the callback wait for the permissions flow
            // to emit.
            viewModel?.updatePermission(contentText, confirmedAction)
        }
    }


    private fun initListener() {
        repeatWhenStarted{
            viewModel?.permissions?.collect { result ->
                result.onSuccess {
                    // Tracking maps confirmedAction 0 to "2" and every other value to "1". This is
                    // the reverse of the index order.
                    var edit = "2"
                    // confirmedAction holds the value sent on confirm, so a tap made after
                    // confirming does not change what is reported.
                    if (confirmedAction == 0) {
                        edit = "2"
                    }else{
                        edit = "1"
                    }
                    EventAgentWrapper.track("dynamic_message_red_rot_enter_click",
                        "post_id" to dynamicBean?.id.toString(),
                        "post_type" to dynamicBean?.contentType.toString(),
                        "edit" to edit
                    )
                    showToast(StringUtils.getStringRes(R.string.Jc))
                    visibleCallback.invoke(confirmedAction)
                    dismissAllowingStateLoss()
                }
                // On failure the dialog stays open, so the user can confirm again. A null message
                // shows an empty toast.
                result.onFailure { throwable ->
                    showToast(throwable.message ?: "")
                }

            }
        }
    }

    private fun AppCompatImageView.setCheckIcon(isCheck: Boolean) {
        setImageResource(
            if (isCheck) {
                R.drawable.icon_dynamic_permission_select
            } else {
                R.drawable.icon_dynamic_permission_unselect
            }
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ImmersionBar bound to this dialog. This is skipped if either the dialog or
        // the activity is already null.
        dialog?.let { dialog -> activity?.let { ImmersionBar.destroy(it, dialog) } }
    }

    override fun onResume() {
        // Sets a transparent bar with dark status-bar text each time the dialog resumes, before
        // super.onResume runs.
        ImmersionBar.with(this, true).run {
            transparentBar().statusBarDarkFont(true)
            init()
        }

        super.onResume()
    }


    override fun onStart() {
        super.onStart()
        val root = this.dialog?.findViewById<ConstraintLayout>(R.id.Z6)
        // If the root view is not found, no inset handling is installed.
        root ?: return
        dialog?.window?.decorView?.setWindowInsetsListener { insets ->
            root.setPadding(0, 0, 0, insets.bottom)
        }
    }
}
