/*
 * Lists the user's tickets page by page, 20 rows per page. Every onResume and every pull to
 * refresh loads page 1, and load more asks for mPage + 1. A successful response sets mPage, clears
 * the list when the page is 1 and otherwise appends, then gives the list to the adapter. A tap
 * passes the tapped ticket's id to the detail screen.
 */
package com.dalbelix.wechat_creater.feedback.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.feedback.FeedbackCallback;
import com.dalbelix.wechat_creater.util.HttpHelper;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/** The user's feedback tickets; 新增 opens a new one, a tap opens its replies. */
public class FeedbackListActivity extends BaseActivity {
    private static final int ROWS = 20;
    /**
     * The same list object backs the adapter, so positions in click callbacks index straight into
     * it.
     */
    private final List<ServiceItemBean> mList = new ArrayList<>();
    private BaseQuickAdapter<ServiceItemBean, BaseViewHolder> mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The last page loaded successfully; it changes only in onSuccess, so a failed load more asks
     * for the same page again next time.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initView() {
        setTitle("意见反馈", "新增", v -> startActivity(new Intent(mContext, FeedbackAddActivity.class)));
        mAdapter = new BaseQuickAdapter<ServiceItemBean, BaseViewHolder>(R.layout.item_feedback, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceItemBean item) {
                helper.setText(R.id.tv_feedback_content, item.getContent());
                helper.setText(R.id.tv_feedback_info, FeedbackDetailActivity.info(item));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, FeedbackDetailActivity.class);
            intent.putExtra(FeedbackDetailActivity.SERVICE_ID, mList.get(position).getId());
            startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.rv_feedback);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = findViewById(R.id.srl_feedback);
        mRefreshLayout.setOnRefreshListener(layout -> load(1));
        mRefreshLayout.setOnLoadMoreListener(layout -> load(mPage + 1));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also shows a ticket added, or a change made, on the screens opened from
        // this list.
        load(1);
    }

    private void load(int page) {
        HttpHelper.getFeedbackList(page, ROWS, new FeedbackCallback<ListResultBean<ServiceItemBean>>() {
            @Override
            public void onSuccess(Response response, ListResultBean<ServiceItemBean> result) {
                // Both spinners are stopped before the result check, so they also stop when
                // loading fails.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (result == null || !result.isIssucc()) {
                    ToastUtils.showShortToast(result == null ? "加载失败" : result.getMsg());
                    return;
                }
                // For example, with pages 1 and 2 loaded (40 items), load more asks for page 3; if
                // it returns 5 items, mPage becomes 3 and mList holds 45.
                mPage = page;
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(result.getData());
                // mList is already the adapter's data, so this call mainly makes the adapter
                // redraw after the in-place change.
                mAdapter.replaceData(mList);
            }
        });
    }
}
