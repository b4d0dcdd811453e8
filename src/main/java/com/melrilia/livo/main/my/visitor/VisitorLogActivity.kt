/*
 * Hosts a two-page ViewPager2 of VisitorLogListFragment instances, one per list type, under a pair
 * of tab headers and a back button. selectMyLogTab and selectVisitorLogTab show which tab is
 * active by swapping indicator visibility, text size and font between the two headers. A header
 * tap calls the matching select method directly, and a swipe reaches the same method through
 * onPageSelected, so header and page stay matched. binding is filled in onCreate before initView
 * runs, and the select methods do nothing while it is null.
 */
package com.melrilia.livo.main.my.visitor

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.databinding.ActivityVisitorLogBinding
import com.melrilia.livo.main.my.visitor.fragment.VisitorLogListFragment

class VisitorLogActivity : BaseActivity() {
    companion object {
        /**
         * Page indexes passed to setCurrentItem; they must match the order of fragmentList in
         * initView.
         */
        const val TAB_MY_LOG = 0
        const val TAB_VISITOR_LOG = 1

        fun start(context: Context) {
            val intent = Intent(context, VisitorLogActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var binding: ActivityVisitorLogBinding? = null
    /**
     * Left empty so any call to it from this activity or BaseActivity has no effect;
     * initImmersionBar sets a transparent bar with dark status text instead.
     */
    override fun setStatusBarColorResource(color: Int) {}
    override fun initImmersionBar() {
        val bar = ImmersionBar.with(this, false)
        bar.transparentBar()
        bar.statusBarDarkFont(true)
        bar.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisitorLogBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initView()
    }

    private fun initView() {
        binding?.let { binding ->
            val lp = binding.vTopPlaceholder.layoutParams
            // With the transparent status bar, content would draw under it, so this placeholder
            // takes the status bar height to push the layout down.
            lp?.height = ImmersionBar.getStatusBarHeight(this);
            binding.vTopPlaceholder.setLayoutParams(lp);
            binding.tvMyVisitorLog.setText(StringUtils.getStringRes(R.string.Lo))
            binding.tvVisitorLog.setText(StringUtils.getStringRes(R.string.hN))
            // List order is the page order: LIST_MY_LOG sits at index 0 (TAB_MY_LOG) and
            // LIST_VISITOR_LOG at index 1 (TAB_VISITOR_LOG). Keep it in step with those constants
            // and onPageSelected.
            val fragmentList = listOf(
                VisitorLogListFragment().apply {
                    listType = VisitorLogListFragment.LIST_MY_LOG
                },
                VisitorLogListFragment().apply {
                    listType = VisitorLogListFragment.LIST_VISITOR_LOG
                }
            )
            // The adapter hands back these prebuilt instances by index rather than creating new
            // fragments.
            binding.vpVisitorContent.adapter = ViewPagerAdapter(this, fragmentList)
            binding.vpVisitorContent.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Any position other than 0 selects the visitor log header, which matches the
                    // two-page list.
                    if (position == 0)
                        selectMyLogTab()
                    else
                        selectVisitorLogTab()
                }
            })
            binding.vLeftClick.setOnSingleClickListener {
                selectMyLogTab()
                // Passing true animates the change, and when the page actually changes,
                // onPageSelected runs the same select method again.
                binding.vpVisitorContent.setCurrentItem(TAB_MY_LOG, true)
            }
            binding.vRightClick.setOnSingleClickListener {
                selectVisitorLogTab()
                binding.vpVisitorContent.setCurrentItem(TAB_VISITOR_LOG, true)
            }
            binding.imgBack.setOnSingleClickListener {
                finish()
            }
            // Runs the left click listener once, so the first header is styled and page 0 is shown
            // at start.
            binding.vLeftClick.performClick()
        }
    }

    class ViewPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val fragmentList: List<Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getItemCount(): Int {
            return fragmentList.size
        }
    }

    private fun selectMyLogTab() {
        binding?.let { binding ->
            binding.vSelectMyVisitorLog.visibility = View.VISIBLE
            binding.vSelectVisitorLog.visibility = View.GONE
            // Sizes are converted from dp and set with COMPLEX_UNIT_PX; the selected header gets
            // 18dp and the other gets 16dp, mirrored in selectVisitorLogTab.
            binding.tvMyVisitorLog.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(18f).toFloat())
            binding.tvVisitorLog.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(16f).toFloat())
            binding.tvMyVisitorLog.setTypeface(getBoldTypeface())
            binding.tvVisitorLog.setTypeface(getRegularTypeface())
        }
    }

    fun getRegularTypeface(): Typeface? {
        // Loads the font resource through ResourcesCompat on each call; the result is not cached
        // here.
        return ResourcesCompat.getFont(this, R.font.f)
    }

    fun getBoldTypeface(): Typeface? {
        return ResourcesCompat.getFont(this, R.font.a)
    }

    private fun selectVisitorLogTab() {
        binding?.let { binding ->
            binding.vSelectMyVisitorLog.visibility = View.GONE
            binding.vSelectVisitorLog.visibility = View.VISIBLE
            binding.tvMyVisitorLog.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(16f).toFloat())
            binding.tvVisitorLog.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(18f).toFloat())
            binding.tvMyVisitorLog.setTypeface(getRegularTypeface())
            binding.tvVisitorLog.setTypeface(getBoldTypeface())
        }
    }
}
