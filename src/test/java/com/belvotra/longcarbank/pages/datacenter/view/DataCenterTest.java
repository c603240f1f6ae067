/*
 * Checks the data-centre tab. The number of tiles follows the batchApprove flag of the first user
 * in the stub server's users table. A report tile records the view on the server before its web
 * page opens, and the last tile opens the wait-task screen in batch mode.
 */
package com.belvotra.longcarbank.pages.datacenter.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.view.CJ_WaitTaskActivity;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.stubserver.StartApp;

import org.junit.Test;

/** The data-centre tiles and their report pages. */
public class DataCenterTest extends AppTest {

    private static GridView grid(Activity main) throws Exception {
        click(main.findViewById(R.id.radioButton_datacenter));
        // Idles the looper so the tab's content exists before the grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) main.findViewById(R.id.gridview_dataCenter);
    }

    private static String tile(GridView grid, int i) {
        // Builds a fresh row view from the adapter instead of reading a shown child, so any tile's
        // label can be read; StartApp.texts collects its text.
        return StartApp.texts(grid.getAdapter().getView(i, null, grid)).trim();
    }

    @Test
    public void tileOpensItsReportAfterTheServerRecordsTheView() throws Exception {
        Activity main = loginToMain();
        GridView grid = grid(main);
        waitFor(() -> grid.getAdapter().getCount() == 6);
        assertEquals("批量审批", tile(grid, 5));

        clickRow(grid, 1);
        Intent intent = started(main, CJ_DataWebActivity.class);
        // The view record has already reached the server by the time the report intent has been
        // started.
        assertEquals("6062021", server.last("qh/see.action").param("type"));
        Activity web = open(intent);
        assertEquals("http://data-app.example:8080/qiheng/#/homePage?userId=u1001&dataType=1",
                shadowOf((WebView) web.findViewById(R.id.webView_dataCenter)).getLastLoadedUrl());

        clickRow(grid, 5);
        // No waiting here: the test expects the batch tile to start its screen straight from the
        // click.
        Intent batch = shadowOf(main).getNextStartedActivity();
        assertEquals(CJ_WaitTaskActivity.class.getName(), batch.getComponent().getClassName());
        // The default of 1 makes a missing extra fail the check.
        assertEquals(2, batch.getIntExtra(DishConstant.IsBatchApprove, 1));
    }

    @Test
    public void withoutBatchPermissionOnlyTheFiveReportsShow() throws Exception {
        // The stub record is changed before login so that the login reply carries the flag.
        JSONObject user = server.table("users").getJSONObject(0);
        user.put("batchApprove", false);
        GridView grid = grid(loginToMain());
        waitFor(() -> grid.getAdapter().getCount() == 5);
        assertEquals("品牌评价", tile(grid, 4));
    }
}
