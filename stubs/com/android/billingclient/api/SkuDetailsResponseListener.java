package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing's listener for a product query.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details);
}
