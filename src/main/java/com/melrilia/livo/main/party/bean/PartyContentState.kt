/*
 * Base class for the feed-backed multi-item entries. Subclasses supply the view type, and
 * isSelected starts false and can be changed by callers.
 */
package com.melrilia.livo.main.party.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.biz.feed.data.LiveFeed

abstract class PartyContentState(val feed: LiveFeed) : MultiItemEntity{
    var isSelected = false
}
