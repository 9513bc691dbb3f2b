/*
 * Helpers shared by the Robolectric tests. They start activities fully, find buttons and texts by
 * walking the view tree, click a button and return the intent it started, and check store-page
 * intents. Button and text lookups walk only android.R.id.content, not the whole decor view.
 */
package draranix.electricalengineeringmcqs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts screens as the app does and finds the views that their layouts bind. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // returned screen is laid out and clickable.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the activity that an intent names, as the system does for startActivity. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must be explicit. An implicit
        // one has no component and fails here with a NullPointerException.
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent makes its extras available through getIntent in the started screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets animations such as the drawer's run to their end, frame by frame. */
    static void settle(Activity activity) {
        // Drawing the decor view each frame lets view animations advance along with the looper
        // clock. 20 frames of 50 ms cover one second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The buttons of the screen's layout, in layout order. */
    static List<Button> buttons(Activity activity) {
        List<Button> found = new ArrayList<Button>();
        collect(activity.findViewById(android.R.id.content), found);
        return found;
    }

    static Button button(Activity activity, String text) {
        for (Button button : buttons(activity)) {
            // Case is ignored, so "Start" also matches a button showing START. The first match in
            // layout order wins.
            if (button.getText().toString().equalsIgnoreCase(text)) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static boolean showsText(Activity activity, String text) {
        return showsText(activity.findViewById(android.R.id.content), text);
    }

    /** Clicks the button and returns the intent that the click started. */
    static Intent click(Activity activity, Button button) {
        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // If the click started nothing, this fails with the button's label instead of returning
        // null.
        assertNotNull("nothing started by " + button.getText(), started);
        return started;
    }

    static void assertOpensStorePage(Intent intent, Activity activity) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.appurl), intent.getDataString());
    }

    private static void collect(View view, List<Button> found) {
        if (view instanceof Button) {
            found.add((Button) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            // A matching view counts only if it and all its ancestors are visible. A hidden match
            // ends the search in this branch, but sibling branches are still searched.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
