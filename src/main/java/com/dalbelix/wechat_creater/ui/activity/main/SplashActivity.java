package com.dalbelix.wechat_creater.ui.activity.main;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.tallaria.watercamera.easyphotos.utils.string.StringUtils;
import com.tallaria.watercamera.http.MyHttpUtils;
import com.tallaria.watercamera.models.Addresss;
import com.tallaria.watercamera.utils.CommonUtils;
import com.githang.statusbar.StatusBarCompat;
import com.greendao.gen.DaoMaster;
import com.gtdev5.geetolsdk.mylibrary.beans.Ads;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.base.BaseSplashActivity;
import com.dalbelix.wechat_creater.bean.BankCardBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.dalbelix.wechat_creater.constant.Key;
import com.dalbelix.wechat_creater.dao.MyOpenHelper;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.util.ImageLoader;
import com.dalbelix.wechat_creater.util.MoneyUtil;
import com.dalbelix.wechat_creater.util.MyUtils;
import com.dalbelix.wechat_creater.util.SPUtil;
import com.dalbelix.wechat_creater.util.UserDataUtils;
import com.dalbelix.wechat_creater.widget.AgreementDialog;
import com.lansosdk.videoeditor.LanSongFileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends BaseSplashActivity {
    private static final String APP_FRIST_GO_IN = "AppFristGoIn";
    private static final String SHOW_WEBPAGE_SCREENSHOT = "Show_Webpage_Screenshot";
    private static final String IP_BY_ADDRESSS = "Addresss";
    private ImageView iv_ad;
    private int time_delay = 1500;
    private Timer timer;
    private AgreementDialog mDialog2;
    private AgreementDialog mDialog1;
    private boolean showWabPage;
    private boolean isHuaWei = false;
    String channel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        channel = CommonUtils.getChannelValue(this, "UMENG_CHANNEL");
        isHuaWei = StringUtils.containsStrin(channel, "HuaWei");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {  // 19
            StatusBarCompat.setTranslucent(getWindow(), true);
        }
        initView();
        setData();
        if (!SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false)) {
            showDialog1();
        } else {
            UpdateBean updateBean = DataSaveUtils.getInstance().getUpdate();
            if (updateBean == null || updateBean.getVip() == null) {
                initData();
            } else {
                getUpdateInfo();
            }
        }
    }

    private void showDialog1() {
        if (mDialog1 == null) {
            mDialog1 = new AgreementDialog(this, new AgreementDialog.onDialogClickListener() {
                @Override
                public void onConfirm() {
                    //初始化第三方SDK
                    if (getApplication() != null) {
                        BaseApplication.initThirdSDK(getApplication());
                    }
                    //继续闪屏页
                    initData();
                }

                @Override
                public void onCancel() {
                    showDialog2();
                }
            });
        }
        if (!mDialog1.isShowing() && !isFinishing()) {
            mDialog1.show();
        }
    }

    private void showDialog2() {
        if (mDialog2 == null) {
            mDialog2 = new AgreementDialog(this, new AgreementDialog.onDialogClickListener() {
                @Override
                public void onConfirm() {
                    showDialog1();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
        if (!mDialog2.isShowing() && !isFinishing()) {
            mDialog2.show();
            mDialog2.setButtonText(getString(R.string.dialog2_no), getString(R.string.dialog2_ok), false, getString(R.string.dialog2_hint));
        }
    }

    @Override
    protected void jumpToNext() {
        doNext();
    }

    private void doNext() {
        initView();
        SpUtils.getInstance().putBoolean("font_hint_click", true);
        createFile(true);
        UpdateBean updateBean = DataSaveUtils.getInstance().getUpdate();
        BaseApplication.hasUpData = true;
        AppDataModel.getInstance().saveUpdate(updateBean);
        BaseActivity.vip = updateBean.getVip();
        final Ads ads = AppDataModel.getInstance().getSplashADS();
        if (AppDataModel.getInstance().IsVipOutOffTime() && ads != null) {
            if (Util.isOnMainThread() && iv_ad != null) {
                ImageLoader.getInstance().loadImage(getApplicationContext(), iv_ad, ads.getImg(), 0, 0, true);
            }
            if (Utils.isNotEmpty(ads.getLink())) {
                iv_ad.setOnClickListener(view -> openActionView(ads.getLink()));
            }
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(getApplicationContext()).load(R.mipmap.splash).into(iv_ad);
            }
        }
        //保存功能总开关
        List<Swt> swts = updateBean.getSwt();
        if (swts != null && swts.size() != 0) {
            StringBuilder funVipName = new StringBuilder();
            for (Swt swt : swts) {
                if (swt.getVal1() == 1) {
                    funVipName.append(swt.getCode().replace("S02", ""));
                    funVipName.append("&");
                }
            }
            SPUtil.put(mContext, "fun_vip_name", funVipName.toString());
        }
        doHuaWeiPackage();
        if (!AppDataModel.getInstance().IsVipOutOffTime()) {
            showWabPage = false;
            showView();
        } else {
            showWabPage = false;
            String addressString = SpUtils.getInstance().getString(IP_BY_ADDRESSS, null);
            if (!TextUtils.isEmpty(addressString)) {
                final Addresss addresss = MyHttpUtils.getInstance().fromJson(addressString, Addresss.class);
                showHaveAddressView(addresss);
            } else {
                if (!TextUtils.isEmpty(DataSaveUtils.getInstance().getUpdate().getIp())) {
                    getAddress(DataSaveUtils.getInstance().getIp());
                } else {
                    goPage();
                }
            }
        }
    }

    private void showView() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                gotoMainActivity();
            }
        }, time_delay);
    }

    protected void setData() {
        initDatabase();
        initBaseDialogSP();
    }

    private void doHuaWeiPackage() {
        if (SpUtils.getInstance().getBoolean(APP_FRIST_GO_IN, true)) {
            SpUtils.getInstance().putBoolean(APP_FRIST_GO_IN, false);
            if (!isHaveCaching && isHuaWei) {
                boolean isOpen = CommonUtils.isOpenSwtByCodeForHuangWeiSwt("S0231304", Utils.getVersion(this));
                Log.e("请求", "是否打开华为开关" + isOpen);
                SpUtils.getInstance().putBoolean(SHOW_WEBPAGE_SCREENSHOT, isOpen);
            }
        }
    }

    private void initDatabase() {
        setupDatabase();
        initWxUserData();
        initZfbUserData();
        initBankCardData();
    }

    private boolean hasBankCard(BankCardBean bean) {
        List<BankCardBean> list = SQLdaoManager.queryAllBankCardBean();
        if (list != null && list.size() > 0) {
            for (BankCardBean bankCardBean : list) {
                if (bankCardBean.getName().equals(bean.getName()) && bankCardBean.getLast4().equals(bean.getLast4()))
                    return true;
            }
        }
        return false;
    }


    private void initBankCardData() {
        if (!UserDataUtils.hasBankDatas()) {
            UserDataUtils.setBankCards(this);
        } else {
            if (!(boolean) SPUtil.get(mContext, "is_init_bankcard_dao_new", false)) {
                BankCardBean bean1 = new BankCardBean(null, String.valueOf(R.mipmap.jians), "建设银行", "5566", null, DeviceUtils.getUUID());
                BankCardBean bean2 = new BankCardBean(null, String.valueOf(R.mipmap.zgyh), "中国银行", "2233", null, DeviceUtils.getUUID());
                BankCardBean bean3 = new BankCardBean(null, String.valueOf(R.mipmap.nyyh), "农业银行", "5678", null, DeviceUtils.getUUID());
                if (!hasBankCard(bean1)) {
                    SQLdaoManager.insert(bean1);
                }
                if (!hasBankCard(bean2)) {
                    SQLdaoManager.insert(bean2);
                }
                if (!hasBankCard(bean3)) {
                    SQLdaoManager.insert(bean3);
                }
                SPUtil.put(mContext, "is_init_bankcard_dao_new", true);
            }
        }
    }

    /**
     * 初始化数据库  支付宝数据
     */
    private void initZfbUserData() {
        try {
            if (!UserDataUtils.hasZfbUsers()) {
                UserDataUtils.setZfbUsers(this);
            } else {
                if (!(boolean) SPUtil.get(mContext, "is_init_zfb_person_dao_new", false)) {
                    Random random = new Random();
                    for (int i = 0; i < truenames.length; i++) {
                        ZfbShopUserBean bean = new ZfbShopUserBean(null, truenames[i], String.valueOf(image[random.nextInt(image.length)]), random.nextInt(4), MoneyUtil.getRandonNumber(), truenames[i], true, DeviceUtils.getUUID());
                        if (!UserDataUtils.hasZfbUser(bean)) {
                            SQLdaoManager.insert(bean);
                        }
                    }
                    SPUtil.put(mContext, "is_init_zfb_person_dao_new", true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化数据库  微信数据
     */
    private void initWxUserData() {
        try {
            if (!UserDataUtils.hasWxUsers()) {
                UserDataUtils.setWxUsers(this);
            } else {
                if (!(boolean) SPUtil.get(mContext, "is_init_person_dao_new", false) || SQLdaoManager.queryAllShopUser().size() < 4) {
                    for (int i = 0; i < assort.length; i++) {
                        ShopUserBean shopUserBean = new ShopUserBean(null, assort[i], String.valueOf(image[i]), DeviceUtils.getUUID());
                        if (!UserDataUtils.hasWxUser(shopUserBean)) {
                            SQLdaoManager.insertShop(shopUserBean);
                        }
                    }
                    SPUtil.put(mContext, "is_init_person_dao_new", true);
                }
            }
        } catch (Exception e) {
        }
    }

    protected void initView() {
        if (iv_ad == null) {
            iv_ad = findViewById(R.id.iv_splash_ad);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    /**
     * 跳转到主页
     */
    private void gotoMainActivity() {
        if (!showWabPage) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            if (CommonUtils.isOpenSwtByCode("")) {
                if (MyUtils.isCurrentInTimeScope(18, 0, 8, 0)) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    startActivity(new Intent(this, NewMainActivity.class));
                }
            } else {
                startActivity(new Intent(this, NewMainActivity.class));
            }
        }
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    private void initBaseDialogSP() {
        if (!(boolean) SPUtil.get(mContext, "is_init_dialog_sp_new", false)) {
            List<ShopUserBean> all = SQLdaoManager.queryAllShopUser();
            if (all.size() > 1) {
                //保存基础会话人物
                SPUtil.put(mContext, "person_1_id", all.get(0).get_id());
                SPUtil.put(mContext, "person_1_n", all.get(0).getName());
                SPUtil.put(mContext, "person_1_i", all.get(0).getImage());
                SPUtil.put(mContext, "person_2_id", all.get(1).get_id());
                SPUtil.put(mContext, "person_2_n", all.get(1).getName());
                SPUtil.put(mContext, "person_2_i", all.get(1).getImage());
                SPUtil.put(mContext, "person_chat_b", "");
                SPUtil.put(mContext, "person_group", all.get(0).get_id());  //默认聊天第一个role 该role的id
                SPUtil.put(mContext, "is_init_dialog_sp_new", true);
            }
        }
    }

    public static int[] image = new int[]{
            R.drawable.role_001,
            R.drawable.role_002,
            R.drawable.role_003,
            R.drawable.role_004,
            R.drawable.role_005,
            R.drawable.role_006,
            R.drawable.role_007,
            R.drawable.role_008,
            R.drawable.role_009,
            R.drawable.role_010,
            R.drawable.role_011,
            R.drawable.role_012,
            R.drawable.role_013,
            R.drawable.role_014,
            R.drawable.role_015,
            R.drawable.role_016,
            R.drawable.role_017,
            R.drawable.role_018,
            R.drawable.role_019,
            R.drawable.role_020,
            R.drawable.role_021,
            R.drawable.role_022,
            R.drawable.role_023,
            R.drawable.role_024,
            R.drawable.role_025,
            R.drawable.role_026,
            R.drawable.role_027,
            R.drawable.role_028,
            R.drawable.role_029,
            R.drawable.role_030,
            R.drawable.role_031,
            R.drawable.role_032,
            R.drawable.role_033,
            R.drawable.role_034,
            R.drawable.role_035,
            R.drawable.role_036,
            R.drawable.role_037,
            R.drawable.role_038,
            R.drawable.role_039,
            R.drawable.role_040,
            R.drawable.role_041,
            R.drawable.role_042,
            R.drawable.role_043,
            R.drawable.role_044,
            R.drawable.role_045,
            R.drawable.role_046,
            R.drawable.role_047,
            R.drawable.role_048,
            R.drawable.role_049,
            R.drawable.role_050,
            R.drawable.role_051,
            R.drawable.role_052,
            R.drawable.role_053,
            R.drawable.role_054,
            R.drawable.role_055,
            R.drawable.role_056,
            R.drawable.role_057,
            R.drawable.role_058,
            R.drawable.role_059,
            R.drawable.role_060,
    };
    public static String[] assort = new String[]{
            "杲杲",
            "路我心者",
            "一朵雏菊",
            "小脑斧",
            "兔兔",
            "HappyGirl",
            "深海℡",
            "天黑路滑人心杂",
            "深爱过",
            "美腻了、是人心",
            "乱了夏末",
            "终于等到你,!",
            "他是阳光深拥必伤",
            "马尾姑娘会发光",
            "她在追梦我在追她",
            "不了了之",
            "你瞎了撞我心上",
            "我等的人",
            "顾我安稳",
            "丢不掉的思念",
            "你的光太刺眼",
            "直到下个世纪末",
            "你在欢笑",
            "佳期如梦❦",
            "你从未离开",
            "罂粟的虚幻",
            "笑叹轻舞芳华",
            "陪伴胜过千言万语",
            "我要的你不曾给过",
            "我感觉自己萌萌哒",
            "容我爱你深不见底",
            "依旧≌唯美°",
            "天晴,雨依旧",
            "剪水做花飞°",
            "蔷薇の恋星-",
            "七厘米蔚蓝-",
            "永远有多远",
            "下一秒的心动",
            "可惜不是你",
            "可惜还是你",
            "败给的爱情╮",
            "゛向着你的心",
            "断线的情",
            "拜拜~莪菂爱",
            "涐眞の嗳伱",
            "╃不透光ぺ。",
            "给过往个解释",
            "孤",
            "寡",
            "娇儿",
            "柠檬姐",
            "孤叶",
            "孤独黄昏",
            "清泉",
            "哼哈哈哈哈哈",
            "墙上的蚊子血",
            "蹬",
            "我二故我在",
            "猪向阳",
            "倩影依旧",};

    public static String[] truenames = new String[]{
            "刘好",
            "苏立",
            "王哲一",
            "李伟明",
            "朱君",
            "向虹",
            "刘娇丽",
            "关伟",
    };

    public void openActionView(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        if (content_url != null && !Utils.isEmpty(url)) {
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    private void setupDatabase() {
        MyOpenHelper helper = new MyOpenHelper(this, "user_shop.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        BaseActivity.daoSession = daoMaster.newSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mDialog1 != null) {
            if (mDialog1.isShowing()) {
                mDialog1.dismiss();
            }
            mDialog1 = null;
        }
        if (mDialog2 != null) {
            if (mDialog2.isShowing()) {
                mDialog2.dismiss();
            }
            mDialog2 = null;
        }
    }

    //初始化文件目录
    public void createFile(boolean delete) {
        if (delete) {
            LanSongFileUtil.deleteDir(new File(Key.TEMP_SAVE_PATH));
        }
        File file = new File(Key.SAVE_PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        File video = new File(Key.SAVE_PATH_VIDEO);
        if (!video.exists()) {
            video.mkdir();
        }
        File temp = new File(Key.TEMP_SAVE_PATH);
        if (!temp.exists()) {
            temp.mkdir();
        }
        File music = new File(Key.MUSIC_STORAGE_DIR);
        if (!music.exists()) {
            music.mkdir();
        }
    }

    public void getAddress(final String ip) {
        Map<String, String> map = new HashMap<>();
        String appid = "YOUR_JISUAPI_APPKEY";
        map.put("appkey", appid);
        map.put("ip", ip);
        MyHttpUtils.getInstance().post("https://api.jisuapi.com/ip/location", map, new BaseCallback<Addresss>() {
            @Override
            public void onSuccess(Response response, final Addresss addresss) {
                final String json = MyHttpUtils.getInstance().toJson(addresss);
                if (Utils.isNotEmpty(json)) {
                    SpUtils.getInstance().putString(IP_BY_ADDRESSS, json);
                    showHaveAddressView(addresss);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                goPage();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                goPage();
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    private void showHaveAddressView(Addresss addresss) {
        showWabPage = CommonUtils.isShowWebPageByIpAddesss(addresss, DataSaveUtils.getInstance().getUpdate().getRegion(), isHuaWei);
        doScreenshotSwt();
        showView();
    }

    private void goPage() {
        doScreenshotSwt();
        showView();
    }

    private void doScreenshotSwt() {
        if (!showWabPage) {
            if (isHuaWei) {
                showWabPage = SpUtils.getInstance().getBoolean(SHOW_WEBPAGE_SCREENSHOT, false);
            } else {
                showWabPage = CommonUtils.isOpenSwtByCode2("S0231012");
            }
        }
    }
}
