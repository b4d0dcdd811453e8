/*
 * Shows a bottom-sheet list of topics from which the room's topic is joined or left, with each
 * click sent at once as a room-info update. showDialog builds the view and dialog once and fetches
 * the topic list on every call; the list goes to the adapter, and topicIds is seeded from the room
 * feed on the first load. The adapter reads topicIds through getSelectedIds to mark current
 * topics, and its click callback edits that list and sends the update. On success topicListener is
 * told, a toast shows and the dialog closes; setTopicIds lets outside code replace the selection
 * and redraw.
 */
package com.melrilia.livo.room.manager

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.dynamic.Topic
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragmentHolder
import com.melrilia.livo.biz.baseui.dialog.builder.BottomShowFragmentDialogBuilder
import com.melrilia.livo.room.manager.adapter.RoomTopicAdapter
import com.melrilia.livo.room.request.RoomUpdateRoomInfoRequest
import com.melrilia.livo.topic.TopicRequest
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 话题管理类
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class RoomTopicsManager internal constructor(ctx: Context) : RoomBaseManager(ctx) {
    /**
     * Created with the manager, so setTopicIds can notify it even before the dialog has been
     * shown.
     */
    private val topicAdapter: RoomTopicAdapter = RoomTopicAdapter()
    private val initialized = AtomicBoolean(false)
    private var dialogHolder: BottomShowDialogFragmentHolder? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Null until the first successful load or setTopicIds. Once non-null it is not re-read from
     * the feed, so later feed changes reach it only through setTopicIds.
     */
    private var topicIds: ArrayList<String>? = null

    interface TopicListener {
        fun onTopicChanged()
    }

    var topicListener: TopicListener? = null

    companion object {
        /**
         * Returns null for a null context; the listener is stored before onCreate runs.
         */
        fun create(ctx: Context?, topicListener: TopicListener? = null): RoomTopicsManager? {
            ctx ?: return null
            return RoomTopicsManager(ctx).apply {
                this.topicListener = topicListener
                onCreate()
            }
        }

        private const val TAG = "RoomTopicsManager"
    }

    /**
     * The adapter's click listener is attached here, so clicks are only handled after the first
     * showDialog.
     */
    private fun initView() {
        if (initialized.get()) return
        initialized.set(true)
        inflateLayout(R.layout.se)
        recyclerView = findViewById(R.id.xH)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        topicAdapter.listener = object : RoomTopicAdapter.TopicAdapterListener {
            // Leaving removes the id locally and sends an empty topic id; joining adds it and
            // sends that id. With ["12"], joining "30" gives ["12","30"] and sends "30". The list
            // changes before the request, and a failed request only shows a toast; while topicIds
            // is null the list edit does nothing but the request is still sent.
            override fun onTopicClick(topic: Topic?, isQuit: Boolean) {
                val topicId = topic?.id ?: return
                if (isQuit) {
                    topicIds?.remove(topicId)
                } else {
                    topicIds?.add(topicId)
                }
                sendTopicUpdate(if (isQuit) "" else topicId)
            }

            override fun getSelectedIds(): ArrayList<String>? {
                return topicIds
            }
        }
        recyclerView?.adapter = topicAdapter
    }

    private fun setTopicData(data: ArrayList<Topic>) {
        // Seeds from the room feed only when nothing is set yet, keeping selections made earlier.
        if (topicIds == null) {
            val liveFeed = roomInfo?.feed
            topicIds = liveFeed?.topic_ids
        }
        topicAdapter.setData(data)
    }

    /**
     * No room id is sent with this fetch; a null or empty result goes to onFailure with code -1
     * and the adapter keeps its old data.
     */
    fun requestTopics() {
        val listener = object : SimpleModelRequestListener<ArrayList<Topic>>() {
            override fun onSuccess(bizInfo: BizInfo<ArrayList<Topic>>?) {
                bizInfo ?: return onFailure(-1, "", null)
                val topics = bizInfo.data
                if (topics.isNullOrEmpty()) {
                    onFailure(-1, "", null)
                } else {
                    setTopicData(bizInfo.data)
                }
            }
        }
        TopicRequest.create().setListener(listener).createEngine()
    }

    fun sendTopicUpdate(topicId: String) {
        val listener = object : SimpleModelRequestListener<Any>() {
            override fun onSuccess(bizInfo: BizInfo<Any>) {
                // The host is told before the toast and dismiss, so it can refresh room state.
                topicListener?.onTopicChanged()
                ToastUtils.showToastByResId(R.string.jt)
                dialogHolder?.dismissAllowingStateLoss()
            }

            override fun onFailure(errCode: Int, errMsg: String?, bizInfo: BizInfo<Any>?) {
                ToastUtils.showErrorToast(errMsg)
            }
        }
        RoomUpdateRoomInfoRequest.create()
            .withLiveId(getLiveId())
            .withTopicId(topicId)
            .setListener(listener)
            .createSimpleEngine()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTopicIds(newTopicIds: ArrayList<String>?) {
        newTopicIds ?: return
        roomInfo?.feed?.topic_ids = newTopicIds
        this.topicIds = newTopicIds
        topicAdapter.notifyDataSetChanged()
    }

    /**
     * 展示话题弹窗
     */
    fun showDialog() {
        // The view and dialog are built on the first call only; the topic fetch runs on every
        // call.
        if (dialogHolder == null) {
            initView()
            dialogHolder = BottomShowFragmentDialogBuilder.create()
                .setCustomView(view)
                .setHeight(DisplayUtils.getDimenPixelSize(R.dimen.Fc))
                .build()
        }
        requestTopics()
        fragmentManager?.apply {
            dialogHolder?.show(this, "RoomTopicsDialog")
        }
    }

    /**
     * Only the dialog reference is dropped; topicListener and the initialized flag are kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialogHolder = null
    }

    /**
     * Detaching the context runs the same teardown as onDestroy.
     */
    override fun detachContext() {
        onDestroy()
    }
}
