/*
 * Shows a bottom dialog that lists topics loaded from the server. Every onResume calls
 * requestTopics. A successful response is stored in topics, and then updateTopicList either fills
 * the adapter or shows the empty view. A failed request only logs, so whatever list was shown
 * before stays. initViews wires item clicks from the adapter straight to the optional listener, so
 * a host that wants clicks must set listener.
 */
package com.melrilia.livo.topic.dialog

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenredex.lib.net.IHttpEngine
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.dynamic.Topic
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogDynamicTopicsBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.topic.DynamicTopicAdapter
import com.melrilia.livo.topic.DynamicTopicItemView
import com.melrilia.livo.topic.TopicRequest

class DynamicTopicsDialog : BottomShowVBDialogFragment<DialogDynamicTopicsBinding>() {

    companion object {

        const val TAG = "DynamicTopicsDialog"

        /**
         * No values are passed in, so the arguments Bundle is always empty.
         */
        fun newInstance(): DynamicTopicsDialog {
            val args = Bundle()
            val fragment = DynamicTopicsDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getDialogTag(): String {
        return TAG
    }

    interface DynamicTopicDialogListener {

        fun onTopicClick(topic: Topic)
    }

    /**
     * Holds the last list from a successful response. It is null until the first success, and a
     * response whose data is null resets it to null.
     */
    private var topics: ArrayList<Topic>? = null

    private val adapter = DynamicTopicAdapter()

    /**
     * Set by the host to receive the clicked topic. While it is null, clicks do nothing.
     */
    var listener: DynamicTopicDialogListener? = null

    private fun loadTopics() {
        requestTopics()
    }

    private fun updateTopicList() {
        // The mutable property is copied to a local so the null check can smart-cast.
        val topics = topics
        // A list that is non-null and has at least one topic fills the adapter and hides
        // loadingEmpty. A null or zero-length list clears the items and shows loadingEmpty.
        if (topics != null && topics.isNotEmpty()) {
            adapter.setData(this.topics)
            binding.loadingEmpty.setViewVisible(false)
        } else {
            adapter.clearItems()
            binding.loadingEmpty.setViewVisible(true)
        }
    }

    override fun initViews() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)
        // Clicks reach the host only through this callback, and it reads listener at click time,
        // so the listener can be set after initViews.
        adapter.callback = (object : DynamicTopicAdapter.Callback {
            override fun onItemClick(topic: Topic, view: DynamicTopicItemView) {
                listener?.onTopicClick(topic)
            }
        })
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    /**
     * Builds the response handler, creates the engine from TopicRequest and hands it to
     * addRequest. It is public, so a caller can refresh the list outside onResume.
     */
    fun requestTopics() {
        val listener: SimpleModelRequestListener<ArrayList<Topic>> = object : SimpleModelRequestListener<ArrayList<Topic>>() {
            override fun onSuccess(response: BizInfo<ArrayList<Topic>>?) {
                // The response can arrive after the view is gone, and updateTopicList reads
                // binding, so the update is skipped at that point.
                if (viewDestroyed) return
                HLog.i(TAG, "updateMineEmoticons:onResponse:data:${response?.data}")
                topics = response?.data
                updateTopicList()
            }

            // Neither topics nor the adapter change, so the previous list or empty view stays on
            // screen.
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ArrayList<Topic>>?) {
                HLog.i(TAG, "updateMineEmoticons:onFailure:errCode:$errCode errMsg:$errMsg")
            }
        }
        val request: IHttpEngine = TopicRequest.create().setListener(listener).createEngine()
        addRequest(request)
    }

    /**
     * Reloads on every resume, so the list is fetched again each time the dialog comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        loadTopics()
    }
}
