/*
 * Binds a mixed discover feed of banners, compact user or room rows, and large user or room cards
 * into RecyclerView rows. onCreateDefViewHolder picks a binding-backed holder from the view type,
 * and convert picks the binding logic from the item's class, casting the holder to match and
 * returning early if it does not. Each card branches on isUser() or isRoom() and resets the views
 * the other branch uses, because holders are recycled between both kinds. Items carry two mutable
 * flags: isSelected fires preLoad once on bind, and playHiAnima is cleared when the hi animation
 * finishes, so it is not replayed on rebind.
 */
package com.melrilia.livo.main.discover.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.base.data.user.BizTags
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.parseColorOrDefault
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.PeopleVerifyDialog
import com.melrilia.livo.biz.baseui.kt.getListColor
import com.melrilia.livo.biz.baseui.kt.loadCircle
import com.melrilia.livo.biz.baseui.kt.toXLargeThumbnailUrl
import com.melrilia.livo.biz.baseui.widget.main.MainRoomTagView
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.DiscoverMaleUserItemBinding
import com.melrilia.livo.databinding.DiscoverUserItemBinding
import com.melrilia.livo.databinding.UserBannerItemBinding
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.discover.bean.DiscoverMaleUserContent
import com.melrilia.livo.main.discover.bean.DiscoverUserBanner
import com.melrilia.livo.main.discover.bean.DiscoverUserContent
import com.melrilia.livo.main.discover.bean.TYPE_BANNER
import com.melrilia.livo.main.discover.bean.TYPE_MALE_USER
import com.melrilia.livo.main.discover.bean.TYPE_USER
import com.scwang.smartrefresh.layout.util.DensityUtil

/**
 * lifecycle is handed only to the banner view and fragmentManager only to the verification dialog.
 * onClickHi runs when a user row shows the hi icon and it is tapped. preLoad runs when a selected
 * item is bound. Passing null to the base adapter starts it with no data.
 */
class DiscoverUserAdapter2(

    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val onClickHi: ((uid: BizUserInfo) -> Unit)? = null,
    private val preLoad: () -> Unit = {}
) : BaseMultiItemQuickAdapter<MultiItemEntity, DiscoverUserAdapter2.BaseVH>(null) {

    // View types map to holders as TYPE_BANNER banner, TYPE_USER DiscoverUserItemBinding,
    // TYPE_MALE_USER DiscoverMaleUserItemBinding. Any other type falls back to the base adapter's
    // default holder.
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        return when (viewType) {
            TYPE_BANNER -> {
                // The parent is passed so the root gets its layout params, and attachToRoot is
                // false because RecyclerView adds the view itself.
                val binding = UserBannerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BaseVH.ItemDiscoverUserBanner(binding)
            }

            TYPE_USER -> {
                val binding = DiscoverUserItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BaseVH.ItemDiscoverUserContent(binding)
            }

            TYPE_MALE_USER -> {
                val binding = DiscoverMaleUserItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BaseVH.ItemDiscoverMaleUserContent(binding)
            }

            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    // Each branch casts the holder with as? and returns if the cast fails, so an item whose view
    // type does not match its class is left showing whatever the recycled holder last displayed.
    override fun convert(holder: BaseVH, item: MultiItemEntity) {
        when (item) {
            is DiscoverUserBanner -> {
                val holder = holder as? BaseVH.ItemDiscoverUserBanner ?: return
                // An empty banner list returns before any setup, so the banner is not configured
                // or created on that bind.
                if (item.bannerList.isEmpty()) return
                val bannerView = holder.binding.banner
                // Every bind installs a fresh page adapter and reapplies all settings. create() at
                // the end must come after this setup.
                bannerView.setAdapter(DiscoverUserBannerAdapter())
                bannerView.setLifecycleRegistry(lifecycle)
                bannerView.setIndicatorSlideMode(3)
                // The 8dp gap and slider width are converted to pixels by DensityUtil for the
                // current screen density.
                bannerView.setIndicatorSliderGap(DensityUtil.dp2px(8f))
                bannerView.setIndicatorSliderWidth(DensityUtil.dp2px(8f))
                bannerView.setScrollDuration(800)
                bannerView.setIndicatorSliderColor(
                    ContextCompat.getColor(
                        bannerView.context,
                        com.melrilia.livo.R.color.B5
                    ),
                    ContextCompat.getColor(
                        bannerView.context,
                        com.melrilia.livo.R.color.A5
                    )
                )
                bannerView.setIndicatorMargin(
                    0, 0,
                    0, DensityUtil.dp2px(4f)
                )
                // position is zero-based while the analytics value is one-based, so the first page
                // reports "1". The same position indexes bannerList because the images passed to
                // create() keep bannerList's order.
                bannerView.setOnPageClickListener { _, position ->
                    EventAgentWrapper.trackEventPairs(
                        "banner_click",
                        "banner_from" to "home_banner", "banner_no" to (position + 1).toString()
                    )
                    GlobalDispatchManager.dispatchUrl(
                        null,
                        item.bannerList[position].jumpData
                    )
                }
                // The page list is built by mapping bannerList in order, so page N always shows
                // the image of bannerList[N].
                bannerView.create(item.bannerList.map { it.image })
            }

            is DiscoverUserContent -> {
                val holder = holder as? BaseVH.ItemDiscoverUserContent ?: return
                val userInfo = item.userInfo
                // The root is made visible first because the final else below hides it, and a
                // recycled holder would otherwise stay hidden.
                holder.binding.root.isVisible = true
                // Each of the three cases (user, room, neither) sets the views the others change,
                // so recycled rows do not leak state between kinds.
                if (userInfo.isUser()) {
                    holder.binding.tvUserName.text = userInfo.nickname
                    holder.binding.ivAvatar.loadCircle(userInfo.avatar)
                    holder.binding.ivCertification.isVisible = userInfo.isVerified()
                    // isGone is true for a null or empty city.
                    holder.binding.locationTV.isGone = TextUtils.isEmpty(userInfo.city)
                    holder.binding.locationTV.text = userInfo.city
                    holder.binding.sexView.isVisible = true

                    holder.binding.sexView.setSex(if (userInfo.isMale()) SexView.Sex.Male
                    else SexView.Sex.Female)
                    holder.binding.sexView.setAge(userInfo.age.toString())
                    // The tag view belongs to room rows, so it is hidden here.
                    holder.binding.tagView.isGone = true
                    holder.binding.tvUserMsg.text = userInfo.signature
                    holder.binding.tvUserMsg.isGone = TextUtils.isEmpty(userInfo.signature)
                    holder.binding.ivHi.isVisible = true
                    // The hi icon needs both isDisplayHi() and a gender different from
                    // BizUtils.gender; otherwise the chat icon shows. The click handler below
                    // branches on the same condition.
                    holder.binding.ivHi.setDefaultImage(if (userInfo.isDisplayHi() && userInfo.gender != BizUtils.gender) {
                        com.melrilia.livo.R.drawable.bt_main_hi
                    } else {
                        com.melrilia.livo.R.drawable.icon_btn_chat
                    })
                    // playHiAnima lives on the data item, not the view, so a row that is scrolled
                    // away and rebound does not restart an animation that already finished.
                    if (userInfo.playHiAnima) {
                        holder.binding.ivHi.startAnimation()
                    } else {
                        holder.binding.ivHi.stopAnimation()
                    }
                    // The callback captures this bind's userInfo and is reassigned on every bind,
                    // so it clears the flag of the item currently shown.
                    holder.binding.ivHi.playAnimationEnd = {
                        userInfo.playHiAnima = false
                    }
                    holder.binding.groupParty.isGone = true
                    // The green online dot is hidden for live users, who get the ivLiving ring
                    // instead.
                    holder.binding.vOnlineStatus.isVisible =
                        userInfo.isOnline() && !userInfo.isInLive()

                    // The hi-versus-chat condition is checked again at tap time, so it reads
                    // BizUtils.gender as it is then, not as it was when bound.
                    holder.binding.ivHi.setOnSingleClickListener {
                        if (userInfo.isDisplayHi() && userInfo.gender != BizUtils.gender) {
                            onClickHi?.invoke(userInfo)
                            EventAgentWrapper.trackEventPairs(
                                "find_recommand_hi_click",
                            )
                        } else {
                            IMChatActivityBuilder
                                .create(userInfo.uid)
                                .setUserName(userInfo.nickname)
                                .setAvatar(userInfo.avatar)
                                .setSourceData("dynamic")
                                .launchDefault()
                            EventAgentWrapper.trackEventPairs(
                                "find_recommand_chat_click",
                            )
                        }
                    }
                    // The same room jump and event as room rows, opened from the live avatar of a
                    // user.
                    holder.binding.ivLiving.setOnSingleClickListener {
                        RoomJumpBuilder.create(userInfo.liveid)
                            .setEnterWay("discover_recommend_list").navigate()
                        EventAgentWrapper.trackEventPairs(
                            "find_recommand_party_click",
                        )
                    }
                    holder.binding.root.setOnSingleClickListener {
                        UserDetailBuilder
                            .create(userInfo.uid)
                            .jump()
                        EventAgentWrapper.trackEventPairs(
                            "find_recommand_headportait_click",
                        )
                    }
                    // Null profile fields become empty strings and the age is turned into text
                    // before the dialog is shown with the adapter's fragmentManager.
                    holder.binding.ivCertification.setOnSingleClickListener {
                        val dialog = PeopleVerifyDialog()
                        dialog.avatarUrl = userInfo.avatar ?: ""
                        dialog.nickname = userInfo.nickname ?: ""
                        dialog.sex = userInfo.gender ?: ""
                        dialog.age = userInfo.age.toString()
                        dialog.userId = userInfo.huajiao_id ?: ""
                        dialog.peerId = userInfo.uid ?: ""
                        dialog.showDialog(fragmentManager)
                    }
                } else if (userInfo.isRoom()) {
                    // Room rows use prname as the title and the room cover, or an empty string
                    // when it is null, as the round image.
                    holder.binding.tvUserName.text = userInfo.prname
                    holder.binding.ivAvatar.loadCircle(userInfo.cover ?: "")
                    holder.binding.ivCertification.isGone = true
                    holder.binding.locationTV.isGone = true
                    holder.binding.sexView.isGone = true
                    holder.binding.tagView.isVisible = true
                    val tag = userInfo.tags
                    // Only the first tag is shown, and a null or empty list makes the tag view
                    // invisible.
                    if (tag != null && tag.isNotEmpty()) {
                        val tags = tag[0]
                        // Any exception while styling the tag is caught and ignored, leaving the
                        // tag view partly set but visible.
                        try {
                            holder.binding.tagView.setTagImage(tags.icon ?: "")
                            holder.binding.tagView.setTagNameAndColor(
                                tags.name ?: "",
                                tags.textColor.parseColorOrDefault()
                            )
                            // The first argument is 0 and the corner radius is 100dp in pixels.
                            holder.binding.tagView.setTagBackground(
                                0,
                                DensityUtil.dp2px(100f).toFloat()
                            )
                            holder.binding.tagView.setTagNameBottomMargin(DensityUtil.dp2px(2f))
                        } catch (_: Exception) {
                        }
                    } else {
                        // isInvisible keeps the tag's space in the layout, unlike the isGone used
                        // for user rows.
                        holder.binding.tagView.isInvisible = true
                    }
                    holder.binding.tvUserMsg.text = userInfo.description
                    holder.binding.tvUserMsg.isGone = TextUtils.isEmpty(userInfo.description)
                    holder.binding.ivHi.isVisible = false
                    holder.binding.groupParty.isVisible = true
                    holder.binding.vOnlineStatus.isVisible = false
                    // The two colours Za and I8 are resolved from the adapter's context.
                    holder.binding.tvParty.setColors(
                        intArrayOf(
                            ContextCompat.getColor(
                                context,
                                com.melrilia.livo.R.color.Za
                            ),
                            ContextCompat.getColor(context, com.melrilia.livo.R.color.I8)
                        )
                    )
                    // The whole room row opens the room, using the same entry tag as the live
                    // avatar.
                    holder.binding.root.setOnClickListener {
                        RoomJumpBuilder.create(userInfo.liveid)
                            .setEnterWay("discover_recommend_list").navigate()
                        EventAgentWrapper.trackEventPairs(
                            "find_recommand_party_click",
                        )
                    }
                } else {
                    holder.binding.root.isGone = true
                }
                // Live state is handled for users and rooms alike. The ring shows the user's
                // avatar, the room's cover, or an empty string when the row is neither.
                if (item.userInfo.isInLive()) {
                    holder.binding.ivLiving.setImageUrl(
                        if (userInfo.isUser()) userInfo.avatar else if (userInfo.isRoom()) userInfo.cover else ""
                    )
                    holder.binding.ivLiving.setBorderWidths(2, 2, 2)
                    holder.binding.ivLiving.setAnimated(true, 1.35f)
                    holder.binding.ivLiving.isVisible = true
                    // The plain avatar is made invisible rather than gone, so it keeps its layout
                    // space while the live view is shown.
                    holder.binding.ivAvatar.isInvisible = true
                    holder.binding.ivLiving.setOnClickListener {
                        RoomJumpBuilder.create(userInfo.liveid)
                            .setEnterWay("discover_recommend_list").navigate()
                        // Only live users log the party click here; room rows log it from the root
                        // listener.
                        if (userInfo.isUser()) {
                            EventAgentWrapper.trackEventPairs(
                                "find_recommand_party_click",
                            )
                        }
                    }
                } else {
                    // Not live: the live view and its animation are hidden and the plain avatar is
                    // restored, undoing a previous live bind.
                    holder.binding.ivLiving.isGone = true
                    holder.binding.ivAvatar.isVisible = true
                    holder.binding.animLiving.isGone = true
                }

                // isSelected is one-shot. preLoad runs, then the flag is reset, so rebinding the
                // same item does not trigger it again.
                if (item.isSelected) {
                    preLoad()
                    item.isSelected = false
                }
            }

            is DiscoverMaleUserContent -> {
                val holder = holder as? BaseVH.ItemDiscoverMaleUserContent ?: return
                val userInfo = item.userInfo
                val binding = holder.binding

                // The placeholder colour comes from getListColor with the holder's current adapter
                // position, and both placeholder views are shown again before the image request
                // starts.
                holder.binding.ivBgImagePlaceholder.setBackgroundColor(
                    getListColor(
                        this.context,
                        holder.adapterPosition
                    )
                )
                holder.binding.ivBgImagePlaceholderImage.visibility = View.VISIBLE
                holder.binding.ivBgImagePlaceholder.visibility = View.VISIBLE
                // The verification dialog listener is set for both kinds of card. Room cards hide
                // ivCertification in bindPartyItemCard.
                holder.binding.ivCertification.setOnSingleClickListener {
                    val dialog = PeopleVerifyDialog()
                    dialog.avatarUrl = userInfo.avatar ?: ""
                    dialog.nickname = userInfo.nickname ?: ""
                    dialog.sex = userInfo.gender ?: ""
                    dialog.age = userInfo.age.toString()
                    dialog.userId = userInfo.huajiao_id ?: ""
                    dialog.peerId = userInfo.uid ?: ""
                    dialog.showDialog(fragmentManager)
                }
                // A user card loads the avatar and a room card the cover, each as an extra-large
                // thumbnail URL. Other items get no image load and no card binding.
                if (item.userInfo.isUser()) {
                    // Placeholders are hidden on success or error but not on cancel, so a
                    // cancelled load leaves them showing. Each bind makes them visible again.
                    holder.binding.ivBgImage.load(
                        data = item.userInfo.avatar.toXLargeThumbnailUrl()
                    ) {
                        listener(object : ImageRequest.Listener {
                            override fun onCancel(request: ImageRequest) = Unit

                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                hidePlaceholderViews(binding)
                            }

                            override fun onStart(request: ImageRequest) = Unit

                            override fun onSuccess(
                                request: ImageRequest,
                                result: SuccessResult
                            ) {
                                hidePlaceholderViews(binding)
                            }
                        })
                    }
                    bindUserItemCard(holder, item)
                } else if (item.userInfo.isRoom()) {
                    bindPartyItemCard(holder, item)
                    holder.binding.ivBgImage.load(
                        data = item.userInfo.cover.toXLargeThumbnailUrl()
                    ) {
                        listener(object : ImageRequest.Listener {
                            override fun onCancel(request: ImageRequest) = Unit

                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                hidePlaceholderViews(binding)
                            }

                            override fun onStart(request: ImageRequest) = Unit

                            override fun onSuccess(
                                request: ImageRequest,
                                result: SuccessResult
                            ) {
                                hidePlaceholderViews(binding)
                            }
                        })
                    }
                }
                if (item.isSelected) {
                    preLoad()
                    item.isSelected = false
                }
            }
        }
    }

    // Hides both placeholder layers once the image request has succeeded or failed.
    private fun hidePlaceholderViews(binding: DiscoverMaleUserItemBinding) {
        binding.ivBgImagePlaceholderImage.visibility = View.GONE
        binding.ivBgImagePlaceholder.visibility = View.GONE
    }

    // Party card: hides the user-only views (chat icon, badge, gender, city, online dot) and shows
    // the room name, online count and description. The bottom area and the background image both
    // open the room with the same entry tag.
    private fun bindPartyItemCard(holder: BaseVH.ItemDiscoverMaleUserContent, item: DiscoverMaleUserContent) {
        val binding = holder.binding
        val userInfo = item.userInfo
        binding.ivChatIcon.isGone = true
        binding.ivCertification.isGone = true
        binding.sexView.isGone = true
        binding.locationTV.isGone = true
        val tag: List<BizTags> = userInfo.tags
        binding.tagView.bindRoomTags(tag)
        binding.clUserOnline.isGone = true
        binding.userName.text = userInfo.prname
        binding.tvCount.isVisible = true
        // online_num is shown as plain number text with no formatting.
        binding.tvCount.text = userInfo.online_num.toString()
        binding.tvPartyMsg.isVisible = true
        binding.tvPartyMsg.text = userInfo.description
        holder.binding.vBottomHeight.setOnSingleClickListener {
            RoomJumpBuilder.create(userInfo.liveid).setEnterWay("discover_recommend_list").navigate()
        }
        holder.binding.ivBgImage.setOnSingleClickListener {
            RoomJumpBuilder.create(userInfo.liveid).setEnterWay("discover_recommend_list").navigate()
        }
    }

    // Shows only the first room tag, with white text on a semi-transparent black pill with a 100dp
    // radius. An empty list, or any exception while styling, makes the view invisible so it keeps
    // its space.
    private fun MainRoomTagView.bindRoomTags(tag: List<BizTags>) {
        if (tag.isEmpty()) {
            isInvisible = true
            return
        }
        // The list is known not to be empty here, so the let block always runs.
        tag.firstOrNull()?.let {
            try {
                isVisible = true
                setTagImage(it.icon ?: "")
                setTagNameAndColor(it.name ?: "", Color.parseColor("#FFFFFF"))
                setTagBackground(
                    Color.parseColor("#80000000"),
                    DensityUtil.dp2px(100f).toFloat()
                )
            } catch (ex: Exception) {
                isInvisible = true
            }
        }
    }

    // User card: shows name, badge, city, gender and age, and online state, and hides the
    // party-only views (count, tag, party message, live animation) a recycled room card may have
    // shown.
    private fun bindUserItemCard(holder: BaseVH.ItemDiscoverMaleUserContent, item: DiscoverMaleUserContent) {

        val binding = holder.binding
        val userInfo = item.userInfo
        binding.userName.text = userInfo.nickname
        binding.ivChatIcon.isGone = false
        binding.ivChatIcon.setImageResource(
            if (userInfo.recommendType == "videoCall") {
                com.melrilia.livo.R.drawable.icon_main_video
            } else {
                com.melrilia.livo.R.drawable.icon_main_chat
            }
        )
        binding.ivCertification.isVisible = userInfo.isVerified()
        // isNullOrBlank also hides a city that is only whitespace, unlike the TextUtils.isEmpty
        // check used by the compact rows.
        binding.locationTV.setViewVisible(!userInfo.city.isNullOrBlank())
        binding.locationTV.text = userInfo.city
        binding.sexView.isVisible = true
        binding.sexView.setSex(if (userInfo.isMale()) SexView.Sex.Male else SexView.Sex.Female)
        binding.sexView.setAge(userInfo.age.toString())
        binding.animLiving.isGone = true
        binding.tvCount.isGone = true
        binding.tagView.isGone = true
        binding.tvPartyMsg.isGone = true
        // The online badge is gone for any user for whom isOnline() is false.
        binding.clUserOnline.isGone = !userInfo.isOnline()
        // The bottom area starts a video call or opens chat, matching the icon chosen above. Only
        // the chat path logs an event.
        holder.binding.vBottomHeight.setOnSingleClickListener {
            if (userInfo.recommendType == "videoCall") {
                RouterConfig.Video.startVideoCall(userInfo.uid, videoSource = "5")
            } else {
                IMChatActivityBuilder
                    .create(userInfo.uid)
                    .setUserName(userInfo.nickname)
                    .setAvatar(userInfo.avatar)
                    .setSourceData("dynamic")
                    .launchDefault()
                EventAgentWrapper.trackEventPairs("find_recommand_chat_click")
            }
        }
        // Tapping the background image opens the user's profile and logs the same event as the
        // compact row's avatar tap.
        holder.binding.ivBgImage.setOnSingleClickListener {
            UserDetailBuilder
                .create(userInfo.uid)
                .jump()
            EventAgentWrapper.trackEventPairs(
                "find_recommand_headportait_click",
            )
        }
    }

    // Being sealed, BaseVH has exactly these three subclasses, each holding its typed binding so
    // convert can reach views directly after casting.
    sealed class BaseVH(itemView: View) : BaseViewHolder(itemView) {

        class ItemDiscoverUserBanner(val binding: UserBannerItemBinding) :
            BaseVH(binding.root)

        class ItemDiscoverUserContent(val binding: DiscoverUserItemBinding) :
            BaseVH(binding.root)

        class ItemDiscoverMaleUserContent(val binding: DiscoverMaleUserItemBinding) :
            BaseVH(binding.root)
    }
}
