/*
 * Top-level helpers for views, colors, drawables, dialogs, toasts, number formatting and coroutine
 * flows, grouped into one facade class for Java callers. Most functions are independent: the drag,
 * gradient and inset helpers share dpToPxFloat, dpToPxInt and the shared SizeUtils and BizUtils
 * calls, while the toast wrappers hop to the main dispatcher before calling ToastUtils. The flow
 * builders and Lifecycle.stateFlow are cold, so each collection runs its own loop or registers its
 * own observer. Failures in color parsing, dialog transactions and resource lookups are caught and
 * turned into defaults or silently ignored.
 */
@file:JvmName("ExtKt")

package com.melrilia.livo.biz.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.graphics.Insets
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.service.BackgroundBuriedService

import java.text.DecimalFormat

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/** 获取设备底部安全区域高度（如导航栏） */
fun Activity?.getNavigationBarBottomInset(): Int {

    // A null activity, or a decor view with no root insets yet (for example before attachment),
    // both yield 0.
    if (this == null) return 0
    val insets = ViewCompat.getRootWindowInsets(window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.navigationBars())
    return max(0, insets?.bottom ?: 0)
}
/** 获取导航栏 Insets 的顶部高度 */
fun Activity?.getNavigationBarTopInset(): Int {

    // Same lookup as the bottom variant, reading the top edge of the navigation-bar insets
    // instead.
    if (this == null) return 0
    val insets = ViewCompat.getRootWindowInsets(window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.navigationBars())
    return max(0, insets?.top ?: 0)
}

/**
 * Values of 10,000 and above are shown in thousands: 10000 gives "10k", 12345 gives 12.345 and
 * then "12.3k". Smaller values, including negatives, are returned as plain digits.
 */
fun Int.formatCountCompact(): String {
    return if (this >= 10_000) {
        val formatted = this / 1000f
        if (formatted % 1 == 0f) "${formatted.toInt()}k" else "%.1fk".format(formatted)
    } else {
        this.toString()
    }
}

/**
 * Reads the framework boolean config_showNavigationBar. If the resource is not found,
 * getIdentifier returns 0 and the result is false.
 */
fun Context.hasNavigationBar(): Boolean {
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    return id > 0 && resources.getBoolean(id)
}


/**
 * A missing '#' is prefixed, so "FF0000" becomes "#FF0000". Blank input or a parse exception
 * leaves the current text color unchanged.
 */
fun TextView.setTextColorSafe(color: String) {
    try {
        if (TextUtils.isEmpty(color)) return
        val colorInt = if (color.startsWith("#")) {
            color.toColorInt()
        } else {
            ("#" + color).toColorInt()
        }
        this.setTextColor(colorInt)
    }catch (e:Exception){
    }
}
/**
 * Replaces the view's touch listener. Drags move the view by translation within screen-based
 * bounds, and single taps invoke the callback.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.enableDragWithTapCallback(onTagUp: () -> Unit) {
    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // 横向范围限制
            if(BizUtils.isRtl()){
                // The drag delta is e2 minus e1; a null start event counts as 0. In RTL,
                // translationX is clamped to [0, screenWidth - 100dp].
                var newX = this@enableDragWithTapCallback.translationX + e2.x - (e1?.x ?: 0f)
                if (newX <= 0f) newX = 0f
                val maxX = SizeUtils.getScreenWidth(context) - 100f.dpToPxFloat()
                this@enableDragWithTapCallback.translationX = if (newX >= maxX) maxX else newX
            }else{
                // In LTR, the view may only move left: translationX is clamped to [-(screenWidth -
                // 120dp), 0].
                var newX = this@enableDragWithTapCallback.translationX + e2.x - (e1?.x ?: 0f)
                if (newX >= 0f) newX = 0f
                val maxX = -(SizeUtils.getScreenWidth(context) - 120f.dpToPxFloat())
                this@enableDragWithTapCallback.translationX = if (newX <= maxX) maxX else newX
            }


            // 纵向范围限制（上限为屏幕高度的 0.08 倍，下限为 -0.65 倍）
            val screenHeight = SizeUtils.getScreenHeight(this@enableDragWithTapCallback.context)
            var newY = this@enableDragWithTapCallback.translationY + e2.y - (e1?.y ?: 0f)
            // For a 2000px screen height, the allowed translationY range is [-1300, 160].
            val minY = -(screenHeight * 0.65f)
            val maxY = screenHeight * 0.08f
            if (newY >= maxY) newY = maxY
            if (newY <= minY) newY = minY
            this@enableDragWithTapCallback.translationY = newY

            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // The tap is routed through runSingleClickPerTarget with the listener object as
            // receiver before onTagUp runs.
            this.runSingleClickPerTarget {
                onTagUp.invoke()
            }

            return true
        }
    })

    // forwardTouchEvent always returns true. The view therefore consumes every touch, and the
    // detector sees the whole gesture from ACTION_DOWN on.
    return this.setOnTouchListener { v, event -> forwardTouchEvent(gestureDetector, v, event) }
}

// 适配器方法，显式处理返回值
fun forwardTouchEvent(gestureDetector: GestureDetector, view: View, event: MotionEvent): Boolean {
    // 处理触摸事件
    gestureDetector.onTouchEvent(event)
    // 显式返回 true，避免空值
    return true
}
/**
 * 显示带图标的Toast
 */
fun showIconToast(message:String,iconRes:Int){
    // Each call launches on a fresh main-dispatcher scope, so these toast wrappers can be called
    // from any thread. An empty message shows nothing.
    CoroutineScope(Dispatchers.Main).launch {
        if(message.isEmpty()) return@launch
        ToastUtils.showIconToast(message,iconRes)
    }
}
/**
 * 显示Toast
 */
fun showLongToast(message:String){
    CoroutineScope(Dispatchers.Main).launch {
        if(message.isEmpty()) return@launch
        ToastUtils.showLongToast(message)
    }
}
/**
 * 显示Toast
 */
fun showToastResource(message:Int){
    // No emptiness check here; the resource id is passed straight to ToastUtils.
    CoroutineScope(Dispatchers.Main).launch {
        ToastUtils.showToastByResId(message)
    }
}
/**
 * 显示Toast
 */
fun showToast(message:String){
    CoroutineScope(Dispatchers.Main).launch {
        if(message.isEmpty()) return@launch
        ToastUtils.showToastByText(message)
    }
}
/**
 * 沿 Context 链查找 LifecycleOwner，找不到时返回 null
 */
fun android.content.Context?.findLifecycleOwner(): LifecycleOwner? {
    // Only ContextWrapper instances are inspected. A null context, or a chain ending in a
    // non-wrapper base, returns null.
    var ctx = this
    while (ctx is ContextWrapper) {
        if (ctx is LifecycleOwner) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/**
 * Checks the context itself, then exactly one baseContext level. If neither is a LifecycleOwner,
 * the cast throws ClassCastException.
 */
fun android.content.Context.toLifecycleOwner(): LifecycleOwner {
    return this as? LifecycleOwner
        ?: (this as android.content.ContextWrapper).baseContext as LifecycleOwner
}

@Deprecated("user getBarInsets")
fun Context?.getNavigationBarHeightCompat(): Int {
    if (this == null) return 0
    // The result is the larger of the ImmersionBar measurement and the framework dimen, so either
    // source alone can supply the height.
    val fromController = ImmersionBar.getNavigationBarHeight(this)
    val fromRes = getNavigationBarHeightFromResources()
    return maxOf(fromController, fromRes)
}

fun Context.getNavigationBarHeightFromResources(): Int {
    // Returns 0 when the dimen is missing, when hasNavigationBar reports false, or when any lookup
    // throws.
    return try {
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (id > 0 && hasNavigationBar()) {
            resources.getDimensionPixelSize(id)
        } else 0
    } catch (e: Exception) {
        0
    }
}

fun Float.dpToPxFloat(): Float {
    // Uses system display metrics rather than a Context. At density 2.75, 10f becomes 27.5f.
    return this * Resources.getSystem().displayMetrics.density
}

fun Int.dpToPxInt(): Int {
    // The product is truncated: 10 at density 2.75 gives 27.5, which becomes 27.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun View.setViewVisible(visible: Boolean){
    // false means GONE, so the view gives up its layout space.
    visibility = if(visible) View.VISIBLE else View.GONE
}
@JvmName("setViewVisibleOf")
fun setViewVisible(view: View?, visible: Boolean) {
    // Java-friendly overload under a distinct JVM name; a null view is ignored.
    view?.setViewVisible(visible)
}
fun View.setViewInvisible(visible: Boolean){
    // true hides the view but keeps its layout space; false shows it again.
    visibility = if(visible) View.INVISIBLE else View.VISIBLE
}
fun View.setViewEnabledAlpha(enable: Boolean){
    // Disabled and unselected views are shown at half opacity. Only alpha changes; the enabled and
    // selected states are untouched.
    alpha = if(enable) 1f else 0.5f
}
fun View.setViewSelectedAlpha(selected: Boolean){
    alpha = if(selected) 1f else 0.5f
}
/**
 * 安全解析颜色字符串（如 "#FF0000"、"#AARRGGBB"），解析失败时返回默认颜色
 * @param defaultColor 解析失败时的默认颜色，为空时使用白色（#FFFFFFFF）
 * @return 解析后的颜色Int，失败时返回默认值
 */
fun String?.parseColorOrDefault(defaultColor:String? = null): Int {
    // A string that Color.parseColor rejects falls through to defaultColor, or to opaque white
    // when defaultColor is null or blank.
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        if(defaultColor.isNullOrBlank()){
            "#FFFFFFFF".toColorInt()
        }else{
            defaultColor.toColorInt()
        }

    }
}
/**
 * 监听 View 的 WindowInsets，并回调系统栏的 Insets
 */
fun View?.setWindowInsetsListener(onGet: (Insets) -> Unit) {
    // 1. 安全检查
    if (this == null) return
    // 2. 注册监听器
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        // 3. 提取数据并回调
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Fires on every insets dispatch. systemBars combines the status and navigation bar
        // insets.
        onGet(systemBars)

        // 4. 返回原 insets，不要消费，否则下层 View 收不到
        insets
    }
}

/*
    * 创建倒计时Flow.
    * 从 count 开始依次发射到 1，每次发射后等待 interval.
    * @param count 倒计时次数（起始值）
    * @param interval 间隔时长，单位毫秒
    * @return 倒计时Flow
 */
fun countdownFlow(count: Int, interval: Long = 1000): Flow<Int> = flow {
    // count 3 emits 3, 2, 1, with a delay after each, including the last, so collection ends about
    // three intervals later. A count of 0 or less emits nothing.
    for (i in count downTo 1) {
        emit(i)  // 发射剩余次数
        delay(interval)  // 等待 interval 毫秒
    }
}

/**
 * 定时 Flow 扩展函数
 * @param period 执行间隔（毫秒）
 * @param initialDelay 首次执行前的延迟（毫秒）
 */
fun tickerFlow(
    period: Long,
    initialDelay: Long = 0L
): Flow<Unit> = flow {
    // With the default initialDelay of 0, the first Unit is emitted at once.
    delay(initialDelay) // 首次执行前的延迟
    emit(Unit) // 首次执行

    // The loop never ends on its own. The flow completes only when the collector's coroutine is
    // cancelled.
    while (true) {
        delay(period) // 等待间隔
        emit(Unit) // 触发后续执行
    }
}

/**
 * 创建多色渐变 Drawable
 * @param colors 渐变颜色数组
 * @param orientation 渐变方向，默认横向
 * @param cornerRadiiDp 四个角的圆角半径（dp），null 表示无圆角（矩形）
 */
fun createGradientDrawable(
    colors: IntArray,
    context: Context,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    cornerRadiiDp: FloatArray? = null
): GradientDrawable {
    // Radii are converted with this context's display metrics and are not rounded, unlike
    // toCornerRadiiPx.
    val dm = context.resources.displayMetrics
    return GradientDrawable(orientation, colors).apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadiiDp?.let { dpArray ->
            // 将 dp 数组转为 px 并填充到 8 元素数组
            val px = FloatArray(8)
            // cornerRadiiDp must hold at least four values, in top-left, top-right, bottom-right,
            // bottom-left order. Each value fills both the x and y radius of its corner.
            for (i in 0 until 4) {
                val pxVal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpArray[i], dm)
                px[i * 2] = pxVal
                px[i * 2 + 1] = pxVal // 对称半径
            }
            cornerRadii = px
        }
    }
}

/**
 * 创建带描边的圆角渐变背景
 *
 * @param fillColors          内部填充渐变色数组
 * @param cornerRadiiDp       圆角数组 [左上, 右上, 右下, 左下]，单位：dp；传 null 表示直角
 * @param strokeWidthDp       描边宽度，单位：dp；小于等于 0 则不显示描边
 * @param strokeColors        描边渐变色数组；传 null 则不显示描边
 * @param orientation         渐变方向，默认从左到右
 * @return                    组合后的 Drawable（GradientDrawable 或 LayerDrawable）
 */

fun createStrokedGradientDrawable(
    fillColors: IntArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    cornerRadiiDp: FloatArray? = null,          // dp 单位
    strokeWidthDp: Float = 0f,                  // dp 单位
    strokeColors: IntArray? = null
): Drawable {
    // 1. 创建填充 Drawable
    val fillDrawable = GradientDrawable(orientation, fillColors).apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadiiDp?.let {
            cornerRadii = it.toCornerRadiiPx()
        }
    }

    // 2. 如果没有描边，直接返回填充
    if (strokeColors == null || strokeWidthDp <= 0f) {
        // Either a null strokeColors or a non-positive width returns the plain fill without a
        // layer wrapper.
        return fillDrawable
    }

    // 3. 转换描边宽度为整数像素
    val strokePx = max(1, strokeWidthDp.dpToPxFloat().toInt())

    // 4. 创建描边 Drawable（比内容大 strokePx * 2）
    val strokeDrawable = GradientDrawable(orientation, strokeColors).apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadiiDp?.let {
            cornerRadii = it.toCornerRadiiPx()
        }
    }

    // 5. 使用 LayerDrawable 组合
    return LayerDrawable(arrayOf(strokeDrawable, fillDrawable)).apply {
        // The stroke layer fills the full bounds, and the fill layer is inset strokePx on every
        // side. The stroke gradient therefore shows only as a band around the fill. Both layers
        // use the same corner radii.
        setLayerInset(1, strokePx, strokePx, strokePx, strokePx)
    }
}

/**
 * 创建全圆角渐变背景（四个角统一圆角）
 * @param colors 渐变色数组
 * @param cornerRadiusDp 圆角半径（dp）
 * @param orientation 渐变方向，默认从左到右
 */
fun createRoundedGradientDrawable(
    colors: IntArray,
    cornerRadiusDp: Float,
    context: Context,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
): GradientDrawable {
    val dm = context.resources.displayMetrics
    // A single cornerRadius is applied to all four corners.
    val radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDp, dm)

    return GradientDrawable(orientation, colors).apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radiusPx
    }
}

/** 转换 dp 圆角数组为像素圆角数组（4 个角 ↔ 8 个角半径） */
private fun FloatArray.toCornerRadiiPx(): FloatArray {
    // Each dp value is truncated to an Int before conversion, and the pixel result is truncated
    // again: 4.5dp at density 3 gives 4, then 12px.
    val px = FloatArray(8)
    for (i in 0 until 4) {
        val pxVal = this[i].toInt().dpToPxInt().toFloat()
        px[i * 2] = pxVal
        px[i * 2 + 1] = pxVal
    }
    return px
}

/**
 * radiiDp needs four entries. Conversion uses system density through dpToPxFloat.
 */
fun createGradientWithCorners(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    radiiDp: FloatArray // 顺序：topLeft, topRight, bottomRight, bottomLeft
): GradientDrawable {
    return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)).apply {
        shape = GradientDrawable.RECTANGLE
        // 非对称圆角（8个值）：topLeftX, topLeftY, topRightX, topRightY, ...
        cornerRadii = floatArrayOf(
            radiiDp[0].dpToPxFloat(), radiiDp[0].dpToPxFloat(), // topLeft
            radiiDp[1].dpToPxFloat(), radiiDp[1].dpToPxFloat(), // topRight
            radiiDp[2].dpToPxFloat(), radiiDp[2].dpToPxFloat(), // bottomRight
            radiiDp[3].dpToPxFloat(), radiiDp[3].dpToPxFloat()  // bottomLeft
        )
    }
}

/**
 * The threshold here is 100,000, not 10,000. DecimalFormat "#.#" drops a trailing zero, so 100000
 * gives "100k" and 123456 gives "123.5k".
 */
fun Int.formatIntCompact(): String {
    return if (this >= 100000) {
        val formatted = this / 1000f
        DecimalFormat("#.#").format(formatted) + "k"
    } else {
        this.toString()
    }
}

/**
 * Same rules as formatCountCompact for Long. Dividing by a Float loses precision for very large
 * values.
 */
fun Long.formatLongCompact(): String {
    return if (this >= 10_000) {
        val formatted = this / 1000f
        if (formatted % 1 == 0f) "${formatted.toInt()}k" else "%.1fk".format(formatted)
    } else {
        this.toString()
    }
}
fun DialogFragment?.showDialogSafely(
    fragmentManager: FragmentManager?,
    tag: String
) {
    // Nothing happens when either the dialog or the manager is null.
    if (this == null || fragmentManager == null) return

    try {
        // 1. 检查是否已经存在（防止重复实例）
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        // Another fragment already attached under this tag blocks the show, which prevents
        // duplicate dialogs.
        if (existingFragment != null && existingFragment.isAdded) {
            return
        }

        // 2. 检查当前狀態：
        // isAdded (是否已添加到 FragmentManager)
        // isVisible (是否可见)
        // isRemoving (是否正在移除)
        if (isAdded || isVisible || isRemoving) {
            return
        }

        // 3. 执行显示
        // 使用 commitAllowingStateLoss 防止在 onStop 后调用 commit 导致的崩溃
        fragmentManager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()

    } catch (e: Exception) {
        // Any exception from the transaction is printed and swallowed, so the caller gets no
        // signal that the dialog was not shown.
        e.printStackTrace()
    }
}

fun DialogFragment?.dismissDialogSafely() {
    try {
        // Dismissal is attempted only when the fragment is attached and its dialog is currently
        // showing. Otherwise the call does nothing.
        if (this == null) return

        // 双重保护：
        // 1. isAdded: 是否已绑定 Activity
        // 2. !isDetached: 是否已从 FragmentManager 移除
        if (this.isAdded && !this.isDetached) {
            // 检查 dialog 是否真的存在
            if (this.dialog != null && this.dialog!!.isShowing) {
                // dismissAllowingStateLoss 比 dismiss() 更安全，
                // 即使 Activity 正在销毁状态恢复或已关闭，也不会抛异常。
                this.dismissAllowingStateLoss()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
fun String.highlightText(
    highlightList: List<String>,
    highlightColor: Int
): SpannableStringBuilder {
    val builder = SpannableStringBuilder(this)

    highlightList.forEach { keyword ->
        // 空关键字会在同一位置反复匹配
        if (keyword.isEmpty()) return@forEach
        // Matching is case-sensitive and non-overlapping. In "aaaa" with keyword "aa", spans cover
        // 0..2 and 2..4 but not 1..3. Spans from different keywords may overlap.
        var startIndex = indexOf(keyword, 0, ignoreCase = false)
        while (startIndex >= 0) {
            builder.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                startIndex + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = indexOf(keyword, startIndex + keyword.length, ignoreCase = false)
        }
    }

    return builder
}
/**
 * 检查应用是否处于后台
 */
fun isBackgroundServiceActive(): Boolean {
   // Resolves a provider through ARouter. If the path does not resolve to a
   // BackgroundBuriedService, the result is false.
   return (ARouter.getInstance().build("/app/service/background").navigation() as? BackgroundBuriedService)?.isInBackground() ?: false
}
/**
 * 获取当前语言对应的值，没有时回退到英文
 */
fun HashMap<String, String>.getLocalizedValue(): String? {
    // Tries the current language code first, then "en"; returns null when neither key is present.
    val currentLanguage = BizUtils.getLanguageCode()

    return when {
        containsKey(currentLanguage) -> get(currentLanguage)
        containsKey("en") -> get("en")
        else -> null
    }
}
/**
 * Lifecycle 扩展属性，将生命周期状态包装为 Flow
 */
public val Lifecycle.stateFlow: Flow<Lifecycle.State>
    get() = callbackFlow {
        // Each collection registers its own observer. The observer sends the lifecycle's current
        // state at dispatch time, so the catch-up events delivered on addObserver for a resumed
        // owner each report RESUMED.
        val observer = LifecycleEventObserver { source, _ ->
            trySend(source.lifecycle.currentState)
        }
        // For a LifecycleRegistry, addObserver and removeObserver are main-thread calls, so
        // collect this flow on the main thread.
        addObserver(observer)
        awaitClose { removeObserver(observer) }
    }
