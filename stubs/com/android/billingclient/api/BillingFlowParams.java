// Stand-in for Google Play Billing 7.x (the Play service is not reachable here): what launchBillingFlow buys.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParamsList;
    final String obfuscatedAccountId;

    private BillingFlowParams(List<ProductDetailsParams> list, String obfuscatedAccountId) {
        this.productDetailsParamsList = list;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<ProductDetailsParams> list = new ArrayList<>();
        private String obfuscatedAccountId;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.list.clear();
            this.list.addAll(list);
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        /**
         * An empty product list builds in this stub; the real builder throws.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(new ArrayList<>(list), obfuscatedAccountId);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /**
             * No offer token is required here, unlike the real builder for subscription products.
             */
            public ProductDetailsParams build() {
                if (productDetails == null) {
                    throw new IllegalArgumentException("ProductDetails is required.");
                }
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
