package com.melrilia.livo.biz.im.notification

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.views.TopBarView
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizImUserInfo
import com.melrilia.livo.biz.im.data.NotifyMessage
import com.melrilia.livo.biz.im.notification.adapter.BizIMOfficialMsgAdapter
import com.melrilia.livo.biz.im.view.ImChatListview
import com.melrilia.livo.lib.utils.ThreadUtils

class IMOfficialMsgActivity : BaseActivity() {
    private var topBarView: TopBarView? = null

    private var listView: ImChatListview? = null
    private var adapter = BizIMOfficialMsgAdapter()
    private var layoutManager: LinearLayoutManager? = null

    companion object {
        // 分页条数。
        const val PAGE_SIZE = 15
    }

    // 会话ID。
    private var conversationId = ""
    private val userInfo = BizImUserInfo()

    /**
     * Pull-to-refresh fetches the next older page. The load-more callback does nothing here.
     */
    private val pullRefreshListener =
        object : ImChatListview.RefreshListener {

            override fun onRefresh() {
                loadOlderMessages()
            }

            override fun onLoadMore() {
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.K0)
        val intent = intent
        // Without an intent there is no conversation or user to show, so the screen closes before
        // the bar styling and views are set up.
        if (intent == null) {
            finish()
            return
        }
        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(true)
            fitsSystemWindows(false)
            init()
        }

        // A missing extra becomes "", so markAsRead never receives a null conversationId.
        conversationId = intent.getStringExtra("conversationId") ?: ""

        val userId = intent.getStringExtra("userId")
        val userName = intent.getStringExtra("userName")

        userInfo.userId = userId
        userInfo.userName = userName

        topBarView = findViewById<TopBarView?>(R.id.em)
        topBarView?.run {
            setRightIcon(R.drawable.biz_im_icon_notify_top_right)
            setRightIconClickListener {
                JumpUtils.H5Inner.fromUrl(
                        if (BizUtils.isFeatureDisabled())
                            StringUtils.getStringRes(R.string.Ak)
                        else
                            StringUtils.getStringRes(R.string.Bk)
                    )
                    .launch()
            }
        }

        setTopBarTitle(userInfo.userName)

        listView = findViewById<ImChatListview?>(R.id.Mi)

        listView?.setRefreshEnabled(false)
        listView?.setLoadMoreEnabled(true)

        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        layoutManager = manager

        listView?.run {
            setLayoutManager(manager)
            addItemDecoration(GridItemDecoration(0, 0, 0, 0))
            setAdapter(this@IMOfficialMsgActivity.adapter)
            setRefreshListener(pullRefreshListener)
        }

        // The unread count is cleared as soon as the screen opens, before the first page is
        // requested.
        clearUnreadCount()

        loadOlderMessages()
    }

    private fun loadOlderMessages() {
        val lastTime = getLastMessageTime()
        // This is -1 only when the last item's mTime is -1, because non-positive times pass
        // through unchanged; then nothing is requested. An empty list gives 0, so the first page
        // is still fetched.
        if (lastTime == -1L) {
            return
        }
        // The result is posted to the UI thread because updateMessages touches the adapter and the
        // list view.
        BizNotify.getInstance().loadHistoryMessages(userInfo.userId, lastTime, PAGE_SIZE) { list ->
            ThreadUtils.runOnUiThread { updateMessages(list!!) }
        }
    }

    /**
     * The first page replaces the adapter data and later pages are appended after the existing
     * items. The loading indicator is reset even when a page is empty.
     */
    fun updateMessages(notifyMessages: List<NotifyMessage>) {
        if (adapter.isDataEmpty) {
            adapter.data = notifyMessages
        } else {
            adapter.addItems(notifyMessages)
        }
        listView?.setLoadingMore(false)
    }

    /**
     * This is the paging cursor in seconds. It is 0 when the list is empty or the last item has no
     * time. A positive millisecond value is divided by 1000, e.g. 12345 becomes 12, since integer
     * division drops the remainder. Zero or negative values are returned as they are.
     */
    fun getLastMessageTime(): Long {
        val data = adapter.data
        return if (data.isNullOrEmpty()) 0
        else {
            val time = data.last()?.mTime ?: 0L

            // 毫秒转秒。
            if (time > 0) time / 1000 else time
        }
    }

    // 清空消息未读数。
    fun clearUnreadCount() {
        BizNotify.getInstance().markAsRead(conversationId, userInfo.userId)
    }

    fun setTopBarTitle(title: String?) {
        topBarView?.setTitle(title)
    }
}
