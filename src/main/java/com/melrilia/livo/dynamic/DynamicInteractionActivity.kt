/*
 * Shows a screen with a top bar and a three-tab strip over a ViewPager. onCreate inflates the
 * binding, makes the system bars transparent and pushes the top bar below the status bar. It then
 * creates the pager adapter before setupViewPager fills two parallel lists of titles and fragments
 * and attaches them. start opens the screen from any context.
 */
package com.melrilia.livo.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.databinding.ActivityDynamicInteractionBinding
import com.melrilia.livo.main.my.wallet.DiamondBillingFragment

/**
 * 动态互动 消息页
 * */
@Route(path = "/app/dynamic/interaction")
class DynamicInteractionActivity : BaseActivity() {

    /**
     * Index-aligned with tabFragments: title i labels fragment i, so both lists must be filled in
     * the same order.
     */
    private val tabTitles = mutableListOf<String>()

    private val tabFragments = mutableListOf<Fragment>()

    private lateinit var binding: ActivityDynamicInteractionBinding

    /**
     * Null until onCreate creates it; the safe calls in setupViewPager would skip the title and
     * fragment setup if it were still null.
     */
    private var pagerAdapter: BasePagerAdapter? = null

    /**
     * Appends to both lists rather than replacing them, so it should run once per activity
     * instance, or the tabs would be duplicated.
     */
    private fun setupViewPager() {
        // 添加标题
        tabTitles.add("点赞")
        // Each page is built with its tab constant, 0 to 2, in the same order as its title.
        tabFragments.add(DiamondBillingFragment.newInstance(TAB_FIRST))

        tabTitles.add("评论")
        tabFragments.add(DiamondBillingFragment.newInstance(TAB_SECOND))

        tabTitles.add("喜欢")
        tabFragments.add(DiamondBillingFragment.newInstance(TAB_THIRD))

        pagerAdapter?.setTitles(tabTitles)
        pagerAdapter?.setFragments(tabFragments)

        // 设置适配器
        binding.mViewPager.setAdapter(pagerAdapter)
        // The first font is the normal tab typeface and the second is used for the selected tab.
        binding.mTabLayout.setTypeface(ResourcesCompat.getFont(this, R.font.f))
        binding.mTabLayout.setSelectedTypeface(ResourcesCompat.getFont(this, R.font.a), 0)

        // 不显示指示条
        binding.mTabLayout.setShowIndicator(false)

        // 连接 TabLayout 和 ViewPager
        binding.mTabLayout.setViewPager(binding.mViewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicInteractionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only when a navigation bar exists does the window stop fitting system windows and make
        // that bar transparent too.
        ImmersionBar.with(this,false).transparentStatusBar().statusBarDarkFont(true).apply {
            if (hasNavigationBar){
                fitsSystemWindows(false).transparentNavigationBar()
            }
        }.init()
        (binding.topBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The status bar is transparent, so this margin moves the top bar below it rather than
            // under it.
            topMargin = statusBarHeight
        }
        binding.topBar.setTitle("动态互动");
        // Must come before setupViewPager, which reads pagerAdapter.
        pagerAdapter = BasePagerAdapter(supportFragmentManager)
        setupViewPager()
    }
    companion object {
         fun start(context: Context?) {
             // A null context falls back to BizUtils.getContext().
             val ctx = context ?: BizUtils.getContext()
             val intent = Intent(ctx, DynamicInteractionActivity::class.java)
             IntentUtils.startIntent(ctx, intent)
         }

        /**
         * Tab indexes passed to each page's newInstance.
         */
        const val TAB_FIRST = 0
        const val TAB_SECOND = 1
        const val TAB_THIRD = 2

    }
}
