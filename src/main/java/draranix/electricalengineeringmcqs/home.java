/*
 * Shows the topic menu: eight click handlers each open one topic's start screen from the
 * electrical and machines packages. Ads follow the "ADSHOWN" value that MainActivity writes to
 * "MyPrefs1": the banner and interstitial load unless it is "INVISIBLE", and back shows a loaded
 * interstitial only when it is "VISIBLE".
 */
package draranix.electricalengineeringmcqs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import draranix.electricalengineeringmcqs.electrical.Power_gen_main;
import draranix.electricalengineeringmcqs.electrical.Power_sys_main;
import draranix.electricalengineeringmcqs.electrical.Power_tnd_main;
import draranix.electricalengineeringmcqs.electrical.electrical_main;
import draranix.electricalengineeringmcqs.machines.Control_sys_main;
import draranix.electricalengineeringmcqs.machines.Electric_Motors_main;
import draranix.electricalengineeringmcqs.machines.Power_electronics_main;
import draranix.electricalengineeringmcqs.machines.machines_main;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class home extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    private AdView adView;

    static SharedPreferences prefs;

    /**
     * Read once in onCreate, and onBackPressed uses the value from that read, so a purchase made
     * later takes effect on the next onCreate.
     */
    String adShownState="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);


        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adShownState = prefs.getString("ADSHOWN", "0");
        this.adView = this.findViewById(R.id.adView);


        // The default "0", seen when MainActivity has not yet written a value, falls through to
        // the ad branch.
        if(adShownState.equals("INVISIBLE")) {

            this.adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShownState);
        }
        else {

            this.adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:" + adShownState);
            MobileAds.initialize(this,
                    getString(R.string.admob_app_id));


            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();

            this.adView.loadAd(adRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));
            // The same request object serves both the banner and the first interstitial load.
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Each closed interstitial triggers a new load, so another is ready for the
                    // next back press.
                    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                            .build();
                    interstitialAd.loadAd(adRequest);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                            .build();
                }
            });

        }
    }
    /**
     * Handlers with this (View) signature can be bound from a layout's onClick attribute;
     * ClickAct1 to ClickAct8 differ only in the screen class they start.
     */
    public void ClickAct1 (View v) {
        Intent i = new Intent(this, electrical_main.class);
        startActivity(i);
    }
    public void ClickAct2 (View v) {
        Intent i = new Intent(this, machines_main.class);
        startActivity(i);
    }
    public void ClickAct3 (View v) {
        Intent i = new Intent(this, Electric_Motors_main.class);
        startActivity(i);
    }
    public void ClickAct4 (View v) {
        Intent i = new Intent(this, Power_sys_main.class);
        startActivity(i);
    }
    public void ClickAct5 (View v) {
        Intent i = new Intent(this, Power_gen_main.class);
        startActivity(i);
    }
    public void ClickAct6 (View v) {
        Intent i = new Intent(this, Power_tnd_main.class);
        startActivity(i);
    }
    public void ClickAct7 (View v) {
        Intent i = new Intent(this, Control_sys_main.class);
        startActivity(i);
    }
    public void ClickAct8 (View v) {
        Intent i = new Intent(this, Power_electronics_main.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // interstitialAd is created only in the ad branch of onCreate, which any "VISIBLE" state
        // takes, so it is set here.
        if(adShownState.equals("VISIBLE")) {
            System.out.println("my  add   onBackPressed (): " + adShownState);
            // isLoaded() is false until the ad request completes, so an early back press just
            // leaves without an ad.
            if(interstitialAd.isLoaded())
                interstitialAd.show();
        }
        super.onBackPressed();
    }
}
