/*
 * Shows the power-generation menu, whose six cards open Electrical1 with page numbers 23 to 28.
 * onCreate reads ADSHOWN from "MyPrefs1", hides the banner when the value is "INVISIBLE", and
 * otherwise loads a banner and an interstitial. onBackPressed shows that interstitial only when
 * the flag is exactly "VISIBLE", then lets the screen close.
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

public class Power_gen_main extends AppCompatActivity {


	private InterstitialAd interstitialAd;
	static SharedPreferences prefs;
	String adShown="0";
	private AdView bannerAd;

	/**
	 * Each CardN sends its number as a string because Electrical1 reads it with getStringExtra and
	 * parses it; Card1 sends "23", which Electrical1 shows as Part1 with power_gen_1.
	 */
	public void Card1(View view) {

		Intent intent = new Intent(Power_gen_main.this, Electrical1.class);
		intent.putExtra("creatorName1", "23");
		startActivity(intent);

	}

	public void Card2(View view) {

		Intent intent = new Intent(Power_gen_main.this, Electrical1.class);
		intent.putExtra("creatorName1", "24");
		startActivity(intent);

	}

	public void Card3(View view) {

		Intent intent = new Intent(Power_gen_main.this, Electrical1.class);
		intent.putExtra("creatorName1", "25");
		startActivity(intent);

	}

	public void Card4(View view) {

		Intent intent = new Intent(Power_gen_main.this, Electrical1.class);
		intent.putExtra("creatorName1", "26");
		startActivity(intent);

	}

	public void Card5(View view) {

		Intent intent = new Intent(Power_gen_main.this, Electrical1.class);
		intent.putExtra("creatorName1", "27");
		startActivity(intent);

	}

	public void Card6(View view) {

		Intent intent = new Intent(Power_gen_main.this, Electrical1.class);
		intent.putExtra("creatorName1", "28");
		startActivity(intent);

	}

	/**
	 * Same ACTION_VIEW launch of the appurl resource as on the other screens; the View argument is
	 * ignored.
	 */
	public void Rate(View view) {

		String getAppURL = getString(R.string.appurl);

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(getAppURL));
		startActivity(intent);

	}

	@Override
	public void onBackPressed() {
		// interstitialAd is non-null here, since "VISIBLE" differs from "INVISIBLE" and so
		// onCreate took the branch that creates it.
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
			setContentView(R.layout.power_gen_main);
		prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);

		adShown = prefs.getString("ADSHOWN", "0");

		// The power_gen_main layout must contain an adView, because both branches below call a
		// method on it.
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


			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));

			// Request an interstitial ad
			interstitialAd.loadAd(adRequest);


			// Reloads after each close so that a later back press can find a ready ad.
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
