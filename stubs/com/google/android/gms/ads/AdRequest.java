package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request. It carries nothing: no ad is fetched.
 */
public class AdRequest {

    /**
     * Offers none of the SDK builder's setters.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
