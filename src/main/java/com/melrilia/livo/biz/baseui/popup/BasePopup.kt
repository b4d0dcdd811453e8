/*
 * Base for popups that build their content from a subclass layout id and set up the window once,
 * during construction. The init block sets contentView, then calls initViews, then setupWindow, so
 * subclasses can reach views through findById inside initViews and override the size, animation
 * and background hooks that setupWindow reads.
 */
package com.melrilia.livo.biz.baseui.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.baseui.R

abstract class BasePopup(var context: Context?) : PopupWindow(context){

    /**
     * These overrides run inside the base constructor, before the subclass's own property
     * initializers, so they must not depend on subclass state.
     */
    init {
        contentView = inflateContentView(context)
        initViews()
        setupWindow()
    }

    abstract fun initViews()

    abstract fun getLayoutId(): Int

    open fun getPopupWidth() = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getPopupHeight() = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getAnimStyle() = -1

    @ColorRes
    open fun getBackgroundColorRes(): Int = R.color.D9

    open fun setupWindow() {
        width = getPopupWidth()
        height = getPopupHeight()
        isClippingEnabled = true
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = getAnimStyle()
        setBackgroundDrawable(ColorDrawable(DisplayUtils.getColor(getBackgroundColorRes())));
    }

    fun inflateContentView(context: Context?): View? {
        if (context == null) {
            return null
        }
        return if (getLayoutId() != -1) LayoutInflater.from(context).inflate(getLayoutId(), null) else null
    }

    fun <T : View> findById(@IdRes id: Int): T? {
        return if (contentView != null) {
            contentView.findViewById<T>(id)
        } else {
            null
        }
    }
}
