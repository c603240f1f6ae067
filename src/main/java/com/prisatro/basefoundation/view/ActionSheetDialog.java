/*
 * Builds the sheet's views in code on every show: a vertical LinearLayout of item rows, each
 * followed by a 1 px line, then a cancel row with a gap above it, placed in a Dialog styled
 * AlertViewDialogStyle. An item click reports its tag through the listener and then dismisses the
 * dialog. The window is pinned to the bottom at full width once show() has run.
 */
package com.prisatro.basefoundation.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.basefoundation.R;
import com.prisatro.basefoundation.tools.DensityUtil;
import com.prisatro.basefoundation.utility.ButtonClickListener;

/**
 * 底部弹出的选择列表：每项一行，最后是“取消”。点击第 i 项回调 1000 + i 并关闭，
 * 点击“取消”只关闭、不回调。视图在 showActionSheetDialog 时用代码创建。
 */
public class ActionSheetDialog {

    private Context context;
    /**
     * Replaced on each showActionSheetDialog call; the click listeners read this field when they
     * are clicked, not when they are created.
     */
    private Dialog dialog;
    /**
     * Fixed in the constructor; an empty array gives a sheet that has only the cancel row.
     */
    private String[] itemTitleStrs;
    private ButtonClickListener buttonClickListener;

    public ActionSheetDialog(Context context, String[] itemTitleStrs, ButtonClickListener buttonClickListener) {
        this.context = context;
        this.itemTitleStrs = itemTitleStrs;
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * show Dialog
     */
    public void showActionSheetDialog() {

        dialog = new Dialog(context, R.style.AlertViewDialogStyle);
        // Touching outside the sheet dismisses it without any callback, the same as cancel.
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout bubbleLinear = new LinearLayout(context);
        bubbleLinear.setOrientation(LinearLayout.VERTICAL);
        bubbleLinear.setBackgroundColor(Color.parseColor("#F2F2F2"));

        // item rows, each reports 1000 + its index
        for (int i = 0; i < itemTitleStrs.length; i++) {
            TextView itemText = createRowText(itemTitleStrs[i], Color.parseColor("#2E8CF9"));
            // Copied into a final local so that each anonymous listener keeps its own index: with
            // titles {"A", "B"}, the second row reports 1001.
            final int itemIndex = i;
            // The sheet is dismissed in the same click, so no repeated-click guard is needed.
            itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so it can still read the dialog's state.
                    buttonClickListener.buttonSelectClick(1000 + itemIndex);
                    dialog.dismiss();
                }
            });
            bubbleLinear.addView(itemText);

            // split-line
            View splitLineView = new View(context);
            // The height of 1 is raw px, not dp. The last item also gets a line, which sits just
            // above the cancel gap.
            splitLineView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            splitLineView.setBackgroundColor(Color.parseColor("#E7E7E7"));
            bubbleLinear.addView(splitLineView);
        }

        // cancel row, separated from the items by a gap
        TextView cancelText = createRowText("取消", Color.parseColor("#333333"));
        // The cast holds because createRowText always sets LinearLayout.LayoutParams. The object
        // returned is the live one, so changing topMargin needs no call to setLayoutParams.
        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelText.getLayoutParams();
        // For example, 8 dp at density 3 is 24.5, which becomes 24 px.
        cancelParams.topMargin = DensityUtil.dip2px(8);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bubbleLinear.addView(cancelText);

        dialog.setContentView(bubbleLinear);
        dialog.show();

        // The window exists only once show() has run: stick it to the bottom, full width.
        Window dialogWindow = dialog.getWindow();
        // Changes made to this params object take effect only through the setAttributes call
        // below.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // A full width overrides the width that the dialog style would otherwise give.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Creates one full-width row: centered 18 sp text with 14 dp of padding above and below, on
     * the bg_white color.
     */
    private TextView createRowText(String title, int textColor) {
        TextView rowText = new TextView(context);
        rowText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rowText.setPadding(0, DensityUtil.dip2px(14), 0, DensityUtil.dip2px(14));
        rowText.setText(title);
        rowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rowText.setTextColor(textColor);
        rowText.setGravity(Gravity.CENTER);
        rowText.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
        return rowText;
    }
}
