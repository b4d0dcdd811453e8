/*
 * Opens a per-user profile card dialog in a room and relays its actions to a host-supplied
 * UserProfileListener. userProfileListener adapts the dialog's callback interface to that
 * listener, turning a missing listener into a no-op, null or false, and mapping some calls to
 * differently named host methods, such as blockUser to assignLinkIn. Room-mode answers come from
 * the base class through isPrModeTwo and isPrModeThree. showUserProfile and showGiftPlayerProfile
 * unpack two user models into showProfile, which reuses one dialog instance. profileListener must
 * be set before either is called, since both take their context from it and return early without
 * one.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.user.UserResource
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.room.dialog.RoomUserProfileDialog

/**
 * 房间用户小窗信息管理
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class RoomUserProfileManager internal constructor(ctx: Context?) : RoomBaseManager(ctx) {
    /**
     * Created lazily and reused; its listener is assigned only at creation.
     */
    private var profileDialog: RoomUserProfileDialog? = null
    var profileListener: UserProfileListener? = null

    companion object {
        /**
         * Does not call onCreate or set profileListener; the caller assigns profileListener
         * afterwards.
         */
        fun create(ctx: Context?): RoomUserProfileManager {
            return RoomUserProfileManager(ctx)
        }
    }

    interface UserProfileListener {
        fun getContext(): Context?
        fun isRoomOwner(uid: String?): Boolean?
        fun inviteToSpeak(uid: String?)
        fun sayTo(userInfo: BizUserInfo?)
        fun setMicEnabled(uid: String?, open: Boolean)
        fun assignLinkIn(uid: String?)
        fun startPrivateChat(userInfo: BizUserInfo?)
        fun hangUpMic()
        fun kickFromSeat(uid: String?)
        fun hasLinkInviteAlias(): Boolean
        fun canLinkInvite(): Boolean
        fun isMicEnabled(uid: String?): Boolean
        fun getUserLinkInfo(uid: String?): BizMsgLinkInfo.ContentsBean?
        fun canManageUser(): Boolean
        fun hasAssignLinkIn(): Boolean
        fun canSendGift(userInfo: BizUserInfo?): Boolean
        fun canSilence(): Boolean
    }

    /**
     * Each Boolean answer is true only when the host returns exactly true, so a null
     * profileListener makes every check false.
     */
    private val userProfileListener: RoomUserProfileDialog.UserProfileListener = object : RoomUserProfileDialog.UserProfileListener {
        override fun getContext(): Context? {
            return profileListener?.getContext()
        }

        override fun isAdmin(userId: String?): Boolean {
            return profileListener?.isRoomOwner(userId) == true
        }

        override fun isRoomLocked(): Boolean {
            // Mode three counts as locked, the same mode in which showProfile shows nothing.
            return isPrModeThree()
        }

        override fun isRoomActive(): Boolean {
            return profileListener?.hasAssignLinkIn() == true
        }

        override val isPartyOpen: Boolean
            get() = isPrModeTwo()

        override fun sayTo(userInfo: BizUserInfo?) {
            profileListener?.sayTo(userInfo)
        }

        override fun inviteToSpeak(userId: String?) {
            profileListener?.inviteToSpeak(userId)
        }

        override fun setMicEnabled(uid: String?, open: Boolean) {
            profileListener?.setMicEnabled(uid, open)
        }

        // The dialog's block action is forwarded as assignLinkIn.
        override fun blockUser(userId: String?) {
            profileListener?.assignLinkIn(userId)
        }

        override fun hangUpMic() {
            profileListener?.hangUpMic()
        }

        override fun isMicEnabled(userId: String?): Boolean {
            return profileListener?.isMicEnabled(userId) == true
        }

        override fun kickFromSeat(userId: String?) {
            profileListener?.kickFromSeat(userId)
        }

        override fun getSeatInfo(userId: String?): BizMsgLinkInfo.ContentsBean? {
            return profileListener?.getUserLinkInfo(userId)
        }

        // Audio-enabled is answered by hasLinkInviteAlias, and isHost below by canLinkInvite.
        override val isAudioEnabled: Boolean
            get() = profileListener?.hasLinkInviteAlias() == true

        override val isHost: Boolean
            get() = profileListener?.canLinkInvite() == true

        override fun startPrivateChat(userInfo: BizUserInfo?) {
            profileListener?.startPrivateChat(userInfo)
        }

        override fun canSilence(): Boolean {
            return profileListener?.canSilence() == true
        }

        override fun canManage(): Boolean {
            return profileListener?.canManageUser() == true
        }

        override fun canSendGift(userInfo: BizUserInfo?): Boolean {
            return profileListener?.canSendGift(userInfo) == true
        }

        // Read from getLiveId on each access, so it follows the manager's current live id.
        override val partyId: String
            get() = getLiveId()
    }

    fun showProfile(
        context: Context?,
        uid: String?,
        nickname: String?,
        mark: String?,
        avatar: String?,
        gender: String?,
        age: Long?,
        avatarFrame: UserResource?
    ) {
        // In mode three no card is shown at all.
        if (isPrModeThree()) return
        if (profileDialog == null) {
            profileDialog = RoomUserProfileDialog.newInstance()
            profileDialog?.listener = userProfileListener
        }
        // The summary is set on every call before showing, so a reused dialog shows the latest
        // user; the context is cast to FragmentActivity to reach its fragment manager.
        profileDialog?.setUserSummary(uid, nickname, mark, avatar, gender, age, avatarFrame)
        profileDialog?.apply {
            show((context as FragmentActivity).supportFragmentManager, "RoomUserProfileDialog")
        }
    }

    fun showUserProfile(userInfo: BizUserInfo?) {
        // The context comes from the host listener, not the caller; a null listener, context or
        // user shows nothing.
        val context = profileListener?.getContext() ?: return
        userInfo ?: return
        showProfile(context, userInfo.uid, userInfo.nickname, userInfo.relationRemark, userInfo.avatar, userInfo.gender,
            userInfo.age, userInfo.avatarFrame)
    }

    fun showGiftPlayerProfile(userInfo: BizGiftPlayerInfo?) {
        val context = profileListener?.getContext() ?: return
        userInfo ?: return
        // The gift player model carries no age, so 0L is passed.
        showProfile(context, userInfo.uid, userInfo.nickname, userInfo.relationRemark, userInfo.avatar, userInfo.gender,
            0L, userInfo.userResource)
    }

    /**
     * The dialog's own onDestroy runs before its reference and the host listener are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        profileDialog?.onDestroy()
        profileDialog = null
        profileListener = null
    }

    /**
     * Detaching the context runs the same teardown as onDestroy.
     */
    override fun detachContext() {
        onDestroy()
    }
}
