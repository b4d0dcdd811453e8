package com.melrilia.livo.payment.listener

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Callbacks for a Google Play Billing flow. isRecovery on onPurchase tells a recovered purchase
 * from a new one.
 */
abstract class BaseGooglePayUpdateListener {
    /**
     * On setup finished.
     *
     * @param result the billing result
     */
    abstract fun onSetupFinished(result: BillingResult)

    /**
     * On service disconnected.
     */
    abstract  fun onServiceDisconnected()

    /**
     * On purchase.
     *
     * @param purchase   the purchase
     * @param isRecovery whether the purchase is a recovered one
     */
    abstract fun onPurchase(purchase: Purchase, isRecovery: Boolean)

    /**
     * On cancelled.
     */
    abstract  fun onCancelled()

    /**
     * On failure.
     *
     * @param errorCode the error code
     * @param message   the error message
     */
    abstract fun onFailure(errorCode: Int, message: String?)
    /**
     * The list may be null, so implementers must check it.
     */
    abstract fun onPurchasesUpdated(purchases: List<Purchase>?)

}
