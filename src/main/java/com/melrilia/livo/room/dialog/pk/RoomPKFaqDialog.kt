/*
 * FAQ dialog that fills four text views from string resources and closes when the close icon is
 * tapped. Entries one, two and four get four leading spaces as an indent.
 */
package com.melrilia.livo.room.dialog.pk

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogRoomPkFaqBinding

class RoomPKFaqDialog : BaseVBDialog20PerFragment<DialogRoomPkFaqBinding>(){

    override fun initViews() {
        binding.tvFaqText1.text = "    " + StringUtils.getStringRes(R.string.m)
        binding.tvFaqText2.text = "    " + StringUtils.getStringRes(R.string.n)
        // Unlike the other three entries, this one gets no leading spaces.
        binding.tvFaqText3.text = StringUtils.getStringRes(R.string.o)
        binding.tvFaqText4.text = "    " + StringUtils.getStringRes(R.string.p)
        // The single-click wrapper guards against repeated taps on close.
        binding.closeIV.setOnSingleClickListener {
            dismissDialogSafely()
        }
    }

}
