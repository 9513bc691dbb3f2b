/*
 * Topic menu for the machines section. Each card button starts Machines1 with a number as a
 * string, the Rate button opens the store page, and all ad setup happens once in onCreate.
 * onCreate reads the ADSHOWN flag from the MyPrefs1 preferences into adShownState. That one value
 * decides whether the banner and interstitial are created and, later, whether onBackPressed tries
 * to show the interstitial. onBackPressed therefore depends on onCreate having run first, because
 * interstitialAd is assigned only there. The interstitial's listener reloads it after each close.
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

/**
 * Machines menu. Its eleven cards open Machines1 with "creatorName" 1 to 11, which Machines1
 * turns into the machine_1 to machine_11 pages.
 */
public class machines_main extends AppCompatActivity {
    /**
     * This field is static, so every instance of this class shares it, and each onCreate reassigns
     * it. The same MyPrefs1 file is read by otherapps and by the tests.
     */
    static SharedPreferences sharedPreferences;
    private AdView adView;
    /**
     * Null until onCreate takes the branch for a flag that is not "INVISIBLE". Every use of this
     * field sits behind an ADSHOWN check.
     */
    private InterstitialAd interstitialAd;
    /**
     * Only "INVISIBLE" hides the banner and skips creating the ads. Any other value, including
     * this default, gets them.
     */
    String adShownState = "0";


    /**
     * Card N sends N, so Card1 sends "1" and Card11 sends "11": the machine_N pages of Machines1.
     * The key must be "creatorName", because that is what Machines1 reads.
     */
    public void Card1(View v) {
        // Each card builds a fresh explicit intent, and only the number differs between cards. The
        // public (View) signature is the form Android requires for click handlers named in layout
        // XML.
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "1");
        startActivity(intent2);
    }

    public void Card2(View v) {
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "2");
        startActivity(intent2);
    }

    public void Card3(View v) {
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "3");
        startActivity(intent2);
    }

    public void Card4(View v) {
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "4");
        startActivity(intent2);
    }

    public void Card5(View v) {
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "5");
        startActivity(intent2);
    }

    public void Card6(View v) {
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "6");
        startActivity(intent2);
    }

    public void Card7(View v) {
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "7");
        startActivity(intent2);
    }

    public void Card8(View v) {
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "8");
        startActivity(intent2);
    }

    public void Card9(View v) {
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "9");
        startActivity(intent2);
    }

    public void Card10(View v) {
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "10");
        startActivity(intent2);
    }

    public void Card11(View v) {
        Intent intent2 = new Intent(machines_main.this, Machines1.class);
        intent2.putExtra("creatorName", "11");
        startActivity(intent2);
    }

    // Opens the app url from the string resources
    public void Rate(View v) {
        String url = getString(R.string.appurl);
        // MainActivityTest checks exactly this action and data string through
        // Screens.assertOpensStorePage, so changing either one breaks that test.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * This only runs when the flag is exactly "VISIBLE", which means onCreate created
     * interstitialAd. A stored "0" skips it. super.onBackPressed always runs afterwards.
     */
    @Override
    public void onBackPressed() {

        if (adShownState.equals("VISIBLE")) {
            System.out.println("my  add   onBackPressed (): " + adShownState);
            // isLoaded stops a show before the first load or a reload has finished. If no ad is
            // ready, the back press simply goes on.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before the R.id.adView lookup below.
        setContentView(R.layout.machines_main);

        // Create or retrieve a Sharedpreferences
        sharedPreferences = getSharedPreferences("MyPrefs1",
                Context.MODE_PRIVATE);

        // Get a value from Sharedpreferenceses...
        adShownState = sharedPreferences.getString("ADSHOWN", "0");

        // The view is looked up before the flag check so that both branches can set its
        // visibility.
        adView = findViewById(R.id.adView);
        // my ADSHOWN state:INVISIBLE in-app purchase don't show the adds
        if (adShownState.equals("INVISIBLE")) {
            // GONE rather than INVISIBLE, so the banner also gives up its layout space.
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShownState);
        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:" + adShownState);

            // Initialisation and loading happen only when the flag is not "INVISIBLE". The same
            // request feeds the banner and the first interstitial load.
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
            // This is the only place the interstitial is created, which is why it is non-null
            // exactly when the flag is not "INVISIBLE".
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));
            interstitialAd.loadAd(adRequest1);

            //interestitial AD
            interstitialAd.setAdListener(new AdListener() {
                // Without this reload, the interstitial would not be loaded again after this
                // point.
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    // The reload uses the field, not a new object, so it refills the same
                    // interstitial that onBackPressed checks and shows.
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
