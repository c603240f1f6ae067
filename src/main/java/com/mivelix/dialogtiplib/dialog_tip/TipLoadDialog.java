/*
 * A code-built dialog that shows either a spinner (loading) or an icon (success or failure) above
 * an optional message. All views are created once in the constructor. The chainable setters only
 * change them or store settings, and setMsgAndType picks which views are visible. show() chooses
 * the auto-close delay from the current type and schedules mDismissRunnable on a main-thread
 * handler; dismiss() always cancels that pending callback.
 */
package com.mivelix.dialogtiplib.dialog_tip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 居中的提示框：加载中(转圈+文字)、成功/失败(图标+文字)。
 * 设置方法返回自身，可链式调用；成功/失败提示在 tipTime 毫秒后自动关闭，
 * 加载提示在 loadingTime 大于 0 时同样自动关闭。
 */
public class TipLoadDialog extends Dialog {

    /**
     * 提示类型：加载中
     */
    private static final int ICON_TYPE_LOADING = 1;
    /**
     * 提示类型：成功
     */
    private static final int ICON_TYPE_SUCCESS = 2;
    /**
     * 提示类型：失败
     */
    private static final int ICON_TYPE_FAIL = 3;

    /**
     * Built once in the constructor; setMsgAndType toggles the spinner and icon between VISIBLE
     * and GONE instead of recreating them.
     */
    private final LinearLayout mContentLayout;
    private final ProgressBar mProgressBar;
    private final ImageView mIconImageView;
    private final TextView mMsgTextView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The isShowing check makes a late timer harmless after a manual dismiss.
            if (isShowing()) {
                try {
                    dismiss();
                } catch (IllegalArgumentException e) {
                    // 所在页面已销毁，窗口已移除
                }
            }
        }
    };

    private int mType = ICON_TYPE_LOADING;
    private int mSuccessIconId = android.R.drawable.checkbox_on_background;
    private int mErrorIconId = android.R.drawable.ic_delete;
    /**
     * Default of 1500 ms before a success or failure tip closes itself.
     */
    private int mTipTime = 1500;
    /**
     * 0 means a loading dialog stays open until dismiss() is called.
     */
    private int mLoadingTime = 0;

    public TipLoadDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView below; requesting it after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setGravity(Gravity.CENTER);
        mContentLayout.setMinimumWidth((int) (120 * density));
        mContentLayout.setPadding(padding, padding, padding, padding);
        GradientDrawable defaultBackground = new GradientDrawable();
        // #CC000000 is black at about 80% opacity (204 of 255).
        defaultBackground.setColor(Color.parseColor("#CC000000"));
        defaultBackground.setCornerRadius(8 * density);
        mContentLayout.setBackground(defaultBackground);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mContentLayout.addView(mProgressBar, iconParams);
        mIconImageView = new ImageView(context);
        mIconImageView.setVisibility(View.GONE);
        // The copy constructor gives the icon its own 40 dp params object rather than sharing the
        // spinner's.
        mContentLayout.addView(mIconImageView, new LinearLayout.LayoutParams(iconParams));

        mMsgTextView = new TextView(context);
        mMsgTextView.setGravity(Gravity.CENTER);
        mMsgTextView.setTextColor(Color.WHITE);
        mMsgTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        msgParams.topMargin = (int) (10 * density);
        mContentLayout.addView(mMsgTextView, msgParams);

        // 外层透明，提示框按内容大小居中（对话框主题可能有最小宽度）
        FrameLayout rootLayout = new FrameLayout(context);
        rootLayout.addView(mContentLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(rootLayout);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded content box visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 去掉背后的半透明遮罩
     */
    public TipLoadDialog setNoShadowTheme() {
        Window window = getWindow();
        if (window != null) {
            // Clearing FLAG_DIM_BEHIND stops the screen behind the dialog from being darkened.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    /**
     * 提示框背景
     */
    public TipLoadDialog setBackground(int drawableId) {
        // Replaces the rounded dark default background entirely.
        mContentLayout.setBackgroundResource(drawableId);
        return this;
    }

    public TipLoadDialog setSuccessIcon(int iconId) {
        mSuccessIconId = iconId;
        return this;
    }

    public TipLoadDialog setErrorIcon(int iconId) {
        mErrorIconId = iconId;
        return this;
    }

    public TipLoadDialog setProgressbarColor(int color) {
        // The colour filter recolours the spinner's indeterminate drawable in SRC_IN mode, keeping
        // its shape.
        Drawable drawable = mProgressBar.getIndeterminateDrawable();
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return this;
    }

    public TipLoadDialog setLoadingTextColor(int color) {
        mMsgTextView.setTextColor(color);
        return this;
    }

    /**
     * @param size 文字大小 sp
     */
    public TipLoadDialog setLoadingTextSize(int size) {
        mMsgTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * 加载提示自动关闭的时间，0 表示不自动关闭
     */
    public TipLoadDialog setLoadingTime(int millis) {
        mLoadingTime = millis;
        return this;
    }

    /**
     * 成功/失败提示自动关闭的时间
     */
    public TipLoadDialog setTipTime(int millis) {
        mTipTime = millis;
        return this;
    }

    /**
     * 设置文字和类型：1 加载中，2 成功，3 失败
     */
    public TipLoadDialog setMsgAndType(String msg, int type) {
        mType = type;
        mMsgTextView.setText(msg);
        // An empty or null message hides the text view so the box shrinks to the spinner or icon.
        mMsgTextView.setVisibility(msg == null || msg.length() == 0 ? View.GONE : View.VISIBLE);
        if (type == ICON_TYPE_LOADING) {
            mProgressBar.setVisibility(View.VISIBLE);
            mIconImageView.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mIconImageView.setVisibility(View.VISIBLE);
            // Any type other than 1 or 2 falls into this branch and shows the error icon.
            mIconImageView.setImageResource(type == ICON_TYPE_SUCCESS ? mSuccessIconId : mErrorIconId);
        }
        return this;
    }

    @Override
    public void show() {
        // 重新显示时取消上一次的自动关闭
        mHandler.removeCallbacks(mDismissRunnable);
        super.show();
        // The delay is chosen at show time; for example, type 2 with defaults closes after 1500
        // ms, while type 1 with loadingTime 0 is never scheduled. Calling show() again while
        // already showing restarts the timer.
        int delay = mType == ICON_TYPE_LOADING ? mLoadingTime : mTipTime;
        if (delay > 0) {
            mHandler.postDelayed(mDismissRunnable, delay);
        }
    }

    @Override
    public void dismiss() {
        // Cancelling here keeps a stale timer from closing the dialog after it is shown again
        // later.
        mHandler.removeCallbacks(mDismissRunnable);
        super.dismiss();
    }
}
