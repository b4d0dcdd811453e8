/*
 * Bottom-sheet dialog listing share targets, here a single WhatsApp entry, in a five-column grid.
 * initViews rebuilds the list and routes adapter taps to onPlatformSelected, which starts the
 * share and then always dismisses. The shared text ends with the group id from listener, which the
 * host should set before a tap. Failures are shown as a toast or only logged.
 */
package com.melrilia.livo.biz.im

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.share.ShareAdapter
import com.melrilia.livo.biz.baseui.share.ShareItemView
import com.melrilia.livo.biz.baseui.share.SharePlatItem
import com.melrilia.livo.biz.im.databinding.BizImDialogShareBinding
import com.melrilia.livo.lib.utils.HLog

class BizIMGroupShareDialog : BottomShowVBDialogFragment<BizImDialogShareBinding>() {
    /**
     * Cleared at the start of initViews, so calling it again does not duplicate entries.
     */
    private var shareItems: ArrayList<SharePlatItem> = ArrayList()//数据集合
    private val shareAdapter = ShareAdapter()

    var listener: ShareDialogListener? = null

    companion object{
        const val TAG4 = "BizIMGroupShareDialog"

        fun newInstance(): BizIMGroupShareDialog {
            return BizIMGroupShareDialog().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initViews() {
        shareItems.clear()
        shareItems.add(SharePlatItem().apply { name = "WhatsApp" })

        val lm = GridLayoutManager(context,5)
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.addItemDecoration(GridItemDecoration(0,0,0,0))
        binding.recyclerView.adapter = shareAdapter

        shareAdapter.callback = object : ShareAdapter.Callback{
            override fun onItemSelected(item: SharePlatItem, itemView: ShareItemView) {
                onPlatformSelected(item)
            }
        }
        shareAdapter.setData(shareItems)
    }

    override fun getDialogTag(): String = TAG4

    override fun getDimAmount(): Float = 0f

    private fun onPlatformSelected(shareItem: SharePlatItem){
        // Items are matched by display name. An item with any other name only closes the dialog.
        if(shareItem.name == "WhatsApp"){
            shareToWhatsApp()
        }
        // Allowing state loss avoids the IllegalStateException that dismiss throws after the
        // host's state has been saved.
        dismissAllowingStateLoss()
    }

    fun shareToWhatsApp(){
        try {
            var shareIntent = Intent(Intent.ACTION_SEND).apply {
                // Restricts the intent to that package. If it is not installed, startActivity
                // throws ActivityNotFoundException, which is caught below.
                setPackage("com.whatsapp")
                // The text is R.string.wE, then vE or uE depending on isFeatureDisabled, then the
                // group id. With no listener, the text "null" is appended.
                putExtra(Intent.EXTRA_TEXT, getString(R.string.wE) +
                        getString(if(BizUtils.isFeatureDisabled()) R.string.vE else R.string.uE) +
                        listener?.getGroupId())
                type = "text/plain"
            }
            try {
                activity?.startActivity(shareIntent)
            }catch (e: ActivityNotFoundException){
                ToastUtils.showToastByResId(R.string.CE)
            }
        }catch (e: Exception){
            // Any other failure is only logged, and the user sees nothing.
            HLog.logInfo(TAG4, e.toString());
        }
    }

    interface ShareDialogListener{
        /**
         * Called on each WhatsApp tap to fill the shared text.
         */
        fun getGroupId(): String
    }
}
