/*
 * Groups helpers for the chat feature on a singleton object: mapping notify IDs to text, binding
 * gender and reaction icons onto image views, asking for microphone access before opening the
 * voice record dialog, and building JSON extra strings for messages. Both JSON builders produce
 * the same shape: optional top-level fields plus a nested "params" object filled from BaseParams
 * for the key "tim". The audio path runs from requestRecordSound to the permission callback. From
 * there it opens either the record dialog or a denial alert that can lead to openAppSettings. The
 * recording flag is the only mutable state on the object.
 */
package com.melrilia.livo.biz.im.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.melrilia.livo.biz.base.params.BaseParams
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.dialog.BizIMRecordDialog
import com.melrilia.livo.biz.im.view.TouchForwardingTextView
import org.json.JSONException
import org.json.JSONObject

object IMUtils {

    const val NOTIFY_ID_100 = "10000100"
    const val NOTIFY_ID_101 = "10000101"
    const val NOTIFY_ID_102 = "10000102"
    const val NOTIFY_ID_103 = "10000103"
    const val NOTIFY_ID_104 = "10000104"
    const val NOTIFY_ID_105 = "10000105"

    const val NOTIFY_ID_106 = "10000106"



    /**
     * Matches the exact ID string, so "10000101" yields R.string.c9. "10000103" and any unlisted
     * ID both return an empty string, so a caller cannot tell them apart by the result.
     */
    fun getNotifyText(notifyId: String): String {
        return when (notifyId) {
            NOTIFY_ID_100 -> {
                StringUtils.getStringRes(R.string.f9)
            }
            NOTIFY_ID_101 -> {
                StringUtils.getStringRes(R.string.c9)
            }
            NOTIFY_ID_102 -> {
                StringUtils.getStringRes(R.string.h9)
            }
            NOTIFY_ID_103 -> {
                ""
            }
            NOTIFY_ID_104 -> {
                StringUtils.getStringRes(R.string.g9)
            }
            NOTIFY_ID_105 -> {
                StringUtils.getStringRes(R.string.d9)
            }
            NOTIFY_ID_106 -> {
                StringUtils.getStringRes(R.string.e9)
            }
            else -> {
                ""
            }
        }
    }



    var recording = false

    /**
     * Opens the system app-details screen for this package. Assigning flags replaces any existing
     * ones with NEW_TASK alone. If no activity handles the intent, the exception is printed and
     * nothing opens.
     */
    private fun openAppSettings(context: FragmentActivity) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }


    // Nulls out the context held by Samsung's SemClipboardManager
    fun clearSamsungClipboardContext(activity: Activity) {
        try {
            // The manufacturer match is exact and case-sensitive. Any failure is caught and
            // logged, so the activity is left as it was: the class being absent, the service being
            // null (the !! throws), or the field missing.
            if (Build.MANUFACTURER == "samsung") {
                val semClipboardManager = activity.getSystemService(Class.forName("com.samsung.android.content.clipboard.SemClipboardManager"))
                // The field is looked up on the runtime class of the returned service object.
                val mContextField = semClipboardManager!!::class.java.getDeclaredField("mContext")
                mContextField.isAccessible = true
                mContextField.set(semClipboardManager, null)
            }
        } catch (e: Exception) {
            Timber.i(e.toString(), e.message)
        }
    }

    /**
     * Opens the record dialog only from onAlreadyGranted. otherId becomes the dialog's
     * conversation id, and view is the view the dialog forwards to. A denial shows an alert
     * instead.
     */
    fun requestRecordSound(activity: FragmentActivity, view: TouchForwardingTextView, otherId: String, fragmentManager: FragmentManager) {
        PermissionManager.requestAudioPermission(activity, object : PermissionManager.PermissionRequestCallBack {
            override fun onSuccess() {}

            override fun onAlreadyGranted() {
                // A new dialog is built on every call, and both fields are set before showDialog
                // so they are in place when it shows.
                val dialog = BizIMRecordDialog()
                dialog.forwardingView = view
                dialog.conversationId = otherId
                dialog.showDialog(fragmentManager, null)
            }

            override fun onDenied() {
                // Because the alert is not cancelable, the user must pick a button. The positive
                // button dismisses and then opens the settings screen; the negative button only
                // dismisses.
                AlertDialog.Builder(activity)
                    .setPositiveButton(com.melrilia.livo.biz.base.R.string.sp) { dialog, _ ->
                        dialog.dismiss()
                        openAppSettings(activity)
                    }
                    .setNegativeButton(com.melrilia.livo.biz.base.R.string.rp) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .setMessage(R.string.Ip)
                    .show()
            }
        })
    }

    /**
     * TextUtils.equals accepts null, so a null gender falls through to hiding the view, as do "f",
     * "m" and any other value. With a null view, every safe call is skipped and nothing happens.
     */
    fun setGenderIcon(imgMyGender: ImageView?, gender: String?) {
        if (TextUtils.equals(gender, "F")) {
            imgMyGender?.visibility = View.VISIBLE
            imgMyGender?.setImageResource(R.drawable.msg_card_gender_woman)
        } else if (TextUtils.equals(gender, "M")) {
            imgMyGender?.visibility = View.VISIBLE
            imgMyGender?.setImageResource(R.drawable.msg_card_gender_man)
        } else {
            imgMyGender?.visibility = View.GONE
        }
    }

    /**
     * Types 1 to 5 each pick one drawable, so 3 shows the chigua image. Values such as 0 or 6 hide
     * the view.
     */
    fun setEmojiIcon(imgMsgEmoji: ImageView?, emojiType: Int) {
        if (imgMsgEmoji == null) {
            return
        }
        // Setting the view visible first lets a known type reappear after an earlier call hid it;
        // the else branch undoes this for unknown types.
        imgMsgEmoji.visibility = View.VISIBLE
        when (emojiType) {
            1 -> {
                imgMsgEmoji.setImageResource(R.drawable.biz_im_praise_qinqin)
            }
            2 -> {
                imgMsgEmoji.setImageResource(R.drawable.biz_im_praise_liele)
            }
            3 -> {
                imgMsgEmoji.setImageResource(R.drawable.biz_im_praise_chigua)
            }
            4 -> {
                imgMsgEmoji.setImageResource(R.drawable.biz_im_praise_xiaoku)
            }
            5 -> {
                imgMsgEmoji.setImageResource(R.drawable.biz_im_praise_guzhang)
            }
            else -> {
                imgMsgEmoji.visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty source is left out, so buildSourceJson("chat") gives
     * {"source":"chat","params":{...}} and buildSourceJson() gives only {"params":{...}}.
     */
    fun buildSourceJson(source: String? = null): String {
        val jsonObject = JSONObject()
        try {
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put("source", source)
            }
            val jsonParams = JSONObject()
            for ((key, value) in BaseParams.getInstance().buildParams("tim")) {
                jsonParams.put(key, value)
            }
            jsonObject.put("params", jsonParams)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        return jsonObject.toString()
    }


    /**
     * source, bubble and textColor are skipped when null or empty. tagBubble and llmBatchId are
     * only checked for null, so an empty llmBatchId is still written.
     */
    fun buildMessageJson(source: String? = null, bubble: String? = null, textColor: String? = null, tagBubble: Int? = 0, llmBatchId: String? = null): String {
        val jsonObject = JSONObject()
        try {
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put("source", source)
            }
            if (!TextUtils.isEmpty(bubble)) {
                jsonObject.put("chatBubble", bubble)
            }
            if (!TextUtils.isEmpty(textColor)) {
                jsonObject.put("textColor", textColor)
            }
            // Since tagBubble defaults to 0, it is always written unless a caller passes null
            // explicitly. For example, buildMessageJson(bubble = "b") gives
            // {"chatBubble":"b","tagBubble":0,"params":{...}}.
            if (tagBubble != null) {
                jsonObject.put("tagBubble", tagBubble)
            }
            if(llmBatchId != null) {
                jsonObject.put("llmBatchId", llmBatchId)
            }
            val jsonParams = JSONObject()
            for ((key, value) in BaseParams.getInstance().buildParams("tim")) {
                jsonParams.put(key, value)
            }
            jsonObject.put("params", jsonParams)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        return jsonObject.toString()
    }
}
