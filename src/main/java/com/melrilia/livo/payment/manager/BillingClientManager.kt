/*
 * Keeps one shared BillingClient behind a lazily built singleton. connect builds the client on its
 * first call and returns that same client afterwards. disconnect ends its connection and clears
 * it, so the next connect builds a new one. connect does not call startConnection.
 */
package com.melrilia.livo.payment.manager

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

class BillingClientManager private constructor() {
    companion object {
        const val TAG = "BillingClientManager"

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BillingClientManager() }

    }

    private var billingClient: BillingClient? = null
    fun disconnect() {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * If a client already exists, the listener passed here is ignored and the first caller's
     * listener stays attached until disconnect.
     */
    fun connect(context: Context, listener: PurchasesUpdatedListener): BillingClient? {
        if (null == billingClient) billingClient =
            BillingClient.newBuilder(context.applicationContext).enablePendingPurchases().setListener(listener).build()
        return billingClient
    }
}
