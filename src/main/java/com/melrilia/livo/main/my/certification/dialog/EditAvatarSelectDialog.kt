/*
 * A bottom sheet that offers camera or album as the avatar source. Each option runs its callback
 * and then dismisses the sheet. setupWindow fills the window attributes from the base getters and
 * styles the system bars. onStart then overwrites dim, width and height with fixed values every
 * time the dialog starts.
 */
package com.melrilia.livo.main.my.certification.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.databinding.DialogEditAvatarSelectBinding

class EditAvatarSelectDialog : BaseVBDialogFragment<DialogEditAvatarSelectBinding>() {
    var onClickCamera: () -> Unit = {}
    var onClickAlbum: () -> Unit = {}

    override fun initViews() {
        binding.run {
            album.setOnSingleClickListener {
                onClickAlbum()
                this@EditAvatarSelectDialog.dismiss()
            }
            camera.setOnSingleClickListener {
                onClickCamera()
                this@EditAvatarSelectDialog.dismiss()
            }
        }
    }

    // Bottom-anchored window with transparent system bars
    override fun setupWindow() {
        // Returns without doing anything if the dialog or its window does not exist yet.
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = getWindowWidth()
        attributes.height = getWindowHeight()
        attributes.gravity = Gravity.BOTTOM
        attributes.windowAnimations = getWindowAnimationsRes()
        attributes.dimAmount = getDimAmount()
        window.attributes = attributes
        // A ColorDrawable built with no color is fully transparent, so only the layout's own
        // background shows.
        window.setBackgroundDrawable(ColorDrawable())
        ImmersionBar.with(this, false).apply {
            transparentBar()
            // The navigation bar gets color C5 and dark icons only on devices that have one;
            // otherwise both bars stay transparent.
            if (this@EditAvatarSelectDialog.hasNavigationBar) {
                navigationBarColor(R.color.C5)
                navigationBarDarkIcon(true)
            }
            init()
        }
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    override fun onStart() {
        super.onStart()
        val attributes = dialog?.window?.attributes
        // This requires the dialog to have a window by this point, otherwise the !! throws. The
        // fixed 0.75 dim, full width and wrap-content height replace whatever the getters
        // supplied.
        attributes!!.dimAmount = 0.75f
        attributes.width = MATCH_PARENT
        attributes.height = WRAP_CONTENT
        dialog?.window?.attributes = attributes
    }
}
