/*
 * Holds the whole banner list as a single list item with item type TYPE_BANNER.
 */
package com.melrilia.livo.main.discover.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class DiscoverUserBanner(val bannerList: List<BannerBean>) : MultiItemEntity {
    override val itemType: Int get() {
        return TYPE_BANNER
    }
}
