/*
 * Draws the VIN scan overlay: a half-transparent mask around a centered frame, a thin white
 * outline and green L-shaped corner marks. The frame is recomputed from the view size on every
 * draw. setIsVertical switches between a wide band for portrait recognition and a tall band for
 * landscape recognition, then triggers a redraw.
 */
package com.minovel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * VIN码扫描框：框外半透明遮罩，框线加四角标记。
 * 竖屏识别为横向长条框，横屏识别为纵向长条框（与 VinCameraView.setIsVerticalRecog 的识别区域对应）。
 */
public class VinScanRectView extends View {

    private boolean isVertical = true;
    /**
     * No anti-aliasing is needed because the mask is made only of axis-aligned rectangles.
     */
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public VinScanRectView(Context context) {
        this(context, null);
    }

    public VinScanRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(Color.argb(128, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // 1 dp stroke; at a density of 3.0 the outline is 3 px wide.
        framePaint.setStrokeWidth(1 * density);
        cornerPaint.setColor(Color.GREEN);
        cornerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param isVertical true 竖屏识别（横向框）；false 横屏识别（纵向框）
     */
    public void setIsVertical(boolean isVertical) {
        this.isVertical = isVertical;
        // invalidate schedules onDraw, which rebuilds the frame rectangle for the new mode.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (isVertical) {
            // 竖屏：相机帧横向 0.3~0.6 的区域落在屏幕纵向 0.3~0.6 之间
            frame.set((int) (width * 0.05), (int) (height * 0.3), (int) (width * 0.95), (int) (height * 0.6));
        } else {
            // 横屏：相机帧横向 0.12~0.82、纵向 0.25~0.75 的区域，旋转后落在屏幕上
            frame.set((int) (width * 0.25), (int) (height * 0.12), (int) (width * 0.75), (int) (height * 0.82));
        }
        // 遮罩：框的上、下、左、右
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        // Top and bottom strips span the full width, while the side strips only cover the frame's
        // height, so no area is darkened twice.
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
        // 四角
        float density = getResources().getDisplayMetrics().density;
        // Corner arms are 20 dp long and 4 dp thick, for example 60 px and 12 px at a density of
        // 3.0.
        int len = (int) (20 * density);
        int thick = (int) (4 * density);
        // The signs point each arm into the frame; (-1, 1) at the top-right corner extends left
        // and down.
        drawCorner(canvas, frame.left, frame.top, len, thick, 1, 1);
        drawCorner(canvas, frame.right, frame.top, len, thick, -1, 1);
        drawCorner(canvas, frame.left, frame.bottom, len, thick, 1, -1);
        drawCorner(canvas, frame.right, frame.bottom, len, thick, -1, -1);
    }

    /** dx/dy 为角标向框内延伸的方向 */
    private void drawCorner(Canvas canvas, int x, int y, int len, int thick, int dx, int dy) {
        // min/max order the edges so the rectangle is valid when dx or dy is -1; for example, at x
        // = 1026 with dx = -1, the horizontal arm spans 966 to 1026. The first rectangle is the
        // len-by-thick horizontal arm, and the second is the thick-by-len vertical arm.
        canvas.drawRect(Math.min(x, x + dx * len), Math.min(y, y + dy * thick),
                Math.max(x, x + dx * len), Math.max(y, y + dy * thick), cornerPaint);
        canvas.drawRect(Math.min(x, x + dx * thick), Math.min(y, y + dy * len),
                Math.max(x, x + dx * thick), Math.max(y, y + dy * len), cornerPaint);
    }
}
