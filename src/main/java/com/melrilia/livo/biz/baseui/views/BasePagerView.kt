/*
 * Abstract pager page. onLoadingStart inflates getLayoutId() into this view, and onLoadingEnd and
 * onRetry do nothing until a subclass overrides them. setLoading wraps a container in a
 * LoadingManager with this page as the retry callback and keeps it in refresher.
 */
package com.melrilia.livo.biz.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melrilia.livo.biz.baseui.LoadingManager

/**
 * 一页 ViewPager 的内容：onLoadingStart 时加载布局，onLoadingEnd 时开始取数据，
 * setLoading 给指定容器加上加载/空/错误状态(refresher)
 */
abstract class BasePagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadingManager.LoadingRetryCallback {

    var refresher: LoadingManager? = null

    abstract fun getLayoutId(): Int

    /**
     * Inflates the page layout the first time.
     */
    open fun onLoadingStart() {
        // A page that already has children is not inflated again, so repeated calls add no second
        // copy.
        if (childCount == 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        }
    }

    open fun onLoadingEnd() {
    }

    fun setLoading(container: ViewGroup?) {
        // A null container sets refresher to null, and any call replaces the earlier manager.
        refresher = container?.let { LoadingManager(it, this) }
    }

    override fun onRetry() {
    }
}
