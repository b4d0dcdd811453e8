// Stand-in for Google Play Billing 7.x (the Play service is not reachable here): a product as the store lists it (the queried id and type).
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return productId;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }
}
