// Stand-in for the XRefreshView pull-to-refresh library's container (not served by any registry):
// a small working replacement written from the project's callers. It wraps one AbsListView child,
// calls onRefresh(true) when the list is pulled down at its top (or on auto/start refresh) and
// onLoadMore(false) when it is pushed up at its last item. No header/footer animation is drawn.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    /** Finger travel (px) that counts as a pull. */
    private static final int PULL_DISTANCE = 50;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean autoRefresh = false;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean loadComplete = false;
    private boolean refreshing = false;
    private boolean loading = false;
    private long lastRefreshTime = -1;

    private SimpleXRefreshListener listener;
    private AbsListView.OnScrollListener scrollListener;
    private AbsListView contentView;

    private float downY;
    private boolean pullHandled;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContentView();
    }

    private AbsListView findContentView() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof AbsListView) {
                    contentView = (AbsListView) child;
                    if (scrollListener != null) {
                        contentView.setOnScrollListener(scrollListener);
                    }
                    break;
                }
            }
        }
        return contentView;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    /** true: starts one refresh once the view has been attached and laid out. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (XRefreshView.this.autoRefresh) {
                        startRefresh();
                    }
                }
            });
        }
    }

    /**
     * The flag is only stored and nothing in this stub reads it, so it changes no behaviour; in
     * the XRefreshView library it decides whether the header still moves when pull refresh is
     * disabled.
     */
    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        this.moveHeadWhenDisablePullRefresh = moveHead;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        AbsListView list = findContentView();
        if (list != null) {
            list.setOnScrollListener(scrollListener);
        }
    }

    /** true: no more data, so pushing up no longer loads. */
    public void setLoadComplete(boolean complete) {
        this.loadComplete = complete;
        if (complete) {
            loading = false;
        }
    }

    public void startRefresh() {
        if (!pullRefreshEnable || refreshing || loading || listener == null) {
            return;
        }
        refreshing = true;
        listener.onRefresh(true);
    }

    public void stopRefresh() {
        refreshing = false;
        lastRefreshTime = System.currentTimeMillis();
    }

    public void stopLoadMore() {
        loading = false;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void restoreLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loadComplete || refreshing || loading || listener == null) {
            return;
        }
        loading = true;
        listener.onLoadMore(false);
    }

    private boolean isListAtTop() {
        AbsListView list = findContentView();
        if (list == null || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    private boolean isListAtBottom() {
        AbsListView list = findContentView();
        if (list == null) {
            return false;
        }
        Adapter adapter = list.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        return count > 0 && list.getLastVisiblePosition() >= count - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkPull(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dy = ev.getY() - downY;
                checkPull(dy);
                if (listener != null && Math.abs(dy) > PULL_DISTANCE) {
                    listener.onRelease(dy);
                }
                break;
            default:
                break;
        }
        // Events always pass through to the children unchanged, so the list keeps scrolling
        // normally during a pull; the library instead takes over the pull gesture to move its
        // header and footer.
        return super.dispatchTouchEvent(ev);
    }

    /** One refresh or load per gesture at most. */
    private void checkPull(float dy) {
        if (pullHandled) {
            return;
        }
        if (dy > PULL_DISTANCE && isListAtTop()) {
            pullHandled = true;
            startRefresh();
        } else if (dy < -PULL_DISTANCE && isListAtBottom()) {
            pullHandled = true;
            startLoadMore();
        }
    }

    /** Listener with empty defaults; callers override what they need. */
    public abstract static class SimpleXRefreshListener {

        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }

        /** Called when the finger is lifted after a pull; direction is the travel in px. */
        public void onRelease(float direction) {
        }
    }
}
