// Stand-in for the MagicIndicator library's BezierPagerIndicator, which Maven Central does not serve.
// Two dots under the titles, joined by a curved bridge, that stretch from the current title to the
// next one while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class BezierPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Interpolator mStartInterpolator = new AccelerateInterpolator();
    private final Interpolator mEndInterpolator = new DecelerateInterpolator();
    private final float mMaxRadius;
    private final float mMinRadius;
    private final float mYOffset;
    private List<Rect> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private float mLeftX, mLeftR, mRightX, mRightR;

    public BezierPagerIndicator(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // The radii and the y offset are fixed here, whereas the library lets setMaxCircleRadius,
        // setMinCircleRadius and setYOffset change them.
        mMaxRadius = 3.5f * density;
        mMinRadius = 2f * density;
        mYOffset = 1.5f * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Takes one colour for both dots at every position, whereas the library's setColors takes
     * several and blends between them page by page as the pager scrolls.
     */
    public void setColors(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mPositions = titleBounds;
        onPageScrolled(mPosition, mOffset, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        int n = mPositions.size();
        if (n == 0) return;
        Rect current = mPositions.get(Math.min(position, n - 1));
        Rect next = mPositions.get(Math.min(position + 1, n - 1));
        float from = current.exactCenterX();
        float distance = next.exactCenterX() - from;
        // the leading dot (right) moves first and grows, the trailing one follows and shrinks
        mRightX = from + distance * mEndInterpolator.getInterpolation(positionOffset);
        mLeftX = from + distance * mStartInterpolator.getInterpolation(positionOffset);
        mRightR = mMinRadius + (mMaxRadius - mMinRadius) * mStartInterpolator.getInterpolation(positionOffset);
        mLeftR = mMaxRadius + (mMinRadius - mMaxRadius) * mEndInterpolator.getInterpolation(positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // mid-swipe the scroll events place the dots; otherwise jump there
        if (mOffset == 0) onPageScrolled(position, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) return;
        float y = getHeight() - mYOffset - mMaxRadius;
        canvas.drawCircle(mLeftX, y, mLeftR, mPaint);
        canvas.drawCircle(mRightX, y, mRightR, mPaint);
        float midX = (mLeftX + mRightX) / 2;
        mPath.reset();
        mPath.moveTo(mRightX, y - mRightR);
        mPath.quadTo(midX, y, mLeftX, y - mLeftR);
        mPath.lineTo(mLeftX, y + mLeftR);
        mPath.quadTo(midX, y, mRightX, y + mRightR);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
