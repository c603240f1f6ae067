package com.prisatro.basefoundation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that never scrolls by itself and is measured at its full content height.
 */
public class NoSwipeListView extends ListView {

    public NoSwipeListView(Context context) {
        super(context);
    }

    public NoSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // swallow move events so the list itself never scrolls
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is swallowed. DOWN and UP still reach the list, so item clicks keep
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
        // AT_MOST, the list takes as much height as its rows need.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
