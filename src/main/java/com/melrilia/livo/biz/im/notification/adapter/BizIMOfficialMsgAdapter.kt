/*
 * Shows a list of notification messages in one of three row layouts, chosen by each message's
 * conversation type. getItemViewType maps that type to a view-type constant, onCreateViewHolder
 * inflates the matching layout and holder, and each holder's bind fills its views from its own
 * message subtype. Conversation types other than the three known ones fall back to the secretary
 * layout. In the official holder, a tap parses the message's jump JSON and either opens a web page
 * or posts a dispatch event.
 */
package com.melrilia.livo.biz.im.notification.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.base.event.DispatchEvent
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.kt.loadRoundedWithBuilder
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.baseui.round.RoundRectImageView
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.NotifyMessage
import com.melrilia.livo.biz.im.data.OfficialNotifyMessage
import com.melrilia.livo.biz.im.data.PraiseMessage
import com.melrilia.livo.biz.im.data.SecretaryNotifyMessage
import com.melrilia.livo.biz.im.utils.IMConfig
import com.melrilia.livo.biz.im.utils.IMUtils
import com.melrilia.livo.manager.EventBusManager
import org.json.JSONException
import org.json.JSONObject

class BizIMOfficialMsgAdapter : BaseRVAdapter<NotifyMessage>() {

    /**
     * Any unknown conversation type maps to TYPE_SECRETARY, so this method only ever returns one
     * of the three companion constants.
     */
    override fun getItemViewType(position: Int): Int {
        val notifyMessage = getItem(position)
        return when (notifyMessage.conversationType) {
            IMConfig.ConversationType.OFFICIAL -> {
                TYPE_OFFICIAL
            }
            IMConfig.ConversationType.SECRETARY -> {
                TYPE_SECRETARY
            }
            IMConfig.ConversationType.PRAISE -> {
                TYPE_PRAISE
            }
            else -> {
                TYPE_SECRETARY
            }
        }
    }

    /**
     * The else branch repeats the secretary case, so a view type outside the three constants still
     * gets a working holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_OFFICIAL -> {
                OfficialMsgViewHolder(
                    layoutInflater.inflate(R.layout.L0, parent, false)
                )
            }
            TYPE_PRAISE -> {
                PraiseViewHolder(
                    layoutInflater.inflate(R.layout.M0, parent, false)
                )
            }
            TYPE_SECRETARY -> {
                SecretaryViewHolder(
                    layoutInflater.inflate(R.layout.P0, parent, false)
                )
            }
            else -> {
                SecretaryViewHolder(
                    layoutInflater.inflate(R.layout.P0, parent, false)
                )
            }
        }
    }

    inner class OfficialMsgViewHolder(itemView: View?) :
        BaseViewHolder<OfficialNotifyMessage>(itemView), View.OnClickListener {
        /**
         * Set on every bind, including to null, and read by onClick to find the jump data of the
         * row that was tapped.
         */
        private var message: OfficialNotifyMessage? = null

        private var timeView: TextView? = findView(R.id.Hn)
        private var titleView: TextView? = findView(R.id.In)
        private var contentView: TextView? = findView(R.id.Gn)
        private var imageView: RoundRectImageView? = findView(R.id.Ia)

        init {
            // The listener sits on the child view R.id.ef rather than the whole row, and onClick
            // checks for that same id.
            findView<View>(R.id.ef)?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            v?.run {
                // Leaves onClick when no message is bound, which is what makes the message!! below
                // non-null.
                message ?: return
                if (this.id == R.id.ef) {
                    handleJump(this@run.context, message!!.jump_json_data)
                }
            }
        }

        /**
         * Expects JSON shaped like {"type":..., "data":{"url":..., "in_app":...}}. Empty text,
         * malformed JSON or a missing data object ends the method without doing anything.
         */
        fun handleJump(context: Context, jumpJsonData: String?) {
            if (TextUtils.isEmpty(jumpJsonData)) {
                return
            }
            val jsonObject = try {
                JSONObject(jumpJsonData.orEmpty())
            } catch (e: JSONException) {
                return
            }
            val type = jsonObject.optString("type")
            val data = jsonObject.optJSONObject("data")
            if (data != null) {
                // When in_app is absent the link opens in the app. {"in_app":0} gives isInApp 0,
                // so setInApp receives false. A non-numeric in_app makes optInt return 0, which
                // also gives false.
                val isInApp = if (data.has("in_app")) data.optInt("in_app") else 1
                val url = data.optString("url")
                if (TextUtils.equals(type, "h5")) {
                    JumpUtils.H5Inner.fromUrl(url).setInApp(isInApp == 1).open(context)
                } else if (TextUtils.equals(type, "goto")) {
                    // A "goto" type posts the url as a DispatchEvent on the default bus. Any other
                    // type is ignored.
                    EventBusManager.getInstance().defaultBus.post(DispatchEvent(url))
                }
            }
        }

        override fun bind(model: OfficialNotifyMessage?, position: Int) {
            message = model
            model ?: return

            timeView?.text = BizMsgUtils.formatMessageTime(model.mTime)
            // The localized title wins. The raw title is used when title_languages is null or
            // getLocalizedValue returns null.
            titleView?.text = model.title_languages?.getLocalizedValue() ?: model.title
            contentView?.text = model.languages?.getLocalizedValue() ?: model.content

            // The image view is hidden when img is null or empty, but loadRoundedWithBuilder is
            // still called with that value.
            imageView?.visibility = if (TextUtils.isEmpty(model.img)) View.GONE else View.VISIBLE
            imageView?.loadRoundedWithBuilder(model.img, 12f)
        }
    }

    inner class PraiseViewHolder(itemView: View?) :
        BaseViewHolder<PraiseMessage>(itemView), View.OnClickListener {
        private var message: PraiseMessage? = null

        private var timeView: TextView? = null
        private var avatarView: CircleImageView? = null
        private var contentView: TextView? = null
        private var emojiView: ImageView? = null
        private var placeholderView: TextView? = null
        private var contentsView: TextView? = null

        init {
            // The click listener covers the whole row, but onClick below has no body.
            itemView?.setOnClickListener(this)

            timeView = findView(R.id.Hn)
            avatarView = findView(R.id.Ga)
            contentView = findView(R.id.In)
            emojiView = findView(R.id.Ha)
            placeholderView = findView(R.id.Gn)
            contentsView = findView(R.id.Fn)
        }

        override fun onClick(v: View?) {
        }

        override fun bind(model: PraiseMessage?, position: Int) {
            message = model
            model ?: return

            // These defaults stay in place when param2 is empty or fails to parse. Every exception
            // is swallowed, so a bad payload still renders, with no emoji type and no contents
            // text.
            var emojiType = 0
            var contents = ""
            val param2 = model.param2
            if (!TextUtils.isEmpty(param2)) {
                try {
                    val jsonObject = JSONObject(param2)
                    emojiType = jsonObject.optInt("emoji_type")
                    // For example, param2 {"emoji_type":2,"db_contents":"hi"} gives emojiType 2
                    // and contents "hi". A missing key gives 0 or "".
                    contents = jsonObject.optString("db_contents")
                } catch (e: Exception) {}
            }

            timeView?.text = BizMsgUtils.formatMessageTime(model.mTime)
            contentView?.text = model.languages?.getLocalizedValue() ?: model.content
            IMUtils.setEmojiIcon(emojiView, emojiType)

            // Cleared on each bind so that a recycled holder shows no leftover text.
            placeholderView?.text = ""
            contentsView?.text = contents
            // INVISIBLE rather than GONE keeps the row's layout space when there is no contents
            // text.
            contentsView?.visibility =
                if (TextUtils.isEmpty(contents)) View.INVISIBLE else View.VISIBLE
            avatarView?.loadImage(model.senderAvatar)
        }
    }

    inner class SecretaryViewHolder(itemView: View?) :
        BaseViewHolder<SecretaryNotifyMessage>(itemView), View.OnClickListener {
        private var message: SecretaryNotifyMessage? = null

        private var timeView: TextView? = findView(R.id.Hn)
        private var avatarView: CircleImageView? = null
        private var titleView: TextView? = null
        private var contentView: TextView? = null

        init {
            // Only the R.id.ef child gets the listener, and this holder's onClick has no body.
            findView<View>(R.id.ef)?.setOnClickListener(this)

            avatarView = findView(R.id.Ga)
            titleView = findView(R.id.In)
            contentView = findView(R.id.Gn)
        }

        override fun onClick(v: View?) {
        }

        override fun bind(model: SecretaryNotifyMessage?, position: Int) {
            message = model
            model ?: return

            timeView?.text = BizMsgUtils.formatMessageTime(model.mTime)
            titleView?.text = model.title_languages?.getLocalizedValue() ?: model.title
            contentView?.text = model.languages?.getLocalizedValue() ?: model.content

            avatarView?.loadImage(model.senderAvatar)
        }
    }

    /**
     * View-type values returned by getItemViewType and switched on in onCreateViewHolder. They
     * only need to be distinct from each other.
     */
    companion object {
        const val TYPE_OFFICIAL = 1
        const val TYPE_PRAISE = 2
        const val TYPE_SECRETARY = 3
    }
}
