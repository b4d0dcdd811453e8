/*
 * Party list screen state. Error carries a message; Success carries rows, banners and whether more
 * pages exist. Both flag whether they came from a load-more.
 */
package com.melrilia.livo.main.party.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.main.discover.bean.BannerBean

sealed interface PartyState {
    object Idle: PartyState
    object Loading: PartyState
    class Error(val message: String, val isLoadMore: Boolean): PartyState
    class Success(val data: List<MultiItemEntity>, val banners: List<BannerBean>, val haveMore: Boolean, val isLoadMore: Boolean): PartyState
}
