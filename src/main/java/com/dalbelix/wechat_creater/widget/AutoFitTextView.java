/*
 * A TextView that, after each draw, shrinks its text size one pixel at a time until the current
 * text fits between its left and right padding.
 */
package com.dalbelix.wechat_creater.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoFitTextView extends AppCompatTextView {

    private Paint mTextPaint;
    private float mTextSize;

    public AutoFitTextView(Context context) {
        super(context);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures on a copy of the view's paint so that trial sizes do not change what is drawn.
     * Starting from the current size, each pass lowers it by 1px and remeasures; for example, a
     * 230px-wide line at 40px in a 200px area ends near 34px, since width scales roughly with
     * size. This method only lowers the size, so shorter text set later does not grow back.
     */
    private void refitText(String text, int textWidth) {
        if (null != text && 0 < textWidth) {
            mTextPaint = new Paint();
            mTextPaint.set(this.getPaint());

            int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();//View的宽度
            Rect textBounds = new Rect();
            mTextPaint.getTextBounds(text, 0, text.length(), textBounds);
            // The first check uses glyph bounds, while later passes use the advance width from
            // measureText.
            int textWidthOfText = textBounds.width();
            mTextSize = this.getTextSize();
            while (textWidthOfText > availableWidth) {
                mTextSize--;
                mTextPaint.setTextSize(mTextSize);
                textWidthOfText = (int) mTextPaint.measureText(text);
            }
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);        //直接调用refitText
        // Runs after every draw; the width guard skips fitting while the view still has zero
        // width, as before layout.
        refitText(this.getText().toString(), this.getWidth());
    }
}
