/*
 * Holds applicant and receiver uids and genders, self and other names, sexes and avatars, plus a
 * name Language, resource info, an icon and a resource string.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.Language
import com.melrilia.livo.biz.base.data.user.ResourceInfo

@SuppressLint("ParcelCreator")
class BizImIntimateSuccessInfo : BizDataInfo() {

    var applyUid : String? = ""
    var applyGender : String? = ""
    var receiverUid  : String ?= ""
    var receiverGender : String ?= ""
    var nameLang: Language? = null
    var resourceInfo: ResourceInfo? = null

    var selfName : String? = ""
    var selfSex : String? = ""
    var selfAvatar : String? = ""
    var otherName : String ?= ""
    var otherSex : String ?= ""
    var otherAvatar : String ?= ""
    /**
     * Unlike the invite data, icon and resource here are nullable, though they start empty.
     */
    var icon: String? = ""
    var resource: String? = ""
}
