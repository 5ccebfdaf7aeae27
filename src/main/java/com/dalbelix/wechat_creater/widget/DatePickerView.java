/*
 * Keeps a list of strings, the index drawn in the middle and a drag offset. onDraw lays out rows
 * around the middle from these three values, and onTouchEvent moves the offset and index while
 * dragging, then reports the middle text on release. Indices wrap modulo the list size in both
 * drawing and touch handling, so the wheel has no ends. Text size and opacity shrink with distance
 * from the middle.
 */
package com.dalbelix.wechat_creater.widget;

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
 * 滚动选择器: a vertical wheel of texts. Dragging scrolls it round (the last item is followed by the
 * first); on release it settles on the item in the middle and reports that text.
 */
public class DatePickerView extends View {

    /**
     * Called once per finished gesture (up or cancel) with the text then in the middle, even when
     * it did not change.
     */
    public interface onSelectListener {
        void onSelect(String text);
    }

    private List<String> mDataList = new ArrayList<>();
    /**
     * Index into mDataList of the item drawn at the centre; the wrapping arithmetic keeps it in
     * 0..size-1.
     */
    private int mCurrentSelected;
    private float mMoveLen;//拖动偏移
    /**
     * Y of the previous touch event, so each move adds only the distance since that event.
     */
    private float mLastDownY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize;
    private final float mMinTextSize;
    private onSelectListener mSelectListener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity follows the user's font scale, so 20 and 12 become text sizes in pixels
        // like 20sp and 12sp.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        mMaxTextSize = 20 * density;
        mMinTextSize = 12 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * The list is kept by reference and the middle goes back to the first item.
     */
    public void setData(List<String> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        invalidate();
    }

    /**
     * Out-of-range indices are ignored, including the -1 that setSelected(String) passes for a
     * text not in the list.
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            invalidate();
        }
    }

    public void setSelected(String mSelectItem) {
        setSelected(mDataList.indexOf(mSelectItem));
    }

    private float itemHeight() {
        // Each row is twice the largest text size, so at 20sp a row is 40sp tall.
        return mMaxTextSize * 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float half = getHeight() / 2f;
        // Enough rows on each side to pass the edge: with a height of 300px and rows of 80px, half
        // is 150, 150/80 gives 1, plus 1 gives 2 rows above and below.
        int rows = (int) (half / itemHeight()) + 1;
        for (int i = -rows; i <= rows; i++) {
            // Adding size before the second modulo wraps negative sums to the end: with size 5,
            // index 0 and i = -2, (-2 % 5 + 5) % 5 = 3.
            String text = mDataList.get(((mCurrentSelected + i) % size + size) % size);
            float y = centerY + i * itemHeight() + mMoveLen;
            // ratio is 0 at the centre and 1 at or beyond the top or bottom edge; along it the
            // text size goes from max to min and alpha from 255 down to 51.
            float ratio = Math.min(1f, Math.abs(y - centerY) / half);
            mPaint.setTextSize(mMaxTextSize - (mMaxTextSize - mMinTextSize) * ratio);
            mPaint.setAlpha((int) (255 * (1f - 0.8f * ratio)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Shifting by half of ascent plus descent centres the glyphs on y instead of putting
            // the baseline there.
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = mDataList.size();
        if (size == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                // Keeps parents such as scroll views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // Moving down brings the items above into the middle, and the other way round.
                while (mMoveLen > itemHeight() / 2) {
                    // Once the offset passes half a row, the middle item changes and the offset
                    // drops by a row, keeping it within about half a row either way; a fast move
                    // can step several items in one event.
                    mCurrentSelected = (mCurrentSelected - 1 + size) % size;
                    mMoveLen -= itemHeight();
                }
                while (mMoveLen < -itemHeight() / 2) {
                    mCurrentSelected = (mCurrentSelected + 1) % size;
                    mMoveLen += itemHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps straight onto the current item by dropping the leftover offset.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }
}
