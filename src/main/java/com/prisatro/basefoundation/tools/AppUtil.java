/*
 * Hides the soft keyboard for an activity's window.
 */
package com.prisatro.basefoundation.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * App 通用操作
 */
public class AppUtil {

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        View focusView = activity.getCurrentFocus();
        if (focusView == null) {
            // When nothing has focus, the decor view still supplies the window token that
            // hideSoftInputFromWindow needs.
            focusView = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }
}
