/*
 * Bottom-sheet dialog that lists emoticon categories as a horizontal tab strip above a ViewPager2
 * with one page per category. `initViews` wires the tab strip and the pager so a change on either
 * side updates the other. It also saves the chosen index in the activity-scoped EmoticonsVM.
 * `initVMListener` joins the first saved state with the gift VM's emoji-list result, then builds
 * the tabs and pages or shows the error view. Retry from the loading view requests the list again.
 */
package com.melrilia.livo.biz.gift.emoticons

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.biz.gift.databinding.DialogRoomEmoticonsBinding
import com.melrilia.livo.biz.gift.emoticons.adapter.EmoticonsTabAdapter
import com.melrilia.livo.biz.gift.emoticons.data.EmojiListData
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonItem
import com.melrilia.livo.biz.gift.emoticons.vm.EmoticonState
import com.melrilia.livo.biz.gift.emoticons.vm.EmoticonsVM
import com.melrilia.livo.biz.gift.vm.BizGiftVM
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take

class EmoticonsDialog : BottomShowVBDialogFragment<DialogRoomEmoticonsBinding>(),
    com.melrilia.livo.biz.baseui.LoadingManager.LoadingRetryCallback {

    companion object {
        const val TAG = "RoomEmoctionsDialog"

        /**
         * needMask is read in onStart to choose the dim level, and the arguments bundle is left
         * empty.
         */
        fun newInstance(needMask: Boolean = true): EmoticonsDialog {
            return EmoticonsDialog().apply {
                this.needMask = needMask
                arguments = Bundle()
            }
        }
    }

    override fun getDialogTag(): String =
        TAG
    /**
     * onStart sets the window's dimAmount again from needMask, so this 0 is replaced whenever
     * needMask is true.
     */
    override fun getDimAmount(): Float =
        0f

    private var giftViewModel: BizGiftVM? = null
    /**
     * Taken from the host activity, so the saved tab index outlives this dialog, while
     * giftViewModel is scoped to the dialog itself.
     */
    private var emoticonsViewModel: EmoticonsVM? = null
    private var loadingManager: com.melrilia.livo.biz.baseui.LoadingManager? = null
    var listener: EmoticonDialogListener? = null
    private var needMask: Boolean = true

    private var tabAdapter = EmoticonsTabAdapter()

    override fun initViews() {
        emoticonsViewModel = activity?.run {
            ViewModelProvider(this).get(EmoticonsVM::class.java)
        }
        giftViewModel = ViewModelProvider(this).get(BizGiftVM::class.java)
        val immersionBar = ImmersionBar.with(this, true)
        immersionBar.transparentBar()
        immersionBar.init()
        (dialog?.window?.decorView).setWindowInsetsListener { insets ->
            binding.container.setPadding(0, 0, 0, insets.bottom)
        }
        binding.rvTopTab.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvTopTab.adapter = tabAdapter
        // A tap moves the pager. If the page changes, onPageSelected then runs selectTab and
        // scrollTopTab as well.
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            binding.vpContent.setCurrentItem(position)
            selectTab(position)
        }

        // This is the swipe path: it marks the new tab and scrolls the strip so that tab comes
        // into view.
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
                scrollTopTab(position)
            }
        })
        initLoadingManager(binding.flLoading)
        initVMListener()
    }

    private fun initVMListener() {
        launchRequest({
            // If either view model is missing, the block returns and no collection starts, leaving
            // the loading view as it is.
            val state = emoticonsViewModel?.state ?: return@launchRequest
            val emojiList = giftViewModel?.emojiList ?: return@launchRequest
            // combine waits until both flows have emitted. take(1) reads the saved tab once, so a
            // later tab change does not rebuild the pages.
            combine(state.take(1), emojiList) { emoState, result ->
                Pair(emoState, result)
            }.collect { (emoState, result) ->
                loadingManager?.hideContentKeepSpace()
                // A result holds either a value or an exception, so exactly one of these branches
                // runs for each non-null emission.
                result?.getOrNull()?.let {
                    displayEmoticons(it, emoState)
                }
                result?.exceptionOrNull()?.let {
                    loadingManager?.showErrorDefault()
                }
            }
        })
        // Starts the load that feeds emojiList, and onRetry calls the same method after a failure.
        giftViewModel?.loadBoxEmojiList()
    }

    private fun scrollTopTab(position: Int) {
        val binding = binding ?: return
        val rvTopTab = binding.rvTopTab
        val layoutManager = (rvTopTab.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager) ?: return
        // Uses a fresh RecyclerView.State because only the target position matters for this
        // scroll.
        layoutManager.smoothScrollToPosition(rvTopTab, RecyclerView.State(), position)
    }

    private fun initLoadingManager(rootView: ViewGroup) {
        loadingManager = com.melrilia.livo.biz.baseui.LoadingManager(rootView, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ImmersionBar set up in initViews for this dialog, but only while the dialog
        // and activity still exist.
        dialog?.let { dialog ->
            activity?.also {
                ImmersionBar.destroy(it, dialog)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Expects the dialog to have a window by onStart, and the !! throws otherwise.
        val layoutParams = window?.attributes!!
        layoutParams.apply {
            // With needMask true, the area behind the sheet dims to 0.75; otherwise it is not
            // dimmed at all.
            dimAmount =
                if (needMask) 0.75f else 0f
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.attributes = layoutParams
    }

    private fun displayEmoticons(data: EmojiListData, emoState: EmoticonState) {
        // The list can arrive after the view is gone or before the dialog has started, and then
        // nothing is built.
        if (!isAdded || view == null || lifecycle.currentState < Lifecycle.State.STARTED) {
            return
        }
        val titles: MutableList<EmojiListData.EmojiCategory> = mutableListOf()
        val fragments = mutableListOf<Fragment>()

        // Each map entry adds one tab and one page in the same iteration order, so tab position
        // and page position always match.
        data.emojiMap.forEach { entry ->
            val category = entry.key
            val list = entry.value
            titles.add(category)
            val fragment = EmojiContentFragment()
            fragment.emoticons = list
            fragment.emoticonClickListener = {
                listener?.onEmoticonSelected(it)
            }
            fragments.add(fragment)
        }
        // Example: a saved index of 2 with four categories marks the third tab and opens page 2.
        // An out-of-range index marks no tab, and ViewPager2 clamps the page.
        val index = emoState.tabIndex
        val category = titles.getOrNull(index)
        category?.isSelect = true

        tabAdapter.setList(titles)

        val adapter = ViewPagerAdapter(this, fragments)
        try {
            binding.vpContent.adapter = adapter
            // Keeps every category page alive. With no categories the limit would be 0, which
            // ViewPager2 rejects, and the catch then shows the error view.
            binding.vpContent.offscreenPageLimit = titles.size
            binding.vpContent.setCurrentItem(index)
        } catch (e: Exception) {
            loadingManager?.showErrorDefault()
        }
    }

    override fun onRetry() {
        giftViewModel?.loadBoxEmojiList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectTab(position: Int) {
        tabAdapter.data.forEach {
            it.isSelect = false
        }
        tabAdapter.data[position].isSelect = true
        tabAdapter.notifyDataSetChanged()
        emoticonsViewModel?.updateState {
            // Only the tab index is kept, and the next dialog reads it once through take(1).
            EmoticonState(position)
        }
    }

    /**
     * Returns prebuilt fragments, so each position always maps to the instance built in
     * displayEmoticons.
     */
    class ViewPagerAdapter(
        fragment: Fragment, private val fragments: List<Fragment>
    ) : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /**
     * Within this dialog, only onEmoticonSelected is called, once for each emoticon tap on any
     * page.
     */
    interface EmoticonDialogListener {
        fun onEmoticonSelected(emoticonItem: EmoticonItem)
        fun onShow()
        fun onHide()
        fun getTag(): String
    }

}
