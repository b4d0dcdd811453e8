/*
 * Contract through which chat holders reach the hosting screen. It supplies user info, intimacy
 * info and the activity, and it receives message actions such as copy, revoke, forward, delete,
 * resend, zoom and avatar clicks. Members with a body default to doing nothing; the others must be
 * implemented.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.widget.PopupWindow
import com.melrilia.livo.biz.im.data.BizImIntimacyInfo
import com.melrilia.livo.biz.im.data.BizImUserInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.data.ProfileCardMessage
import com.melrilia.livo.biz.im.data.XMessage

interface ChatHolderCallback {
    fun getSelfUserInfo(): BizImUserInfo?
    fun getPeerUserInfo(): BizImUserInfo?
    val activity: Activity?
    fun getIntimacyInfo(): BizImIntimacyInfo?
    fun onMessageClick(message: XMessage?) {}
    fun onMessageTapped(message: XMessage?) {}
    fun onMessageSelected(message: XMessage?) {}
    fun errorLimitIntimacy(message: XMessage?) {}
    fun onDefaultAction(message: XMessage?) {}
    fun onDefaultClick(message: XMessage?) {}
    /**
     * Called by showMorePopup 300 ms before the popup menu opens.
     */
    fun onMenuPreparing()
    /**
     * The popup is non-null because revoke is offered only from the popup menu.
     */
    fun revokeMessage(message: XMessage?, popWin: PopupWindow)
    /**
     * Forwards with a null popup, so an implementer overrides only the two-argument form to handle
     * deletes from both the popup menu and the bottom sheet.
     */
    fun deleteMessage(message: XMessage?) = deleteMessage(message, null)
    fun deleteMessage(message: XMessage?, popWin: PopupWindow?) {}
    fun copyText(message: XMessage?) {}
    fun forwardMessage(message: XMessage?, popWin: PopupWindow?) {}
    fun onCustomMessageClick(message: CustomMessage?)
    fun showProfileCard(mModel: ProfileCardMessage?)
    fun showImageZoom(message: XMessage?, drawableBoundsInView: Rect?, loadingBmp: Bitmap?)
    fun showMediaZoom(message: XMessage?, drawableBoundsInView: Rect?, loadingBmp: Bitmap?)
    fun enterLiveRoom(targetId: String, liveId: String)
    fun retrySend(message: XMessage?)
    fun onAvatarClick(uid: String?)
}
