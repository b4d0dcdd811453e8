package com.melrilia.livo.biz.baseui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.melrilia.livo.biz.baseui.R
import kotlin.jvm.JvmOverloads

/**
 * 居中显示 Dialog 的基类
 *
 * 特点：
 * - 支持左右上下居中
 * - 内容可以通过 viewbinding 等各种方式加载，只需要提供 contentView 即可
 */
abstract class CenterShowDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = R.style.C4
) : CustomBaseDialog(context, theme) {
    /**
     * This runs while the base class is being constructed, so createContentView and initViews run
     * before the subclass's own property initializers.
     */
    init {
        // 创建内容视图
        val contentView = createContentView(context)
        if (contentView != null) {
            setContentView(contentView)
        } else {
            // Used only when createContentView returns null.
            setContentView(getLayoutId())
        }

        // 应用窗口设置
        applyWindowSettings(context)

        // 初始化视图
        initViews()
    }

    override fun isFullWidth(): Boolean {
        return true
    }

    /**
     * 获取布局资源 ID
     * 子类必须实现此方法提供布局 ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 创建内容视图
     * 子类可以重写此方法使用 ViewBinding 等方式创建视图
     * 如果返回 null，则会使用 getLayoutId() 创建视图
     *
     * 示例：
     * ```kotlin
     * override fun createContentView(context: Context?): View? {
     *     val binding = CenterDialogCommonTitleBottomLayoutBinding.inflate(LayoutInflater.from(context))
     *     // 可以在这里进行初始化
     *     return binding.root
     * }
     * ```
     *
     * @param context 上下文对象
     * @return 内容视图，返回 null 表示使用 getLayoutId() 创建视图
     */
    open fun createContentView(context: Context?): View? {
        return null
    }

    /**
     * 初始化视图
     * 子类实现此方法进行视图初始化
     */
    abstract fun initViews()

    /**
     * Wraps its content on both axes and is centred by gravity.
     */
    override fun getWidthParam(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeightParam(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
