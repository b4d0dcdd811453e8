/*
 * Shows a gift combo button. showCombo stores the gift parameters and callback, resets the count
 * to 1, reveals the view and plays the Lottie animation once. Each tap on the root raises the
 * count, restarts the animation and passes the parameters and the new count to the callback. When
 * a play ends, the shared listener hides the view again, so the button stays visible only while
 * taps keep restarting it.
 */
package com.melrilia.livo.room.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.anim.SimpleAnimatorListener
import com.melrilia.livo.databinding.RoomComboViewBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.vm.SendGiftParams

class RoomComboView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: RoomComboViewBinding? = null

    companion object {
        const val TAG = "RoomComboView"
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = RoomComboViewBinding.inflate(LayoutInflater.from(context), this, true)
        if (binding == null) return

        // The view stays hidden until showCombo runs, and isInvisible keeps its layout space.
        binding!!.root.isInvisible = true

        binding!!.clRoomComboRoot.setOnClickListener {
            HLog.i("TAG", "---->currentCombo = $currentCombo")
            // The count is raised even when giftParams is null, and then no callback runs. After
            // showCombo, the first tap sends 2 and the next one sends 3.
            currentCombo++
            startComboAnimation()
            val params = giftParams?:return@setOnClickListener
            HLog.i("TAG","---->invoke currentCombo = $currentCombo")
            onClickCombo.invoke(params,currentCombo)
        }

    }

    private fun startComboAnimation() {
        if (binding == null) return
        binding!!.lottieComboButton.addAnimatorListener(comboAnimatorListener)
        // Rewinding to 0 and playing once restarts the animation from its first frame on every
        // call. With no repeats, onAnimationEnd fires and hides the view.
        binding!!.lottieComboButton.progress = 0f
        binding!!.lottieComboButton.repeatCount = 0
        binding!!.lottieComboButton.playAnimation()
    }

    private var giftParams: SendGiftParams? = null
    /**
     * showCombo resets this to 1, and only taps raise it.
     */
    private var currentCombo = 1
    private var onClickCombo: (giftParams: SendGiftParams,currentCombo: Int) -> Unit = { _, _ -> }

    fun showCombo(
        params: SendGiftParams, clickCombo: (giftParams: SendGiftParams,currentCombo: Int) -> Unit = { _, _ -> }
    ) {
        if (binding == null) return
        this.giftParams = params
        this.onClickCombo = clickCombo

        binding!!.root.isInvisible = false
        // This logs the count left from the previous combo, before the reset below.
        HLog.i("TAG", "---->showCombo currentCombo = $currentCombo")
        currentCombo = 1
        startComboAnimation()
    }

    private val comboAnimatorListener = object : SimpleAnimatorListener() {
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            // Callbacks other than end only write a log, and only when
            // BizUtils.isFeatureDisabled() returns true.
            if (BizUtils.isFeatureDisabled()) HLog.i(TAG, "comboAnimatorListener:onAnimationCancel")
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (BizUtils.isFeatureDisabled()) HLog.i(TAG, "comboAnimatorListener:onAnimationEnd")
            if (binding == null) return
            // The view is hidden each time a single play finishes.
            binding!!.root.isInvisible = true
        }

        override fun onAnimationRepeat(animation: Animator) {
            super.onAnimationRepeat(animation)
            if (BizUtils.isFeatureDisabled()) HLog.i(
                TAG,
                "comboAnimatorListener:onAnimationRepeat"
            )
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (BizUtils.isFeatureDisabled()) HLog.i(TAG, "comboAnimatorListener:onAnimationStart")
        }
    }

}
