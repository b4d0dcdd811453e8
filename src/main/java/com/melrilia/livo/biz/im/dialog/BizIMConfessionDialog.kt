/*
 * Full-width dialog that plays a confession invite's MP4 animation. When playback completes, it
 * opens the confession detail route with the invite's apply id, uid and gender, then closes.
 * inviteInfo must be set before the views are created. If it is null, or playback reports an
 * error, the dialog just dismisses. Every dismissal releases the shared animation and empties its
 * layout.
 */
package com.melrilia.livo.biz.im.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.WindowManager

import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.im.BizMp4AnimManager
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizImIntimateInviteInfo
import com.melrilia.livo.biz.im.databinding.BizImDialogConfessionBinding

class BizIMConfessionDialog : BaseVBDialog20PerFragment<BizImDialogConfessionBinding>() {

    override fun getWindowAnimationsRes(): Int =
        R.style.confession_dialog_animation
    override fun getWindowWidth(): Int =
        WindowManager.LayoutParams.MATCH_PARENT

    /**
     * The completion callback reads this field again, so the route's id falls back to 0 if the
     * field was cleared during playback.
     */
    var inviteInfo: BizImIntimateInviteInfo? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        val info = inviteInfo ?: run {
            dismissAllowingStateLoss()
            return
        }
        // With no context no animation starts, and the dialog stays open until it is closed some
        // other way.
        context?.let {
            BizMp4AnimManager.playAnim(
                it,
                binding.mp4AnimLayout,
                info.resourceInfo,
                false,
                playCompare = {
                    // 跳转告白详情页
                    ARouter.getInstance().build("/app/app/confessionDetail")
                        .withInt("/app/app/key_confession_id", inviteInfo?.applyId ?: 0)
                        .withString("/app/app/key_confession_apply_uid", inviteInfo?.applyUid)
                        .withString("/app/app/key_confession_gender", inviteInfo?.applyGender)
                        .navigation()
                    dismissAllowingStateLoss()
                },
                error = { dismissAllowingStateLoss() }
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal path: completion, error, missing invite data or an outside
        // close. The player is therefore freed whichever way the dialog ends.
        BizMp4AnimManager.releaseAnim()
        binding.mp4AnimLayout.removeAllViews()
        super.onDismiss(dialog)
    }
}
