/*
 * Shows an emoticon picker dialog for one target user and sends the chosen emoticon to that user
 * through a network request. show creates the dialog once, reuses it on later calls, and attaches
 * a listener that passes selections to onEmoticonClick. That method sends targetUid with the
 * item's id and hands any returned extend data to extendCallback. It then closes the dialog, while
 * request errors appear as a toast. dismissGuard is checked each time the dialog reports it was
 * shown.
 */
package com.melrilia.livo.biz.gift.emoticons

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.emoticons.api.UserEmoticonsApi
import com.melrilia.livo.biz.gift.emoticons.data.EmojiExtend
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonItem

class UserEmoticonsManager(private val targetUid: String, private val lifecycleOwner: LifecycleOwner) {

    /**
     * Created on the first show and kept, so later calls reuse this instance.
     */
    private var dialog: EmoticonsDialog? = null
    var extendCallback: ((extend: EmojiExtend? ) -> Unit)? = null
    /**
     * When this is unset or returns false, the dialog stays open on show and a ban toast appears
     * instead.
     */
    var dismissGuard: (() -> Boolean)? = null

    fun show(fm: FragmentManager) {
        if (dialog == null) {
            dialog = EmoticonsDialog.newInstance(false)
        }
        // The listener is replaced on every show call, so only the newest one receives events.
        dialog?.listener = (object : EmoticonsDialog.EmoticonDialogListener {
            override fun onShow() {
                // Dismiss only when the guard allows it; otherwise tell the user why not
                if (dismissGuard?.invoke() == true) {
                    dialog?.dismissAllowingStateLoss()
                } else {
                    ToastUtils.showToastByResId(R.string.emoticon_ban_content)
                }
            }

            override fun onHide() {
            }

            override fun onEmoticonSelected(emoticonItem: EmoticonItem) {
                onEmoticonClick(emoticonItem)
            }

            override fun getTag(): String {
                return ""
            }

        })

        dialog?.showDialogSafely(fm, "EmoticonsDialog")
    }


    fun onEmoticonClick(emoticonItem: EmoticonItem) {

        lifecycleOwner.launchRequest({
            RetrofitClient.instance.createService(UserEmoticonsApi::class.java)
                .sendPrivateEmoji(targetUid, emoticonItem.id.toString()).apply {
                    // Here this is the response and may be null, so the callback receives null
                    // when the response or its data is missing; it runs before the dialog closes.
                    extendCallback?.invoke(this?.data?.extend)

                    dialog?.dismissDialogSafely()
                }
        }, onError = { _, msg ->
            ToastUtils.showToastByText(msg)
        })
    }
}
