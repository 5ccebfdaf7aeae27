/*
 * Fills its ButterKnife-bound views from the starting intent in initView: the title text from the
 * "title" extra and the WebView from the "path" extra. initData has nothing to load, and the left
 * title-bar icon closes the screen.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

/**
 * 协议页：在 WebView 中打开 "path"，标题为 "title"。
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_title_tetxt)
    TextView mTitleText;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // A missing "title" extra passes null, which a TextView shows as empty text.
        mTitleText.setText(getIntent().getStringExtra("title"));
        // 链接留在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("path"));
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_title_left})
    public void onClick(View v) {
        finish();
    }
}
