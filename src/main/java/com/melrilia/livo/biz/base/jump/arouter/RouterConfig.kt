/*
 * Holds ARouter route paths and extra keys, grouped by feature in nested objects, plus helpers
 * that build a Postcard, attach extras and call navigation(). Paths are composed by string
 * templates from the five roots, so changing a root moves every route beneath it. Most helpers
 * attach optional strings only when non-empty and optional numbers only when non-null, so a blank
 * value leaves the extra absent. Every helper goes through ARouter.getInstance(), so ARouter must
 * be initialised before any of them runs. The no-argument navigation() starts the screen from the
 * context ARouter was initialised with, not from a caller's activity.
 */
package com.melrilia.livo.biz.base.jump.arouter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.data.video.UserCostBean
import com.melrilia.livo.biz.base.data.video.VideoMessageData
import com.melrilia.livo.lib.utils.HLog

object RouterConfig {

    /**
     * Each root is the first path segment, and ARouter takes a route's group from that segment by
     * default. So "/app/dynamic/details" falls in group "app", and a root must stay the leading
     * segment of every path built on it.
     */
    const val appRoot = "/app"
    const val userRoot = "/user"
    const val videoRoot = "/video"
    const val imRoot = "/im"
    const val baseRoot = "/base"

    object App {
        /**
         * The segment repeats here, giving "/app/app", so myCoinsFromPath expands to
         * "/app/app/myCoins/from".
         */
        const val appPath = "$appRoot/app"
        const val myCoinsPath = "$appPath/myCoins"
        const val myCoinsFromPath = "$myCoinsPath/from"
        const val taskCenterPath = "$appPath/taskCenter"
        const val intimateSpacePath = "$appPath/intimateSpace"
        /**
         * Unlike the keys in the other groups, App keys are built on appPath, so this key is the
         * full string "/app/app/key_intimate_partner_uid". Sender and receiver must both use the
         * constant, not a bare key name.
         */
        const val intimatePartnerUidKey = "$appPath/key_intimate_partner_uid"
        const val intimateTabKey = "$appPath/key_intimate_tab"
        const val intimateSendPath = "$appPath/intimateSend"
        const val confessionDetailPath = "$appPath/confessionDetail"
        const val confessionIdKey = "$appPath/key_confession_id"
        const val confessionApplyUidKey = "$appPath/key_confession_apply_uid"
        const val confessionGenderKey = "$appPath/key_confession_gender"
        const val chatProfilePath = "$appPath/chatProfile"
        const val userIdKey = "$appPath/key_user_id"
        const val userNameKey = "$appPath/key_user_name"
        const val userAvatarKey = "$appPath/key_user_avatar"
        const val userGenderKey = "$appPath/key_user_gender"
        const val userAgeKey = "$appPath/key_user_age"
        const val userOnlineKey = "$appPath/key_user_online"
        const val userFollowedMeKey = "$appPath/key_user_followed_me"
    }

    object Beauty {
        /**
         * Beauty paths hang from videoRoot, so they resolve to "/video/beauty/..." and fall in the
         * "video" group rather than "app".
         */
        const val beautyPath = "$videoRoot/beauty"
        const val faceBeautyPath = "$beautyPath/faceBeauty"
    }

    object Dynamic {
        const val dynamicPath = "$appRoot/dynamic"
        const val detailsPath = "$dynamicPath/details"
        const val messagePath = "$dynamicPath/message"
        const val mediaDetailsPath = "$dynamicPath/mediaDetails"
        const val postPath = "$dynamicPath/post"
        const val interactionPath = "$dynamicPath/interaction"

        /**
         * Dynamic keys carry no path prefix; they only have to match what the destination screens
         * read.
         */
        const val sessionKey = "key_dynamic_session"
        const val conversationIdKey = "key_dynamic_conversation_id"
        const val messageIdKey = "key_dynamic_message_id"
        const val beanKey = "key_dynamic_bean"
        const val positionKey = "key_dynamic_position"
        const val idKey = "key_dynamic_id"
        const val openKeyboardKey = "key_dynamic_open_keyboard"

        const val detailsFromKey = "key_dynamic_details_from"

        const val sourceDynamicPostKey = "key_source_dynamic_post"

        fun openDetails(momentId: String, postFrom: String, openKeyboard: Boolean = false) {
            // openKeyboard is always written and defaults to false. momentId and postFrom are
            // written as given, even when empty.
            ARouter.getInstance().build(detailsPath).withString(Dynamic.idKey, momentId).withBoolean(Dynamic.openKeyboardKey, openKeyboard)
                .withString(Dynamic.detailsFromKey, postFrom).navigation()
        }

        fun openMediaDetails(dynamicBean: DynamicBean, pos: Int) {
            // The bean travels as a Parcelable extra, and pos is stored as given, with no range
            // check.
            ARouter.getInstance().build(mediaDetailsPath).withParcelable(beanKey, dynamicBean).withInt(positionKey, pos).navigation()
        }

        /**
         * 跳转到发布动态
         */
        fun openPost(activity: Activity? = null, code: Int = 0, source: Int) {
            // When an activity is supplied, ARouter starts the post screen from that activity with
            // request code `code`, so a result can be delivered back to it.
            activity?.let {
                ARouter.getInstance().build(postPath).withInt(sourceDynamicPostKey, source).navigation(it, code)
            } ?: run {
                ARouter.getInstance().build(postPath).withInt(sourceDynamicPostKey, source).navigation()
            }
        }
    }

    object Home {
        const val homePath = "$appRoot/home"
        const val phrasesPath = "$homePath/phrases"
        const val textKey = "key_phrases_text"
        const val imageKey = "key_phrases_image"
        const val voiceKey = "key_phrases_voice"
        const val voiceDurationKey = "key_phrases_voice_duration"
        const val batchIdKey = "key_phrases_batch_id"
        const val batchNameKey = "key_phrases_batch_name"
        const val statusKey = "key_phrases_status"
        const val textReasonKey = "key_phrases_text_reason"
        const val imageReasonKey = "key_phrases_image_reason"
        const val audioReasonKey = "key_phrases_audio_reason"

        const val listNeedCheckKey = "key_phrases_list_need_check"
        const val phrasesListPath = "$homePath/phrasesList"

        const val decorationPath = "$homePath/decoration"

        const val userVehiclePath = "$homePath/userVehicle"
        const val userVehicleUidKey = "userVehicleUid"
        const val userVehicleNameKey = "userVehicleName"

        fun openPhrases(
            text: String? = null,
            image: String? = null,
            voice: String? = null,
            voiceDuration: Int? = null,
            batchId: String? = null,
            batchName: String? = null,
            status: Int? = null,
            textReason: String? = null,
            imageReason: String? = null,
            audioReason: String? = null
        ) {
            // Strings are attached only when neither null nor empty, and the two Ints only when
            // non-null, so a voiceDuration or status of 0 is still sent. apply returns the same
            // Postcard, which is why navigation() runs on the builder holding these extras.
            ARouter.getInstance().build(phrasesPath).apply {
                if (!TextUtils.isEmpty(text)) {
                    withString(textKey, text)
                }
                if (!TextUtils.isEmpty(image)) {
                    withString(imageKey, image)
                }
                if (!TextUtils.isEmpty(voice)) {
                    withString(voiceKey, voice)
                }
                voiceDuration?.let {
                    withInt(voiceDurationKey, it)
                }
                if (!TextUtils.isEmpty(batchId)) {
                    withString(batchIdKey, batchId)
                }
                if (!TextUtils.isEmpty(batchName)) {
                    withString(batchNameKey, batchName)
                }
                //审核拒绝原因
                if (!TextUtils.isEmpty(textReason)) {
                    withString(textReasonKey, textReason)
                }
                if (!TextUtils.isEmpty(imageReason)) {
                    withString(imageReasonKey, imageReason)
                }
                if (!TextUtils.isEmpty(audioReason)) {
                    withString(audioReasonKey, audioReason)
                }
                status?.let {
                    withInt(statusKey, it)
                }
            }.navigation()
        }

        fun openPhrasesList(needCheckApi: Boolean = true) {
            // The flag is always sent and is true unless the caller passes false.
            ARouter.getInstance().build(phrasesListPath).withBoolean(listNeedCheckKey, needCheckApi).navigation()
        }

        /**
         * Where a user without greetings is guided when the list is asked for: the editor of a new one.
         */
        fun openNavigation() {
            // With no arguments, every filter in openPhrases skips, so the route opens carrying no
            // extras at all.
            openPhrases()
        }

    }

    object IM {
        const val imPath = "$imRoot/im"
        const val snapshotPath = "$imPath/snapshot"
        const val snapshotIdKey = "snapshot_id"
        const val snapshotDestroyKey = "snapshot_destroy"

        fun openSnapshot(id: String, isDestroy: Boolean) {
            // Both the id and the destroy flag are always attached; nothing else goes with this
            // route.
            ARouter.getInstance().build(snapshotPath).withString(snapshotIdKey, id).withBoolean(snapshotDestroyKey, isDestroy).navigation()
        }
    }

    object Report {
        const val reportPath = "$appRoot/report"
        const val verificationPath = "$reportPath/verification"
        const val uidKey = "uid"
        const val fromKey = "from"
        const val extensionKey = "key_extension"

        fun openVerification(uid: String, from: String, extension: String? = null) {
            // extension is dropped only when null. An empty string is still sent here, unlike the
            // isEmpty filtering in openPhrases and openInfo.
            ARouter.getInstance().build(verificationPath).withString(uidKey, uid).withString(fromKey, from).apply {
                extension?.let {
                    withString(extensionKey, it)
                }
            }.navigation()
        }
    }

    object Room {
        const val roomPath = "$appRoot/room"
        const val enterPath = "$roomPath/enter"
        const val infoPath = "$roomPath/info"
        const val musicListPath = "$roomPath/room_music_list"
        const val localSearchPath = "$roomPath/room_local_search"
        const val shareFriendPath = "$roomPath/share_friend"
        const val modeSettingPath = "$roomPath/room_mode_setting"

        const val tagKey = "key_room_tag"
        const val nameKey = "key_room_name"
        const val coverKey = "key_room_cover"
        const val liveIdKey = "key_room_live_id"
        const val passwordKey = "key_room_password"
        const val modeKey = "key_room_mode"
        const val seatNumKey = "key_room_seat_num"
        const val coupleBgKey = "key_room_couple_bg"
        const val coupleVipIconKey = "key_room_couple_vip_icon"
        const val coupleVipLevelKey = "key_room_couple_vip_level"
        const val musicCurrentIdKey = "key_room_music_current_id"
        const val musicInPlayingKey = "key_room_music_in_playing"
        const val shareSelectModeKey = "key_room_share_select_mode"
        const val shareTypeKey = "key_room_share_type"

        fun openInfo(liveid: String? = null, tag: String? = null, name: String? = null, cover: String? = null, password: String? = null, roomMode:String? = null) {
            // Uses the same filtering as openPhrases, so a call with no arguments opens the info
            // screen with no extras. roomMode goes under modeKey, the same key that
            // openModeSetting writes.
            ARouter.getInstance().build(infoPath).apply {
                if (!TextUtils.isEmpty(liveid)) {
                    withString(liveIdKey, liveid)
                }
                if (!TextUtils.isEmpty(tag)) {
                    withString(tagKey, tag)
                }
                if (!TextUtils.isEmpty(name)) {
                    withString(nameKey, name)
                }
                if (!TextUtils.isEmpty(cover)) {
                    withString(coverKey, cover)
                }
                if (!TextUtils.isEmpty(password)) {
                    withString(passwordKey, password)
                }
                if (!TextUtils.isEmpty(roomMode)) {
                    withString(modeKey, roomMode)
                }
            }.navigation()
        }

        fun openMusicList(
            currentPlayId: Long? = null,
            inPlaying: Boolean = false
        ) {
            ARouter.getInstance().build(musicListPath).apply {
                // The current id is sent only when known, but the playing flag always is, so the
                // list receives false when the caller omits it.
                currentPlayId?.let { withLong(musicCurrentIdKey, it) }
                withBoolean(musicInPlayingKey, inPlaying)
            }.navigation()
        }

        fun openLocalSearch(){
            ARouter.getInstance().build(localSearchPath).navigation()
        }

        fun openModeSetting(liveId:String,mode:String,seatNum:Int,coupleBg:String,vipImage:String,vipLevel:Int){
            // Each with-call returns the Postcard it modifies. Dropping the chain's value and then
            // calling navigation() on the receiver therefore still carries all six extras.
            ARouter.getInstance().build(modeSettingPath).run {
                withString(Room.liveIdKey, liveId)
                    .withString(Room.modeKey, mode)
                    .withInt(Room.seatNumKey, seatNum)
                    .withString(Room.coupleBgKey, coupleBg)
                    .withString(Room.coupleVipIconKey, vipImage)
                    .withInt(Room.coupleVipLevelKey, vipLevel)
                navigation()
            }
        }

        fun openShareFriend(liveId: String){
            ARouter.getInstance().build(shareFriendPath).run {
                // The select mode and share type are fixed literals; only liveId varies from call
                // to call.
                withString(Room.liveIdKey, liveId)
                    .withString(Room.shareSelectModeKey, "2")
                    .withString(Room.shareTypeKey, "1")
                navigation()
            }
        }

    }

    object Service {
        const val servicePath = "$appRoot/service"
        const val permissionPath = "$servicePath/permission"
        const val dispatchPath = "$servicePath/dispatch"
        const val backgroundPath = "$servicePath/background"

        /**
         * This path and the two below use baseRoot, so they fall in the "base" group. The other
         * three Service paths sit under "/app/service".
         */
        const val mainBlackPath = "$baseRoot/service/main/black"

        const val firstChargePath = "$baseRoot/service/first/charge"

        // 上传数据中心
        const val uploadDataPath = "$baseRoot/service/upload/data"

    }

    object User {
        const val userPath = "$userRoot/user"
        const val loginPath = "$userPath/login"
        const val loginMsgKey = "key_login_msg"

        fun openLogin(msg: String? = null) {
            // msg is written even when null, unlike the filtered helpers, so the key is always
            // present and may hold null.
            ARouter.getInstance().build(loginPath).withString(loginMsgKey, msg).navigation()
        }
    }

    object Verification {
        const val verificationRootPath = "$appRoot/verification"
        /**
         * Resolves to "/app/verification/verification", a different route from
         * Report.verificationPath, which is "/app/report/verification".
         */
        const val verificationPath = "$verificationRootPath/verification"
    }

    object Video {
        const val videoPath = "$appRoot/video"
        const val videoCallPath = "$videoPath/videoCall"

        // 给对方打电话
        const val targetUserIdKey = "key_target_user_id"

        // 呼叫类型
        const val callTypeKey = "key_call_type"

        /**
         * Written with withLong in startVideoCall, so the receiver must read it as a Long.
         */
        const val callIdKey = "key_call_id"

        // 来源页面
        const val videoSourceKey = "key_video_source"

        // 用户花费信息
        const val beanCostKey = "key_bean_cost"

        // 视频数据
        const val beanVideoDataKey = "key_bean_video_data"

        /**
         * These are plain Ints written under callTypeKey. startVideoCall defaults to
         * callTypeCode0, so a caller that passes no type sends 0.
         */
        const val callTypeCode0 = 0
        const val callTypeCode1 = 1
        const val callTypeCode2 = 2
        const val callTypeCode3 = 3
        const val callTypeCode4 = 4
        const val callTypeCode5 = 5


        fun startVideoCall(
            targetUid: String, callId: Long? = null,
            callType: Int = callTypeCode0,
            videoSource: String? = null, cost: UserCostBean? = null, videoData: VideoMessageData? = null
        ) {
            //打印启动页面日志
            HLog.logWarnWithThrowable("TAG", "------>startVideoCallActivity = ", Exception("TAG"))
            // let returns the block's last value, and addFlags returns the Postcard, so
            // navigation() is chained onto the builder. addFlags therefore has to stay the last
            // statement in the block.
            ARouter.getInstance().build(videoCallPath).let { postcard ->
                postcard.withString(targetUserIdKey, targetUid)
                    .withInt(callTypeKey, callType)
                callId?.let {
                    postcard.withLong(callIdKey, it)
                }

                if (!TextUtils.isEmpty(videoSource)) {
                    postcard.withString(videoSourceKey, videoSource)
                }
                cost?.let {
                    postcard.withParcelable(beanCostKey, it)
                }

                videoData?.let {
                    postcard.withParcelable(beanVideoDataKey, it)
                }

                // NEW_TASK allows the start from a non-activity context. With CLEAR_TOP, if the
                // call screen is already in the task, the activities above it are cleared instead
                // of a second call screen stacking on top.
                postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.navigation()
        }
    }
}
