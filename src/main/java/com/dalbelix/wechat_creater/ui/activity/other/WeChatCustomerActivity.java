/*
 * Shows a WeChat customer-service text taken from the remote switch "S0231003". Tapping the text
 * opens a dialog with a QR image loaded from a URL in the same value, and a copy button copies the
 * text. When the switch is off or its value is empty, the top block is hidden and qrcodeUrl stays
 * "", so the text tap does nothing.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallaria.watercamera.utils.CommonUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.dalbelix.wechat_creater.util.ImageLoader;
import com.dalbelix.wechat_creater.util.MyUtils;

/**
 * 微信客服界面
 */
public class WeChatCustomerActivity extends BaseActivity {
    @BindView(R.id.tv_weCHar_customer)
    TextView mTvWeCHarCustomer;
    @BindView(R.id.cl_top)
    ConstraintLayout mClTop;

    private CenterDialog customerDialog;
    /**
     * Raw switch value; customerText and qrcodeUrl are both extracted from it in initData.
     */
    private String custome;
    private String customerText = "";
    private String qrcodeUrl = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_we_chat_customer;
    }

    @Override
    protected void initView() {
        setTitle("\u5fae\u4fe1\u5ba2\u670d");
        initStatuBar(R.color.titlebackground3);
    }

    @Override
    protected void initData() {
        custome = CommonUtils.penSwtByCodeToVal2("S0231003");
        // Both the switch being open and a non-empty value are required before the text and URL
        // are filled.
        if (CommonUtils.isOpenSwtByCode("S0231003") && !"".equals(custome)) {
            customerText = CommonUtils.getVal2Str1(custome);
            qrcodeUrl = CommonUtils.getVal2Str2(custome);
            mTvWeCHarCustomer.setText(customerText);
        }else {
            mClTop.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_weCHar_customer, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_weCHar_customer:
                // Opens the dialog only when initData extracted a URL.
                if (!"".equals(qrcodeUrl)) {
                    showCustomer(qrcodeUrl);
                }
                break;
            case R.id.tv_copy:
                // Copies nothing when the text view is empty.
                if (!"".equals(mTvWeCHarCustomer.getText().toString())) {
                    MyUtils.copyClipboard(this, mTvWeCHarCustomer.getText().toString());
                }
                break;
        }
    }

    /**
     * Dismissing before super.onDestroy keeps the dialog from staying attached to the destroyed
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        if (customerDialog != null) {
            customerDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 显示微信客服二维码
     *
     * @param url
     */
    private void showCustomer(String url) {
        int[] ids = {R.id.iv_qrcode};
        customerDialog = new CenterDialog(mContext, R.layout.dialog_customer_layout, ids);
        customerDialog.show();
        ImageView imageView = customerDialog.findViewById(R.id.iv_qrcode);
        ImageLoader.getInstance().loadImage(getApplicationContext(), imageView, url, 0, 0, true);
    }
}
