/*
 * Events from the billing view model: a loaded page, a failure message, or check-entry visibility.
 * isLoadMore separates appended pages from refreshes.
 */
package com.melrilia.livo.main.my.wallet.vm

import com.melrilia.livo.payment.data.wallet.BillingTransferInfo

sealed interface TransferState {
    class Success(
        val info: BillingTransferInfo,
        val isLoadMore: Boolean
    ) : TransferState

    class Fail(
        val msg: String,
        val isLoadMore: Boolean
    ) : TransferState

    class CheckShow(
        val isShow: Boolean,
        val info: BillingTransferInfo?
    ) : TransferState
}
