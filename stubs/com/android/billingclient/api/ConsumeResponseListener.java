// Stand-in for Google Play Billing 7.x (the Play service is not reachable here): result of consumeAsync.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
