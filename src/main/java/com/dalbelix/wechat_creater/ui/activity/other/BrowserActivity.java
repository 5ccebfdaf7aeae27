/*
 * Shows the web page whose address and title arrive as intent extras, with pull-to-refresh and
 * back-key navigation through the page history. initView sets up the WebView and its client before
 * loading, so the client's callbacks drive the progress bar and the refresh spinner. The bar
 * appears when a load starts, and both are stopped in onPageFinished. An empty address shows a
 * toast and loads nothing, and an empty title falls back to a default.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.Date;

/**
 * 公用浏览器控件
 */
public class BrowserActivity extends BaseActivity {

    @BindView(R.id.wv_help)
    WebView wvHelp;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.prv_refresh)
    PullToRefreshLayout pullToRefreshLayout;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_browcer;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initStatuBar();
        initWebView();
        // Only pull-down refresh is used, so loadMore is left empty.
        pullToRefreshLayout.setCanLoadMore(false);
        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Strips a time parameter only when it ends the address, which is where refresh
                // puts it. For example, "p?a=1&time=x" becomes "p?a=1".
                String url = wvHelp.getUrl().replaceAll("[?&]time=[^&]*$", "");
                String time = new Date().toString();
                // The changing time parameter makes each refresh a distinct URL, so the
                // cache-first mode set below does not serve the stored copy. An earlier one is
                // replaced, and it joins a query the address already has.
                wvHelp.loadUrl(url + (url.contains("?") ? "&" : "?") + "time=" + Uri.encode(time));
            }

            @Override
            public void loadMore() {

            }
        });
        String title = getIntent().getStringExtra(FunctionCons.BROWSER_TITLE);
        setTitle(Utils.isEmpty(title) ? "其他" : title);
        String url = getIntent().getStringExtra(FunctionCons.BROWSER_URL);
        if (Utils.isEmpty(url)) {
            showToastShort("无效地址");
        } else {
            loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    private void initWebView() {
        WebSettings webSettings = wvHelp.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A cached copy is used whenever one exists, even if it has expired. The network is used
        // only on a miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(false);
        // The client hides the progress bar and ends the refresh when a page finishes, and it
        // keeps link clicks inside this WebView.
        wvHelp.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // finishRefresh also runs after loads that did not start from a pull, such as the
                // first one.
                pullToRefreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Shows the bar for every navigation. super delegates to the String overload
                // below, which loads the address here and returns true.
                progressBar.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address in this WebView and returning true keeps links from being
                // handed to another app.
                wvHelp.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void loadUrl(String url) {
        wvHelp.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and closes the screen only when there is
        // none.
        if (wvHelp.canGoBack()) {
            wvHelp.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isFistIn = true;
}
