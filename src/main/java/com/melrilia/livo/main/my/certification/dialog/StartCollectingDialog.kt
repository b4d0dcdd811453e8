/*
 * A dialog that prompts the user to start collecting. The start button runs startCollect and then
 * dismisses the dialog, while the close icon only dismisses it.
 */
package com.melrilia.livo.main.my.certification.dialog

import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogCerStartCollectBinding

class StartCollectingDialog : BaseVBDialog20PerFragment<DialogCerStartCollectBinding>() {
    /**
     * The default does nothing, so tapping start without assigning this just closes the dialog.
     */
    var startCollect: () -> Unit = {}
    
    override fun initViews() {
        binding.run {
            ivCollectClose.setOnSingleClickListener {
                dismiss()
            }
            tvStartCollect.setOnSingleClickListener {
                startCollect()
                dismiss()
            }
        }
    }
}
