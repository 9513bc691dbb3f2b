/*
 * Robolectric tests of the feedback screen. Before each test, a MockWebServer starts on a loopback
 * port, and its address is stored as form_url in MyPrefs1. Each test fills the three text fields
 * and clicks send. The server's recorded requests show what the form posted, and toasts show what
 * the user was told. Validation failures are read straight after the click. Network results need
 * awaitToast because the send finishes off the main thread.
 */
package draranix.electricalengineeringmcqs;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: the feedback form checks its fields and posts them to the form address. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets its own server, and
     * queued responses never carry over.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port. The URL is read back from the server after it starts, so
        // it carries the real port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        formUrl(server.url("/formResponse").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void validInputIsPostedUrlEncoded() throws Exception {
        server.enqueue(new MockResponse());
        send("me@example.com", "Hi there", "a&b=c");

        // takeRequest waits up to ten seconds for the background send. A null result would then
        // fail at getMethod.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // Every value is form-encoded: @ becomes %40, the space becomes a plus, and & and = become
        // %26 and %3D. This keeps the message "a&b=c" from splitting into extra fields.
        assertEquals("entry.153415241=me%40example.com&entry.469708648=Hi+there&entry.1212581323=a%26b%3Dc",
                request.getBody().readUtf8());
        assertEquals("Message successfully sent!", awaitToast());
    }

    @Test
    public void emptyFieldOrBadEmailSendsNothing() {
        send("me@example.com", "", "text");
        assertEquals("All fields are mandatory.", ShadowToast.getTextOfLatestToast());
        send("not an email", "Hi", "text");
        assertEquals("Please enter a valid email.", ShadowToast.getTextOfLatestToast());
        // Zero recorded requests confirms that both rejections happened before any network call.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void errorStatusOrUnreachableAddressGivesTheErrorToast() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        send("me@example.com", "Hi", "text");
        assertEquals("There was some error in sending message. Please try again after some time.", awaitToast());

        ShadowToast.reset();
        // Shutting the server down makes the same address unreachable. This covers the
        // connection-failure path, as opposed to an error status.
        server.shutdown();
        send("me@example.com", "Hi", "text");
        assertEquals("There was some error in sending message. Please try again after some time.", awaitToast());
    }

    private static void formUrl(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs1", Activity.MODE_PRIVATE)
                .edit().putString("form_url", url).commit();
    }

    private static void send(String email, String subject, String message) {
        feedback screen = Screens.start(feedback.class);
        ((EditText) screen.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) screen.findViewById(R.id.subjectEditText)).setText(subject);
        ((EditText) screen.findViewById(R.id.messageEditText)).setText(message);
        screen.findViewById(R.id.sendButton).performClick();
    }

    /** The send runs on a background thread; its toast follows on the main looper. */
    private static String awaitToast() throws InterruptedException {
        // This waits up to 100 rounds of 100 ms, about ten seconds. The main looper is idled after
        // each sleep so that a posted toast gets shown.
        for (int wait = 0; wait < 100 && ShadowToast.getTextOfLatestToast() == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
