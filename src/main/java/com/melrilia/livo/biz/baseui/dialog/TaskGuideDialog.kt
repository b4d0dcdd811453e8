/*
 * Guide popup with a close icon and a go button. The go button opens the task-center route through
 * ARouter and then dismisses the dialog.
 */
package com.melrilia.livo.biz.baseui.dialog

import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.DialogTaskGuideBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment

class TaskGuideDialog : BaseVBDialog20PerFragment<DialogTaskGuideBinding>() {

    override fun initViews() {
        binding.closeIV.setOnSingleClickListener { dismissAllowingStateLoss() }
        binding.goIV.setOnSingleClickListener {
            // Here navigation is issued before the dismiss, the reverse of the order in
            // PeopleVerifyDialog.
            ARouter.getInstance().build("/app/app/taskCenter").navigation()
            dismissAllowingStateLoss()
        }
    }

    override fun getWindowAnimationsRes(): Int = R.style.B4

}
