/*
 * Tests the vehicle list screen that the home page opens. The tests cover the first page's row
 * fields, keyword search, the 6/17/18-character VIN rule in both the search box and the filter
 * dialog, filter fields turning into request parameters, a row opening its detail, the location
 * button opening either a track page or the map, and the operation log. Every test starts from
 * list() and waits for a first page of 10 rows before it acts. The requests the screen sends are
 * then checked through server.last and through request counts taken before and after an action.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.view.CJ_BaseWebActivity;
import com.belvotra.longcarbank.pages.main.view.CJ_MapViewActivity;
import com.belvotra.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VehicleTest extends InfoScreenSteps {

    private CJ_VehicleListActivity list() throws Exception {
        return fromHome(R.id.button_homePage_vehicleList, CJ_VehicleListActivity.class);
    }

    /**
     * The same nav search box carries both keywords and VINs. The screen decides from the text's
     * length which parameter it sends, as the keyCode and vin checks below show.
     */
    private void search(CJ_VehicleListActivity a, String text) {
        ((EditText) a.findViewById(R.id.editText_navSearchTitle)).setText(text);
        click(a.findViewById(R.id.imageBtn_navSearch));
    }

    @Test
    public void homeListsVehiclesAndSearchesByKeyCode() throws Exception {
        CJ_VehicleListActivity a = list();
        ListView list = waitForRows(a, R.id.listView_vehicleList, 10);
        View first = shownRow(list, 0);
        assertEquals("LFV3A28W0N3000001", text(first, R.id.textView_vehicle_vinNumber));
        assertEquals("奥迪", text(first, R.id.textView_vehicle_brandName));
        assertEquals("主库", text(first, R.id.textView_vehicle_vehicleInLibType));
        assertEquals("北京经销商A汽车销售服务有限公司", text(first, R.id.textView_vehicle_agencyName));
        assertEquals("入库时间: 2024-03-01 10:00:00", text(first, R.id.textView_vehicle_inLibDate));
        // List rows keep the check-record button hidden.
        assertEquals(View.GONE, first.findViewById(R.id.button_vehicle_checkLibRecord).getVisibility());

        // "A12345" is 6 characters long, and the request below carries it as keyCode. The search
        // narrows the list to exactly one row.
        search(a, "A12345");
        waitForRows(a, R.id.listView_vehicleList, 1);
        assertEquals("A12345", server.last("getVehiPage.action").param("keyCode"));
        assertEquals("LSVAU2180N2123456", text(shownRow(list, 0), R.id.textView_vehicle_vinNumber));
    }

    @Test
    public void searchAndFilterAcceptOnlyVinsOf6Or17Or18Characters() throws Exception {
        CJ_VehicleListActivity a = list();
        waitForRows(a, R.id.listView_vehicleList, 10);
        int before = requests("getVehiPage.action");
        // "ABC123456" is 9 characters long, neither 6, 17 nor 18, so the screen only shows the
        // toast.
        search(a, "ABC123456");
        assertEquals("请输入6位、17位或18位VIN码进行搜索！", ShadowToast.getTextOfLatestToast());
        // The toast record is reset so that the next assertion can only pass on a toast raised by
        // the dialog.
        ShadowToast.reset();
        View d = openFilter(a);
        ((EditText) d.findViewById(R.id.editText_vehicleChoice_vinNumber)).setText("LSVAU2180");
        // The dialog applies the same length rule: "LSVAU2180" is also 9 characters long and gets
        // the same toast.
        click(d.findViewById(R.id.button_vehicleChoice_confirm));
        assertEquals("请输入6位、17位或18位VIN码进行搜索！", ShadowToast.getTextOfLatestToast());
        // A refused VIN keeps the dialog open instead of closing it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The pause gives a request time to arrive if one had been sent, so that the equal counts
        // show nothing went out.
        Thread.sleep(300);
        assertEquals(before, requests("getVehiPage.action"));
        // once cleared, the refused VIN no longer holds the dialog
        ((EditText) d.findViewById(R.id.editText_vehicleChoice_vinNumber)).setText("");
        click(d.findViewById(R.id.button_vehicleChoice_confirm));
        // Exactly one new request is expected: the filter with an empty VIN field.
        waitFor(() -> requests("getVehiPage.action") == before + 1);
        assertEquals("", server.last("getVehiPage.action").param("vin"));

        search(a, "LFV3A28W0N3000004");
        // The wait keys on the vin value because the previous request also went to
        // getVehiPage.action, with an empty vin.
        waitFor(() -> "LFV3A28W0N3000004".equals(server.last("getVehiPage.action").param("vin")));
        StubServer.Req req = server.last("getVehiPage.action");
        assertEquals("LFV3A28W0N3000004", req.param("vin"));
        // A 17-character text goes out as vin only, and keyCode is left out entirely.
        assertFalse(req.params.containsKey("keyCode"));
    }

    @Test
    public void filterDialogSendsItsFieldsAndTheDictionaryKeys() throws Exception {
        CJ_VehicleListActivity a = list();
        waitForRows(a, R.id.listView_vehicleList, 10);
        View d = openFilter(a);
        ((EditText) d.findViewById(R.id.editText_vehicleChoice_agencyName)).setText("经销商A");
        // choose selects each spinner row by its label. The request below then carries the
        // dictionary codes for those rows, not the labels.
        choose((Spinner) d.findViewById(R.id.spinner_vehicleChoice_warehType), "二库");
        choose((Spinner) d.findViewById(R.id.spinner_vehicleChoice_vehiType), "在库");
        click(d.findViewById(R.id.button_vehicleChoice_confirm));
        // The filtered response holds two rows, so the list waits for exactly 2.
        ListView list = waitForRows(a, R.id.listView_vehicleList, 2);
        StubServer.Req req = server.last("getVehiPage.action");
        assertEquals("经销商A", req.param("ptlShopName"));
        assertEquals("3013002", req.param("warehType"));
        assertEquals("4015002", req.param("supervStatus"));
        assertEquals("LFV3A28W0N3000008", text(shownRow(list, 1), R.id.textView_vehicle_vinNumber));
    }

    @Test
    public void rowOpensVehicleDetail() throws Exception {
        CJ_VehicleListActivity a = list();
        ListView list = waitForRows(a, R.id.listView_vehicleList, 10);
        // The fourth row (index 3) is tapped, and its VIN, ending in 0004, is the one the detail
        // screen shows.
        click(shownRow(list, 3));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CJ_VehicleDetailActivity.class.getName(), started.getComponent().getClassName());
        // open builds and shows the detail activity from the captured intent, so its fields can be
        // read.
        CJ_VehicleDetailActivity d = open(started);
        assertEquals("LFV3A28W0N3000004", text(d, R.id.textView_vehicleDetail_vinNumber));
        assertEquals("Q3 35TFSI", text(d, R.id.textView_vehicleDetail_carModel));
        assertEquals("278800", text(d, R.id.textView_vehicleDetail_price));
        assertEquals("HP2024002", text(d, R.id.textView_vehicleDetail_draftNumber));
        assertEquals("在库", text(d, R.id.textView_vehicleDetail_checkLibStatus));
        assertEquals("北京市朝阳区东四环中路68号", text(d, R.id.textView_vehicleDetail_reallyInWarehouse));
    }

    @Test
    public void locationOpensTrackPageOrTheMapWhenNoDeviceIsBound() throws Exception {
        CJ_VehicleListActivity a = list();
        ListView list = waitForRows(a, R.id.listView_vehicleList, 10);
        // The first row leads to the track web page, and the second row leads to the map instead.
        click(shownRow(list, 0).findViewById(R.id.imageBtn_vehicle_vehicleLocation));
        Intent web = started(a, CJ_BaseWebActivity.class);
        assertEquals("单车监控", web.getStringExtra("WebBaseTitle"));
        // The track URL request carries operType 1 for this single-vehicle page.
        assertEquals("1", server.last("getDevicesTrackUrl.action").param("operType"));
        String url = "http://app-server.example:8080/track?operType=1&vin=LFV3A28W0N3000001";
        assertEquals(url, web.getStringExtra("WebBaseUrl"));
        CJ_BaseWebActivity page = open(web);
        // The URL handed over in the intent extra is the same one the web view loads.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView_base)).getLastLoadedUrl());

        click(shownRow(list, 1).findViewById(R.id.imageBtn_vehicle_vehicleLocation));
        Intent map = started(a, CJ_MapViewActivity.class);
        // With no bound device, the map opens on coordinates carried as string extras.
        assertEquals("116.489512", map.getStringExtra("Longitude"));
        assertEquals("39.905102", map.getStringExtra("Latitude"));
    }

    @Test
    public void operationLogListsTheVehiclesRecords() throws Exception {
        CJ_VehicleListActivity a = list();
        ListView list = waitForRows(a, R.id.listView_vehicleList, 10);
        click(shownRow(list, 0).findViewById(R.id.button_vehicle_vehicleNote));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CJ_VehicleRecordActivity.class.getName(), started.getComponent().getClassName());
        CJ_VehicleRecordActivity r = open(started);
        // The record screen's list waits for the three records of the first row's vehicle.
        ListView records = waitForRows(r, R.id.listView_vehicleRecord, 3);
        // The log request carries the VIN of the tapped row.
        assertEquals("LFV3A28W0N3000001", server.last("getUvVehicleHist.action").param("vin"));
        View second = shownRow(records, 1);
        assertEquals("移库", text(second, R.id.textView_vehicleRecord_operatorType));
        assertEquals("朝阳北路二库", text(second, R.id.textView_vehicleRecord_agencyName));
        assertEquals("二库", text(second, R.id.textView_vehicleRecord_warehType));
        assertEquals("操作人: 李监管", text(second, R.id.textView_vehicleRecord_operatorMan));
    }
}
