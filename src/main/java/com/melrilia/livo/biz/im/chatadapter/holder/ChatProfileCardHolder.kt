/*
 * Renders a chat item that shows another user's profile card: a placeholder image that can cover
 * the card, the user's avatar, name, stats, level and status icons, and a horizontal photo wall.
 * The constructor looks up every child view once and registers the item click. Each bindModel call
 * first picks between placeholder and card, then fills the card from the message's profileCard.
 * Both a tap on the whole item and a tap on any photo-wall image pass the most recently bound
 * message to callback.showProfileCard.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.ProfileCardMessage

class ChatProfileCardHolder(itemView: View?):ChatHolder<ProfileCardMessage>(itemView),View.OnClickListener {
    private val wallImageSize = DisplayUtils.getDimenPixelSize(R.dimen.Q0)
    private val wallImageSpacing = DisplayUtils.getDimenPixelSize(R.dimen.P0)
    private var avatarImage: AppCompatImageView? = null
    private var nicknameText: TextView? = null
    private var relationRemarkText: TextView? = null
    private var verifiedIcon: ImageView? = null
    private var heightText: TextView? = null
    private var weightText: TextView? = null
    private var cityText: TextView? = null
    private var sexView: SexView? = null
    private var wealthLevelIcon: ImageView? = null
    private var charmLevelIcon: ImageView? = null
    private var brokerIcon: ImageView? = null
    private var badgeIcon: ImageView? = null
    private var vipLevelIcon: ImageView? = null
    private var photoWallView: RecyclerView? = null
    private var cardImage: AppCompatImageView? = null
    private var cardContainer: ConstraintLayout? = null

    /**
     * Set on every bind, so the click handlers always report the message currently shown by this
     * reused holder rather than the one that was bound when a listener was created.
     */
    private var cardMessage :ProfileCardMessage? = null
    init {
        // Registered once at construction; onClick checks that the clicked view is the item root
        // before opening the card.
        itemView?.setOnClickListener(this)
        avatarImage = findViewById(R.id.L1)
        nicknameText = findViewById(R.id.Wf)
        relationRemarkText = findViewById(R.id.Xh)
        verifiedIcon = findViewById(R.id.sp)
        heightText = findViewById(R.id.U9)
        weightText = findViewById(R.id.Sp)
        cityText = findViewById(R.id.Zd)
        sexView = findViewById(R.id.Nj)
        wealthLevelIcon = findViewById(R.id.oc)
        charmLevelIcon = findViewById(R.id.nc)
        brokerIcon = findViewById(R.id.mc)
        badgeIcon = findViewById(R.id.qc)
        vipLevelIcon = findViewById(R.id.Oc)
        photoWallView = findViewById(R.id.Li)
        cardImage = findViewById(R.id.xc)
        cardContainer = findViewById(R.id.n4)
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: ProfileCardMessage?, position: Int) {
        super.bindModel(message, position)
        cardMessage = message
        // Only an explicit true shows the placeholder; both null and false fall through to showing
        // the card itself.
        if (message?.visible == true) {
            val params = cardImage?.layoutParams as ConstraintLayout.LayoutParams
            // The editable flag picks the placeholder size: 168dp when it is true, otherwise 78dp.
            if (message.editable == true) {
                params.height = 168.dpToPxInt()
                cardImage?.setImageResource(R.drawable.biz_im_bg_chat_user_placeholder_big)
            } else {
                params.height = 78.dpToPxInt()
                cardImage?.setImageResource(R.drawable.biz_im_bg_chat_user_placeholder_small)
            }
            cardImage?.layoutParams = params
            cardImage?.visibility = View.VISIBLE
            // INVISIBLE rather than GONE, so the hidden card still takes up its layout space under
            // the placeholder.
            cardContainer?.visibility = View.INVISIBLE
        } else {
            cardImage?.visibility = View.GONE
            cardContainer?.visibility = View.VISIBLE
        }

        // With no profileCard the method stops here. The visibility above has already been
        // applied, but the text, icons and photo wall keep whatever an earlier bind put in them.
        val cardUser = message?.profileCard ?: return
        avatarImage?.let {
            it.loadImage(cardUser.avatar)
        }
        nicknameText?.text = cardUser.nickName
        // The text is set even when the remark is null or blank; the next call hides the view in
        // that case.
        relationRemarkText?.text = "( ${cardUser.relationRemark} )"
        relationRemarkText?.let {
            setViewVisible(it, !cardUser.relationRemark.isNullOrBlank())
        }
        if (BizUtils.isRtl()) {
            nicknameText?.textDirection = android.view.View.TEXT_DIRECTION_RTL
            relationRemarkText?.textDirection = android.view.View.TEXT_DIRECTION_RTL
        }
        cityText?.text = cardUser.city
        // A height of 0 still produces the text "0 cm", but the view is hidden below because only
        // values above 0 count as present; weight follows the same rule.
        heightText?.text = "${cardUser.height} cm"
        weightText?.text = "${cardUser.weight} kg"
        heightText?.let {
            setViewVisible(it, cardUser.height > 0)
        }
        weightText?.let {
            setViewVisible(it, cardUser.weight > 0)
        }
        cityText?.let {
            setViewVisible(it, cardUser.city.length > 0)
        }
        // Only the exact string "F" selects Female; null, empty or any other value shows Male.
        sexView?.setSex(
            if (cardUser.gender == "F") SexView.Sex.Female else SexView.Sex.Male
        )
        sexView?.setAge(cardUser.age.toString())
        verifiedIcon?.let {
            setViewVisible(it, cardUser.isVerified == true)
        }
        // Each icon's visibility depends only on whether its picture string is empty. The image
        // loads below are queued whether or not the icon is visible.
        charmLevelIcon?.let {
            setViewVisible(it, !TextUtils.isEmpty(cardUser.charmLevelPic))
        }
        wealthLevelIcon?.let {
            setViewVisible(it, !TextUtils.isEmpty(cardUser.wealthLevelPic))
        }
        brokerIcon?.let {
            setViewVisible(it, cardUser.isBroker == true)
        }
        vipLevelIcon?.let {
            setViewVisible(it, !TextUtils.isEmpty(cardUser.vipLevelPic))
        }
        vipLevelIcon?.let {
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context).data(cardUser.vipLevelPic).target(it).build()
            )
        }
        charmLevelIcon?.let {
            // Charm and wealth pictures go through toMediumThumbnailUrl before loading, while the
            // VIP picture above is passed to Coil unchanged.
            val url = cardUser.charmLevelPic.toMediumThumbnailUrl()
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context).data(url).target(it).build()
            )
        }
        wealthLevelIcon?.let {
            val url = cardUser.wealthLevelPic.toMediumThumbnailUrl()
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context).data(url).target(it).build()
            )
        }
        brokerIcon?.let {
            it.setImageResource(
                when (cardUser.brokerLevel) {
                    1 -> R.drawable.icon_broker_tong
                    2 -> R.drawable.icon_broker_yin
                    else -> R.drawable.icon_broker_jin
                }
            )
        }
        // A new layout manager and a new adapter are attached on every bind, so no adapter state
        // carries over from the previous message.
        photoWallView?.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = ImageWallAdapter()
        // Tapping any photo does the same as tapping the whole item, whichever position was hit.
        adapter.setOnItemClickListener { adapter, view, position ->
            callback?.showProfileCard(cardMessage)
        }
        photoWallView?.adapter = adapter
        val data = cardUser.photoWall    //照片
        val imageData = ArrayList<String>()
        // A null image becomes an empty string rather than being skipped. This keeps the list the
        // same length as photoWall; for example, three entries with one null image still give
        // three items.
        if (data != null) {
            for (p in data) {
                imageData.add(p.image ?: "")
            }
        }
        adapter.setList(imageData)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == itemView) {
            callback?.showProfileCard(cardMessage)
        }
    }
}
