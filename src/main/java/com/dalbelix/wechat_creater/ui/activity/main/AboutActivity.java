/*
 * Shows app information: a version label, a help page link, an entry to the feedback list and a
 * support contact read from DataSaveUtils. Tapping the contact row copies the contact number to
 * the system clipboard and confirms with a toast. The view fields are filled by ButterKnife
 * through AboutActivity_ViewBinding.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.feedback.activity.FeedbackListActivity;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.ui.activity.other.BrowserActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_check_new)
    TextView tvCheckNew;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_versionname)
    TextView tvVersionName;
    @BindView(R.id.kfqq_llv)
    View kfqq_llv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        tvVersionName.setText("当前版本 " + "6.6.4");
    }

    @Override
    protected void initView() {
        setTitle("关于");
        initStatuBar();
        // Opens BrowserActivity with the help URL from AppDataModel and a fixed page title.
        tvAbout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BrowserActivity.class);
            intent.putExtra(FunctionCons.BROWSER_URL, AppDataModel.getInstance().getHelpUrl());
            intent.putExtra(FunctionCons.BROWSER_TITLE, "帮助");
            startActivity(intent);
        });
        // Despite the view's id, this opens the feedback list.
        tvCheckNew.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, FeedbackListActivity.class);
            startActivity(intent);
        });
        // Type and number are read once when the view is set up. The copy listener captures this
        // contractnum, so a later change in DataSaveUtils is not seen until the screen is rebuilt.
        String contractype = DataSaveUtils.getInstance().getContractType();
        String contractnum = DataSaveUtils.getInstance().getContractNum();
        // An exception here is only printed, and it leaves the contact text and the copy listener
        // unset.
        try {
            tvContact.setText("联系客服" + contractype + ":" + contractnum);
            kfqq_llv.setOnClickListener(v -> {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("content", contractnum));
                ToastUtils.showShortToast("内容已复制到剪切板");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_about;
    }

}
