/*
 * Runs a hold-to-talk voice recording in a bottom-anchored dialog. As soon as the views are built,
 * it vibrates, stops any playback and starts recording through the `AudioManager` singleton.
 * Touches on `recordContainer`, which `forwardingView` also targets, set or clear `cancelled` as
 * the finger leaves or re-enters the area, and lifting the finger calls `cancelRecord`. A socket
 * message with code "2002" also sets `cancelled`. The outcome arrives in `onResult`: a successful,
 * uncancelled recording with nonzero duration becomes an `XMessage` sound message for
 * `conversationId`, sent through `BizIM`, and a sound effect plays.
 */
package com.melrilia.livo.biz.im.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.melrilia.livo.biz.base.manager.SoundPoolManager
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.VibratorM
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.biz.im.databinding.BizImRecordSoundBinding
import com.melrilia.livo.biz.im.utils.AudioManager
import com.melrilia.livo.biz.im.view.TouchForwardingTextView

class BizIMRecordDialog
    : BaseVBDialogFragment<BizImRecordSoundBinding>(), SocketObserveManager.SocketMessageObserve {

    var mode: Int = 0
    var conversationId: String? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {

        // The observer is registered here and removed in `onDismiss`, so `onMessage` can only
        // change `cancelled` while the dialog is alive.
        SocketObserveManager.addObserver(this)

        val viewBinding = binding

        viewBinding.apply {
            // The duration label uses a trailing double quote as a seconds mark, so 12 seconds
            // reads 12".
            durationTV.text = "0\""

            val layoutParams = recordContainer.layoutParams
            val layoutParams1 = layoutParams as ViewGroup.MarginLayoutParams
            // Lifts the container above a navigation bar. For example, a 48 px bar plus 65 dp at
            // density 2 (130 px) gives a bottomMargin of 178 px. Without a bar, the layout's own
            // margin is kept.
            if (hasNavigationBar) {
                layoutParams1.bottomMargin = navigationBarHeight + SizeUtils.dpToPx(65f)
            }

            activity ?: return
            if (activity == null) return
            // The caller sets `forwardingView` beforehand. Its target is pointed at
            // `recordContainer` here and set back to null in `onDismiss`.
            forwardingView?.targetView = recordContainer

            startRecording(recordContainer, object : AudioManager.Callback {

                // Any exception while updating the label is only logged, not rethrown out of the
                // callback.
                override fun onProgress() {
                    try {
                        durationTV.text = "${AudioManager.getInstance().recordSeconds}\""
                    } catch (e: Exception) {
                        e.message?.let { Timber.instance.log(it, "BaseDialogFragment") }
                    }
                }

                override fun onResult(isSuccess: Boolean) {
                    handleResult(isSuccess)
                }

                private fun handleResult(success: Boolean) {
                    // The final label shows `playDuration`, not the `recordSeconds` used during
                    // progress.
                    durationTV.text = "${AudioManager.getInstance().playDuration}\""
                    if (success) {
                        // `cancelled` comes from a slide out of bounds or socket code "2002". In
                        // that case the recording is dropped and nothing is sent.
                        if (cancelled) {
                            dialog?.dismiss()
                            return
                        }
                        // A zero-length recording shows a toast and is not sent.
                        if (AudioManager.getInstance().playDuration == 0) {
                            val tip = getString(R.string.IO)
                            showToast(tip)
                            dialog?.dismiss()
                            return
                        }
                        val id = conversationId
                        val soundMessage = XMessage.createSoundMessage(
                            id,
                            null,
                            AudioManager.getInstance().recordPath,
                            AudioManager.getInstance().playDuration,
                            "normal"
                        )

                        BizIM.getInstance().sendSoundMessage(soundMessage)

                        val soundPoolManager = SoundPoolManager.getInstance()
                        // If the fragment has lost its context, this returns before the `dismiss`
                        // below, so the dialog is left open in that case.
                        val context = context?.applicationContext ?: return
                        soundPoolManager.play(1, 0, context)
                    } else {
                        showToast("Record Failed！")
                    }
                    dialog?.dismiss()
                }
            })
        }
    }

    // Anchors the window at the bottom using the base class's width, height, animation and dim
    // getters, gives it a transparent background and nav-bar styling, and lets an outside touch or
    // Back cancel it.
    override fun setupWindow() {
        val dialog = dialog
        val window: Window? = dialog?.window
        if (window == null) return

        window.decorView.setPadding(0, 0, 0, 0)

        val params = window.attributes
        params.width = getWindowWidth()
        params.height = getWindowHeight()
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = getWindowAnimationsRes()
        params.dimAmount = getDimAmount()
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable())

        val systemUI =
            ImmersionBar.with(this, false).apply {
                transparentNavigationBar()
                if (hasNavigationBar) {
                    navigationBarColor(R.color.go)
                    navigationBarDarkIcon(false)
                }
            }
        systemUI.init()


        val mDialog = this.dialog
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(true)
            mDialog.setCancelable(true)
        }

    }

    // Only code "2002" has an effect: it marks the recording cancelled, so a later successful
    // result is discarded. All other codes are ignored.
    override fun onMessage(code: String, msg: String) {
        when (code) {
            "2002" -> {
                cancelled = true
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        forwardingView?.targetView = null
        SocketObserveManager.removeObserver(this)
        super.onDismiss(dialog)
    }

    // Starts false and is written by the touch listener and `onMessage`; `handleResult` reads it.
    private var cancelled: Boolean = false
    private var touchX = 0f
    private var touchY = 0f
    var forwardingView: TouchForwardingTextView? = null
    var sessionId: String? = null

    // Runs after `setupWindow` and on every start. It sets the dim to 0 and the size to full width
    // by wrap-content height.
    override fun onStart() {
        super.onStart()

        val dialog = getDialog()
        val window = dialog?.window
        val layoutParams = window?.attributes!!
        layoutParams.dimAmount = 0f
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setAttributes(layoutParams)

    }

    // Event coordinates are relative to the view. The second test uses the field `touchY`, which
    // equals `y` at the only call. For a view at y=1000 with height 200, a touch at y=-50 fails
    // the box test and `-50 > 800` is false, so it counts as outside.
    private fun isWithinBounds(x: Float, y: Float, v: View): Boolean {
        return x >= 0 && x <= v.width && y >= 0 && y <= v.height || touchY > v.y - v.height
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun startRecording(view: View, callback: AudioManager.Callback?) {
        // `AudioManager` is a shared singleton, so any ongoing playback is stopped and its
        // callback cleared before a recording starts. The value 60 is passed as the record limit.
        context?.let { VibratorM(it).vibrate() } //震动
        AudioManager.getInstance().cancelPlay()
        AudioManager.getInstance().playCallback = null
        AudioManager.getInstance().startRecord(60, callback)
        // The listener returns true for every event, so this view keeps receiving the moves and
        // the final up of the gesture.
        view.setOnTouchListener { v, event ->
            touchX = event.x
            touchY = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {}
                // Every move re-checks the position, so sliding back inside clears `cancelled` and
                // restores the normal colours.
                MotionEvent.ACTION_MOVE -> {
                    if (isWithinBounds(touchX, touchY, v)) {
                        cancelled = false
                        Timber.instance.log("pressedOn".toString(), "RecordOnTouch")

                        binding.apply {
                            titleTV.setTextColor(Color.parseColor("#FF788ABE"))
                            cancelIV.setImageResource(R.drawable.biz_im_record_close_normal)
                            recordContainer.setBackgroundResource(R.drawable.round30_fc71ff)
                        }

                    } else {
                        cancelled = true
                        Timber.instance.log("sildeUp".toString(), "RecordOnTouch")

                        binding.apply {
                            titleTV.setTextColor(Color.parseColor("#FFFF3D7E"))
                            cancelIV.setImageResource(R.drawable.biz_im_record_close_checked)
                            recordContainer.setBackgroundResource(R.drawable.round30_ff3d7e)
                        }

                    }
                }

                // Lifting the finger never sends anything directly. It only ends the recording,
                // and `onResult` decides whether a message is sent.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    Timber.instance.log("onUp".toString(), "RecordOnTouch")
                    AudioManager.getInstance().cancelRecord()
                    true
                }
            }
            true
        }
    }
}
