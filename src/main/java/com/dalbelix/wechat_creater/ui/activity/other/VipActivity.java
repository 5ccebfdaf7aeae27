/*
 * Lists the purchasable goods stored in DataSaveUtils and lets the user pick one and pick a
 * coupon, then starts a wxPay or pay call. Coupons are first read from the AppDataSave cache and
 * then refreshed through HttpsUtils.drpCouponList. Each refreshed list has its expired coupons
 * marked, is sorted and is cached again. couponList holds the coupon currently applied and is
 * shared by showView, onClick and both getBestCoupon overloads. isLoad becomes true once the
 * coupon picker is opened, and from then on automatic selection no longer replaces the user's
 * choice.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallaria.watercamera.http.HttpsUtils;
import com.tallaria.watercamera.models.BaseActivationDataBean;
import com.tallaria.watercamera.models.CouponList;
import com.tallaria.watercamera.utils.CommonUtils;
import com.tallaria.watercamera.utils.TimeUtils;
import com.githang.statusbar.StatusBarCompat;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.VIPListAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 会员购买界面
 */
public class VipActivity extends BaseActivity {
    @BindView(R.id.mlv_list)
    RecyclerView mlvList;
    @BindView(R.id.ll_pay)
    LinearLayout mPayLayout;
    @BindView(R.id.tv_open_wx)
    TextView mWxText;
    @BindView(R.id.tv_open)
    TextView mZfbText;
    @BindView(R.id.lin_yhj)
    LinearLayout mLinYhj;
    @BindView(R.id.tv_yhj)
    TextView mTvYhj;
    /**
     * Goods shown in the list, in reverse of their stored order; filled by initDatas before the
     * adapter is built.
     */
    private List<Gds> datas = new ArrayList<>();
    private VIPListAdapter mAdapter;
    /**
     * Selected goods: the first shown item after initDatas, then whichever row was last clicked;
     * stays null when no goods are stored.
     */
    private Gds mGd;
    /**
     * User's coupons: the cached list at start, replaced by the network result when it arrives.
     */
    private List<CouponList> couponLists;
    /**
     * Coupon applied to the next payment; null means pay without a coupon.
     */
    private CouponList couponList;
    /**
     * Set when the coupon picker opens and never reset here, so later background results cannot
     * overwrite a coupon picked by hand.
     */
    private boolean isLoad;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        StatusBarCompat.setTranslucent(getWindow(), true);
    }

    /**
     * The pay layout is visible only when a non-empty wx id is stored and the goods' payway string
     * contains "1" (e.g. "1,2"); in every other case it is hidden.
     */
    private void showBottomPay(Gds gd) {
        if (!TextUtils.isEmpty(DataSaveUtils.getInstance().getWxId())) {
            if (gd.getPayway().contains("1")) {
                mPayLayout.setVisibility(View.VISIBLE);
            } else {
                mPayLayout.setVisibility(View.GONE);
            }
        } else {
            mPayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mlvList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Must run before the adapter is created so the adapter starts with the goods list and mGd
        // is set.
        initDatas();
        mAdapter = new VIPListAdapter(datas);
        // A row click highlights the row, makes it the selected goods and recomputes the best
        // coupon for its price; a null price counts as 0, so only coupons with fill_money of 0 or
        // less can qualify.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    mAdapter.setmCurrentPosition(position);
                    mGd = datas.get(position);
                    showBottomPay(datas.get(position));
                    getBestCoupon(couponLists, mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()));
                }
        );
        mlvList.setAdapter(mAdapter);
    }

    /**
     * Does nothing when no goods are stored. Otherwise stored [A, B, C] is shown as [C, B, A] with
     * C preselected, the coupon row is hidden until getBestCoupon finds coupons, the cached
     * coupons are applied at once and a network refresh is requested.
     */
    private void initDatas() {
        if (DataSaveUtils.getInstance().getAllGds() != null && DataSaveUtils.getInstance().getAllGds().size() > 0) {
            datas.addAll(DataSaveUtils.getInstance().getAllGds());
            Collections.reverse(datas);
            mGd = datas.get(0);
            showBottomPay(datas.get(0));
            mLinYhj.setVisibility(View.GONE);
            couponLists = AppDataSave.getInstance().getCouponList();
            getBestCoupon(couponLists, mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()));
            getDrpCouponList(mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()));
            if (!"".equals(Utils.getUserId())) {
                getDrpCouponList(mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()));
            }
        }
    }

    /**
     * For either pay button, a selected coupon whose fill_money exceeds the price is not used.
     * getBestCoupon then reselects one for that price and pays through the same channel, without a
     * coupon if none qualifies. E.g. price 30 with a fill-50 coupon selected: a fill-20 coupon is
     * used if one is valid, otherwise the id is "".
     */
    @OnClick({R.id.iv_back, R.id.tv_open_wx, R.id.tv_open, R.id.lin_yhj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_open_wx:
                if (couponList != null) {
                    if (Double.parseDouble(mGd.getPrice()) < couponList.getFill_money()) {
                        ToastUtils.showShortToast("\u4f18\u60e0\u5238\u4e0d\u6ee1\u8db3\u6761\u4ef6,\u4e0d\u4f7f\u7528\u4f18\u60e0\u5238");
                        getBestCoupon(couponLists, mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()), false, true);
                        return;
                    }
                    wxPay(mGd.getGid(), "" + couponList.getId());
                } else {
                    wxPay(mGd.getGid(), "");
                }
                break;
            case R.id.tv_open:
                if (couponList != null) {
                    if (Double.parseDouble(mGd.getPrice()) < couponList.getFill_money()) {
                        getBestCoupon(couponLists, mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()), true, false);
                        ToastUtils.showShortToast("\u4f18\u60e0\u5238\u4e0d\u6ee1\u8db3\u6761\u4ef6\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u4f18\u60e0\u5238");
                        return;
                    }
                    pay(mGd.getGid(), "" + couponList.getId());
                } else {
                    pay(mGd.getGid(), "");
                }
                break;
            // isLoad is set before the picker opens so that a refresh finishing meanwhile does not
            // overwrite the choice; 151 is the request code matched in onActivityResult.
            case R.id.lin_yhj:
                isLoad = true;
                Intent intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("select", true);
                startActivityForResult(intent, 151);
                break;
        }
    }

    /**
     * Only OK results for request 151 are handled. The "data" extra becomes the applied coupon, a
     * missing intent clears it, and showView updates the label. A cancelled picker leaves
     * couponList unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 151) {
                if (data != null) {
                    couponList = (CouponList) data.getExtras().get("data");
                } else {
                    couponList = null;
                }
                showView();
            }
        }
    }

    /**
     * 获取用户优惠券列表
     */
    private void getDrpCouponList(double price) {
        // Success with data replaces couponLists, marks expired coupons with state 3, sorts the
        // list in place, caches it and, unless the picker was opened, auto-selects using the price
        // captured when the request started. Failure and error callbacks do nothing; an
        // unsuccessful reply only shows its message if it has one.
        HttpsUtils.drpCouponList(new BaseCallback<BaseActivationDataBean<List<CouponList>>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CouponList>> feedBackReplyDataBeanList) {
                if (null != feedBackReplyDataBeanList && feedBackReplyDataBeanList.isIssucc()) {
                    if (feedBackReplyDataBeanList.getData() != null) {
                        couponLists = feedBackReplyDataBeanList.getData();
                        doExpired(couponLists);
                        sortCouponList(couponLists);
                        AppDataSave.getInstance().saveCouponList(couponLists);
                        if (!isLoad) {
                            // getData() is the same list object that was just marked and sorted in
                            // place.
                            getBestCoupon(feedBackReplyDataBeanList.getData(), price);
                        }
                    }
                } else {
                    if (null != feedBackReplyDataBeanList && !CommonUtils.isEmpty(feedBackReplyDataBeanList.getMsg())) {
                        ToastUtils.showShortToast(feedBackReplyDataBeanList.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 获取 所有网络优惠券的最优化的那一个
     */
    private void getBestCoupon(List<CouponList> couponLists, double price, boolean isZfb, boolean isWx) {
        if (couponLists != null && couponLists.size() > 0) {
            mLinYhj.setVisibility(View.VISIBLE);
            couponList = getOptimalCouponList(couponLists, price);
            showView();
            if (couponList != null) {
                if (isZfb) {
                    pay(mGd.getGid(), "" + couponList.getId());
                } else {
                    wxPay(mGd.getGid(), "" + couponList.getId());
                }
                return;
            }
        } else {
            mLinYhj.setVisibility(View.GONE);
            couponList = null;
        }
        if (isWx) {
            wxPay(mGd.getGid(), "");
        } else {
            pay(mGd.getGid(), "");
        }
    }

    /**
     * Searches on a background thread and applies the result on the UI thread only if a coupon
     * qualified and isLoad is still false. When nothing qualifies, or the list is empty, the
     * previous couponList is kept; an empty list only hides the coupon row.
     */
    private void getBestCoupon(List<CouponList> couponLists, double price) {
        if (couponLists != null && couponLists.size() > 0) {
            mLinYhj.setVisibility(View.VISIBLE);
            new Thread(() -> {
                CouponList couponLists1 = getOptimalCouponList(couponLists, price);
                if (couponLists1 == null) return;
                this.runOnUiThread(() -> {
                    if (!isLoad) {
                        couponList = couponLists1;
                        showView();
                    }
                });
            }).start();
        } else {
            mLinYhj.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the coupon with the largest reduce_money among those with state 1, fill_money ≤
     * price and a parseable valid time later than now; on ties the later one wins, and null if
     * none qualifies. E.g. price 50 with (fill 0, reduce 5), (fill 40, reduce 10), (fill 60,
     * reduce 20) picks the second, because the third needs 60.
     */
    private CouponList getOptimalCouponList(List<CouponList> couponLists, double price) {
        CouponList couponList = null;
        for (CouponList list : couponLists) {
            if (list.getState() == 1) {
                if (list.getFill_money() <= price) {
                    long valid;
                    try {
                        valid = TimeUtils.parseTimeStamp(list.getValid());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A coupon whose valid time cannot be parsed is skipped rather than
                        // aborting the search.
                        continue;
                    }
                    if (TimeUtils.now() < valid) {
                        if (couponList == null || couponList.getReduce_money() <= list.getReduce_money()) {
                            couponList = list;
                        }
                    }
                }
            }
        }
        return couponList;
    }

    /**
     * With no coupon it sets a fixed label and leaves the row's visibility alone. Otherwise it
     * shows the row with a label built from reduce_money alone when fill_money is 0, or from
     * fill_money and reduce_money together.
     */
    private void showView() {
        if (couponList == null) {
            mTvYhj.setText("\u4e0d\u4f7f\u7528\u4f18\u60e0\u5377");
            return;
        }
        mLinYhj.setVisibility(View.VISIBLE);
        String minfo;
        if (couponList.getFill_money() == 0) {
            minfo = "\u4f18\u60e0\u91d1\u989d" + couponList.getReduce_money();
        } else {
            minfo = "\u6ee1" + couponList.getFill_money() + "\u51cf" + couponList.getReduce_money();
        }
        mTvYhj.setText(minfo);
    }

    /**
     * 优惠券排序
     *
     * @param couponList
     */
    private void sortCouponList(List<CouponList> couponList) {
        Collections.sort(couponList, new Comparator<CouponList>() {
            @Override
            public int compare(CouponList s1, CouponList s2) {
                if (s1.getState() > s2.getState()) {
                    return 1;
                } else if (s1.getState() < s2.getState()) {
                    return -1;
                } else if (TextUtils.isEmpty(s1.getTitle())) {
                    return 0;
                } else if (TextUtils.isEmpty(s2.getTitle())) {
                    return 0;
                } else if (s1.getReduce_money() < s2.getReduce_money()) {
                    return 1;
                }
                return s1.getReduce_money() == s2.getReduce_money() ? 0 : -1;
            }

        });
    }

    /**
     * Changes only state-1 coupons, setting state 3 on those whose valid time is past or
     * unparseable. The list is changed in place, so sorting then puts them after usable coupons
     * and getOptimalCouponList skips them.
     */
    private void doExpired(List<CouponList> couponList) {
        long currT = TimeUtils.now();
        long valid = 0L;
        for (CouponList list : couponList) {
            if (list.getState() == 1) {
                try {
                    valid = TimeUtils.parseTimeStamp(list.getValid());
                    if (valid < currT) {
                        list.setState(3);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    list.setState(3);
                }
            }
        }
    }
}
