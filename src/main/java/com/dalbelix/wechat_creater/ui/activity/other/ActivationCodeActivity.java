/*
 * Shows the activation code packages on sale in a three-column grid and lets the user pay for the
 * selected one. The grid first shows the list cached in AppDataSave; a fresh list from
 * HttpsUtils.cdkeyGoods is then sorted, cached again and replaces it. A package is selected either
 * by a tap or automatically as the first entry after loading. Selecting records its position in
 * the adapter and reveals the payment bar, whose buttons pay for the item at that position. Users
 * without an id are sent to the login screen and this screen closes.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallaria.watercamera.http.HttpsUtils;
import com.tallaria.watercamera.models.BaseActivationDataBean;
import com.tallaria.watercamera.models.CdkeyGoods;
import com.tallaria.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ActivationListAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.activity.main.CodeLoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ActivationCodeActivity extends BaseActivity {
    @BindView(R.id.rv_activation_code_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_open_wx)
    TextView mWxText;
    @BindView(R.id.tv_my_activation_code)
    TextView mTvMyActivationCode;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.content)
    TextView content;

    /**
     * Backing list handed to the adapter; later content arrives through replaceData.
     */
    private List<CdkeyGoods> cdkeyGoods = new ArrayList<>();
    private ActivationListAdapter adapter;


    @Override
    protected void initView() {
        // The payment bar stays hidden until showBottomPay runs for a selected package.
        ll_pay.setVisibility(View.GONE);
        String contentText = CommonUtils.penSwtByCodeToVal2("S0231007");
        setTitle("购买激活码", "操作说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivationCodeActivity.this, Privacy1Activity.class);
                intent.putExtra("path", "http://help.example/h5/help/detail-23-448.html");
                intent.putExtra("type", "激活码操作说明");
                startActivity(intent);

            }
        });
        // A null text leaves the content view unchanged; otherwise two full-width spaces indent
        // the first line.
        if(contentText!=null){
            content.setText("　　"+contentText);
        }
        initStatuBar(R.color.titlebackground7);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ActivationCodeActivity.this, 3);
        mRecycler.setLayoutManager(gridLayoutManager);
        adapter = new ActivationListAdapter(cdkeyGoods);
        mRecycler.setAdapter(adapter);
        // A tap selects the package and starts payAC for it straight away, setting isAC first just
        // as the payment buttons do; notifyDataSetChanged then rebinds the item views against the
        // new current position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
                        adapter.setmCurrentPosition(position);
                        showBottomPay(adapter.getItem(position).getPw());
                        isAC=true;
                        payAC(adapter.getItem(position).getId());
                        adapter.notifyDataSetChanged();
                }
        );
        // Fills the grid from the cache before the network answer arrives.
        adapter.replaceData(AppDataSave.getInstance().getCdkeyGoods());
        // This check runs after the view setup, so the grid is built even when the screen closes
        // for login.
        if ("".equals(Utils.getUserId())) {
            startActivity(new Intent(this, CodeLoginActivity.class));
            finish();
        }
    }


    @Override
    protected void initData() {

        // The package request is asynchronous, so updataView and cdkeyCditemView run before its
        // result arrives.
        cdkeyGoods();
        updataView();
        cdkeyCditemView();


    }

    /**
     * 获取套餐信息
     */
    private void cdkeyGoods() {
        HttpsUtils.cdkeyGoods(new BaseCallback<BaseActivationDataBean<List<CdkeyGoods>>>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CdkeyGoods>> activationDataBean) {
                if (activationDataBean != null && activationDataBean.isIssucc()) {
                    List<CdkeyGoods> cdkeyGoods = activationDataBean.getData();
                    // sortCdkeyGoods sorts the received list in place and returns that same list.
                    List<CdkeyGoods> sortedGoods = sortCdkeyGoods(cdkeyGoods);
                    AppDataSave.getInstance().saveCdkeyGoods(activationDataBean.getData());

                    adapter.replaceData(sortedGoods);
                    // With at least one package, the first one, which has the highest getAt,
                    // becomes selected and its pw decides whether the WeChat button shows; an
                    // empty list leaves the selection and the bar untouched by this callback.
                    if (sortedGoods.size() > 0) {
                        adapter.setmCurrentPosition(0);

                        showBottomPay(adapter.getItem(0).getPw());
                    }

                } else if (activationDataBean != null && !CommonUtils.isEmpty(activationDataBean.getMsg())) {
                    ToastUtils.showShortToast(activationDataBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @OnClick({R.id.tv_open_wx, R.id.tv_weChat_customer, R.id.tv_my_activation_code, R.id.iv_title_left, R.id.tv_used_activation_code, R.id.tv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open_wx:
                //微信支付
               isAC=true;
                // Pays for the package at the adapter's current position, which was set either by
                // a tap or by the first-item selection after loading.
                wxPayAC(adapter.getItem(adapter.getmCurrentPosition()).getId());
                break;
            case R.id.tv_open:
                isAC=true;
                payAC(adapter.getItem(adapter.getmCurrentPosition()).getId());

                break;
            case R.id.tv_used_activation_code:
                startActivity(new Intent(this, MyActivationCodeActivity.class));
                break;
            case R.id.iv_title_left:
                this.onBackPressed();
                break;
            case R.id.tv_weChat_customer:
                startActivity(new Intent(this, WeChatCustomerActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Reveals the payment bar and shows the WeChat pay button only when pw contains the character
     * 1 anywhere; for example "1,2" and "12" show it, while "2" hides it.
     */
    private void showBottomPay(String pw) {
        ll_pay.setVisibility(View.VISIBLE);
        if (pw.contains("1")) {
            mWxText.setVisibility(View.VISIBLE);
        } else {
            mWxText.setVisibility(View.GONE);
        }

    }


    /**
     * 排序返回cdkeyGoods
     */
    private List<CdkeyGoods> sortCdkeyGoods(List<CdkeyGoods> cdkeyGoods) {
        // Orders packages by getAt, highest first. For at values 3, 10, 5 the result is 10, 5, 3,
        // and equal values keep their original order because Collections.sort is stable.
        Collections.sort(cdkeyGoods, new Comparator<CdkeyGoods>() {
            @Override
            public int compare(CdkeyGoods t1, CdkeyGoods t2) {
                if (t1.getAt() > t2.getAt()) {
                    return -1;
                } else if (t1.getAt() < t2.getAt()) {
                    return 1;
                } else {
                    return 0;
                }

            }
        });
        return cdkeyGoods;

    }

    @Override
    protected void updataView() {
        // The counter shows how many entries AppDataSave holds in getMyCditemBean.
        mTvMyActivationCode.setText(AppDataSave.getInstance().getMyCditemBean().size() + "");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_activation_code;
    }
}
