/*
 * Builds a two-button rating prompt over a MainActivity, taking its default texts, button labels
 * and store address from string resources.
 */
package draranix.electricalengineeringmcqs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app. Rating opens the store page and calls markCountDisabled(), so
 * the dialog is not shown again. The other choice only closes it. An empty title or message is
 * replaced by the dialog's own string.
 */
public class RateDialog {

    /**
     * The activity is final because the anonymous listener captures it. It supplies both the
     * resources and markCountDisabled. Nothing here reads the stored counts, so the caller decides
     * when show is called.
     */
    public void show(final MainActivity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(TextUtils.isEmpty(title) ? activity.getString(R.string.rate_title) : title);
        builder.setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.rate_message) : message);
        builder.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = activity.getString(R.string.appurl);
                Intent rate = new Intent(Intent.ACTION_VIEW);
                rate.setData(Uri.parse(url));
                activity.startActivity(rate);
                // This runs only after startActivity returns, so an exception there skips it and
                // the prompt stays enabled.
                activity.markCountDisabled();
            }
        });
        // With a null listener the builder still dismisses the dialog on tap, and the stored
        // counts are left untouched.
        builder.setNegativeButton(R.string.rate_later, null);
        builder.show();
    }
}
