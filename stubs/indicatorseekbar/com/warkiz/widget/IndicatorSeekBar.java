// Stand-in for the IndicatorSeekBar 2.x library (com.warkiz.widget), which Maven Central does not serve.
// A platform SeekBar stepping by whole values between android:min and android:max (set them in the
// layout, e.g. min 1, max 5, progress 3), with one text drawn under each step (customTickTexts).
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * Unlike the library's IndicatorSeekBar, which extends View directly and reads its range from its
 * own isb_ attributes, this stub is a platform SeekBar, so its range and progress come from
 * android:min, android:max and the SeekBar methods.
 */
public class IndicatorSeekBar extends SeekBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mTickTexts = new String[0];
    private int mTextRoom;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** One text per step, from min to max. */
    public void customTickTexts(String[] tickTexts) {
        mTickTexts = tickTexts;
        int room = (int) (mTextPaint.getFontSpacing() * 1.5f);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() - mTextRoom + room);
        mTextRoom = room;
        requestLayout();
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onSeeking(new SeekParams(progress, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mTickTexts.length;
        if (n == 0) return;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - mTextPaint.descent() - 2;
        for (int i = 0; i < n; i++) {
            float x = n == 1 ? left + width / 2 : left + width * i / (n - 1);
            mTextPaint.setColor(i == getProgress() - getMin() ? Color.BLACK : Color.GRAY);
            canvas.drawText(mTickTexts[i], x, y, mTextPaint);
        }
    }
}
