/*
 * A ListView that measures itself tall enough to lay out every row instead of limiting its height.
 */
package com.belvotra.longcarbank.utility.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 *尺寸自适应的LV类
 */

public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //重新定义高度，使得显示所有的list条目
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // that fits; with AT_MOST, ListView then measures the height of all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
