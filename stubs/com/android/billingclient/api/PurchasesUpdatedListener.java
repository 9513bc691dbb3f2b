package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing's listener for the outcome of a billing flow.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
