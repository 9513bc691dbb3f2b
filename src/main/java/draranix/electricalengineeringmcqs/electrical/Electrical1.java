/*
 * Shows one electrical-engineering MCQ page, picked by the number the launching screen puts in the
 * "creatorName1" extra, and then sets up ads from a purchase flag kept in shared preferences.
 * Numbers 2 to 12 and 13 to 18 each inflate their own layout. Numbers 1 and 19 to 33 reuse the
 * electrical_1 layout and fill its image, button label and body text from resources. After the
 * layout is set, onCreate reads the ADSHOWN flag and either hides the banner or loads it, along
 * with an interstitial that onBackPressed may show before the screen closes.
 */
package draranix.electricalengineeringmcqs.electrical;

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

public class Electrical1 extends AppCompatActivity {

	/**
	 * Created only in the not-purchased branch of onCreate, so it stays null when ADSHOWN is
	 * "INVISIBLE"; onBackPressed touches it only for "VISIBLE", which means that branch ran.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Static, so each onCreate reassigns it to the same "MyPrefs1" store that the other screens in
	 * this app also open.
	 */
	static SharedPreferences prefs;
	/**
	 * Overwritten in onCreate before any back press can read it; "0" is also what a missing
	 * ADSHOWN key yields.
	 */
	String adShown="0";
	private AdView bannerAd;


	/**
	 * Opens the address in the appurl string resource through an ACTION_VIEW intent and ignores
	 * the View argument; startActivity throws ActivityNotFoundException if no app handles the URI.
	 */
	public void Rate(View view) {

	String getAppURL = getString(R.string.appurl);

	Intent intent = new Intent(Intent.ACTION_VIEW);
	intent.setData(Uri.parse(getAppURL));
	startActivity(intent);

}
	@Override
	public void onBackPressed() {
		// Only the exact value "VISIBLE" shows the interstitial; the default "0" loads ads but
		// never shows one here, and "INVISIBLE" skips ads entirely.
		if (adShown.equals("VISIBLE")) {
			System.out.println("my  add   onBackPressed (): "+adShown);
			// Loading is asynchronous, so a back press before the ad is ready just closes the
			// screen.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}

		// Runs in every case, so the screen closes whether or not an ad was shown.
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	// Integer.parseInt throws NumberFormatException if the extra is missing or not a decimal
	// number, so callers send the page as a string, for example "23" from the power-generation
	// menu.
	Intent i = getIntent();

	// The caller passes the number of the page to show
	int creatorName1 = Integer.parseInt(i.getStringExtra("creatorName1"));

		// These are independent ifs, but each value matches at most one of them, so exactly one
		// layout is inflated for any value from 1 to 33.
		if (creatorName1 == 2) {
	setContentView(R.layout.electrical_2);}
		if (creatorName1 == 3) {
	setContentView(R.layout.electrical_3);}
		if (creatorName1 == 4) {
	setContentView(R.layout.electrical_4);}
		if (creatorName1 == 5) {
	setContentView(R.layout.electrical_5);}
		if (creatorName1 == 6) {
	setContentView(R.layout.electrical_6);}
		if (creatorName1 == 7) {
	setContentView(R.layout.electrical_7);}
		if (creatorName1 == 8) {
	setContentView(R.layout.electrical_8);}
		if (creatorName1 == 9) {
	setContentView(R.layout.electrical_9);}
		if (creatorName1 == 10) {
	setContentView(R.layout.electrical_10);}
		if (creatorName1 == 11) {
	setContentView(R.layout.electrical_11);}
		if (creatorName1 == 12) {
	setContentView(R.layout.electrical_12);}
		// Views are looked up only after setContentView, because findViewById searches the layout
		// just inflated; page 1 gets image main3, button text cp1 and body ee4a.
		if (creatorName1 == 1) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.cp1));
			motors.setText(getString(R.string.ee4a));
		}
		// Pages 19 to 22 pair cp13 to cp16 with basic_electric1 to 4; 21 and 22 use images main4
		// and main5 instead of main3.
		if (creatorName1 == 19) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.cp13));
			motors.setText(getString(R.string.basic_electric1));
		}
		if (creatorName1 == 20) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.cp14));
			motors.setText(getString(R.string.basic_electric2));
		}
		if (creatorName1 == 21) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main4);
			motors_button.setText(getString(R.string.cp15));
			motors.setText(getString(R.string.basic_electric3));
		}
		if (creatorName1 == 22) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main5);
			motors_button.setText(getString(R.string.cp16));
			motors.setText(getString(R.string.basic_electric4));
		}

		// Pages 23 to 28 come from Power_gen_main and are labelled Part1 to Part6 with texts
		// power_gen_1 to 6; for example, 25 gives Part3, power_gen_3 and image main3.
		if (creatorName1 == 23) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main5);
			motors_button.setText(getString(R.string.Part1));
			motors.setText(getString(R.string.power_gen_1));
		}


		if (creatorName1 == 24) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.Part2));
			motors.setText(getString(R.string.power_gen_2));
		}

		if (creatorName1 == 25) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.Part3));
			motors.setText(getString(R.string.power_gen_3));
		}

		if (creatorName1 == 26) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main5);
			motors_button.setText(getString(R.string.Part4));
			motors.setText(getString(R.string.power_gen_4));
		}

		if (creatorName1 == 27) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main5);
			motors_button.setText(getString(R.string.Part5));
			motors.setText(getString(R.string.power_gen_5));
		}


		if (creatorName1 == 28) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.Part6));
			motors.setText(getString(R.string.power_gen_6));
		}



		// Pages 29 to 33 come from Power_sys_main and pair powersystem1 to 5 with power_sys_1 to
		// 5, all on image main3.
		if (creatorName1 == 29) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.powersystem1));
			motors.setText(getString(R.string.power_sys_1));
		}



		if (creatorName1 == 30) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.powersystem2));
			motors.setText(getString(R.string.power_sys_2));
		}


		if (creatorName1 == 31) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.powersystem3));
			motors.setText(getString(R.string.power_sys_3));
		}


		if (creatorName1 == 32) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.powersystem4));
			motors.setText(getString(R.string.power_sys_4));
		}



		if (creatorName1 == 33) {
			setContentView(R.layout.electrical_1);
			ImageView motors_image = findViewById(R.id.motors_image);
			TextView motors = findViewById(R.id.motors);
			Button motors_button = findViewById(R.id.motors_button);
			motors_image.setImageResource(R.drawable.main3);
			motors_button.setText(getString(R.string.powersystem5));
			motors.setText(getString(R.string.power_sys_5));
		}







		// Pages 13 to 18 are launched from Power_tnd_main, each with its own power_t layout.
		if (creatorName1 == 13) {
			setContentView(R.layout.power_t1);}
		if (creatorName1 == 14) {
			setContentView(R.layout.power_t2);}
		if (creatorName1 == 15) {
			setContentView(R.layout.power_t3);}
		if (creatorName1 == 16) {
			setContentView(R.layout.power_t4);}
		if (creatorName1 == 17) {
			setContentView(R.layout.power_t5);}
		if (creatorName1 == 18) {
			setContentView(R.layout.power_t6);}
		prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);

		adShown = prefs.getString("ADSHOWN", "0");

		// Every layout chosen above must contain a view with id adView, because both branches
		// below call a method on it.
		bannerAd = findViewById(R.id.adView);

		// "INVISIBLE" means the ad-free item has been purchased
		if (adShown.equals("INVISIBLE")) {
			bannerAd.setVisibility(View.GONE);
			System.out.println("item has been purchased:"+adShown);
		}else {
			bannerAd.setVisibility(View.VISIBLE);
			System.out.println("item has not been purchased:"+adShown);

			// Reached for any value other than "INVISIBLE", including "0"; the Mobile Ads SDK is
			// started with the admob_app_id resource before any request is made.
			MobileAds.initialize(this, getString(R.string.admob_app_id));

			// Load an ad into the AdMob banner view.
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerAd.loadAd(adRequest);


			interstitialAd = new InterstitialAd(this);
			// The unit id must be set before loadAd, and the AdRequest already built for the
			// banner is reused for this first load.
			interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));

			// Request an interstitial ad
			interstitialAd.loadAd(adRequest);


			// Requests a new interstitial after each one is closed, because a shown interstitial
			// cannot be shown again.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {

					AdRequest adRequestI = new AdRequest.Builder().build();

					interstitialAd.loadAd(adRequestI);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

					new AdRequest.Builder().build();

				}
			});
		}

	}

	}
