/*
 * Shows a read-only intro text under a header built from a user's avatar, avatar frame, nickname,
 * id, gender and age. Callers set userInfo and introContent before the views are created, and
 * initViews copies them into the binding once, so later assignments do not refresh it. initViews
 * also starts ImmersionBar for this dialog, and onDestroyView destroys it. The close button
 * dismisses with state loss allowed, and the avatar opens the user's detail page.
 */
package com.melrilia.livo.room.dialog

import android.view.Gravity
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.user.UserResource
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.databinding.DialogRoomIntroDisplayBinding
import com.melrilia.livo.main.my.UserDetailActivity

/**
 * 简介展示弹窗。
 * 底部弹窗高度自适应内容。
 */
class RoomIntroDisplayDialog : BaseVBDialogFragment<DialogRoomIntroDisplayBinding>() {

    var userInfo: BizUserInfo? = null
    var introContent: String = ""

    override fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getDimAmount(): Float = 0.75f

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initViews() {
        ImmersionBar.with(this, true).transparentBar().init()
        binding.tvIntroContent.text = introContent
        binding.includeHead.ivAvatar.loadImage(userInfo?.avatar)
        binding.includeHead.tvName.text = userInfo?.nickname
        binding.includeHead.tvId.text = userInfo?.huajiao_id
        bindAvatarFrame(userInfo?.avatarFrame)
        binding.includeHead.sexView.setSex(userInfo?.gender ?: "")
        binding.includeHead.sexView.setAge(userInfo?.age?.toString() ?: "")

        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.includeHead.ivAvatar.setOnSingleClickListener {
            UserDetailActivity.start(activity, userInfo?.uid)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs only when both the dialog and the activity are still non-null, pairing with the
        // ImmersionBar.with call in initViews.
        dialog?.let { dlg -> activity?.let { ImmersionBar.destroy(it, dlg) } }
    }

    /**
     * The SVGA frame is decoded and shown only for a non-null resource url; a null frame or url
     * just hides the view.
     */
    private fun bindAvatarFrame(avatarFrame: UserResource?) {
        val url = avatarFrame?.resource
        if (url != null) {
            binding.includeHead.svgaAvatarFrame.decodeFromURL(url, true, null, null)
        }
        binding.includeHead.svgaAvatarFrame.setViewVisible(avatarFrame?.resource != null)
    }
}
