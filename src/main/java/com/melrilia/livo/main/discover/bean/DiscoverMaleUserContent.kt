/*
 * A user item that reports TYPE_MALE_USER, which is 3, as its item type.
 */
package com.melrilia.livo.main.discover.bean

import com.melrilia.livo.biz.base.data.user.BizUserInfo

class DiscoverMaleUserContent(userInfo: BizUserInfo) : ContentEntity(userInfo){
    override val itemType: Int get() = TYPE_MALE_USER
}
