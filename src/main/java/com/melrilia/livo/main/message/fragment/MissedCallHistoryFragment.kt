/*
 * Shows a paged list of the current user's call records, either missed calls or all calls
 * depending on type, inside a pull-to-refresh container. loadFirstPage asks with a zero cursor and
 * replaces the adapter data. loadNextPage sends back the lastId and offset stored from the
 * previous successful response, drops records whose id is already shown, and appends the rest.
 * Both paths set the container's load-more and no-more flags through updateRefreshState. Rows open
 * a chat on tap, a delete dialog on long press, and a live room or profile from the avatar, while
 * a CallHistoryRefreshEvent on the event bus starts a delayed auto refresh.
 */
package com.melrilia.livo.main.message.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizCallHistoryInfo
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.CallHistory
import com.melrilia.livo.biz.base.event.CallHistoryRefreshEvent
import com.melrilia.livo.biz.base.event.CallHistoryUnReadEvent
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.TimeUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView
import com.melrilia.livo.biz.user.request.BizCallHistoryRequest
import com.melrilia.livo.databinding.FragmentCallHistoryBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.message.conversation.dialog.CallHistoryDialog
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.request.ClearCallHistoryRequest
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MissedCallHistoryFragment : BaseFragment(), IRefresh {

    /**
     * TYPE_MISSED and TYPE_ALL are sent as the answer filter of the request, and they also pick
     * which row views bind shows.
     */
    companion object {
        const val TYPE_MISSED = 1
        const val TYPE_ALL = 0
        const val TAG = "CallHistoryFragment"

        /**
         * The type is set on the field and kept in the arguments, so a restored fragment gets it back.
         */
        fun newInstance(type: Int): MissedCallHistoryFragment {
            val fragment = MissedCallHistoryFragment()
            fragment.type = type
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    /**
     * onViewCreated overwrites this from the arguments. bind reads it for every row, so a change
     * only shows on rows bound afterwards.
     */
    var type = TYPE_MISSED

    /**
     * offset and lastId form the paging cursor. Each successful response replaces them, and
     * loadNextPage sends them back, so a failed page leaves them unchanged and the next load-more
     * asks for the same page again.
     */
    private var offset = 0
    private var lastId = 0

    private val mAdapter = object : BaseRVAdapter<CallHistory>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            return CallHistoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.r8, parent, false)
            )
        }

        // model holds the item from the latest bind, so the long-press listener created once in
        // init acts on the current record and not the one the holder first showed.
        inner class CallHistoryViewHolder(itemView: View?) : BaseRVAdapter.BaseViewHolder<CallHistory>(itemView) {
            private var model: CallHistory? = null
            private var avatarView: LivePowerRoundedView? = null
            private var avatarImage: AppCompatImageView? = null
            private var nicknameText: TextView? = null
            private var statusText: TextView? = null
            private var typeIcon: ImageView? = null
            private var typeLabel: AppCompatTextView? = null
            private var timeText: TextView? = null
            private var durationText: TextView? = null
            private var relationText: TextView? = null
            private var callButton: View? = null
            private var statusIcon: ImageView? = null
            private var waveAnimation: LottieAnimationView? = null
            private var actionGroup: Group? = null
            private var onlineDot: View? = null

            init {
                // Returning true consumes the long press, so no single-click chat launch follows
                // it.
                itemView?.setOnLongClickListener { v: View? ->
                    if (itemView == v) {
                        showDelDialog(model)
                    }
                    true
                }
                // The listener reads avatarView only when the row is attached, after the lookups
                // below have run. It restarts the live animation whenever a row comes back into
                // view, even when avatarView is hidden for a non-live record.
                itemView?.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        avatarView?.startLiveAnimation(true, 1.35f)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
                // findView results are cast as nullable, so a missing id leaves that field null,
                // and every later use goes through a safe call.
                avatarView = findView(R.id.Ll) as LivePowerRoundedView?
                avatarImage = findView(R.id.Jk) as AppCompatImageView?
                nicknameText = findView(R.id.sA) as TextView?
                relationText = findView(R.id.UE) as TextView?
                statusIcon = findView(R.id.W30) as ImageView?
                waveAnimation = findView(R.id.R1) as LottieAnimationView?
                onlineDot = findView(R.id.J20)
                callButton = findView(R.id.d5)
                durationText = findView(R.id.jc) as TextView?
                actionGroup = findView(R.id.ic) as Group?
                statusText = findView(R.id.h5) as TextView?
                timeText = findView(R.id.gO) as TextView?
                typeIcon = findView(R.id.f40) as ImageView?
                typeLabel = findView(R.id.LW) as AppCompatTextView?
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun bind(item: CallHistory?, position: Int) {
                // model is set before the null check, so a null item clears it. The click
                // listeners from an earlier bind then do nothing, because each one reads model and
                // stops on null.
                model = item
                if (item == null) return
                // The missed tab shows the call-back action group and the all tab shows the status
                // text in its place.
                actionGroup?.setViewVisible(type == TYPE_MISSED)
                statusText?.setViewVisible(type == TYPE_ALL)
                // The dot needs online == 1 and no live session, because a live user gets the
                // animated avatar instead.
                onlineDot?.setViewVisible(item.online == 1 && !item.isInLive())

                // A null or empty uid leaves the tap without effect, since the chat screen is
                // keyed by uid.
                itemView.setOnSingleClickListener {
                    model?.let {
                        if (!it.uid.isNullOrEmpty()) {
                            IMChatActivityBuilder.create(it.uid)
                                .setUserName(it.nickname)
                                .setAvatar(it.avatar).setSourceData("callHistory")
                                .launchDefault()
                        }
                    }
                }

                avatarView?.setAvatarUrl(item.avatar)
                avatarView?.setBorderWidths(2, 2, 2)

                avatarImage?.loadImage(item.avatar)

                // Both avatar views get the same URL above, so switching between them needs no
                // reload. The live ring is used only when liveid is non-empty and isInLive is
                // true, and INVISIBLE keeps the row layout the same size either way.
                val hasLiveId = !TextUtils.isEmpty(item.liveid)
                if (hasLiveId && model?.isInLive() == true) {
                    avatarView?.setVisibility(View.VISIBLE)
                    avatarView?.startLiveAnimation(true, 1.35f)
                    avatarImage?.visibility = View.INVISIBLE
                } else {
                    avatarView?.setVisibility(View.INVISIBLE)
                    avatarImage?.visibility = View.VISIBLE
                }
                nicknameText?.text = item.nickname
                // The text is always set, but the view is hidden when the remark is null or blank,
                // so a null remark never shows as "( null )".
                relationText?.text = "( ${item.relationRemark} )"
                relationText?.setViewVisible(!item?.relationRemark.isNullOrBlank())
                timeText?.text = TimeUtils.formatCreateTime(item.created_at)
                statusText?.text = item.status
                // isPeerRead picks between two ARGB colours, one for read records and one for
                // unread ones.
                val statusTextColor = if (item.isPeerRead()) "#FFA2A7C9" else "#FFFF3D7E"
                statusText?.setTextColor(Color.parseColor(statusTextColor))
                durationText?.text = com.melrilia.livo.biz.base.utils.TimeUtils.formatDuration(item.duration.toLong())
                avatarImage?.setOnSingleClickListener {
                    openLiveOrUserPage(model?.liveid, model?.uid)
                }
                avatarView?.setOnSingleClickListener {
                    openLiveOrUserPage(model?.liveid, model?.uid)
                }
                // business_type "3" selects the audio icons, and any other value, null included,
                // gets the video ones.
                typeIcon?.setImageResource(
                    if (model?.business_type == "3") R.drawable.icon_call_history_audio_gray else R.drawable.icon_call_history_video_gray
                )
                typeLabel?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (model?.business_type == "3") R.drawable.icon_call_history_audio else R.drawable.icon_call_history_video,
                    0,
                    0,
                    0
                )
                // business_type "3" starts a call with callType 3 and videoSource "4". Any other
                // value uses callType 0 and "3". A null uid starts nothing.
                callButton?.setOnSingleClickListener {
                    model?.uid?.let {
                        RouterConfig.Video.startVideoCall(
                            it,
                            callType = if (model?.business_type == "3") 3 else 0,
                            videoSource = if (model?.business_type == "3") "4" else "3"
                        )
                    }
                }
            }
        }
    }

    /**
     * This is assigned in onCreateView. Every load callback and refresh method reads it, so using
     * them before the view exists throws.
     */
    private lateinit var binding: FragmentCallHistoryBinding


    /**
     * A live room takes priority over the profile. With an empty liveid the profile opens only for
     * a non-empty uid, and with both empty nothing happens.
     */
    private fun openLiveOrUserPage(liveid: String?, uid: String?) {
        if (!liveid.isNullOrEmpty()) {
            RoomJumpBuilder.create(liveid).setEnterWay("call_history").navigate()
        } else {
            if (!uid.isNullOrEmpty()) {
                UserDetailBuilder.create(uid).jump()
            }
        }
    }

    /**
     * A null info leaves both flags unchanged.
     */
    private fun updateRefreshState(info: BizCallHistoryInfo?) {
        if (info == null) return
        // When the adapter is empty, load-more is enabled only if this response has items, and
        // otherwise it is always enabled. loadFirstPage calls this before applyList, so
        // isDataEmpty still describes the old data. For example, a first load on an empty screen
        // returning zero items disables load-more.
        binding.subTabPullrefresh.setEnableLoadMore(
            mAdapter.isDataEmpty.let { if (it) !info.list.isNullOrEmpty() else true }

        )
        binding.subTabPullrefresh.setNoMore(!info.hasMore())
    }

    /**
     * Drops new items whose record id is already in the adapter, and mutates and returns the passed
     * list. Example: shown ids [a, b], page [b, c] gives [c]. Repeats inside one page are kept.
     */
    private fun filterDuplicates(list: ArrayList<CallHistory>): ArrayList<CallHistory> {
        // A null adapter list, an empty adapter or an empty page returns the input untouched.
        val oldList = mAdapter.data ?: return list
        if (oldList.isEmpty() || list.isEmpty()) return list
        val duplicateList = ArrayList<CallHistory>()
        for (newItem in list) {
            if (oldList.containsUid(newItem)) {
                duplicateList.add(newItem)
            }
        }
        list.removeAll(duplicateList)
        return list
    }

    private fun requestHistory(
        lastId: Int,
        offset: Int,
        listener: ModelRequestListener<BizCallHistoryInfo>
    ) {
        // type goes out as the answer filter, and createEngine sends the request, with results
        // reaching the listener.
        BizCallHistoryRequest.create()
            .withUid(BizUtils.getUid())
            .withAnswer(type)
            .withOffset(offset)
            .withLastId(lastId)
            .setListener(listener)
            .createEngine()
    }

    private fun loadFirstPage() {
        // A zero lastId and offset request the newest page, whatever cursor is stored.
        requestHistory(0, 0, object : ModelRequestListener<BizCallHistoryInfo> {
            override fun onResponse(response: BizInfo<BizCallHistoryInfo>?) {}

            override fun onSuccess(response: BizInfo<BizCallHistoryInfo>?) {
                // The refresh indicator is finished as a success before the data check. A null
                // body then finishes it again as a failure through onFailure.
                binding.subTabPullrefresh.finishRefresh(true)

                // A missing body is routed to onFailure with code -1 and an empty message, so the
                // toast falls back to the string resource.
                if (response == null || response.data == null) {
                    onFailure(-1, "", null)
                    return
                }
                loadingManager.hideContentKeepSpace()
                // Every successful first page publishes its hasUnRead flag on the default bus for
                // any subscriber.
                EventBusManager.getInstance().defaultBus.post(CallHistoryUnReadEvent(response.data.hasUnRead))
                // The cursor is replaced here, so the next loadNextPage continues from this first
                // page.
                offset = response.data.offset
                lastId = response.data.lastId
                updateRefreshState(response.data)
                applyList(response.data)
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<BizCallHistoryInfo>?
            ) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i("PartyCategoryFragment", "loadList:onFailure:errCode:$errCode errMsg:$errMsg")
                }

                binding.subTabPullrefresh.finishRefresh(false)

                // With nothing on screen the full error view is shown, and its retry reaches
                // onRetry. With rows present they stay visible and only a toast appears.
                if (mAdapter.isDataEmpty) {
                    loadingManager.showErrorDefault()
                } else {
                    ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(
                        R.string.IM) else errMsg)
                }
            }
        })

        // The loading view appears only for an empty list, so a pull refresh over existing rows
        // keeps them visible.
        if (mAdapter.isDataEmpty) {
            loadingManager.showLoading()
        }
    }

    private fun applyList(info: BizCallHistoryInfo?) {
        // A null or empty list clears the rows and switches to the content view. A non-empty list
        // replaces the data wholesale with no duplicate filtering.
        if (info == null || info.list.isNullOrEmpty()) {
            mAdapter.clearItems()
            loadingManager.showContent()
            return
        }
        mAdapter.setData(info.list)
    }

    /**
     * Matches by record id, so further calls from a caller already shown are kept. TextUtils.equals
     * matches two null ids. Linear scan per item.
     */
    private fun List<CallHistory>.containsUid(item: CallHistory?): Boolean {
        if (this.isEmpty() || item == null) return false
        for (i in this) {
            if (TextUtils.equals(i.id, item.id)) {
                return true
            }
        }
        return false
    }

    /**
     * The request sends the cursor stored by the last successful first or next page.
     */
    private fun loadNextPage() {
        val listener = object : ModelRequestListener<BizCallHistoryInfo> {
            override fun onResponse(response: BizInfo<BizCallHistoryInfo>?) {}

            override fun onSuccess(response: BizInfo<BizCallHistoryInfo>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getMoreFriends:onResponse:data:" + response?.data)
                }

                // The load-more indicator is finished as a success before the data check, and a
                // null body then finishes it again as a failure.
                binding.subTabPullrefresh.finishLoadMore(true)

                if (response == null || response.data == null) {
                    onFailure(-1, "", null)
                    return
                }

                this@MissedCallHistoryFragment.lastId = response.data.lastId
                this@MissedCallHistoryFragment.offset = response.data.offset
                updateRefreshState(response.data)
                // The cursor and flags are updated before the rows are appended, and
                // updateRefreshState sees the adapter before this page is added.
                updateAdapterItems(response.data.list)
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<BizCallHistoryInfo>?
            ) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(
                        TAG,
                        "getMoreFriends:onFailure:errCode:$errCode errMsg:$errMsg"
                    )
                }

                binding.subTabPullrefresh.finishLoadMore(false)
            }
        }

        requestHistory(lastId, offset, listener)
    }

    /**
     * A null list is ignored. filterDuplicates removes repeats from the response's own list before
     * it is appended.
     */
    private fun updateAdapterItems(list: ArrayList<CallHistory>?) {
        if (list == null) return
        mAdapter.addItems(filterDuplicates(list))
    }

    /**
     * The dialog is skipped when there is no activity, when the activity is finishing, or when the
     * row has no record.
     */
    private fun showDelDialog(b: CallHistory?) {
        val activity = getActivity() ?: return
        if (activity.isFinishing) return

        if (b == null) return
        CallHistoryDialog().also { dialog ->
            dialog.setActionClickListener(object : CallHistoryDialog.ActionClickListener {
                override fun onDelete() {
                    // The blocking loading dialog is shown before the request and cancelled in
                    // both callbacks.
                    RLoadingDialog.show(requireContext(), true)
                    ClearCallHistoryRequest.create().withRecordId(b.id)
                        .setListener(object : SimpleModelRequestListener<String>() {
                            override fun onFailure(
                                errCode: Int,
                                errMsg: String?,
                                response: BizInfo<String>?
                            ) {
                                RLoadingDialog.cancel()
                                // Only a null errMsg falls back to the string resource, so an
                                // empty message shows an empty toast.
                                showToast((errMsg ?: StringUtils.getStringRes(R.string.IM))!!)
                            }

                            override fun onSuccess(response: BizInfo<String>?) {
                                RLoadingDialog.cancel()
                                // The row is removed only when errno is 0. Any other errno leaves
                                // the row and shows nothing, with the loading dialog already
                                // closed.
                                if (response != null && response.errno == 0) {
                                    mAdapter.removeItem(b)
                                }
                            }
                        }).createSimpleEngine()
                }
            })
            dialog.showDialog(activity.supportFragmentManager, null)
        }
    }

    /**
     * These are held as fields, so the same listener instances are set on the container each time
     * the view is created.
     */
    private val onRefreshListener = OnRefreshListener { loadFirstPage() }
    private val onLoadMoreListener = OnLoadMoreListener { loadNextPage() }

    /**
     * The 100 ms post runs autoRefresh, which plays the pull animation and fires
     * onRefreshListener, and that calls loadFirstPage.
     */
    override fun startRefresh() {
        if (isDestroyed() || isDetached) {
            return
        }
        binding.subTabPullrefresh.postDelayed(
            { binding.subTabPullrefresh.autoRefresh() }, 100L
        )
    }

    /**
     * This loads the first page directly, without the pull animation. The scroll to the top
     * happens right away and does not wait for the response.
     */
    override fun finishRefresh() {
        if (isDestroyed() || isDetached) {
            return
        }
        loadFirstPage()
        binding.rvTabItems.scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCallHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Unregistering here pairs with the isRegistered-guarded register in onViewCreated, which can
     * run again when the view is recreated while the fragment lives.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.getInstance().defaultBus.unregister(this)
    }

    /**
     * MAIN delivery keeps startRefresh and its view access on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CallHistoryRefreshEvent?) {
        startRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type comes back from the arguments when they exist. Otherwise the field's current
        // value stays.
        type = arguments?.getInt("type", type) ?: type
        if (!EventBusManager.getInstance().defaultBus.isRegistered(this)) {
            EventBusManager.getInstance().defaultBus.register(this)
        }

        // The loading manager must be initialised before loadFirstPage calls showLoading or
        // showErrorDefault on it.
        initLoadingManager(findView(R.id.Wd) as ViewGroup)

        binding.subTabPullrefresh.setOnRefreshListener(onRefreshListener)
        binding.subTabPullrefresh.setOnLoadMoreListener(onLoadMoreListener)
        binding.rvTabItems.layoutManager =
            LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        binding.rvTabItems.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
        binding.rvTabItems.adapter = mAdapter

        // Each new view starts with a fresh first-page load.
        loadFirstPage()
    }

    /**
     * This is reached from the error view that loadFirstPage shows on an empty failure.
     */
    override fun onRetry() {
        super.onRetry()
        loadFirstPage()
    }
}
