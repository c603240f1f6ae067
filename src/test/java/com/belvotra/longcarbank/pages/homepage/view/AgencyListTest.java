/*
 * Checks the agency list: a first page of ten rows, row buttons that start the warehouse and
 * vehicle lists, the banner count, paging by pull-up, refresh by pull-down, name search and the
 * filter dialog, and a blank search that only toasts. openAgencyList, rows and row are shared with
 * AgencyDetailTest. Server effects are read from server.last, the latest logged request to an
 * action.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AgencyListTest extends AppTest {

    /** Logs in, taps 经销商 on the home tab and waits for the first page of agencies. */
    public static CJ_AgencyListActivity openAgencyList() throws Exception {
        Activity main = loginToMain();
        click(main.findViewById(R.id.button_homePage_agencyList));
        CJ_AgencyListActivity list = open(waitForStarted(main));
        // Ten rows is the full first page of the stub's reply; page 2 adds three more in the test
        // below.
        waitFor(() -> rows(list) == 10);
        return list;
    }

    public static int rows(Activity list) {
        // Counts the adapter's items, including rows that are not on screen.
        return ((ListView) list.findViewById(R.id.listView_agencyList)).getAdapter().getCount();
    }

    /** The row view of one agency. */
    public static View row(Activity list, int position) {
        return shownRow(list.findViewById(R.id.listView_agencyList), position);
    }

    /** Drags a finger over the pull-to-refresh view, from one height to another. */
    static void drag(Activity list, float fromY, float toY) {
        View v = list.findViewById(R.id.refreshView_agencyList);
        // All three events share the down time t, with the move and the up 50 ms apart. x stays at
        // 10, and a single move jumps straight to toY.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void agencyListShowsCountsPagesSearchesAndFilters() throws Exception {
        CJ_AgencyListActivity list = openAgencyList();
        View first = row(list, 0);
        assertEquals("北京经销商A汽车销售服务有限公司", text(first, R.id.textView_agency_agencyName));
        assertEquals("奥迪", text(first, R.id.textView_agency_agencyBrandName));
        assertEquals("36", text(first, R.id.textView_agency_inLibNumber));
        assertEquals("8", text(first, R.id.textView_agency_onWayNumber));
        assertEquals("北京市朝阳区东四环中路68号", text(first, R.id.textView_agency_agencyAddress));
        click(first.findViewById(R.id.button_agency_checkWarehouseInfor));
        Intent warehs = waitForStarted(list);
        assertEquals(CJ_WarehouseListActivity.class.getName(), warehs.getComponent().getClassName());
        assertEquals("P001", warehs.getStringExtra("AgencyId"));
        click(first.findViewById(R.id.button_agency_checkVehicleInfor));
        Intent vehis = waitForStarted(list);
        assertEquals(CJ_VehicleListActivity.class.getName(), vehis.getComponent().getClassName());
        assertEquals("P001", vehis.getStringExtra("AgencyId"));
        // Starting from an agency row gives an empty warehouse id, not a missing one.
        assertEquals("", vehis.getStringExtra("WarehouseId"));
        View banner01 = ((ViewGroup) list.findViewById(R.id.bannerView_agencyList)).getChildAt(0);
        waitFor(() -> "13".equals(text(banner01, R.id.textView_agencyBanner01_agencyNumber)));

        // pull up at the last row: page 2 is added; pull down at the top: page 1 again
        ListView lv = list.findViewById(R.id.listView_agencyList);
        // The last row must be visible before the drag, so the upward drag counts as a pull at the
        // bottom.
        lv.setSelection(9);
        waitFor(() -> lv.getLastVisiblePosition() == 9);
        drag(list, 300, 100);
        waitFor(() -> rows(list) == 13);
        // The paging request asks for page 2, and its rows are appended to give 13.
        assertEquals("2", server.last("bankCust.action").param("page"));
        lv.setSelection(0);
        waitFor(() -> lv.getFirstVisiblePosition() == 0);
        drag(list, 100, 300);
        waitFor(() -> rows(list) == 10);

        ((EditText) list.findViewById(R.id.editText_navSearchTitle)).setText("经销商A");
        click(list.findViewById(R.id.imageBtn_navSearch));
        // Searching by name narrows the list to one row, and the request carries the name.
        waitFor(() -> rows(list) == 1);
        assertEquals("经销商A", server.last("bankCust.action").param("name"));

        click(list.findViewById(R.id.button_navRight));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner brands = dialog.findViewById(R.id.spinner_agencyChoice_brandName);
        // Waits for the seven brands, then selects the one whose label matches, reading each label
        // from a view built by the adapter.
        waitFor(() -> brands.getAdapter().getCount() == 7);
        for (int i = 0; i < 7; i++) {
            if ("宝马".equals(((TextView) brands.getAdapter().getView(i, null, brands).findViewById(R.id.textView_warnChoice_title)).getText().toString())) {
                brands.setSelection(i);
            }
        }
        // A condition that is already true idles the main looper once, so the spinner's selection
        // is handled before the province is typed.
        waitFor(() -> true);
        ((EditText) dialog.findViewById(R.id.editText_agencyChoice_province)).setText("上海");
        click(dialog.findViewById(R.id.button_agencyChoice_confirm));
        waitFor(() -> "宝马".equals(server.last("bankCust.action").param("brandName")));
        waitFor(() -> rows(list) == 1 && text(row(list, 0), R.id.textView_agency_agencyName).equals("上海经销商H宝马汽车销售有限公司"));
        StubServer.Req req = server.last("bankCust.action");
        assertEquals("上海", req.param("provName"));
        // Applying the filter sends an empty name and clears the search field.
        assertEquals("", req.param("name"));
        assertEquals("", ((EditText) list.findViewById(R.id.editText_navSearchTitle)).getText().toString());
    }

    @Test
    public void emptySearchOnlyToasts() throws Exception {
        CJ_AgencyListActivity list = openAgencyList();
        // The latest request before the tap; assertSame below proves the blank search logged no
        // new request.
        StubServer.Req before = server.last("bankCust.action");
        click(list.findViewById(R.id.imageBtn_navSearch));
        waitForToast("请输入经销商名称");
        assertSame(before, server.last("bankCust.action"));
        assertEquals(10, rows(list));
    }
}
