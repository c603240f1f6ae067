/*
 * Tests the warning screens for dealers, drafts and vehicles, the OBD dealer and alert screens,
 * the OBD device page, and the push-notification click that opens dealer alerts. Each test logs in
 * first and then opens its screen, either from a home-page button or from an intent it builds with
 * an AgencyId extra. It waits on adapter counts and on the parameters of the last request to a
 * path. The private helpers at the end read the server log, check a row's visible lines, pick
 * spinner rows with time for their callbacks to run, and drag a list up for its next page.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.stubserver.StartApp;
import com.belvotra.stubserver.StubServer;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** The warning screens, the OBD screens and the push click that opens the OBD alerts. */
public class WarnTest extends AppTest {

    // ---- dealer warnings ----
    @Test
    public void agencyWarningsFromHomePageAndOpenTheirDetail() throws Exception {
        Activity main = loginToMain();
        CJ_AgencyWarnActivity warn = openFrom(main, R.id.button_homePage_agencyWarn, CJ_AgencyWarnActivity.class);
        ListView list = warn.findViewById(R.id.listView_agencyWarn);
        // This waits only on the adapter count; nothing here checks the list's visibility.
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("12", text(warn, R.id.textView_agencyWarn_abnormalStore));
        // The first load already sends a releStatus value. The filter test later sees this value
        // replaced by an empty string when the status prompt row is picked.
        assertEquals("6017001", last("getWarnUnit.action").param("releStatus"));
        shows(row(list, 0), "北京经销商A汽车销售服务有限公司", "奥迪", "初级", "未解除", "预警分类: 私移预警",
                "首报时间: 2024-05-28 09:15:00", "超期天数: 1(天)");

        // Pulling up loads page 2, which adds 2 rows, 10 + 2 = 12.
        pullUp(warn.findViewById(R.id.refreshView_agencyWarn), list);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("2", last("getWarnUnit.action").param("page"));

        // Row index 11 is the last row of the second page. row() builds it from the adapter, so it
        // does not have to be on screen.
        clickRow(list, 11);
        CJ_AgencyWarnDetailActivity detail = open(waitForStarted(warn));
        assertEquals("高级", text(detail, R.id.textView_agencyWarnDetail_warnLevel));
        assertEquals("宁波经销商L本田汽车销售有限公司", text(detail, R.id.textView_agencyWarnDetail_agencyName));
        assertEquals("盘库数量与台账不符", text(detail, R.id.textView_agencyWarnDetail_warnRule));
        assertEquals("库存融资", text(detail, R.id.textView_agencyWarnDetail_businessType));
        assertEquals("未解除", text(detail, R.id.textView_agencyWarnDetail_relieveWay));
    }

    // ---- draft warnings ----
    @Test
    public void draftWarningsFromHomePageWithCountsAndDetail() throws Exception {
        Activity main = loginToMain();
        CJ_DraftWarnActivity warn = openFrom(main, R.id.button_homePage_draftWarn, CJ_DraftWarnActivity.class);
        ListView list = warn.findViewById(R.id.listView_draftWarn);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("6", text(warn, R.id.textView_draftWarn_sumStoreNum));
        assertEquals("11", text(warn, R.id.textView_draftWarn_abnormalDraftNum));
        // The header amount shows as a plain double, "4675000.0", while the row amounts carry two
        // decimals.
        assertEquals("4675000.0", text(warn, R.id.textView_draftWarn_abnormalMoney));
        shows(row(list, 0), "HP2024001", "北京经销商A汽车销售服务有限公司", "异常金额: 300000.00");

        clickRow(list, 0);
        CJ_DraftWarnDetailActivity detail = open(waitForStarted(warn));
        assertEquals("YJHP20240001", text(detail, R.id.textView_draftWarnDetail_draftNumber));
        assertEquals("北京经销商A汽车销售服务有限公司", text(detail, R.id.textView_draftWarnDetail_agencyName));
        assertEquals("90000.00", text(detail, R.id.textView_draftWarnDetail_notBetAmount));
    }

    // ---- vehicle warnings ----
    @Test
    public void vehicleWarningsOfAllAgenciesFromHomeAndOfOneAgency() throws Exception {
        Activity main = loginToMain();
        CJ_VehicleWarnActivity warn = openFrom(main, R.id.button_homePage_vehicleWarn, CJ_VehicleWarnActivity.class);
        ListView list = warn.findViewById(R.id.listView_vehicleWarn);
        waitFor(() -> list.getAdapter().getCount() == 10);
        // Opened from the home page, the screen sends an empty ptlShopId, which lists warnings of
        // all agencies.
        assertEquals("", last("getWarnVehi.action").param("ptlShopId"));
        assertEquals("4", text(warn, R.id.textView_vehicleWarn_sumStoreNum));
        assertEquals("12", text(warn, R.id.textView_vehicleWarn_abnormalVehicleNum));
        assertEquals("2952000.0", text(warn, R.id.textView_vehicleWarn_abnormalMoney));

        clickRow(list, 0);
        CJ_VehicleWarnDetailActivity detail = open(waitForStarted(warn));
        assertEquals("LSVAU2180N2123456", text(detail, R.id.textView_vehicleWarnDetail_vinNumber));
        assertEquals("180000.00", text(detail, R.id.textView_vehicleWarnDetail_carPrice));

        // one agency, as its detail page's 异常车辆 starts it
        Intent one = new Intent(context(), CJ_VehicleWarnActivity.class);
        // The AgencyId extra limits the screen to one agency, and the request carries it as
        // ptlShopId.
        one.putExtras(bundle("AgencyId", "P002"));
        CJ_VehicleWarnActivity agency = open(one);
        ListView rows = agency.findViewById(R.id.listView_vehicleWarn);
        // The wait needs the new ptlShopId as well as the count, because the home screen's request
        // to the same path stays the latest one until this screen's request arrives.
        waitFor(() -> "P002".equals(param("getWarnVehi.action", "ptlShopId")) && rows.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) shows(row(rows, i), "北京经销商B汽车贸易有限公司");
    }

    @Test
    public void emptySearchesToastAndSendNothing() throws Exception {
        loginToMain();
        // Each row holds the screen class, list id, search button id, request path and the
        // expected toast.
        Object[][] screens = {
                {CJ_AgencyWarnActivity.class, R.id.listView_agencyWarn, R.id.imageBtn_agencyWarn_agencyNameSearch, "getWarnUnit.action", "请输入经销商名称!"},
                {CJ_DraftWarnActivity.class, R.id.listView_draftWarn, R.id.imageBtn_draftWarn_draftNumberSearch, "getWarnLoan.action", "请输入汇票号！"},
                {CJ_VehicleWarnActivity.class, R.id.listView_vehicleWarn, R.id.imageBtn_vehicleWarn_vehicleVinSearch, "getWarnVehi.action", "请输入车架号！"},
        };
        for (Object[] s : screens) {
            Intent intent = new Intent(context(), (Class<?>) s[0]);
            // The empty AgencyId extra opens each screen for all agencies.
            intent.putExtras(bundle("AgencyId", ""));
            Activity screen = open(intent);
            ListView list = screen.findViewById((Integer) s[1]);
            waitFor(() -> list.getAdapter().getCount() == 10);
            int sent = requests((String) s[3]);
            click(screen.findViewById((Integer) s[2]));
            assertEquals(s[4], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // An unchanged count shows that an empty search sent no request. Each screen has its
            // own toast text, so an older toast cannot pass the check.
            assertEquals(sent, requests((String) s[3]));
        }
    }

    @Test
    public void agencyWarnFilterDialogSendsItsChoices() throws Exception {
        loginToMain();
        CJ_AgencyWarnActivity warn = open(new Intent(context(), CJ_AgencyWarnActivity.class));
        ListView list = warn.findViewById(R.id.listView_agencyWarn);
        waitFor(() -> list.getAdapter().getCount() == 10);
        click(warn.findViewById(R.id.button_navRight));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("品牌", ((TextView) dialog.findViewById(R.id.textView_warnChoice_labelName)).getText().toString());
        Spinner kind = dialog.findViewById(R.id.spinner_warnName);
        Spinner status = dialog.findViewById(R.id.spinner_warnStatus);
        // Both spinners fill from data the server sends; the status spinner is complete at 4 rows,
        // its prompt included.
        waitFor(() -> kind.getAdapter().getCount() > 1 && status.getAdapter().getCount() == 4);
        ((EditText) dialog.findViewById(R.id.editText_warnChoice_agencyName)).setText("经销商B");
        ((EditText) dialog.findViewById(R.id.editText_warnChoice_labelName)).setText("宝马");
        pick(kind, "私售预警");
        pick(dialog.findViewById(R.id.spinner_warnLevel), "中级");
        // Picking the prompt row makes the request send an empty releStatus, as checked below.
        pick(status, "请选择预警状态");
        click(dialog.findViewById(R.id.button_warnChoice_confirm));

        // The wait keys on brandName because earlier requests to this path carried none of the
        // typed values.
        waitFor(() -> "宝马".equals(param("getWarnUnit.action", "brandName")) && list.getAdapter().getCount() == 2);
        StubServer.Req req = last("getWarnUnit.action");
        assertEquals("经销商B", req.param("unitName"));
        assertEquals("4009002", req.param("abnormal"));
        assertEquals("2", req.param("warnLevel"));
        assertEquals("", req.param("releStatus"));
        // The filter restarts paging at page 1.
        assertEquals("1", req.param("page"));
        // The header count is redrawn from the filtered response.
        assertEquals("1", text(warn, R.id.textView_agencyWarn_abnormalStore));
        shows(row(list, 1), "自动解除");
    }

    // ---- OBD dealers ----
    @Test
    public void obdDealersFromHomeSearchByKeyboardAndOpenAlerts() throws Exception {
        Activity main = loginToMain();
        DealerOBDActivity dealers = openFrom(main, R.id.button_homePage_OBDWarn, DealerOBDActivity.class);
        // This screen reuses the vehicle-warning view ids for its list, header and search box.
        ListView list = dealers.findViewById(R.id.listView_vehicleWarn);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("12", text(dealers, R.id.textView_vehicleWarn_sumStoreNum));
        assertEquals("22", text(dealers, R.id.textView_vehicleWarn_abnormalVehicleNum));
        shows(row(list, 0), "北京经销商A汽车销售服务有限公司", "地址: 北京市朝阳区东四环中路68号");
        pullUp(dealers.findViewById(R.id.refreshView_vehicleWarn), list);
        waitFor(() -> list.getAdapter().getCount() == 12);

        EditText box = dealers.findViewById(R.id.editText_vehicleWarn_vehicleVin);
        box.setText("经销商B");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key. The
        // search toast follows, and then the request carries the text as ptlShopName.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("正在搜索: 经销商B");
        waitFor(() -> "经销商B".equals(param("getDeviceHisPtlPage.action", "ptlShopName")) && list.getAdapter().getCount() == 1);

        clickRow(list, 0);
        // The alerts intent is captured now, and its checks come after the list is reset below.
        Intent alerts = waitForStarted(dealers);
        // an empty box leaves the name out, which means all dealers
        box.setText("");
        click(dealers.findViewById(R.id.imageBtn_vehicleWarn_vehicleVinSearch));
        // An empty box leaves ptlShopName out entirely (containsKey is false) rather than sending
        // an empty string, and the list returns to its 10 rows.
        waitFor(() -> !last("getDeviceHisPtlPage.action").params.containsKey("ptlShopName") && list.getAdapter().getCount() == 10);
        assertEquals(CJ_OBDWarnActity.class.getName(), alerts.getComponent().getClassName());
        assertEquals("P002", alerts.getStringExtra("AgencyId"));
    }

    // ---- OBD alerts ----
    @Test
    public void obdAlertsOfADealerPageAndSearchByDeviceNumber() throws Exception {
        loginToMain();
        Intent intent = new Intent(context(), CJ_OBDWarnActity.class);
        intent.putExtras(bundle("AgencyId", "P001"));
        CJ_OBDWarnActity alerts = open(intent);
        ListView list = alerts.findViewById(R.id.listView_vehicleWarn);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("北京经销商A汽车销售服务有限公司", text(alerts, R.id.tv_dealer_name));
        assertEquals("奥迪", text(alerts, R.id.tv_brand_name));
        assertEquals("11", text(alerts, R.id.textView_vehicleWarn_abnormalVehicleNum));
        // The first load sends relieveFlag "0", and the filter test below expects "1" after 已解除 is
        // picked.
        assertEquals("0", last("getDeviceHisPage.action").param("relieveFlag"));
        shows(row(list, 0), "车架号:LFV3A28K9M3010037", "设备号:OBD86300011", "车辆金额:159000.00",
                "警告时间:2024-05-28 08:12:40", "未解除", "离线");
        pullUp(alerts.findViewById(R.id.refreshView_vehicleWarn), list);
        // The second page adds a single row, so the list grows from 10 to 11.
        waitFor(() -> list.getAdapter().getCount() == 11);

        ((EditText) alerts.findViewById(R.id.editText_vehicleWarn_vehicleVin)).setText("OBD86300022");
        click(alerts.findViewById(R.id.imageBtn_vehicleWarn_vehicleVinSearch));
        // The box text goes out as devNoOrVin, and the result narrows to the one device.
        waitFor(() -> "OBD86300022".equals(param("getDeviceHisPage.action", "devNoOrVin")) && list.getAdapter().getCount() == 1);
        shows(row(list, 0), "低电压报警");
    }

    @Test
    public void obdFilterDialogSendsAlarmTypeStatusAndLastMonth() throws Exception {
        loginToMain();
        Intent intent = new Intent(context(), CJ_OBDWarnActity.class);
        intent.putExtras(bundle("AgencyId", "P001"));
        CJ_OBDWarnActity alerts = open(intent);
        ListView list = alerts.findViewById(R.id.listView_vehicleWarn);
        waitFor(() -> list.getAdapter().getCount() == 10);
        click(alerts.findViewById(R.id.button_navRight));
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick(dialog.findViewById(R.id.spinner_warnName), "出围栏");
        pick(dialog.findViewById(R.id.spinner_warnStatus), "已解除");
        // Tapping ll_warn opens a second dialog for the time range, and that dialog becomes the
        // latest one.
        click(dialog.findViewById(R.id.ll_warn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_last_month));

        Calendar c = Calendar.getInstance();
        // The date is moved back one month before its day is set to 1. Adding -1 month clamps a
        // day-31 date to the previous month's last day, so the date never leaves that month.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String start = day.format(c.getTime());
        // getActualMaximum gives that month's length, for example 28 or 29 for February and 30 for
        // a 30-day month, so end is its last day.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        String end = day.format(c.getTime());
        // The range shows as start and end joined by three spaces, a dash and three spaces.
        assertEquals(start + "   -   " + end, ((TextView) dialog.findViewById(R.id.tv_warn_time)).getText().toString());
        click(dialog.findViewById(R.id.button_warnChoice_confirm));

        // The wait keys on the alarmType code that 出围栏 maps to.
        waitFor(() -> "12".equals(param("getDeviceHisPage.action", "alarmType")));
        StubServer.Req req = last("getDeviceHisPage.action");
        assertEquals("1", req.param("relieveFlag"));
        assertEquals(start, req.param("startTime"));
        assertEquals(end, req.param("endTime"));
        // The filtered response holds no rows, so the empty view becomes visible.
        waitFor(() -> alerts.findViewById(R.id.emptyView_vehicleWarn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void notificationClickOpensDealerAlertsAndRefreshesAnOpenScreen() throws Exception {
        loginToMain();
        // The click is handled with the application context and an extras map holding sourceId and
        // msgId.
        PushAgent.getInstance(context()).handleNotificationClick(context(), extras("P002", "m1001"));
        Intent pushed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CJ_OBDWarnActity.class.getName(), pushed.getComponent().getClassName());
        // The activity is started from a non-activity context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((pushed.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // buildActivity(...).setup() runs the screen's create, start and resume with the pushed
        // intent, and the controller is kept so newIntent can be called later.
        ActivityController<CJ_OBDWarnActity> screen = Robolectric.buildActivity(CJ_OBDWarnActity.class, pushed).setup();
        CJ_OBDWarnActity alerts = screen.get();
        waitFor(() -> "北京经销商B汽车贸易有限公司".equals(text(alerts, R.id.tv_dealer_name)));
        // The push's sourceId goes out as ptlShopId, and its msgId goes out as msgId.
        assertEquals("P002", last("getDeviceHisPage.action").param("ptlShopId"));
        assertEquals("m1001", last("getDeviceHisPage.action").param("msgId"));

        // the message id goes out only until a load succeeds
        ((TextView) alerts.findViewById(R.id.tv_dealer_name)).setText("");
        click(alerts.findViewById(R.id.imageBtn_vehicleWarn_vehicleVinSearch));
        waitFor(() -> "北京经销商B汽车贸易有限公司".equals(text(alerts, R.id.tv_dealer_name)));
        // Two requests in total, the push load and this search, so the search sent exactly one.
        assertEquals(2, requests("getDeviceHisPage.action"));
        assertFalse(last("getDeviceHisPage.action").params.containsKey("msgId"));

        // a second push while the screen is open reaches it through onNewIntent (singleTop)
        PushAgent.getInstance(context()).handleNotificationClick(context(), extras("P003", "m1002"));
        // newIntent delivers the intent started by the second push to the same activity instance.
        screen.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> "北京经销商C汽车销售有限公司".equals(text(alerts, R.id.tv_dealer_name)));
        assertEquals("m1002", last("getDeviceHisPage.action").param("msgId"));
    }

    // ---- OBD devices ----
    @Test
    public void obdDevicePageLoadsTheTrackUrl() throws Exception {
        Activity main = loginToMain();
        CJ_ObdDeviceActivity device = openFrom(main, R.id.button_homePage_OBDDevice, CJ_ObdDeviceActivity.class);
        WebView web = device.findViewById(R.id.webView_obdDevice);
        // The page URL comes from a request, so the web view loads it later; the wait ends once
        // any URL has been loaded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("track?operType=3"));
        assertEquals("3", last("getDevicesTrackUrl.action").param("operType"));
        // The device page sends an empty bindVin, unlike the vehicle row's track request.
        assertEquals("", last("getDevicesTrackUrl.action").param("bindVin"));
    }

    // ---- helpers ----

    private StubServer.Req last(String path) {
        return server.last(path);
    }

    private String param(String path, String key) {
        StubServer.Req req = server.last(path);
        // The method returns null while no request to the path exists yet. Wait conditions such as
        // "P002".equals(param(...)) can then run before the first request without failing.
        return req == null ? null : req.params.get(key);
    }

    private int requests(String path) {
        int n = 0;
        for (StubServer.Req r : server.log) if (r.path.endsWith(path)) n++;
        return n;
    }

    private static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    private static Map<String, String> extras(String sourceId, String msgId) {
        Map<String, String> m = new HashMap<>();
        m.put("sourceId", sourceId);
        m.put("msgId", msgId);
        return m;
    }

    /** Each part is one line that the row shows. */
    private static void shows(String rowText, String... parts) {
        // A newline is added before the row text and around the part, so the part must match a
        // whole line that has a line break after it. "奥迪" therefore does not match inside a longer
        // line.
        for (String part : parts) assertTrue(rowText + " lacks " + part, ("\n" + rowText).contains("\n" + part + "\n"));
    }

    private static String row(ListView list, int i) {
        // The view is built fresh from the adapter, so rows off screen, such as index 11, can be
        // read too.
        return StartApp.texts(list.getAdapter().getView(i, null, list));
    }

    /** Picks the spinner row that shows the label, as a user's choice would. */
    private static void pick(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // The text is trimmed before comparing, so spacing around a row's label does not stop
            // a match.
            if (row(spinner, i).trim().equals(label)) {
                spinner.setSelection(i);
                // Idling 100 ms lets posted main-thread work, such as the selection callback, run
                // before the next step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        // The test fails naming the label when no row shows it.
        fail("no row " + label);
    }

    private static String row(Spinner spinner, int i) {
        return StartApp.texts(spinner.getAdapter().getView(i, null, spinner));
    }

    /** Scrolls the list to its end and pushes it up, which asks the refresh view for the next page. */
    private static void pullUp(View refresh, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        // The 100 ms idle lets the scroll to the last row settle before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // Unlike the helper in InfoScreenSteps, these events are spaced 10 ms apart, and the drag
        // still goes from y 300 to y 100.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100, 0));
    }
}
