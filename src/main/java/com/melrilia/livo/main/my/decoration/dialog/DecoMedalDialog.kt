/*
 * Shows one medal decoration (name, how to get it, icon, SVGA animation) and lets its owner wear
 * or remove it. The caller sets decoration, userId and successCallback before the dialog's views
 * are built. initViews binds the data and click handlers, then calls updateButtons. The confirm
 * button sends a DecoWearRequest, and on success updates the bean locally and calls updateButtons
 * again.
 */
package com.melrilia.livo.main.my.decoration.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import coil.Coil
import coil.request.ImageRequest
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.databinding.DialogDecoMedalBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.request.DecoWearRequest

class DecoMedalDialog : BaseVBDialog20PerFragment<DialogDecoMedalBinding>() {
    /**
     * Must be set before initViews runs. If it is null, the dialog dismisses itself without
     * binding any view.
     */
    var decoration: DecorationBean? = null
    /**
     * Compared with BizUtils.uid to decide whether the viewer is looking at their own medal.
     */
    var userId: String = ""
    /**
     * Runs on a successful wear or cancel, even if the dialog was already dismissed by then.
     */
    var successCallback: (() -> Unit)? = null

    override fun getWindowWidth(): Int = 295.dpToPxInt()
    override fun getWindowAnimationsRes(): Int = R.style.D4

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.apply {
            // The return leaves initViews itself, because apply is inline, so nothing below is
            // bound.
            val deco = decoration ?: run { dismissAllowingStateLoss(); return }

            nameTV.text = deco.name
            wayDescTV.text = deco.getway_desc

            // Medal icon
            Coil.imageLoader(iconIV.context).enqueue(
                ImageRequest.Builder(iconIV.context).data(deco.icon).target(iconIV).build()
            )

            // SVGA
            mSVGAImage.decodeFromURL(deco.resource ?: "", true, null, null)

            // Go button
            val isOwnedByMe = (userId == BizUtils.uid)
            // goTV and confirmTV use opposite conditions, so exactly one of them shows. For
            // example, if userId equals BizUtils.uid and isOwn is true, confirm shows; for another
            // user's id, go shows.
            goTV.setViewVisible(!(isOwnedByMe && deco.isOwn))
            // The label depends on whether a goto link exists; the click handler below makes the
            // same check.
            goTV.text = if (deco.goto.isNullOrEmpty()) getString(R.string.kd) else getString(R.string.pO)

            // Confirm button
            confirmTV.setViewVisible(isOwnedByMe && deco.isOwn)

            goTV.setOnSingleClickListener {
                // Reads the field at click time rather than the deco captured above.
                if (!decoration?.goto.isNullOrEmpty()) {
                    // The dialog stays open after dispatching the link.
                    GlobalDispatchManager.dispatchUrl(context, decoration?.goto)
                } else {
                    dismissAllowingStateLoss()
                }
            }

            // The request toggles the medal: it sends CANCEL when the medal is currently worn and
            // WEAR otherwise.
            confirmTV.setOnSingleClickListener {
                decoration?.let { d ->
                    requestWear(d.isWear, d.id)
                }
            }

            closeIV.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }
            // Styles the confirm button from the current wear state.
            updateButtons()
        }
    }

    /**
     * Worn gives label vO with a grey border and grey text; not worn gives uO with the enabled
     * background and dark text.
     */
    fun updateButtons() {
        binding.apply {
            val worn = decoration?.isWear == true
            confirmTV.text = if (worn) getString(R.string.vO) else getString(R.string.uO)
            confirmTV.setBackgroundResource(
                if (worn) R.drawable.border25_505f70 else R.drawable.bt_confirm_enable
            )
            confirmTV.setTextColor(
                if (worn) Color.parseColor("#FF505F70") else Color.parseColor("#FF151D15")
            )
        }
    }

    /**
     * isWear is the state before the request, and it picks the action sent.
     */
    private fun requestWear(isWear: Boolean, id: Int) {
        // Both callbacks cancel this loading dialog first.
        RLoadingDialog.show(context, true)
        DecoWearRequest.create()
            .withDecorationId(id)
            .withAction(if (isWear) DecoWearRequest.CANCEL else DecoWearRequest.WEAR)
            .setListener(object : ModelRequestListener<String> {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    errMsg?.let { showToast(it) }
                }

                override fun onSuccess(response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    // A non-zero errno only closes the loading dialog; the user sees no message.
                    if (response?.errno == 0) {
                        successCallback?.invoke()
                        // Flips in_use locally: a worn medal becomes 0, an unworn one becomes 1.
                        decoration?.let { it.in_use = if (isWear) 0 else 1 }
                        // The response can arrive after the dialog is gone, so views and string
                        // resources are only touched while it is still attached.
                        if (!isAdded || view == null) return
                        // The toast appears only when a medal is removed.
                        if (isWear) showToast(getString(R.string.EQ))
                        updateButtons()
                    }
                }
            }).createFileEngine()
    }
}
