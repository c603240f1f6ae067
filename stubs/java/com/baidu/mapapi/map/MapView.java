// Stand-in for the Baidu map SDK's MapView (not served by any registry): a plain view that draws a
// background, each marker as a dot placed relative to the centre at the current zoom, and the
// centre coordinates as text. There are no map tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class MapView extends View {

    private final BaiduMap baiduMap = new BaiduMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(242, 239, 233));
        markerPaint.setColor(Color.RED);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    /** Releases the map with its screen: the stand-in drops its markers. */
    public void onDestroy() {
        baiduMap.markers.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = baiduMap.mapStatus;
        if (status == null || status.target == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Pixels per degree for a 256 px world at this zoom (no projection; enough to place nearby
        // markers).
        double pxPerDegree = 256 * Math.pow(2, status.zoom) / 360.0;
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (MarkerOptions marker : baiduMap.markers) {
            float x = (float) (cx + (marker.position.longitude - status.target.longitude) * pxPerDegree);
            float y = (float) (cy - (marker.position.latitude - status.target.latitude) * pxPerDegree);
            // The marker's icon is never drawn; every marker is the same red circle, where the
            // real map draws the icon's bitmap.
            canvas.drawCircle(x, y, radius, markerPaint);
        }
        String centre = String.format(Locale.US, "%.6f, %.6f", status.target.latitude, status.target.longitude);
        canvas.drawText(centre, radius, getHeight() - radius, textPaint);
    }
}
