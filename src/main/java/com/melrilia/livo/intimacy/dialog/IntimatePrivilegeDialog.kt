/*
 * Shows one privilege's icon, name and description, with a close button. The privilege field must
 * be set before the dialog is shown.
 */
package com.melrilia.livo.intimacy.dialog

import android.annotation.SuppressLint
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.databinding.DialogIntimatePrivilegeBinding
import com.melrilia.livo.intimacy.bean.PrivilegeBean

/**
 * 亲密度-查看专属特权
 */

class IntimatePrivilegeDialog:
    BaseVBDialog20PerFragment<DialogIntimatePrivilegeBinding>() {

    var privilege: PrivilegeBean?= null

    @SuppressLint("SetTextI18n")
    override fun initViews() = binding.run {

        // A null privilege requests dismissal, but the method goes on. The let block below then
        // binds nothing, and the close button is still wired.
        if(privilege == null){
            dismissAllowingStateLoss()
        }
        privilege?.let {
            // Loads the icon, using the default centre image while loading or on failure.
            logoIV.loadWithDefaultImage(it.icon, R.drawable.icon_img_center_def)
            contentTV.text = it.name
            intimacyTV.text = it.desc
        }

        closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun getWindowAnimationsRes() = R.style.dialog_window_anim
}
