/*
 * Shows a chat message announcing a formed pair as a gift icon, and tapping a trigger view opens
 * BizIMIntimateSuccessDialog. setModel parses extendsData into a BizImIntimateSuccessInfo and
 * fills in self and peer names and avatars from the callback. It assigns genders by comparing
 * applyUid with the current uid, then loads the gift icon. The dialog reads the holder's
 * successInfo, so it always shows whatever the latest bind parsed.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizImIntimateSuccessInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.dialog.BizIMIntimateSuccessDialog
import com.melrilia.livo.lib.utils.JSONUtils

class ChatIntimateSuccessHolder(itemView: View?) : ChatEmptyHolder<CustomMessage>(itemView), View.OnClickListener {
    private var giftIconView: ImageView = findViewById(R.id.k8)
    private var dialogTriggerView: ImageView = findViewById(R.id.h8)
    private var successInfo: BizImIntimateSuccessInfo? = null

    init {
        // This listener is set once but reads successInfo at tap time. Before a successful parse,
        // the dialog gets null info.
        dialogTriggerView.setOnSingleClickListener {
            BizIMIntimateSuccessDialog().apply {
                info = successInfo
            }.showDialog((callback?.activity as FragmentActivity).supportFragmentManager, null)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setModel(model: CustomMessage?, position: Int) {
        super.setModel(model, position)
        model ?: return
        val extendsData = model.extendsData ?: return
        try {
            successInfo = JSONUtils.fromJson<BizImIntimateSuccessInfo>(BizImIntimateSuccessInfo::class.java, extendsData)
            successInfo?.selfName = callback?.getSelfUserInfo()?.userName
            successInfo?.selfAvatar = callback?.getSelfUserInfo()?.avatar
            successInfo?.otherName = callback?.getPeerUserInfo()?.userName
            successInfo?.otherAvatar = callback?.getPeerUserInfo()?.avatar
            // Self is the applicant when applyUid matches the current uid; otherwise self is the
            // receiver and the genders swap.
            if (successInfo?.applyUid == BizUtils.getUid()) {
                successInfo?.selfSex = successInfo?.applyGender
                successInfo?.otherSex = successInfo?.receiverGender
            } else {
                successInfo?.selfSex = successInfo?.receiverGender
                successInfo?.otherSex = successInfo?.applyGender
            }
            // register_gift_square_def_dark is passed as the default image for the icon load.
            giftIconView.loadWithDefaultImage(successInfo?.icon, R.drawable.register_gift_square_def_dark)
        } catch (e: Exception) {
            e.message?.let { Timber.e(it, null) }
        }
    }
}
