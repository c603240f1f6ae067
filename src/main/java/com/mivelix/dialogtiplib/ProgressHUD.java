/*
 * Static helpers that drive one caller-supplied TipLoadDialog as a loading, success or error
 * popup. Each helper acts only when its show flag is true. Every show helper first dismisses the
 * dialog if it is already showing, then applies the same white, no-shadow styling through the
 * dialog's chained setters and calls show last. The class keeps no state of its own; the dialog
 * passed in carries everything between calls, such as a loading popup that is later closed by
 * dismiss.
 */
package com.mivelix.dialogtiplib;

import android.graphics.Color;

import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

public class ProgressHUD {

    /**
     * 取消动画
     */
    public static void dismiss(TipLoadDialog dialog, boolean show) {
        // With show false the call does nothing and a visible dialog stays up. With show true, a
        // null dialog throws NullPointerException at the isShowing call.
        if (show) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 显示正在加载
     *
     * @param label 提示的文本
     * @param show  是否显示
     */
    public static void showLoadingWithStatus(TipLoadDialog dialog, String label, boolean show) {
        if (show) {
            // Dismissing first lets a new popup replace whatever is on screen, for example turning
            // a loading popup into a success message.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Unlike the other helpers, this one sets loading time 0 and type 1, and sets no
            // background and no tip time.
            dialog
                    .setNoShadowTheme()
                    .setProgressbarColor(Color.WHITE)
                    .setLoadingTextColor(Color.WHITE)
                    .setLoadingTextSize(18)
                    .setLoadingTime(0).setMsgAndType(label, 1).show();
        }
    }

    /**
     * 显示成功信息
     *
     * @param label 提示的文本
     * @param show  是否显示
     */
    public static void showSuccessWithStatus(TipLoadDialog dialog, String label, boolean show) {
        if (show) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Passes type 2 and tip time 3000; the icon overload below repeats this chain.
            dialog
                    .setNoShadowTheme()
                    .setBackground(R.drawable.dialog_bg)
                    .setProgressbarColor(Color.WHITE)
                    .setLoadingTextColor(Color.WHITE)
                    .setLoadingTextSize(18)
                    .setMsgAndType(label, 2)
                    .setTipTime(3000)
                    .show();
        }
    }

    /**
     * 显示成功信息
     *
     * @param label 提示的文本
     * @param show  是否显示
     */
    public static void showSuccessWithStatus(TipLoadDialog dialog, String label, int iconId, boolean show) {
        if (show) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The custom success icon is set before the shared chain, which otherwise matches the
            // overload without an icon.
            dialog
                    .setNoShadowTheme()
                    .setSuccessIcon(iconId)
                    .setBackground(R.drawable.dialog_bg)
                    .setProgressbarColor(Color.WHITE)
                    .setLoadingTextColor(Color.WHITE)
                    .setLoadingTextSize(18)
                    .setMsgAndType(label, 2)
                    .setTipTime(3000)
                    .show();
        }
    }

    /**
     * 显示失败信息
     */
    public static void showErrorWithStatus(TipLoadDialog dialog, String label, boolean show) {
        if (show) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Same chain as the success helper, but with type 3.
            dialog
                    .setNoShadowTheme()
                    .setBackground(R.drawable.dialog_bg)
                    .setProgressbarColor(Color.WHITE)
                    .setLoadingTextColor(Color.WHITE)
                    .setLoadingTextSize(18)
                    .setMsgAndType(label, 3)
                    .setTipTime(3000)
                    .show();
        }
    }

    /**
     * 显示失败信息
     */
    public static void showErrorWithStatus(TipLoadDialog dialog, String label, int iconId, boolean show) {
        if (show) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // setErrorIcon is applied ahead of the shared styling; the rest matches the overload
            // without an icon.
            dialog
                    .setNoShadowTheme()
                    .setErrorIcon(iconId)
                    .setBackground(R.drawable.dialog_bg)
                    .setProgressbarColor(Color.WHITE)
                    .setLoadingTextColor(Color.WHITE)
                    .setLoadingTextSize(18)
                    .setMsgAndType(label, 3)
                    .setTipTime(3000)
                    .show();
        }
    }

}
