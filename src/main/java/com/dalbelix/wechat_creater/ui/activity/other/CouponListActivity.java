/*
 * Lists the user's coupons, either to browse them or, when the intent's "select" extra is true, to
 * pick one and return it as the activity result. The list saved in AppDataSave is shown first,
 * then initData fetches it from the server. A successful reply is marked for expiry, sorted, saved
 * back to AppDataSave and shown. The expiry pass runs before sorting because it changes the state
 * that the sort orders by.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tallaria.watercamera.http.HttpsUtils;
import com.tallaria.watercamera.models.BaseActivationDataBean;
import com.tallaria.watercamera.models.CouponList;
import com.tallaria.watercamera.utils.CommonUtils;
import com.tallaria.watercamera.utils.TimeUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.CouponListAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;

import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 优惠券选择页面
 */
public class CouponListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CouponListAdapter adapter;
    private List<CouponList> lists;
    private boolean select;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initView() {
        select = getIntent().getBooleanExtra("select", false);
        initStatuBar(R.color.titlebackground3);

        if (select) {
            // The skip button returns RESULT_OK with no data, so the caller sees no "data" extra
            // when no coupon is chosen.
            setTitle("选择优惠券", "不使用", view -> {
                setResult(Activity.RESULT_OK);
                finish();
            });
        } else {
            setTitle("我的优惠券");
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new CouponListAdapter(lists);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            if (select) {
                // Only coupons in state 1 can be picked. Taps on others are ignored and the screen
                // stays open.
                if (this.adapter.getItem(i).getState() == 1) {
                    Intent data = new Intent();
                    data.putExtra("data", this.adapter.getItem(i));
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            } else {
                // Outside pick mode, any tap on an item's child view opens VipActivity.
                startActivity(new Intent(this, VipActivity.class));
            }
        });

        // Shows the saved list at once, before the network reply replaces it.
        adapter.replaceData(AppDataSave.getInstance().getCouponList());
    }

    @Override
    protected void initData() {
        getDrpCouponList();
    }

    private void getDrpCouponList() {
        // The dialog is shown in onRequestBefore and dismissed in each of onFailure, onSuccess and
        // onError.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("检查中...");
        HttpsUtils.drpCouponList(new BaseCallback<BaseActivationDataBean<List<CouponList>>>() {

            @Override
            public void onRequestBefore() {
                progressDialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CouponList>> muticontent) {
                progressDialog.dismiss();
                // A failed reply shows its message only when it has one. A success with null data
                // leaves the shown list unchanged.
                if (muticontent != null && muticontent.isIssucc()) {
                    if (null != muticontent.getData()) {
                        List<CouponList> couponLists = muticontent.getData();
                        doExpired(couponLists);
                        sortCouponList(couponLists);
                        AppDataSave.getInstance().saveCouponList(couponLists);
                        adapter.replaceData(couponLists);
                    }
                } else if (muticontent != null && !CommonUtils.isEmpty(muticontent.getMsg())) {
                    ToastUtils.showShortToast(muticontent.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Orders by state ascending, then by reduce_money descending within one state. A pair where
     * either title is empty counts as equal. For example, states 3 and 1 put state 1 first, and
     * two state-1 coupons reducing 5 and 10 put 10 first.
     */
    private void sortCouponList(List<CouponList> data) {
        Collections.sort(data, new Comparator<CouponList>() {
            @Override
            public int compare(CouponList o1, CouponList o2) {
                if (o1.getState() > o2.getState()) {
                    return 1;
                } else if (o1.getState() < o2.getState()) {
                    return -1;
                } else {
                    if (TextUtils.isEmpty(o1.getTitle()))
                        return 0;
                    if (TextUtils.isEmpty(o2.getTitle()))
                        return 0;
                    if (o1.getReduce_money() < o2.getReduce_money()) {
                        return 1;
                    } else if (o1.getReduce_money() > o2.getReduce_money()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
    }

    /**
     * Moves coupons in state 1 to state 3 when their valid time, parsed by TimeUtils, is earlier
     * than now, or when it cannot be parsed. Coupons in other states are left alone, and the list
     * is changed in place.
     */
    private void doExpired(List<CouponList> couponLists) {
        // Read once, so every coupon is compared against the same instant.
        long current = TimeUtils.now();
        for (CouponList coupon : couponLists) {
            if (coupon.getState() == 1) {
                try {
                    long augTime = TimeUtils.parseTimeStamp(coupon.getValid());
                    if (augTime < current)
                        coupon.setState(3);
                } catch (ParseException e) {
                    e.printStackTrace();
                    coupon.setState(3);
                }
            }
        }
    }
}
