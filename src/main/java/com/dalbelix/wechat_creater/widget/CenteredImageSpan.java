/*
 * An ImageSpan whose drawable is centred vertically on the midpoint of the font's ascent and
 * descent around the baseline.
 */
package com.dalbelix.wechat_creater.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 垂直居中ImageSpan
 */
public  class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Midpoint of ascent and descent, minus half the image height; for example, with y=100,
        // ascent=-30, descent=8 and an image 20 tall, (108+70)/2=89 and 89-10=79, so the image
        // spans 79 to 99 and is centred on 89.
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().height() / 2;
        // save and restore keep the translate local to this drawable, so later text draws from the
        // original origin.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
