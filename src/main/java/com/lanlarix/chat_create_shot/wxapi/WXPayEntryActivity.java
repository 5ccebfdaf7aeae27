/*
 * Receives the WeChat SDK result of a payment, reports it with a toast, broadcasts the outcome on
 * EventBus and closes the activity.
 */
package com.lanlarix.chat_create_shot.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.lanlarix.chat_create_shot.R;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.messageevent.EventMessageBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only responses of type 5 are handled; any other response leaves the activity open.
        if (resp.getType() == 5){
            switch (resp.errCode){
                // errCode 0 is success: the static BaseApplication.hasUpData flag is cleared and
                // event 888 is posted. Every other code shows errCode and errStr and posts 777.
                case 0:
                    ToastUtils.showShortToast("支付成功");
                    BaseApplication.hasUpData=false;
                    EventBus.getDefault().post(new EventMessageBean(888));
                    break;
                default:
                    ToastUtils.showShortToast("支付失败:"+resp.errCode+resp.errStr);
                    EventBus.getDefault().post(new EventMessageBean(777));
                    break;
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current and passes a result that reaches this already running activity
        // back through onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
