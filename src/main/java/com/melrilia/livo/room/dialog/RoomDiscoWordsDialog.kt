/*
 * Shows a bottom dialog of quick-reply words with no dimming. It has a horizontal row of
 * recommended words and a wrapping flexbox of all words, both filled by a RoomWordInfoRequest sent
 * on every resume. Taps on words, and on the background and emoticon buttons, go to a
 * WordDialogListener set by the caller; the two buttons dismiss the dialog first. commentTip is
 * kept in a field, so a tip set through updateCommentTip is shown again each time the lists
 * refresh.
 */
package com.melrilia.livo.room.dialog

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogRoomWordsBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomWordsInfo
import com.melrilia.livo.room.manager.adapter.RoomAllWordAdapter
import com.melrilia.livo.room.manager.adapter.RoomWordAdapter
import com.melrilia.livo.room.request.RoomWordInfoRequest
import com.melrilia.livo.room.view.WordAllItemView
import com.melrilia.livo.room.view.WordItemView

/**
 * 快捷发言弹窗：展示推荐词和全部词，点击后回调选中的词
 */
class RoomDiscoWordsDialog : BottomShowVBDialogFragment<DialogRoomWordsBinding>() {

    private val wordAdapter = RoomWordAdapter()
    private val allWordAdapter = RoomAllWordAdapter()
    private var roomWordsInfo: RoomWordsInfo? = null
    /**
     * Shown in tvStartCommentTip each time the lists refresh; it stays empty until
     * updateCommentTip finds the keyword.
     */
    var commentTip: String = ""
    var wordDialogListener: WordDialogListener? = null  //功能弹窗回调

    override fun initViews() {
        binding.rvCommon.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvCommon.adapter = wordAdapter
        wordAdapter.callback = (object : RoomWordAdapter.Callback {
            override fun onWordClick(text: String, itemView: WordItemView) {
                // Skips the blank item that refreshWordLists appends to the recommended row.
                if (TextUtils.isEmpty(text)) {
                    return
                }
                notifyWordSelected(text)
            }
        })
        binding.recyclerView.layoutManager = FlexboxLayoutManager(context)
        binding.recyclerView.adapter = allWordAdapter
        allWordAdapter.callback = (object : RoomAllWordAdapter.Callback {
            override fun onWordClick(text: String, itemView: WordAllItemView) {
                notifyWordSelected(text)
            }
        })

        binding.ivCommentBg.setOnClickListener {
            // The dialog is dismissed before the listener is called, so the listener opens its
            // next screen after this dialog is already closing.
            dismissAllowingStateLoss()
            wordDialogListener?.onCommentBgRequested()
        }
        binding.ivEmoticon.setOnClickListener {
            dismissAllowingStateLoss()
            wordDialogListener?.onEmoticonRequested()
        }
    }

    override fun getDimAmount(): Float {
        return 0f
    }
    override fun getDialogTag(): String {
        return TAG
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog reloads the words from the server.
        requestWords()
    }

    private fun requestWords() {
        RoomWordInfoRequest.create().setListener(object : SimpleModelRequestListener<RoomWordsInfo>() {
            override fun onFailure(errCode: Int, errMsg: String?, rsp: BizInfo<RoomWordsInfo>?) {
                if (BizUtils.isDebug()) {
                    HLog.i(TAG, "updateMineEmoticons:onFailure:errCode:" + errCode + " errMsg:" + errMsg)
                }
                // On failure the last successful roomWordsInfo is kept, and the lists are rebuilt
                // from it or cleared if there is none.
                refreshWordLists()
            }

            override fun onSuccess(rsp: BizInfo<RoomWordsInfo>) {
                if (BizUtils.isDebug()) {
                    HLog.i(TAG, "updateMineEmoticons:onResponse:data:" + rsp.data.toString())
                }
                roomWordsInfo = rsp.data
                refreshWordLists()
            }
        }).createEngine()
    }

    fun updateCommentTip(text: String?) {
        // Does nothing until a response with a keyword has arrived, or when text is null.
        if (null == text || null == roomWordsInfo || roomWordsInfo?.keyword == null) return
        if (text.contains(roomWordsInfo?.keyword!!)) {
            // Falls back to the default tip string when the response has no created text.
            commentTip = roomWordsInfo?.danmuContents?.created ?: StringUtils.getStringRes(R.string.room_words_default_tip)
            // commentTip is still stored when the view is gone, so the next refresh can show it.
            if (this.viewDestroyed) return
            binding.tvStartCommentTip.text = commentTip
        }
    }

    private fun notifyWordSelected(text: String) {
        wordDialogListener?.onWordSelected(text)
    }

    private fun refreshWordLists() {
        // The request callback can arrive after the view is destroyed, and binding must not be
        // touched then.
        if (this.viewDestroyed) {
            return
        }
        val wordAdapterList = roomWordsInfo?.recommend
        if (wordAdapterList != null) {
            // 末尾追加一个空项，点击空项时不回调
            wordAdapterList.add("")
            wordAdapter.setData(wordAdapterList)
        } else {
            wordAdapter.clearItems()
        }
        val moreList = roomWordsInfo?.more
        if (moreList != null) {
            // When the response has no more list, that list is cleared rather than left showing
            // stale words.
            allWordAdapter.setData(moreList)
        } else {
            allWordAdapter.clearItems()
        }
        binding.tvStartCommentTip.text = commentTip
    }

    interface WordDialogListener {
        fun getTipText(): String
        fun onWordSelected(text: String)
        fun onCommentBgRequested()      //更换发言背景
        fun onEmoticonRequested()       //更换表情
    }

    companion object {

        /**
         * This tag differs from the class name and is the value getDialogTag returns.
         */
        const val TAG = "RoomWordsDialog"

        fun newInstance(): RoomDiscoWordsDialog {
            val args = Bundle()
            val fragment = RoomDiscoWordsDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
