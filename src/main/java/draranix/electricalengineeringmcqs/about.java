/*
 * Shows the about screen and, unless "ADSHOWN" in "MyPrefs1" is "INVISIBLE", loads a banner and an
 * interstitial ad. The state is read once in onCreate and reused by onBackPressed, which shows a
 * loaded interstitial before leaving only when the state is exactly "VISIBLE". Rate opens the
 * app's store address from a string resource.
 */
package draranix.electricalengineeringmcqs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class about extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    private AdView adView;
    static SharedPreferences prefs;
    /**
     * Stays "0" until onCreate reads the stored value; "0" is also the default read when
     * MainActivity has not written one.
     */
    String adShownState = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adShownState = prefs.getString("ADSHOWN", "0");




        this.adView = this.findViewById(R.id.adView);

        // Only "INVISIBLE" hides ads; any other value, including the default "0", loads them.
        if(adShownState.equals("INVISIBLE")) {

            this.adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShownState);
        }
        else {

            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:" + adShownState);
            MobileAds.initialize(this,
                    getString(R.string.admob_app_id));


                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                        .build();

                this.adView.loadAd(adRequest);

                // interstitialAd is created only in this branch, so it stays null when ads are
                // hidden.
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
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
    @Override
    public void onBackPressed() {
        // The "VISIBLE" check also means interstitialAd was created, since that value never takes
        // the hiding branch.
        if(adShownState.equals("VISIBLE")) {
            System.out.println("my  add   onBackPressed (): " + adShownState);
        if(interstitialAd.isLoaded())
        interstitialAd.show();
        }
        super.onBackPressed();
    }
    public void Rate(View v)
    {
        String url = getString(R.string.appurl);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
