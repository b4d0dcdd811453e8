/*
 * Result states for the discover list, separating pull-to-refresh from load-more outcomes.
 */
package com.melrilia.livo.main.discover.uistate

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class DiscoverState {
    /**
     * Success states carry the items plus whether load-more stays enabled and whether the list has
     * ended.
     */
    class PullLoadSuccess(val list: List<MultiItemEntity>, val isEnableLoadMore: Boolean, val isNoMore: Boolean) : DiscoverState()
    class LoadMoreSuccess(val list: List<MultiItemEntity>, val isEnableLoadMore: Boolean, val isNoMore: Boolean) : DiscoverState()
    class PullLoadError(val msg: String) : DiscoverState()
    class LoadMoreError(val msg: String) : DiscoverState()
}
