/*
 * Shows the user's activation codes: a two-column grid of used codes and a single panel that shows
 * one unused code at a time, with copy, share, redeem and "another" actions. initView builds the
 * grid adapter and initData fills it. initData first draws the lists cached in AppDataSave, then
 * sends two asynchronous requests whose callbacks save fresh lists back to that cache and redraw
 * their own part of the screen. The field acPosition is shared by every redraw of the unused
 * panel, so "another" taps persist when a network reply replaces the list.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallaria.watercamera.http.HttpsUtils;
import com.tallaria.watercamera.models.BaseActivationDataBean;
import com.tallaria.watercamera.models.CditemBean;
import com.tallaria.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ActivationAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MyActivationCodeActivity extends BaseActivity {
    @BindView(R.id.rl)
    RecyclerView mRecycler;
    @BindView(R.id.tv_activation_code)
    TextView mTvActivationCode;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_ac_activation)
    TextView mTvAcActivation;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_another)
    TextView mTvAnother;

    private ActivationAdapter adapter;
    /**
     * Starts empty and is handed to the adapter. Later refreshes go through adapter.replaceData,
     * not through this field.
     */
    private List<CditemBean> cditemBeans = new ArrayList<>();
    /**
     * Placeholder code text shown while there is no unused code.
     */
    private static final String AC_INITIAL_VALUE= "000000";
    /**
     * Counts taps on "another". The shown code is at index acPosition modulo the list size, so 5
     * taps with 3 codes shows index 2.
     */
    private int acPosition;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_activation_code;
    }

    @Override
    protected void initView() {

        setTitle("我的激活码");
        initStatuBar(R.color.titlebackground3);

        // Two columns per row for the used-code grid.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecycler.setLayoutManager(manager);
        adapter = new ActivationAdapter(cditemBeans);
        adapter.setType(1);
        adapter.bindToRecyclerView(mRecycler);
        // Layout the adapter shows while its data list is empty.
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    protected void initData() {

        // Shows the cached used codes at once, before any request returns. This needs the adapter
        // created in initView.
        adapter.replaceData(AppDataSave.getInstance().getUsedCditemBean());

        // Both requests run asynchronously and may finish in either order. Each callback only
        // touches its own list, cache entry and views.
        cdkeyCditemUsed();
        cdkeyCditemUnused();

        // Draws the cached unused codes first; a successful unused request draws the panel again
        // with fresh data.
        showViewUnusedActivationCode(AppDataSave.getInstance().getMyCditemBean());


    }

    @OnClick({R.id.tv_another, R.id.tv_copy,R.id.tv_ac_activation, R.id.tv_share})
    public void onClick(View view){
       switch (view.getId()){
           case R.id.tv_another:
              // Moves to the next code. The modulo in showViewUnusedActivationCode wraps it back
              // to the first code after the last one.
              acPosition++;
              showViewUnusedActivationCode(AppDataSave.getInstance().getMyCditemBean());
               break;
           case R.id.tv_copy:
              // Copies the code on screen, which is the placeholder when there are no unused
              // codes.
              MyUtils.copyClipboard(this,mTvActivationCode.getText().toString());
               break;
           case R.id.tv_share:

               // A null share URL is replaced with an empty string. The shared message embeds the
               // code currently on screen.
               GTShareUtils.shareText(MyActivationCodeActivity.this,
                       DataSaveUtils.getInstance().getShareUrl() == null ?
                               "" : DataSaveUtils.getInstance().getShareUrl(),
                       "  填写激活码：" + mTvActivationCode.getText()+"  即可激活会员");


               break;
           case R.id.tv_ac_activation :
               startActivity(new Intent(this, ACAtivationActivity.class));
               break;
       }
    }

    /**
     * 已使用
     */
    private void cdkeyCditemUsed() {
        // Argument 2 selects the list this method treats as used codes.
        HttpsUtils.cdkeyCditem(2, new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure( Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> result) {

                // On failure, a toast shows the server message only when it is non-blank. A null
                // result or an empty message fails silently.
                if (result != null && result.isIssucc()) {
                    List<CditemBean> cditemBeans = result.getData();

                    // Caching this list lets the next visit show it immediately in initData.
                    AppDataSave.getInstance().saveUsedCditemBean(result.getData());

                    adapter.replaceData(cditemBeans);

                } else {
                    if (result != null && !CommonUtils.isEmpty(result.getMsg())) {
                        ToastUtils.showShortToast(result.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.showShortToast("服务器连接失败");
            }
        });
    }

    /**
     *
     * 可使用
     */
    private void cdkeyCditemUnused() {
        HttpsUtils.cdkeyCditem(1, new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure( Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> result) {

                if (result != null && result.isIssucc()) {

                    // The unused codes are cached, then redrawn with the current acPosition, so
                    // the chosen index carries over to the new list.
                    AppDataSave.getInstance().saveMyCditemBean(result.getData());

                    showViewUnusedActivationCode(result.getData());

                } else {
                    if (result != null && !CommonUtils.isEmpty(result.getMsg())) {
                        ToastUtils.showShortToast(result.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.showShortToast("服务器连接失败");
            }
        });
    }
    /**
     * Renders the unused-code panel from the given list and enables or disables the action buttons
     * to match. The list must be non-null.
     */
    private void showViewUnusedActivationCode(List<CditemBean> cditemBeans) {

        int size = cditemBeans.size();
        if (size > 0){

            // Wraps acPosition into range; with size 2 and acPosition 3 the index is 1.
            String cd = cditemBeans.get(acPosition % size).getCd();
            mTvActivationCode.setText(cd);

            //激活码可点击
            mTvCopy.setTextColor(getResources().getColor(R.color.main_color2));
            mTvAcActivation.setTextColor(getResources().getColor(R.color.main_color2));
            mTvShare.setBackgroundResource(R.drawable.shape_yaoqima_share_bg);
            mTvCopy.setClickable(true);
            mTvAcActivation.setClickable(true);
            mTvShare.setClickable(true);
            mTvAnother.setClickable(true);

        }else {
            // With no unused codes, the placeholder is shown, the copy and redeem texts turn grey,
            // and all four actions become unclickable.
            mTvActivationCode.setText(AC_INITIAL_VALUE);

            mTvCopy.setTextColor(Color.parseColor("#999999"));
            mTvAcActivation.setTextColor(Color.parseColor("#999999"));
            mTvShare.setBackgroundResource(R.drawable.shape_yaoqima_share_bg1);
            mTvCopy.setClickable(false);
            mTvAcActivation.setClickable(false);
            mTvShare.setClickable(false);
            mTvAnother.setClickable(false);
        }
    }
}
