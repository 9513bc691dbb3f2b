package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad service
 * here: initialising does nothing and nothing is fetched.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
