/*
 * Wraps a banner list, exposed as banners, as a multi-item entry that always reports view type 1.
 */
package com.melrilia.livo.main.party.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.main.discover.bean.BannerBean

class PartyBannerState(bannerList: List<BannerBean>) : MultiItemEntity {
    val banners = bannerList
    override val itemType: Int get() {
        return 1
    }
}
