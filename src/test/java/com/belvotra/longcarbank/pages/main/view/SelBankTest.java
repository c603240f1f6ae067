/*
 * Covers the bank picker opened from the register screen's head-bank field: its first load, the
 * search panel, choosing a row that fills the three bank fields, paging by pushing up and
 * reloading by pulling down. Touch drags go to the refresh view, and rows are read as text from
 * the list adapter. Each check waits on the stub server's request log or on the row count.
 */
package com.belvotra.longcarbank.pages.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.login.CJ_RegisterActivity;
import com.belvotra.stubserver.StartApp;
import com.belvotra.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The bank picker, joined to register. */
public class SelBankTest extends AppTest {

    /** A finger drag over the view: positive dy pulls down, negative pushes up. */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // A pull down starts near the top at y 50 and a push up starts lower at y 400, so a drag
        // of -200 moves from 400 to 200 and stays inside a 400-high view.
        float y = dy > 0 ? 50 : 400;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // The three events are 50 ms apart, all at x 100, forming down, move and up.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    private static ListView list(Activity sel) {
        return (ListView) sel.findViewById(R.id.listView_selBank);
    }

    private static void waitForRows(Activity sel, int n) {
        // Also requires the screen not to be finishing, so a finished picker does not satisfy the
        // row count.
        waitFor(() -> list(sel).getAdapter().getCount() == n && !sel.isFinishing());
    }

    /** The screen loads page 1 twice on opening (its own call and the auto-refresh): lets both replies in. */
    private static void waitForBothFirstLoads(Activity sel, StubServer server) throws InterruptedException {
        // Counts getBanks requests across the whole log, which is why the paging test clears the
        // log before checking for a new request.
        waitFor(() -> server.log.stream().filter(r -> r.path.endsWith("getBanks")).count() == 2);
        // The short pause lets the second reply land, so the ten rows counted come from the final
        // load.
        Thread.sleep(300);
        waitForRows(sel, 10);
    }

    private static String row(Activity sel, int i) {
        // The row view is built fresh through the adapter with no view to reuse, and its texts are
        // joined.
        return StartApp.texts(list(sel).getAdapter().getView(i, null, list(sel))).trim();
    }

    @Test
    public void headBankFieldPicksAFilteredBankThatFillsTheThreeFields() throws Exception {
        Activity login = StartApp.launch();
        click(login.findViewById(R.id.button_login_register));
        CJ_RegisterActivity reg = open(shadowOf(login).getNextStartedActivity());
        click(reg.findViewById(R.id.editText_register_zongBank));
        ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(CJ_SelBankActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is started for a result with request code 1000.
        assertEquals(1000, pick.requestCode);

        Activity sel = open(pick.intent);
        waitForBothFirstLoads(sel, server);
        assertEquals("某某银行", row(sel, 0));

        // The right nav button shows the search panel.
        click(sel.findViewById(R.id.button_navRight));
        assertEquals(View.VISIBLE, sel.findViewById(R.id.view_selBank_search).getVisibility());
        ((EditText) sel.findViewById(R.id.editText_selBank_bankZong)).setText("民盛");
        ((EditText) sel.findViewById(R.id.editText_selBank_bankFen)).setText("南京");
        click(sel.findViewById(R.id.button_selBank_confirmSearch));
        waitForRows(sel, 2);
        assertEquals("民盛", server.last("getBanks").param("bankNameZong"));
        // The branch field is sent as an empty bankNameZhi, and the head bank is sent as
        // bankNameZong.
        assertEquals("", server.last("getBanks").param("bankNameZhi"));
        assertEquals("民盛银行南京分行鼓楼支行", row(sel, 1));

        ListView lv = list(sel);
        clickRow(lv, 1);
        // Choosing a row sets the picker's result code to 1000.
        assertEquals(1000, shadowOf(sel).getResultCode());
        // The picker's result intent is delivered to the register screen by hand.
        shadowOf(reg).receiveResult(pick.intent, 1000, shadowOf(sel).getResultIntent());
        assertEquals("民盛银行", ((EditText) reg.findViewById(R.id.editText_register_zongBank)).getText().toString());
        assertEquals("南京分行", ((EditText) reg.findViewById(R.id.editText_register_fenBank)).getText().toString());
        assertEquals("鼓楼支行", ((EditText) reg.findViewById(R.id.editText_register_zhiBank)).getText().toString());
    }

    @Test
    public void pushUpAppendsPagesUntilAShortOneAndPullDownReloadsTheFirst() throws Exception {
        Activity sel = open(new Intent(context(), CJ_SelBankActivity.class));
        waitForBothFirstLoads(sel, server);
        View refresh = sel.findViewById(R.id.refreshView_selBank);

        // Selecting the last of the ten rows puts the list at its bottom, so a push up loads the
        // next page.
        list(sel).setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, -200);
        // Fourteen rows means page 2 brought only four rows, fewer than the ten requested, which
        // marks the end.
        waitForRows(sel, 14);
        assertEquals("2", server.last("getBanks").param("page"));
        assertEquals("10", server.last("getBanks").param("rows"));

        // a short page means no more: another push sends nothing
        server.log.clear();
        list(sel).setSelection(13);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, -200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last("getBanks"));

        list(sel).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull down from the top reloads page 1, and the list goes back to ten rows.
        drag(refresh, 200);
        waitForRows(sel, 10);
        assertEquals("1", server.last("getBanks").param("page"));
    }
}
