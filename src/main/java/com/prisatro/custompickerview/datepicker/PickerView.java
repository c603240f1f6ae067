/*
 * A vertical wheel of strings shows five rows, with the middle row as the selection. A drag shifts
 * every row by mOffsetY. Once more than half a row has moved, moveBy steps mSelectedIndex and the
 * offset is pulled back by one row height, so the selection changes during the drag itself. onDraw
 * places each row at its slot plus the offset and shrinks and fades it by its distance from the
 * centre. On release the offset snaps to zero and the listener receives the selected string. Loop
 * mode wraps indexes modulo the list size; otherwise the ends stop the wheel.
 */
package com.prisatro.custompickerview.datepicker;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：中间一行为选中项，上下各显示两行，拖动滚动，松手后停在最近的一项
 */
public class PickerView extends View {

    /**
     * 可见行数（奇数，中间为选中行）
     */
    private static final int VISIBLE_COUNT = 5;

    /**
     * 未指定高度时每行的默认高度 dp
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 36;

    /**
     * 选择回调
     */
    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    private final List<String> mDataList = new ArrayList<>();
    /**
     * Index of the centre row in mDataList. setSelected and moveBy keep it within [0, size), and
     * setDataList resets it to 0.
     */
    private int mSelectedIndex;
    /**
     * Pixel shift of all rows from their slots during a drag, kept within plus or minus half a row
     * height. A positive value means the rows moved down.
     */
    private float mOffsetY;
    /**
     * Y of the previous event, so each move adds only its own delta to mOffsetY.
     */
    private float mLastY;
    /**
     * Y of the press. The drag threshold is measured from here, so small moves add up across
     * events.
     */
    private float mDownY;
    /**
     * Becomes true once the finger has moved more than a quarter row from the press; it decides
     * whether release counts as a tap.
     */
    private boolean mIsDragged;

    private boolean mCanScroll = true;
    private boolean mCanScrollLoop = true;
    private boolean mCanShowAnim = true;

    private OnSelectListener mOnSelectListener;
    private ObjectAnimator mAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * 设置数据，选中项重置为第一项
     */
    public void setDataList(List<String> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        // New data always starts at the first item with no drag offset, even if the old index
        // would still fit.
        mSelectedIndex = 0;
        mOffsetY = 0;
        invalidate();
    }

    /**
     * 按索引设置选中项，超出范围时忽略
     */
    public void setSelected(int index) {
        if (index < 0 || index >= mDataList.size()) {
            return;
        }
        mSelectedIndex = index;
        mOffsetY = 0;
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        mCanScrollLoop = canScrollLoop;
        invalidate();
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    /**
     * 数据变化后的闪烁提示动画
     */
    public void startAnim() {
        if (!mCanShowAnim) {
            return;
        }
        if (mAnimator != null) {
            // The running animation is cancelled so that repeated calls restart the blink rather
            // than stacking animations on alpha.
            mAnimator.cancel();
        }
        mAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f, 1f);
        mAnimator.setDuration(200);
        mAnimator.start();
    }

    /**
     * 销毁：停止动画，不再回调
     */
    public void onDestroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Restores full opacity in case the animation was cancelled partway through its fade.
        setAlpha(1f);
        mOnSelectListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 36 dp each: at density 2 that is 360 px tall and 120 px wide. resolveSize
        // lets an exact or at-most spec override these defaults.
        int defaultHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * VISIBLE_COUNT * mDensity);
        int defaultWidth = (int) (60 * mDensity);
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    private float getItemHeight() {
        // After layout each row is one fifth of the view height, e.g. 360 px gives 72 px. Before
        // layout the dp default is used.
        return getHeight() > 0 ? (float) getHeight() / VISIBLE_COUNT : DEFAULT_ITEM_HEIGHT_DP * mDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // half is 3, one more than the two visible rows above and below, so a row sliding in
        // during a drag is already drawn.
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedIndex + i;
            if (mCanScrollLoop) {
                // The double modulo keeps negative indexes in range: with size 10, index -2
                // becomes (-2 % 10 + 10) % 10 = 8.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + mOffsetY;
            // 距中心越远字越小越淡
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (itemHeight * half));
            mPaint.setTextSize(itemHeight * (0.4f + 0.2f * scale));
            mPaint.setColor(scale > 0.8f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // This must come after setColor, which replaces the paint's alpha with the colour's
            // own.
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mDataList.get(index), centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When scrolling is off or the list is empty, the plain View handling runs. This also
        // keeps moveBy from a modulo by a zero size.
        if (!mCanScroll || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mIsDragged = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                if (Math.abs(event.getY() - mDownY) > itemHeight / 4) {
                    mIsDragged = true;
                }
                mOffsetY += dy;
                // 超过半行则切换选中项
                while (mOffsetY > itemHeight / 2 && moveBy(-1)) {
                    mOffsetY -= itemHeight;
                }
                while (mOffsetY < -itemHeight / 2 && moveBy(1)) {
                    mOffsetY += itemHeight;
                }
                // 非循环时到头不能继续拖动
                mOffsetY = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, mOffsetY));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!mIsDragged) {
                    // 点击上下的行则直接选中该行
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (rows != 0) {
                        moveBy(rows);
                    }
                }
                // Any partial offset is dropped so the wheel snaps to the selected row. The
                // listener is called even when the selection did not change.
                mOffsetY = 0;
                invalidate();
                performSelect();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps back but does not notify the listener.
                mOffsetY = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 选中项移动 step 行，非循环时不越界
     *
     * @return 是否移动成功
     */
    private boolean moveBy(int step) {
        int size = mDataList.size();
        int target = mSelectedIndex + step;
        if (mCanScrollLoop) {
            target = ((target % size) + size) % size;
        } else if (target < 0 || target >= size) {
            // An overshooting step moves to the nearest end and still returns true. It returns
            // false only when the wheel was already at that end.
            target = Math.max(0, Math.min(size - 1, target));
            if (target == mSelectedIndex) {
                return false;
            }
        }
        mSelectedIndex = target;
        return true;
    }

    private void performSelect() {
        // The bounds check and the null check cover an empty list and a listener cleared by
        // onDestroy.
        if (mOnSelectListener != null && mSelectedIndex < mDataList.size()) {
            mOnSelectListener.onSelect(this, mDataList.get(mSelectedIndex));
        }
    }
}
