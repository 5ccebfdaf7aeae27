/*
 * Shows a web page whose URL and title come from the launching intent's "path" and "type" extras.
 * The title bar gets a share action that sends the title and URL, but only when a URL is given.
 * The page loads in a WebView with JavaScript and zoom enabled, and the left title icon closes the
 * screen.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class Privacy1Activity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_privacy1;
    }

    @Override
    protected void initView() {

        // The "type" extra is used only as the title text.
        String title = getIntent().getStringExtra("type");
        String url = getIntent().getStringExtra("path");

        initStatuBar(R.color.titlebackground3);

       // With no title extra, this code sets no title at all, not even the share action.
       if (title != null){

           if (!TextUtils.isEmpty(url)) {

               // The shared text pairs the app name with "title:url".
               setTitle(title, "分享", v ->
                       GTShareUtils.shareText(Privacy1Activity.this,
                               "【"+getResources().getString(R.string.app_name)+"】  ", title + ":" + url));
           }else {
               setTitle(title);

           }
       }

        initWebView(url);
    }

    private void initWebView(String url){
        // Single-column layout, wide viewport and overview mode together fit the page to the
        // screen width.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
        // A client returning the default result keeps link navigation inside this WebView instead
        // of handing it to another app.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * The left title icon closes the screen.
     */
    @OnClick({R.id.iv_title_left})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
    }
}
