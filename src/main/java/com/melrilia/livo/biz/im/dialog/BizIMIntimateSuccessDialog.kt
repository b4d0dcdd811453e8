/*
 * Shows a full-width dialog with two users' avatars, names and sex icons, taken from `info`, and
 * plays an MP4 animation followed by an SVGA animation. The caller must set `info` before
 * `initViews` runs, because the views are filled from it there. When the MP4 finishes,
 * `mainLayout` gets `setViewInvisible(false)` and the SVGA configured under
 * `AppConfig.intimateSuccess` is decoded into `mSVGAImage`. The dialog closes when all animation
 * ends or close is tapped, and `onDismiss` then releases the shared MP4 player.
 */
package com.melrilia.livo.biz.im.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.WindowManager
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.biz.im.BizMp4AnimManager
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizImIntimateSuccessInfo
import com.melrilia.livo.biz.im.databinding.BizImDialogIntimateSuccessBinding

class BizIMIntimateSuccessDialog : BaseVBDialog20PerFragment<BizImDialogIntimateSuccessBinding>() {

    var info: BizImIntimateSuccessInfo? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        val binding = binding

        binding.apply {

            // With no info there is nothing to show, so the dialog closes at once;
            // `dismissAllowingStateLoss` still works after the host's state has been saved.
            if (info == null) {
                dismissAllowingStateLoss()
                return
            }

            selfAvatarIV.loadImage(info?.selfAvatar)
            otherAvatarIV.loadImage(info?.otherAvatar)
            selfNameTV.text = info?.selfName
            otherNameTV.text = info?.otherName

            // Only the exact string "M" picks the male icon; any other value, including null, gets
            // the female icon.
            selfSex.setImageResource(
                if (info?.selfSex == "M") R.drawable.icon_circle_sex_male else R.drawable.icon_circle_sex_female
            )
            otherSex.setImageResource(
                if (info?.otherSex == "M") R.drawable.icon_circle_sex_male else R.drawable.icon_circle_sex_female
            )

            // The animations start only while the fragment has a context; without one, the close
            // button is the only way to dismiss.
            context?.let {

                // `playAnim` takes two callbacks: `playCompare` runs when the MP4 completes and
                // starts the SVGA stage, and the trailing lambda runs when everything has played
                // and closes the dialog.
                mp4AnimLayout.let { mp4DanmuLayout ->
                    BizMp4AnimManager.playAnim(
                        it,
                        mp4DanmuLayout,
                        info?.resourceInfo,
                        isRepeat = false,
                        playCompare = {
                            //mp4播放完
                            mainLayout.setViewInvisible(false)
                            mSVGAImage.decodeFromURL(
                                AppConfig.configInfo?.svgaResource?.get(
                                    AppConfig.intimateSuccess
                                )?.url ?: "",
                                true,
                                null
                            )
                        }
                    ) {
                        //动画全都播放完
                        dismissAllowingStateLoss()
                    }
                }
            }

            closeIV.setOnSingleClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }

    /**
     * `BizMp4AnimManager` is called statically, so its player is released and the container
     * emptied here, before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        BizMp4AnimManager.releaseAnim()
        binding.mp4AnimLayout.removeAllViews()
        super.onDismiss(dialog)
    }
}
