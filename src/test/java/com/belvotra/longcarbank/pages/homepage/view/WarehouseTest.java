/*
 * Tests the warehouse list screen that the home page opens. The tests cover row fields and icons,
 * search by unit name, the vehicle-count and location buttons, the detail screen with its photos,
 * phone buttons and links, the filter dialog, and paging until the last page. Each test starts
 * from list() and waits for a first page of 10 rows. Requests are checked through server.last and
 * through counts from requests, and started screens are read as intents from the activity's
 * shadow.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.view.CJ_LookPicActivity;
import com.belvotra.longcarbank.pages.main.view.CJ_MapViewActivity;
import com.belvotra.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WarehouseTest extends InfoScreenSteps {

    private CJ_WarehouseListActivity list() throws Exception {
        return fromHome(R.id.button_homePage_warehouseList, CJ_WarehouseListActivity.class);
    }

    @Test
    public void homeListsWarehousesWithSearchVehicleCountAndLocation() throws Exception {
        CJ_WarehouseListActivity a = list();
        ListView list = waitForRows(a, R.id.listView_warehouseList, 10);
        View first = shownRow(list, 0);
        assertEquals("东四环主库", text(first, R.id.textView_warehouse_warehName));
        assertEquals("主库", text(first, R.id.textView_warehouse_libType));
        assertEquals("4s店: 北京经销商A汽车销售服务有限公司", text(first, R.id.textView_warehouse_agencyName));
        // The vehicle-count button shows the number inside its label, as with 5 here.
        assertEquals("车辆数量5>", text(first, R.id.button_warehouse_vehicleNumber));
        ImageView icon = first.findViewById(R.id.imageView_warehouse_icon);
        // The icon's image arrives later than the row, so the test waits until the drawable has
        // become a bitmap.
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, icon.getVisibility());

        ((EditText) a.findViewById(R.id.editText_navSearchTitle)).setText("经销商C");
        click(a.findViewById(R.id.imageBtn_navSearch));
        // Searching for the unit name narrows the list to 3 rows, and the request sends the text
        // as unitName.
        waitForRows(a, R.id.listView_warehouseList, 3);
        assertEquals("经销商C", server.last("getWarehPage.action").param("unitName"));
        assertEquals("科技园临时二库", text(shownRow(list, 2), R.id.textView_warehouse_warehName));

        click(shownRow(list, 2).findViewById(R.id.button_warehouse_vehicleNumber));
        // Tapping a row's vehicle count shows a toast instead of opening a screen, and the null
        // next intent shows that no screen opened.
        assertEquals("没有车辆！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        click(shownRow(list, 1).findViewById(R.id.button_warehouse_vehicleNumber));
        Intent vehicles = shadowOf(a).getNextStartedActivity();
        assertEquals(CJ_VehicleListActivity.class.getName(), vehicles.getComponent().getClassName());
        // The vehicle list is started with that row's warehouse id as the WarehouseId extra.
        assertEquals("W005", vehicles.getStringExtra("WarehouseId"));
        click(shownRow(list, 0).findViewById(R.id.button_warehouse_warehLocation));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(CJ_MapViewActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("116.301245", map.getStringExtra("Longitude"));
        assertEquals("39.832317", map.getStringExtra("Latitude"));
    }

    @Test
    public void rowOpensDetailWithEveryFieldContactsPhotosAndButtons() throws Exception {
        CJ_WarehouseListActivity a = list();
        ListView list = waitForRows(a, R.id.listView_warehouseList, 10);
        click(shownRow(list, 0));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CJ_WarehouseDetailActivity.class.getName(), started.getComponent().getClassName());
        CJ_WarehouseDetailActivity d = open(started);

        assertEquals("北京市北京市朝阳区", text(d, R.id.textView_warehDetail_countryName));
        assertEquals("北京市朝阳区东四环中路68号", text(d, R.id.textView_warehDetail_addrDetail));
        assertEquals("主库", text(d, R.id.textView_warehDetail_warehType));
        assertEquals("某某银行总行-某某银行北京分行-某某银行朝阳支行", text(d, R.id.textView_warehDetail_warehFinance));
        assertEquals("永久有效", text(d, R.id.textView_warehDetail_warehValidity));
        assertEquals("占用", text(d, R.id.textView_warehDetail_warehRemoveNumber));
        assertEquals("否", text(d, R.id.textView_warehDetail_warehRemoveTime));
        assertEquals("13700000001", text(d, R.id.textView_warehDetail_libManagerTel));
        assertEquals("合作经销商(2家)", text(d, R.id.textView_warehDetail_agencyNum));
        // Of the detail's photo slots, the third is shown and the fourth stays gone.
        assertEquals(View.VISIBLE, d.findViewById(R.id.view_warehDetail_picV3).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.view_warehDetail_picV4).getVisibility());

        ImageView door = d.findViewById(R.id.imageView_warehDetail_pic1);
        // the door photo, 160x120, as the replacement server sends it
        waitFor(() -> door.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) door.getDrawable()).getBitmap().getWidth() == 160);
        // The door photo is tapped only after its bitmap has arrived.
        click(door);
        Intent pic = shadowOf(d).getNextStartedActivity();
        assertEquals(CJ_LookPicActivity.class.getName(), pic.getComponent().getClassName());
        assertEquals("http://app-server.example:8080/files/wareh/door.png", pic.getStringExtra("LookPicPath"));
        // The picture viewer gets the photo's full path and LookPicType 3.
        assertEquals(3, pic.getIntExtra("LookPicType", 0));
        click(d.findViewById(R.id.imageBtn_warehDetail_legalTakeTel));
        // With no legal-contact phone number, the phone button only shows a toast.
        assertEquals("无电话！", ShadowToast.getTextOfLatestToast());
        click(d.findViewById(R.id.imageBtn_warehDetail_financeTakeTel));
        // With a number present, the finance phone button starts an intent with a tel: data URI.
        assertEquals("tel:13900000001", shadowOf(d).getNextStartedActivity().getDataString());
        click(d.findViewById(R.id.button_warehDetail_warehLocation));
        assertEquals("116.489512", shadowOf(d).getNextStartedActivity().getStringExtra("Longitude"));
        click(d.findViewById(R.id.button_warehDetail_vehicleInfor));
        // The vehicle-info button passes the id of the warehouse this detail shows.
        assertEquals("W001", shadowOf(d).getNextStartedActivity().getStringExtra("WarehouseId"));
        click(d.findViewById(R.id.button_warehDetail_vehicleWarn));
        assertEquals(CJ_VehicleWarnActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filterDialogSendsItsFieldsAndClearsTheSearch() throws Exception {
        CJ_WarehouseListActivity a = list();
        waitForRows(a, R.id.listView_warehouseList, 10);
        ((EditText) a.findViewById(R.id.editText_navSearchTitle)).setText("经销商A");
        View d = openFilter(a);
        ((EditText) d.findViewById(R.id.editText_warehChoice_province)).setText("江苏");
        choose((Spinner) d.findViewById(R.id.spinner_warehChoice_warehType), "二网");
        click(d.findViewById(R.id.button_warehChoice_confirm));
        ListView list = waitForRows(a, R.id.listView_warehouseList, 1);
        StubServer.Req req = server.last("getWarehPage.action");
        assertEquals("江苏", req.param("provName"));
        // The chosen spinner row goes out as its dictionary code in type.
        assertEquals("3013003", req.param("type"));
        assertEquals("", req.param("unitName"));
        // Confirming the filter sends an empty unitName and also empties the search box.
        assertEquals("", ((EditText) a.findViewById(R.id.editText_navSearchTitle)).getText().toString());
        assertEquals("园区二网", text(shownRow(list, 0), R.id.textView_warehouse_warehName));
    }

    @Test
    public void loadMorePagesToTheEndAndThenStops() throws Exception {
        CJ_WarehouseListActivity a = list();
        ListView list = waitForRows(a, R.id.listView_warehouseList, 10);
        pullUp(a, R.id.refreshView_warehouseList, list);
        // The second page adds 8 rows, 10 + 8 = 18; a page with fewer than 10 rows marks the end.
        waitForRows(a, R.id.listView_warehouseList, 18);
        assertEquals("2", server.last("getWarehPage.action").param("page"));
        int requests = requests("getWarehPage.action");
        pullUp(a, R.id.refreshView_warehouseList, list);
        // The third pull must send nothing; the pause lets any request arrive before the count is
        // compared.
        Thread.sleep(300);
        assertEquals(requests, requests("getWarehPage.action"));
    }
}
