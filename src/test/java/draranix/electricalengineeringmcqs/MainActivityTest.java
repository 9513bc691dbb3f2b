/*
 * Robolectric tests of the launch screen and the screens it reaches. prefs reads the same MyPrefs1
 * file that the activity writes. Navigation is checked through the intents the shadow activity
 * records. Those intents are then started with Screens.start, to show that each target screen
 * builds and holds the expected buttons or text.
 */
package draranix.electricalengineeringmcqs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import draranix.electricalengineeringmcqs.electrical.Electrical1;
import draranix.electricalengineeringmcqs.electrical.Power_gen_main;
import draranix.electricalengineeringmcqs.electrical.Power_sys_main;
import draranix.electricalengineeringmcqs.electrical.Power_tnd_main;
import draranix.electricalengineeringmcqs.electrical.electrical_main;
import draranix.electricalengineeringmcqs.machines.Control_sys_main;
import draranix.electricalengineeringmcqs.machines.Electric_Motors_main;
import draranix.electricalengineeringmcqs.machines.Machines1;
import draranix.electricalengineeringmcqs.machines.Power_electronics_main;
import draranix.electricalengineeringmcqs.machines.machines_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1, J2, J3, J6, J7 and J12: the main screen, its drawer and the topic menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void launch() {
        // rateCount is static, so it survives between tests in the same JVM. Resetting it first
        // makes every test begin at the first Start tap.
        MainActivity.rateCount = 0;
        activity = Screens.start(MainActivity.class);
        prefs = activity.getSharedPreferences("MyPrefs1", Activity.MODE_PRIVATE);
    }

    @Test
    public void launchShowsNotPurchasedStateAndAds() {
        // A fresh launch with nothing owned shows the not-purchased texts and the support image,
        // and keeps the purchase button visible.
        assertEquals(activity.getString(R.string.notpurchase),
                ((TextView) activity.findViewById(R.id.purchase_status)).getText().toString());
        assertEquals(activity.getString(R.string.notpurchase_1),
                ((TextView) activity.findViewById(R.id.purchase_status_1)).getText().toString());
        assertEquals(R.drawable.support, shadowOf(((ImageView) activity.findViewById(R.id.supportimage))
                .getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchase_button).getVisibility());
        AdView banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
        // The launch itself writes "VISIBLE" under ADSHOWN. The ad screens treat only that exact
        // value as leave to show the interstitial on back.
        assertEquals("VISIBLE", prefs.getString("ADSHOWN", null));
        // The default here is true, so this passes only if the launch stored false under purchase
        // in the separate MyPref file.
        assertFalse(activity.getSharedPreferences("MyPref", 0).getBoolean("purchase", true));
    }

    @Test
    public void backWithDrawerOpenOnlyClosesDrawerAndMenuHoldsExit() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false skips the animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // Closing the drawer animates, so settle runs frames until it is fully shut before the
        // check.
        Screens.settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The drawer consumes the first back press. Only the second one finishes the activity.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Exit", toolbar.getMenu().findItem(R.id.action_settings).getTitle().toString());
    }

    @Test
    public void everyThirdStartShowsRateDialogUntilRated() {
        // Start taps are counted. Taps one and two open home, and the third shows the rating
        // dialog instead.
        Button start = Screens.button(activity, "Start");
        assertEquals(home.class.getName(), Screens.click(activity, start).getComponent().getClassName());
        assertEquals(home.class.getName(), Screens.click(activity, start).getComponent().getClassName());

        start.performClick();
        // The third tap starts nothing, which getNextStartedActivity reports as null.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After the third tap the stored count is back to "0".
        assertEquals("0", prefs.getString("count", null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.rate_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.rate_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper makes anything the click posted run before the started intent is
        // read.
        shadowOf(activity.getMainLooper()).idle();
        Screens.assertOpensStorePage(shadowOf(activity).getNextStartedActivity(), activity);
        // Rating stores count_disable as "2". After that, three more taps all open home, so the
        // dialog no longer interrupts.
        assertEquals("2", prefs.getString("count_disable", null));
        for (int tap = 0; tap < 3; tap++) {
            assertEquals(home.class.getName(), Screens.click(activity, start).getComponent().getClassName());
        }
    }

    @Test
    public void rateDialogLaterOnlyClosesIt() {
        Button start = Screens.button(activity, "Start");
        for (int tap = 0; tap < 3; tap++) {
            start.performClick();
        }
        // The first two taps started home. Clearing them leaves only what the Later button might
        // start.
        shadowOf(activity).clearNextStartedActivities();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Later writes no count_disable, unlike the positive button.
        assertNull(prefs.getString("count_disable", null));
    }

    @Test
    public void homeButtonsOpenTheEightTopicMenus() throws Exception {
        home menu = Screens.start(home.class);
        Class<?>[] topics = {electrical_main.class, machines_main.class, Electric_Motors_main.class,
                Power_sys_main.class, Power_gen_main.class, Power_tnd_main.class, Control_sys_main.class,
                Power_electronics_main.class};
        // buttons returns them in layout order, so topics must list the menus in the same order as
        // the home layout's buttons.
        List<Button> buttons = Screens.buttons(menu);
        assertEquals(topics.length, buttons.size());
        for (int i = 0; i < topics.length; i++) {
            Intent intent = Screens.click(menu, buttons.get(i));
            assertEquals(topics[i].getName(), intent.getComponent().getClassName());
            // Starting each menu shows that it inflates and holds at least one button.
            assertFalse(Screens.buttons(Screens.start(intent)).isEmpty());
        }
    }

    @Test
    public void rateItemAndEveryRateButtonOpenStorePage() throws Exception {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's handler as a tap would, without opening the
        // drawer first.
        navigation.getMenu().performIdentifierAction(R.id.rate, 0);
        Screens.assertOpensStorePage(shadowOf(activity).getNextStartedActivity(), activity);

        // The two page screens are started with an extra: Electrical1 with creatorName1, and
        // Machines1 with the creatorName key that machines_main sends. Every screen in this array
        // must hold a button whose text is Rate, ignoring case.
        Activity[] screens = {Screens.start(about.class), Screens.start(electrical_main.class),
                Screens.start(Power_gen_main.class), Screens.start(Power_sys_main.class),
                Screens.start(Power_tnd_main.class), Screens.start(machines_main.class),
                Screens.start(Electric_Motors_main.class), Screens.start(Control_sys_main.class),
                Screens.start(Power_electronics_main.class),
                Screens.start(new Intent(activity, Electrical1.class).putExtra("creatorName1", "1")),
                Screens.start(new Intent(activity, Machines1.class).putExtra("creatorName", "12"))};
        for (Activity screen : screens) {
            Screens.assertOpensStorePage(Screens.click(screen, Screens.button(screen, "Rate")), screen);
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndShareAndCloseTheDrawer() throws Exception {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.about, R.id.studytips, R.id.otherapps, R.id.feedback};
        // A 0 marks a screen with no text to check, so the feedback screen is checked only for
        // which class opens.
        int[] texts = {R.string.about_text, R.string.studytips_text, R.string.otherapps_text, 0};
        Class<?>[] screens = {about.class, studytips.class, otherapps.class, feedback.class};
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            navigation.getMenu().performIdentifierAction(items[i], 0);
            // Every item must close the drawer as well as start its screen.
            Screens.settle(activity);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Screens.start(intent);
            if (texts[i] != 0) {
                assertTrue(Screens.showsText(screen, activity.getString(texts[i])));
            }
        }

        drawer.openDrawer(GravityCompat.START, false);
        navigation.getMenu().performIdentifierAction(R.id.share, 0);
        Screens.settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT. Its text must contain the store
        // address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.appurl)));
    }
}
