/*
 * Helpers for tests of list screens reached from the home page, used by test classes that extend
 * this one: log in and open a screen, wait for its list to hold a given row count, count requests
 * in the server log, drag a list up for its next page, open the filter dialog, and pick spinner
 * rows by their shown label. They build on AppTest's loginToMain, openFrom, waitFor, click and
 * text. The list and spinner helpers read adapter counts and build fresh row views, so a row
 * counts once the adapter holds it, even before it is laid out.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Steps shared by the warehouse, vehicle and draft tests (not a test class itself). */
public abstract class InfoScreenSteps extends AppTest {

    /** Logs in, taps a home-page button and opens the screen it starts, checking the screen class. */
    protected static <T extends Activity> T fromHome(int buttonId, Class<T> screen) throws Exception {
        return openFrom(loginToMain(), buttonId, screen);
    }

    /** Waits until the list shows exactly n rows. */
    protected static ListView waitForRows(Activity a, int listId, int n) {
        ListView list = a.findViewById(listId);
        // Both parts must hold at once, and the count must be exact: a list that already holds
        // more than n rows keeps the wait going, so callers pass the full count they expect, such
        // as 10 for a first page or 18 after a second page of 8.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == n);
        return list;
    }

    /** How many requests went to a path since the server was loaded. */
    protected int requests(String path) {
        int n = 0;
        // The match is by suffix, so a bare name such as "getVehiPage.action" counts requests
        // whatever their prefix. Callers compare a count taken before a tap with one taken after
        // it to show that the tap sent nothing.
        for (com.belvotra.stubserver.StubServer.Req r : server.log) if (r.path.endsWith(path)) n++;
        return n;
    }

    /** Pushes the list up at its last row, as a finger does to load the next page. */
    protected static void pullUp(Activity a, int refreshId, ListView list) {
        // Selecting the last row leaves the list at its end before the drag starts.
        list.setSelection(list.getAdapter().getCount() - 1);
        // Draining the main looper applies the selection before the touch events arrive.
        shadowOf(Looper.getMainLooper()).idle();
        XRefreshView refresh = a.findViewById(refreshId);
        long t = SystemClock.uptimeMillis();
        // The drag goes from y 300 up to y 100, a 200-pixel upward pull, and all three events
        // carry the same time t.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /** The content of the filter dialog that the nav 筛选 button opens. */
    protected static View openFilter(Activity a) {
        click(a.findViewById(R.id.button_navRight));
        // The latest dialog is taken, so the filter must be the last dialog shown; callers then
        // look up the dialog's fields by id inside the returned content view.
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    /** Chooses the spinner row with that label once the dictionary has arrived. */
    protected static void choose(Spinner spinner, String label) {
        // the spinner offers a loaded row only once its adapter has told it of the row
        waitFor(() -> {
            int row = indexOf(spinner, label);
            // Index -1 (label absent) and index 0 both keep the wait going, so a label in the
            // first row is never chosen. The upper bound is checked against the spinner's own
            // count, which can lag behind its adapter's.
            return row > 0 && row < spinner.getCount();
        });
        // The index is looked up again because the wait condition returns only true or false.
        int i = indexOf(spinner, label);
        spinner.setSelection(i);
        // the spinner reports a choice on its next layout pass; report it now
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
    }

    /**
     * Each row view is built fresh from the adapter, and its textView_warnChoice_title text is
     * compared with the label. The method returns -1 when no row matches.
     */
    private static int indexOf(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            View v = spinner.getAdapter().getView(i, null, spinner);
            if (label.equals(text(v, R.id.textView_warnChoice_title))) return i;
        }
        return -1;
    }

    /** Every view of a type in a tree, in order. */
    protected static <V extends View> List<V> all(View v, Class<V> type, List<V> into) {
        // A parent is added before its children, so the list is in pre-order, the order the views
        // appear in the tree.
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, into);
        }
        return into;
    }

    /** The TextView showing that text in a dialog. */
    protected static TextView labelled(Dialog d, String label) {
        // Searching from the decor view covers the whole dialog window. The first TextView in
        // pre-order whose text equals the label wins, and contentEquals compares any CharSequence,
        // styled text included.
        for (TextView t : all(d.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (label.contentEquals(t.getText())) return t;
        }
        // The error names the missing label, so the failing test says which text it could not
        // find.
        throw new AssertionError("no " + label);
    }
}
