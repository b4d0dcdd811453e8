/*
 * Dialog fragment that shows another user's avatar, nickname, ID, sex and age above a verification
 * prompt. Its buttons give two exits: one dismisses and routes to the identity-verification
 * screen, the other dismisses and opens an IM chat with peerId. The public fields are read only in
 * initViews, so the caller must assign them before it runs.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.DialogPeopleVerifyBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.kt.loadImageWithDefaults

class PeopleVerifyDialog : BaseVBDialog20PerFragment<DialogPeopleVerifyBinding>() {


    var avatarUrl: String = ""
    var nickname: String = ""
    var sex: String = ""
    var age: String = ""
    var userId: String = ""
    var peerId: String = ""

    override fun initViews() {
        binding.tvTitle.text = StringUtils.getStringRes(R.string.Nz)
        binding.tvSure.text = StringUtils.getStringRes(R.string.rr)
        binding.tvCancel.text = StringUtils.getStringRes(R.string.qr)
        binding.tvMsg.text = StringUtils.getStringRes(R.string.xr)
        // When peerId is the current user's own uid, both action buttons are hidden so only the
        // close icon remains. INVISIBLE keeps their space in the layout.
        if (peerId == BizUtils.getUid()) {
            binding.tvCancel.visibility =  View.INVISIBLE
            binding.tvSure.visibility =  View.INVISIBLE
        }
        binding.ivAvatar.loadImageWithDefaults(avatarUrl)
        binding.tvName.text = nickname
        binding.tvUserId.text = "ID:" + userId
        binding.userSex.setSex(sex)
        binding.userSex.setAge(age)

        // This button does not just close the dialog: it dismisses first and then navigates to the
        // verification route.
        binding.tvCancel.setOnSingleClickListener {
            // 关闭页面

            dismissAllowingStateLoss()
            // 跳转到身份认证页
            ARouter.getInstance().build("/app/verification/verification").navigation()
        }

        binding.tvSure.setOnSingleClickListener {

            // 关闭页面
            dismissAllowingStateLoss()

            // The chat targets peerId, while userId is only displayed. The chat is tagged with
            // source "userDetail".
            IMChatActivityBuilder
                .create(peerId)
                .setUserName(nickname)
                .setAvatar(avatarUrl)
                .setSourceData("userDetail")
                .launchDefault()
        }
        binding.ivClose.setOnSingleClickListener { dismissAllowingStateLoss() }

    }

    override fun getWindowAnimationsRes(): Int = R.style.B4
}
