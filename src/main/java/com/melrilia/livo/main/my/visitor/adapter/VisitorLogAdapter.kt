/*
 * Binds BizUserInfo rows for a visitor log list, with listType deciding the row background.
 * convert fills in the name, avatar, badges, visit count and a relative visit time from
 * formatVisitTime. It then switches between a plain avatar and an animated live avatar. Row taps
 * open the user detail page through UserDetailBuilder, and live avatar taps enter the room through
 * RoomJumpBuilder with the enter way visitor_log_list.
 */
package com.melrilia.livo.main.my.visitor.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.ItemVisitorLogListBinding
import com.melrilia.livo.main.my.visitor.fragment.VisitorLogListFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * convert compares listType with VisitorLogListFragment.LIST_VISITOR_LOG. Layout id 0 is passed
 * because rows are built from view binding in onCreateDefViewHolder rather than from a layout
 * resource.
 */
class VisitorLogAdapter(val listType: Int) :
    BaseQuickAdapter<BizUserInfo, VisitorLogAdapter.Holder>(0, null) {

    class Holder(val binding: ItemVisitorLogListBinding) : BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * attachToRoot is false because the RecyclerView attaches the row itself.
         */
        val binding = ItemVisitorLogListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun convert(holder: Holder, item: BizUserInfo) {
        val binding = holder.binding
        binding.tvUserName.text = item.nickname
        binding.ivAvatar.loadImage(item.avatar)
        binding.ivCertification.visibility = if (item.isVerified) View.VISIBLE else View.GONE
        binding.sexView.visibility = View.VISIBLE
        binding.sexView.setSex(if (item.isMale) SexView.Sex.Male else SexView.Sex.Female)
        binding.sexView.setAge(item.age.toString())
        // The online dot shows only for users who are online and not in a live room, since live
        // users get the live avatar instead.
        binding.vOnlineStatus.visibility =
            if (item.isOnline && !item.isInLive) View.VISIBLE else View.GONE
        // Each level badge is hidden when its picture URL is empty; a Coil request targeting the
        // ImageView is enqueued for both badges either way.
        binding.ivLevelCharm.visibility =
            if (TextUtils.isEmpty(item.charmLevelPic)) View.GONE else View.VISIBLE
        Coil.imageLoader(binding.ivLevelCharm.context).enqueue(
            ImageRequest.Builder(binding.ivLevelCharm.context)
                .data(item.charmLevelPic)
                .target(binding.ivLevelCharm)
                .build()
        )
        binding.ivLevelWealth.visibility =
            if (TextUtils.isEmpty(item.wealthLevelPic)) View.GONE else View.VISIBLE
        Coil.imageLoader(binding.ivLevelWealth.context).enqueue(
            ImageRequest.Builder(binding.ivLevelWealth.context)
                .data(item.wealthLevelPic)
                .target(binding.ivLevelWealth)
                .build()
        )
        binding.tvCount.text = item.visitNum.toString()
        binding.tvTime.text = formatVisitTime(item.visitTime)
        // Read visitors, and every row when listType is LIST_VISITOR_LOG, get the plain color.
        // Unread rows otherwise use bg_visitor_select. Both branches set a background, so recycled
        // rows never keep a stale one.
        if (item.isReadVisitor || listType == VisitorLogListFragment.LIST_VISITOR_LOG)
            binding.clRoot.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.ta
                )
            )
        else
            binding.clRoot.setBackgroundResource(R.drawable.bg_visitor_select)
        // When the user is in live, this listener is replaced below; otherwise it stays in place
        // while ivLiving is hidden.
        binding.ivLiving.setOnClickListener {
            onLiveClick(item, it)
        }
        binding.root.setOnClickListener {
            onUserClick(item, it)
        }
        // Every view toggled here is set in both branches, so recycled rows don't keep the live
        // state of a previous item.
        if (item.isInLive) {
            binding.ivLiving.setAvatarUrl(item.avatar)
            binding.ivLiving.setAnimParams(2, 2, 2)
            binding.ivLiving.startAnim(needLoop = true, anim1Speed = 1.35f)
            binding.ivLiving.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the avatar's layout space while the live avatar
            // shows.
            binding.ivAvatar.visibility = View.INVISIBLE
            binding.animLiving.visibility = View.VISIBLE
            binding.ivLiving.setOnClickListener {
                onLivingAvatarClick(item, it)
            }
        } else {
            binding.ivLiving.visibility = View.GONE
            binding.ivAvatar.visibility = View.VISIBLE
            binding.animLiving.visibility = View.GONE
        }
    }

    fun formatVisitTime(timestamp: Long): String {
        val currentMillis = System.currentTimeMillis()
        // diff is in milliseconds, and TimeUnit truncates, so a 90-minute diff gives minutes 90
        // and hours 1.
        val diff = currentMillis - timestamp

        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
        val hours = TimeUnit.MILLISECONDS.toHours(diff)

        // Cases are checked top down. 25 hours shows a yyyy-MM-dd date, 5 hours uses R.string.ch
        // with 5, and 30 minutes uses R.string.bh with 30. Under one minute, or a future timestamp
        // that makes diff negative, falls to the else branch and shows bh with 1.
        return when {
            hours >= 24 -> {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                format.format(Date(timestamp))
            }

            hours in 1..23 -> {
                StringUtils.getStringRes(R.string.ch, hours.toString())
            }

            minutes in 1..59 -> {
                StringUtils.getStringRes(R.string.bh, minutes.toString())
            }

            else -> {
                StringUtils.getStringRes(R.string.bh, "1")
            }
        }
    }

    /**
     * view is not used; the room is chosen only by item.liveid.
     */
    private fun onLiveClick(item: BizUserInfo, view: View) {
        RoomJumpBuilder.create(item.liveid)
            .setEnterWay("visitor_log_list")
            .navigate()
    }

    private fun onUserClick(item: BizUserInfo, view: View) {
        UserDetailBuilder.create(item.uid)
            .jump()
    }

    private fun onLivingAvatarClick(item: BizUserInfo, view: View) {
        RoomJumpBuilder.create(item.liveid)
            .setEnterWay("visitor_log_list")
            .navigate()
    }
}
