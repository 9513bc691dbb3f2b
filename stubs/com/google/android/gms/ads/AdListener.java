/*
 * Lacks the SDK listener's other callbacks, such as onAdLoaded and onAdOpened.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad listener: InterstitialAd calls onAdClosed when a
 * shown ad is closed.
 */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
