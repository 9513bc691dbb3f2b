/*
 * Shows a six-card menu whose handlers start Machines1 with creatorName "12" through "17".
 * Machines1 maps these to one shared layout filled with the motors1 to motors6 texts and the
 * motor1a to motor6a button labels. Rate opens a URL with ACTION_VIEW. onCreate reads the ADSHOWN
 * flag from MyPrefs1 and either hides the banner, or initializes ads and loads a banner plus an
 * interstitial. onBackPressed shows that interstitial before leaving when the flag is VISIBLE and
 * the ad has loaded.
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

public class Electric_Motors_main extends AppCompatActivity {
    /**
     * Static, so every instance shares it; each onCreate points it at the same MyPrefs1 file.
     */
    static SharedPreferences sharedPreferences;
    private AdView adView;
    /**
     * Created only on the non-INVISIBLE path of onCreate, so it is null when ADSHOWN is INVISIBLE.
     */
    private InterstitialAd interstitialAd;
    String adShownState = "0";

    /**
     * Card N sends the string of N + 11, e.g. Card1 sends "12" and Card6 sends "17".
     */
    public void Card1(View v) {
        Intent intent2 = new Intent(Electric_Motors_main.this, Machines1.class);
        intent2.putExtra("creatorName", "12");
        startActivity(intent2);
    }

    public void Card2(View v) {
        Intent intent2 = new Intent(Electric_Motors_main.this, Machines1.class);
        intent2.putExtra("creatorName", "13");
        startActivity(intent2);
    }

    public void Card3(View v) {
        Intent intent2 = new Intent(Electric_Motors_main.this, Machines1.class);
        intent2.putExtra("creatorName", "14");
        startActivity(intent2);
    }

    public void Card4(View v) {
        Intent intent2 = new Intent(Electric_Motors_main.this, Machines1.class);
        intent2.putExtra("creatorName", "15");
        startActivity(intent2);
    }

    public void Card5(View v) {
        Intent intent2 = new Intent(Electric_Motors_main.this, Machines1.class);
        intent2.putExtra("creatorName", "16");
        startActivity(intent2);
    }

    public void Card6(View v) {
        Intent intent2 = new Intent(Electric_Motors_main.this, Machines1.class);
        intent2.putExtra("creatorName", "17");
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

        // Only the exact value VISIBLE shows the ad; the default "0" and any other value skip it.
        if (adShownState.equals("VISIBLE")) {
            System.out.println("my  add   onBackPressed (): " + adShownState);
            // If no ad has loaded yet, back goes on without one.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        // Always reached, so the ad never keeps the user on this screen.
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.electric_motors_main);

        // Create or retrieve a Sharedpreferences
        sharedPreferences = getSharedPreferences("MyPrefs1",
                Context.MODE_PRIVATE);

        // Get a value from Sharedpreferenceses...
        adShownState = sharedPreferences.getString("ADSHOWN", "0");

        // Found in electric_motors_main, which setContentView inflated just above.
        adView = findViewById(R.id.adView);
        // my ADSHOWN state:INVISIBLE in-app purchase don't show the adds
        if (adShownState.equals("INVISIBLE")) {
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShownState);
        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:" + adShownState);

            // Initialization precedes every ad request made below.
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));
            // Loaded at creation so an ad can be ready when back is pressed.
            interstitialAd.loadAd(adRequest1);

            //interestitial AD
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    // A fresh load after each close lets isLoaded report a ready ad again.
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
