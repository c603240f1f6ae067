package com.prisatro.basefoundation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView that never scrolls by itself and is measured at its full content height.
 */
public class NoSwipeGridView extends GridView {
    
    public NoSwipeGridView(Context context) {
        super(context);
    }

    public NoSwipeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSwipeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // swallow move events so the grid itself never scrolls
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is swallowed. DOWN and UP still reach the grid, so item taps keep
        // working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    // measure at full content height so it can sit inside a scrolling parent
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside MeasureSpec's 2 mode bits. With
        // AT_MOST, the grid takes as much height as its items need.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
