/*
 * Shows a three-card menu whose handlers start Machines1 with creatorName "21", "22" or "23",
 * which Machines1 fills with the power_electronics texts and the Part1 to Part3 labels. Rate opens
 * a URL with ACTION_VIEW. onCreate inflates the same layout as Control_sys_main. It then uses the
 * ADSHOWN flag in MyPrefs1 to either hide the banner or load a banner and an interstitial.
 * onBackPressed shows that interstitial before leaving only when the flag is VISIBLE and the ad
 * has loaded.
 */
package draranix.electricalengineeringmcqs.machines;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import draranix.electricalengineeringmcqs.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Power_electronics_main extends AppCompatActivity {
    /**
     * Static and shared by all instances; reassigned in every onCreate.
     */
    static SharedPreferences sharedPreferences;
    private AdView adView;
    /**
     * Null when ADSHOWN is INVISIBLE; only read on the VISIBLE path of onBackPressed.
     */
    private InterstitialAd interstitialAd;
    String adShownState = "0";


    /**
     * Card N sends N + 20 as a string, e.g. Card2 sends "22".
     */
    public void Card1(View v) {
        Intent intent2 = new Intent(Power_electronics_main.this, Machines1.class);
        intent2.putExtra("creatorName", "21");
        startActivity(intent2);
    }

    public void Card2(View v) {
        Intent intent2 = new Intent(Power_electronics_main.this, Machines1.class);
        intent2.putExtra("creatorName", "22");
        startActivity(intent2);
    }

    public void Card3(View v) {
        Intent intent2 = new Intent(Power_electronics_main.this, Machines1.class);
        intent2.putExtra("creatorName", "23");
        startActivity(intent2);
    }

    // Opens the app url from the string resources
    public void Rate(View v) {
        String url = getString(R.string.appurl);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void onBackPressed() {

        // The default "0" still loads ads but never shows the interstitial here.
        if (adShownState.equals("VISIBLE")) {
            System.out.println("my  add   onBackPressed (): " + adShownState);
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        // Runs either way, so back always leaves the screen.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Layout control_sys_main is reused, so the adView looked up below comes from it.
        setContentView(R.layout.control_sys_main);

        // Create or retrieve a Sharedpreferences
        sharedPreferences = getSharedPreferences("MyPrefs1",
                Context.MODE_PRIVATE);

        // Get a value from Sharedpreferenceses...
        adShownState = sharedPreferences.getString("ADSHOWN", "0");

        adView = findViewById(R.id.adView);
        // my ADSHOWN state:INVISIBLE in-app purchase don't show the adds
        if (adShownState.equals("INVISIBLE")) {
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShownState);
        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:" + adShownState);

            // Initialization precedes both ad requests below.
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));
            interstitialAd.loadAd(adRequest1);

            //interestitial AD
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    // Reloading after each close lets isLoaded be true again for a later show.
                    interstitialAd.loadAd(adRequest1);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                }
            });

        }
    }
}
