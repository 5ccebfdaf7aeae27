// Stand-in for the MagicIndicator library's CommonNavigator, which Maven Central does not serve.
// Lays the adapter's title views out in a row (equal widths in adjust mode, otherwise scrollable),
// with the adapter's indicator behind them, and passes page events on to both.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private LinearLayout mTitleContainer;
    private HorizontalScrollView mScrollView;
    private int mCurrent;
    private float mLastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** true: the titles share the width equally and do not scroll. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /**
     * The stub registers no data-set observer, so unlike the library, where the adapter's
     * notifyDataSetChanged rebuilds the titles, a change in the adapter's count shows only after
     * setAdapter runs again while attached or build is called.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (getParent() != null) build();
    }

    /** Creates the title and indicator views; MagicIndicator calls it when it takes this navigator. */
    public void build() {
        removeAllViews();
        mTitles.clear();
        mIndicator = null;
        FrameLayout frame = new FrameLayout(getContext());
        if (mAdjustMode) {
            mScrollView = null;
            addView(frame, new LayoutParams(MATCH, MATCH));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            addView(mScrollView, new LayoutParams(MATCH, MATCH));
            mScrollView.addView(frame, new LayoutParams(WRAP, MATCH));
        }
        if (mAdapter == null) return;
        Context context = getContext();
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) frame.addView((View) mIndicator, new LayoutParams(MATCH, MATCH));
        mTitleContainer = new LinearLayout(context);
        frame.addView(mTitleContainer, new LayoutParams(mAdjustMode ? MATCH : WRAP, MATCH));
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            mTitleContainer.addView((View) title, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, 1f) : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        mTitleContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (mIndicator == null) return;
            List<Rect> bounds = new ArrayList<>();
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                View c = mTitleContainer.getChildAt(i);
                bounds.add(new Rect(c.getLeft(), c.getTop(), c.getRight(), c.getBottom()));
            }
            mIndicator.onPositionDataProvide(bounds);
        });
        onPageSelected(Math.min(mCurrent, Math.max(0, count - 1)));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int n = mTitles.size();
        boolean leftToRight = position + positionOffset >= mLastScroll;
        mLastScroll = position + positionOffset;
        for (int i = 0; i < n; i++) {
            if (i == position) {
                mTitles.get(i).onLeave(i, n, positionOffset, leftToRight);
            } else if (i == position + 1) {
                mTitles.get(i).onEnter(i, n, positionOffset, leftToRight);
            } else {
                mTitles.get(i).onDeselected(i, n);
            }
        }
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (mScrollView != null && position < n) {
            // keep the title being scrolled to in the middle
            View cur = (View) mTitles.get(position);
            View next = (View) mTitles.get(Math.min(position + 1, n - 1));
            float center = cur.getLeft() + cur.getWidth() / 2f
                    + (next.getLeft() + next.getWidth() / 2f - cur.getLeft() - cur.getWidth() / 2f) * positionOffset;
            mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
        }
    }

    public void onPageSelected(int position) {
        mCurrent = position;
        int n = mTitles.size();
        for (int i = 0; i < n; i++) {
            if (i == position) {
                mTitles.get(i).onSelected(i, n);
            } else {
                mTitles.get(i).onDeselected(i, n);
            }
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }
}
