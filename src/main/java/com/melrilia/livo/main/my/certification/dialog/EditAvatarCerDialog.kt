/*
 * A dialog that shows a face photo and an avatar side by side so the user can confirm the avatar
 * change. Callers should go through show, which stores both URLs in the fragment arguments.
 * initViews later reads them back, loads both images with rounded corners, and wires the close,
 * cancel and confirm buttons.
 */
package com.melrilia.livo.main.my.certification.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.kt.loadRoundImage
import com.melrilia.livo.databinding.DialogCerEditAvatarBinding

class EditAvatarCerDialog : BaseVBDialog20PerFragment<DialogCerEditAvatarBinding>() {
    var onClickConfirm: () -> Unit = {}

    companion object {
        const val FACE_URL_KEY = "key_face_url"
        const val AVATAR_URL_KEY = "key_avatar_url"

        /**
         * Returns the dialog instance right after show is called, so the caller can still set
         * onClickConfirm on it; the lambda is read only when confirm is tapped.
         */
        fun show(fm: FragmentManager, avatarUrl: String, faceUrl: String) =
            EditAvatarCerDialog().apply {
                arguments = Bundle().apply {
                    putString(FACE_URL_KEY, faceUrl)
                    putString(AVATAR_URL_KEY, avatarUrl)
                }

                show(fm, "EditAvatarCerDialog")
            }
    }

    override fun initViews() {
        // A missing argument yields null here, and that null is passed straight to loadRoundImage.
        val faceUrl = arguments?.getString(FACE_URL_KEY)
        val avatarUrl = arguments?.getString(AVATAR_URL_KEY)
        binding.run {
            // The 5 dp corner radius is converted to pixels for the current screen density before
            // it is passed as a Float.
            ivFace.loadRoundImage(faceUrl, BizUtils.dpToPx(5f).toFloat())
            ivAvatar.loadRoundImage(avatarUrl, BizUtils.dpToPx(5f).toFloat())

            closeIV.setOnSingleClickListener { this@EditAvatarCerDialog.dismiss() }

            tvCancel.setOnSingleClickListener {
                this@EditAvatarCerDialog.dismiss()
            }

            tvConfirm.setOnSingleClickListener {
                // The dialog is dismissed before the callback runs, so the callback should not
                // rely on this dialog still being shown.
                this@EditAvatarCerDialog.dismiss()
                onClickConfirm()
            }
        }
    }
}
