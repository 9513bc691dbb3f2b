/*
 * Runs the start screen: a navigation drawer, a banner ad and a one-time in-app purchase that
 * turns ads off. Billing connects in onCreate. Purchases found there, or reported to
 * onPurchasesUpdated, go through handlePurchases, which checks each signature with
 * PurchaseVerifier, acknowledges new ones and stores a boolean "purchase" flag in the "MyPref"
 * file. onCreate reads that flag at once to pick the purchased or unpurchased screen, and copies
 * the result as "ADSHOWN" into "MyPrefs1", which the other screens read to decide on ads. When a
 * purchase is first confirmed the activity calls recreate() so that onCreate runs again with the
 * new flag.
 */
package draranix.electricalengineeringmcqs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
		PurchasesUpdatedListener {

	/**
	 * Holds the value last parsed from "count_disable" in start(); any value of 1 or more stops
	 * the rating dialog from showing.
	 */
	public static int disableCount;

	private BillingClient billingClient;
	private AdView adView;
	TextView statusText;
	TextView statusSubText;
	Button purchaseButton;
	/**
	 * Static, so the tap count survives leaving and re-entering this activity within one process;
	 * it goes back to 0 only after the dialog shows.
	 */
	public static int rateCount;
	/**
	 * Points at "MyPrefs1" once onCreate has run; markCountDisabled and start dereference it, so
	 * they must not run before onCreate.
	 */
	static SharedPreferences prefs;
	/**
	 * Mode 0 is MODE_PRIVATE. The purchase flag lives in "MyPref", a different file from the
	 * "MyPrefs1" file the other screens read.
	 */
	private android.content.SharedPreferences.Editor getPrefsEditor() {
		return getApplicationContext().getSharedPreferences("MyPref", 0).edit();
	}

	private android.content.SharedPreferences getPrefs() {
		return getApplicationContext().getSharedPreferences("MyPref", 0);
	}
/**
 * Looks up the single in-app product by its id and, when the store returns it, opens the purchase
 * sheet for the first result. The outcome arrives later in onPurchasesUpdated because this
 * activity is the client's listener. It needs a connected client.
 */
private void initiatePurchase() {


		List<String> itemList = new ArrayList<String>();
		itemList.add("electricalengineeringmcqs");
    SkuDetailsParams.Builder queryProductDetailsParams = SkuDetailsParams.newBuilder();
    queryProductDetailsParams.setSkusList(itemList);
    queryProductDetailsParams.setType(BillingClient.SkuType.INAPP);

		billingClient.querySkuDetailsAsync(queryProductDetailsParams.build(), new SkuDetailsResponseListener(){

			@Override
			public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> items) {

				Toast toast;
				if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					// An OK response can still carry no product, which is reported as not found.
					if (items != null && items.size() > 0) {
						BillingFlowParams.Builder flowParams= BillingFlowParams.newBuilder();
						flowParams.setSkuDetails(items.get(0));
						BillingFlowParams flow=flowParams.build();
						billingClient.launchBillingFlow(MainActivity.this,flow);

					}
					else{
						toast = Toast.makeText(getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT);
						toast.show();
					}

				} else {
					toast = Toast.makeText(getApplicationContext(), " Error " + result.getDebugMessage(), Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		});
	}

	/**
	 * commit() writes to disk before returning, unlike the apply() calls used for "MyPrefs1".
	 */
	private void savePurchaseState(boolean purchaseState)
		{
			SharedPreferences.Editor savePurchaseData = getPrefsEditor();
			savePurchaseData.putBoolean("purchase", purchaseState).commit();
		}

		private void shareApp()
			{
				// Hands a plain-text message with the store link to any app that accepts
				// ACTION_SEND, through a chooser.
				String shareBody =
						"  Electrical Engineering +10,000 MCQ's , Best App for Exams Quizzes ,Frequently ask questions in Job test and Interviews in all government and private organizations.   Click here to Download" +
								"  https://play.google.com/store/apps/details?id=draranix.electricalengineeringmcqs";
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "AndroidSolved");
				intent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(intent, "Share via"));
			}
	/**
	 * Checks the purchase JSON against its signature using the public key held in the base64
	 * string resource. A key that fails to parse counts as invalid rather than throwing.
	 */
	private boolean verifyReceipt(String purchaseData,String signature)
	{
		boolean valid = false;
		try {
		String base64EncodedPublicKey = getResources().getString(R.string.base64);
			System.out.println("base64:"+base64EncodedPublicKey);
			valid=PurchaseVerifier.verifyPurchase(base64EncodedPublicKey,purchaseData,signature);
		}
		catch (IOException e)
		{
			return false;
		}

		return valid;
	}

	/**
	 * Defaults to false when the flag has never been written, so a fresh install starts in the
	 * unpurchased state.
	 */
	public boolean isPurchased() {
		boolean value = getPrefs().getBoolean("purchase", false);
		return value;
	}

 /**
  * Acts only on purchases of the "electricalengineeringmcqs" product, by state. Purchased ones are
  * verified and then acknowledged or recorded, pending ones only show a message, and state 0
  * clears the flag and brings back the purchase prompt. Purchases of any other product are
  * skipped.
  */
 void handlePurchases(List<Purchase> purchases) {

		for (Purchase purchase:purchases) {
			if ("electricalengineeringmcqs".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
				if(verifyReceipt(purchase.getOriginalJson() ,purchase.getSignature())) {
					// An unacknowledged purchase is acknowledged first; the flag is then saved in
					// purchaseListener, once the store confirms.
					if (!purchase.isAcknowledged()) {
						AcknowledgePurchaseParams.Builder acknowledgePurchaseParams= AcknowledgePurchaseParams.newBuilder();
						acknowledgePurchaseParams.setPurchaseToken(purchase.getPurchaseToken());
						AcknowledgePurchaseParams acknowledgePurchaseParams2=acknowledgePurchaseParams.build();
						billingClient.acknowledgePurchase(acknowledgePurchaseParams2, purchaseListener);
					} else {
						// The isPurchased() guard stops a loop: recreate() reruns onCreate, which
						// queries purchases and lands here again, but with the flag now true
						// nothing more happens.
						if(!isPurchased()) {
							savePurchaseState(true);
							Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
							recreate();
						}
					}
				}
				else {
					Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
					// Returning here skips the rest of the list, so later purchases in the same
					// call are not examined.
					return;
				}
			}
			else if ("electricalengineeringmcqs".equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING){

					Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
			}
			else if ("electricalengineeringmcqs".equals(purchase.getSku()) && purchase.getPurchaseState() == 0){
				savePurchaseState(false);
				statusText.setText(R.string.notpurchase);
				statusSubText.setText(R.string.notpurchase_1);
				purchaseButton.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Runs after the acknowledge call in handlePurchases. A non-OK result leaves the flag
	 * unchanged, so the next query in onCreate finds the purchase unacknowledged and acknowledges
	 * it again.
	 */
	AcknowledgePurchaseResponseListener purchaseListener = new AcknowledgePurchaseResponseListener() {
		@Override
		public void onAcknowledgePurchaseResponse(BillingResult result) {
			//if item newly purchased
			if(result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
				savePurchaseState(true);
				Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
				// recreate() reruns onCreate, which reads the new flag and hides the ads and the
				// purchase button.
				recreate();
			}
		}

	};
	/**
	 * Writes "2" to "count_disable"; start() parses it and, since it is at least 1, never shows
	 * the rating dialog again. apply() writes in the background, but later reads see the value at
	 * once.
	 */
	public void markCountDisabled()
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("count_disable", "2");
		editor.apply();
	}
	/**
	 * Opens the chosen screen, the store page or the share chooser; returning true marks the item
	 * as selected.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		Intent i;
		int id = item.getItemId();
		if (id == R.id.about) {
			i = new Intent(this, about.class);
			startActivity(i);
		} else if (id == R.id.studytips) {
			i = new Intent(this, studytips.class);
			startActivity(i);
		} else if (id == R.id.feedback) {
			i = new Intent(this, feedback.class);
			startActivity(i);
		} else if (id == R.id.otherapps) {
			i = new Intent(this, otherapps.class);
			startActivity(i);
		} else if (id == R.id.rate) {
			String url = getString(R.string.appurl);
			Intent rate = new Intent(Intent.ACTION_VIEW);
			rate.setData(Uri.parse(url));
			startActivity(rate);
		} else if (id == R.id.share) {

			shareApp();
		}
				// The drawer closes for every item, including ids matched by no branch above.
				DrawerLayout drawer = findViewById(R.id.drawer_layout);
				drawer.closeDrawer(GravityCompat.START);
				return true;
			}
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

				// An OK result with a null list matches neither this branch nor the next, so it
				// ends in the generic error toast.
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
					handlePurchases(list);
				} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

					// When the store reports the item as already owned, the client's purchase
					// query is used so that the owned item is recorded the same way as a new
					// purchase.
					List<Purchase> queryAlreadyPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
					if (queryAlreadyPurchasesResult != null) {
						handlePurchases(queryAlreadyPurchasesResult);
					}
				} else {

					Toast toast;
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
						toast = Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT);
						toast.show();
					} else {
						toast = Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT);
						toast.show();
					}
				}
	}
	@Override
	public void onBackPressed() {
		// Back first closes an open drawer, and only leaves the activity when the drawer is
		// already closed.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
	} else {
		super.onBackPressed();
	}
		System.out.println("my  add   onBackPressed () " );
	}

		@Override protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main);

			androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
			MobileAds.initialize(this, getString(R.string.admob_app_id));
			System.out.println("admob_app_id: "+ getString(R.string.admob_app_id) );

			// The banner always loads here; a purchased state only hides it further down.
			this.adView = this.findViewById(R.id.adView);
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
					.build();
			this.adView.loadAd(adRequest);

			DrawerLayout drawer = findViewById(R.id.drawer_layout);
			androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
					this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
			drawer.addDrawerListener(toggle);
			toggle.syncState();
			NavigationView navigationView = findViewById(R.id.nav_view);
			navigationView.setNavigationItemSelectedListener(this);
			ImageView purchaseImage = findViewById(R.id.supportimage);
			statusSubText= findViewById(R.id.purchase_status_1);
			// settings is the same "MyPrefs1" file; its editor publishes "ADSHOWN" below.
			SharedPreferences settings = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			statusText = findViewById(R.id.purchase_status);
			purchaseButton = findViewById(R.id.purchase_button);

			BillingClient.Builder b = BillingClient.newBuilder(this);
			// build() rejects a builder that has not enabled pending purchases, so this call must
			// come first.
			b.enablePendingPurchases();

			b.setListener(this);
			billingClient = b.build();
			// The connection is asynchronous, so the screen below is set from the stored flag
			// first and is corrected through recreate() once handlePurchases confirms a purchase.
			billingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingSetupFinished(BillingResult result) {

					if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {

						List<Purchase> queryPurchaseResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
						if (queryPurchaseResult != null && queryPurchaseResult.size() > 0) {
							handlePurchases(queryPurchaseResult);
						} else {
							// No purchases means nothing is owned, so the flag is cleared; the
							// screen keeps its current state until the next onCreate.
							savePurchaseState(false);
						}
					}
				}

				@Override
				public void onBillingServiceDisconnected() {

				}

			});
			// After a confirmed purchase the flag is true, so "ADSHOWN" becomes "INVISIBLE" and
			// home, about and feedback skip all ad loading; otherwise it becomes "VISIBLE".
			if(isPurchased()) {
				purchaseButton.setVisibility(View.GONE);
				statusText.setText(R.string.purchase);
				statusSubText.setText(R.string.purchase_1);
				purchaseImage.setImageResource(R.drawable.thankyou);
				this.adView.setVisibility(View.GONE);
				editor.putString("ADSHOWN", "INVISIBLE");
				editor.apply();
				System.out.println("ADSHOWN INVISIBLE "  );
			}
			else {
				purchaseButton.setVisibility(View.VISIBLE);
				statusText.setText(R.string.notpurchase);
				statusSubText.setText(R.string.notpurchase_1);
				purchaseImage.setImageResource(R.drawable.support);
				this.adView.setVisibility(View.VISIBLE);
				editor.putString("ADSHOWN", "VISIBLE");
				editor.apply();
				System.out.println("ADSHOWN VISIBLE "  );
			}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Ends whichever client is current, including one rebuilt by purchase().
			if (billingClient != null)
				billingClient.endConnection();
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {

			int id = item.getItemId();
			// This item ends the whole process, not just this activity.
			if (id == R.id.action_settings) {
				moveTaskToBack(true);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			}

			// Returning true consumes the share item here with no further action.
			if (id == R.id.share) {
				return true;
			}

			return super.onOptionsItemSelected(item);
		}
		/**
		 * Takes the clicked View. If the client is not ready, a new client is built and connected,
		 * and the purchase starts only after setup reports OK; any setup error shows as a toast.
		 */
		public void purchase(View view){
			if(  billingClient.isReady())
			{
				initiatePurchase();

			}
			else
			{
				// The new client replaces the field and gets the same listener, so results still
				// reach onPurchasesUpdated.
				BillingClient.Builder b = BillingClient.newBuilder(this);
				b.enablePendingPurchases();

				b.setListener(this);
				billingClient= b.build();

				billingClient.startConnection(new BillingClientStateListener()  {
					@Override
					public void onBillingSetupFinished(BillingResult result) {
						if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
							initiatePurchase();
						} else {
							Toast.makeText(getApplicationContext(), "Error " + result.getDebugMessage(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onBillingServiceDisconnected() {

					}
				});

			}
		}
	/**
	 * Counts taps in the static rateCount, records it as "count", and then either shows the rating
	 * dialog or opens home.
	 */
	public void start(View v)
	{
		rateCount++;
		System.out.println("rate_count =  " + rateCount);

		SharedPreferences settings = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("count", String.valueOf(rateCount));
		editor.apply();
		// Integer.parseInt needs "count_disable" to hold a whole-number string, such as the "2"
		// from markCountDisabled or the default "0".
		disableCount = Integer.parseInt(prefs.getString("count_disable", "0"));
		System.out.println("count_disable tiday=" + disableCount);

		// For example, with disableCount 0, taps 1 and 2 open home, tap 3 shows the dialog and
		// resets the count, and tap 4 counts as 1 again.
		if (rateCount == 3 && disableCount < 1) {

			RateDialog rateDialog = new RateDialog();
			rateDialog.show(this, "", "");
			rateCount = 0;
			editor.putString("count", String.valueOf(rateCount));
			editor.apply();
		}
		else
		{
			Intent i = new Intent(this, home.class);
			startActivity(i);
		}

	}
}
