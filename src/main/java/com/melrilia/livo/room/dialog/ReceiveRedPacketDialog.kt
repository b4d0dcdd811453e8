/*
 * Shows a centered dialog with the outcome of claiming a red packet: the coin amount, the sender's
 * name and avatar, and a success or failure panel chosen by `resultCode`. The caller fills the
 * public fields before showing, because `initViews` reads them once. Thanks invokes `callback`
 * with the sender's uid and nickname, and details swaps this dialog for
 * `RoomReceiveRedPacketDetailDialog` for `redPacketId`. The window is centered in `setupWindow`,
 * and `onStart` then sets its final size and dim.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.databinding.DialogReceiveRedPacketBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.data.RoomRedPacketDetailUserInfo

class ReceiveRedPacketDialog: BaseVBDialogFragment<DialogReceiveRedPacketBinding>() {

    /**
     * 0 shows the success panel; any other value shows the failure panel, and only -1 and 1 set a
     * specific failure text.
     */
    var resultCode = 0
    /**
     * Shown with a plus sign, so the default reads "+20".
     */
    var coinAmount = 20
    var redPacketId = 0L
    var userInfo: RoomRedPacketDetailUserInfo? = null
    /**
     * Receives the sender's uid as a string and the sender's nickname.
     */
    var callback: ((String, String) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.run {
            coinsTV.text = "+$coinAmount"

            nicknameTV.text = StringUtils.getStringRes(R.string.Cl, userInfo?.nickname)
            avatarIV.loadImage(userInfo?.avatar)

            contentSuccessLL.setViewVisible(resultCode == 0)
            contentFailedLL.setViewVisible(resultCode != 0)
            when (resultCode) {
                -1 -> {
                    contentFailedTV.text = StringUtils.getStringRes(R.string.Pm)
                }
                1 -> {
                    contentFailedTV.text = StringUtils.getStringRes(R.string.Tm)
                }
            }
            thanksTV.setOnSingleClickListener {
                EventAgentWrapper.instance.trackEventPairs(
                    "thx_red_envolope_click"
                )
                // With no `userInfo` or uid, Kotlin's nullable `toString()` passes the text
                // "null"; the nickname falls back to an empty string.
                callback?.invoke(userInfo?.uid.toString(), userInfo?.nickname ?: "")
                dismissAllowingStateLoss()
            }
            closeIV.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }
            detailTV.setOnSingleClickListener {
                // This dialog is dismissed first; the labeled `this` is needed because inside
                // `apply` plain `this` is the new detail dialog.
                dismissAllowingStateLoss()
                RoomReceiveRedPacketDetailDialog().apply {
                    setRedPacketId(this@ReceiveRedPacketDialog.redPacketId)
                }.showDialog(parentFragmentManager, null)
            }
        }
    }

    override fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun setupWindow() {
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            val params = window.attributes
            params.width = getWindowWidth()
            params.height = getWindowHeight()
            params.gravity = Gravity.CENTER
            params.windowAnimations = getWindowAnimationsRes()
            params.dimAmount = getDimAmount()
            window.attributes = params
            // A `ColorDrawable` with no color is transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(ColorDrawable())
            // Both a tap outside and the back key close the dialog.
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after setupWindow and overrides it: dim 0.75, width MATCH_PARENT, height
        // WRAP_CONTENT.
        val layoutParams = dialog?.window?.attributes!!
        layoutParams.dimAmount = 0.75f
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams
    }

    override fun getWindowAnimationsRes() = R.style.D4
}
