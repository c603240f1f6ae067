/*
 * Shows one child page at a time inside a FrameLayout by switching visibility, and cycles through
 * the pages on a main-thread Handler timer. setmBannerViewArr replaces the pages and returns to
 * the first one. startBannerScrollAction arms a runnable that reposts itself and advances
 * mCurrentIndex, and stopBannerScrollAction removes it.
 */
package com.prisatro.basefoundation.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一次显示一页，startBannerScrollAction 后每隔几秒切到下一页（循环），
 * stopBannerScrollAction 停止。
 */
public class BannerView extends FrameLayout {

    /**
     * 自动切换间隔 毫秒
     */
    private static final long SCROLL_INTERVAL = 3000;

    /**
     * An owned copy of the pages, in the same order as the children added to this layout;
     * mCurrentIndex indexes into it.
     */
    private final List<View> mBannerViewArr = new ArrayList<>();
    private int mCurrentIndex;

    /**
     * Uses the main looper, so the runnable always changes views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBannerViewArr.size() > 1) {
                // Wraps around to the first page: with 3 pages and index 2, (2 + 1) % 3 gives 0.
                showPage((mCurrentIndex + 1) % mBannerViewArr.size());
            }
            // Reposts itself even with 0 or 1 page, so the timer keeps ticking until
            // removeCallbacks stops it.
            mHandler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置轮播的页面，显示第一页
     */
    public void setmBannerViewArr(List<View> bannerViewArr) {
        removeAllViews();
        mBannerViewArr.clear();
        if (bannerViewArr != null) {
            mBannerViewArr.addAll(bannerViewArr);
        }
        for (View bannerView : mBannerViewArr) {
            // 页面可能来自 inflate(layout, null)，没有父布局
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            // addView throws if the view still has a parent, which is why it is detached first.
            addView(bannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With an empty list this only resets the index to 0.
        showPage(0);
    }

    private void showPage(int index) {
        mCurrentIndex = index;
        for (int i = 0; i < mBannerViewArr.size(); i++) {
            mBannerViewArr.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 开始自动轮播（重复调用不会加快速度）
     */
    public void startBannerScrollAction() {
        // Removing first keeps at most one pending post, so a second call restarts the 3000 ms
        // wait instead of adding a second timer.
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, SCROLL_INTERVAL);
    }

    /**
     * 停止自动轮播
     */
    public void stopBannerScrollAction() {
        mHandler.removeCallbacks(mScrollRunnable);
    }
}
