/*
 * Shows an incoming match message whose text is picked from the "languages_to" object in the
 * message's extendsData JSON. The text is looked up by the current language code and falls back to
 * "en". init fixes the layout to the left bubble background with the avatar shown and the match
 * image hidden. Parse errors are swallowed, which leaves the "callMessage" placeholder on screen.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CustomMessage
import org.json.JSONObject

class ChatLoveMatchHolder(itemView: View?) : ChatLeftHolder<CustomMessage>(itemView),
    View.OnClickListener {

    private val rootLayout: ConstraintLayout = findViewById(R.id.V2)
    private val matchAvatarView: ImageView = findViewById(R.id.ld)
    private val matchImageView: ImageView = findViewById(R.id.pi)
    private val textView: TextView = findViewById(R.id.r5)

    /**
     * Set on every bind, including to null, and nothing else in this class reads it.
     */
    var customMessage: CustomMessage? = null

    init {
        // Item taps go to the onClick inherited from ChatLeftHolder, since this class does not
        // override it.
        itemView?.setOnClickListener(this)
        rootLayout.setBackgroundResource(R.drawable.biz_im_left_bg)
        matchAvatarView.setViewVisible(true)
        matchImageView.setViewVisible(false)
    }

    override fun getLayoutResId(): Int {
        return R.layout.v0
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: CustomMessage?, position: Int) {
        super.bindModel(message, position)

        this.customMessage = message

        message?.extendsData?.let {
            try {
                // The placeholder is set first, so any exception below leaves it on screen instead
                // of the previous row's text.
                textView.text = "callMessage"

                val jsonObject = JSONObject(it)
                // getJSONObject throws when "languages_to" is missing or is not an object, and the
                // placeholder then stays.
                val languagesObject = jsonObject.getJSONObject("languages_to")
                // For example, with language code "es", a non-empty "es" entry is shown. An empty
                // or missing "es" falls back to "en", and if "en" is also missing, getString
                // throws and the placeholder stays.
                textView.text= if (languagesObject.has(BizUtils.getLanguageCode()) && languagesObject.getString(
                        BizUtils.getLanguageCode()).isNotEmpty()
                ) {
                    languagesObject.getString(BizUtils.getLanguageCode())
                } else {
                    languagesObject.getString("en")
                }

            } catch (ignore: Exception) {

            }
        }

    }

}
