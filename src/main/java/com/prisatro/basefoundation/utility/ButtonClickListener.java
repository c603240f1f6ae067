/*
 * A callback that receives a tag telling which dialog button was pressed.
 */
package com.prisatro.basefoundation.utility;

/**
 * 弹框按钮点击回调。
 * ActionSheetDialog 回传 1000 + 下标，AlertViewDialog 回传 2000 + 下标。
 */
public interface ButtonClickListener {

    void buttonSelectClick(int tag);
}
