/*
 * Shows and saves the current user's search keywords. Saved history is one comma-joined string in
 * BizPreference, stored under the user id plus a suffix. On screen it is a list of keyword rows,
 * followed by one clear row once any keyword exists. setup() must run first, because it binds the
 * RecyclerView, hooks up the adapter listener and loads the saved history. addKeyword and row
 * deletes change the adapter first and then write its keyword rows back, so the adapter's data is
 * what gets saved.
 */
package com.melrilia.livo.main.search.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.main.search.adapter.SearchHistoryAdapter
import com.melrilia.livo.main.search.bean.SearchHistoryBean

class SearchHistoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomConstraint(context,attrs,defStyleAttr) {

    companion object {
        const val SEARCH_HISTORY_KEY_SUFFIX = "search_history"
        const val SEPARATOR = ","
        /**
         * Counts keyword rows only. The clear row comes on top of this, which is why addKeyword
         * compares against this value plus one.
         */
        const val MAX_HISTORY_SIZE = 10
    }

    interface SearchHistoryListener {
        fun onKeywordClick(keyword: String?)
    }

    private var recyclerView: RecyclerView? = null
    private var adapter = SearchHistoryAdapter()
    var historyListener: SearchHistoryListener? = null

    override fun getLayoutId() = R.layout.ue

    override fun onLayoutInflated() {
    }

    /**
     * Putting the user id in front keeps each account's history under its own preference key.
     */
    private fun getSearchHistoryKey(): String {
        return BizUtils.getUid() + SEARCH_HISTORY_KEY_SUFFIX
    }

    fun setup() {
        recyclerView = findViewById(R.id.kH)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
        adapter.listener = adapterListener
        recyclerView?.adapter = adapter
        // History is loaded here, so the list stays empty until setup is called.
        getHistory()
    }

    /**
     * Only keyword rows are written, so the clear row never reaches storage. With no adapter data,
     * an empty string is stored.
     */
    fun saveHistory() {
        val list = adapter.data?.filter {
            it.type == SearchHistoryBean.TYPE_KEYWORD
        }
        val batch = list?.map {
            it.keyword
        }
        BizPreference.putString(getSearchHistoryKey(), batch?.joinToString(SEPARATOR) ?: "")
    }

    private fun getHistory() {
        val history: String? = BizPreference.getString(getSearchHistoryKey())
        val searchHistoryList = mutableListOf<SearchHistoryBean>()
        // A null or empty stored string gives an empty list with no clear row.
        if(TextUtils.isEmpty(history)) {
            adapter.setData(searchHistoryList)
            return
        }
        // Example: "a,b" becomes rows a and b, and the clear row is then added after them.
        val batch = history!!.split(SEPARATOR)
        batch.forEach {
            val historyBean = SearchHistoryBean()
            historyBean.type = SearchHistoryBean.TYPE_KEYWORD
            historyBean.keyword = it
            searchHistoryList.add(historyBean)
        }

        // TYPE_CLEAR: trailing item for clearing the whole history
        if (searchHistoryList.isNotEmpty()) {
            searchHistoryList.add(SearchHistoryBean().apply {
                type = SearchHistoryBean.TYPE_CLEAR
            })
        }

        adapter.setData(searchHistoryList)
    }

    fun addKeyword(keyword: String?) {
        if (keyword.isNullOrEmpty()) return
        val oldSearchHistoryBean = findHistoryBean(keyword)
        // Might reached bound
        if (oldSearchHistoryBean == null && adapter.getItemCount() >= MAX_HISTORY_SIZE + 1) {
            adapter.removeItem(getLastHistory())
        }
        if (oldSearchHistoryBean != null) {
            adapter.removeItem(oldSearchHistoryBean)
            adapter.addItemFirst(oldSearchHistoryBean)
        } else {
            val searchHistoryBean = SearchHistoryBean()
            searchHistoryBean.type = SearchHistoryBean.TYPE_KEYWORD
            searchHistoryBean.keyword = keyword
            adapter.addItemFirst(searchHistoryBean)
        }
        // A count of one means there were no rows before this add, so the missing clear row goes
        // in after the first keyword.
        if (adapter.getItemCount() == 1) {
            val searchHistoryBean = SearchHistoryBean()
            searchHistoryBean.type = SearchHistoryBean.TYPE_CLEAR
            adapter.addItem(searchHistoryBean)
        }

        saveHistory()
    }

    /**
     * Walks every row and keeps the last keyword row it sees, which skips the trailing clear row.
     * Returns null when there are no keyword rows.
     */
    private fun getLastHistory(): SearchHistoryBean? {
        var lastHistory : SearchHistoryBean? = null
        adapter.data?.forEach {
            if(it.type == SearchHistoryBean.TYPE_KEYWORD) {
                lastHistory = it
            }
        }
        return lastHistory
    }

    /**
     * Returns the first row whose keyword equals the argument. Null or empty input returns null
     * before the scan.
     */
    fun findHistoryBean(keyword : String?) : SearchHistoryBean? {
        if (TextUtils.isEmpty(keyword)) return null
        adapter.data?.forEach{
            if(TextUtils.equals(keyword, it.keyword)){
                return it
            }
        }
        return null
    }

    fun clearHistory() {
        adapter.clearItems()
        BizPreference.putString(getSearchHistoryKey(), "")
    }

    private val adapterListener = object : SearchHistoryAdapter.SearchHistoryAdapterListener {
        override fun onItemClick(model: SearchHistoryBean?) {
            model ?: return
            historyListener?.onKeywordClick(model.keyword)
        }

        override fun onDeleteClick(model: SearchHistoryBean?) {
            model ?: return
            adapter.removeItem(model)
            // If only the clear row is left, the last keyword was just deleted, so the rows and
            // the saved string are both wiped.
            if(adapter.getItemCount() == 1 && adapter.getItem(0).type == SearchHistoryBean.TYPE_CLEAR) {
                clearHistory()
            } else {
                saveHistory()
            }
        }

        override fun onClearClick() {
            clearHistory()
        }
    }
}
