/*
 * Holds the user's certification progress from the progress endpoint: the avatar and face image,
 * their compare-fail values, a description, and a progress string that is meant to match one of
 * the companion constants.
 */
package com.melrilia.livo.main.my.certification.data

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class AuthProgress : BizDataInfo() {
    var avatar: String? = null
    var avatarCompareFail: Int? = null
    var description: String? = null
    var faceImg: String? = null
    var faceImgCompareFail: Int? = null

    /**
     * 认证进度，取值见下方 PROGRESS_* 常量
     * [PROGRESS_INITIAL]  初始化状态
     */
    var progress: String? = null

    @Expose
    var realFaceUrl: String? = null

    /**
     * progress is a plain String, so a value that equals none of these constants matches no stage.
     */
    companion object {
        /**
         * “avatarNotCheck” 初始进度 头像尚未检测
         */
        const val PROGRESS_INITIAL = "avatarNotCheck"
        /**
         * “avatarCheckFail” 头像检测结果为未通过
         */
        const val PROGRESS_AVATAR_AUDIT_FAIL = "avatarCheckFail"
        /**
         * “avatarCheckSuccess” 头像检测结果为通过
         */
        const val PROGRESS_AVATAR_AUDIT_SUCCESS = "avatarCheckSuccess"
        /**
         * “authSuccess” 认证成功
         */
        const val PROGRESS_AUDIT_SUCCESS = "authSuccess"
        /**
         * “authFail” 认证失败
         */
        const val PROGRESS_AUDIT_FAIL = "authFail"
        /**
         * “authWait” 认证审核中
         */
        const val PROGRESS_UNDER_REVIEW = "authWait"
    }
}
