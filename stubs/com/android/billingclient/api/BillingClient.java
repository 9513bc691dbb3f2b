package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing, which no registry here serves. There is no store here: it
 * answers unpaid. Its connection reports OK, it owns no purchase unless a test's own call to
 * setOwnedPurchases gives it one, and a billing flow never pays: it reports USER_CANCELED, or
 * ITEM_ALREADY_OWNED for a product that it owns.
 */
public class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
    }

    /**
     * Holds only three of the library's many response codes.
     */
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    private static final List<Purchase> ownedPurchases = new ArrayList<Purchase>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Only a test calls this: the purchases that every client reports as owned from now on. */
    public static void setOwnedPurchases(Purchase... purchases) {
        ownedPurchases.clear();
        Collections.addAll(ownedPurchases, purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Reports OK at once on the calling thread, unlike the library, which connects to Play
     * asynchronously.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<Purchase>(ownedPurchases));
    }

    /**
     * Answers before returning, with details that carry only the product id and no price.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<SkuDetails>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED, "No payment is made here");
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getSku().equals(params.getSkuDetails().getSku())) {
                result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned");
            }
        }
        // The listener gets the result before this method returns, always with a null purchase
        // list.
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
    }
}
