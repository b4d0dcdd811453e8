// Stand-in for Google Play Billing 7.x (the Play service is not reachable here): a store that answers unpaid unless a test pays.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * startConnection succeeds; product queries list each queried product; a purchase flow ends as
 * USER_CANCELED: nothing is paid. Only approvePurchaseForTest (test-only) makes the next flow for a
 * product end PURCHASED; that purchase is then owned (listed by queryPurchasesAsync) until consumed.
 * The owned purchases are kept for the process, as the store keeps them for the account. Listeners are
 * called on the main thread.
 */
public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * Only these codes exist in this stub; Play Billing also defines others, such as
     * FEATURE_NOT_SUPPORTED and NETWORK_ERROR.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private static final Object STORE = new Object();
    /** Unconsumed purchases by token, as JSON. */
    private static final Map<String, JSONObject> OWNED = new LinkedHashMap<>();
    private static final Set<String> APPROVED = new HashSet<>();
    private static long orderCount;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Test-only: no app or host code may call this. The next purchase flow for productId ends paid
     * (PURCHASED) instead of cancelled.
     */
    public static void approvePurchaseForTest(String productId) {
        synchronized (STORE) {
            APPROVED.add(productId);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Play Billing binds to the Play Store service and may report a failure. This stub marks
     * itself ready at once and always reports OK.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        BillingResult r;
        if (!ready) {
            r = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
        } else {
            // Every queried id is returned here, whereas Play Billing leaves out products that are
            // not set up for the app.
            for (QueryProductDetailsParams.Product p : params.productList) {
                list.add(new ProductDetails(p.productId, p.productType));
            }
            r = result(BillingResponseCode.OK, "");
        }
        main.post(() -> responseListener.onProductDetailsResponse(r, list));
    }

    /** Returns OK when the flow starts; how it ends reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
        }
        if (params.productDetailsParamsList.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product to buy.");
        }
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        final BillingResult outcome;
        final List<Purchase> purchases;
        synchronized (STORE) {
            boolean owned = false;
            for (JSONObject p : OWNED.values()) {
                owned |= product.getProductId().equals(p.optString("productId"));
            }
            if (owned) {
                outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
                purchases = null;
            } else if (APPROVED.remove(product.getProductId())) {
                JSONObject json = new JSONObject();
                try {
                    long now = System.currentTimeMillis();
                    String token = UUID.randomUUID().toString();
                    json.put("orderId", String.format("GPA.%04d-%04d-%04d-%05d", now / 100000000 % 10000,
                            now / 10000 % 10000, now % 10000, ++orderCount));
                    json.put("packageName", activity.getPackageName());
                    json.put("productId", product.getProductId());
                    json.put("productType", product.getProductType());
                    json.put("purchaseTime", now);
                    json.put("purchaseState", 0);
                    json.put("purchaseToken", token);
                    json.put("obfuscatedAccountId", params.obfuscatedAccountId == null ? "" : params.obfuscatedAccountId);
                    json.put("quantity", 1);
                    json.put("acknowledged", false);
                    OWNED.put(token, json);
                    purchases = new ArrayList<>();
                    purchases.add(new Purchase(json.toString(), ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                outcome = result(BillingResponseCode.OK, "");
            } else {
                outcome = result(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase.");
                purchases = null;
            }
        }
        if (listener != null) {
            main.post(() -> listener.onPurchasesUpdated(outcome, purchases));
        }
        return result(BillingResponseCode.OK, "");
    }

    /** The owned (unconsumed) purchases of that type. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list = new ArrayList<>();
        BillingResult r;
        if (!ready) {
            r = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
        } else {
            synchronized (STORE) {
                for (JSONObject p : OWNED.values()) {
                    if (params.productType.equals(p.optString("productType"))) {
                        try {
                            list.add(new Purchase(p.toString(), ""));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            r = result(BillingResponseCode.OK, "");
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(r, list));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult r;
        synchronized (STORE) {
            r = !ready ? result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.")
                    : OWNED.remove(params.purchaseToken) != null ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned.");
        }
        main.post(() -> responseListener.onConsumeResponse(r, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult r;
        synchronized (STORE) {
            JSONObject p = OWNED.get(params.purchaseToken);
            if (!ready) {
                r = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
            } else if (p == null) {
                r = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned.");
            } else {
                try {
                    p.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                r = result(BillingResponseCode.OK, "");
            }
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(r));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Both overloads are accepted and ignored, and build does not require them, while Play
         * Billing's builder throws if pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new BillingClient(context, listener);
        }
    }
}
