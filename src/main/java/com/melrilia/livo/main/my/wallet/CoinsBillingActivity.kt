/*
 * Shows a billing screen with two tabs, each a CoinsBillingFragment created with its tab index, in
 * a pager linked to a tab strip. onCreate inflates the binding and makes the status bar
 * transparent with dark icons. It then pushes the top bar below the status bar and creates the
 * pager adapter before setupTabs fills the title and fragment lists and attaches them.
 */
package com.melrilia.livo.main.my.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.databinding.ActivityBillingBinding

class CoinsBillingActivity : BaseActivity() {

    companion object {

        const val TAB_FIRST = 0
        const val TAB_SECOND = 1

        fun start(context: Context?) {
            // Falls back to the context from BizUtils when the caller passes null.
            val mContext = context ?: BizUtils.getContext()
            IntentUtils.startIntent(mContext, Intent(mContext, CoinsBillingActivity::class.java))
        }

    }

    private var pagerAdapter: BasePagerAdapter? = null
    private val tabTitles = mutableListOf<String>()
    private val tabFragments = mutableListOf<Fragment>()

    lateinit var binding: ActivityBillingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()//透明状态栏
            statusBarDarkFont(true)
            // With a navigation bar present, content is drawn behind a transparent navigation bar
            // instead of being fitted to system windows.
            if (this@CoinsBillingActivity.hasNavigationBar) {
                fitsSystemWindows(false)
                transparentNavigationBar()
            }
        }.init()
        (binding.topBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        binding.topBar.setTitle(R.string.Un)
        pagerAdapter = BasePagerAdapter(supportFragmentManager)
        // Must run after the adapter is created; its safe calls would otherwise skip setting
        // titles and fragments without error.
        setupTabs()
    }

    private fun setupTabs() {
        val titleFirst = StringUtils.getStringRes(R.string.bo)
        tabTitles.add(titleFirst)
        tabFragments.add(CoinsBillingFragment.newInstance(TAB_FIRST))
        val titleSecond = StringUtils.getStringRes(R.string.go)
        tabTitles.add(titleSecond)
        tabFragments.add(CoinsBillingFragment.newInstance(TAB_SECOND))

        // Titles and fragments are added in the same order, so index 0 pairs with TAB_FIRST and
        // index 1 with TAB_SECOND.
        pagerAdapter?.setTitles(tabTitles)
        pagerAdapter?.setFragments(tabFragments)
        binding.mViewPager.adapter = pagerAdapter
        binding.mTabLayout.setTypeface(ResourcesCompat.getFont(this, R.font.f))
        binding.mTabLayout.setTypefaceWithStyle(ResourcesCompat.getFont(this, R.font.a), 0)
        binding.mTabLayout.setShowIndicator(false)
        // Called after the pager has its adapter, so the tab layout is linked to a pager whose
        // titles and fragments are already set.
        binding.mTabLayout.setViewPager(binding.mViewPager)
    }


}
