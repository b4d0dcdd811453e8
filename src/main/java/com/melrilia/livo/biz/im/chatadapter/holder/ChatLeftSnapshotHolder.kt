/*
 * Shows an incoming chat message whose extendsData JSON is parsed into a BizImSnapshotInfo, with
 * one of two image and text pairs chosen by checkIsDestroy. bindModel stores the parsed info in
 * snapshotInfo, and onClick reads it back, so a tap on the image only does anything after a bind
 * has parsed successfully. The tap then passes the info's viewId and destroyed flag to
 * RouterConfig.IM.openSnapshot.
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
import com.melrilia.livo.lib.utils.JSONUtils

class ChatLeftSnapshotHolder(itemView: View?) : ChatLeftHolder<CustomMessage>(itemView),
    View.OnClickListener {

    /**
     * This is the only view whose id onClick checks, so it is the only tap that reaches the
     * router.
     */
    private val snapshotImageView: AppCompatImageView = findViewById(R.id.Nc)

    private val textView: AppCompatTextView = findViewById(R.id.Wn)

    /**
     * bindModel sets this to the parsed info, or to null when parsing throws, and onClick reads
     * it.
     */
    var snapshotInfo: BizImSnapshotInfo? = null


    init {
        // Taps on the whole item and on the image both come to onClick, and super.onClick runs for
        // both.
        itemView?.setOnClickListener(this)
        snapshotImageView.setOnClickListener(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.G0
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: CustomMessage?, position: Int) {
        super.bindModel(message, position)
        // A parse failure is swallowed; snapshotInfo is cleared, but the views keep whatever the
        // previous bind set.
        message?.extendsData?.let {
            try {
                val snapshotInfo = JSONUtils.fromJson(BizImSnapshotInfo::class.java,it)
                this.snapshotInfo =snapshotInfo
                val isDestroy =
                    snapshotInfo.checkIsDestroy(snapshotInfo.receiverStatus ?: 1)
                if (isDestroy) {
                    snapshotImageView.setImageResource(R.drawable.biz_im_snapshot_destory)
                    textView.text = StringUtils.getStringRes(R.string.gO)
                } else {
                    snapshotImageView.setImageResource(R.drawable.biz_im_snapshot_image)
                    textView.text = StringUtils.getStringRes(R.string.fO)
                }

            }catch (ignore:Exception){
                this.snapshotInfo = null
            }

        }
    }


    override fun onClick(v: View?) {
        super.onClick(v)

        if (v?.id == R.id.Nc) {
            // Without parsed info, the tap ends here after super.onClick has already run.
            val snapshotInfo = snapshotInfo?:return

            // The destroyed flag is computed again from the stored info in the same way bindModel
            // computes it.
            val isDestroy =
                snapshotInfo.checkIsDestroy(snapshotInfo.receiverStatus ?: 1)


            RouterConfig.IM.openSnapshot(
                snapshotInfo.viewId ?: "",
                isDestroy
            )

        }

    }
}
