/*
 * Loads an address the user types into a WebView and, once that load finishes, draws the whole
 * page into one tall bitmap and writes it as a PNG. The Go button sets the mCapture flag before
 * loading. The WebViewClient callbacks clear the flag, so only the first finish or main-frame
 * error after that press acts. A finish schedules save half a second later on the view's thread,
 * and save sizes the bitmap from the content height and the zoom scale.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.Key;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.tallaria.watercamera.easyphotos.utils.media.MediaScannerConnectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 网页长截图：打开输入的网址，加载完后把整页画成一张长图保存到 Key.SAVE_PATH。
 */
public class WebScreenSetActivity extends BaseActivity {
    private WebView mWebView;
    /**
     * Set by each Go press and used up by the first onPageFinished or onReceivedError that
     * follows. Later finishes, such as from links tapped inside the page, therefore do not save
     * again.
     */
    private boolean mCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 须在创建 WebView 前调用，draw 才会画出整页而不只是屏幕内的部分
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_screen_set;
    }

    @Override
    protected void initView() {
        setTitle("网页长截图");
        EditText urlText = findViewById(R.id.et_url);
        mWebView = findViewById(R.id.wv_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mCapture) {
                    mCapture = false;
                    // The delay gives the page time to lay out and paint before it is drawn.
                    // postDelayed runs save on the view's UI thread, where drawing the WebView is
                    // allowed.
                    view.postDelayed(() -> save(), 500);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // 只在主页面出错时调用（新签名的默认实现也转到这里）
                if (mCapture) {
                    mCapture = false;
                    ToastUtils.showShortToast("网页加载失败");
                }
            }
        });
        findViewById(R.id.tv_web_go).setOnClickListener(v -> {
            String url = urlText.getText().toString().trim();
            if (url.isEmpty()) {
                ToastUtils.showShortToast("请输入网址");
                return;
            }
            mCapture = true;
            mWebView.loadUrl(url.contains("://") ? url : "http://" + url);
        });
    }

    @Override
    protected void initData() {
    }

    private void save() {
        // Content height is in CSS pixels, so it is scaled by the zoom to get view pixels: 2000 at
        // scale 2.0 gives 4000. The max keeps the bitmap at least as tall as the view when the
        // page is shorter.
        int height = Math.max(mWebView.getHeight(), (int) (mWebView.getContentHeight() * mWebView.getScale()));
        // Memory grows with page length at 4 bytes per pixel; a 1080 by 4000 image takes about 17
        // MB.
        Bitmap bitmap = Bitmap.createBitmap(mWebView.getWidth(), height, Bitmap.Config.ARGB_8888);
        mWebView.draw(new Canvas(bitmap));
        // The millisecond timestamp gives each capture its own file name.
        File file = new File(Key.SAVE_PATH, "web_" + System.currentTimeMillis() + ".png");
        // The result of mkdirs is not used. If the directory cannot be made, opening the stream
        // fails and the IOException branch reports it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtils.showShortToast("保存失败");
            return;
        }
        // Reached only after the PNG was written, because a failed write returns early above.
        MediaScannerConnectionUtils.refresh(this, file.getAbsolutePath());
        ToastUtils.showShortToast("长图已保存到相册");
    }
}
