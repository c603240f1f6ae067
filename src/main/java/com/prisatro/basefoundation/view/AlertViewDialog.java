/*
 * Builds and shows a modal alert entirely in code: a bold title, a subtitle, a thin divider, then
 * one horizontal row of equal-width buttons, one per supplied title, in array order. The
 * constructors only store values. showAlertViewDialog creates a fresh Dialog and view tree on each
 * call. A tapped button passes its index offset by 2000 to the ButtonClickListener and then
 * dismisses the dialog. Back-key and outside-touch cancelling are both turned off, so the buttons'
 * handlers are what close it.
 */
package com.prisatro.basefoundation.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.basefoundation.R;
import com.prisatro.basefoundation.tools.DensityUtil;
import com.prisatro.basefoundation.utility.ButtonClickListener;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

public class AlertViewDialog {

    private Context context;
    /**
     * Replaced on every showAlertViewDialog call; button handlers read this field at click time,
     * so they dismiss whichever dialog it holds then.
     */
    private Dialog dialog;

    private String alertTitleString;
    private String alertSubTitleString;
    /**
     * Must be non-null when showing, since its length drives the button loop.
     */
    private String[] btnTitleStrs;
    private int themeResId;

    private ButtonClickListener buttonClickListener;

    /**
     * Leaves every field null or 0, while showAlertViewDialog needs the context and button titles,
     * which only the other constructors set.
     */
    public AlertViewDialog() {
    }

    public AlertViewDialog(Context context, String alertTitleString, String alertSubTitleString, String[] btnTitleStrs,
                           ButtonClickListener buttonClickListener) {
        this.context = context;
        this.alertTitleString = alertTitleString;
        this.alertSubTitleString = alertSubTitleString;
        this.btnTitleStrs = btnTitleStrs;
        this.buttonClickListener = buttonClickListener;
    }

    public AlertViewDialog(Context context, int themeResId, String alertTitleString, String alertSubTitleString, String[] btnTitleStrs,
                           ButtonClickListener buttonClickListener) {
        this.context = context;
        this.themeResId = themeResId;
        this.alertTitleString = alertTitleString;
        this.alertSubTitleString = alertSubTitleString;
        this.btnTitleStrs = btnTitleStrs;
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * show Dialog
     */
    public void showAlertViewDialog() {

        dialog = new Dialog(context, R.style.AlertViewDialogStyle);
        // With both cancel paths off, touching outside or pressing back leaves the alert up.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);


        LinearLayout bubbleLinear = new LinearLayout(context);
        bubbleLinear.setLayoutParams(linearParams);
        bubbleLinear.setOrientation(LinearLayout.VERTICAL);

        // alert title
        TextView alertTitleText = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        alertTitleText.setLayoutParams(titleParams);
        // The title takes only top padding and the subtitle takes side and bottom padding, so the
        // two texts read as one padded block above the divider.
        alertTitleText.setPadding(0, DensityUtil.dip2px(15), 0,
                0);
        alertTitleText.setText(alertTitleString);
        alertTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        alertTitleText.setTextColor(Color.parseColor("#333333"));
        alertTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        alertTitleText.setGravity(Gravity.CENTER);
        alertTitleText.setBackgroundResource(R.drawable.actionsheet_top_selector);
        bubbleLinear.addView(alertTitleText);

        // alert sub-title
        TextView alertSubTitleText = new TextView(context);
        LinearLayout.LayoutParams subTitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        alertSubTitleText.setLayoutParams(subTitleParams);
        alertSubTitleText.setPadding(DensityUtil.dip2px(15), 0,
                DensityUtil.dip2px(15), DensityUtil.dip2px(15));
        alertSubTitleText.setText(alertSubTitleString);
        alertSubTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        alertSubTitleText.setTextColor(Color.parseColor("#333333"));
        alertSubTitleText.setGravity(Gravity.CENTER);
        alertSubTitleText.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
        bubbleLinear.addView(alertSubTitleText);

        // split-line
        View splitLineView = new View(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(1) / 2);
        splitLineView.setLayoutParams(lineParams);
        splitLineView.setBackgroundColor(Color.parseColor("#E7E7E7"));
        bubbleLinear.addView(splitLineView);

        // alert buttons, each reports 2000 + its index
        LinearLayout btnLinear = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLinear.setLayoutParams(layoutParams);
        btnLinear.setOrientation(LinearLayout.HORIZONTAL);
        bubbleLinear.addView(btnLinear);
        for (int i = 0; i < btnTitleStrs.length; i++) {
            Button btn = new Button(context);
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            btn.setLayoutParams(btnParams);
            btn.setPadding(DensityUtil.dip2px(10),
                    DensityUtil.dip2px(10), DensityUtil.dip2px(10),
                    DensityUtil.dip2px(10));
            btn.setText(btnTitleStrs[i]);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            btn.setTextColor(Color.parseColor("#2E8CF9"));
            btn.setGravity(Gravity.CENTER);
            btn.setBackgroundColor(Color.parseColor("#FFFFFF"));
            final int btnIndex = i;
            btn.setOnClickListener(new ButtonOnMultiClick() {
                @Override
                public void onMultiClick(View v) {
                    // For titles {"Cancel", "OK"}, Cancel reports 2000 and OK reports 2001;
                    // btnIndex is a final copy of i so each handler keeps its own index.
                    buttonClickListener.buttonSelectClick(2000+btnIndex);
                    // The listener runs before dismissal, so it is called while the dialog is
                    // still showing.
                    dialog.dismiss();
                }
            });
            btnLinear.addView(btn);
        }

        // show alert view
        dialog.setContentView(bubbleLinear);
        dialog.show();

        // Centering is applied after show(); the attributes are read and written back so the
        // window picks up the gravity change.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

    }
}
