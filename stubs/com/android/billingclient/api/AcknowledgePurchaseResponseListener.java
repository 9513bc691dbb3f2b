package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's listener for an acknowledgement.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult result);
}
