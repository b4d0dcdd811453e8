/*
 * Shows a four-tab message list (all, likes, comments, gifts) in which tab labels and ViewPager2
 * pages stay in step. onCreate reads the session, conversation and message ids from the intent,
 * marks that message read, and only then builds the pages, each given the session as its keyword.
 * Taps and swipes both go through the show functions, which restyle the labels and then either
 * move the pager or record an exposure event. A tap on another tab changes currentItem, which
 * fires onPageSelected and calls the same function again at the new page, so the event is recorded
 * once per switch.
 */
package com.melrilia.livo.dynamic

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.databinding.ActivityDynamicMessageListBinding
import com.melrilia.livo.dynamic.fragment.DynamicMessageFragment
import com.melrilia.livo.lib.analyze.EventAgentWrapper

@Route(path = "/app/dynamic/message")
class DynamicMessageActivity : BaseActivity() {

    /**
     * Nullable, so every method that uses it returns early if it is still unset.
     */
    private var binding: ActivityDynamicMessageListBinding? = null

    /**
     * Must be read from the intent before initView, because each fragment copies it into keyword
     * when it is created.
     */
    private var session: String = ""

    /**
     * Relies on binding and session having been set in onCreate.
     */
    private fun initView() {
        val binding = this.binding ?: return
        binding.topBar.setTitle(StringUtils.getStringRes(R.string.k))
        // 初始化ViewPager
        val fragments = listOf(
            DynamicMessageFragment().apply {
                // Page position p gets currentTab p + 1, matching the page_type string tracked for
                // that page.
                currentTab = 1
                keyword = session
            },
            DynamicMessageFragment().apply {
                currentTab = 2
                keyword = session
            },
            DynamicMessageFragment().apply {
                currentTab = 3
                keyword = session
            },
            DynamicMessageFragment().apply {
                currentTab = 4
                keyword = session
            }
        )
        
        val adapter = ViewPagerAdapter(this, fragments)
        binding.vpContent.adapter = adapter

        // Swipes call the same show functions as taps, so label styling follows the pager.
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> showAllTab()
                    1 -> showLikesTab()
                    2 -> showCommentTab()
                    3 -> showGiftTab()
                }
            }
        })
        // A limit equal to the page count keeps all four pages alive once created.
        binding.vpContent.offscreenPageLimit = fragments.size

        binding.tvAll.setOnSingleClickListener { showAllTab() }
        binding.tvLikes.setOnSingleClickListener { showLikesTab() }
        binding.tvComment.setOnSingleClickListener { showCommentTab() }
        binding.tvGift.setOnSingleClickListener { showGiftTab() }

        // 设置初始选中状态
        showAllTab()
    }

    /**
     * Both system bars are transparent and the status bar text is dark.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Returns the prebuilt instances from the list instead of creating new fragments.
     */
    private class ViewPagerAdapter(fragmentActivity: FragmentActivity, private val fragmentList: List<Fragment>) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = fragmentList.size

        override fun createFragment(position: Int): Fragment = fragmentList[position]
    }

    /**
     * Applies the selected font and colour; unselectTab applies the other pair.
     */
    private fun selectTab(textView: TextView){
        textView.typeface = ResourcesCompat.getFont(this@DynamicMessageActivity, R.font.a)
        textView.setTextColor(ContextCompat.getColor(this@DynamicMessageActivity, R.color.B2))
    }

    private fun unselectTab(textView: TextView){
        textView.typeface = ResourcesCompat.getFont(this@DynamicMessageActivity, R.font.e)
        textView.setTextColor(ContextCompat.getColor(this@DynamicMessageActivity, R.color.l6))
    }

    private fun showAllTab(){
        val binding = this.binding ?: return
        selectTab(binding.tvAll)
        unselectTab(binding.tvLikes)
        unselectTab(binding.tvComment)
        unselectTab(binding.tvGift)
        // Returning here leaves the event to the second call made by onPageSelected once the pager
        // has reached page 0.
        if (binding.vpContent.currentItem != 0) {
            binding.vpContent.currentItem = 0
            return
        }
        EventAgentWrapper.trackEventPairs("dynamic_message_page_expo", Pair("page_type", "1"))
    }

    private fun showLikesTab(){
        val binding = this.binding ?: return
        unselectTab(binding.tvAll)
        selectTab(binding.tvLikes)
        unselectTab(binding.tvComment)
        unselectTab(binding.tvGift)
        // Example: on page 0 a tap on Likes styles the labels, sees 0 != 1, sets item 1 and
        // returns. onPageSelected(1) then calls showLikesTab again, finds item 1 and records
        // page_type "2".
        if (binding.vpContent.currentItem != 1) {
            binding.vpContent.currentItem = 1
            return
        }
        EventAgentWrapper.trackEventPairs("dynamic_message_page_expo", Pair("page_type", "2"))
    }

    private fun showCommentTab(){
        val binding = this.binding ?: return
        unselectTab(binding.tvAll)
        unselectTab(binding.tvLikes)
        selectTab(binding.tvComment)
        unselectTab(binding.tvGift)
        if (binding.vpContent.currentItem != 2) {
            binding.vpContent.currentItem = 2
            return
        }
        EventAgentWrapper.trackEventPairs("dynamic_message_page_expo", Pair("page_type", "3"))
    }

    private fun showGiftTab(){
        val binding = this.binding ?: return
        unselectTab(binding.tvAll)
        unselectTab(binding.tvLikes)
        unselectTab(binding.tvComment)
        selectTab(binding.tvGift)
        if (binding.vpContent.currentItem != 3) {
            binding.vpContent.currentItem = 3
            return
        }
        EventAgentWrapper.trackEventPairs("dynamic_message_page_expo", Pair("page_type", "4"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicMessageListBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Missing extras become empty strings.
        session = intent?.getStringExtra("key_dynamic_session") ?: ""
        val conversationId = intent?.getStringExtra("key_dynamic_conversation_id") ?: ""
        val messageId = intent?.getStringExtra("key_dynamic_message_id") ?: ""
        BizNotify.getInstance().markAsRead(conversationId, messageId)

        // Runs last so the fragments pick up the session read above.
        initView()
    }

}
