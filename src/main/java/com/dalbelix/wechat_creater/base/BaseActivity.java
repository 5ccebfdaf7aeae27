/*
 * Abstract base for the app's screens, combining screen setup, shared dialogs and helpers, and two
 * payment flows (Alipay and WeChat Pay) that feed a shared VIP state. onCreate fixes the order:
 * layout, status bar, database session, orientation, view binding, the subclass's initView and
 * initData, a VIP refresh, then EventBus registration. Alipay results return on a worker thread
 * and reach mHandler as a Message; WeChat results arrive as an EventBus event handled by
 * OnWxPayResult. Both success paths refresh the VIP data, optionally reload cditem data, close the
 * VIP dialog and notify PayListener. State shared across activities lives in the static vip and
 * daoSession fields and in BaseApplication.hasUpData.
 */
package com.dalbelix.wechat_creater.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tallaria.watercamera.http.HttpsUtils;
import com.tallaria.watercamera.models.BaseActivationDataBean;
import com.tallaria.watercamera.models.CditemBean;
import com.tallaria.watercamera.models.DrpApliyBean;
import com.tallaria.watercamera.utils.CommonUtils;
import com.tallaria.watercamera.utils.VIVOUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.gtdev5.geetolsdk.mylibrary.base.BaseGTActivity;
import com.gtdev5.geetolsdk.mylibrary.beans.ApliyBean;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.messageevent.EventMessageBean;
import com.dalbelix.wechat_creater.messageevent.MessageVip;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.activity.main.CodeLoginActivity;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.person.PersonSetActivity;
import com.dalbelix.wechat_creater.ui.activity.person.ZfbPersonSetActivity;
import com.dalbelix.wechat_creater.ui.dialog.BottomDialog;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.dalbelix.wechat_creater.ui.dialog.VipDialog;
import com.dalbelix.wechat_creater.ui.interfaces.OnDialogClickListener;
import com.dalbelix.wechat_creater.util.DensityUtils;
import com.dalbelix.wechat_creater.util.PayResult;
import com.dalbelix.wechat_creater.util.PermissionUtils;
import com.dalbelix.wechat_creater.util.SPUtil;
import com.dalbelix.wechat_creater.util.UserDataUtils;
import com.dalbelix.wechat_creater.widget.CustomDatePicker;
import com.dalbelix.wechat_creater.widget.DisclaimerDialog;
import com.dalbelix.wechat_creater.widget.PermissionDialog;
import com.dalbelix.wechat_creater.widget.GalleryPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply getLayoutID, initView and initData, which onCreate calls in that order after
 * the layout is set and views are bound. They may override the empty hooks checkVipNeed and
 * updataView.
 */
public abstract class BaseActivity extends BaseGTActivity {
    /**
     * Assigned to this in onCreate, so it is null until then. Helpers that use it, such as the
     * toasts, payments and dialogs, only work after super.onCreate has run.
     */
    public Context mContext;
    public Activity mActivity;
    private VipDialog vipDialog;
    /**
     * Set by subclasses. When true, a successful Alipay result or WeChat event also calls
     * cdkeyCditemView to reload the cditem list.
     */
    public  boolean isAC; //是否是年卡点卡购买
    /**
     * Optional and null-checked before every use. It gets PaySuccess on Alipay status 9000 or
     * WeChat event 888, and PayFail with the raw Alipay status string for every other Alipay
     * status.
     */
    public  PaysuccessListener PayListener;
    /**
     * Static, so every activity shares one value. updataVip overwrites it when a refresh succeeds,
     * and onResume reloads it from AppDataModel.
     */
    public static Vip vip;
    public static int int_login;
    public DisclaimerDialog mDisclaimerDialog;
    /**
     * Read in onCreate: while false, the screen is locked to portrait. A subclass must make it
     * true before super.onCreate runs, for example in its field initializer, for the flag to take
     * effect.
     */
    protected boolean isSplash = false;

    //支付成功监听
    public interface PaysuccessListener {
        //支付失败
         void PayFail(String code);
        //支付成功
        void PaySuccess();
    }


    /**
     * Needs views with ids rl_sy and tv_goto_vip in the current layout; findViewById returns null
     * otherwise and these calls would throw. The upgrade banner is hidden for VIP users and shown
     * otherwise, and its button opens VipActivity.
     */
    public void JumpVip(){
        // 主页支付入口
        RelativeLayout rl_sy = findViewById(R.id.rl_sy);
        rl_sy.setVisibility(DataSaveUtils.getInstance().isVip()?View.GONE:View.VISIBLE);
        findViewById(R.id.tv_goto_vip).setOnClickListener(view -> {
            startActivity(new Intent(this, VipActivity.class));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind and before initView, because both look up
        // views in it.
        setContentView(getLayoutID());
        mContext = this;
        mActivity = this;
        // Uses the no-argument variant, which applies the titlebackground color with light icons.
        // A subclass can call another overload later to change it.
        initStatuBar();
        //数据库
        setupDatabase();

        //横竖屏设置
        if (!isSplash) {
            // Only reached when isSplash is false; splash-type screens keep whatever orientation
            // the manifest or system gives them.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //自动绑定控件
        ButterKnife.bind(this);
        // These static formats are reset each time an activity is created, so a format chosen on
        // one screen does not carry over to the next one that opens a CustomDatePicker.
        CustomDatePicker.mCurrent_Format = "";
        CustomDatePicker.mCurrent_Change_Format = "";
        // initView runs before initData, so data loading can rely on views the subclass prepared.
        initView();
        initData();
        // The no-argument form does not force a refresh, so once BaseApplication.hasUpData is true
        // no network request is made here.
        updataVip();
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)){
            // The isRegistered guard prevents the exception EventBus throws on a second
            // registration of the same subscriber. Registration is needed for OnWxPayResult to
            // receive WeChat payment events.
            EventBus.getDefault().register(this);
        }
    }


    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Builds a toast from toast_layout instead of Toast.makeText. It is anchored at the bottom and
     * raised 67dp, which DensityUtils converts to pixels for the current screen density.
     */
    public void showToastShort(String msg) {
        Toast toast = new Toast(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.toast_layout, null);
        TextView text_toastlayout = inflate.findViewById(R.id.toast_text);
        text_toastlayout.setText(msg);
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.Dp2Px(mContext, 67));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflate);
        toast.show();
    }

    // 显示免责声明
    public void showDisclaimer(){
        // Shows nothing once the stored flag is_confirm_disclaimer is true. Declining stores
        // false, so the dialog appears again on the next call.
        if(SpUtils.getInstance().getBoolean("is_confirm_disclaimer")){

        }else {
            // If the dialog is already on screen, nothing happens, so repeated calls do not stack
            // dialogs. The dialog is created lazily once and reused afterwards.
            if(mDisclaimerDialog!=null&& mDisclaimerDialog.isShowing()){

            }else {
                if(mDisclaimerDialog ==null)
                    mDisclaimerDialog =new DisclaimerDialog(this);
                // Replacing the listener on each call keeps only one listener. The result is
                // written to SpUtils before the dialog is dismissed, so the flag is already saved
                // when the dialog goes away.
                mDisclaimerDialog.setOnDialogClickListener(confirm->{
                    if(confirm){
                        SpUtils.getInstance().putBoolean("is_confirm_disclaimer",true);
                    }else {
                        SpUtils.getInstance().putBoolean("is_confirm_disclaimer",false);
                    }
                    mDisclaimerDialog.dismiss();
                });
                mDisclaimerDialog.show();
            }
        }
    }

    // 仅显示免责声明
    public void justShowDisclaimer(){
        // Same dialog flow as showDisclaimer but without checking the stored flag, so it shows
        // even after the user has confirmed. The user's choice still overwrites the saved flag.
        if(mDisclaimerDialog!=null&& mDisclaimerDialog.isShowing()){

        }else {
            if(mDisclaimerDialog ==null)
                mDisclaimerDialog =new DisclaimerDialog(this);
            mDisclaimerDialog.setOnDialogClickListener(confirm->{
                if(confirm){
                    SpUtils.getInstance().putBoolean("is_confirm_disclaimer",true);
                }else {
                    SpUtils.getInstance().putBoolean("is_confirm_disclaimer",false);
                }
                mDisclaimerDialog.dismiss();
            });
            mDisclaimerDialog.show();
        }
    }


    public void showToastShort(int resId) {
        showToastShort(getString(resId));
    }

    public void showToastLong(String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public void showLog(String msg) {
        // Logs at error level under a fixed tag, so these messages show even when the log is
        // filtered to errors only.
        Log.e("zeoy92", msg);
    }

    /**
     * Each setTitle overload looks up the included view with id title and only logs when it is
     * missing. This variant sets the right icon and its listener but then hides the icon, so the
     * icon only shows if a caller makes it visible.
     */
    public void setTitle(int leftIconResId, String title, int rightIconResId,
                            View.OnClickListener onLeftBtnClickListener, View.OnClickListener onRightBtnClickListener) {
        View view = findViewById(R.id.title);
        if (view != null) {
            ImageView ivLeft = view.findViewById(R.id.iv_title_left);
            ImageView ivRight = view.findViewById(R.id.iv_title_right);
            TextView tvTitle = view.findViewById(R.id.tv_title_tetxt);
            ivLeft.setImageResource(leftIconResId);
            ivRight.setImageResource(rightIconResId);
            ivRight.setVisibility(View.GONE);
            tvTitle.setText(title);
            ivLeft.setOnClickListener(onLeftBtnClickListener);
            ivRight.setOnClickListener(onRightBtnClickListener);
        } else {
            showLog("当前activity布局中并未设置title(include)");
        }
    }

    /**
     * Leaves the left button untouched and sets only the title text, the right icon and the right
     * click handler.
     */
    public void setTitle(String title, int iconRes,
                            View.OnClickListener onRightBtnListener) {
        View view = findViewById(R.id.title);
        if (view != null) {
            ImageView ivLeft = view.findViewById(R.id.iv_title_left);
            ImageView ivRight = view.findViewById(R.id.iv_title_right);
            TextView tvTitle = view.findViewById(R.id.tv_title_tetxt);
            ivRight.setImageResource(iconRes);
            tvTitle.setText(title);
            ivRight.setOnClickListener(onRightBtnListener);
        } else {
            showLog("当前activity布局中并未设置title(include)");
        }
    }

    /**
     * Uses a text button on the right instead of the icon, which it hides when present. The left
     * button always finishes the activity; only ivRight and tvTitle are null-checked.
     */
    public void setTitle(String title, String right_str,
                            View.OnClickListener onRightBtnListener) {
        View view = findViewById(R.id.title);
        if (view != null) {
            ImageView ivLeft = view.findViewById(R.id.iv_title_left);
            ImageView ivRight = view.findViewById(R.id.iv_title_right);
            TextView tvTitle = view.findViewById(R.id.tv_title_tetxt);
            TextView tv_title_right = view.findViewById(R.id.tv_title_right);
            if (ivRight != null) {
                ivRight.setVisibility(View.GONE);
            }
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText(right_str);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
            tv_title_right.setOnClickListener(onRightBtnListener);
            ivLeft.setOnClickListener(v -> finish());
        } else {
            showLog("当前activity布局中并未设置title(include)");
        }
    }

    /**
     * backColor is passed straight to setBackgroundColor, so it must be a color value, not a
     * resource id. The initStatuBar overloads instead take resource ids.
     */
    public void setTitle(int leftIconResId, String title, int backColor
            , View.OnClickListener onLeftBtnClickListener) {
        View view = findViewById(R.id.title);
        if (view != null) {
            ImageView ivLeft = view.findViewById(R.id.iv_title_left);
            TextView tvTitle = view.findViewById(R.id.tv_title_tetxt);
            ivLeft.setImageResource(leftIconResId);
            tvTitle.setText(title);
            ivLeft.setOnClickListener(onLeftBtnClickListener);
            view.setBackgroundColor(backColor);
        } else {
            showLog("当前activity布局中并未设置title(include)");
        }
    }

    /**
     * The parameter becomes the centre title text, despite its name. The left button is wired to
     * finish the activity.
     */
    public void setTitle(String right_str) {
        View view = findViewById(R.id.title);
        if (view != null) {
            ImageView ivLeft = view.findViewById(R.id.iv_title_left);
            TextView tvTitle = view.findViewById(R.id.tv_title_tetxt);
            tvTitle.setText(right_str);
            ivLeft.setOnClickListener(v -> finish());
        } else {
            showLog("当前activity布局中并未设置title(include)");
        }
    }

    /**
     * The only message type mHandler handles. The Alipay worker threads tag their result Message
     * with it.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 是否需要检测vip
     */
    protected void checkVipNeed() {
    }

    /**
     * 更新界面数据
     */
    protected void updataView() {

    }

    /**
     * Opens user_shop.db through greenDAO's DevOpenHelper each time an activity is created and
     * replaces the static daoSession. getDaoInstant therefore returns null until the first
     * BaseActivity has run onCreate.
     */
    private void setupDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "user_shop.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }


    public void getMediaImage(int code) {
        // Without the gallery permissions, this shows an explanation dialog and requests them;
        // granting only closes the dialog and does not open the picker. A second call, once
        // permission is granted, takes the else branch.
        if (!XXPermissions.isGranted(mContext, GalleryPermissions.Permissions)) {
            PermissionDialog.showDialog(mContext, "权限使用说明：", "储存权限：获取文件");
            XXPermissions.with(mContext)
                    .permission(GalleryPermissions.Permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            PermissionDialog.getDialog(mContext).dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            OnPermissionCallback.super.onDenied(permissions, never);
                            PermissionDialog.getDialog(mContext).dismiss();
                            ToastUtils.showShortToast("您已拒绝储存权限，请手动前往设置页授权");
                        }
                    });
        } else {
            // The picked image comes back in onActivityResult under the given code; getImagePath
            // can turn that result Intent into a file path.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, code);
        }
    }


    public static DaoSession daoSession;

    public static DaoSession getDaoInstant(){
        return daoSession;

    }

    public void trySetImage(ImageView imageView, String url){
        UserDataUtils.setImgUrl(mContext,imageView,url);
    }

    /**
     * Reads the MediaStore DATA column for the picked URI. Any exception, for example a null URI,
     * an empty cursor or a missing column, is caught and the result stays empty. The cursor is
     * closed in finally on every path.
     */
    public String getImagePath(Intent intent) {
        String imagePath = "";
        Cursor actualimagecursor = null;
        try {
            Uri uri = intent.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
            actualimagecursor.moveToFirst();
            int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
            imagePath = actualimagecursor.getString(actual_image_column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (actualimagecursor != null) actualimagecursor.close();
        }
        return imagePath;
    }

    /**
     * Only set when this activity was started with startActivityForResult; otherwise
     * getCallingActivity returns null and so does this method. Example: package com.x.app and
     * class com.x.app.activity.MainActivity give .activity.MainActivity, then MainActivity.
     */
    public String getStartClassName() {
        ComponentName componentName = getCallingActivity();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName().replace(packageName, "");
            className = className.replace(".activity.", "");
            return className;
        }
        return null;
    }

    /**
     * 显示提示的两个按钮的dialog
     *
     * @param title 标题
     * @param text  内容
     * @param btOk  按钮内容
     */
    public void ShowTipDialog(String title, String text, String btOk, OnDialogClickListener clickListener) {
        // Builds a two-button dialog from dialog_tip_2_bt_layout. OK calls OnDialogOK before
        // dismissing; the cancel button dismisses first and then calls OnDialogExit. The texts are
        // set after show().
        CenterDialog centerDialog = new CenterDialog(mContext, R.layout.dialog_tip_2_bt_layout, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok});
        centerDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                clickListener.OnDialogOK();
                centerDialog.dismiss();
            }
            if (view.getId() == R.id.dialog_bt_dis) {
                centerDialog.dismiss();
                clickListener.OnDialogExit();
            }
        });
        centerDialog.show();
        centerDialog.setText(R.id.dialog_tv_title, title);
        centerDialog.setText(R.id.dialog_tv_text, text);
        centerDialog.setText(R.id.dialog_bt_ok, btOk);
    }

    /**
     * Same dialog with the OK button text fixed to 确定.
     */
    public void ShowTipDialog(String title, String text, OnDialogClickListener clickListener) {
        ShowTipDialog(title, text, "确定", clickListener);
    }

    /**
     * With no person, this goes straight to the picker list. Otherwise it delegates with the id
     * and zfb set to false.
     */
    protected void showUserEditDialog(ShopUserBean person, int requestCode) {
        if (person == null) {
            startActivityForResult(new Intent(mActivity, PersonListActivity.class), requestCode);
        } else {
            showUserEditDialog(person.get_id(), requestCode, false);
        }

    }

    /**
     * Every path starts its activity with the same requestCode, so the caller's onActivityResult
     * cannot tell picking from editing by the code. With a null id, the choice sheet is skipped.
     */
    protected void showUserEditDialog(Long personId, int requestCode, boolean zfb) {
        if (personId == null) {
            Intent intent = new Intent(mActivity, PersonListActivity.class);
            if (zfb) {
                intent.putExtra("is_zfb_person_id", true);
            }
            startActivityForResult(intent, requestCode);
        } else {
            // A bottom sheet offering two choices: pick another person from the list, or edit this
            // person.
            BottomDialog bottomDialog = new BottomDialog(mContext, R.layout.dialog_change_user_layout, new int[]{R.id.ll_group_changeuser, R.id.ll_group_edituser});
            bottomDialog.setOnCenterClickListener((dialog, view) -> {
                switch (view.getId()) {
                    case R.id.ll_group_changeuser:
                        Intent intent = new Intent(mActivity, PersonListActivity.class);
                        if (zfb) {
                            intent.putExtra("is_zfb_person_id", true);
                        }
                        startActivityForResult(intent, requestCode);
                        break;
                    case R.id.ll_group_edituser:
                        // Starts out aimed at PersonSetActivity, but both branches below call
                        // setClass, so the final target depends only on zfb.
                        Intent intent2 = new Intent(mActivity, PersonSetActivity.class);
                        if (zfb) {
                            intent2.setClass(mActivity, ZfbPersonSetActivity.class);
                            intent2.putExtra("is_zfb_person_id", true);
                        } else {
                            intent2.setClass(mActivity, PersonSetActivity.class);
                        }
                        // Passed as a boxed Long extra; the edit screen reads it under the key
                        // person_id.
                        intent2.putExtra("person_id", personId);
                        startActivityForResult(intent2, requestCode);
                        break;
                }
            });
            bottomDialog.show();
            // The sheet's heading text is set after show(), from the userset string resource.
            bottomDialog.setText(R.id.textView15, getString(R.string.userset));
        }
    }

    protected void initStatuBar() {
        // Only runs when the API level is above KitKat (19). On older devices the status bar keeps
        // its default color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {    //状态栏颜色
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.titlebackground), false);
        }
    }

    /**
     * color is a color resource id, resolved through getResources().getColor. Icons stay light,
     * since dark is false.
     */
    protected void initStatuBar(int color) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {    //状态栏颜色
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(color), false);
        }
    }

    /**
     * Like the overload above, but the caller chooses dark status bar icons.
     */
    protected void initStatuBar(int color, boolean dark) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {    //状态栏颜色
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(color), dark);
        }
    }

    /**
     * Only one listener is held; a later call replaces the previous one.
     */
    public void setPayListener(PaysuccessListener listener) {
        this.PayListener = listener;
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQUEST_CODE_MORE is handled here; other request codes only reach the superclass. A
        // plain denial shows a toast, and a permanent denial also opens the app settings page,
        // since the system will not prompt again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PermissionUtils.REQUEST_CODE_MORE) {
            PermissionUtils.onRequestMorePermissionsResult(mContext, PermissionUtils.permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {

                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    showToastShort("需要授予文件读取权限才能继续操作哦");
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    showToastShort("需要授予文件读取权限才能继续操作哦");
                    PermissionUtils.toAppSetting(mContext);
                }
            });
        }
    }


    /**
     * Does nothing for an empty url. Otherwise it hands the link to whichever app handles
     * ACTION_VIEW for it.
     */
    public void openActionView(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri link = Uri.parse(url);
        if (link != null) {
            if (!Utils.isEmpty(url)) {
                intent.setData(link);
                startActivity(intent);
            }
        }
    }


    /**
     * Alipay purchase. Every payment method here begins with the same login gate: on the VIVO
     * channel, login is needed when VIVOUtils says so and the user id is empty. On other channels,
     * login is needed when switch S0230001 is open and the user id equals "", so a null id passes
     * this check. Either case opens CodeLoginActivity and stops.
     */
    protected void pay(int productId) {

        if (VIVOUtils.isVIVOChannel(this)) {
            if (VIVOUtils.isPayNeedLogin() && TextUtils.isEmpty(Utils.getUserId())) {
                ToastUtils.showShortToast("请先登录");
                startActivity(new Intent(BaseActivity.this, CodeLoginActivity.class));
                return;
            }
        } else {
            if (CommonUtils.isOpenSwtByCode("S0230001")) {
                if ("".equals(Utils.getUserId())) {
                    ToastUtils.showShortToast("请先登录");
                    startActivity(new Intent(this, CodeLoginActivity.class));
                    return;
                }
            }
        }

        // Without a network, no order is created and only a toast is shown.
        if (Utils.isNetworkAvailable(mContext)) {
            // In this class, the last number before the callback is 2 in the Alipay order calls
            // and 1 in the WeChat ones. onError is empty, so server errors give no feedback.
            HttpUtils.getInstance().postOrder(1, productId, 0, 2, new BaseCallback<ApliyBean>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("链接超时");
                }

                @Override
                public void onSuccess(Response response, ApliyBean aliPayBean) {
                    // The server reply must both arrive and report success; its package_str is the
                    // order string handed to the Alipay SDK.
                    if (response.isSuccessful() && aliPayBean != null) {
                        if (!aliPayBean.isIssucc()) {
                            ToastUtils.showShortToast(aliPayBean.getMsg());
                            return;
                        }
                        // The worker thread cannot touch the UI, so the result map is wrapped in a
                        // Message tagged SDK_PAY_FLAG and sent to mHandler to be handled on the
                        // main thread.
                        final Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(mActivity);
                            Map<String, String> result = alipay.payV2(aliPayBean.getPackage_str(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });
        } else {
            showToastShort("网络连接失败，请先开启网络");
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the activity, normally the main thread. The status strings from the Alipay SDK
     * choose the branch below.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast matches what the pay threads put in msg.obj, the map returned by
                    // payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            ToastUtils.showShortToast("如购买后没有立刻生效，请重启软件");
                            // Clearing the shared flag means that, if the forced refresh below
                            // fails, the next plain updataVip() from any screen will also try
                            // again.
                            BaseApplication.hasUpData=false;
                            // true forces the VIP request even if data was already fetched in this
                            // process.
                            updataVip(true);
                            if(isAC)
                                cdkeyCditemView();
                            if (vipDialog != null) {
                                vipDialog.dismiss();
                            }

                            if(PayListener!=null){
                                PayListener.PaySuccess();
                            }
                            break;
                        // 8000 and 6004 both show a processing toast but are still reported to
                        // PayListener as PayFail, with the status code as the argument.
                        case "8000":
                            ToastUtils.showShortToast("正在处理中");
                            if(PayListener!=null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "4000":
                            ToastUtils.showShortToast("订单支付失败");
                            if(PayListener!=null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "5000":
                            ToastUtils.showShortToast("重复请求");
                            if(PayListener!=null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "6001":
                            ToastUtils.showShortToast("已取消支付");
                            if(PayListener!=null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "6002":
                            ToastUtils.showShortToast("网络连接出错");
                            if(PayListener!=null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        case "6004":
                            ToastUtils.showShortToast("正在处理中");
                            if(PayListener!=null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                        // Any status not listed, including an empty or unknown code, ends up here
                        // and is reported as a failure with that code.
                        default:
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showShortToast("支付失败");
                            if(PayListener!=null){
                                PayListener.PayFail(payResult.getResultStatus());
                            }
                            break;
                    }
                }
                break;
            }
        }
    };

    /**
     * 查询cditem
     */
    public void cdkeyCditemView() {
        // Asks the server for the cditem list. On success, it stores the list in AppDataSave and
        // calls the updataView hook so the subclass can redraw. A failed reply shows the server's
        // message only when it is not empty.
        HttpsUtils.cdkeyCditem(1, new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> stringBaseActivationDataBean) {
                // A null body produces no feedback at all. The second null check below is always
                // true at that point.
                if(stringBaseActivationDataBean!=null){
                    if(stringBaseActivationDataBean.isIssucc()){
                        AppDataSave.getInstance().saveMyCditemBean(stringBaseActivationDataBean.getData());
                        updataView();
                    }else if(stringBaseActivationDataBean!=null){
                        if(!CommonUtils.isEmpty(stringBaseActivationDataBean.getMsg()))
                            ToastUtils.showShortToast(stringBaseActivationDataBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("服务器连接失败");
            }
        });
    }

    /**
     * Alipay purchase with an extra drp value sent to the server. It uses the same login gate,
     * network check and background payV2 flow as pay(int), and results reach mHandler the same
     * way.
     */
    protected void pay(int productId, String drp) {

        if (VIVOUtils.isVIVOChannel(this)) {
            if (VIVOUtils.isPayNeedLogin() && TextUtils.isEmpty(Utils.getUserId())) {
                ToastUtils.showShortToast("请先登录");
                startActivity(new Intent(BaseActivity.this, CodeLoginActivity.class));
                return;
            }
        } else {
            if (CommonUtils.isOpenSwtByCode("S0230001")) {
                if ("".equals(Utils.getUserId())) {
                    ToastUtils.showShortToast("请先登录");
                    startActivity(new Intent(this, CodeLoginActivity.class));
                    return;
                }
            }
        }

        if (Utils.isNetworkAvailable(mContext)) {
            // The second argument is 2 here, as in the other Alipay order calls, and 1 in the
            // WeChat drp call.
            HttpsUtils.postOrderDrp(productId, 2, drp, new BaseCallback<DrpApliyBean>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("链接超时");
                }

                @Override
                public void onSuccess(Response response, DrpApliyBean aliPayBean) {
                    if (response.isSuccessful() && aliPayBean != null) {
                        if (!aliPayBean.isIssucc()) {
                            ToastUtils.showShortToast(aliPayBean.getMsg());
                            return;
                        }
                        final Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(mActivity);
                            Map<String, String> result = alipay.payV2(aliPayBean.getPackage_str(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });
        } else {
            showToastShort("网络连接失败，请先开启网络");
        }
    }


    /**
     * Alipay purchase through HttpsUtils.postOrder. It does not set isAC itself; the caller must
     * set it beforehand if cditem data should reload after success.
     */
    protected void payAC(int productId) {
        if (VIVOUtils.isVIVOChannel(this)) {
            if (VIVOUtils.isPayNeedLogin() && TextUtils.isEmpty(Utils.getUserId())) {
                ToastUtils.showShortToast("请先登录");
                startActivity(new Intent(BaseActivity.this, CodeLoginActivity.class));
                return;
            }
        } else {
            if (CommonUtils.isOpenSwtByCode("S0230001")) {
                if ("".equals(Utils.getUserId())) {
                    ToastUtils.showShortToast("请先登录");
                    startActivity(new Intent(this, CodeLoginActivity.class));
                    return;
                }
            }
        }

        if (Utils.isNetworkAvailable(mContext)) {
            HttpsUtils.postOrder(productId, 2, new BaseCallback<ApliyBean>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("链接超时");
                }

                @Override
                public void onSuccess(Response response, ApliyBean aliPayBean) {
                    if (response.isSuccessful() && aliPayBean != null) {
                        if (!aliPayBean.isIssucc()) {
                            ToastUtils.showShortToast(aliPayBean.getMsg());
                            return;
                        }
                        final Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(mActivity);
                            Map<String, String> result = alipay.payV2(aliPayBean.getPackage_str(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });
        } else {
            showToastShort("网络连接失败，请先开启网络");
        }
    }

    /**
     * Refreshes only if no refresh has succeeded yet in this process; see the overload.
     */
    public void updataVip(){
        updataVip(false);
    }

    /**
     * Without upData, the request is skipped once BaseApplication.hasUpData is true. Failures and
     * errors are silent and leave the flag unchanged, so the next call retries if it was still
     * false.
     */
    protected void updataVip(boolean upData){
        if(!upData&&BaseApplication.hasUpData){

        }else {
            HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
                @Override
                public void onRequestBefore() {


                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response, UpdateBean updateBean) {
                    if (updateBean != null) {
                        if (updateBean.getIssucc()) {
                            // A successful reply is saved to DataSaveUtils and AppDataModel and
                            // marks the shared flag. The vip object is also stored as JSON under
                            // app_vip and posted as MessageVip, so subscribed screens can update.
                            DataSaveUtils.getInstance().saveAppData(updateBean);
                            BaseApplication.hasUpData = true;
                            AppDataModel.getInstance().saveUpdate(updateBean);
                            vip = updateBean.getVip();
                            Gson gson = new Gson();
                            SPUtil.put(mContext, "app_vip", gson.toJson(vip));
                            EventBus.getDefault().post(new MessageVip(vip));
                        }
                    }

                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });
        }


    }

    /**
     * 微信支付
     *
     * @param productId 商品id
     */
    protected void wxPayAC(int productId) {
        // WeChat purchase for the same HttpsUtils.postOrder endpoint used by payAC, with 1 instead
        // of 2. It checks the login gate, then whether WeChat is installed, then the network,
        // before any request is made.
        if (VIVOUtils.isVIVOChannel(this)) {
            if (VIVOUtils.isPayNeedLogin() && TextUtils.isEmpty(Utils.getUserId())) {
                ToastUtils.showShortToast("请先登录");
                startActivity(new Intent(BaseActivity.this, CodeLoginActivity.class));
                return;
            }
        } else {
            if (CommonUtils.isOpenSwtByCode("S0230001")) {
                if ("".equals(Utils.getUserId())) {
                    ToastUtils.showShortToast("请先登录");
                    startActivity(new Intent(this, CodeLoginActivity.class));
                    return;
                }
            }
        }

        if (!Utils.isWeixinAvilible(this)) {
            ToastUtils.showShortToast("未检测到小微，请先安装！");
            return;
        }
        if (Utils.isNetworkAvailable(mContext)) {
            // The progress dialog is shown in onRequestBefore and hidden on failure, success and
            // error, so it does not stay on screen after the request ends.
            HttpsUtils.postOrder(productId, 1, new BaseCallback<OdResultBean>() {
                @Override
                public void onRequestBefore() {
                    showProgressDialog();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("链接超时");
                    hideProgressDialog();
                }

                @Override
                public void onSuccess(Response response, OdResultBean odResultBean) {
                    hideProgressDialog();
                    if (odResultBean != null) {
                        if (!odResultBean.isIssucc()) {
                            ToastUtils.showShortToast(odResultBean.getMsg());
                            return;
                        }
                        if (odResultBean != null && odResultBean.isIssucc()) {
                            // The app id comes from the server reply and is registered before
                            // sendReq. The payment outcome is not returned here; it arrives later
                            // as an EventBus event handled by OnWxPayResult.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, odResultBean.getAppid(), false);
                            msgApi.registerApp(odResultBean.getAppid());
                            PayReq request = new PayReq();
                            request.appId = odResultBean.getAppid();
                            request.partnerId = odResultBean.getPartnerId();
                            request.prepayId = odResultBean.getPrepayid();
                            request.nonceStr = odResultBean.getNonce_str();
                            request.timeStamp = odResultBean.getTimestramp();
                            request.packageValue = odResultBean.getPackage_str();
                            request.sign = odResultBean.getSign();
                            msgApi.sendReq(request);

                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    hideProgressDialog();

                }
            });
        } else {
            showToastShort("网络连接失败，请先开启网络");
        }
    }

    /**
     * WeChat purchase through the library's PostOdOrder. Its login gate uses TextUtils.isEmpty, so
     * here a null user id also counts as not logged in.
     */
    protected void wxPay(int productId) {
        if (VIVOUtils.isVIVOChannel(this)) {
            if (VIVOUtils.isPayNeedLogin() && TextUtils.isEmpty(Utils.getUserId())) {
                ToastUtils.showShortToast("请先登录");
                startActivity(new Intent(BaseActivity.this, CodeLoginActivity.class));
                return;
            }
        } else {
            if (CommonUtils.isOpenSwtByCode("S0230001")) {
                if (TextUtils.isEmpty(Utils.getUserId())) {
                    ToastUtils.showShortToast("请先登录");
                    startActivity(new Intent(this, CodeLoginActivity.class));
                    return;
                }
            }
        }

        if (!Utils.isWeixinAvilible(this)) {
            ToastUtils.showShortToast("未检测到小微，请先安装！");
            return;
        }
        if (Utils.isNetworkAvailable(mContext)) {
            // Same argument layout as the Alipay postOrder call in pay(int), except the fourth
            // value is 1 instead of 2.
            HttpUtils.getInstance().PostOdOrder(1, productId, 0, 1, new BaseCallback<OdResultBean>() {
                @Override
                public void onRequestBefore() {
                    showProgressDialog();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("链接超时");
                    hideProgressDialog();
                }

                @Override
                public void onSuccess(Response response, OdResultBean odResultBean) {
                    hideProgressDialog();
                    if (odResultBean != null) {
                        if (!odResultBean.isIssucc()) {
                            ToastUtils.showShortToast(odResultBean.getMsg());
                            return;
                        }
                        if (odResultBean != null && odResultBean.isIssucc()) {
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, odResultBean.getAppid(), false);
                            msgApi.registerApp(odResultBean.getAppid());
                            PayReq request = new PayReq();
                            request.appId = odResultBean.getAppid();
                            request.partnerId = odResultBean.getPartnerId();
                            request.prepayId = odResultBean.getPrepayid();
                            request.nonceStr = odResultBean.getNonce_str();
                            request.timeStamp = odResultBean.getTimestramp();
                            request.packageValue = odResultBean.getPackage_str();
                            request.sign = odResultBean.getSign();
                            msgApi.sendReq(request);

                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    hideProgressDialog();

                }
            });
        } else {
            showToastShort("网络连接失败，请先开启网络");
        }


    }

    /**
     * WeChat purchase with a drp value. The server reply has the same fields as OdResultBean and
     * is turned into a PayReq in the same way.
     */
    protected void wxPay(int productId, String drp) {

        if (VIVOUtils.isVIVOChannel(this)) {
            if (VIVOUtils.isPayNeedLogin() && TextUtils.isEmpty(Utils.getUserId())) {
                ToastUtils.showShortToast("请先登录");
                startActivity(new Intent(BaseActivity.this, CodeLoginActivity.class));
                return;
            }
        } else {
            if (CommonUtils.isOpenSwtByCode("S0230001")) {
                if (TextUtils.isEmpty(Utils.getUserId())) {
                    ToastUtils.showShortToast("请先登录");
                    startActivity(new Intent(this, CodeLoginActivity.class));
                    return;
                }
            }
        }

        if (!Utils.isWeixinAvilible(this)) {
            ToastUtils.showShortToast("未检测到小微，请先安装！");
            return;
        }

        if (Utils.isNetworkAvailable(mContext)) {
            HttpsUtils.postOrderDrp(productId, 1, drp, new BaseCallback<DrpApliyBean>() {
                @Override
                public void onRequestBefore() {
                    showProgressDialog();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("链接超时");
                    hideProgressDialog();
                }

                @Override
                public void onSuccess(Response response, DrpApliyBean odResultBean) {
                    hideProgressDialog();
                    if (odResultBean != null) {
                        if (!odResultBean.isIssucc()) {
                            ToastUtils.showShortToast(odResultBean.getMsg());
                            return;
                        }
                        if (odResultBean != null && odResultBean.isIssucc()) {
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, odResultBean.getAppid(), false);
                            msgApi.registerApp(odResultBean.getAppid());
                            PayReq request = new PayReq();
                            request.appId = odResultBean.getAppid();
                            request.partnerId = odResultBean.getPartnerId();
                            request.prepayId = odResultBean.getPrepayid();
                            request.nonceStr = odResultBean.getNonce_str();
                            request.timeStamp = odResultBean.getTimestramp();
                            request.packageValue = odResultBean.getPackage_str();
                            request.sign = odResultBean.getSign();
                            msgApi.sendReq(request);
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    hideProgressDialog();
                }
            });
        } else {
            showToastShort("网络连接失败，请先开启网络");
        }
    }

    /**
     * Shared by the three WeChat flows. It is created lazily on first use and then reused.
     */
    ProgressDialog dialog;

    /**
     * Reuses the existing instance, so overlapping requests show one dialog, and the first
     * completion hides it for all of them.
     */
    private void showProgressDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("请稍后...");
        }
        dialog.show();
    }

    private void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //微信支付成功后发EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnWxPayResult(EventMessageBean eventMessageBean) {
        if (eventMessageBean != null) {
            if (eventMessageBean.getWhat() == 888) {
                updataVip(true);
                if(isAC)
                    cdkeyCditemView();
                if (vipDialog != null) {
                    vipDialog.dismiss();
                }
                if(PayListener!=null){
                    PayListener.PaySuccess();
                }
                ToastUtils.showShortToast("如购买后没有立刻生效vip，请重启软件");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate, so a destroyed activity no longer receives
        // payment events.
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each call creates a new dialog and replaces the stored reference. Only the most recently
     * shown one is dismissed after a successful payment.
     */
    protected void showVipDialog(boolean auto_tip, VipDialog.OnCenterItemClickListener listener) {
        vipDialog = new VipDialog(mContext, auto_tip, listener);
        vipDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The expiry check runs before the read, so the static vip shared by all screens is
        // resynced from AppDataModel each time any screen comes back to the foreground.
        AppDataModel.getInstance().IsVipOutOffTime();
        vip = AppDataModel.getInstance().getVip();
    }
}
