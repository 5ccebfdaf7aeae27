/*
 * Runs a menu screen that shows login and VIP status and sends each menu row to a screen or
 * action. initview registers with EventBus, looks up the views, and wires every row to one click
 * listener. It shows the share row only when a switch code is on and a share URL exists. VIP text
 * changes when MessageVip events arrive on the main thread. Login text changes in onResume and
 * right after logout. The EventBus registration in initview is paired with unregistering in
 * onDestroy.
 */
package com.dalbelix.wechat_creater.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallaria.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseFragment;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.feedback.activity.FeedbackListActivity;
import com.dalbelix.wechat_creater.messageevent.MessageVip;
import com.dalbelix.wechat_creater.ui.activity.main.AboutActivity;
import com.dalbelix.wechat_creater.ui.activity.main.CodeLoginActivity;
import com.dalbelix.wechat_creater.ui.activity.main.PrivacyActivity;
import com.dalbelix.wechat_creater.ui.activity.other.BrowserActivity;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.widget.AgreementDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainLeftFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_login_state;
    private ImageView iv_user_image;
    private TextView tv_vip_state;
    private TextView tv_vip_data;
    private ConstraintLayout mLlSetExitlogin;
    private ConstraintLayout mLlSetShare;
    /**
     * Holds the VIP from the latest event, which may be null.
     */
    private Vip vip;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mainleft_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataVip(MessageVip messageVip) {
        vip = messageVip.getVip();
        if (vip == null || vip.isIsout()) {
            tv_vip_state.setText("未开通");
            tv_vip_data.setText("未开通");
        } else {
            tv_vip_state.setText("已开通");
            tv_vip_data.setText(vip.getTime());
        }
    }

    @Override
    protected void initview(View view) {
        EventBus.getDefault().register(this);
        iv_user_image = view.findViewById(R.id.iv_userimage);
        iv_user_image.setOnClickListener(this);
        view.findViewById(R.id.ll_set_myvip).setOnClickListener(this);
        view.findViewById(R.id.ll_set_vipdata).setOnClickListener(this);
        view.findViewById(R.id.ll_set_userdoc).setOnClickListener(this);
        view.findViewById(R.id.ll_set_help).setOnClickListener(this);
        view.findViewById(R.id.ll_set_usersuggetion).setOnClickListener(this);
        view.findViewById(R.id.ll_set_about).setOnClickListener(this);
        view.findViewById(R.id.ll_set_exitlogin).setOnClickListener(this);
        view.findViewById(R.id.ll_set_privacy).setOnClickListener(this);
        view.findViewById(R.id.ll_set_share).setOnClickListener(this);
        tv_login_state = view.findViewById(R.id.tv_set_loginstate);
        tv_vip_state = view.findViewById(R.id.tv_set_myvipstate);
        tv_vip_data = view.findViewById(R.id.tv_set_vipdate);
        mLlSetExitlogin = view.findViewById(R.id.ll_set_exitlogin);
        mLlSetShare = view.findViewById(R.id.ll_set_share);
        String share_url = DataSaveUtils.getInstance().getUpdate().getShare_url();
        // Both conditions must hold for the share row to show. For example, with the switch on but
        // an empty share URL, the row is GONE.
        if (CommonUtils.isOpenSwtByCode("S0231006")&&!TextUtils.isEmpty(share_url)){
            mLlSetShare.setVisibility(View.VISIBLE);
        }else{
            mLlSetShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_userimage:
                // An empty user id is treated as logged out, so tapping the avatar while logged in
                // does nothing.
                if ("".equals(Utils.getUserId())) {
                    startActivity(new Intent(getActivity(), CodeLoginActivity.class));
                }
                break;
            // "My VIP" and "VIP date" both open VipActivity.
            case R.id.ll_set_myvip:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.ll_set_vipdata:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.ll_set_userdoc:
                intent = new Intent(getActivity(), PrivacyActivity.class);
                // PrivacyActivity receives a "path" and a "title" extra. The privacy-policy case
                // below sends the same pair.
                intent.putExtra("path", AgreementDialog.getUserAgreement(getActivity()));
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.ll_set_help:
                startHelpPage();
                break;
            case R.id.ll_set_usersuggetion:
                intent = new Intent(getActivity(), FeedbackListActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_set_about:
                intent = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_set_exitlogin://退出登录
                // Login fields are overwritten with empty strings. refreshView then runs directly,
                // so the login row is redrawn now instead of at the next onResume.
                Utils.setLoginInfo("", "", "");
                refreshView();
                break;
            case R.id.ll_set_privacy://隐私政策
                intent = new Intent(getActivity(), PrivacyActivity.class);
                intent.putExtra("path", AgreementDialog.getPrivacy(getActivity()));
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.ll_set_share://推荐给好友
                // Shares the same share URL whose presence decided in initview whether this row is
                // visible.
                GTShareUtils.shareText(getActivity(), "", DataSaveUtils.getInstance().getUpdate().getShare_url());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a login finished in CodeLoginActivity once the user
        // returns here.
        refreshView();
    }

    /**
     * If logged in, shows the text stored in SpUtils under the user id as the key, and shows the
     * logout row. If not, shows "未登录" and hides the logout row.
     */
    public void refreshView() {
        if (!"".equals(Utils.getUserId())) {
            tv_login_state.setText(SpUtils.getInstance().getString(Utils.getUserId()));
            mLlSetExitlogin.setVisibility(View.VISIBLE);
        } else {
            tv_login_state.setText("未登录");
            mLlSetExitlogin.setVisibility(View.GONE);
        }
    }

    /**
     * 帮助中心
     */
    private void startHelpPage() {
        // A non-empty help URL opens BrowserActivity with a title and that URL. An empty one shows
        // a short toast instead.
        String helpUrl = DataSaveUtils.getInstance().getHelpUrl();
        if (Utils.isNotEmpty(helpUrl)) {
            Intent intent = new Intent(getActivity(), BrowserActivity.class);
            intent.putExtra(FunctionCons.BROWSER_TITLE, "新手帮助");
            intent.putExtra(FunctionCons.BROWSER_URL, helpUrl);
            getActivity().startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "暂无帮助内容", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops MessageVip delivery to this fragment once it is destroyed, matching
        // the registration in initview.
        EventBus.getDefault().unregister(this);

    }
}
