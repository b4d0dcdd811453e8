/*
 * A bottom-sheet dialog that builds a grid of share targets and runs the one tapped. initViews
 * reads the listener's source type. In room mode it puts the friend entry first, widens the grid
 * margins and uses four columns. Otherwise it shows three entries in three columns. A tap goes
 * through the adapter callback to handleItemClick, which logs a room event, runs the matching
 * share action with the listener's ShareBean and then dismisses. Set the listener before the views
 * are set up, because a null listener falls back to normal mode and null share text.
 */
package com.melrilia.livo.share

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.login.LoginManager
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.biz.baseui.share.ShareAdapter
import com.melrilia.livo.biz.baseui.share.ShareItemView
import com.melrilia.livo.biz.baseui.share.SharePlatItem
import com.melrilia.livo.databinding.DialogRoomShareBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog

class ShareDialog : BottomShowVBDialogFragment<DialogRoomShareBinding>() {

    private val shareAdapter = ShareAdapter()
    private val shareList = ArrayList<SharePlatItem>()

    /**
     * Every read uses a safe call, so a null listener gives the non-room layout and null share
     * content.
     */
    var listener: ShareDialogListener? = null

    /**
     * Passed unchanged to the friend-share route; it stays empty unless the caller assigns it.
     */
    var source: String = ""


    companion object {
        const val TAG30 = "RoomShareDialog"
        const val FROM_NORMAL = "from_normal"
        const val FROM_ROOM = "from_room"

        /**
         * The arguments Bundle stays empty, so listener and source must be set on the returned
         * instance.
         */
        fun newInstance(): ShareDialog {
            val dialog = ShareDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    override fun initViews() {
        ImmersionBar.with(this, false).apply {
            transparentBar() // 设置透明状态栏和导航栏
            navigationBarDarkIcon(true) // 导航栏图标深色（true=黑色图标）
            init()
        }
        // 底部留出系统导航栏的高度
        dialog?.window?.decorView.setWindowInsetsListener { systemInsets ->
            binding.llContent.setPadding(0, 0, 0, 24.dpToPxInt() + systemInsets.bottom)
        }
        binding.titleTV.text =
            getString(if (listener?.getSourceType() == FROM_ROOM) R.string.MF else R.string.Nh)
        // Clearing first stops a repeated initViews from adding the entries twice.
        shareList.clear()
        val friend = SharePlatItem().apply {
            name = StringUtils.getStringRes(R.string.zh) // 分享好友
            // Always room-styled, because this entry is only added in room mode.
            isFromRoom = true
        }
        val wa =
            SharePlatItem().apply {
                name = "WhatsApp"
                isFromRoom = listener?.getSourceType() == FROM_ROOM
            }
        val face = SharePlatItem().apply {
            name = "Facebook"
            isFromRoom = listener?.getSourceType() == FROM_ROOM
        }
        val link = SharePlatItem().apply {
            name = "link"
            isFromRoom = listener?.getSourceType() == FROM_ROOM
        }
        // The friend entry goes first, so room mode has four items and normal mode three, which
        // matches the span counts below.
        if (listener?.getSourceType() == FROM_ROOM) {
            adjustRecyclerMargins()
            shareList.add(friend)
        }
        shareList.add(wa)
        shareList.add(face)
        shareList.add(link)

        // The span count equals the item count, so all targets sit in a single row.
        val layoutManager = GridLayoutManager(
            context,
            if (listener?.getSourceType() == FROM_ROOM) 4 else 3
        )
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = shareAdapter
        }

        // Each tap goes to handleItemClick, which also closes the dialog.
        shareAdapter.callback = (object : ShareAdapter.Callback {
            override fun onItemSelected(item: SharePlatItem, itemView: ShareItemView) {
                handleItemClick(item)
            }
        })

        shareAdapter.setData(shareList)
    }

    override fun getDimAmount(): Float {
        return 0.75f
    }

    override fun getDialogTag(): String {
        return TAG30
    }


    /**
     * The cast assumes the RecyclerView's parent is a LinearLayout; any other parent would throw
     * ClassCastException.
     */
    fun adjustRecyclerMargins() {
        val layoutParams =
            binding.recyclerView.layoutParams as LinearLayout.LayoutParams // 获取layoutParams并强制转换类型
        layoutParams.marginStart = SizeUtils.dpToPx(16f)
        layoutParams.marginEnd = SizeUtils.dpToPx(16f)
        // Assigning the params back requests a new layout, so the margins take effect.
        binding.recyclerView.layoutParams = layoutParams // 重新设置修改后的layoutParams
    }


    override fun onStart() {
        super.onStart()
    }

    private fun handleItemClick(item: SharePlatItem) {
        // Matching uses the item's display name, so names must equal these literals exactly. An
        // unmatched name does nothing but still dismisses.
        when (item.name) {
            "WhatsApp" -> {
                if (listener?.getSourceType() == FROM_ROOM) {
                    EventAgentWrapper.trackEventPairs("share_party_room_click", "share_path" to item.name)
                }
                shareToWhatsApp()
            }

            "Facebook" -> {
                if (listener?.getSourceType() == FROM_ROOM) {
                    EventAgentWrapper.trackEventPairs("share_party_room_click", "share_path" to item.name)
                }
                shareToFacebook()
            }

            "link" -> {
                if (listener?.getSourceType() == FROM_ROOM) {
                    EventAgentWrapper.trackEventPairs("share_party_room_click", "share_path" to item.name)
                }
                // Copies the same combined content and URL text that WhatsApp receives.
                BizUtils.copyToClipboard(listener?.getShareBean()?.getShareText(), getString(R.string.Rd))
            }

            SharePlatItem.SHARE_FRIEND -> shareToFriend()
        }
        // Runs after every tap; allowing state loss avoids an IllegalStateException if the host
        // state is already saved.
        dismissAllowingStateLoss()
    }


    /**
     * The Intent names the WhatsApp package. If no activity handles it, a toast appears; any other
     * exception is only logged.
     */
    private fun shareToWhatsApp() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                setPackage("com.whatsapp")
                putExtra(Intent.EXTRA_TEXT, listener?.getShareBean()?.getShareText())
                type = "text/plain"
            }
            try {
                activity?.startActivity(shareIntent)
            } catch (ex: ActivityNotFoundException) {
                showToastResource(R.string.LF)
            }
        } catch (e: Exception) {
            HLog.logInfo(TAG30, "" + e.toString())
        }
    }


    /**
     * getPackageInfo throws when Facebook is not installed, which the catch turns into the same
     * toast. The null check covers a detached fragment.
     */
    fun shareViaFacebookApp() {
        try {
            val pkgAppsList = activity?.packageManager?.getPackageInfo(
                "com.facebook.katana",
                PackageManager.GET_ACTIVITIES
            )
            if (pkgAppsList == null) {
                showToastResource(R.string.LF)
                return
            }
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, listener?.getShareBean()?.getShareText())
                setPackage("com.facebook.katana")
            }
            startActivity(shareIntent)
        } catch (e: Exception) {
            showToastResource(R.string.LF)
            HLog.logInfo(TAG30, "" + e.toString())
        }
    }


    /**
     * Starts a Facebook login asking for public_profile, then at once opens the SDK share dialog
     * with the URL, the quote and a fixed hashtag.
     */
    fun shareToFacebook() {
        // Returns early when detached, because requireActivity below would throw.
        if (activity == null) return
        val permissions = listOf("public_profile")
        LoginManager.getInstance().logInWithReadPermissions(this, permissions)


        val shareDialog = com.facebook.share.widget.ShareDialog(requireActivity())
        if (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent::class.java)) {
            val linkContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(listener?.getShareBean()?.url))
                .setQuote(
                    listener?.getShareBean()?.content
                )
                .setShareHashtag(ShareHashtag.Builder().setHashtag("#Naco").build())
                .build()
            shareDialog.show(linkContent)
        } else {
            showToast("No find Facebook")
        }

    }


    /**
     * Opens the friend-share route, passing the caller's source.
     */
    fun shareToFriend() {
        RouterConfig.Room.openShareFriend(source)
    }


    /**
     * Implemented by the host. A source type equal to FROM_ROOM selects room mode; any other value
     * is normal mode.
     */
    interface ShareDialogListener {
        fun getShareBean(): ShareBean
        fun getSourceType(): String
    }

}
