/*
 * Centered tip dialog with an optional icon, title, message and positive and negative buttons.
 * initViews looks up the views from layout J1 and registers the dialog itself as the click
 * listener for both buttons. onClick forwards each tap to listener and then dismisses unless
 * autoDismiss is off. Each setter stores a field and updates the view, but views stay null until
 * initViews has run. A setter called earlier changes no view, and the shown code never copies the
 * stored fields back.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.R

class TipDialog(context: Context) : CenterShowDialog(context) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var positiveButton: Button? = null

    private var negativeButton: Button? = null

    private var messageSpannable: SpannableString? = null
    private var positiveText: String? = StringUtils.getStringRes(R.string.Wz)
    private var negativeText: String? = StringUtils.getStringRes(R.string.aA)
    private var titleText: String? = ""
    private var messageText: String? = ""

    /**
     * With the default true, each button tap dismisses the dialog right after the listener
     * callback.
     */
    private var autoDismiss: Boolean = true

    var listener: TipDialogListener? = null

    override fun getLayoutId(): Int = R.layout.J1

    override fun initViews() {
        iconView = findViewById(R.id.U7)
        titleView = findViewById(R.id.Pe)
        messageView = findViewById(R.id.ke)
        // If the layout lacks this id, the button stays null and all later setters for it silently
        // do nothing.
        positiveButton = findViewById<Button?>(R.id.Y1)?.apply {
            setOnClickListener(this@TipDialog)
        }
        negativeButton = findViewById<Button?>(R.id.a2)?.apply {
            setOnClickListener(this@TipDialog)
        }
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    override fun onClick(v: View?) {
        // After super handles the click, dispatch is by view id. Taps from views other than the
        // two buttons trigger no callback here.
        super.onClick(v)
        when (v?.id) {
            R.id.Y1 -> {
                listener?.onPositiveClick(this)
                if (autoDismiss) {
                    dismiss()
                }
            }

            R.id.a2 -> {
                listener?.onNegativeClick(this)
                if (autoDismiss) {
                    dismiss()
                }
            }
        }
    }

    fun setPositiveButtonStyle(
        @DrawableRes background: Int?,
        @ColorInt textColor: Int?,
    ) {
        // Both arguments are needed: a background with a null color leaves the button unchanged.
        background ?: return
        textColor ?: return
        positiveButton?.setBackgroundResource(background)
        positiveButton?.setTextColor(textColor)
    }

    fun setPositiveText(text: String?) {
        positiveText = text
        positiveButton?.text = text
    }

    fun setMessageText(text: String?) {
        messageText = text
        messageView?.text = text
        // Null or empty text hides the message with GONE, so it takes no space.
        messageView?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    fun setMessageStyle(@ColorInt textColor: Int?, gravity: Int) {
        textColor ?: return
        messageView?.setTextColor(textColor)
        messageView?.gravity = gravity
    }

    /**
     * This writes the same messageView as setMessageText, so whichever is called last decides what
     * is shown.
     */
    fun setSpannableMessage(text: SpannableString?) {
        messageSpannable = text
        messageView?.text = text
        messageView?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE

    }

    fun setIconRes(@DrawableRes res: Int?) {
        res?.let { iconView?.setImageResource(it) }
        // A null resource hides the icon. Any non-null one is set and shown.
        iconView?.setViewVisible(res != null)
    }
    fun setPositiveButtonVisible(visible: Boolean?) {
        // A null argument counts as visible.
        positiveButton?.setViewVisible(visible ?: true)
    }

    fun setNegativeButtonStyle(
        @DrawableRes background: Int?,
        @ColorInt textColor: Int?,
    ) {
        background ?: return
        textColor ?: return
        negativeButton?.let { btn ->
            btn.setBackgroundResource(background)
            btn.setTextColor(textColor)
        }
    }

    fun setNegativeText(text: String?) {
        negativeText = text
        negativeButton?.text = text
    }

    fun setTitleText(text: String?) {
        // A null or empty title keeps whatever title was there before.
        if (!TextUtils.isEmpty(text)) {
            titleText = text
            titleView?.text = text
        }
        // On every call, even with an empty title, the message is recolored to q4 and centered.
        // This overrides an earlier setMessageStyle, so custom message styling must come after
        // setTitleText.
        setMessageStyle(ContextCompat.getColor(context, R.color.q4), Gravity.CENTER)
    }


}
