package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's acknowledgement parameters: the purchase token.
 */
public class AcknowledgePurchaseParams {

    /**
     * No getter reads the token back, unlike the library's getPurchaseToken.
     */
    private String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
