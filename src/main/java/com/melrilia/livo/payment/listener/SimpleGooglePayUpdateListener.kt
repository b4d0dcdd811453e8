/*
 * Gives onSetupFinished an empty default, so a subclass only implements the other five callbacks.
 */
package com.melrilia.livo.payment.listener

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

abstract class SimpleGooglePayUpdateListener : BaseGooglePayUpdateListener() {
    override fun onSetupFinished(result: BillingResult) {
        //nothing in default, if care about this, should override from BaseGooglePayUpdateListener
    }

    /**
     * Redeclaring these as abstract keeps them required in every concrete subclass.
     */
    abstract override fun onServiceDisconnected()
    abstract override fun onPurchase(purchase: Purchase, isRecovery: Boolean)
    abstract override fun onCancelled()
    abstract override fun onFailure(errorCode: Int, message: String?)
    abstract override fun onPurchasesUpdated(purchases: List<Purchase>?)

}
