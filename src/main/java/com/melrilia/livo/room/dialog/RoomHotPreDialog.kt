/*
 * Shows a full-screen, transparent dialog that can't be cancelled by the user and plays one
 * bundled MP4 animation. It closes itself when the video completes or after four seconds,
 * whichever comes first. initViews calls playPreview with the binding's main layout. playPreview
 * stores the size caps in fields, builds an AnimView, then on the main dispatcher sizes it through
 * applyAnimLayout and starts playback. The rank flag, set before the dialog is shown, picks which
 * asset plays.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.databinding.DialogDecoEntryEffectPreBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class RoomHotPreDialog : BaseVBDialogFragment<DialogDecoEntryEffectPreBinding>() {

    /**
     * Invoked only on the video-completion path in initViews, just before dismissal; the
     * four-second timeout dismisses without calling it.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * When true, playPreview loads room_rank_anim.mp4 instead of room_hot_anim.mp4, so it must be
     * set before initViews runs.
     */
    var rank = false

    /**
     * Written by playPreview and read by applyAnimLayout as the width cap; it stays 0 until
     * playPreview runs.
     */
    var maxWidth = 0

    var maxHeight = 0

    /**
     * Read only for the fallback height in applyAnimLayout, when the config is null or its
     * imageList is empty.
     */
    val aspectRatio = 16f / 9f


    @SuppressLint("SetTextI18n")
    override fun initViews() {

        context?.let {
            playPreview(
                it,
                binding.mainLayout,
                false
            ) {
                dismissCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }

        // Closes the dialog after 4000 ms regardless of playback state, without invoking
        // dismissCallback.
        binding.mainLayout.postDelayed(kotlinx.coroutines.Runnable {
            dismissAllowingStateLoss()
        }, 4000)


    }


    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }

    override fun getDimAmount(): Float {
        return 0F
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setupWindow() {
        // If there is no dialog or window, the elvis return at the end of this block skips the
        // cancel flags and the ImmersionBar setup.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            // 设置屏幕宽度
            params.width = getWindowWidth()
            // 设置屏幕高度
            params.height = getWindowHeight()
            // 降在屏幕顶部显示
            params.gravity = Gravity.TOP
            params.windowAnimations = getWindowAnimationsRes()
            // 设置背景昏暗度
            params.dimAmount = getDimAmount()
            attributes = params
            // 设置背景透明
            setBackgroundDrawable(ColorDrawable())
        } ?: return
        // 设置点击屏幕外是否可以取消 默认true
        dialog?.setCanceledOnTouchOutside(false)
        // 设置点击返回键是否可以取消 默认true
        dialog?.setCancelable(false)

        ImmersionBar.with(this, false).run {
            transparentBar()
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            init()
        }
    }

    /**
     * @param maxWidth 节目 最大宽度 默认 全屏
     * @param maxHeight 节目 最大高度 默认 全屏
     * */
    fun playPreview(
        context: Context,
        mainLayout: ViewGroup,
        isRepeat: Boolean? = true,
        maxWidth: Int? = BizUtils.getScreenWidth(),
        maxHeight: Int? = BizUtils.getScreenHeight(),
        playCompare: (() -> Unit)? = null
    ) {
        // 1. 清空 container
        mainLayout.removeAllViews()
        // 2. new AnimView
        maxWidth?.let { this@RoomHotPreDialog.maxWidth = maxWidth }
        // A null argument keeps the field's previous value instead of resetting it.
        maxHeight?.let { this@RoomHotPreDialog.maxHeight = maxHeight }
        val animView = AnimView(context)
        // Only an explicit true gives Int.MAX_VALUE; null and false both give 0.
        val loop = if (isRepeat == true) {
            Int.MAX_VALUE
        } else {
            0
        }
        animView.setLoop(loop)
        animView.setAnimListener(object : IAnimListener {
            override fun onVideoComplete() {
                // Moves to the main dispatcher so that playCompare, which dismisses the dialog in
                // initViews, runs on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    playCompare?.invoke()
                }
            }
        })
        // 3. 添加到 container
        mainLayout.addView(animView)
        // Layout is applied after addView because applyAnimLayout casts the view's layoutParams to
        // FrameLayout.LayoutParams, which it gets from the container.
        CoroutineScope(Dispatchers.Main).launch {
            val config = """
{
    "imageList": [
        {
            "imageWidth": "512",
            "imageHeight": "916"
        }
    ]
}
""".trimIndent()
            // The navigation bar height becomes the view's bottom margin.
            val bottomOffset = ImmersionBar.getNavigationBarHeight(context)
            animView.applyAnimLayout(config, bottomOffset)
            animView.startPlay(
                context.assets, if(rank) "room_rank_anim.mp4" else
                "room_hot_anim.mp4")

        }
    }

    /**
     * 根据 config 里的 imageWidth/imageHeight 调整 AnimView 的 LayoutParams
     */
    fun AnimView.applyAnimLayout(config: String?, bottomMargin: Int) {
        // Example with caps 1080 by 2340 and the 512 by 916 config: portrait branch, height 2340,
        // multiple 1307 exceeds 1080, so the width becomes 1080 and the height 1080 * 916 / 512 =
        // 1932.
        var videoWidth = maxWidth
        var videoHeight = (videoWidth * aspectRatio).toInt()
        try {
            config?.apply {
                val lpJsonArray = JSONObject(this).getJSONArray("imageList")
                if (lpJsonArray.length() > 0) {
                    val imageWidth = (lpJsonArray[0] as JSONObject).getString("imageWidth").toInt()
                    val imageHeight = (lpJsonArray[0] as JSONObject).getString("imageHeight").toInt()
                    // For square or landscape images the width fills the cap and the height
                    // follows the image ratio.
                    if (imageWidth >= imageHeight) {
                        videoWidth = maxWidth
                        videoHeight = (videoWidth * (imageHeight.toFloat() / imageWidth.toFloat())).toInt()
                    } else {
                        videoHeight = maxHeight
                        val multiple = (videoHeight * (imageWidth.toFloat() / imageHeight.toFloat())).toInt()
                        // If the scaled width would exceed the cap, the width is clamped and the
                        // height is recomputed from it.
                        if (multiple > maxWidth) {
                            videoWidth = maxWidth
                            videoHeight = (videoWidth * (imageHeight.toFloat() / imageWidth.toFloat())).toInt()
                        } else {
                            videoWidth = multiple
                        }
                    }
                }
            }
            // If parsing or this cast throws, the catch leaves the view's existing layout params
            // as they were.
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = videoWidth
            layoutParams.height = videoHeight
            layoutParams.bottomMargin = bottomMargin
            this.layoutParams = layoutParams
        } catch (e: Exception) {
            // ignore
        }
    }
}
