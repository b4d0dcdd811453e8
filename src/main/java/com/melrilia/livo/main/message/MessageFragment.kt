/*
 * Runs the message screen: a tab bar over a ViewPager with three child pages (conversations,
 * friends, call history), plus header buttons for a group-create menu and for clearing chat
 * records. onViewCreated registers for EventBus events, styles the tab bar and builds the pages in
 * initTabs, which completes tabsReady so openIntimacyTab can wait for the pager. Creating a group
 * is a chain of callbacks: a verify request, a confirm dialog, a server create request, the IM SDK
 * createGroup call, a tip message, then the group screen. Clearing sends the peer ids of unpinned
 * conversations to the server and then reloads the conversation list.
 */
package com.melrilia.livo.main.message

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.bean.GroupCreateInfo
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.CallHistoryUnReadEvent
import com.melrilia.livo.biz.base.event.RefreshMessageEvent
import com.melrilia.livo.biz.base.jump.IMGroupActivityBuilder
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.databinding.FragmentMainMessageBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.ThreadUtils
import com.melrilia.livo.main.message.conversation.IMConversationFragment
import com.melrilia.livo.main.message.fragment.MessageCallHistoryFragment
import com.melrilia.livo.main.message.fragment.MessageFriendsFragment
import com.melrilia.livo.main.message.fragment.MessageMoreDialog
import com.melrilia.livo.main.message.notification.IMNotificationFragment
import com.melrilia.livo.main.search.SearchActivity
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.request.ClearMsgRequest
import com.melrilia.livo.request.GroupCreateRequest
import com.melrilia.livo.request.GroupCreateVerifyRequest
import com.melrilia.livo.utils.ChatUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageFragment : BaseFragment(), IRefresh {

    /**
     * Assigned in onCreateView; startRefresh checks isInitialized because it can be called before
     * the view exists.
     */
    lateinit var binding: FragmentMainMessageBinding

    private var pagerAdapter: BasePagerAdapter? = null

    /**
     * The conversation page is kept because the clear dialog reads its adapter data and both the
     * clear success path and RefreshMessageEvent trigger its refreshLayout.
     */
    private var conversationFragment: IMConversationFragment? = null
    private var notificationFragment: IMNotificationFragment? = null
    private var friendsFragment: MessageFriendsFragment? = null
    private var callHistoryFragment: MessageCallHistoryFragment? = null
    /**
     * Completed in initTabs and cancelled in onDestroyView if still pending; openIntimacyTab
     * suspends on it. A CompletableDeferred settles only once, so later complete or cancel calls
     * leave its first state in place.
     */
    private val tabsReady = CompletableDeferred<Boolean>()

    /**
     * Page order defines tab indexes: 0 conversations, 1 friends, 2 call history. openIntimacyTab
     * selects 1 and the unread badge uses tab 2.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Unregistering here rather than in onDestroyView lets events arrive while no view exists,
     * which is why both handlers check isDestroyed and isDetached first.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.instance.defaultBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling wakes any coroutine suspended in openIntimacyTab; await on a cancelled
        // deferred throws CancellationException instead of waiting forever.
        if (tabsReady.isCompleted.not()) {
            tabsReady.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered guard stops a recreated view from registering the same instance twice,
        // since registration happens per view but removal only per fragment.
        if (!EventBusManager.instance.defaultBus.isRegistered(this)) {
            EventBusManager.instance.defaultBus.register(this)
        }

        (binding.mTabLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionBar.getStatusBarHeight(this)
        // Fonts are only applied when the fragment is attached; with a null context the tab bar
        // keeps its default typefaces.
        context?.let {
            binding.mTabLayout.setTypeface(ResourcesCompat.getFont(it, R.font.e))
            binding.mTabLayout.setSelectedTypeface(ResourcesCompat.getFont(it, R.font.c), 0)
        }
        binding.ivGroup.setOnSingleClickListener { showMoreDialog() }
        binding.clearIV.setOnSingleClickListener { showClearTipsDialog() }
        binding.vpMessageTabs.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Built on childFragmentManager so the pages belong to this fragment and follow its
        // lifecycle.
        pagerAdapter = BasePagerAdapter(childFragmentManager)
        initTabs()
        listenerDialog()
    }

    /**
     * Titles and fragments are appended in pairs so each title index matches its page index;
     * fragments is cleared first so a recreated view does not duplicate pages.
     */
    private fun initTabs() {
        val list: MutableList<String> = ArrayList()
        fragments.clear()

        conversationFragment = IMConversationFragment.createInstance()
        conversationFragment?.let {
            list.add(StringUtils.getStringRes(R.string.Fs))
            fragments.add(it)
        }

        friendsFragment = MessageFriendsFragment.create()
        friendsFragment?.let {
            list.add(StringUtils.getStringRes(R.string.Mk))
            fragments.add(it)
        }

        callHistoryFragment = MessageCallHistoryFragment.create()
        callHistoryFragment?.let {
            list.add(StringUtils.getStringRes(R.string.TK))
            fragments.add(it)
        }

        pagerAdapter?.setTitles(list)
        pagerAdapter?.setFragments(fragments)

        binding.vpMessageTabs.adapter = pagerAdapter
        binding.mTabLayout.setViewPager(binding.vpMessageTabs)
        // With three pages and a limit of 2, every other page is within two positions of the
        // current one, so all three stay loaded.
        binding.vpMessageTabs.offscreenPageLimit = 2
        tabsReady.complete(true)
    }

    /**
     * The first option opens search; the second starts the group-create chain with
     * requestGroupCreateVerify. Dismissing with state loss avoids an exception if state was
     * already saved.
     */
    private fun showMoreDialog() {
        val b = MessageMoreDialog.create()
        b.listener = (object : MessageMoreDialog.MoreListener {
            override fun onFirstOptionClick() {
                SearchActivity.start(context)
                b.dismissAllowingStateLoss()
            }

            override fun onSecondOptionClick() {
                requestGroupCreateVerify()
                b.dismissAllowingStateLoss()
            }
        })
        b.show(childFragmentManager, "MessageMoreDialog")
    }


    /**
     * Only the visible page is asked to refresh, and only if it implements IRefresh.
     */
    override fun startRefresh() {
        if (!this::binding.isInitialized) return
        val currentItem = binding.vpMessageTabs.currentItem
        val f = pagerAdapter?.getItem(currentItem)
        if (f is IRefresh) {
            f.startRefresh()
        }
    }

    /**
     * Forwarded to every page that is a BaseFragment, visible or not.
     */
    override fun onPageHidden() {
        fragments.forEach { (it as? BaseFragment)?.onPageHidden() }
    }

    /**
     * Unlike startRefresh, this reaches every page the adapter holds.
     */
    override fun finishRefresh() {
        pagerAdapter?.fragments?.forEach {
            if (it is IRefresh) {
                it.finishRefresh()
            }
        }
    }

    fun updateTabs() {}

    /**
     * Shown only after the verify request succeeds; confirming moves on to requestCreateGroup.
     */
    private fun showCreateGroupTip() {
        TipDialogBuilder.create(context)
            .setContent(getString(R.string.Qj))
            .setListener(object : SimpleTipDialogListener() {
                override fun onPositiveClick(dialog: Dialog) {
                    super.onPositiveClick(dialog)
                    requestCreateGroup()
                }
            })
            .show()
    }

    /**
     * Creates the IM group under the id and name the server returned. On success the tip message
     * is sent after a 200 ms delay. Error code 10025 still opens the group screen; any other code
     * shows the SDK description as a toast.
     */
    private fun createImGroup(groupId: String, groupName: String) {
        V2TIMManager.getInstance().createGroup("Public", groupId, groupName, object : V2TIMValueCallback<String> {
            override fun onSuccess(result: String?) {
                ThreadUtils.runDelayed({ sendCreateGroupTip(groupId, groupName) }, 200)
            }

            override fun onError(code: Int, desc: String) {
                Zlog.info(TAG, "createGroup error:$code, $desc")
                if (code == 10025) {
                    IMGroupActivityBuilder.create(groupId)
                        .setEnterWay("create_group")
                        .setGroupName(groupName)
                        .launch(activity)
                } else {
                    ToastUtils.showErrorToast(desc)
                }
            }
        })
    }

    /**
     * Sends the tip as a custom message to the group id with no single receiver, default priority,
     * not online-only and no offline push info; the group screen opens only once the send
     * succeeds.
     */
    private fun sendCreateGroupTip(groupId: String, groupName: String) {
        val chatTip = ChatUtils.buildTipMessage()
        val message = V2TIMManager.getMessageManager().createCustomMessage(chatTip.toByteArray())
        V2TIMManager.getMessageManager().sendMessage(
            message, null, groupId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(msg: V2TIMMessage?) {
                    IMGroupActivityBuilder.create(groupId)
                        .setEnterWay("create_group")
                        .setGroupName(groupName)
                        .launch(activity)
                }

                override fun onProgress(progress: Int) {}
                override fun onError(code: Int, desc: String?) {
                    ToastUtils.showErrorToast(desc)
                }
            })
    }

    /**
     * A null data payload ends the chain silently. group_id is turned into a string and a null
     * name becomes an empty string before the IM group is created.
     */
    private fun requestCreateGroup() {
        GroupCreateRequest.create().setListener(object : SimpleModelRequestListener<GroupCreateInfo?>() {
            override fun onSuccess(response: BizInfo<GroupCreateInfo?>?) {
                response?.data?.let {
                    val groupId = it.group_id.toString()
                    val groupName = it.name
                    createImGroup(groupId, groupName ?: "")
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<GroupCreateInfo?>?) {
                ToastUtils.showErrorToast(errMsg)
            }
        }).createEngine()
    }

    /**
     * First step of group creation: success shows the confirm dialog, failure shows the server
     * message.
     */
    private fun requestGroupCreateVerify() {
        GroupCreateVerifyRequest.create().setListener(object : SimpleModelRequestListener<Any?>() {
            override fun onSuccess(response: BizInfo<Any?>?) {
                showCreateGroupTip()
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
                super.onFailure(errCode, errMsg, response)
                ToastUtils.showErrorToast(errMsg)
            }
        }).createEngine()
    }


    /**
     * Text comes from the localized config value, falling back to a fixed English message when the
     * config or its field is null. The dialog cannot be dismissed by back or outside touch, so the
     * user must pick a button.
     */
    private fun showClearTipsDialog() {
        val clearMsgTips = AppConfig.configInfo?.clearMsgTips
        val content = clearMsgTips?.let { it.getLocalizedValue() }
            ?: "Chat records with intimacy < 20 will be deleted, and deleted chat records cannot be restored"
        TipDialogBuilder.create(context)
            .setContent(content)
            .setSureText(StringUtils.getStringRes(R.string.zN))
            .setCancelText(StringUtils.getStringRes(R.string.yK))
            .setStyle(R.drawable.stroke1_round24_ff3d7e, ContextCompat.getColor(requireContext(), R.color.f9))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setListener(object : SimpleTipDialogListener() {
                override fun onPositiveClick(dialog: Dialog) {
                    EventAgentWrapper.trackEventPairs("chat_records_delete_click")
                    RLoadingDialog.show(requireContext(), true)
                    // Collect the ids of all unpinned conversations as a comma-separated list
                    var uids: String? = ""
                    try {
                        // Reading the adapter data is wrapped so an exception only logs its
                        // message; any ids collected before it are still sent.
                        val conversationList = conversationFragment?.adapter?.data
                        conversationList?.forEachIndexed { _, conversation ->
                            if (conversation.pinned.not()) {
                                // Each id gets a trailing comma: unpinned peers a and b with a
                                // pinned peer c give "a,b,".
                                uids = uids + conversation.peerId + ","
                            }
                        }
                    } catch (e: Exception) {
                        e.message?.toString()?.let { Timber.error(it, TAG) }
                    }
                    uids?.let {
                        // When every conversation is pinned, the list is empty or the page is
                        // missing, no request is sent and only the loading dialog is closed.
                        if (it.isBlank()) {
                            RLoadingDialog.cancel()
                            return@let
                        }
                        ClearMsgRequest.create()
                            .withCleanUids(it)
                            .setListener(object : SimpleModelRequestListener<Any?>() {
                                override fun onSuccess(response: BizInfo<Any?>?) {
                                    RLoadingDialog.cancel()
                                    // The list is reloaded from scratch so removed conversations
                                    // disappear.
                                    conversationFragment?.refreshLayout?.autoRefresh()
                                }

                                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
                                    RLoadingDialog.cancel()
                                    ToastUtils.showErrorToast(errMsg)
                                }
                            })
                            .createFileEngine()
                    }
                }
            })
            .show()
    }

    private fun listenerDialog() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
            }
        }
    }

    /**
     * Waits for tabsReady, then switches to index 1, the friends page; the empty handler ignores
     * errors, including cancellation after the view is destroyed.
     */
    fun openIntimacyTab() {
        launchRequest({
            // Wait until the tabs have been set up before switching
            tabsReady.await()
            binding.vpMessageTabs.currentItem = 1
        }, { _, _ ->
        })
    }

    /**
     * Reloads the conversation page; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshMessageEvent?) {
        if (this.isDestroyed() || this.isDetached) return
        if (event == null) {
            return
        }
        conversationFragment?.let {
            val layout = it.refreshLayout
            layout?.autoRefresh()
        }
    }

    /**
     * Shows the unread badge on tab 2, the call history page, when hasUnRead is above zero and
     * hides it otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: CallHistoryUnReadEvent?) {
        if (this.isDestroyed() || this.isDetached) return
        if (msg == null) {
            return
        }
        binding.mTabLayout.getTab(2)?.setUnReadVisible(msg.hasUnRead > 0)
    }

    companion object {
        const val TAG = "MessageFragment"
        /**
         * Attaches an empty arguments Bundle; nothing here reads it.
         */
        fun newInstance(): MessageFragment {
            val fragment = MessageFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
