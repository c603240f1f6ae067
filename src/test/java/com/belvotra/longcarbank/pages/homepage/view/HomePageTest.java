/*
 * Checks the home screen after login against stub-server data seeded per test: the two-net counts
 * worked out from warehouses and vehicles, the banner, which opens the web screen with its link,
 * the menu-dependent stock-check button, the screen each home button starts, and the phone
 * button's dial intent. The second test empties the banner list and gives the user a menu without
 * the needed code, then checks that both the banner and the stock-check button end up hidden.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.datacenter.view.CJ_DataWebActivity;
import com.belvotra.longcarbank.pages.waittask.view.CJ_WaitTaskActivity;
import com.prisatro.basefoundation.banner.BannerView;

import org.junit.Test;

public class HomePageTest extends AppTest {

    @Test
    public void homeShowsBannerCountsAndMenuAndItsButtonsStartTheirScreens() throws Exception {
        // the two-net counts are computed from these sites and vehicles
        server.data().put("warehouses", JSON.parseArray("[{'type':'3013003'},{'type':'3013003'},{'type':'3013001'}]"));
        // The two vehicles that share a status give 150000.50 + 200000 = 350000.50; the third has
        // a different status and is not counted.
        server.data().put("vehicles", JSON.parseArray("[{'supervStatus':'4015002','warehType':'3013003','loanAmt':'150000.50'},"
                + "{'supervStatus':'4015002','warehType':'3013003','loanAmt':'200000'},{'supervStatus':'4015001','warehType':'3013003','loanAmt':'90000'}]"));
        Activity main = loginToMain();
        TextView twoNet = main.findViewById(R.id.textView_homepage_twoNetNum);
        // Two of the three seeded warehouses share one type, which gives the count of 2.
        waitFor(() -> "2".equals(twoNet.getText().toString()));
        assertEquals("350000.50", ((TextView) main.findViewById(R.id.textView_homepage_twoNetVehiNum)).getText().toString());
        View checkLib = main.findViewById(R.id.button_homePage_checkLibRecord);
        // The stock-check button appears only once the menu reply has been handled.
        waitFor(() -> checkLib.getVisibility() == View.VISIBLE);

        BannerView banner = main.findViewById(R.id.bannerView_homePage);
        // One child per seeded banner; tapping the second must open its own link.
        waitFor(() -> banner.getChildCount() == 3);
        click(banner.getChildAt(1));
        Intent web = waitForStarted(main);
        assertEquals(CJ_DataWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.example:8080/notice/risk-week.html", web.getStringExtra("WebBaseUrl"));

        // Each pair is a home button id and the activity its tap must start, checked in turn by
        // the loop below.
        Object[][] buttons = {
                {R.id.button_homePage_agencyList, CJ_AgencyListActivity.class},
                {R.id.button_homePage_warehouseList, CJ_WarehouseListActivity.class},
                {R.id.button_homePage_vehicleList, CJ_VehicleListActivity.class},
                {R.id.button_homePage_draftList, CJ_DraftListActivity.class},
                {R.id.button_homePage_agencyWarn, CJ_AgencyWarnActivity.class},
                {R.id.button_homePage_draftWarn, CJ_DraftWarnActivity.class},
                {R.id.button_homePage_vehicleWarn, CJ_VehicleWarnActivity.class},
                {R.id.button_homePage_OBDWarn, DealerOBDActivity.class},
                {R.id.button_homePage_checkApprove, CJ_WaitTaskActivity.class},
                {R.id.button_homePage_getCheckLibTask, CJ_CreateCheckLibTaskActivity.class}};
        for (Object[] b : buttons) {
            click(main.findViewById((Integer) b[0]));
            assertEquals(((Class<?>) b[1]).getName(), waitForStarted(main).getComponent().getClassName());
        }
        click(main.findViewById(R.id.button_homePage_telService));
        Intent dial = waitForStarted(main);
        // The phone button opens the dialer with a tel: URI; it does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void emptyBannerListAndMenuWithoutTheCodeHideBannerAndCheckLibButton() throws Exception {
        server.data().put("banners", new JSONArray());
        // Replaces the login user's menu with a list that lacks the code the stock-check button
        // depends on.
        server.data().getJSONObject("menus").put("bankuser01", JSON.parseArray("['6062019']"));
        Activity main = loginToMain();
        BannerView banner = main.findViewById(R.id.bannerView_homePage);
        // The banner hiding and the menu request are awaited together, so the check below runs
        // after the menu was asked for.
        waitFor(() -> banner.getVisibility() == View.GONE && server.last("getMenu.action") != null);
        Thread.sleep(500); // the menu reply changes nothing to wait for: give it time to arrive
        waitFor(() -> true);
        assertEquals(View.GONE, main.findViewById(R.id.button_homePage_checkLibRecord).getVisibility());
    }
}
