/*
 * Load states for a moment list, where Success and Error carry isLoadMore to tell load-more
 * results from other loads.
 */
package com.melrilia.livo.dynamic.vm

import com.melrilia.livo.dynamic.bean.DynamicListResultBean

sealed interface DynamicState {
    object Idle : DynamicState

    object Loading : DynamicState

    class Success(
        val data: DynamicListResultBean,
        val isLoadMore: Boolean,
    ) : DynamicState

    class Error(
        val message: String,
        val isLoadMore: Boolean,
    ) : DynamicState
}
