/*
 * Presses the locate button on the first agency row and checks the map screen it starts. The map
 * is drawn on a canvas to find one marker at its centre with the coordinate label. An agency
 * without coordinates is sent the default longitude and latitude.
 */
package com.belvotra.longcarbank.pages.main.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.view.AgencyListTest;
import com.belvotra.longcarbank.pages.homepage.view.CJ_AgencyListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

public class MapViewTest extends AppTest {

    /** The 定位 button of the first row: the map intent it starts. */
    private static Intent locate(CJ_AgencyListActivity list) {
        click(AgencyListTest.row(list, 0).findViewById(R.id.button_agency_agencyLocation));
        // Returns the intent the list started, without opening it.
        return waitForStarted(list);
    }

    @Test
    public void locateOpensTheMapCentredOnTheAgencyWithOneMarker() throws Exception {
        Intent intent = locate(AgencyListTest.openAgencyList());
        assertEquals(CJ_MapViewActivity.class.getName(), intent.getComponent().getClassName());
        CJ_MapViewActivity map = open(intent);
        MapView mapView = map.findViewById(R.id.mapView_longcarbank);
        // An exact 400 by 400 layout puts the map centre at 200, 200, where the marker is
        // expected.
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        mapView.measure(spec, spec);
        mapView.layout(0, 0, 400, 400);
        Canvas canvas = new Canvas();
        mapView.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // A single circle is drawn, one marker for the agency.
        assertEquals(1, drawn.getCirclePaintHistoryCount());
        assertEquals(200f, drawn.getDrawnCircle(0).centerX, 0.01);
        assertEquals(200f, drawn.getDrawnCircle(0).centerY, 0.01);
        // The first text drawn is the agency's latitude and longitude.
        assertEquals("39.905102, 116.489512", drawn.getDrawnTextEvent(0).text);
    }

    @Test
    public void anAgencyWithoutCoordinatesIsLocatedAtTheDefault() throws Exception {
        CJ_AgencyListActivity list = AgencyListTest.openAgencyList();
        ((EditText) list.findViewById(R.id.editText_navSearchTitle)).setText("廊坊");
        click(list.findViewById(R.id.imageBtn_navSearch));
        // Waits for both the new search parameter and the shrunk list, so the row clicked next is
        // from this search and not the earlier list.
        waitFor(() -> "廊坊".equals(server.last("bankCust.action").param("name")) && AgencyListTest.rows(list) == 1);
        Intent intent = locate(list);
        // Longitude and latitude are passed as strings with two decimals.
        assertEquals("116.40", intent.getStringExtra("Longitude"));
        assertEquals("39.90", intent.getStringExtra("Latitude"));
    }
}
