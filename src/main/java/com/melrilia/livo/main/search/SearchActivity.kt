/*
 * Search screen: the user submits a keyword from the keyboard's search action, the search button,
 * or a tapped history entry, and each route ends in doSearch. doSearch rejects blank input, hides
 * the keyboard, records the keyword in the history view and fires a SearchRequest. It then shows
 * the loading view only when no earlier results are on screen, and hides the history. The response
 * is flattened into adapter rows: a section title row, then one row per parsed room or user. A
 * failure shows the loading manager's error state, whose retry calls onRetry and searches again
 * with the current text. The text watcher and the clear button bring the history back whenever the
 * field becomes empty.
 */
package com.melrilia.livo.main.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.SimpleTextWatcher
import com.melrilia.livo.biz.feed.data.LiveFeed
import com.melrilia.livo.databinding.ActivitySearchBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.lib.utils.ThreadUtils
import com.melrilia.livo.lib.utils.Utils
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.main.my.UserDetailActivity
import com.melrilia.livo.main.search.adapter.SearchResultAdapter
import com.melrilia.livo.main.search.bean.BizGroupInfo
import com.melrilia.livo.main.search.bean.SearchResultItemBean
import com.melrilia.livo.main.search.bean.SearchResultListItemBean
import com.melrilia.livo.main.search.request.SearchRequest
import com.melrilia.livo.main.search.view.SearchHistoryView
import com.melrilia.livo.utils.PartyUtils
import java.lang.ref.WeakReference

/**
 * Implements View.OnClickListener for the search and clear buttons. Implements
 * LoadingManager.LoadingRetryCallback so that the error state's retry lands in onRetry.
 */
class SearchActivity: BaseActivity(), View.OnClickListener, LoadingManager.LoadingRetryCallback {
    private var searchEdit: EditText? = null
    private var clearButton: ImageView? = null
    private var searchButton: TextView? = null
    private var resultList: RecyclerView? = null
    private var historyView: SearchHistoryView? = null
    private var loadingManager: LoadingManager? = null
    /**
     * Created with the activity, so isDataEmpty can be read in doSearch even before any results
     * have arrived.
     */
    private var resultAdapter: SearchResultAdapter = SearchResultAdapter()
    private var binding: ActivitySearchBinding? = null

    companion object {
        private const val TAG = "SearchActivity"
        fun start(context: Context?) {
            // A null context falls back to the context from BizUtils.getContext().
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, SearchActivity::class.java)
            IntentUtils.startIntent(ctx, intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarColor(R.color.ta)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.ta)
        immersionBar.init()
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Passes this activity as the retry callback, which connects the error view to onRetry.
        initLoadingManager(findViewById(R.id.bI))
        loadingManager?.setEmptyIcon(R.drawable.empty_no_content_search)
        searchEdit = findViewById(R.id.Dc)
        val editListener = ImOnEditorActionListener(this)
        searchEdit?.setOnEditorActionListener(editListener)
        searchEdit?.addTextChangedListener(inputTextWatcher)
        if (BizUtils.isRtl()) {
            searchEdit?.setTextDirection(View.TEXT_DIRECTION_RTL)
        }
        clearButton = findViewById(R.id.jk)
        clearButton?.setOnClickListener(this)
        // Starts hidden. The text watcher shows it once the field has text.
        clearButton?.visibility = View.GONE
        searchButton = findViewById(R.id.P4)
        searchButton?.setOnClickListener(this)
        resultList = findViewById(R.id.lH)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        resultList?.layoutManager = layoutManager
        val decoration = GridItemDecoration(0, 0, 0, 0)
        resultList?.addItemDecoration(decoration)
        resultAdapter.listener = searchResultAdapterListener
        resultList?.adapter = resultAdapter
        historyView = findViewById(R.id.XH)
        // The listener is assigned before setup() runs.
        historyView?.historyListener = historyListener
        historyView?.setup()

        searchEdit?.requestFocus()
        // Requests focus first, so the delayed keyboard call has a focused field to attach to.
        showSoftInput()
        val vBack = binding?.vBack
        if (vBack != null) {
            setOnSingleClickListener(vBack) {
                finish()
            }
        }

    }

    /**
     * Puts the tapped keyword into the field, which fires the text watcher and shows the clear
     * button, and then searches for it.
     */
    private val historyListener =
        object : SearchHistoryView.SearchHistoryListener {
            override fun onKeywordClick(keyword: String?) {
                setSearchText(keyword)
                doSearch(keyword)

            }
        }
    private val searchResultAdapterListener = object : SearchResultAdapter.SearchResultAdapterListener {
        override fun onSectionTitleClick(model: SearchResultItemBean?) {
            if (model == null) {
                return
            }
            // Title rows are only clickable when the server section set more to true. The keyword
            // stored on the title is passed on to the "see all" screen.
            if (!model.more) {
                return
            }
            // Only room and user section titles open another screen. Any other title type does
            // nothing here.
            if (model.type == SearchResultItemBean.TYPE_ROOM_SECTION_TITLE) {
                SearchAllRoomActivity.start(this@SearchActivity, model.keywords)
            } else if (model.type == SearchResultItemBean.TYPE_USER_SECTION_TITLE) {
                SearchAllUserActivity.start(this@SearchActivity, model.keywords)
            }

        }

        override fun onUserClick(model: SearchResultItemBean?) {
            // Ignores the click if the row or its user is null, and does the same for rooms below.
            val user = model?.user ?: return
            UserDetailActivity.start(this@SearchActivity, user.uid)
        }

        override fun onRoomClick(model: SearchResultItemBean?) {
            val room = model?.room ?: return
            // "search_list" is the source value passed with the room entry.
            PartyUtils.enterLiveRoom(this@SearchActivity, room, "search_list")
        }


    }
    private val inputTextWatcher = object : SimpleTextWatcher() {

        // Only the empty case shows history. Typing text does not hide it; doSearch does that.
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(text, start, before, count)
            val isEmpty = TextUtils.isEmpty(text?.toString())
            val show = !isEmpty
            // Shows the clear button only while the field has text.
            clearButton?.visibility = if (show) View.VISIBLE else View.GONE
            if (isEmpty) {
                // show history
                setHistoryVisible(true)
            }
        }
    }

    /**
     * Returns an empty string when the field or its text is null, so callers never get null.
     */
    private fun getSearchText(): String {
        if (null == searchEdit) {
            return ""
        }
        return searchEdit?.text?.toString() ?: ""
    }

    private val isSearchTextEmpty: Boolean
        get() = getSearchText().isEmpty()

    private fun initLoadingManager(vParent: ViewGroup) {
        loadingManager = LoadingManager(vParent, this)
    }

    private fun initLoadingManagerWithRetry(vParent: ViewGroup, retryCallback: LoadingManager.LoadingRetryCallback) {
        initLoadingManagerWithMargin(vParent, retryCallback, 0)
    }

    private fun initLoadingManagerWithMargin(
        vParent: ViewGroup,
        retryCallback: LoadingManager.LoadingRetryCallback,
        marginTop: Int,
    ) {
        loadingManager = LoadingManager(vParent, retryCallback, marginTop)
    }

    private fun showSoftInput() {
        ThreadUtils.postDelayed({ Utils.showSoftInput(this, searchEdit) }, 200)
    }

    /**
     * The keyword is checked after trimming but used untrimmed. For example, "  " shows the toast,
     * while " cat " is recorded and sent with its spaces.
     */
    private fun doSearch(keyword: String?) {
        if (keyword == null || 0 == keyword.trim().length) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.SE))
            return
        }

        // Hides the keyboard and records the history entry before the request starts, so both
        // happen even if the request later fails.
        Utils.hideSoftInput(searchEdit)
        if (null != historyView) {
            historyView?.addKeyword(keyword)
        }
        val listener: SimpleModelRequestListener<ArrayList<SearchResultListItemBean>> = object : SimpleModelRequestListener<ArrayList<SearchResultListItemBean>>() {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ArrayList<SearchResultListItemBean>>?) {
                    if (BizUtils.isDebug()) HLog.i(TAG, "doSearch:onFailure:errCode:$errCode errMsg:$errMsg")
                    // Shows the error state. Its retry button comes back through onRetry.
                    loadingManager?.showErrorDefault()
                }

                override fun onSuccess(response: BizInfo<ArrayList<SearchResultListItemBean>>) {
                    if (BizUtils.isDebug()) HLog.i(TAG, "doSearch:onResponse:data:" + response.data)
                    loadingManager?.hideContentKeepSpace()
                    val resultList = response.data
                    // A null or empty data list clears any old rows and shows the now-empty
                    // content.
                    if (resultList == null || resultList.isEmpty()) {
                        resultAdapter.clearItems()
                        loadingManager?.showContent()
                        return
                    }

                    // Each server section becomes a title row followed by its entries. For
                    // example, a room section with 2 entries and a user section with an empty list
                    // give [room title, room, room]. The user section adds nothing.
                    val items: MutableList<SearchResultItemBean?> = ArrayList<SearchResultItemBean?>()
                    val iterator: MutableIterator<SearchResultListItemBean> = resultList.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        var title: SearchResultItemBean? = null
                        // Sections whose type is not "room", "user" or "group" are skipped.
                        when (item.type) {
                            "room" -> {
                                val roomList: ArrayList<LiveFeed?> = ArrayList<LiveFeed?>()
                                val dataList = item.list
                                if (dataList != null && !dataList.isEmpty()) {
                                    // Each raw entry is turned back into a string with toString()
                                    // and parsed again as a LiveFeed. An entry that fails to parse
                                    // is added as null.
                                    for (`object` in dataList) {
                                        val room: LiveFeed? = JSONUtils.fromJson<LiveFeed?>(
                                            LiveFeed::class.java,
                                            `object`.toString()
                                        )
                                        roomList.add(room)
                                    }
                                }
                                // The title depends only on the list being non-empty, including
                                // null entries. So a section whose single entry fails to parse
                                // still produces a title row with no rooms under it.
                                if (roomList.isNotEmpty()) {
                                    title = SearchResultItemBean()
                                    title.type = SearchResultItemBean.TYPE_ROOM_SECTION_TITLE
                                    title.keywords = keyword
                                    title.sectionTitle = item.title
                                    title.more = item.more
                                    items.add(title)
                                    for (room in roomList) {
                                        if (room == null) continue
                                        val model: SearchResultItemBean = SearchResultItemBean()
                                        model.type = SearchResultItemBean.TYPE_ROOM
                                        model.keywords = keyword
                                        model.room = room
                                        items.add(model)
                                    }
                                }
                            }
                            "user" -> {
                                val sysFriendList: ArrayList<BizUserInfo?> = ArrayList<BizUserInfo?>()
                                val userList = item.list
                                if (userList != null && !userList.isEmpty()) {
                                    // Same re-parsing as for rooms, but into BizUserInfo.
                                    for (`object` in userList) {
                                        val sysUser: BizUserInfo? = JSONUtils.fromJson<BizUserInfo?>(
                                            BizUserInfo::class.java,
                                            `object`.toString()
                                        )
                                        sysFriendList.add(sysUser)
                                    }
                                }
                                if (sysFriendList.isNotEmpty()) {
                                    title = SearchResultItemBean()
                                    title.type = SearchResultItemBean.TYPE_USER_SECTION_TITLE
                                    title.keywords = keyword
                                    title.sectionTitle = item.title
                                    title.more = item.more
                                    items.add(title)
                                    for (user in sysFriendList) {
                                        if (user == null) continue
                                        val model: SearchResultItemBean = SearchResultItemBean()
                                        model.type = SearchResultItemBean.TYPE_USER
                                        model.keywords = keyword
                                        model.user = user
                                        items.add(model)
                                    }
                                }
                            }
                            "group" -> {
                                val friendGroupList: ArrayList<BizGroupInfo?> = ArrayList<BizGroupInfo?>()
                                val groupList = item.list
                                if (groupList != null) {
                                    for (`object` in groupList) {
                                    }
                                }
                                if (friendGroupList.isNotEmpty()) {
                                    title = SearchResultItemBean()
                                    title.type = SearchResultItemBean.TYPE_GROUP_SECTION_TITLE
                                    title.keywords = keyword
                                    title.sectionTitle = item.title
                                    title.more = item.more
                                    items.add(title)
                                    for (group in friendGroupList) {
                                        if (group == null) continue
                                        val model: SearchResultItemBean = SearchResultItemBean()
                                        model.type = SearchResultItemBean.TYPE_GROUP
                                        model.keywords = keyword
                                        model.group = group
                                        items.add(model)
                                    }
                                }
                            }
                        }
                    }

                    // Reached when no section produced a row, for example when every section had
                    // an unknown type or an empty list.
                    if (items.isEmpty()) {
                        resultAdapter.clearItems()
                        loadingManager?.showContent()
                        return
                    }

                    // Replaces the adapter contents with the newly built rows.
                    resultAdapter.setData(items)
                }
            }
        // The request takes the untrimmed keyword and the listener above. The listener's callbacks
        // fill or clear the adapter.
        SearchRequest.newInstance().withKeyword(keyword)
            .setListener(listener)
            .createEngine()
        // The loading view only covers the list when no results are shown yet. A repeat search
        // keeps the earlier rows visible until the new ones arrive.
        if (resultAdapter.isDataEmpty) {
            loadingManager?.showLoading()
        }

        // Hides the history so the results or loading view take its place.
        setHistoryVisible(false)
    }

    /**
     * Only the keyboard's search action starts a search. Every other action id returns false.
     */
    private fun handleSearchAction(actionId: Int): Boolean {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            doSearch(getSearchText())
            return true
        }
        return false
    }

    /**
     * Keeps the activity in a WeakReference. If the activity has been collected, the action is
     * ignored.
     */
    private class ImOnEditorActionListener(activity: SearchActivity?) : TextView.OnEditorActionListener {
        var activityRef: WeakReference<SearchActivity>? = null
        init {
            activityRef = WeakReference(activity)
        }

        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            try {
                val activity: SearchActivity? = activityRef?.get()
                // The boolean from handleSearchAction is dropped. Any exception is caught and
                // printed.
                activity?.handleSearchAction(actionId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Always returns false, so the editor's default handling of the action is not
            // consumed.
            return false
        }
    }

    private fun setSearchText(content: String?) {
        searchEdit?.setText(content) //EditText

        // Moves the cursor to the end of the new text. A null content gives position 0.
        val length = if (content == null) 0 else content.length
        searchEdit?.setSelection(length) //EditText
    }

    private fun setHistoryVisible(visible: Boolean) {
        // Does nothing before historyView is bound in onCreate.
        if (null == historyView) {
            return
        }
        historyView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onRetry() {
        // Uses whatever text is in the field now, which may differ from the keyword that failed.
        doSearch(getSearchText()) // The callback for retrying
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.P4 -> {
                // Only an exactly empty field is ignored silently. Whitespace-only text still
                // reaches doSearch and shows its toast.
                if (isSearchTextEmpty) {
                    return
                }
                doSearch(getSearchText())
            }
            // Clearing the text fires the text watcher, which hides this button and shows the
            // history again.
            R.id.jk -> {
                // 点击“X”按钮，清空搜索框
                searchEdit?.setText("")
            }
        }

    }

}
