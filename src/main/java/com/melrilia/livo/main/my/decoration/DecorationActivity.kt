/*
 * Hosts five fragment pages in a view pager, with a matching tab strip, all set up once in
 * onCreate. onCreate sets the content view and the system bar styling, creates the pager adapter,
 * and only then calls initPagerAndTabs. That method fills two parallel lists of titles and
 * fragments and hands both to the adapter. It then binds the adapter to the pager and the pager to
 * the tab layout. The static start entry point falls back to a shared context when the caller
 * passes none.
 */
package com.melrilia.livo.main.my.decoration

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.databinding.ActivityDecorationBinding

import java.util.ArrayList

@Route(path = "/app/home/decoration")
class DecorationActivity : BaseActivity() {

    companion object {

        /**
         * Accepts a null context, in which case the context from BizUtils is used both to build
         * the intent and to launch it.
         */
        fun start(context: Context?) {
            val _context = context ?: BizUtils.getContext()
            val intent = Intent(_context, DecorationActivity::class.java)
            IntentUtils.startIntent(_context, intent)
        }
    }

    private lateinit var binding: ActivityDecorationBinding
    /**
     * Stays null until onCreate creates it, and initPagerAndTabs only touches it through safe
     * calls, so calling that method earlier would bind a null adapter to the pager.
     */
    private var pagerAdapter: BasePagerAdapter? = null
    /**
     * Kept in step with fragments: the title at index i labels page i, so a new page must be added
     * to both lists at the same position.
     */
    private val tabTitles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    private fun initPagerAndTabs() {
        tabTitles.add(getString(R.string.BL))
        tabTitles.add(getString(R.string.Oz))
        tabTitles.add(getString(R.string.ki))
        tabTitles.add(getString(R.string.JR))
        tabTitles.add(getString(R.string.lo))

        fragments.add(DecoAvatarFragment.newInstance())
        fragments.add(DecoBubbleFragment.newInstance())
        fragments.add(DecoPerBgFragment.newInstance())
        fragments.add(DecoVehicleFragment.create())
        fragments.add(DecoEntryEffectFragment.newInstance())
        // Titles and fragments are set before the adapter is given to the pager, so the pager sees
        // all five pages from its first use.
        pagerAdapter?.setTitles(tabTitles)
        pagerAdapter?.fragments = fragments
        binding.mViewPager.adapter = pagerAdapter
        binding.mTabLayout.setTypeface(
            ResourcesCompat.getFont(this, R.font.f)
        )
        binding.mTabLayout.setTypefaceWithStyle(
            ResourcesCompat.getFont(this, R.font.a), Typeface.NORMAL
        )
        binding.mTabLayout.setShowIndicator(true)
        // Linked last, once the pager already holds its adapter and titles.
        binding.mTabLayout.setViewPager(binding.mViewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDecorationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        // On devices without a navigation bar, both of these calls are skipped.
        if (hasNavigationBar) {
            immersionBar.fitsSystemWindows(false)
            immersionBar.transparentNavigationBar()
        }
        immersionBar.init()

        binding.topBar.setTitle(R.string.GQ)

        // Must come before initPagerAndTabs, which fills this adapter.
        pagerAdapter = BasePagerAdapter(supportFragmentManager)
        initPagerAndTabs()
    }
}
