/*
 * Binds an outgoing snapshot message. It parses the message's extendsData JSON into a
 * BizImSnapshotInfo and shows one of two icon-and-text pairs, depending on whether that snapshot
 * counts as destroyed. The parsed info is kept for clicks: a tap on the image opens the snapshot
 * through the router, a long press on it opens the more popup, and a tap on a view with id va
 * resends the message. onClick and onLongClick read the fields that setModel fills, so a click
 * before the first bind does nothing.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizImSnapshotInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.JSONUtils

class ChatRightSnapshotHolder(itemView: View?) : ChatRightHolder<CustomMessage>(itemView), View.OnClickListener,
    View.OnLongClickListener {
    private val image: AppCompatImageView
    private val text: AppCompatTextView
    private var snapshotInfo: BizImSnapshotInfo? = null
    private var message: CustomMessage? = null

    init {
        image = findView(R.id.Nc)
        text = findView(R.id.Wn)
        itemView?.setOnClickListener(this)
        image.setOnClickListener(this)
        image.setOnLongClickListener(this)
        getBubbleView()?.setOnClickListener(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.G0
    }

    @SuppressLint("SetTextI18n")
    override fun setModel(msg: CustomMessage?, pos: Int) {
        super.setModel(msg, pos)
        HLog.i("TAG", "---->msg = $msg")
        message = msg
        // Cleared on every bind so a recycled holder never opens the previous message's snapshot.
        // It stays null when extendsData is null or fails to parse, and the image tap then does
        // nothing.
        snapshotInfo = null

        msg?.extendsData?.let {
            // Exceptions from parsing extendsData or setting the views are caught here and
            // logged.
            try {
                snapshotInfo = JSONUtils.fromJson(BizImSnapshotInfo::class.java, it)
                snapshotInfo?.let {
                    // A null senderStatus is passed as 1 to checkIsDestroy, the same default
                    // onClick uses, so the icon shown and the state opened agree.
                    if (it.checkIsDestroy(it.senderStatus ?: 1)) {
                        image.setImageResource(R.drawable.biz_im_snapshot_destory)
                        text.text = StringUtils.getStringRes(R.string.gO)
                    } else {
                        image.setImageResource(R.drawable.biz_im_snapshot_image)
                        text.text = StringUtils.getStringRes(R.string.fO)
                    }
                }
            } catch (e: Exception) {
                snapshotInfo = null
                HLog.i("TAG", "---->snapshot parse failed: $e")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            when (it.id) {
                R.id.Nc -> {
                    snapshotInfo?.let {
                        val isDestroy = it.checkIsDestroy(it.senderStatus ?: 1)
                        // A missing viewId is passed as an empty string.
                        RouterConfig.IM.openSnapshot(it.viewId ?: "", isDestroy)
                    }
                }

                R.id.va -> {
                    resendMessage(message)
                }
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        v?.let {
            when (v.id) {
                R.id.Nc -> showMorePopup(true, message)
            }
            // Any non-null view is consumed, even one whose id matches no branch; only a null view
            // returns false.
            return true
        }
        return false
    }
}
