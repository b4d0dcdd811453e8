/*
 * Party content entry for a feed that reports multi-item view type 3.
 */
package com.melrilia.livo.main.party.bean

import com.melrilia.livo.biz.feed.data.LiveFeed

class PartyListState(feed: LiveFeed) : PartyContentState(feed) {
    override val itemType: Int get() {
        return 3
    }
}
