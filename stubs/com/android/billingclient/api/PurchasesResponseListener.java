// Stand-in for Google Play Billing 7.x (the Play service is not reachable here): result of queryPurchasesAsync.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
