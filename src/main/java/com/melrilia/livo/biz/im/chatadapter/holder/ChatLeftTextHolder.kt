/*
 * Shows an incoming text message either in a default bubble drawable or in a nine-patch bubble
 * loaded from a URL in the message's cloudCustomData JSON. Each bind first resets every style
 * property through applyDefaultStyle and then applies any custom bubble, padding and text color on
 * top. getScaleFactor picks which density variant of the bubble URL to load. The two bubble views
 * are toggled so that one shows at a time, and a failed image load switches back to the default.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.parseColorOrDefault
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.appendBeforeExtension
import com.melrilia.livo.biz.baseui.kt.loadNinePatchFromUrl
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CloudCustomData
import com.melrilia.livo.biz.im.data.TextMessage
import com.melrilia.livo.lib.utils.JSONUtils

open class ChatLeftTextHolder(itemView: View?) :
    ChatLeftHolder<TextMessage>(itemView),
    View.OnLongClickListener {

    private val textView: TextView =
        findViewById(R.id.Im)

    /**
     * Shown for the default bubble and hidden while a custom bubble image is in use.
     */
    private val bubbleBackground: ImageView =
        findViewById(R.id.Ab)

    /**
     * Shown only while a custom bubble from cloudCustomData is applied.
     */
    private val bubbleImage: ImageView =
        findViewById(R.id.Bb)


    var textMessage: TextMessage? = null

    override fun getLayoutResId(): Int {
        return R.layout.I0
    }


    /**
     * Maps the screen's densityDpi to a scale bucket, and a null context counts as 3.0. For
     * example, 320 dpi gives 2.0, and 420 dpi is at most DENSITY_XXHIGH (480), so it gives 3.0.
     */
    private fun getScaleFactor(context: Context?): Float {
        if (context == null) return 3.0f
        val densityDpi = context.resources.displayMetrics.densityDpi
        return when {
            densityDpi <= DisplayMetrics.DENSITY_MEDIUM -> 1.0f      // mdpi
            densityDpi <= DisplayMetrics.DENSITY_HIGH -> 1.5f        // hdpi
            densityDpi <= DisplayMetrics.DENSITY_XHIGH-> 2.0f        // xhdpi
            densityDpi <= DisplayMetrics.DENSITY_XXHIGH -> 3.0f      // xxhdpi
            else -> 4.0f                                              // xxxhdpi
        }
    }



    /**
     * These getters expose the views to code outside this open class, such as subclasses.
     */
    fun getBubbleBackground() = bubbleBackground
    fun getTextView() = textView


    init {
        textView.setOnLongClickListener(this)
        // The width limit is set once, when the holder is built, and does not change on rebind.
        textView.setMaxWidth(getMaxBubbleWidth())
        bubbleBackground.setImageResource(R.drawable.biz_im_left_bg)
    }

    override fun bindModel(message: TextMessage?, position: Int) {
        super.bindModel(message, position)

        this.textMessage = message
        if (message == null) return

        textView.text = message.content
        // A message without cloudCustomData gets the default style only.
        val cloudCustomData = message.timMessage.cloudCustomData ?: ""
        // This runs before any custom style so that a recycled holder drops the previous row's
        // bubble, padding, minimum size and color.
        applyDefaultStyle()

        if (cloudCustomData.isNotEmpty()){
            val data=
                JSONUtils.fromJson(CloudCustomData::class.java,cloudCustomData)?:return
            val url = data.chatBubble
            if (url.isNullOrBlank()) return
            val factor = getScaleFactor(itemView.context)
            // The scale factors 1.0 and 1.5 load the "_1x" variant and 2.0 loads the "_2x"
            // variant, both through appendBeforeExtension. The factors 3.0 and 4.0 use the URL
            // unchanged.
            val finalUrl = when {
                factor == 1.0f || factor == 1.5f -> url.appendBeforeExtension("_1x")
                factor == 2.0f -> url.appendBeforeExtension("_2x")
                else -> url
            }

            // The views are switched before the load finishes, and onError calls applyDefaultStyle
            // again to switch them back.
            bubbleImage.setViewVisible(true)
            bubbleBackground.setViewVisible(false)

            // On success, the text view's minimum size is set to the width and height reported by
            // the loader, so the text area grows to match the bubble image.
            bubbleImage.loadNinePatchFromUrl(finalUrl,
                onError = {
                applyDefaultStyle()
            }, onSuccess = { width, height ->
                   textView.setMinimumWidth(width)
                    textView.setMinimumHeight(height)
            })

            // Tagged data keeps the 20 dp sides but uses 13 dp top and 15 dp bottom padding
            // instead of the default 10 dp.
            if (data.haveTag()){
                textView.setPadding(
                    SizeUtils.dpToPx(20f),
                    SizeUtils.dpToPx(13f),
                    SizeUtils.dpToPx(20f),
                    SizeUtils.dpToPx(15f)
                )
            }

            data.textColor?.let {

                // The color string goes through parseColorOrDefault, and a missing textColor keeps
                // the default color.
                textView.setTextColor(it.parseColorOrDefault())
            }

        }

    }


    private fun applyDefaultStyle() {
        bubbleBackground.setImageResource(R.drawable.biz_im_left_bg)
        bubbleBackground.setViewVisible(true)
        bubbleImage.setViewVisible(false)
        textView.setPadding(
            SizeUtils.dpToPx(20f),
            SizeUtils.dpToPx(10f),
            SizeUtils.dpToPx(20f),
            SizeUtils.dpToPx(10f)
        )
        textView.minimumWidth = 0
        textView.minimumHeight = 0
        // The default text color is restored here because a custom bubble may have changed it.
        textView.setTextColor(Color.parseColor("#151D15"))
    }

    override fun onLongClick(v: View?): Boolean {
        if (v == null) return false
        // Only the text view registers this listener, but the method returns true and consumes the
        // long press for any non-null view.
        if (v.id == R.id.Im) {
            showMorePopup(false, textMessage)
        }

        return true
    }
}
