/*
 * Exercises the draft list screens: its summary totals and rows, search, the per-row vehicle
 * button, a draft's detail with its warning and vehicle buttons, and the filter dialog. Screens
 * are reached and read through inherited helpers such as fromHome, waitForRows, shownRow,
 * openFilter, labelled, all and choose, while requests are checked through the stub server's last
 * recorded call. The date filter is set by tapping the picker wheels through turn, which works out
 * each wheel's offset from the date the picker opens on, so the test works on any day.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.stubserver.StubServer;
import com.prisatro.custompickerview.datepicker.PickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class DraftTest extends InfoScreenSteps {

    /**
     * Opens the draft list the way the app does, from its home button.
     */
    private CJ_DraftListActivity list() throws Exception {
        return fromHome(R.id.button_homePage_draftList, CJ_DraftListActivity.class);
    }

    @Test
    public void homeListsDraftsWithSummarySearchAndVehicleCount() throws Exception {
        CJ_DraftListActivity a = list();
        ListView list = waitForRows(a, R.id.listView_draftList, 10);
        // The totals and counts come from the summary in the stub reply, not from the 10 rows on
        // the first page, which the count 12 shows.
        assertEquals("6950000.00", text(a, R.id.textView_draftList_amountMoney));
        assertEquals("(12)", text(a, R.id.textView_draftList_amountNumber));
        assertEquals("950000.00", text(a, R.id.textView_draftList_warnAmountMoney));
        assertEquals("(4)", text(a, R.id.textView_draftList_detainNumber));
        assertEquals("2800000.00", text(a, R.id.textView_draftList_notDetainMoney));
        View first = shownRow(list, 0);
        assertEquals("HP2024001", text(first, R.id.textView_draft_draftNumber));
        assertEquals("已押齐", text(first, R.id.textView_draft_detainType));
        assertEquals("到期日期: 2024-07-10", text(first, R.id.textView_draft_endDate));
        assertEquals("车辆数量 3>", text(first, R.id.button_draft_vehicleNumber));

        // Row 7 is a draft with no vehicles: its button shows a toast instead of starting a
        // screen.
        click(shownRow(list, 7).findViewById(R.id.button_draft_vehicleNumber));
        assertEquals("没有车辆！", ShadowToast.getTextOfLatestToast());
        click(shownRow(list, 0).findViewById(R.id.button_draft_vehicleNumber));
        // For a draft with vehicles the button passes the draft number on as DraftNumber.
        assertEquals("HP2024001", shadowOf(a).getNextStartedActivity().getStringExtra("DraftNumber"));

        ((EditText) a.findViewById(R.id.editText_navSearchTitle)).setText("HP2024006");
        click(a.findViewById(R.id.imageBtn_navSearch));
        waitForRows(a, R.id.listView_draftList, 1);
        // The search box text is sent as loanCode.
        assertEquals("HP2024006", server.last("getLoanBill.action").param("loanCode"));
        assertEquals("押超", text(shownRow(list, 0), R.id.textView_draft_detainType));
    }

    @Test
    public void rowOpensDraftDetailWhoseVehicleButtonListsItsVehicles() throws Exception {
        CJ_DraftListActivity a = list();
        ListView list = waitForRows(a, R.id.listView_draftList, 10);
        click(shownRow(list, 2));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CJ_DraftDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen is opened from the intent the row tap started, so its fields come from
        // the tapped draft.
        CJ_DraftDetailActivity d = open(started);
        assertEquals("HP2024003", text(d, R.id.textView_draftDetail_draftNumber));
        assertEquals("到期未押齐", text(d, R.id.textView_draftDetail_detainStatus));
        assertEquals("2024-02-20", text(d, R.id.textView_draftDetail_startDate));
        assertEquals("210000.00", text(d, R.id.textView_draftDetail_notReceiveMoney));
        assertEquals("2", text(d, R.id.textView_draftDetail_detainVehiNumber));

        click(d.findViewById(R.id.button_draftDetail_draftWarn));
        assertEquals(CJ_DraftWarnActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        click(d.findViewById(R.id.button_draftDetail_vehicleInfor));
        CJ_VehicleListActivity vehicles = open(shadowOf(d).getNextStartedActivity());
        ListView rows = waitForRows(vehicles, R.id.listView_vehicleList, 2);
        // The vehicle list is asked for the vehicles of this draft by its loan code.
        assertEquals("HP2024003", server.last("getVehiPage.action").param("loanCode"));
        assertEquals("LFV3A28W0N3000007", text(shownRow(rows, 0), R.id.textView_vehicle_vinNumber));
    }

    @Test
    public void filterDatesArePickedShownAndSentAsYearMonthDay() throws Exception {
        CJ_DraftListActivity a = list();
        waitForRows(a, R.id.listView_draftList, 10);
        View d = openFilter(a);
        TextView start = d.findViewById(R.id.button_draftChoice_startDate);
        TextView end = d.findViewById(R.id.button_draftChoice_endDate);

        // the end picker opens on today: confirm it as it is
        click(end);
        click(labelled(ShadowDialog.getLatestDialog(), "确定"));
        String today = end.getText().toString();
        // The date is in yyyy-MM-dd form, so year, month and day are read at fixed offsets 0–4,
        // 5–7 and 8–10.
        assertEquals(10, today.length());
        int year = Integer.parseInt(today.substring(0, 4));
        int month = Integer.parseInt(today.substring(5, 7));
        int day = Integer.parseInt(today.substring(8, 10));

        // the start picker opens on today too: turn the wheels to 2024-03-01
        click(start);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels are taken in view-tree order and used as year, month and day.
        List<PickerView> wheels = all(picker.getWindow().getDecorView(), PickerView.class, new ArrayList<>());
        // Each offset is the target minus today's value; a negative offset taps rows above the
        // middle, for example month 7 becomes 3 − 7 = −4, two taps of −2.
        turn(wheels.get(0), 2024 - year);
        turn(wheels.get(1), 3 - month);
        // The day wheel is turned last; day 1 exists in every month, so the chosen month cannot
        // rule it out.
        turn(wheels.get(2), 1 - day);
        click(labelled(picker, "确定"));
        assertEquals("2024-03-01", start.getText().toString());

        choose((Spinner) d.findViewById(R.id.spinner_draftChoice_detainType), "未押齐");
        click(d.findViewById(R.id.button_draftChoice_confirm));
        ListView list = waitForRows(a, R.id.listView_draftList, 3);
        StubServer.Req req = server.last("getLoanBill.action");
        assertEquals("2024-03-01", req.param("loanStdt"));
        assertEquals(today, req.param("loanEnddt"));
        // 未押齐 is sent as chargeStatus "0", and settleStatus is left empty.
        assertEquals("0", req.param("chargeStatus"));
        assertEquals("", req.param("settleStatus"));
        assertEquals("HP2024005", text(shownRow(list, 0), R.id.textView_draft_draftNumber));
        // The summary count follows the filter as well, with 3 drafts shown.
        assertEquals("(3)", text(a, R.id.textView_draftList_amountNumber));
    }

    /** Taps rows above or below the middle of a wheel, at most two at a time. */
    private static void turn(PickerView wheel, int steps) {
        // Treats the wheel as five rows tall when it has been laid out; before layout its height
        // is 0, so a fixed 36dp row height is used instead.
        float item = wheel.getHeight() > 0 ? wheel.getHeight() / 5f : 36 * wheel.getResources().getDisplayMetrics().density;
        while (steps != 0) {
            // Each tap moves at most two rows, the farthest offset used from the middle; for
            // example 5 steps become taps of 2, 2 and 1.
            int step = Math.max(-2, Math.min(2, steps));
            // The tap lands step rows away from the wheel's centre, above it for negative steps.
            float y = wheel.getHeight() / 2f + step * item;
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
            // Lets the main looper run 300 ms so the wheel settles on its new row before the next
            // tap is measured from the middle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            steps -= step;
        }
    }
}
