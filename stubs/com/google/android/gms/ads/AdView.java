package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view, usable in layout XML. No ad service is
 * reached: a loaded banner shows the word "Ad" as a placeholder.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No request is sent, unlike the SDK's banner, which is a ViewGroup.
     */
    public void loadAd(AdRequest adRequest) {
        setText("Ad");
    }
}
