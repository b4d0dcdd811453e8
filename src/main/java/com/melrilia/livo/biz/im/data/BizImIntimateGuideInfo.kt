/*
 * Holds guide data between an applying and a receiving user: uids, genders, background and link
 * resources, a level starting at 1, and the names, sexes and avatars for both sides.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.ResourceInfo

@SuppressLint("ParcelCreator")
class BizImIntimateGuideInfo: BizDataInfo() {
    var applyUid : String? = ""
    var applyGender : String? = ""
    var receiverUid  : String ?= ""
    var receiverGender : String ?= ""
    var cpBgResource : ResourceInfo ?= null
    var cpLinkResource : ResourceInfo ?= null
    var cpLevel : Int = 1

    var selfName : String? = ""
    var selfSex : String? = ""
    var selfAvatar : String? = ""
    var otherName : String ?= ""
    var otherSex : String ?= ""
    var otherAvatar : String ?= ""
}
