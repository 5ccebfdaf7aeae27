// Stand-in for the jwenfeng PullToRefreshLayout library's BaseRefreshListener, which Maven Central does not serve.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}
