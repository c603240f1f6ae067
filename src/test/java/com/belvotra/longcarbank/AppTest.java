/*
 * Base for the app's Robolectric tests. Each test gets a fresh StubServer, and the helpers drive
 * screens the way a user would. Replies arrive on other threads, so nearly every helper polls
 * through waitFor, which idles the main looper, retries a condition and gives up after 20 seconds.
 * Started screens are only recorded as intents, so a test taps, then calls waitForStarted or
 * started, then open to build the next activity.
 */
package com.belvotra.longcarbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotra.stubserver.StartApp;
import com.belvotra.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the app's tests: the replacement server, the launcher and waiting for the network. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    /** Lets the replies still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws Exception {
        // Repeats until the server log stops growing across one 100 ms pause and one looper idle.
        // A test therefore ends only after a quiet interval with no new requests.
        int seen;
        do {
            seen = server.log.size();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        } while (seen != server.log.size());
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in as bankuser01 from the launcher and opens the main screen that the login starts. */
    protected static Activity loginToMain() throws Exception {
        // Fills in the account and password, taps imageBtn_login_selPolicy and then the login
        // button, and opens whatever activity the login starts.
        Activity login = StartApp.launch();
        ((EditText) login.findViewById(R.id.editText_loginAccount)).setText("bankuser01");
        ((EditText) login.findViewById(R.id.editText_loginPwd)).setText("Passw0rd");
        click(login.findViewById(R.id.imageBtn_login_selPolicy));
        click(login.findViewById(R.id.button_login));
        return open(waitForStarted(login));
    }

    /** Starts the activity of an intent that a screen started, the way the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component name, and the unchecked cast relies on the
        // caller's expected type. setup() then runs the create, start and resume steps.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (replies come in on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException notYet = null;
            try {
                // A RuntimeException from the condition counts as not yet. The last one is
                // attached as the cause if the wait times out.
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException e) { // a screen still on its way: a view or a row not there yet
                notYet = e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting", notYet);
            // The short sleep gives network threads time to post their replies before the next
            // idle.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Waits for a toast with that text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity that the screen starts. */
    protected static Intent waitForStarted(Activity from) {
        Intent[] got = new Intent[1];
        // A one-element array carries the intent out of the lambda. getNextStartedActivity
        // consumes the intent, so successive calls see successive starts.
        waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Waits for the next activity that the screen starts and checks that it is that screen. */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent intent = waitForStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a button of a screen and opens the screen that it starts, checked to be that screen. */
    protected static <T extends Activity> T openFrom(Activity from, int button, Class<T> screen) throws Exception {
        click(from.findViewById(button));
        return open(started(from, screen));
    }

    /** The text of a TextView of a screen or of a row. */
    protected static String text(Activity screen, int id) {
        // Searching from the decor view covers the whole window, not just the content view.
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a view as a user would, once it is shown with a width and a height (after the double-click guard of ButtonOnMultiClick has passed). */
    protected static void click(View v) {
        // First advances the main looper's clock by two seconds, then waits until the view can be
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitTappable(v);
        v.performClick();
    }

    /** Taps a row of a list or grid as a user would: scrolled onto the screen, then shown with a size. */
    protected static void clickRow(AdapterView<?> list, int position) {
        View row = shownRow(list, position);
        waitTappable(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The row of a list or grid as the screen shows it, scrolled onto the screen if it is off it. */
    protected static View shownRow(AdapterView<?> list, int position) {
        View[] row = new View[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Children are indexed relative to the first visible position. If the row is off
            // screen and the list has children, setSelection scrolls to it, and a later poll finds
            // it.
            row[0] = list.getChildAt(position - list.getFirstVisiblePosition());
            if (row[0] == null && list.getChildCount() > 0) list.setSelection(position);
            return row[0] != null;
        });
        return row[0];
    }

    private static void waitTappable(View v) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) return true;
            // Throwing instead of returning false makes a timeout report why the view could not be
            // tapped.
            String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
            throw new IllegalStateException("a user can't tap " + name + " (shown " + v.isShown() + ", " + v.getWidth() + "x" + v.getHeight() + ")");
        });
    }
}
