/*
 * Lets the user submit an invitation code and, on success, claims coupons and switches the screen
 * to an activated state. A submit tap sends the code through doUserSave, which on success calls
 * getPromotionCodeInfo. That method stores the returned user info in AppDataSave and, when asked,
 * calls getCouponItems, which starts one doDrpCouponGain request per listed coupon. Each
 * successful gain locks the form through activatedView, and the gain for the last listed coupon
 * also opens the coupon dialog. If AppDataSave already holds data with a nonzero pid when the view
 * is built, the screen starts out activated.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tallaria.watercamera.http.HttpsUtils;
import com.tallaria.watercamera.models.BaseActivationBean;
import com.tallaria.watercamera.models.BaseActivationDataBean;
import com.tallaria.watercamera.models.CouponItems;
import com.tallaria.watercamera.models.DrpUserGetinfo;
import com.tallaria.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.CouponAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class EnterInvitationCodeActivity extends BaseActivity {
    @BindView(R.id.et_promotion_code)
    EditText mEtPromotionCode;
    @BindView(R.id.ptv_submit_promotion_code)
    TextView mPtvSubmitPromotionCode;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.lin_promotion_code)
    LinearLayout mLinPromotionCode;
    @BindView(R.id.img_title_left)
    ImageView mImgTitleLeft;
    /**
     * Built on the first showCouponDiaLog call and then reused; dismissed in onDestroy.
     */
    private CenterDialog couponDiaLog;
    /**
     * Progress dialog shown only around the doUserSave request; it is created in initView, so
     * doUserSave must not run before initView.
     */
    private ProgressDialog dialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_enter_invitation_code;
    }
    @Override
    protected void initData(){


    }

    @Override
    protected void initView() {
        setTitle("输入邀请码");
        initStatuBar(R.color.titlebackground);
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("检查中...");
        mPtvSubmitPromotionCode.setOnClickListener(view -> {
            String promotionCode = mEtPromotionCode.getText().toString();
            // A code made only of spaces is rejected as well, but the untrimmed text is what gets
            // sent.
            if (TextUtils.isEmpty(promotionCode) || promotionCode.trim().equals("")) {
                ToastUtils.showShortToast("请输入邀请码");
                return;
            }
            doUserSave(promotionCode, true);
        });

        // Both checks are needed: getData may be null before any info was saved, and only a
        // nonzero pid switches the screen to the activated view.
        if (AppDataSave.getInstance().getData() != null) {
            if (AppDataSave.getInstance().getData().getPid() != 0) {
                // This runs after setOnClickListener above, which matters because setting a click
                // listener makes the view clickable again and would undo activatedView's
                // setClickable(false).
                activatedView();
            }
        }
        mImgTitleLeft.setOnClickListener(view -> onBackPressed());

    }

    /**
     * Sends the code to the server; isShowCoupon is only passed on to getPromotionCodeInfo, where
     * it decides whether coupons are fetched afterwards. The progress dialog is dismissed on every
     * outcome, and failure and error show nothing else.
     */
    private void doUserSave(String promotionCode, boolean isShowCoupon) {
        HttpsUtils.drpUserSave(promotionCode, new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                dialog.dismiss();
                // A null bean, or a failure with an empty message, ends without any feedback.
                if (bean != null && bean.isIssucc()) {
                    getPromotionCodeInfo(isShowCoupon);
                } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the user info after a save. On success with non-null data, it stores the info in
     * AppDataSave and then fetches coupons if isShowCoupon is set. Failures and errors before a
     * response are ignored.
     */
    private void getPromotionCodeInfo(boolean isShowCoupon) {
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                if (bean != null && bean.isIssucc()) {
                    if (bean.getData() != null) {
                        AppDataSave.getInstance().saveDrpUserGetinfo(bean.getData());
                        if (isShowCoupon) {
                            getCouponItems();
                        }
                    }
                } else {
                    // When the failure code is 0x2001, it calls doUserSave again with an empty
                    // code and isShowCoupon false, so that second round stores info but never
                    // fetches coupons. Any other failure only shows the server message, if there
                    // is one.
                    String code = bean != null ? bean.getCode() : null;
                    if (!TextUtils.isEmpty(code) && code.equals("0x2001")) {
                        doUserSave("", false);
                    } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Lists the available coupons and starts one gain request per item, in list order. An empty or
     * null list does nothing.
     */
    private void getCouponItems() {
        HttpsUtils.drpCouponItems(new BaseCallback<BaseActivationDataBean<List<CouponItems>>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CouponItems>> bean) {
                if (bean != null && bean.isIssucc()) {
                    List<CouponItems> datas = bean.getData();
                    if (datas != null && datas.size() > 0) {
                        // count equals datas.size() only on the last item, so only that item's
                        // request may open the dialog; with three coupons the flags are false,
                        // false, true.
                        int count = 0;
                        for (CouponItems couponItems : datas) {
                            ++count;
                            doDrpCouponGain(couponItems.getId(), count == datas.size(), datas);
                            //领取优惠券
                        }
                    }
                } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Claims one coupon by id. Each successful claim toasts and calls activatedView, so with
     * several coupons these repeat. Only the call with isShowDialog set opens the dialog, passing
     * the full list datas; if that call's claim fails, no dialog appears.
     */
    private void doDrpCouponGain(int id, boolean isShowDialog, List<CouponItems> datas) {
        HttpsUtils.drpCouponGain(id, new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationBean bean) {
                if (bean != null && bean.isIssucc()) {
                    ToastUtils.showShortToast("激活成功");
                    activatedView();
                    if (isShowDialog) {
                        showCouponDiaLog(datas);
                    }
                } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Locks the form: the field can no longer take focus, the button stops taking clicks, and the
     * text and backgrounds switch to their activated look. It is called both at start-up and after
     * each successful coupon gain.
     */
    private void activatedView() {
        mEtPromotionCode.setFocusable(false);
        mPtvSubmitPromotionCode.setClickable(false);
        mTvDescription.setText("您已激活");
        mPtvSubmitPromotionCode.setBackgroundResource(R.drawable.shape_promotion_copy_bg1);
        mLinPromotionCode.setBackgroundResource(R.drawable.shape_promotion_code_bg1);
    }

    /**
     * The dialog and its adapter are built only on the first call. Later calls show that same
     * dialog again and ignore couponItems.
     */
    private void showCouponDiaLog(List<CouponItems> couponItems) {
        if (couponDiaLog != null) {
            couponDiaLog.show();
            return;
        }
        int[] listenedItems = {R.id.dialog_bt_dis};
        couponDiaLog = new CenterDialog(mContext, R.layout.dialog_coupon_layout, listenedItems);
        // dialog_bt_dis, the one id passed in listenedItems, just closes the dialog.
        couponDiaLog.setOnCenterClickListener((centerDialog, view) -> {
            switch (view.getId()) {
                case R.id.dialog_bt_dis:
                    couponDiaLog.dismiss();
                    break;
            }
        });
        couponDiaLog.show();
        RecyclerView recyclerView = couponDiaLog.findViewById(R.id.rv_coupon);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        CouponAdapter adapter = new CouponAdapter(couponItems);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy so neither is left showing over the
        // activity's window as it goes away.
        if (couponDiaLog != null) {
            couponDiaLog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();

    }


}
