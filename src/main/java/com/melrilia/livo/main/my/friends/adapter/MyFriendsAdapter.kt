/*
 * Binds BizUserInfo rows of a friends list into a RecyclerView and routes taps on those rows. Each
 * holder caches its child views once, stores the latest model in bind, and reads that stored model
 * when a click arrives. What bind shows depends on the row's live, online and follow flags and on
 * the listener's mode and type. Avatar and ring taps open a live room or the user's detail page.
 * Row taps open chat, the detail page or onClickItem. The two buttons go through onFollowClicked,
 * which follows or unfollows via BizUserFollowManager. The listener is queried on every bind and
 * click, so it should be set before rows are bound.
 */
package com.melrilia.livo.main.my.friends.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.round.RoundRectImageView
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.biz.user.manager.BizUserFollowManager
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.friends.fragment.UserFriendsFragment

/**
 * 聊天好友列表adapter
 */
class MyFriendsAdapter : BaseRVAdapter<BizUserInfo>() {

    /**
     * When null, every mode and type comparison in bind is false, so the else branch hides all
     * follow controls and the check box. Row taps then do nothing, and an avatar tap passes a null
     * enter way to the room builder.
     */
    var listener: FriendsAdapterListener? = null
    /**
     * Used only in mode SOURCE_SHARE. The default does nothing.
     */
    var onClickItem: (BizUserInfo) -> Unit = {}

    /**
     * getMode is compared with SOURCE_MINE and SOURCE_SHARE, and getType with TYPE_FOLLOWINGS,
     * TYPE_FOLLOWERS and TYPE_FRIENDS, all from UserFriendsFragment.
     */
    interface FriendsAdapterListener {
        /**
         * 1 聊天列表好友
         * 3 举报-用户列表
         */
        fun getMode(): Int
        /**
         * Picks which follow controls bind shows, and whether the primary button acts at all.
         */
        fun getType(): Int
        /**
         * Only used as the enter way when a tap on a live user's avatar opens their room.
         */
        fun getSource(): String
    }

    /**
     * Every row inflates the same layout, whatever viewType is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyFriendViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.pc, parent, false)
        )
    }

    /**
     * Click listeners are attached once in init, while model is replaced on each bind, so clicks
     * on a recycled holder act on the row it shows now.
     */
    inner class MyFriendViewHolder(itemView: View?) :
        BaseRVAdapter.BaseViewHolder<BizUserInfo>(itemView), View.OnClickListener {

        /**
         * Stays null until bind runs; a click with a null model returns without doing anything.
         */
        private var model: BizUserInfo? = null

        private val liveRing: LivePowerRoundedView? = findView(R.id.Ll)

        private val avatarImage: RoundRectImageView? = findView(R.id.Jk)

        private val nicknameText: TextView? = findView(R.id.sA)
        private val remarkText: TextView? = findView(R.id.UE)

        private val liveAnimation: LottieAnimationView? = findView(R.id.R1)

        private val sexView: SexView? = findView(R.id.iJ)
        private val onlineView: View? = findView(R.id.J20)

        private val cityText: TextView? = findView(R.id.r1)

        private val followText: TextView? = findView(R.id.Ve)//是否关注
        private val primaryButton: View? = findView(R.id.Y10)
        private val hintText: TextView? = findView(R.id.l1)
        private val secondaryButton: View? = findView(R.id.a10)

        private val checkBox = findView<AppCompatImageView>(R.id.Ip)

        init {
            // Restarts the ring animation each time the row is attached again, for example when it
            // scrolls back into view, with the same arguments bind uses. Detaching does nothing.
            itemView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    liveRing?.playLiveAnimation(true, 1.35f)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
            // The holder itself is the listener for all four views, and onClick dispatches on the
            // view id, so rebinding adds no listeners.
            liveRing?.setOnClickListener(this)
            avatarImage?.setOnClickListener(this)

            primaryButton?.setOnClickListener(this)
            secondaryButton?.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                // A non-empty liveid takes priority and opens the live room. Otherwise a non-empty
                // uid is needed to open the detail page, and only this path sends the
                // chat_friend_click event.
                R.id.Ll, R.id.Jk -> {
                    val model = this.model
                    if (model != null) {
                        if (!TextUtils.isEmpty(model.liveid)) {
                            RoomJumpBuilder.create(model.liveid)
                                .setEnterWay(this@MyFriendsAdapter.listener?.getSource())
                                .navigate()
                            return
                        } else {
                            val uid = model.uid
                            if (uid == null || TextUtils.isEmpty(uid)) {
                                return
                            }
                            EventAgentWrapper.trackEventPairs("chat_friend_click")
                            UserDetailBuilder.create(uid).jump()
                        }
                    }
                }

                R.id.Y10 -> {
                    // With no listener the type is null, matches nothing, and the follow handler
                    // runs.
                    val type = listener?.getType()
                    // For TYPE_FOLLOWERS the primary button does nothing. The secondary button
                    // always goes to the follow handler.
                    if (type == UserFriendsFragment.TYPE_FOLLOWERS) {
                        return
                    }
                    onFollowClicked(itemView.context, this.model)
                }

                R.id.a10 -> {
                    onFollowClicked(itemView.context, this.model)
                }
            }
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        override fun bind(model: BizUserInfo?, position: Int) {
            this.model = model
            // For a null model the views and the row click listener keep whatever the previous
            // bind set.
            if (model == null) return

            // Set again on every bind, but the lambda reads the holder's model at tap time rather
            // than capturing the model parameter.
            itemView.setOnSingleClickListener {
                val curModel = this@MyFriendViewHolder.model
                if (curModel != null) {
                    val uid = curModel.uid
                    if (uid != null && uid.isNotEmpty()) {
                        listener?.apply {
                            // SOURCE_MINE opens the chat screen for TYPE_FOLLOWINGS and
                            // TYPE_FRIENDS. Other types open the user detail page instead.
                            // SOURCE_SHARE hands the row to onClickItem, and any other mode opens
                            // the detail page.
                            if (getMode() == UserFriendsFragment.SOURCE_MINE) {
                                val type = listener?.getType()
                                if (type == UserFriendsFragment.TYPE_FOLLOWINGS || type == UserFriendsFragment.TYPE_FRIENDS) {
                                    IMChatActivityBuilder.create(uid)
                                        .setUserName(curModel.nickname)
                                        .setAvatar(curModel.avatar)
                                        .setSourceData("friendsList")
                                        .launchDefault()
                                } else {
                                    EventAgentWrapper.trackEventPairs("chat_friend_click")
                                    UserDetailBuilder.create(uid).jump()
                                }
                            } else if (getMode() == UserFriendsFragment.SOURCE_SHARE) {
                                onClickItem(curModel)
                            } else {
                                EventAgentWrapper.trackEventPairs("chat_friend_click")
                                UserDetailBuilder.create(uid).jump()
                            }
                        }
                    }
                }
            }
            //直视:设置列表里的头像
            liveRing?.setAvatar(model.avatar)
            liveRing?.setRingStyle(1, 1, 2)
            avatarImage?.loadImage(model.avatar)

            // The avatar is hidden with INVISIBLE rather than GONE, so it keeps its layout space
            // while the live ring shows in its place.
            if (!TextUtils.isEmpty(model.liveid)) {
                this.liveRing?.visibility = View.VISIBLE
                this.liveRing?.playLiveAnimation(true, 1.35f)
                this.avatarImage?.visibility = View.INVISIBLE
            } else {
                this.liveRing?.visibility = View.INVISIBLE
                this.avatarImage?.visibility = View.VISIBLE
            }

            this.nicknameText?.text = model.nickname
            // A null remark would give the text "( null )", but the next line hides the view
            // whenever the remark is null or blank.
            this.remarkText?.text = "( " + model.relationRemark + " )"
            this.remarkText?.setViewVisible(!model.relationRemark.isNullOrBlank())

            // Text direction is only set when RTL and never set back, so a recycled row keeps RTL
            // once it has been set.
            if (BizUtils.isRtl()) {
                nicknameText?.textDirection = View.TEXT_DIRECTION_RTL
                remarkText?.textDirection = View.TEXT_DIRECTION_RTL
            }

            // Any gender other than "F", including null, shows as Male.
            this.sexView?.setSex(if (model.gender == "F") SexView.Sex.Female else SexView.Sex.Male)
            this.sexView?.setAge(model.age.toString())

            this.cityText?.text = model.city ?: ""
            this.cityText?.setViewVisible(!model.city.isNullOrEmpty())
            // The online dot shows only for users who are online and not in a live room; GONE also
            // frees its space.
            this.onlineView?.visibility = if (model.isOnline() && !model.isInLive()) View.VISIBLE else View.GONE

            // A mutual follow (followed and followed_me) picks the friend icon and string bi; any
            // other case picks the followed icon and sJ. setCompoundDrawablesRelative draws with
            // the drawable's own bounds, hence the 20dp square bounds set next.
            var backgroundDrawable: Drawable? = itemView.context.getDrawable(
                if (model.followed && model.followed_me) R.drawable.icon_friend_friend else R.drawable.icon_friend_followed
            )
            backgroundDrawable?.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
            this.followText?.compoundDrawablePadding = SizeUtils.dp2px(4f)
            this.followText?.setCompoundDrawablesRelative(backgroundDrawable, null, null, null)
            this.followText?.text =
                itemView.context.getString(if (model.followed && model.followed_me) R.string.bi else R.string.sJ)

            // SOURCE_SHARE is checked first, so it hides all follow controls whatever getType
            // returns.
            when {
                // The branch order matters: SOURCE_SHARE wins over any type, then followings, then
                // followers.
                listener?.getMode() == UserFriendsFragment.SOURCE_SHARE -> {
                    followText?.visibility = View.GONE
                    primaryButton?.visibility = View.GONE
                    hintText?.visibility = View.GONE
                    secondaryButton?.visibility = View.GONE
                }
                // In the followings list the status and the primary button always show. Tapping
                // that button reaches onFollowClicked, which asks for confirmation before
                // unfollowing a followed user.
                listener?.getType() == UserFriendsFragment.TYPE_FOLLOWINGS -> {
                    followText?.visibility = View.VISIBLE
                    primaryButton?.visibility = View.VISIBLE
                    hintText?.visibility = View.GONE
                    secondaryButton?.visibility = View.GONE
                }
                listener?.getType() == UserFriendsFragment.TYPE_FOLLOWERS -> {
                    this.followText?.visibility =
                        if (model.followed && model.followed_me) View.VISIBLE else View.GONE
                    this.primaryButton?.visibility =
                        if (model.followed && model.followed_me) View.VISIBLE else View.GONE
                    // For TYPE_FOLLOWERS there are three cases. A mutual follow shows the status
                    // text and primary button. Followed but not followed back shows none of the
                    // four. Not followed shows the hint and secondary button.
                    this.hintText?.visibility = if (model.followed && model.followed_me) View.GONE
                    else {
                        // Example: followed=true and followed_me=false take the else branch, and
                        // since followed is true the hint is GONE. With the lines around it, all
                        // four controls end up GONE.
                        if (model.followed) View.GONE else View.VISIBLE
                    }
                    this.secondaryButton?.visibility = if (model.followed && model.followed_me) View.GONE
                    else {
                        if (model.followed) View.GONE else View.VISIBLE
                    }
                    // TYPE_FOLLOWERS replaces the icon chosen above with the friend icon. The status
                    // text is visible only for mutual follows anyway.
                    backgroundDrawable = itemView.context.getDrawable(R.drawable.icon_friend_friend)
                    backgroundDrawable?.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
                    this.followText?.compoundDrawablePadding = SizeUtils.dp2px(4f)
                    this.followText?.setCompoundDrawablesRelative(backgroundDrawable, null, null, null)
                }
                else -> {
                    this.followText?.visibility = View.GONE
                    this.primaryButton?.visibility = View.GONE
                    this.hintText?.visibility = View.GONE
                    this.secondaryButton?.visibility = View.GONE
                }
            }

            // Shown only in SOURCE_SHARE mode, which is also the only mode where row taps reach
            // onClickItem.
            checkBox?.setViewVisible(listener?.getMode() == UserFriendsFragment.SOURCE_SHARE)
            // isCheck picks the selected or unselected report icon. The box is visible only in
            // mode SOURCE_SHARE.
            checkBox?.setBackgroundResource(if (model.isCheck) R.drawable.icon_report_selected else R.drawable.icon_report_unselected)
        }
    }

    /**
     * Needs a model with a non-empty uid. If the user is already followed, a confirmation dialog
     * calls unfollow from onNegativeClick. A blocked, unfollowed user gets a dialog with only
     * cancel text, and follow is called from onNegativeClick. Anyone else is followed at once.
     * Nothing here changes bizUserInfo or notifies the adapter, so the row keeps showing its old
     * state until it is bound again with new data.
     */
    private fun onFollowClicked(context: Context, bizUserInfo: BizUserInfo?) {
        if (bizUserInfo == null) return
        val uid = bizUserInfo.uid
        if (uid == null || TextUtils.isEmpty(uid)) {
            return
        }
        if (bizUserInfo.followed) {
            TipDialogBuilder.create(context)
                .setContent(StringUtils.getStringRes(R.string.Nk))
                .setCancelText(StringUtils.getStringRes(R.string.Lk))
                .setSureText(StringUtils.getStringRes(R.string.Kk))
                .setListener(object : TipDialogListener {
                    // The positive action does nothing; the unfollow call is tied only to the
                    // negative callback below.
                    override fun onPositiveClick(dialog: Dialog) {
                    }

                    override fun onNegativeClick(dialog: Dialog) {
                        BizUserFollowManager.unfollow(uid)
                    }

                })
                .show()
        } else {
            if (bizUserInfo.blocked) {
                TipDialogBuilder.create(context)
                    .setContent(StringUtils.getStringRes(R.string.Wh, bizUserInfo.nickname))
                    .setCancelText(StringUtils.getStringRes(R.string.L8))
                    .setListener(object : TipDialogListener {
                        // Again only the negative callback changes the follow state.
                        override fun onPositiveClick(dialog: Dialog) {
                        }

                        override fun onNegativeClick(dialog: Dialog) {
                            BizUserFollowManager.follow(uid)
                        }
                    })
                    .show()
            } else {
                BizUserFollowManager.follow(uid)
            }
        }
    }
}
