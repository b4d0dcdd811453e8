/*
 * Builds a BizUserInfo from the values that the BizUtils getters return, copying one getter into
 * each matching field.
 */
package com.melrilia.livo.biz.user.utils

import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.utils.BizUtils

object BizUserUtils {

    /**
     * 创建 UserInfo
     */
    fun createUserInfo(): BizUserInfo {
        // Fills a fresh BizUserInfo on each call, and any field not set here keeps BizUserInfo's
        // own default.
        val userInfo = BizUserInfo()
        userInfo.uid = BizUtils.getUid()
        userInfo.huajiao_id = BizUtils.getHuajiaoId()
        userInfo.avatar = BizUtils.getAvatar()
        userInfo.nickname = BizUtils.getNickname()
        userInfo.birthday = BizUtils.getBirthday()
        userInfo.height = BizUtils.getHeight()
        userInfo.weight = BizUtils.getWeight()
        userInfo.gender = BizUtils.getGender()
        userInfo.signature = BizUtils.getSignature()
        return userInfo
    }
}
