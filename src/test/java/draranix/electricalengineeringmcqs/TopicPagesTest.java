/*
 * Robolectric tests that start each topic menu screen, press its card buttons in order and check
 * the Intent each press makes, then start the page it opens and compare what it shows with the
 * resources listed for that page's code. walk drives one menu: Screens starts activities, lists a
 * screen's buttons, returns the Intent a click makes and tells whether a page shows a text, and
 * string turns a resource name into its text. A separate test sets the ADSHOWN preference to
 * hidden, shown and absent, and checks the banner, the interstitial and the back button of two
 * screens. That test relies on the ad stubs, which load at once and count each showing.
 */
package draranix.electricalengineeringmcqs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4, J5 and J11: every card of the topic menus opens its page, and ads follow the stored state. */
@RunWith(RobolectricTestRunner.class)
public class TopicPagesTest {

    /**
     * The page of each code: "label body image" where the detail layout is filled by code, else
     * the name of the page's own string.
     */
    private static final String[] ELECTRICAL_PAGES = {null, "cp1 ee4a main3", "electrical_2", "electrical_3",
            "electrical_4", "electrical_5", "electrical_6", "electrical_7", "electrical_8", "electrical_9",
            "electrical_10", "electrical_11", "electrical_12", "power_t1", "power_t2", "power_t3", "power_t4",
            "power_t5", "power_t6", "cp13 basic_electric1 main3", "cp14 basic_electric2 main3",
            "cp15 basic_electric3 main4", "cp16 basic_electric4 main5", "Part1 power_gen_1 main5",
            "Part2 power_gen_2 main3", "Part3 power_gen_3 main3", "Part4 power_gen_4 main5",
            "Part5 power_gen_5 main5", "Part6 power_gen_6 main3", "powersystem1 power_sys_1 main3",
            "powersystem2 power_sys_2 main3", "powersystem3 power_sys_3 main3", "powersystem4 power_sys_4 main3",
            "powersystem5 power_sys_5 main3"};

    /**
     * Same format as ELECTRICAL_PAGES, indexed by the code a card sends. Index 0 is null, so a
     * card sending 0 would make split throw. Code 12, for example, expects the button text from
     * motor1a, the body from motors1 and the drawable main3.
     */
    private static final String[] MACHINE_PAGES = {null, "machine_1", "machine_2", "machine_3", "machine_4",
            "machine_5", "machine_6", "machine_7", "machine_8", "machine_9", "machine_10", "machine_11",
            "motor1a motors1 main3", "motor2a motors2 main4", "motor3a motors3 main5", "motor4a motors4 main6",
            "motor5a motors5 main6", "motor6a motors6 main7", "Part1 power_control_1 main3",
            "Part2 power_control_2 main6", "Part3 power_control_3 main9", "Part1 power_electronics_1 main3",
            "Part2 power_electronics_2 main3", "Part3 power_electronics_3 main9"};

    @Test
    public void electricalMenusOpenEveryPage() throws Exception {
        // The main electrical menu's last four cards send 19 to 22, the basic electric pages.
        // Codes 13 to 18 belong to the transmission menu walked below. Each list must follow its
        // own menu's button order.
        walk(electrical_main.class, "creatorName1", ELECTRICAL_PAGES, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 19, 20, 21, 22);
        walk(Power_gen_main.class, "creatorName1", ELECTRICAL_PAGES, 23, 24, 25, 26, 27, 28);
        walk(Power_sys_main.class, "creatorName1", ELECTRICAL_PAGES, 29, 30, 31, 32, 33);
        walk(Power_tnd_main.class, "creatorName1", ELECTRICAL_PAGES, 13, 14, 15, 16, 17, 18);
    }

    @Test
    public void machineMenusOpenEveryPage() throws Exception {
        // Machine menus put their code under creatorName, which also makes walk expect Machines1
        // as the page class.
        walk(machines_main.class, "creatorName", MACHINE_PAGES, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        walk(Electric_Motors_main.class, "creatorName", MACHINE_PAGES, 12, 13, 14, 15, 16, 17);
        walk(Control_sys_main.class, "creatorName", MACHINE_PAGES, 18, 19, 20);
        walk(Power_electronics_main.class, "creatorName", MACHINE_PAGES, 21, 22, 23);
    }

    /** Control_sys_main is one of the screens whose calls were b(), i() and C(); Power_sys_main is not. */
    @Test
    public void adsFollowTheStoredState() {
        // Each screen goes through the hidden, shown and absent states in that order, with
        // MyPrefs1 written before every start.
        for (Class<? extends Activity> screen : new Class[]{Control_sys_main.class, Power_sys_main.class}) {
            SharedPreferences prefs = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("MyPrefs1", Activity.MODE_PRIVATE);

            // commit writes the value before Screens.start creates the screen, which is expected
            // to read ADSHOWN from MyPrefs1 as it starts.
            prefs.edit().putString("ADSHOWN", "INVISIBLE").commit();
            Activity purchased = Screens.start(screen);
            assertEquals(View.GONE, purchased.findViewById(R.id.adView).getVisibility());
            // A null field shows that the hidden state never creates the interstitial, so the back
            // press has to finish the screen without one.
            assertNull(ReflectionHelpers.getField(purchased, "interstitialAd"));
            purchased.onBackPressed();
            assertTrue(purchased.isFinishing());

            prefs.edit().putString("ADSHOWN", "VISIBLE").commit();
            Activity free = Screens.start(screen);
            AdView banner = free.findViewById(R.id.adView);
            assertEquals(View.VISIBLE, banner.getVisibility());
            // The AdView stub sets the text Ad only in loadAd, so this proves the banner was
            // loaded and not just made visible.
            assertEquals("Ad", banner.getText().toString());
            InterstitialAd interstitial = ReflectionHelpers.getField(free, "interstitialAd");
            assertTrue(interstitial.isLoaded());
            free.onBackPressed();
            // show in the InterstitialAd stub adds to its private shown counter, clears loaded and
            // calls onAdClosed at once, so one back press must count exactly 1.
            assertEquals(1, (int) ReflectionHelpers.getField(interstitial, "shown"));
            // show leaves the ad unloaded, so loaded being true again means the screen's
            // onAdClosed called loadAd.
            assertTrue("reloaded by onAdClosed", interstitial.isLoaded());
            assertTrue(free.isFinishing());

            // With ADSHOWN absent the banner still shows, but the back press must show no
            // interstitial, so shown stays 0.
            prefs.edit().remove("ADSHOWN").commit();
            Activity unknown = Screens.start(screen);
            assertEquals(View.VISIBLE, unknown.findViewById(R.id.adView).getVisibility());
            unknown.onBackPressed();
            InterstitialAd notShown = ReflectionHelpers.getField(unknown, "interstitialAd");
            assertEquals(0, (int) ReflectionHelpers.getField(notShown, "shown"));
            assertTrue(unknown.isFinishing());
        }
    }

    private static void walk(Class<? extends Activity> menu, String key, String[] pages, int... codes)
            throws Exception {
        Activity screen = Screens.start(menu);
        // card is the button's position and codes[card] is the code that button must send, so
        // codes must list the cards in Screens.buttons order.
        for (int card = 0; card < codes.length; card++) {
            Intent intent = Screens.click(screen, Screens.buttons(screen).get(card));
            assertEquals(String.valueOf(codes[card]), intent.getStringExtra(key));
            // The page class follows from the key, not from the menu: creatorName1 means
            // Electrical1, and any other key means Machines1.
            Class<?> pageClass = key.equals("creatorName1") ? Electrical1.class : Machines1.class;
            assertEquals(pageClass.getName(), intent.getComponent().getClassName());
            Activity page = Screens.start(intent);
            // For code 19 the entry splits into cp13, basic_electric1 and main3. For code 2 it
            // gives the single name electrical_2.
            String[] expected = pages[codes[card]].split(" ");
            // A three-part entry keeps its MCQ text in the middle name, and a single entry in its
            // only name. Checking for "Answer: " makes sure that string holds questions.
            String body = string(page, expected.length == 3 ? expected[1] : expected[0]);
            assertTrue(expected[0] + " holds MCQs", body.contains("Answer: "));
            // In a filled layout the label string goes on motors_button and the body on motors,
            // and motors_image must have been created from the named drawable's resource id.
            if (expected.length == 3) {
                assertEquals(string(page, expected[0]),
                        ((Button) page.findViewById(R.id.motors_button)).getText().toString());
                assertEquals(body, ((TextView) page.findViewById(R.id.motors)).getText().toString());
                assertEquals(page.getResources().getIdentifier(expected[2], "drawable", page.getPackageName()),
                        shadowOf(((ImageView) page.findViewById(R.id.motors_image)).getDrawable())
                                .getCreatedFromResId());
            } else {
                // Other pages lay out their own string, so the test only asks Screens whether the
                // page shows it anywhere. The message names the menu and the 1-based card.
                assertTrue(menu.getSimpleName() + " card " + (card + 1), Screens.showsText(page, body));
            }
        }
    }

    private static String string(Activity activity, String name) {
        // getIdentifier gives 0 for an unknown name and getString(0) throws
        // Resources.NotFoundException, so a misspelt entry fails with that exception rather than
        // with an assertion.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }
}
