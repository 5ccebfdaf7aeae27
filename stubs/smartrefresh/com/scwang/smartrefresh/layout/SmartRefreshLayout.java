// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout), which Maven Central does not serve.
// Wraps one content view. Pulling it down at its top past 60dp and letting go reports a refresh;
// pulling it up at its bottom reports a load-more. The content stays shifted, with a status line
// showing, until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTrigger;
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private int mState = IDLE;
    private float mDownY;
    /** 1 pulling down, -1 pulling up, 0 not dragging */
    private int mDrag;
    private float mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = addLabel(Gravity.TOP);
        mFooter = addLabel(Gravity.BOTTOM);
    }

    private TextView addLabel(int gravity) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(INVISIBLE);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger, gravity));
        return tv;
    }

    /** The content is the last child, inflated after the two status lines. */
    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * The setters here return nothing, while the library's setters return the layout so calls can
     * be chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
    }

    /** Shows the refreshing state and reports a refresh, as if the user had pulled. */
    public void autoRefresh() {
        post(() -> {
            if (mState == IDLE && mRefreshListener != null) startRefresh();
        });
    }

    /**
     * Returns nothing and ends at once with a 200 ms slide back, unlike the library's
     * finishRefresh, which returns the layout.
     */
    public void finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            settle(0);
        }
    }

    /**
     * Likewise returns nothing, where the library's finishLoadMore returns the layout.
     */
    public void finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
            settle(0);
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        mHeader.setText("正在刷新...");
        settle(mTrigger);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = LOADING;
        mFooter.setText("正在加载...");
        settle(-mTrigger);
        mLoadMoreListener.onLoadMore(this);
    }

    /** Which way a drag of dy may pull the content, or 0. */
    private int dragFor(float dy) {
        View c = content();
        if (mState != IDLE || c == mFooter) return 0;
        if (dy > mTouchSlop && mEnableRefresh && mRefreshListener != null && !c.canScrollVertically(-1)) return 1;
        if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null && !c.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDrag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mDrag = dragFor(ev.getY() - mDownY);
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0) mDrag = dragFor(dy);
                if (mDrag == 1) {
                    setOffset(Math.max(0, dy / 2));
                    mHeader.setText(mOffset >= mTrigger ? "释放立即刷新" : "下拉刷新");
                } else if (mDrag == -1) {
                    setOffset(Math.min(0, dy / 2));
                    mFooter.setText(-mOffset >= mTrigger ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag == 1 && mOffset >= mTrigger) {
                    startRefresh();
                } else if (mDrag == -1 && -mOffset >= mTrigger) {
                    startLoadMore();
                } else if (mDrag != 0) {
                    settle(0);
                }
                mDrag = 0;
                return true;
        }
        return true;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        content().setTranslationY(offset);
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private void settle(float target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(200);
        mAnimator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        mAnimator.start();
    }
}
