/*
 * Collects an email, a subject and a message, checks them, posts them as a URL-encoded form to a
 * web address in the background, and reports success or failure in a toast. The address comes from
 * "form_url" in "MyPrefs1", with a built-in default. Like the other screens, it loads banner and
 * interstitial ads unless "ADSHOWN" is "INVISIBLE", and shows a loaded interstitial on back only
 * when that value is "VISIBLE".
 */
package draranix.electricalengineeringmcqs;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class feedback extends AppCompatActivity {
private InterstitialAd interstitialAd;
private AdView adView;
/**
 * Read on the UI thread when Send is tapped; the background task gets only their text as strings.
 */
private EditText emailField, subjectField, messageField;
    static SharedPreferences prefs;


    /**
     * Content type of the POST body; its charset matches the UTF-8 that URLEncoder uses in
     * doInBackground.
     */
    public static final MediaType FORM_CONTENT_TYPE
                = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        String adShownState = "0";
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback);

        Button sendButton = findViewById(R.id.sendButton);
        emailField = findViewById(R.id.emailEditText);
        subjectField = findViewById(R.id.subjectEditText);
        messageField = findViewById(R.id.messageEditText);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank fields are checked first, then the email format; either failure shows a
                // toast and sends nothing.
                if (TextUtils.isEmpty(emailField.getText().toString())
                        || TextUtils.isEmpty(subjectField.getText().toString())
                        || TextUtils.isEmpty(messageField.getText().toString())) {
                    Toast.makeText(
                            getBaseContext(),
                            "All fields are mandatory.",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                if (!Patterns.EMAIL_ADDRESS.matcher(
                        emailField.getText().toString()).matches()) {
                    Toast.makeText(
                            getBaseContext(),
                            "Please enter a valid email.",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                // Parameter order is url, email, subject, message. doInBackground reads them by
                // these positions. "form_url" in MyPrefs1 can point the form at another address.
                new SendFeedbackTask().execute(
                        prefs.getString("form_url", "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse"),
                        emailField.getText().toString(),
                        subjectField.getText().toString(),
                        messageField.getText().toString());
            }
        });
        // This runs before any tap can reach the send listener above, because taps are handled
        // only after onCreate returns.
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adShownState = prefs.getString("ADSHOWN", "0");
        this.adView = this.findViewById(R.id.adView);

        // Only "INVISIBLE" skips ads; the default "0" still loads them.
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

            // interstitialAd exists only when this branch has run.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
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

        }    }

    /**
     * Runs the POST off the UI thread and hands true or false to onPostExecute, which runs on the
     * UI thread.
     */
    private class SendFeedbackTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Stays true unless encoding or the call throws, or the server answers with an HTTP
            // error status.
            Boolean result = true;

            String url = params[0];
            String email = params[1];
            String subject = params[2];
            String message = params[3];

            // All this to form the url post data string.
            // -----------------------------------------
            String postData = null;
            try {
                // Each value is URL-encoded and paired with a fixed field key. For example, a
                // subject of "a b&c" is sent as "a+b%26c", so its "&" cannot split the form.
                postData = "entry.153415241" + "=" + URLEncoder.encode(email, "UTF-8")
                        + "&" +
                        "entry.469708648" + "=" + URLEncoder.encode(subject, "UTF-8")
                        + "&" +
                        "entry.1212581323" + "=" + URLEncoder.encode(message, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Unreached.
                // This should never fail since "UTF-8" is definitely supported.
                result = false;

                // Prevent post failure.
                postData = "";
            }

            // Perform the post action.
            // Using OkHttp network library.
            // -----------------------
            try {
                OkHttpClient client = new OkHttpClient();
                RequestBody body = RequestBody.create(FORM_CONTENT_TYPE, postData);
                Request  request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();

                // execute() blocks until the response arrives, which is why this runs in
                // doInBackground.
                Response response = client.newCall(request).execute();
                // isSuccessful() is true only for 2xx codes, so a 404 or 500 makes the result
                // false even though the request completed.
                result = result && response.isSuccessful();
                // Closing releases the connection; the response body is never read.
                response.close();
            } catch (IOException e) {
                // Network failures such as no connection or a timeout end up here and report
                // false.
                result = false;
            }

            return result;
        }

        @Override protected void onPostExecute(Boolean result) {
            // Maps the boolean to one of two fixed toast texts.
            String message = (result)
                   ? "Message successfully sent!"
                    : "There was some error in sending message. Please try again after some time.";

            Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed() {
        // A "VISIBLE" state means the ad branch in onCreate ran, so interstitialAd is not null
        // here.
        if(adShownState.equals("VISIBLE")) {
            System.out.println("my  add   onBackPressed (): " + adShownState);
            if(interstitialAd.isLoaded())
                interstitialAd.show();
        }
        super.onBackPressed();
    }
}
