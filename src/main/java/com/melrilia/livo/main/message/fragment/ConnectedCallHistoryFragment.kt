/*
 * Shows a paged list of call history records with pull-to-refresh and load-more, where each row
 * can open a chat, a live room or a profile, start a new call, or be deleted by long press. The
 * first page and each later page come from BizCallHistoryRequest. The lastId and offset fields act
 * as a shared cursor: every successful response overwrites them and the next load-more sends them
 * back. A refresh replaces the adapter's whole list, while a later page is appended only after
 * records with an id already shown are dropped. The type field is both sent as a request parameter
 * and read by each row to choose which group of views to show.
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
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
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
import com.melrilia.livo.request.ClearCallHistoryRequest
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Needs onCreateView to run before any listener or refresh method, because all of them use
 * binding, and onViewCreated issues the first request.
 */
class ConnectedCallHistoryFragment : BaseFragment(), IRefresh {

    /**
     * Assigned in onCreateView. Reading it before then throws, so refresh and load callbacks rely
     * on the view already existing.
     */
    private lateinit var binding: FragmentCallHistoryBinding

    /**
     * 上一次请求的最后一条记录的id
     */
    private var lastId = 0

    /**
     * 分页的offset
     */
    private var offset = 0

    // 请求参数，同时决定条目显示哪一组控件
    var type = GROUP_TYPE

    /**
     * 数据
     */
    private val adapter = object :BaseRVAdapter<CallHistory>(){
        // Every row uses the same layout whatever the viewType, so a row's appearance is set in
        // bind, partly from the type field.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.r8 ,parent,false)
            return CallHistoryViewHolder(itemView)
        }

        // The click listeners set up in bind read the history field when they fire, not when bind
        // runs, so a recycled holder always acts on the record it shows now.
        inner class CallHistoryViewHolder(view: View?): BaseViewHolder<CallHistory>(view) {
            private var history: CallHistory? = null

            private var avatarView : LivePowerRoundedView? = null
            private var avatarImage : AppCompatImageView? = null
            private var nicknameView : TextView? = null
            private var remarkView : TextView? = null
            private var onlineIcon : ImageView? = null
            private var liveAnimation: LottieAnimationView? = null
            private var onlineFlag : View? = null
            private var callButton : View? = null
            private var durationView : TextView? = null
            private var groupView : Group? = null
            private var statusView : TextView? = null
            private var timeView : TextView? = null
            private var callTypeIcon : ImageView? = null
            private var callTypeText : AppCompatTextView? = null
            init {
                //定义长按的交互回调
                view?.setOnLongClickListener {
                    // Opens the delete dialog for whichever record is bound at the moment of the
                    // press. Returning true consumes the long press, so no click follows it.
                    if(view == it){
                        showDeleteDialog(history)
                    }
                    true
                }

                //监听view在屏幕上的可见性
                view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        // Restarts the live animation whenever the row comes back on screen, even
                        // if bind left avatarView invisible.
                        avatarView?.showLiveAnim(true, 1.35f)
                    }

                    override fun onViewDetachedFromWindow(view: View) {}
                })
                // The listeners above only touch these fields when an event fires, so setting them
                // after registering the listeners is enough.
                avatarView = findView(R.id.Ll)
                avatarImage = findView(R.id.Jk)
                nicknameView = findView(R.id.sA)
                remarkView = findView(R.id.UE)
                onlineIcon = findView(R.id.W30)
                liveAnimation = findView(R.id.R1)
                onlineFlag = findView(R.id.J20)
                callButton = findView(R.id.d5)
                durationView = findView(R.id.jc)
                groupView = findView(R.id.ic)
                statusView = findView(R.id.h5)
                timeView = findView(R.id.gO)
                callTypeIcon = findView(R.id.f40)
                callTypeText = findView(R.id.LW)
            }




            @SuppressLint("UseCompatLoadingForDrawables")
            override fun bind(aHistory: CallHistory?, position: Int) {
                // A null item returns early and keeps the previous record and views, so a recycled
                // row can go on showing old content.
                history = aHistory ?: return

                // The two groups are exclusive by type: GROUP_TYPE (1) shows groupView and hides
                // statusView, SINGLE_TYPE (0) does the reverse.
                groupView?.setViewVisible(type == GROUP_TYPE)
                statusView?.setViewVisible(type == SINGLE_TYPE)
                onlineFlag?.setViewVisible(aHistory.online ==1 && !aHistory.isInLive())

                //  跳转聊天界面
                itemView?.setOnSingleClickListener {
                    val uid = history?.uid
                    if(uid.isNullOrEmpty()){
                        return@setOnSingleClickListener
                    }
                    // Uses the history field at click time; the null or empty check on uid just
                    // above guards the !! here.
                    IMChatActivityBuilder.create(history!!.uid)
                            .setUserName(history!!.nickname)
                            .setAvatar(history!!.avatar)
                            .setSourceData("callHistory").launchDefault()
                }

                //初始化头像
                avatarView?.loadAvatar(aHistory.avatar)
                avatarView?.setBorderWidths(2, 2, 2)
                //加载头像
                avatarImage?.loadImage( aHistory.avatar)

                // Example: liveid "123" with isInLive() true shows the animated avatarView. An
                // empty liveid, or one that is not in live, shows the plain avatarImage. INVISIBLE
                // keeps both views' space in the layout.
                val lAHistory = history
                if (!TextUtils.isEmpty(aHistory.liveid)) {
                    if(lAHistory?.isInLive() == true){
                        avatarView?.visibility = View.VISIBLE
                        avatarView?.showLiveAnim(true, 1.35f)
                        avatarImage?.visibility = View.INVISIBLE
                    }else {
                        avatarView?.visibility = View.INVISIBLE
                        avatarImage?.visibility = View.VISIBLE
                    }
                } else { // 非直播间
                    avatarView?.visibility = View.INVISIBLE
                    avatarImage?.visibility = View.VISIBLE
                }

                nicknameView?.text = aHistory.nickname
                // The text is built even when the remark is null or blank, but the next line hides
                // the view in that case, so nothing extra is shown.
                remarkView?.text = "( " + aHistory.relationRemark + " )"
                remarkView?.setViewVisible(!aHistory.relationRemark.isNullOrBlank())
                timeView?.text = com.melrilia.livo.biz.base.utils.TimeUtils.formatCreateTime(aHistory.created_at)
                statusView?.text = aHistory.status
                // The status text takes one of two fixed colors, picked by isPeerRead().
                statusView?.setTextColor(Color.parseColor(if (aHistory.isPeerRead()) "#FFAAB7C4" else "#FFFF3C5F"))
                durationView?.text = com.melrilia.livo.biz.base.utils.TimeUtils.formatCallDuration(aHistory.duration.toLong())

                // Both avatar views use the same target logic, so whichever one is visible gives
                // the same jump.
                avatarImage?.setOnSingleClickListener {
                    jumpToTarget(history?.liveid, history?.uid)
                }
                avatarView?.setOnSingleClickListener {
                    jumpToTarget(history?.liveid, history?.uid)
                }

                // business_type "3" chooses the audio icons; any other value, null included,
                // chooses the video icons.
                callTypeIcon?.setImageResource(if (history?.business_type == "3") R.drawable.icon_call_history_audio_gray else R.drawable.icon_call_history_video_gray)
                callTypeText?.setCompoundDrawablesRelativeWithIntrinsicBounds(if (history?.business_type == "3") R.drawable.icon_call_history_audio else R.drawable.icon_call_history_video,0,0,0)

                callButton?.setOnSingleClickListener {
                    val uid = history?.uid ?: return@setOnSingleClickListener
                    // Example: business_type "3" gives callType 3 with source "4"; anything else
                    // gives callType 0 with source "3".
                    val clickType = if (history?.business_type == "3") 3 else 0
                    val chargeSceneCode = if (history?.business_type == "3") "4" else "3"
                    RouterConfig.Video.startVideoCall(uid, callType = clickType, videoSource = chargeSceneCode)
                }
            }
        }
    }

    /**
     * 下拉刷新的监听
     */
    private val refreshListener = OnRefreshListener {
        // Both a pull gesture and autoRefresh from startRefresh arrive here and reload from the
        // first page.
        loadFirstPage()
    }

    /**
     * 加载跟多监听
     */
    private val loadMoreListener = OnLoadMoreListener{
        loadMore()
    }

    /**
     * Pages forward from the cursor left by the previous successful load; a failed load leaves
     * lastId and offset as they were, so a retry asks for the same page.
     */
    private fun loadMore() {
        val bizRequestListener: ModelRequestListener<BizCallHistoryInfo> =
            object : ModelRequestListener<BizCallHistoryInfo> {
                override fun onResponse(response: BizInfo<BizCallHistoryInfo>?) {

                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<BizCallHistoryInfo>?
                ) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            TAG, "getMoreFriends:onFailure:errCode:"
                                    + errCode + " errMsg:" + errMsg
                        )
                    }
                    binding.subTabPullrefresh?.finishLoadMore(false)
                }

                override fun onSuccess(response: BizInfo<BizCallHistoryInfo>?) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            TAG,
                            "getMoreFriends:onResponse:data:" + response?.data
                        )
                    }
                    // Ends the load-more animation as a success before the null check. Null data
                    // then goes through onFailure, which ends it again as a failure.
                    binding.subTabPullrefresh?.finishLoadMore(true)
                    if (response?.data == null) {
                        onFailure(-1, "", null)
                        return
                    }
                    // The cursor is stored before the rows are appended, so a load-more started
                    // next continues from this page.
                    offset = response.data.offset
                    lastId = response.data.lastId
                    updateFooter(response.data)
                    appendList(response.data.list)
                }
            }
        requestHistory(lastId, offset, bizRequestListener)
    }

    override fun startRefresh() {
        if (isDestroyed || isDetached) {
            return
        }
        // The 100 ms delay lets the refresh header's autoRefresh run after the current frame,
        // which in turn starts loadFirstPage through refreshListener.
        binding.subTabPullrefresh.postDelayed({
            binding?.subTabPullrefresh?.autoRefresh()
        },100)
    }


    /**
     * Only paged results go through the record id filter; setData replaces the list as a whole.
     */
    private fun appendList(historyList: ArrayList<CallHistory>?) {
        val list = historyList ?: return
        adapter.addItems(filterDuplicates(list))
    }

    /**
     * A non-empty live id wins: with both ids set, the room opens. With only a uid, the profile
     * opens. With neither, nothing happens.
     */
    private fun jumpToTarget(liveId : String?, uid:String?){
        if(!TextUtils.isEmpty(liveId)){
            RoomJumpBuilder
                .create(liveId)
                .setEnterWay("call_history")
                .navigate()
            return
        }

        if(TextUtils.isEmpty(uid)){
            return
        }

        UserDetailBuilder.create(uid)
            .jump()
    }



    /**
     * Load-more stays on while there is anything to show. Example: empty adapter and empty list
     * turns it off; existing rows with an empty list keep it on, and setNoMore then reflects
     * hasMore().
     */
    private fun updateFooter(bizCallHistoryInfo: BizCallHistoryInfo?) {
        val info = bizCallHistoryInfo ?: return
        binding.subTabPullrefresh.setEnableLoadMore(!adapter.isDataEmpty || !info.list.isNullOrEmpty())
        binding.subTabPullrefresh.setNoMore(!info.hasMore())
    }

    /**
     * Drops incoming records whose record id already appears in the adapter and returns the same
     * list, mutated in place. With existing ids A, B and incoming B, C, only C is kept. An empty
     * adapter or an empty incoming list comes back unchanged.
     */
    private fun filterDuplicates(pendingCallHistoryList : ArrayList<CallHistory>):ArrayList<CallHistory>{
        adapter.data.let {
            if(it.isNullOrEmpty()) {
                return pendingCallHistoryList
            }

            if(pendingCallHistoryList.isNullOrEmpty()){
                return pendingCallHistoryList
            }

            // Matches are gathered first and removed after the loop, since removing from
            // pendingCallHistoryList while iterating over it would throw.
            val removeList = ArrayList<CallHistory>()
            for (pHistory in pendingCallHistoryList){
                if(containsUid(pHistory , it)){
                    removeList.add(pHistory)
                }
            }

            pendingCallHistoryList.removeAll(removeList)
            return pendingCallHistoryList
        }
    }



    /**
     * The type field is sent as the answer parameter, so each instance only loads its own kind of
     * history; the first page is requested with lId and offset both 0.
     */
    private fun requestHistory(
            lId: Int,
            offset: Int,
            bizRequestListener: ModelRequestListener<BizCallHistoryInfo>
    ) {
        BizCallHistoryRequest.create()
                .withUid(BizUtils.getUid())
                .withAnswer(type)
                .withOffset(offset)
                .withLastId(lId)
                .setListener(bizRequestListener)
                .createEngine()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCallHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance stores type in the arguments, so a fragment recreated by the system gets it
        // back here; without the argument the field's current value stays.
        type = arguments?.getInt("type", type) ?: type
        // loadFirstPage and onRetry drive the loading, error and content states through this
        // manager, so it has to be set up before the first request below.
        initLoadingManager(findView(R.id.Wd) as ViewGroup?)
        binding.subTabPullrefresh.setOnRefreshListener(refreshListener)
        binding.subTabPullrefresh.setOnLoadMoreListener(loadMoreListener)

        binding.rvTabItems.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        binding.rvTabItems.addItemDecoration(GridItemDecoration(0,0,0,0))
        binding.rvTabItems.adapter = adapter

        // The first page loads as soon as the view exists, without waiting for a pull or
        // startRefresh.
        loadFirstPage()
    }

    /**
     * Always starts from cursor 0/0 and replaces the list on success, so records added by earlier
     * load-mores are dropped rather than merged.
     */
    private fun loadFirstPage() {
        requestHistory(0, 0, object : ModelRequestListener<BizCallHistoryInfo> {
            override fun onResponse(response: BizInfo<BizCallHistoryInfo>?) {

            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<BizCallHistoryInfo>?
            ) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(
                        "PartyCategoryFragment", "loadList:onFailure:errCode:"
                                + errCode + " errMsg:" + errMsg
                    )
                }
                binding?.subTabPullrefresh?.finishRefresh(false)
                // An empty list shows the full error view, which leads to onRetry. Otherwise a
                // toast is shown and the rows already on screen stay.
                if (adapter.isDataEmpty) {
                    loadingManager.showErrorDefault()
                } else {
                    ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
                }
            }

            override fun onSuccess(response: BizInfo<BizCallHistoryInfo>?) {
                binding.subTabPullrefresh?.finishRefresh(true)
                if (response?.data == null) {
                    // The empty message makes the failure path fall back to the string resource in
                    // the toast.
                    onFailure(-1, "", null)
                    return
                }
                loadingManager.hideContentKeepSpace()
                lastId = response.data.lastId
                offset = response.data.offset
                // updateFooter runs before setData, so its isDataEmpty check still sees the rows
                // from before this refresh.
                updateFooter(response.data)
                setData(response.data)
            }
        })
        // The spinner is shown after the request has been issued, and only when there are no rows
        // yet, so a refresh over existing rows does not cover them.
        if (adapter.isDataEmpty) {
            loadingManager.showLoading()
        }
    }

    /**
     * Scrolls to the top at once, without waiting for the response; a destroyed or detached
     * fragment does nothing.
     */
    override fun finishRefresh() {
        if (isDestroyed || isDetached) {
            return
        }
        loadFirstPage()
        binding.rvTabItems.scrollToPosition(0)
    }

    /**
     * A null or empty result clears every row and shows the content state, not the error view;
     * otherwise the response list becomes the adapter's data directly, with no duplicate
     * filtering.
     */
    private fun setData(bizCallHistoryInfo: BizCallHistoryInfo?) {
        if (bizCallHistoryInfo == null || bizCallHistoryInfo.list == null || bizCallHistoryInfo.list.isNullOrEmpty()) {
            adapter.clearItems()
            loadingManager?.showContent()
        } else {
            adapter.data = bizCallHistoryInfo.list
        }
    }

    /**
     * Reached from the error view, this reloads from the first page and shows the spinner again if
     * no rows exist.
     */
    override fun onRetry() {
        super.onRetry()
        loadFirstPage()
    }

    /**
     * Matches by record id, so further calls from a caller already shown are kept. TextUtils.equals
     * treats two null ids as equal.
     */
    private fun containsUid(history: CallHistory?, history2: List<CallHistory>): Boolean {
        if (history2.isNullOrEmpty() || history == null) {
            return false
        }
        // A linear scan per incoming record, so filtering a page costs existing rows times
        // incoming rows comparisons.
        for (history1 in history2) {
            if (TextUtils.equals(history1.id, history.id)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns without showing anything when there is no activity, the activity is finishing, or
     * the record is null.
     */
    private fun showDeleteDialog(history: CallHistory?){
        val context = getActivity() ?: return
        if(context.isFinishing) return
        history ?: return
        val dialog = CallHistoryDialog()
        dialog.setActionClickListener(object : CallHistoryDialog.ActionClickListener {
            override fun onDelete() {
                // The blocking loading dialog is cancelled in both callbacks, so it never outlives
                // the delete request.
                RLoadingDialog.show(requireContext() ,true)
                ClearCallHistoryRequest.create()
                    .withRecordId(history.id)
                    .setListener(object : SimpleModelRequestListener<String>(){
                        override fun onFailure(
                            errCode: Int,
                            errMsg: String?,
                            response: BizInfo<String>?
                        ) {
                            RLoadingDialog.cancel()
                            showToast(errMsg ?: StringUtils.getStringRes(R.string.IM))
                        }

                        override fun onSuccess(response: BizInfo<String>?) {
                            RLoadingDialog.cancel()
                            response ?: return
                            // Only errno 0 removes the row locally. A response with any other
                            // errno closes the dialog and leaves the row, with no toast.
                            if(response.errno == 0){
                                adapter.removeItem(history)
                            }
                        }

                    })
                    .createSimpleEngine()
            }
        })
        // Shown on the activity's fragment manager, with no tag.
        dialog.showDialog(context.supportFragmentManager,null)
    }

    companion object {
        const val TAG = "CallHistoryFragment"
        /**
         * Sets the field directly and also stores type in the arguments, so onViewCreated gets the
         * same value after the fragment is recreated.
         */
        fun newInstance( type : Int ): ConnectedCallHistoryFragment {
            val fragment = ConnectedCallHistoryFragment()
            fragment.type = type
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
        /**
         * Read in bind to choose the visible view group and sent as the request's answer
         * parameter.
         */
        const val GROUP_TYPE = 1
        const val SINGLE_TYPE = 0
    }
}
