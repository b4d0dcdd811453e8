/*
 * Opens a static help screen with a transparent status bar and a banner that pages through three
 * images. launch starts the activity from any context. onCreate inflates the binding, styles the
 * system bars, pushes the top bar below the status bar, then configures the banner and hands it
 * the page list.
 */
package com.melrilia.livo.intimacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.databinding.ActivityIntimateHelpBinding
import com.scwang.smartrefresh.layout.util.DensityUtil

class IntimateHelpActivity : BaseActivity() {

    companion object {
        fun launch(context: Context?) {
            // A null context is replaced by BizUtils.getContext() before the intent is built, so
            // the same context both builds and starts it.
            val ctx = context ?: BizUtils.getContext()
            IntentUtils.startIntent(ctx, Intent(ctx, IntimateHelpActivity::class.java))
        }
    }

    private val bannerAdapter by lazy {
        IntimateBannerAdapter()
    }

    lateinit var binding: ActivityIntimateHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntimateHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            if (hasNavigationBar) {
                fitsSystemWindows(false)
                transparentNavigationBar()
            }
        }.init()
        // The status bar is transparent and content is drawn beneath it, so the top bar is moved
        // down by the status bar height. The cast assumes the parent supplies margin layout
        // params.
        binding.topBar.layoutParams.also {
            (it as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        }
        binding.topBar.setTitle(getString(R.string.pz))
        binding.banner.run {
            setAdapter(bannerAdapter)
            setLifecycleRegistry(lifecycle)
            setIndicatorSlideMode(3)
            setIndicatorSliderGap(DensityUtil.dp2px(6f))
            setIndicatorSliderWidth(DensityUtil.dp2px(6f))
            setScrollDuration(800)
            setIndicatorSliderColor(ContextCompat.getColor(context, R.color.B5), ContextCompat.getColor(context, R.color.A5))
            setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(4f))
            // create runs last, after the adapter and every indicator setting are in place, and
            // receives the page list that drives bindData.
            create(bannerTypes)
        }
    }

    /**
     * Declared below onCreate but initialized when the activity is constructed, so it already
     * holds 1, 2, 3 when create reads it in onCreate.
     */
    private val bannerTypes = listOf(1, 2, 3)
}
