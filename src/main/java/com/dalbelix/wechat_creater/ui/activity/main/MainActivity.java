/*
 * Serves as the app's home screen: it shows a cached ad carousel, a four-page pager of icon grids
 * with a tab strip kept in step with it, and shortcut buttons that open the settings screens.
 * initView builds the banner and pager once, initData starts an update check that may show a
 * download dialog, and onResume refreshes the VIP icon from cached membership state. Clicks arrive
 * through onClick, an EventBus event of type 1 opens a login dialog, and back must be pressed
 * twice within two seconds to finish the activity.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.gtdev5.geetolsdk.mylibrary.beans.Ads;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.MessageEvent;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.FunRedBagSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxAloneSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxMomentSetActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbTransactionBillSetActivity;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.dalbelix.wechat_creater.ui.dialog.VipDialog;
import com.dalbelix.wechat_creater.ui.fragment.IconFragment;
import com.dalbelix.wechat_creater.util.GlideImageLoader;
import com.dalbelix.wechat_creater.util.IconDataUtils;
import com.dalbelix.wechat_creater.widget.ContentViewPager;
import com.dalbelix.wechat_creater.widget.DownloadApkDialog;
import com.dalbelix.wechat_creater.widget.ScaleTransitionPagerTitleView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_vip)
    ImageView mVipImage;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.banner)
    Banner mBanner;//广告轮播
    @BindView(R.id.viewPager)
    ContentViewPager mViewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicator;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means no press is
     * pending, which onBackPressed checks so the very first press never exits.
     */
    private long exitTime = 0;
    /**
     * Tab labels read by the navigator adapter; entry i must match fragment i in initFragment, and
     * the list is only appended to, so initFragment may run only once per instance.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sy_main;
    }

    @Override
    protected void initView() {
        // Paints the status bar white; the true argument asks StatusBarCompat for dark status-bar
        // icons so they stay visible on white.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white),true);
        // The share button appears only when isShare finds both a share URL and an enabled switch;
        // otherwise GONE removes it from the layout.
        if (isShare()) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }




        initBanner();
        initFragment();
    }

    @Override
    protected void initData() {
        checkNews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a membership bought in VipActivity shows up
        // here without recreating the activity.
        if (DataSaveUtils.getInstance().isVip()) {
            mVipImage.setImageResource(R.mipmap.sy_vip_s);
        } else {
            mVipImage.setImageResource(R.mipmap.sy_vip);
        }
    }

    private void initFragment() {
        // Four pages in fixed order, each an IconFragment built from one IconDataUtils list; the
        // tab titles below follow the same order.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(IconFragment.openFragment(IconDataUtils.getAllWx()));//微信
        fragments.add(IconFragment.openFragment(IconDataUtils.getAllAlipay()));//支付宝
        fragments.add(IconFragment.openFragment(IconDataUtils.getAllQQ()));//QQ
        fragments.add(IconFragment.openFragment(IconDataUtils.getAllTool()));//常用工具

        titles.add("小微");
        titles.add("小支");
        titles.add("QQ");
        titles.add("常用工具");

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 4 covers the three neighbours of any page in a four-page pager, so no page is
        // destroyed and rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(4);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);//均分

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#1d1d1d"));//未选中
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#25C873"));
                colorTransitionPagerTitleView.setText(titles.get(i));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                // Tapping a title jumps the pager to the same index i, which relies on titles and
                // fragments sharing one order.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(i);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#25C873"));

                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so the Bezier
        // marker and the title colors follow swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);

    }

    /**
     * 初始化顶部广告
     */
    private void initBanner() {
        // Banner ads come from the data cached by DataSaveUtils under that key; a null or empty
        // list leaves the banner unconfigured.
        final List<Ads> banners = DataSaveUtils.getInstance().getBanners("163");
        if (banners == null || banners.size() <= 0) {
            return;
        } else {
            // Image URLs are collected in the same order as banners, so the click position below
            // indexes straight back into banners.
            final List<String> list = new ArrayList<>();
            for (Ads banner : banners) {
                list.add(banner.getImg());
            }

            if (list.size() > 0) {
                mBanner.setBannerAnimation(Transformer.DepthPage);//滚动效果
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(list);
                mBanner.setDelayTime(2000);//轮播时间
                mBanner.start();

                // A banner with a non-empty link hands it to openActionView, and one with no link
                // opens VipActivity instead; for example, tapping position 2 when its link is
                // empty opens the VIP screen.
                mBanner.setOnBannerListener(position -> {
                    String link = banners.get(position).getLink();
                    if (!TextUtils.isEmpty(link)) {
                        openActionView(link);
                    } else {
                        startActivity(new Intent(MainActivity.this, VipActivity.class));
                    }
                });
            }

        }


    }

    @OnClick({R.id.iv_vip, R.id.iv_share, R.id.iv_set, R.id.tv_wxdl, R.id.tv_wxhb, R.id.tv_zfbzz, R.id.tv_wxpyq})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_vip:
                startActivity(new Intent(MainActivity.this, VipActivity.class));
                break;
            case R.id.iv_set:
                startActivity(new Intent(MainActivity.this, PersonActivity.class));
                break;
            case R.id.tv_wxdl:
                startActivity(new Intent(MainActivity.this, WxAloneSetActivity.class));
                break;
            case R.id.tv_wxhb:
                // These two entries pass a fun_id extra for the target screen to read; the other
                // buttons start their screens with no extras.
                intent=new Intent(mContext, FunRedBagSetActivity.class);
                intent.putExtra("fun_id", 18);
                startActivity(intent);
                break;
            case R.id.tv_zfbzz:
                intent=new Intent(mContext, ZfbTransactionBillSetActivity.class);
                intent.putExtra("fun_id", 41);
                startActivity(intent);
                break;
            case R.id.tv_wxpyq:
                startActivity(new Intent(MainActivity.this, WxMomentSetActivity.class));
                break;
            case R.id.iv_share:
                // Shares the share_url from the cached update data as text with an empty title;
                // the button is only visible when isShare returned true.
                GTShareUtils.shareText(MainActivity.this, "", DataSaveUtils.getInstance().getUpdate().getShare_url());
                break;
        }
    }

    public void checkNews() {
        // Only a successful HTTP response whose parsed result reports a newer version opens
        // DownloadApkDialog; the before, failure and error callbacks do nothing, so a failed check
        // stays silent.
        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {


            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, GetNewBean result) {
                if (response.isSuccessful()) {
                    if (result != null && result.isHasnew()) {
                        new DownloadApkDialog(MainActivity.this, result, "com.lanlarix.chat_create_shot.provider").show();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            private void onPayClick(VipDialog dialog, View view, int position) {
                if (view.getId() == R.id.bt_pay) {
                    MainActivity.this.pay(position);
                }
            }


        });
    }

    /**
     * EventBus处理登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //确定哪个线程调用这个方法
    public void OnEventmainThread(MessageEvent event) {

        switch (event.getEventType()) {
            case 1://展示登录界面
                showLoginDialog();
                break;
        }
    }

    /**
     * 展示登录界面
     */
    private void showLoginDialog() {
        // The int array lists the view ids in dialog_login_layout whose clicks reach the listener
        // below.
        final CenterDialog dialog = new CenterDialog(mContext, R.layout.dialog_login_layout, new int[]{R.id.iv_logindialog_dis, R.id.ll_logindialog_wxlogin, R.id.tv_logindialog_xieyi});
        dialog.show();
        // Tapping the login row sets int_login to 1 and leaves the dialog open, and the close icon
        // dismisses it; the agreement text id has no case, so a tap on it does nothing here.
        dialog.setOnCenterClickListener((centerDialog, view) -> {
            switch (view.getId()) {
                case R.id.ll_logindialog_wxlogin:
                    int_login = 1;
                    break;
                case R.id.iv_logindialog_dis:
                    centerDialog.dismiss();
                    break;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Exits only if a previous press was recorded less than 2000 ms ago. For example, presses
        // at 10,000 and 11,500 ms finish the activity, while a second press at 12,500 ms instead
        // resets the timer and shows the toast again.
        if (System.currentTimeMillis() - exitTime < 2000 && exitTime != 0) {
            finish();
        } else {
            exitTime = System.currentTimeMillis();
            ToastUtils.showShortToast("再按一次退出程序");
        }
    }
    public boolean isShare() {
        Log.e("aaaa", "isShare===========: " + DataSaveUtils.getInstance().getUpdate().getShare_url());
        // An empty share URL disables sharing before any switch is checked.
        if (TextUtils.isEmpty(DataSaveUtils.getInstance().getUpdate().getShare_url())) {
            return false;
        }
        // Returns true at the first switch whose code contains that string and whose val1 equals
        // 1; a null switch list or no match gives false.
        if (DataSaveUtils.getInstance().getSwt() != null) {
            for (int i = 0; i < DataSaveUtils.getInstance().getSwt().size(); i++) {
                Swt swt = DataSaveUtils.getInstance().getSwt().get(i);
                if (swt.getCode().contains("S0231006") && swt.getVal1() == 1) {
                    return true;
                }
            }
        }
        return false;
    }
}
