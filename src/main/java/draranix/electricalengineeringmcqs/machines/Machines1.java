/*
 * Shows one topic screen chosen by the creatorName extra, then adds the same ad handling as the
 * menu activities. Values 1 to 11 inflate machine_1 to machine_11 as they are. Values 12 to 23 all
 * inflate electric_motors_1 and then set its image, button label and text from resources picked
 * per value. The menu activities send 12–17 (Electric_Motors_main), 18–20 (Control_sys_main) and
 * 21–23 (Power_electronics_main). Once the layout is in place, the ADSHOWN flag from MyPrefs1
 * decides whether the banner is hidden or a banner and an interstitial are loaded, and back shows
 * that interstitial first when the flag is VISIBLE.
 */
package draranix.electricalengineeringmcqs.machines;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import draranix.electricalengineeringmcqs.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Machines1 extends AppCompatActivity  {

    /**
     * Static and shared by all instances; set in onCreate after the layout is chosen.
     */
    static SharedPreferences sharedPreferences;
    private AdView adView;
    /**
     * Null when ADSHOWN is INVISIBLE; onBackPressed reads it only when the flag is VISIBLE.
     */
    private InterstitialAd interstitialAd;
    /**
     * Defaults to "0", the same value used when the ADSHOWN key is missing.
     */
    String adShownState = "0";

    // Opens the app url from the string resources
    public void Rate(View v) {
        String url = getString(R.string.appurl);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void onBackPressed() {

        // Shows the interstitial only for the exact value VISIBLE; the default "0" loads ads but
        // never shows one here.
        if (adShownState.equals("VISIBLE")) {
            System.out.println("my  add   onBackPressed (): " + adShownState);
            // Skipped if the ad has not loaded, so back never waits for it.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        // Always runs, so this screen closes whether or not an ad appears.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reads the extra sent by the menu activity that started this screen.
        Intent intent1 = getIntent();
        // getStringExtra gives null when the extra is missing, and Integer.parseInt throws
        // NumberFormatException on null or non-digit text, so every caller must pass a decimal
        // string such as "14".
        int creatorName = Integer.parseInt(intent1.getStringExtra("creatorName"));

        // Separate if statements each match one value, so at most one setContentView runs; a value
        // outside 1 to 23 matches none, and no layout is set.
        if (creatorName == 1) {
            // Values 1 to 11 only inflate a layout; no views are filled in code for them.
            setContentView(R.layout.machine_1);
        }
        if (creatorName == 2) {
            setContentView(R.layout.machine_2);
        }
        if (creatorName == 3) {
            setContentView(R.layout.machine_3);
        }
        if (creatorName == 4) {
            setContentView(R.layout.machine_4);
        }
        if (creatorName == 5) {
            setContentView(R.layout.machine_5);
        }
        if (creatorName == 6) {
            setContentView(R.layout.machine_6);
        }
        if (creatorName == 7) {
            setContentView(R.layout.machine_7);
        }
        if (creatorName == 8) {
            setContentView(R.layout.machine_8);
        }
        if (creatorName == 9) {
            setContentView(R.layout.machine_9);
        }
        if (creatorName == 10) {
            setContentView(R.layout.machine_10);
        }
        if (creatorName == 11) {
            setContentView(R.layout.machine_11);
        }
        // From here on, every branch inflates the same layout and looks up the same three views,
        // differing only in drawable, button label and text; e.g. 14 gives main5, motor3a and
        // motors3.
        if (creatorName == 12) {
            // electric_motors_1 must contain motors_image, motors and motors_button, as every
            // branch from 12 on looks up those ids.
            setContentView(R.layout.electric_motors_1);

            // Lookups must come after setContentView because they search the layout just inflated;
            // called earlier, they would return null.
            ImageView ivimageView1= findViewById(R.id.motors_image);
            TextView tvImageText1 = findViewById(R.id.motors);
            Button btnImageButton1 = findViewById(R.id.motors_button);

            ivimageView1.setImageResource(R.drawable.main3);
            btnImageButton1.setText(getString(R.string.motor1a));
            tvImageText1.setText(getString(R.string.motors1));
        }
        if (creatorName == 13) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView= findViewById(R.id.motors_image);
            TextView tvImageText = findViewById(R.id.motors);
            Button btnImageButton = findViewById(R.id.motors_button);

            ivimageView.setImageResource(R.drawable.main4);
            btnImageButton.setText(getString(R.string.motor2a));
            tvImageText.setText(getString(R.string.motors2));

        }
        if (creatorName == 14) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView2= findViewById(R.id.motors_image);
            TextView tvImageText2 = findViewById(R.id.motors);
            Button btnImageButton2 = findViewById(R.id.motors_button);

            ivimageView2.setImageResource(R.drawable.main5);
            btnImageButton2.setText(getString(R.string.motor3a));
            tvImageText2.setText(getString(R.string.motors3));

        }
        if (creatorName == 15) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView3= findViewById(R.id.motors_image);
            TextView tvImageText3 = findViewById(R.id.motors);
            Button btnImageButton3 = findViewById(R.id.motors_button);

            ivimageView3.setImageResource(R.drawable.main6);
            btnImageButton3.setText(getString(R.string.motor4a));
            tvImageText3.setText(getString(R.string.motors4));

        }
        if (creatorName == 16) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView4= findViewById(R.id.motors_image);
            TextView tvImageText4 = findViewById(R.id.motors);
            Button btnImageButton4 = findViewById(R.id.motors_button);

            ivimageView4.setImageResource(R.drawable.main6);
            btnImageButton4.setText(getString(R.string.motor5a));
            tvImageText4.setText(getString(R.string.motors5));

        }

        // Last of the motor values sent by Electric_Motors_main, whose Card6 sends "17".
        if (creatorName == 17) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView5= findViewById(R.id.motors_image);
            TextView tvImageText5 = findViewById(R.id.motors);
            Button btnImageButton5 = findViewById(R.id.motors_button);

            ivimageView5.setImageResource(R.drawable.main7);
            btnImageButton5.setText(getString(R.string.motor6a));
            tvImageText5.setText(getString(R.string.motors6));

        }
        // Values 18 to 20 come from Control_sys_main and pair the Part1 to Part3 labels with the
        // power_control texts.
        if (creatorName == 18) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView6= findViewById(R.id.motors_image);
            TextView tvImageText6 = findViewById(R.id.motors);
            Button btnImageButton6 = findViewById(R.id.motors_button);

            ivimageView6.setImageResource(R.drawable.main3);
            btnImageButton6.setText(getString(R.string.Part1));
            tvImageText6.setText(getString(R.string.power_control_1));
        }
        if (creatorName == 19) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView7= findViewById(R.id.motors_image);
            TextView tvImageText7 = findViewById(R.id.motors);
            Button btnImageButton7 = findViewById(R.id.motors_button);

            ivimageView7.setImageResource(R.drawable.main6);
            btnImageButton7.setText(getString(R.string.Part2));
            tvImageText7.setText(getString(R.string.power_control_2));

        }
        if (creatorName == 20) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView8= findViewById(R.id.motors_image);
            TextView tvImageText8 = findViewById(R.id.motors);
            Button btnImageButton8 = findViewById(R.id.motors_button);

            ivimageView8.setImageResource(R.drawable.main9);
            btnImageButton8.setText(getString(R.string.Part3));
            tvImageText8.setText(getString(R.string.power_control_3));

        }
        // Values 21 to 23 come from Power_electronics_main and reuse the Part1 to Part3 labels
        // with the power_electronics texts.
        if (creatorName == 21) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView9= findViewById(R.id.motors_image);
            TextView tvImageText9 = findViewById(R.id.motors);
            Button btnImageButton9 = findViewById(R.id.motors_button);

            ivimageView9.setImageResource(R.drawable.main3);
            btnImageButton9.setText(getString(R.string.Part1));
            tvImageText9.setText(getString(R.string.power_electronics_1));
        }
        if (creatorName == 22) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView10= findViewById(R.id.motors_image);
            TextView tvImageText10 = findViewById(R.id.motors);
            Button btnImageButton10 = findViewById(R.id.motors_button);

            ivimageView10.setImageResource(R.drawable.main3);
            btnImageButton10.setText(getString(R.string.Part2));
            tvImageText10.setText(getString(R.string.power_electronics_2));

        }
        if (creatorName == 23) {
            setContentView(R.layout.electric_motors_1);

            ImageView ivimageView11= findViewById(R.id.motors_image);
            TextView tvImageText11 = findViewById(R.id.motors);
            Button btnImageButton11 = findViewById(R.id.motors_button);

            ivimageView11.setImageResource(R.drawable.main9);
            btnImageButton11.setText(getString(R.string.Part3));
            tvImageText11.setText(getString(R.string.power_electronics_3));

        }
        // Create or retrieve a Sharedpreferences
        sharedPreferences = getSharedPreferences("MyPrefs1",
                Context.MODE_PRIVATE);

        // Get a value from Sharedpreferenceses...
        adShownState = sharedPreferences.getString("ADSHOWN", "0");

        // Ad setup has to follow the layout choice because R.id.adView is looked up in whichever
        // layout was inflated, so every layout reachable above needs a view with that id.
        adView = findViewById(R.id.adView);
        // my ADSHOWN state:INVISIBLE in-app purchase don't show the adds
        if (adShownState.equals("INVISIBLE")) {
            // With the banner gone, no ad objects are created, leaving interstitialAd null.
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShownState);

        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:" + adShownState);

            // Initialization precedes the banner and interstitial requests that follow.
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));
            // Loading starts now so the ad may be ready when the user presses back.
            interstitialAd.loadAd(adRequest1);

            //interestitial AD
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    // Reloading after a close lets a later isLoaded check succeed.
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
