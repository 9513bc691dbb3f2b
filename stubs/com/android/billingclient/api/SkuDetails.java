package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's product details: the product id.
 */
public class SkuDetails {

    private final String sku;

    /**
     * Takes the id itself, not the library's JSON details.
     */
    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
