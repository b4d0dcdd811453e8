/*
 * Shows a RewardCoinsDialog for a CustomMessage when it is bound, reading the title, content and
 * coin count from the JSON in extendsData. A BizPreference flag keyed "isShow:<msgId>" records
 * that the dialog was shown, so later binds of the same message return early.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.dialog.RewardCoinsDialog
import com.melrilia.livo.biz.im.data.CustomMessage
import org.json.JSONObject

open class ChatGiveCoinsHolder(itemView: View?) : ChatEmptyHolder<CustomMessage>(itemView) {
    var message: CustomMessage? = null

    override fun setModel(model: CustomMessage?, position: Int) {
        super.setModel(model, position)
        // The field is assigned before the null check, so a null model also clears it.
        this.message = model
        if (model == null) return
        val isShow = BizPreference.getBoolean("isShow:${model.msgId}", false)
        if (isShow) {
            return
        }
        val extendsData = model.extendsData
        if (null != extendsData) {
            try {
                val obj = JSONObject(extendsData)
                // Title and content each start from the "en" entry and switch to the entry for
                // BizUtils.getLanguageCode() when that key exists and is non-empty. Example: with
                // {"en":"Hi","fr":"Salut"}, code "fr" gives "Salut", while code "de", or "fr"
                // mapped to "", keeps "Hi". If "en" is missing, getString throws.
                val title = obj.getJSONObject("titleLanguages").run {
                    var result = getString("en")
                    if (BizUtils.getLanguageCode()?.let { has(it) } == true) {
                        if (!getString(BizUtils.getLanguageCode()).isNullOrEmpty()) {
                            result = getString(BizUtils.getLanguageCode())
                        }
                    }
                    result
                }
                val content = obj.getJSONObject("languages").run {
                    var result = getString("en")
                    if (BizUtils.getLanguageCode()?.let { has(it) } == true) {
                        if (!getString(BizUtils.getLanguageCode()).isNullOrEmpty()) {
                            result = getString(BizUtils.getLanguageCode())
                        }
                    }
                    result
                }
                val coins = obj.getInt("coins")
                val dialog = RewardCoinsDialog().apply {
                    this.title = title
                    this.content = content
                    this.coins = coins
                }
                // If callback is null or its activity is not a FragmentActivity, this cast throws.
                // The empty catch swallows that, along with any JSON error, so no dialog appears.
                dialog.showDialog((callback?.activity as FragmentActivity).supportFragmentManager, null)
                // Set only after showDialog returns, so any failure above leaves the message
                // unmarked.
                BizPreference.putBoolean("isShow:${model.msgId}", true)
            }catch (e: Exception){}
        }
    }
}
