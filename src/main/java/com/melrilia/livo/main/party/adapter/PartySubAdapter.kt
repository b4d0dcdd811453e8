/*
 * Binds a party feed list that mixes four row kinds: a banner carousel, a cover card, a list row
 * and a big-image list row. onCreateDefViewHolder maps view types 1 to 4 onto a sealed BaseVH
 * subclass that holds the matching view binding, and convert dispatches on that subclass. convert
 * then checks that the item is the state class expected for that holder and returns without
 * binding when it is not. In card and both list rows, a click calls enterRoom, and a set
 * isSelected flag fires preLoad once before being cleared. bindTags and the shared
 * PartyOnlineItemDecoration are reused by several row kinds.
 */
package com.melrilia.livo.main.party.adapter

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizTags
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.parseColorOrDefault
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.getListColor
import com.melrilia.livo.biz.baseui.kt.getListShapeDrawable
import com.melrilia.livo.biz.baseui.kt.getListShapePlaceholder
import com.melrilia.livo.biz.baseui.kt.toXLargeThumbnailUrl
import com.melrilia.livo.biz.baseui.utils.decodeFromAssets
import com.melrilia.livo.biz.baseui.widget.main.MainRoomTagView
import com.melrilia.livo.biz.feed.data.LiveFeed
import com.melrilia.livo.databinding.PartyBannerItemBinding
import com.melrilia.livo.databinding.PartySubItemBigImageListBinding
import com.melrilia.livo.databinding.PartySubItemCardBinding
import com.melrilia.livo.databinding.PartySubItemListBinding
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.party.bean.PartyBannerState
import com.melrilia.livo.main.party.bean.PartyBigImageListState
import com.melrilia.livo.main.party.bean.PartyCardState
import com.melrilia.livo.main.party.bean.PartyListState
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlin.collections.emptyList

/**
 * lifecycle is handed only to the banner carousel, enterRoom receives the clicked feed plus its
 * adapter position, and preLoad is called from convert when a bound item carries isSelected; the
 * base adapter starts with null data.
 */
class PartySubAdapter(
    private val lifecycle: Lifecycle,
    private val enterRoom: (LiveFeed, Int) -> Unit,
    private val preLoad: () -> Unit
    ) : BaseMultiItemQuickAdapter<MultiItemEntity, PartySubAdapter.BaseVH>(null) {

    /**
     * One decoration instance is shared by the nested avatar lists of every list and big-image
     * row, so its offsets must not depend on per-row state.
     */
    private val itemDecoration = PartyOnlineItemDecoration()

    /**
     * View types 1 to 4 map to banner, card, list and big-image holders; any other type goes to
     * the base adapter's default holder. Inflation passes attachToParent false because
     * RecyclerView attaches item views itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        return when (viewType) {
            1 -> {
                BaseVH.ItemPartyBanner(PartyBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            2 -> {
                BaseVH.ItemPartyCard(PartySubItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            3 -> {
                BaseVH.ItemPartyList(
                    PartySubItemListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            4 -> {
                BaseVH.ItemPartyBigImageList(
                    PartySubItemBigImageListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Deprecation is suppressed for the adapterPosition reads inside the click listeners below.
     */
    @Suppress("DEPRECATION")
    override fun convert(holder: BaseVH, item: MultiItemEntity) {
        // A holder paired with an item of the wrong state class returns early and leaves its views
        // as they were last bound.
        when (holder) {
            is BaseVH.ItemPartyBanner -> {
                if (item !is PartyBannerState)
                    return
                // Returning on an empty list means the click handler below can index item.banners
                // by position.
                if (item.banners.isEmpty()) {
                    return
                }
                // Gives the banner card a 6dp margin on both the start and end sides.
                val layoutParams = holder.binding.cardBanner.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = SizeUtils.dpToPx(6f)
                layoutParams.marginEnd = SizeUtils.dpToPx(6f)
                // The carousel is fully reconfigured on every bind: indicator gap and width are
                // 8dp each, page scroll takes 800 ms, and the indicator sits 4dp above the bottom;
                // create receives the banner list only after these settings are applied.
                holder.binding.banner.run {
                    setAdapter(PartyBannerAdapter())
                    setLifecycleRegistry(lifecycle)
                    setIndicatorSlideMode(3)
                    setIndicatorSliderGap(DensityUtil.dp2px(8f))
                    setIndicatorSliderWidth(DensityUtil.dp2px(8f))
                    setScrollDuration(800)
                    setIndicatorSliderColor(
                        ContextCompat.getColor(context, R.color.B5),
                        ContextCompat.getColor(context, R.color.A5)
                    )
                    setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(4f))
                    // position is zero-based but tracked one-based, so a tap on the first page
                    // reports banner_no "1"; the same position selects which banner's jumpData is
                    // dispatched.
                    setOnPageClickListener { _, position ->
                        EventAgentWrapper.trackEventPairs(
                            "banner_click",
                            "banner_from" to "party_list_banner",
                            "banner_no" to (position + 1).toString(),
                        )
                        GlobalDispatchManager.dispatchUrl(null, item.banners[position].jumpData)
                    }
                    create(item.banners)
                }
            }

            is BaseVH.ItemPartyCard -> {
                if (item !is PartyCardState)
                    return
                // The placeholder colour comes from the row position and both placeholder layers
                // are shown before the cover request starts, so a recycled holder never keeps the
                // hide from an earlier load.
                holder.binding.ivBgImagePlaceholder.setBackgroundColor(getListColor(context, holder.absoluteAdapterPosition))
                holder.binding.ivBgImagePlaceholderImage.visibility = View.VISIBLE
                holder.binding.ivBgImagePlaceholder.visibility = View.VISIBLE
                // The cover is loaded at the extra-large thumbnail size, and the listener only
                // reacts to the end of the request.
                holder.binding.ivBgImage.load(item.feed.cover.toXLargeThumbnailUrl()) {
                    listener(object :
                        ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {

                        }

                        // A cancelled request leaves both placeholder layers visible.
                        override fun onCancel(request: ImageRequest) {

                        }

                        // A failed load also hides the placeholders, so the card then shows
                        // whatever ivBgImage holds with no placeholder colour behind it.
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            holder.binding.ivBgImagePlaceholderImage.visibility = View.GONE
                            holder.binding.ivBgImagePlaceholder.visibility = View.GONE
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            holder.binding.ivBgImagePlaceholderImage.visibility = View.GONE
                            holder.binding.ivBgImagePlaceholder.visibility = View.GONE
                        }

                    })
                }
                bindCard(holder, item)
                holder.binding.root.setOnSingleClickListener {
                    // adapterPosition is read when the tap happens, not at bind time, so it
                    // reflects moves made after this bind.
                    enterRoom.invoke(item.feed, holder.adapterPosition)
                }
                // Trigger preloading once when this item is flagged
                if(item.isSelected) {
                    preLoad.invoke()
                    // Clearing the flag on the shared item stops later rebinds of the same item
                    // from calling preLoad again.
                    item.isSelected = false
                }
            }

            is BaseVH.ItemPartyList -> {
                if (item !is PartyListState)
                    return
                val tags = item.feed.roomTags
                // The GONE set here never survives this bind, because bindTags always ends with
                // VISIBLE or INVISIBLE.
                holder.binding.tagView.visibility = View.GONE
                bindTags(tags ?: emptyList(), holder.binding.tagView)
                // Background drawable and image placeholder below are both chosen from the row
                // position, so neighbouring rows can differ.
                holder.binding.clRoot.background =
                    getListShapeDrawable(context, holder.absoluteAdapterPosition)
                holder.binding.ivPartyImage.load(item.feed.cover) {
                    placeholder(getListShapePlaceholder(holder.absoluteAdapterPosition))
                }
                holder.binding.tvPartyName.text = item.feed.prname
                holder.binding.tvCount.text = item.feed.online_num.toString()
                // Both lock views are set in each branch, so a recycled row does not keep a lock
                // icon from its previous feed.
                if (item.feed.isHasPassword) {
                    holder.binding.vLockBg.setViewVisible(true)
                    holder.binding.ivLock.setViewVisible(true)
                } else {
                    holder.binding.vLockBg.setViewVisible(false)
                    holder.binding.ivLock.setViewVisible(false)
                }
                // A new avatar adapter and horizontal layout manager are created on every bind
                // rather than reused from the recycled holder.
                val onlinePlayers = PartyOnlinePlayerAdapter()
                holder.binding.rvOnlinePlayers.layoutManager =
                    LinearLayoutManager(holder.binding.rvOnlinePlayers.context, LinearLayoutManager.HORIZONTAL, false)
                // Removing before adding keeps a recycled nested RecyclerView from holding the
                // shared decoration twice, which would double the avatar overlap.
                holder.binding.rvOnlinePlayers.removeItemDecoration(itemDecoration)
                holder.binding.rvOnlinePlayers.addItemDecoration(itemDecoration)
                holder.binding.rvOnlinePlayers.adapter = onlinePlayers
                onlinePlayers.setData(item.feed.online)
                holder.binding.root.setOnSingleClickListener {
                    enterRoom.invoke(item.feed, holder.adapterPosition)
                }
                // Each badge shows only when its field equals exactly 1; any other value, such as
                // 0 or 2, hides it.
                holder.binding.partyLuckyBagIV.setViewVisible(item.feed.redEnvelope.heat == 1)
                holder.binding.partyRedPacketIV.setViewVisible(item.feed.redEnvelope.user == 1)
                // The PK animation is decoded from assets only when the room is in PK; otherwise
                // both PK views are hidden.
                if (item.feed.isInPK) {
                    holder.binding.svgaPkState.visibility = View.VISIBLE
                    holder.binding.ivPkStateBg.visibility = View.VISIBLE
                    holder.binding.svgaPkState.decodeFromAssets("svga_room_pk_tag.svga", null)
                } else {
                    holder.binding.svgaPkState.visibility = View.GONE
                    holder.binding.ivPkStateBg.visibility = View.GONE
                }
                // In right-to-left layouts the PK badge background is flipped horizontally by
                // scaling x by -1.
                holder.binding.ivPkStateBg.scaleX = if(BizUtils.isRtl()) -1f else 1f
                if(item.isSelected) {
                    preLoad.invoke()
                    item.isSelected = false
                }
            }

            is BaseVH.ItemPartyBigImageList -> {
                // This branch repeats the list-row binding; the only difference is that the
                // position-based background goes on clContent instead of clRoot.
                if (item !is PartyBigImageListState)
                    return
                val tags = item.feed.roomTags
                holder.binding.tagView.visibility = View.GONE
                bindTags(tags ?: emptyList(), holder.binding.tagView)
                holder.binding.clContent.background =
                    getListShapeDrawable(context, holder.absoluteAdapterPosition)
                holder.binding.ivPartyImage.load(item.feed.cover) {
                    placeholder(getListShapePlaceholder(holder.absoluteAdapterPosition))
                }
                holder.binding.tvPartyName.text = item.feed.prname
                holder.binding.tvCount.text = item.feed.online_num.toString()
                if (item.feed.isHasPassword) {
                    holder.binding.vLockBg.setViewVisible(true)
                    holder.binding.ivLock.setViewVisible(true)
                } else {
                    holder.binding.vLockBg.setViewVisible(false)
                    holder.binding.ivLock.setViewVisible(false)
                }
                val onlinePlayers = PartyOnlinePlayerAdapter()
                holder.binding.rvOnlinePlayers.layoutManager =
                    LinearLayoutManager(holder.binding.rvOnlinePlayers.context, LinearLayoutManager.HORIZONTAL, false)
                holder.binding.rvOnlinePlayers.removeItemDecoration(itemDecoration)
                holder.binding.rvOnlinePlayers.addItemDecoration(itemDecoration)
                holder.binding.rvOnlinePlayers.adapter = onlinePlayers
                onlinePlayers.setData(item.feed.online)
                holder.binding.root.setOnSingleClickListener {
                    enterRoom.invoke(item.feed, holder.adapterPosition)
                }
                holder.binding.partyLuckyBagIV.setViewVisible(item.feed.redEnvelope.heat == 1)
                holder.binding.partyRedPacketIV.setViewVisible(item.feed.redEnvelope.user == 1)
                if (item.feed.isInPK) {
                    holder.binding.svgaPkState.visibility = View.VISIBLE
                    holder.binding.ivPkStateBg.visibility = View.VISIBLE
                    holder.binding.svgaPkState.decodeFromAssets("svga_room_pk_tag.svga", null)
                } else {
                    holder.binding.svgaPkState.visibility = View.GONE
                    holder.binding.ivPkStateBg.visibility = View.GONE
                }
                holder.binding.ivPkStateBg.scaleX = if(BizUtils.isRtl()) -1f else 1f
                if(item.isSelected) {
                    preLoad.invoke()
                    item.isSelected = false
                }
            }

        }
    }

    /**
     * Sealed so that the when in convert can cover all four holder kinds; each subclass exposes
     * its own binding type.
     */
    sealed class BaseVH(view: View) : BaseViewHolder(view) {
        class ItemPartyCard(val binding: PartySubItemCardBinding) : BaseVH(binding.root)
        class ItemPartyList(val binding: PartySubItemListBinding) : BaseVH(binding.root)
        class ItemPartyBigImageList(val binding: PartySubItemBigImageListBinding) : BaseVH(binding.root)
        class ItemPartyBanner(val binding: PartyBannerItemBinding) : BaseVH(binding.root)
    }

    /**
     * The partyName and tvCount views get their text from the feed, vMask and animLiving are
     * always made visible, and the hot animation is decoded only when heat is 1. Fallback line
     * spacing is turned off only on API 28 and later, where the call is available.
     */
    fun bindCard(holder: BaseVH.ItemPartyCard, item: PartyCardState) {
        holder.binding.partyName.text = item.feed.prname
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            holder.binding.partyName.setFallbackLineSpacing(false)
        }
        holder.binding.tvCount.text = item.feed.online_num.toString()
        holder.binding.vMask.visibility = View.VISIBLE
        holder.binding.animLiving.visibility = View.VISIBLE
        holder.binding.mSVGAImage.setViewVisible(item.feed.redEnvelope.heat == 1)
        if (item.feed.redEnvelope.heat == 1) {
            holder.binding.mSVGAImage.decodeFromAssets("party_list_hot.svga", null)
        }
        holder.binding.partyRedPacketIV.setViewVisible(item.feed.redEnvelope.user == 1)
        bindTags(item.feed.roomTags ?: emptyList(), holder.binding.tagView)
        if (item.feed.isInPK) {
            holder.binding.svgaPkState.visibility = View.VISIBLE
            holder.binding.ivPkStateBg.visibility = View.VISIBLE
            holder.binding.svgaPkState.decodeFromAssets("svga_room_pk_tag.svga", null)
        } else {
            holder.binding.svgaPkState.visibility = View.GONE
            holder.binding.ivPkStateBg.visibility = View.GONE
        }
        holder.binding.ivPkStateBg.scaleX = if(BizUtils.isRtl()) -1f else 1f
    }

    /**
     * Only the first tag in the list is shown. A null icon or name becomes an empty string, and
     * the tag sits on a half-transparent black background with a 100dp corner radius.
     */
    private fun bindTags(tags: List<BizTags>, tagView: MainRoomTagView) {
        if (tags.isNotEmpty()) {
            val tag = tags[0]
            // Any exception while applying the tag hides the view. INVISIBLE, unlike GONE, keeps
            // its layout space, and an empty list is handled the same way.
            try {
                tagView.visibility = View.VISIBLE
                tagView.setTagImage(tag.icon ?: "")
                tagView.setTagNameAndColor(tag.name ?: "", tag.textColor.parseColorOrDefault())
                tagView.setTagBackground(Color.parseColor("#80000000"), DensityUtil.dp2px(100f).toFloat())
            } catch (e: Exception) {
                tagView.visibility = View.INVISIBLE
            }
        } else {
            tagView.visibility = View.INVISIBLE
        }
    }


    /**
     * Offsets are applied on the leading side only, so consecutive avatars overlap by 6dp; the
     * first avatar keeps its full position.
     */
    class PartyOnlineItemDecoration: RecyclerView.ItemDecoration() {
        // Overlap each avatar after the first by 6dp, mirrored for RTL layouts
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // With three avatars in left-to-right layout, positions 1 and 2 each get a left offset
            // of minus 6dp and slide over the previous one. In right-to-left layout the negative
            // offset moves to the right edge instead.
            val pos = parent.getChildAdapterPosition(view)
            if (BizUtils.isRtl()) {
                outRect.set(0, 0, if (pos == 0) 0 else -BizUtils.dpToPx(6f), 0)
            } else {
                outRect.set(if (pos == 0) 0 else -BizUtils.dpToPx(6f), 0, 0, 0)
            }

        }
    }
}
