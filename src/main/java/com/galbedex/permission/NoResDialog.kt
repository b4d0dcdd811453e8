/*
 * Builds a permission prompt dialog entirely in code, with no layout or drawable resources: a
 * title, a description, an optional left button with a divider, and a right button. A Builder
 * gathers the texts, listeners and context, and create checks that the context is an Activity
 * before making the dialog. The content views are only assembled in onCreate, from whatever the
 * Builder holds at that moment. The dialog cannot be dismissed by the back key or an outside
 * touch; only a button click dismisses it and then runs that button's listener.
 */
package com.galbedex.permission

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class NoResDialog(context: Context, builder: Builder) : Dialog(context) {
    /**
     * Read only when onCreate runs, so Builder changes made after create but before the dialog is
     * first shown still reach the content.
     */
    @JvmField
    val builder: Builder

    /**
     * 左侧按钮被点击
     */
    private fun onLeftClick(v: View) {
        // The dialog is dismissed first, so the listener runs with the dialog already gone and
        // receives the clicked TextView.
        dismiss()
        if (builder.getLeftListener() != null) {
            builder.getLeftListener()?.onClick(v)
        }
    }

    /**
     * 右侧按钮被点击
     */
    private fun onRightClick(v: View) {
        dismiss()
        if (builder.getRightListener() != null) {
            builder.getRightListener()?.onClick(v)
        }
    }

    /**
     * 阻止点击返回按钮
     */
    private fun onBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes every back key event, both down and up; any other key returns
        // false and gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }

    fun createButton(context: Context, scale: Float, text: String?, isLeft: Boolean): View {
        val tv = TextView(context)
        // Width 0 with weight 1 makes the buttons split the row equally; with both present each
        // gets half the width left after the divider.
        val layoutParams = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams
                .WRAP_CONTENT
        )
        layoutParams.weight = 1f
        tv.layoutParams = layoutParams
        tv.gravity = Gravity.CENTER
        var padding = (15 * scale).toInt()
        tv.setPadding(padding, padding, padding, padding)
        tv.textSize = 18f
        // The left button is dark gray and the right one green; a null or empty text leaves the
        // button without text.
        tv.setTextColor(Color.parseColor(if (isLeft) "#333333" else "#7EDD18"))
        tv.typeface = Typeface.DEFAULT_BOLD
        if (!TextUtils.isEmpty(text)) {
            tv.text = text
        }
        return tv
    }

    fun createDescView(context: Context, scale: Float, text: String?): View {
        val tv = TextView(context)
        tv.gravity = Gravity.CENTER
        tv.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tv.setPadding(
            (20 * scale).toInt(),
            (15 * scale).toInt(),
            (20 * scale).toInt(),
            (30 * scale).toInt()
        )
        tv.textSize = 18f
        tv.setTextColor(Color.parseColor("#333333"))
        if (!TextUtils.isEmpty(text)) {
            tv.text = text
        }
        return tv
    }

    /**
     * The width is one dp truncated to whole pixels: 1.5 gives 1 px, 3.0 gives 3 px, and a density
     * below 1 gives 0 px, making the divider invisible.
     */
    fun createDivider(context: Context, scale: Float): View {
        val view = View(context)
        view.layoutParams = LinearLayout.LayoutParams(scale.toInt(), LinearLayout.LayoutParams.MATCH_PARENT)
        view.setBackgroundColor(Color.parseColor("#F0F0F0"))
        return view
    }

    fun createTitleView(context: Context, scale: Float, text: String?): View {
        val tv = TextView(context)
        tv.gravity = Gravity.CENTER
        tv.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tv.setPadding((20 * scale).toInt(), (20 * scale).toInt(), (20 * scale).toInt(), 0)
        tv.textSize = 20f
        tv.setTextColor(Color.parseColor("#333333"))
        tv.typeface = Typeface.DEFAULT_BOLD
        // A null or empty title falls back to a fixed default prompt instead of an empty header.
        if (TextUtils.isEmpty(text)) {
            tv.text = "允许以下权限否则无法使用该功能："
        } else {
            tv.text = text
        }
        return tv
    }

    fun buildContent(rootView: ViewGroup?) {
        // A null root makes this a no-op, so the dialog would show no content.
        if (rootView == null) return
        // scale is the pixel count of one dp, e.g. 3.0 on a 3x density screen, making the corner
        // radius below 30 px.
        val scale = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f, rootView.resources.displayMetrics
        )
        rootView.background = GradientDrawable()
            .apply {
                cornerRadius = 10 * scale
                setColor(Color.WHITE)
            }

        //title
        rootView.addView(
            createTitleView(
                rootView.context,
                scale,
                builder.getTitle()
            )
        )

        //desc
        rootView.addView(
            createDescView(
                rootView.context,
                scale,
                builder!!.getDesc()
            )
        )

        //buttons
        val buttonContainer = LinearLayout(rootView.context)
        buttonContainer.orientation = LinearLayout.HORIZONTAL
        // The stroke layer is one dp wide, and negative insets of the same size push its left,
        // right and bottom edges outward, leaving the top edge as a separator line above the
        // buttons.
        buttonContainer.background = LayerDrawable(
            arrayOf<Drawable>(
                GradientDrawable().apply {
                    setStroke(scale.toInt(), Color.parseColor("#F0F0F0"))
                }
            )
        ).apply {
            setLayerInset(0, -scale.toInt(), 0, -scale.toInt(), -scale.toInt())
        }
        rootView.addView(buttonContainer)

        //leftButton
        if (builder!!.getHasLeft() == true) {
            val cancelButton = createButton(
                rootView.context, scale,
                builder!!.getLeftText(), true
            )
            cancelButton.setOnClickListener { v -> onLeftClick(v) }
            buttonContainer.addView(cancelButton)

            //分割线
            buttonContainer.addView(
                createDivider(
                    rootView.context,
                    scale
                )
            )
        }

        //rightButton
        val confirmButton = createButton(
            rootView.context,
            scale, builder?.getRightText(), false
        )
        confirmButton.setOnClickListener { v -> onRightClick(v) }
        buttonContainer.addView(confirmButton)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = getWindow()

        //除去标题显示
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        //去除背景
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //背景窗口变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.format = PixelFormat.TRANSLUCENT
        window.attributes = lp
        //设置不可点击返回按钮取消，并阻断点击外部区域取消
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnKeyListener { dialog, keyCode, event ->
            onBackKey(
                dialog,
                keyCode,
                event
            )
        }
        // Views are inflated with the Builder's context, which create required to be an Activity.
        val content = LinearLayout(builder.getContext())
        content.orientation = LinearLayout.VERTICAL
        buildContent(content)
        setContentView(content)
        //固定宽度保证弹窗宽度
        val width = (builder.getContext()!!.resources.displayMetrics.widthPixels * 0.8f).toInt()
        window.setLayout(width, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Offers two equivalent styles for each option: chainable with* methods that return the
     * Builder and plain set* methods that return nothing.
     */
    class Builder {
        @JvmField
        var context: Context? = null
        @JvmField
        var hasLeft: Boolean? = true
        @JvmField
        var title: String? = null
        @JvmField
        var desc: String? = null
        @JvmField
        var leftText: String? = null
        @JvmField
        var rightText: String? = null
        @JvmField
        var leftListener: View.OnClickListener? = null
        @JvmField
        var rightListener: View.OnClickListener? = null
        fun create(): NoResDialog {
            // A null context also fails this check, so the non-null assertion after it cannot
            // fail.
            if (context !is Activity) {
                throw IllegalArgumentException("context must be Activity")
            }
            return NoResDialog(context!!, this)
        }

        fun getContext(): Context? {
            return context
        }

        fun getHasLeft(): Boolean? {
            return hasLeft
        }

        fun getTitle(): String? {
            return title
        }

        fun getDesc(): String? {
            return desc
        }

        fun getLeftText(): String? {
            return leftText
        }

        fun getRightText(): String? {
            return rightText
        }

        fun getLeftListener(): View.OnClickListener? {
            return leftListener
        }

        fun getRightListener(): View.OnClickListener? {
            return rightListener
        }

        fun withContext(context: Context?): Builder {
            this.context = context
            return this
        }

        fun setContext(context: Context?) {
            this.context = context
        }

        fun withHasLeft(hasLeft: Boolean): Builder {
            this.hasLeft = hasLeft
            return this
        }

        fun setHasLeft(hasLeft: Boolean?) {
            this.hasLeft = hasLeft
        }

        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun withDesc(desc: String?): Builder {
            this.desc = desc
            return this
        }

        fun setDesc(desc: String?) {
            this.desc = desc
        }

        /**
         * Sets the left text and listener together; passing a null listener still makes the button
         * close the dialog.
         */
        fun withLeft(leftText: String?, listener: View.OnClickListener?): Builder {
            this.leftText = leftText
            leftListener = listener
            return this
        }

        fun setLeftText(leftText: String?) {
            this.leftText = leftText
        }

        fun setLeftListener(leftListener: View.OnClickListener?) {
            this.leftListener = leftListener
        }

        fun withRight(rightText: String?, listener: View.OnClickListener?): Builder {
            this.rightText = rightText
            rightListener = listener
            return this
        }

        fun setRightText(rightText: String?) {
            this.rightText = rightText
        }

        fun setRightListener(rightListener: View.OnClickListener?) {
            this.rightListener = rightListener
        }

        /**
         * Each call creates a new dialog, so calling it twice shows two separate dialogs.
         */
        fun show() {
            create().show()
        }
    }

    init {
        this.builder = builder
    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
