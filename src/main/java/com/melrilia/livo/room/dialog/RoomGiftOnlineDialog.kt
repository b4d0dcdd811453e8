/*
 * Shows a bottom dialog with two tabs, gifts and online users, each backed by a child fragment in
 * one container. A tab click restyles both labels, then setTab hides every child fragment and
 * shows the chosen one, creating it on first use, all in one transaction. afterViews sets up the
 * status bar and ends by simulating a click on the gift tab, so the gift page opens first.
 * keyword, userList and showUserInfoDialog need to be set before that first switch. The status bar
 * styling begun in afterViews is torn down for this dialog in onDestroyView.
 */
package com.melrilia.livo.room.dialog

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogRoomGiftOnlineListBinding
import com.melrilia.livo.room.view.giftonline.GiftTabFragment
import com.melrilia.livo.room.view.giftonline.OnlineListFragment

/**
 * 礼物与在线用户列表对话框
 */
class RoomGiftOnlineDialog : BottomShowVBDialogFragment<DialogRoomGiftOnlineListBinding>() {

    companion object {
        const val TAB_GIFT = 0      //礼物
        const val TAB_ONLINE = 1    //在线用户
    }

    /**
     * Cached so that switching back to a tab shows the existing fragment instead of adding a new
     * one.
     */
    private var giftTabFragment: GiftTabFragment? = null
    private var onlineListFragment: OnlineListFragment? = null

    /**
     * Both sizes are 15, so selecting a tab changes only its color and font.
     */
    private val selectedTextSize = 15f
    private val unselectedTextSize = 15f

    /**
     * Stays -1 until the first setTab call, which the simulated click in afterViews makes with
     * TAB_GIFT.
     */
    private var selectedTab = -1
    /**
     * Passed to the gift fragment as userId and to the online fragment as keyword.
     */
    var keyword: String = ""
    var userList: List<BizUserInfo> = mutableListOf()  // 在线用户列表

    // 查看用户信息回调
    var showUserInfoDialog: ((String) -> Unit) = {}
    override fun getLayoutRes() = R.layout.dialog_room_gift_online_list
    override fun getDimAmount() = 0.75f

    override fun afterViews() {
        // 设置状态栏样式
        val immersionBar = ImmersionBar.with(this, true)
        immersionBar.transparentBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()

        binding.tvTabGift.setOnSingleClickListener {
            styleSelectedTab(binding.tvTabGift)
            styleUnselectedTab(binding.tvTabOnline)
            setTab(TAB_GIFT)
        }
        binding.tvTabOnline.setOnSingleClickListener {
            styleUnselectedTab(binding.tvTabGift)
            styleSelectedTab(binding.tvTabOnline)
            setTab(TAB_ONLINE)
        }
        // In right-to-left layouts the whole tab bar is mirrored horizontally, posted to the
        // view's queue rather than set at once.
        if (BizUtils.isRtl()) {
            binding.vTopTab.post {
                binding.vTopTab.scaleX = -1f
            }
        }
        // Goes through the gift tab's click listener, so the first state is styled and switched
        // exactly as a user tap would be.
        binding.tvTabGift.performClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Teardown runs only while both the dialog and the host activity are still present.
        dialog?.let { dialog ->
            activity?.let { activity ->
                // 传入activity和dialog来销毁特定的沉浸式栏
                ImmersionBar.destroy(activity, dialog)
            }
        }
    }

    /**
     * Hides every child fragment the manager holds, not just the two cached ones; nothing applies
     * until the caller commits.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        childFragmentManager.fragments.forEach { fragment ->
            transaction.hide(fragment)
        }
    }

    private fun setTabBackground(selectLeftTab: Boolean) {
        binding.vTopTab.setBackgroundResource(
            if (selectLeftTab) R.drawable.bg_room_gift_online_tab_left
            else R.drawable.bg_room_gift_online_tab_right
        )
    }

    /**
     * Hide-all then show-one keeps exactly one page visible within a single commit.
     */
    private fun setTab(tab: Int) {
        this.selectedTab = tab
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        hideAllFragments(transaction)
        when (tab) {
            TAB_GIFT -> {
                // 礼物页面
                giftTabFragment?.let {
                    transaction.show(it)
                } ?: run {
                    giftTabFragment = GiftTabFragment().apply {
                        // The gift fragment gets keyword and the callback only once, at creation;
                        // later changes here do not reach it.
                        userId = keyword
                        userInfoClickListener = showUserInfoDialog
                    }
                    transaction.add(R.id.fl_gift_online_container, giftTabFragment!!, "GiftTabFragment")
                }
            }

            TAB_ONLINE -> {
                // 在线用户页面
                onlineListFragment?.let {
                    // Keyword, user list and callback are pushed again on each switch, so updates
                    // made to this dialog after creation show up when the tab is reselected.
                    it.keyword = keyword
                    it.userList = userList
                    it.userInfoClickListener = { userId -> showUserInfoDialog.invoke(userId) }
                    transaction.show(it)
                } ?: run {
                    onlineListFragment = OnlineListFragment().apply {
                        this.keyword = this@RoomGiftOnlineDialog.keyword
                        userList = this@RoomGiftOnlineDialog.userList
                        userInfoClickListener = { userId -> showUserInfoDialog.invoke(userId) }
                    }
                    transaction.add(R.id.fl_gift_online_container, onlineListFragment!!, "OnlineListFragment")
                }
            }
        }
        // Commits even after the host's state has been saved, in which case this transaction is
        // not kept when the state is restored.
        transaction.commitAllowingStateLoss()
    }

    fun styleUnselectedTab(textView: TextView) {
        // Returns without styling when the fragment has no context, for example when detached.
        val context: Context = context ?: return

        textView.setTextColor(ContextCompat.getColor(context, R.color.gift_online_tab_normal))
        // The dp size is converted with dpToPx and applied as raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(unselectedTextSize).toFloat())
        textView.typeface = ResourcesCompat.getFont(context, R.font.tab_normal)
    }

    fun styleSelectedTab(textView: TextView) {
        val context: Context = context ?: return

        textView.setTextColor(ContextCompat.getColor(context, R.color.gift_online_tab_selected))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(selectedTextSize).toFloat())
        textView.typeface = ResourcesCompat.getFont(context, R.font.tab_selected)
    }
}
