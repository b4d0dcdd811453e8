/*
 * Announces a reward medal from decoration. The text is built from a string resource with the
 * medal name, the icon loads through Coil, and an SVGA animation is decoded from bean.resource. A
 * null decoration requests dismissal and leaves the views unfilled. The confirm button opens
 * MedalWallActivity for the current user's uid and nickname without closing the dialog, while
 * closeIV dismisses it.
 */
package com.melrilia.livo.main.my.decoration.dialog

import coil.load
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.onSingleClick
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.databinding.DialogRewardMedalBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.main.my.activity.MedalWallActivity
import com.melrilia.livo.main.my.decoration.bean.DecorationBean

class RewardMedalDialog : BaseVBDialog20PerFragment<DialogRewardMedalBinding>() {

    // 奖励的勋章
    var decoration: DecorationBean? = null

    override fun initViews() {
        binding?.apply {
            val mDeco = decoration
            if (mDeco == null) {
                dismissAllowingStateLoss()
            }

            mDeco?.also { bean ->
                contentTV.text = StringUtils.getStringRes(R.string.mO, bean.name)
                iconIV.load(bean.icon)
                // A null resource is passed on as an empty string, so the decode call still runs.
                mSVGAImage.decodeFromURL(bean.resource.orEmpty(), true, null, null)
            }

            closeIV.onSingleClick {
                dismissAllowingStateLoss()
            }

            confirmTV.onSingleClick {
                context?.also { context ->
                    MedalWallActivity.start(context, BizUtils.getUid(), BizUtils.getNickname())
                }
            }
        }
    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }

}
