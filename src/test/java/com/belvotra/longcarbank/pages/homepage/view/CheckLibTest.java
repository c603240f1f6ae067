/*
 * Drives the stock-check screens under Robolectric against the stub server: the records list, one
 * warehouse's check history, one task's vehicles and the form that issues a task. Each test
 * reaches its screen the way a user does, through login, home buttons and row taps, then opens the
 * intent that screen starts. The private helpers wait on adapter counts, search dialog view trees
 * for labelled views and send touch gestures. Assertions check both what rows show and the
 * parameters of the last request the stub server recorded for each action. The issuing test
 * expects the saved task to show up afterwards on the records, history and vehicle screens.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.model.PtlShopModel;
import com.belvotra.longcarbank.pages.main.model.WarehModel;
import com.belvotra.longcarbank.pages.main.view.PtlShopListActivity;
import com.belvotra.longcarbank.pages.main.view.WarehListActivity;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.stubserver.StartApp;
import com.belvotra.stubserver.StubServer;
import com.prisatro.basefoundation.tools.FastJsonHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Stock-check records, a warehouse's history, a task's vehicles and issuing a task. */
public class CheckLibTest extends AppTest {
    /**
     * Home activity from loginToMain, cached so openRecords logs in only once; JUnit makes a new
     * instance per test, so the cache lasts one test, and issuedTaskIsSavedAndListed sets it
     * itself so its later openRecords reuses that login.
     */
    private Activity main;

    /** Home → 查库记录, the way the app opens the stock-check records. */
    private CJ_CheckLibRecordActivity openRecords() throws Exception {
        if (main == null) main = loginToMain();
        return openFrom(main, R.id.button_homePage_checkLibRecord, CJ_CheckLibRecordActivity.class);
    }

    /**
     * Builds row i through the adapter with no recycled view and flattens its texts with
     * StartApp.texts; lines and assertRow split that string on newlines, so each shown text is
     * compared as a whole line.
     */
    private static String row(ListView list, int i) {
        return StartApp.texts(list.getAdapter().getView(i, null, list));
    }

    /**
     * Both conditions must hold at once, so a list that holds n rows but is hidden does not count
     * as loaded.
     */
    private static void waitRows(ListView list, int n) {
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == n);
    }

    /** Taps a row and returns the intent that the screen starts. */
    private static Intent tapRow(Activity a, ListView list, int i) {
        // The caller passes the returned intent to open() to get the next screen, which is how the
        // tests step from records to history to detail.
        clickRow(list, i);
        return waitForStarted(a);
    }

    /** Pushes the list up at its end, which asks for the next page. */
    private static void loadMore(View refreshView, ListView list) {
        // Selects the last row first, because the upward drag asks for more only once the list is
        // at its end; the wait makes sure that row is laid out before the gesture starts.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        // One down time t is shared by all three events, so the view handles them as a single
        // gesture.
        long t = SystemClock.uptimeMillis();
        // Each pair is {action, y}: press at y=300, move to y=150 and lift there, an upward drag
        // of 150 pixels at x=50 on the refresh container.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 150}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 50, e[1], 0);
            refreshView.dispatchTouchEvent(ev);
            // The event is recycled right after dispatch, since dispatchTouchEvent handles it
            // before returning.
            ev.recycle();
        }
    }

    private static Dialog latestDialog() {
        // Filters, option sheets, date pickers and the HUD are all read through the latest dialog,
        // so each helper below must run while the wanted dialog is the one most recently shown.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view showing exactly this text in the latest dialog (sheet rows, the picker's 确定). */
    private static void tapText(String text) {
        // The whole decor view is searched, so the lookup works in any dialog layout without
        // knowing its ids.
        View v = find(latestDialog().getWindow().getDecorView(), text);
        // A missing label fails with its text in the message instead of a null pointer inside
        // click.
        assertTrue("no " + text, v != null);
        click(v);
    }

    /**
     * Depth-first and in child order, returning the first TextView whose whole text equals the
     * label; partial text never matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Opens a date picker from its button, starting at that date, and confirms it. */
    private static void pickDate(TextView button, String date) {
        // The button is seeded first because the picker opens at the date already on it;
        // confirming without turning the wheels writes that same date back, which the assertion
        // checks.
        button.setText(date);
        click(button);
        tapText("确定");
        assertEquals(date, button.getText().toString());
    }

    /** Waits until the HUD (the latest dialog) shows exactly this line. */
    private static void waitForHud(String text) {
        // Compares whole lines, so waiting for "请选择监管店" does not pass on "请选择监管店！";
        // eachMissingChoiceOnTheTaskFormIsRefused relies on this to tell those two messages apart.
        waitFor(() -> lines(StartApp.texts(latestDialog().getWindow().getDecorView())).contains(text));
    }

    private static List<String> lines(String texts) {
        return Arrays.asList(texts.split("\n"));
    }

    private static void assertRow(String row, String... shown) {
        // Each expected value must equal a complete line of the row, so a label and its value
        // shown in one TextView are passed together, as in "停放位置：展厅".
        for (String s : shown) assertTrue(row + " lacks " + s, lines(row).contains(s));
    }

    @Test
    public void recordsShowCountsSearchFilterAndPages() throws Exception {
        // The first page holds 10 records; the pull-up later brings the total to 12, and the
        // counters above the list come from the same reply.
        CJ_CheckLibRecordActivity records = openRecords();
        ListView list = records.findViewById(R.id.listView_checkLibRecord);
        waitRows(list, 10);
        // The counters are waited for separately because they can appear after the rows.
        waitFor(() -> "12".equals(text(records, R.id.textView_checkLibRecordList_twoNetNumber)));
        assertEquals("12", text(records, R.id.textView_checkLibRecordList_shouldCheckNumber));
        assertEquals("9", text(records, R.id.textView_checkLibRecordList_realCheckNumber));
        assertEquals("3", text(records, R.id.textView_checkLibRecordList_notCheckNumber));
        assertRow(row(list, 0), "顺达朝阳二网库", "某某银行-北京分行-朝阳支行", "大众", "北京市朝阳区十八里店乡周庄村南200米", "未完成",
                "2026-12-10 18:00:00");

        loadMore(records.findViewById(R.id.refreshView_checkLibRecord), list);
        waitRows(list, 12);
        // The pull-up must have asked for page 2 rather than reloading page 1.
        assertEquals("2", server.last("ptlShopRecord.action").param("page"));

        ((EditText) records.findViewById(R.id.editText_checkLibRecordList_agencyName)).setText("江北");
        click(records.findViewById(R.id.imageBtn_checkLibRecordList_agencySearch));
        waitRows(list, 1);
        assertRow(row(list, 0), "江北浦口二网库");

        click(records.findViewById(R.id.button_navRight));
        Dialog filter = latestDialog();
        ((EditText) filter.findViewById(R.id.editText_checkLibRecordChoice_city)).setText("天津市");
        pickDate(filter.findViewById(R.id.button_checkLibRecordChoice_doneDate), "2026-11-05");
        click(filter.findViewById(R.id.button_checkLibRecordChoice_confirm));
        // Waits for the filtered request first; until then the list still holds the single row of
        // the earlier 江北 search.
        waitFor(() -> "2026-11-05".equals(server.last("ptlShopRecord.action").param("finishTime")));
        // A count of 1 alone would pass on that earlier single row, so the row's warehouse name is
        // checked as well.
        waitFor(() -> list.getAdapter().getCount() == 1 && row(list, 0).contains("恒远河西二库\n"));
        StubServer.Req req = server.last("ptlShopRecord.action");
        assertEquals("天津市", req.param("cityName"));
        // The filter sends an empty warehName, so the earlier 江北 search term is not combined with
        // the filter.
        assertEquals("", req.param("warehName"));
        assertRow(row(list, 0), "已完成", "2026-11-10 18:00:00", "2026-11-05 10:30:00");

        Intent history = tapRow(records, list, 0);
        assertEquals(CJ_CheckLibRecordHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The warehouse id of the tapped record goes to the history screen as CheckLibWarehId.
        assertEquals("W03", history.getStringExtra("CheckLibWarehId"));
    }

    @Test
    public void historyWithMonthPickerAndThreeDates() throws Exception {
        CJ_CheckLibRecordActivity records = openRecords();
        ListView recordList = records.findViewById(R.id.listView_checkLibRecord);
        waitRows(recordList, 10);
        CJ_CheckLibRecordHistoryActivity history = open(tapRow(records, recordList, 0));
        ListView list = history.findViewById(R.id.listView_checkLibRecordHistory);
        waitRows(list, 10);
        // The unfiltered first record belongs to warehouse W01, and the history screen asks for
        // that id.
        assertEquals("W01", server.last("ptlShopCheckHis.action").param("warehId"));
        assertRow(row(list, 0), "未完成", "2026-12-10 18:00:00");
        assertRow(row(list, 1), "已完成", "2026-11-10 18:00:00", "2026-11-08 15:20:00", "2026-11-09 10:30:00");

        // 盘库时间: the month picker opens at this month and sends it as yyyy-MM
        String month = new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date());
        click(history.findViewById(R.id.button_checkLibRecordHistoryList_checkTime));
        tapText("确定");
        waitFor(() -> month.equals(server.last("ptlShopCheckHis.action").param("unitSubmitTime")));
        // one task a month at most: the reply has been shown once the ten rows are gone
        waitFor(() -> list.getVisibility() != View.VISIBLE || list.getAdapter().getCount() != 10);
        // The picked month is also shown on the screen's month label.
        assertEquals(month, text(history, R.id.textView_checkLibRecordHistoryList_checkTime));

        click(history.findViewById(R.id.button_navRight));
        Dialog filter = latestDialog();
        click(filter.findViewById(R.id.textView_checkLibRecordChoice_checkStatus));
        tapText("已核查");
        pickDate(filter.findViewById(R.id.button_checkLibRecordHistoryChoice_latestDoneTime), "2026-11-10");
        pickDate(filter.findViewById(R.id.button_checkLibRecordHistoryChoice_agencyDoneTime), "2026-11-08");
        pickDate(filter.findViewById(R.id.button_checkLibRecordHistoryChoice_superviseDoneTime), "2026-11-09");
        click(filter.findViewById(R.id.button_checkLibRecordHistoryChoice_confirm));
        waitRows(list, 1);
        StubServer.Req req = server.last("ptlShopCheckHis.action");
        // Choosing 已核查 sends checkStatus "1", and the three picked dates go out as latestTime,
        // unitSubmitTime and finishTime.
        assertEquals("1", req.param("checkStatus"));
        assertEquals("2026-11-10", req.param("latestTime"));
        // unitSubmitTime now carries a full day from the filter, in place of the yyyy-MM month
        // sent by the month picker.
        assertEquals("2026-11-08", req.param("unitSubmitTime"));
        assertEquals("2026-11-09", req.param("finishTime"));
        // Applying the filter clears the month label, so the two ways of choosing a time are never
        // shown at once.
        assertEquals("", text(history, R.id.textView_checkLibRecordHistoryList_checkTime));

        Intent detail = tapRow(history, list, 0);
        assertEquals(CJ_CheckLibRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The single filtered row is task T011, not the T012 that heads the unfiltered history in
        // the next test.
        assertEquals("T011", detail.getStringExtra("CheckLibTaskId"));
    }

    @Test
    public void vehiclesOfATaskWithVinSearchAndFilter() throws Exception {
        CJ_CheckLibRecordActivity records = openRecords();
        ListView recordList = records.findViewById(R.id.listView_checkLibRecord);
        waitRows(recordList, 10);
        CJ_CheckLibRecordHistoryActivity history = open(tapRow(records, recordList, 0));
        ListView historyList = history.findViewById(R.id.listView_checkLibRecordHistory);
        waitRows(historyList, 10);
        CJ_CheckLibRecordDetailActivity detail = open(tapRow(history, historyList, 0));
        ListView list = detail.findViewById(R.id.listView_checkLibRecordDetail);
        waitRows(list, 10);
        // Row 0 of the unfiltered history is task T012, and the vehicle list asks for it as
        // countsId.
        assertEquals("T012", server.last("ptlShopCheckLibInfor.action").param("countsId"));
        assertRow(row(list, 0), "LSVA2B3C4D5100001", "已盘", "围栏外", "停放位置：展厅", "盘库时间：2026-12-14 10:00:00");
        // A vehicle not yet checked still shows the location and time labels, with nothing after
        // them.
        assertRow(row(list, 7), "LSVA2B3C4D5100008", "待盘", "停放位置：", "盘库时间：");
        loadMore(detail.findViewById(R.id.refreshView_checkLibRecordDetail), list);
        waitRows(list, 12);

        // a search after the second page asks for page 1 again
        ((EditText) detail.findViewById(R.id.editText_checkLibRecordDetailList_vinNumber)).setText("100011");
        click(detail.findViewById(R.id.imageBtn_checkLibRecordDetailList_vinSearch));
        waitRows(list, 1);
        assertEquals("1", server.last("ptlShopCheckLibInfor.action").param("page"));
        assertRow(row(list, 0), "LSVA2B3C4D5100011", "待盘");

        click(detail.findViewById(R.id.button_navRight));
        Dialog filter = latestDialog();
        click(filter.findViewById(R.id.textView_checkLibRecordDetailChoice_checkStatus));
        tapText("已盘");
        click(filter.findViewById(R.id.textView_checkLibRecordDetailChoice_crawlState));
        tapText("围栏内");
        ((EditText) filter.findViewById(R.id.editText_checkLibRecordDetailChoice_stopLocation)).setText("库房");
        pickDate(filter.findViewById(R.id.button_checkLibRecordDetailChoice_checkLibTime), "2026-12-14");
        click(filter.findViewById(R.id.button_checkLibRecordDetailChoice_confirm));
        waitRows(list, 4);
        StubServer.Req req = server.last("ptlShopCheckLibInfor.action");
        // Applying the filter drops the earlier VIN search, both in the request and in the VIN box
        // checked at the end.
        assertEquals("", req.param("vin"));
        assertEquals("1", req.param("checkStatus"));
        assertEquals("围栏内", req.param("fence"));
        assertEquals("库房", req.param("warehId"));
        assertEquals("2026-12-14", req.param("checkTime"));
        assertEquals("", text(detail, R.id.editText_checkLibRecordDetailList_vinNumber));
    }

    @Test
    public void issuedTaskIsSavedAndListed() throws Exception {
        // Set directly so the openRecords call near the end reuses this login.
        main = loginToMain();
        CJ_CreateCheckLibTaskActivity create = openFrom(main, R.id.button_homePage_getCheckLibTask, CJ_CreateCheckLibTaskActivity.class);

        click(create.findViewById(R.id.button_createCheckLibTask_ptlShop));
        // Robolectric does not deliver activity results on its own, so the test opens the shop
        // list from this intent, taps a row, then passes that screen's result code and intent back
        // with receiveResult.
        ShadowActivity.IntentForResult toShops = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(PtlShopListActivity.class.getName(), toShops.intent.getComponent().getClassName());
        PtlShopListActivity shops = open(toShops.intent);
        ListView shopList = shops.findViewById(R.id.listView_ptlShopList);
        waitRows(shopList, 10);
        ((EditText) shops.findViewById(R.id.editText_ptlShopList_name)).setText("通和");
        click(shops.findViewById(R.id.imageBtn_ptlShopList_search));
        waitRows(shopList, 1);
        // The shop picker asks only for shops with openStatus "1".
        assertEquals("1", server.last("ptlShopList.action").param("openStatus"));
        clickRow(shopList, 0);
        shadowOf(create).receiveResult(toShops.intent, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        assertEquals("北京通和汽车贸易有限公司", text(create, R.id.button_createCheckLibTask_ptlShop));

        click(create.findViewById(R.id.button_createCheckLibTask_wareh));
        ShadowActivity.IntentForResult toWarehs = shadowOf(create).getNextStartedActivityForResult();
        WarehListActivity warehs = open(toWarehs.intent);
        ListView warehList = warehs.findViewById(R.id.listView_warehList);
        waitRows(warehList, 2);
        // The warehouse list is requested for the shop chosen earlier, so the shop choice must
        // come first.
        assertEquals("S02", server.last("getWarehs.action").param("ptlShopId"));
        clickRow(warehList, 1);
        shadowOf(create).receiveResult(toWarehs.intent, shadowOf(warehs).getResultCode(), shadowOf(warehs).getResultIntent());
        assertEquals("北京市昌平区回龙观西大街15号", text(create, R.id.button_createCheckLibTask_wareh));

        // The dictionary request is sent when the form opens, before the type button is tapped.
        assertEquals("1013", server.last("getDict.action").param("dict"));
        click(create.findViewById(R.id.button_createCheckLibTask_checkLibType));
        // The first line of the option sheet is used, so the test works with whatever options the
        // dictionary returns.
        String method = StartApp.texts(latestDialog().getWindow().getDecorView()).split("\n")[0];
        tapText(method);
        assertEquals(method, text(create, R.id.button_createCheckLibTask_checkLibType));

        click(create.findViewById(R.id.button_createCheckLibTask_submitCheckLib));
        waitForHud("新建任务成功！");
        StubServer.Req save = server.last("save.action");
        assertEquals("S02", save.param("ptlShopId"));
        assertEquals("W12", save.param("warehId"));
        assertEquals("2", save.param("flag"));
        // Only that some non-empty type was sent is checked, matching the choice taken from the
        // sheet.
        assertTrue(save.param("checkType").length() > 0);
        // After a successful save the form resets its shop button to the prompt text.
        assertEquals("请选择监管店", text(create, R.id.button_createCheckLibTask_ptlShop));

        // The new task heads the records (its warehouse now counts as not checked) and the history, and its vehicles wait to be checked.
        CJ_CheckLibRecordActivity records = openRecords();
        ListView recordList = records.findViewById(R.id.listView_checkLibRecord);
        waitRows(recordList, 10);
        assertRow(row(recordList, 0), "通和昌平二网库", "未完成");
        // Waited for because the counters load apart from the rows; the new task adds one to the
        // three unchecked warehouses the records screen shows before any save.
        waitFor(() -> "4".equals(text(records, R.id.textView_checkLibRecordList_notCheckNumber)));
        CJ_CheckLibRecordHistoryActivity history = open(tapRow(records, recordList, 0));
        ListView historyList = history.findViewById(R.id.listView_checkLibRecordHistory);
        // The new task's warehouse now has two history entries, the new one first.
        waitRows(historyList, 2);
        assertRow(row(historyList, 0), "未完成");
        CJ_CheckLibRecordDetailActivity detail = open(tapRow(history, historyList, 0));
        ListView vehicles = detail.findViewById(R.id.listView_checkLibRecordDetail);
        waitRows(vehicles, 3);
        assertRow(row(vehicles, 0), "待盘");
    }

    @Test
    public void eachMissingChoiceOnTheTaskFormIsRefused() throws Exception {
        // Not logged in: the 1013 dictionary does not load.
        CJ_CreateCheckLibTaskActivity create = open(new Intent(context(), CJ_CreateCheckLibTaskActivity.class));
        // Without a login the dictionary request fails, which the HUD reports first.
        waitForHud("登录已失效，请重新登录");
        click(create.findViewById(R.id.button_createCheckLibTask_checkLibType));
        waitForHud("未加载出盘库方式字典值, 请稍候再试");
        click(create.findViewById(R.id.button_createCheckLibTask_submitCheckLib));
        waitForHud("请选择监管店！");
        click(create.findViewById(R.id.button_createCheckLibTask_wareh));
        waitForHud("请选择监管店");
        // Without a shop the warehouse button only shows the prompt and starts no screen.
        assertNull(shadowOf(create).getNextStartedActivityForResult());

        Intent shop = new Intent().putExtra(DishConstant.PtlShopModel,
                FastJsonHelper.getJsonToBean("{\"id\":\"S02\",\"name\":\"北京通和汽车贸易有限公司\"}", PtlShopModel.class));
        // The shop choice is fed straight into onActivityResult with the codes the form accepts
        // for a shop, as the next refusal moving on to the warehouse shows.
        create.onActivityResult(1000, 1000, shop);
        click(create.findViewById(R.id.button_createCheckLibTask_submitCheckLib));
        waitForHud("请选择库房！");

        Intent wareh = new Intent().putExtra(DishConstant.WarehModel,
                FastJsonHelper.getJsonToBean("{\"id\":\"W12\",\"addr\":\"北京市昌平区回龙观西大街15号\"}", WarehModel.class));
        create.onActivityResult(1001, 1001, wareh);
        click(create.findViewById(R.id.button_createCheckLibTask_submitCheckLib));
        waitForHud("请选择盘库方式！");
        // No refusal reached the server: the form never sent a save request.
        assertNull(server.last("save.action"));
    }

    @Test
    public void emptySearchesSendNoRequest() throws Exception {
        // Opened directly, without login, just to reach the search button.
        CJ_CheckLibRecordActivity records = open(new Intent(context(), CJ_CheckLibRecordActivity.class));
        // Waits for the first load so the request count below starts from that one request.
        waitFor(() -> server.last("ptlShopRecord.action") != null);
        click(records.findViewById(R.id.imageBtn_checkLibRecordList_agencySearch));
        waitFor(() -> ShadowToast.showedToast("请输入库房名称！"));

        Intent intent = new Intent(context(), CJ_CheckLibRecordDetailActivity.class).putExtra("CheckLibTaskId", "T012");
        CJ_CheckLibRecordDetailActivity detail = open(intent);
        waitFor(() -> server.last("ptlShopCheckLibInfor.action") != null);
        click(detail.findViewById(R.id.imageBtn_checkLibRecordDetailList_vinSearch));
        waitFor(() -> ShadowToast.showedToast("请输入车架号！"));
        // Exactly one request per screen, the initial load; the empty searches only showed a
        // toast.
        assertEquals(1, server.log.stream().filter(r -> r.path.endsWith("ptlShopCheckLibInfor.action")).count());
        assertEquals(1, server.log.stream().filter(r -> r.path.endsWith("ptlShopRecord.action")).count());
    }
}
