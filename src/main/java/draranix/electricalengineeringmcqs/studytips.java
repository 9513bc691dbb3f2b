/*
 * Shows the study-tips screen from the studytips layout and applies the same ad rules as the menu
 * screens, with no navigation of its own. onCreate reads ADSHOWN from "MyPrefs1", hides the banner
 * for "INVISIBLE", and otherwise loads a banner and an interstitial. onBackPressed shows a loaded
 * interstitial only for "VISIBLE" before closing.
 */
package draranix.electricalengineeringmcqs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class studytips extends AppCompatActivity {


	private InterstitialAd interstitialAd;
	static SharedPreferences prefs;
	String adShown="0";
	private AdView bannerAd;


	@Override
	public void onBackPressed() {
		// The default "0" loads ads but never reaches show here; only the exact value "VISIBLE"
		// does.
		if (adShown.equals("VISIBLE")) {
			System.out.println("my  add   onBackPressed (): "+adShown);
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}

		super.onBackPressed();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.studytips);
		prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);

		adShown = prefs.getString("ADSHOWN", "0");

		bannerAd = findViewById(R.id.adView);

		// "INVISIBLE" means the ad-free item has been purchased
		if (adShown.equals("INVISIBLE")) {
			bannerAd.setVisibility(View.GONE);
			System.out.println("item has been purchased:"+adShown);
		}else {
			bannerAd.setVisibility(View.VISIBLE);
			System.out.println("item has not been purchased:"+adShown);

			MobileAds.initialize(this, getString(R.string.admob_app_id));

			// Load an ad into the AdMob banner view.
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerAd.loadAd(adRequest);


			// Created only in the not-purchased branch, which is why the back handler checks the
			// flag before touching it.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));

				// Request an interstitial ad
				interstitialAd.loadAd(adRequest);


			// Loads a replacement after each close, since a shown interstitial is used up.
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
