// Stand-in for the jwenfeng PullToRefreshLayout library (com.jwenfeng.library.pulltorefresh), which Maven
// Central does not serve. The pull-to-refresh / pull-up-to-load container is the SmartRefreshLayout
// stand-in (stubs/smartrefresh); this class gives it this library's method names.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PullToRefreshLayout extends SmartRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanRefresh(boolean canRefresh) {
        setEnableRefresh(canRefresh);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        setEnableLoadMore(canLoadMore);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        setOnRefreshListener(layout -> listener.refresh());
        setOnLoadMoreListener(layout -> listener.loadMore());
    }
}
