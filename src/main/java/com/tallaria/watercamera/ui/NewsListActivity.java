/*
 * Shows a paged news list inside a pull-to-refresh layout and opens each item in the in-app
 * browser. Pull-to-refresh empties the list, resets mPage to 1 and calls getNewsList, while
 * load-more asks for the next page only while mPage is below mTotalPage. getNewsList sends mPage
 * and PAGE_COUNT, appends the returned items to mLists and recomputes mTotalPage from the server's
 * item count. On any failure it stops both refresh indicators and steps mPage back. The
 * autoRefresh call at the end of initView triggers the first load.
 */
package com.tallaria.watercamera.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallaria.watercamera.http.HttpsUtils;
import com.tallaria.watercamera.models.BasePageDataBean;
import com.tallaria.watercamera.models.NewsBean;
import com.tallaria.watercamera.ui.adapter.NewsAdapter;
import com.tallaria.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.ui.activity.other.BrowserActivity;
import com.dalbelix.wechat_creater.util.PackName;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private NewsAdapter mAdapter;

    /**
     * This is the adapter's backing list, and pages are appended to it in the order they arrive.
     */
    private List<NewsBean> mLists = new ArrayList<>();
    /**
     * Page size sent to the server.
     */
    private static final int PAGE_COUNT = 20;
    /**
     * This is the 1-based page to request next; mTotalPage starts at 1, so load-more sends nothing
     * until a response sets it.
     */
    private int mPage = 1;
    private int mTotalPage = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initView() {
        mAdapter = new NewsAdapter(mLists);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // The browser title comes from the item's topic and the URL from its id through
        // PackName.getZiXunUrl.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(NewsListActivity.this, BrowserActivity.class);
            intent.putExtra(FunctionCons.BROWSER_TITLE, mLists.get(position).getTopic());
            intent.putExtra(FunctionCons.BROWSER_URL, PackName.getZiXunUrl(mLists.get(position).getId()));
            Log.e("资讯链接", PackName.getZiXunUrl(mLists.get(position).getId()));
            startActivity(intent);
        });

        // Rows are cleared before resetting to page 1, so the refreshed first page replaces old
        // data instead of being appended to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mLists != null && mLists.size() > 0) {
                mLists.clear();
                mAdapter.notifyDataSetChanged();
            }
            mPage = 1;
            getNewsList();
        });
        // When the last page is already loaded, the footer is closed after 500 ms without sending
        // a request.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPage < mTotalPage) {
                mPage++;
                getNewsList();
            } else {
                new Handler().postDelayed(() -> mRefreshLayout.finishLoadMore(), 500);
            }
        });
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    private void getNewsList() {
        HttpsUtils.listNews(mPage, PAGE_COUNT, new BaseCallback<BasePageDataBean<List<NewsBean>>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The page that failed is asked for again by the next load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (mPage > 1) mPage--;
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BasePageDataBean<List<NewsBean>> resultBean) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (resultBean != null && resultBean.isIssucc()) {
                    // Divides the total count by the page size, rounding up: a count of 45 gives
                    // (45 + 19) / 20 = 3 pages, 40 gives 2, and 0 gives 0, which blocks further
                    // load-more.
                    mTotalPage = (resultBean.getCount() + PAGE_COUNT - 1) / PAGE_COUNT;

                    // A non-empty page is appended, while an empty first page clears any rows that
                    // remain.
                    if (resultBean.getItems() != null && resultBean.getItems().size() > 0) {
                        mLists.addAll(resultBean.getItems());
                        mAdapter.replaceData(mLists);
                    } else if (mPage == 1) {
                        if (mLists != null && mLists.size() > 0) {
                            mLists.clear();
                            mAdapter.replaceData(mLists);
                        }
                    }
                } else {
                    // A response marked unsuccessful shows the server's message if there is one,
                    // and the adapter is refreshed only when the list is empty.
                    if (resultBean != null && !CommonUtils.isEmpty(resultBean.getMsg())) {
                        ToastUtils.showShortToast(resultBean.getMsg());
                    }

                    if (mLists == null || mLists.size() <= 0) {
                        mAdapter.replaceData(mLists);
                    }
                }
            }

            // Handled like onFailure: both indicators are closed and a page above 1 is rolled back
            // so it is requested again.
            @Override
            public void onError(Response response, int code, Exception e) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (mPage > 1) mPage--;
                ToastUtils.showShortToast("加载失败");
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }
}
