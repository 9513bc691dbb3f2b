/*
 * Shows a menu of sixteen cards whose click handlers each start Electrical1 with a string extra
 * named creatorName1, plus a Rate handler that opens a URL with ACTION_VIEW. onCreate reads the
 * ADSHOWN flag from the private MyPrefs1 preferences. It then either hides the banner, or
 * initializes the ads SDK, loads the banner and an interstitial, and reloads the interstitial each
 * time it closes. On back, the interstitial is shown first when the flag is exactly VISIBLE and an
 * ad has loaded, and the screen then closes as usual.
 */
package draranix.electricalengineeringmcqs.electrical;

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

public class electrical_main extends AppCompatActivity {
    /**
     * Static, so all instances of this activity share one reference; onCreate reassigns it each
     * time to the same MyPrefs1 file.
     */
    static SharedPreferences sharedPreferences;
    private AdView adView;
    /**
     * Left null when ADSHOWN is INVISIBLE, since onCreate then skips all ad setup; onBackPressed
     * only touches it when the flag is VISIBLE, a case in which it has been created.
     */
    private InterstitialAd interstitialAd;
    /**
     * Starts as "0", which is also the default read when the ADSHOWN key is absent; only INVISIBLE
     * hides ads, and only VISIBLE enables the back-press interstitial.
     */
    String adShownState = "0";

    /**
     * Cards 1 to 12 pass their own number as a string, e.g. Card5 sends "5".
     */
    public void Card1(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "1");
        startActivity(intent1);
    }
    public void Card2(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "2");
        startActivity(intent1);
    }
    public void Card3(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "3");
        startActivity(intent1);
    }
    public void Card4(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "4");
        startActivity(intent1);
    }
    public void Card5(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "5");
        startActivity(intent1);
    }
    public void Card6(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "6");
        startActivity(intent1);
    }
    public void Card7(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "7");
        startActivity(intent1);
    }
    public void Card8(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "8");
        startActivity(intent1);
    }
    public void Card9(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "9");
        startActivity(intent1);
    }
    public void Card10(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "10");
        startActivity(intent1);
    }
    public void Card11(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "11");
        startActivity(intent1);
    }
    public void Card12(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "12");
        startActivity(intent1);
    }

    /**
     * Cards 13 to 16 send "19" to "22" instead of their own numbers, so the values 13 to 18 are
     * never sent from this screen.
     */
    public void Card13(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "19");
        startActivity(intent1);
    }
    public void Card14(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "20");
        startActivity(intent1);
    }
    public void Card15(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "21");
        startActivity(intent1);
    }
    public void Card16(View v) {
        Intent intent1 = new Intent(electrical_main.this, Electrical1.class);
        intent1.putExtra("creatorName1", "22");
        startActivity(intent1);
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

        // With the default "0" or any value other than VISIBLE, the interstitial is still loaded
        // in onCreate but never shown here.
        if (adShownState.equals("VISIBLE")) {
            System.out.println("my  add   onBackPressed (): " + adShownState);
            // An ad that is still loading or failed to load is skipped, and back proceeds without
            // it.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        // Called in every case, so an ad never blocks leaving the screen.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.electrical_main);

        // Create or retrieve a Sharedpreferences
        sharedPreferences = getSharedPreferences("MyPrefs1",
                Context.MODE_PRIVATE);

        // Get a value from Sharedpreferenceses...
        adShownState = sharedPreferences.getString("ADSHOWN", "0");

        // Must follow setContentView, since the banner is looked up in the layout just inflated.
        adView = findViewById(R.id.adView);
        // my ADSHOWN state:INVISIBLE in-app purchase don't show the adds
        if (adShownState.equals("INVISIBLE")) {
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShownState);
        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:" + adShownState);

            // Initialization comes before the first banner or interstitial request.
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            // One request serves both the banner and the first interstitial load.
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));
            // Loading starts at creation so an ad is likely ready by the time back is pressed.
            interstitialAd.loadAd(adRequest1);

            //interestitial AD
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    // A new load after each close gives isLoaded a fresh ad to report for the next
                    // show.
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
