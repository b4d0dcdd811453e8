/*
 * Party content entry for a feed that reports multi-item view type 2.
 */
package com.melrilia.livo.main.party.bean

import com.melrilia.livo.biz.feed.data.LiveFeed

class PartyCardState(feed: LiveFeed) : PartyContentState(feed){
    override val itemType: Int get() = 2
}
