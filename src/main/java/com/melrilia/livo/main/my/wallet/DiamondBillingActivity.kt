/*
 * Builds a diamond billing screen as a tabbed pager. Two fixed tabs, income and expense, are
 * created in onCreate. A third transfer tab is appended later, when the view model emits a
 * CheckShow event with isShow set. The titles and fragments lists are shared between initTabs and
 * the event handler, and the tab layout and pager are refreshed after each change. onCreate must
 * create the pager adapter before initTabs and start collecting events before requesting transfer
 * records.
 */
package com.melrilia.livo.main.my.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.request.retrofit.launchCoroutine
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.databinding.ActivityBillingBinding
import com.melrilia.livo.main.my.wallet.vm.DiamondBillingVM
import com.melrilia.livo.main.my.wallet.vm.TransferState

class DiamondBillingActivity : BaseActivity() {

    private lateinit var binding: ActivityBillingBinding

    private var pagerAdapter: BasePagerAdapter? = null

    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Resolved through ViewModelProvider on first access and scoped to this activity, so the same
     * instance is kept across configuration changes.
     */
    private val viewModelLazy: DiamondBillingVM by lazy {
        ViewModelProvider(this)[DiamondBillingVM::class.java]
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(true)
            .init()
    }

    // The status bar is transparent here, so color changes are ignored.
    override fun setStatusBarColorResource(color: Int) {

    }

    companion object {

        /**
         * Type codes passed to DiamondBillingFragment.newInstance: 0 is used for the first tab and
         * 1 for the second.
         */
        const val TYPE_INCOME = 0

        const val TYPE_EXPENSE = 1

        fun start(context: Context?) {
            // Falls back to BizUtils.getContext() when the caller passes null.
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, DiamondBillingActivity::class.java)
            IntentUtils.startIntent(ctx, intent)
        }
    }

    private fun initTabs() {
        titles.add(StringUtils.getStringRes(R.string.DR))
        fragments.add(DiamondBillingFragment.newInstance(TYPE_INCOME))

        titles.add(StringUtils.getStringRes(R.string.ER))
        fragments.add(DiamondBillingFragment.newInstance(TYPE_EXPENSE))

        // Safe calls: if pagerAdapter were still null here, the lists would not be attached and
        // the pager would get a null adapter.
        pagerAdapter?.titles = titles
        pagerAdapter?.fragments = fragments

        binding.mViewPager.adapter = pagerAdapter
        binding.mTabLayout.setTypeface(ResourcesCompat.getFont(this, R.font.f))
        binding.mTabLayout.setTypefaceWithStyle(ResourcesCompat.getFont(this, R.font.a), 0)
        binding.mTabLayout.setShowIndicator(false)
        binding.mTabLayout.setViewPager(binding.mViewPager)
    }

    private fun observeViewModel() {
        launchCoroutine({
            viewModelLazy.events.collect { state ->
                when (state) {
                    is TransferState.Fail -> {

                    }
                    is TransferState.CheckShow -> {
                        // Add the transfer tab only when the server allows it
                        if (state.isShow) {
                            // Appended after the two fixed tabs, so the transfer tab takes index
                            // 2.
                            titles.add(StringUtils.getStringRes(R.string.IK))
                            fragments.add(DiamondBillingTransferFragment.newInstance())
                            pagerAdapter?.notifyDataSetChanged()
                            binding.mTabLayout.notifyDataSetChanged()
                            // Matches the tab count, 3 after this append, so every page is kept
                            // alive while the user switches tabs.
                            binding.mViewPager.offscreenPageLimit = titles.size
                        }
                    }
                    is TransferState.Success -> {

                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The bar is transparent, so the top bar is pushed down by the status bar inset to stay
        // below it.
        binding.clRoot.setWindowInsetsListener { insets ->
            (binding.topBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
        }

        binding.topBar.setTitle(R.string.nR)

        // Must be created before initTabs, which attaches the lists to it and sets it on the
        // pager.
        pagerAdapter = BasePagerAdapter(supportFragmentManager)
        initTabs()

        // Collection starts before the request below, so the CheckShow result has a collector
        // running when it arrives.
        observeViewModel()
        viewModelLazy.receiveTransferRecords(true)
    }
}
