/*
 * A user item that reports TYPE_USER, which is 2, as its item type.
 */
package com.melrilia.livo.main.discover.bean

import com.melrilia.livo.biz.base.data.user.BizUserInfo

class DiscoverUserContent(userInfo: BizUserInfo) : ContentEntity(userInfo) {
    override val itemType: Int get() {
        return TYPE_USER
    }
}
