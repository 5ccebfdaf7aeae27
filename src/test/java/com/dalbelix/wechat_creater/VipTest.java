/*
 * Robolectric tests of the membership flow against the stub server: signIn logs a fresh phone
 * number in, VipActivity picks goods and a coupon, and order reads the order the click placed
 * straight from the server. Payment answers come from PayTask, set with answerPaidForTests, or are
 * handed to WXPayEntryActivity.onResp; the tests then check DataSaveUtils, AppDataModel, EventBus
 * posts and screens that change with VIP state. Static app state is shared across tests, so setUp
 * resets it through freshProcess before each test and unpaid resets PayTask after. Most helpers
 * block with waitUntil or polling until the app's background work has reached the server or the
 * UI.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.server;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static com.dalbelix.wechat_creater.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dalbelix.wechat_creater.adapter.CouponListAdapter;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.messageevent.MessageVip;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.activity.main.CodeLoginActivity;
import com.dalbelix.wechat_creater.ui.activity.main.MainActivity;
import com.dalbelix.wechat_creater.ui.activity.main.PersonActivity;
import com.dalbelix.wechat_creater.ui.activity.main.SplashActivity;
import com.dalbelix.wechat_creater.ui.activity.other.ACAtivationActivity;
import com.dalbelix.wechat_creater.ui.activity.other.CouponListActivity;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxMainPagePreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxMakeCashPreviewActivity;
import com.dalbelix.wechat_creater.ui.dialog.VipDialog;
import com.dalbelix.wechat_creater.widget.AgreementDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.lanlarix.chat_create_shot.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Counts sign-ins for the whole JVM run and is never reset, so each signIn uses a phone number
     * no earlier test has registered.
     */
    private static int signIns;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so singletons and flags left by an earlier test cannot change
        // this one's result.
        freshProcess();
    }

    /**
     * The app's static state starts over, as in a new process (also ButterKnife's click debounce,
     * which a click at the end of an earlier test leaves shut).
     */
    static void freshProcess() throws Exception {
        // Reflection is needed because the flag is a private static field; setting it to true lets
        // this test's first click through.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Nulling each static instance field makes the next getInstance call build a new object;
        // if either class loses its field named instance, setUp throws NoSuchFieldException.
        for (Class<?> c : new Class<?>[]{AppDataModel.class, AppDataSave.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Cleared so a later waitUntil on hasUpData waits for this test's own fetch, not a
        // previous one.
        BaseApplication.hasUpData = false;
    }

    @After
    public void unpaid() {
        // Without this reset, a paid answer set by payAndConfirm would carry over and make the
        // next test's orders count as paid.
        PayTask.answerPaidForTests(false);
    }

    /** Logs a new phone number in through CodeLoginActivity (whose start also fetches the app data). */
    static void signIn() throws Exception {
        StubServer server = server();
        // For example, the first call formats 1 as 0001 and gives 13900000001.
        String tel = String.format("1390000%04d", ++signIns);
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_tel)).setText(tel);
        login.findViewById(R.id.tv_code).performClick();
        // Waits both for the code button to be disabled and for the app data fetch, so the stub
        // server has issued the code that the next line reads.
        waitUntil(() -> !login.findViewById(R.id.tv_code).isEnabled() && BaseApplication.hasUpData);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(tel));
        // The agreement box must be ticked before the login tap.
        login.findViewById(R.id.agreement_iv).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishing is the sign that login completed.
        waitUntil(login::isFinishing);
    }

    /**
     * Clicks the view and returns the order it placed, read from the server before the app handles
     * the answer (the main looper is not run meanwhile).
     */
    static JsonObject order(View view) throws Exception {
        StubServer server = server();
        // The order id already on the server before the click; a change from it marks the new
        // order.
        String before = server.lastOrderId();
        view.performClick();
        // Polls for at most 500 × 20 ms = 10 s with a sleep instead of idling the main looper, so
        // the app has not yet handled the pay answer when the order is returned.
        for (int i = 0; i < 500 && Objects.equals(before, server.lastOrderId()); i++) {
            Thread.sleep(20);
        }
        assertFalse("no order placed", Objects.equals(before, server.lastOrderId()));
        // Returns the server's record of the order, including fields such as gid, cpid, pway and
        // paid.
        return server.orderOf(server.lastOrderId());
    }

    /** Places the order with PayTask answering paid, the server counting it paid as well. */
    static JsonObject payAndConfirm(View view) throws Exception {
        // Must be set before the click, because the click places the order and asks PayTask for
        // its answer.
        PayTask.answerPaidForTests(true);
        JsonObject order = order(view);
        // The server also counts the order paid, so whatever the app fetches after the PayTask
        // answer shows the purchase.
        server().markPaid(order.get("odid").getAsString());
        return order;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not laid out, which makes this throw
     * NullPointerException, so callers wait or idle first.
     */
    static View row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** VipActivity once the best coupon for its default goods (永久会员 98.00) is chosen. */
    static VipActivity vipScreen() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // This coupon text appears only once goods and coupons have both loaded and the best
        // coupon for 98.00 has been chosen.
        waitUntil(() -> "满20.0减5.0".equals(text(vip, R.id.tv_yhj)));
        return vip;
    }

    /** Opens the coupon picker from VipActivity, taps one row's button (-1: 不使用) and hands the result back. */
    static void pickCoupon(VipActivity vip, int position) throws Exception {
        // Idles pending main-looper work first so the click below is handled on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        vip.findViewById(R.id.lin_yhj).performClick();
        Intent pick = nextStarted(vip);
        // The picker must be opened in select mode; its rows then return a result instead of
        // opening VipActivity.
        assertTrue(pick.getBooleanExtra("select", false));
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, pick).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // The stub server lists four coupons; at least one laid-out row is needed before row can
        // reach a button.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        (position < 0 ? coupons.findViewById(R.id.tv_title_right) : row(coupons, R.id.recyclerView, position).findViewById(R.id.tv_use)).performClick();
        // Delivers the picker's result code and intent to VipActivity as an activity result, which
        // is how the chosen coupon reaches it.
        shadowOf(vip).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    /**
     * Records the last MessageVip posted on EventBus; the class and its method are public as
     * EventBus subscribers must be.
     */
    public static class VipProbe {
        MessageVip posted;

        @Subscribe
        public void on(MessageVip message) {
            posted = message;
        }
    }

    @Test
    public void payingNeedsLogin() throws Exception {
        server();
        // No one is signed in here, so the first VipActivity only triggers the app data fetch that
        // the second one relies on.
        Robolectric.buildActivity(VipActivity.class).setup(); // a first screen fetches the app data
        waitUntil(() -> BaseApplication.hasUpData);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        vip.findViewById(R.id.tv_open).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(CodeLoginActivity.class.getName(), nextStarted(vip).getComponent().getClassName());
    }

    @Test
    public void anUnpaidAlipayAnswerLeavesTheUserNotVip() throws Exception {
        signIn();
        VipActivity vip = vipScreen();
        List<String> goods = texts(vip.findViewById(R.id.mlv_list));
        assertTrue(goods.toString(), goods.indexOf("永久会员") < goods.indexOf("一年会员"));
        // Visibility of the WeChat Pay button row depends on the selected goods.
        assertEquals(View.GONE, vip.findViewById(R.id.ll_pay).getVisibility()); // 永久会员 offers no WeChat Pay
        assertTrue(vip.findViewById(R.id.tv_open).isShown());
        JsonObject order = order(vip.findViewById(R.id.tv_open));
        waitUntil(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // gid 3 is the default goods, 永久会员.
        assertEquals("3", order.get("gid").getAsString());
        assertFalse(server().orderOf(order.get("odid").getAsString()).get("paid").getAsBoolean());
        assertFalse(DataSaveUtils.getInstance().isVip());
        // Both stores must agree that the user is still not VIP after an unpaid answer.
        assertTrue(AppDataModel.getInstance().IsVipOutOffTime());
    }

    @Test
    public void aPaidAlipayOrderMakesTheUserVip() throws Exception {
        signIn();
        VipProbe probe = new VipProbe();
        // Registered before paying so the post is not missed; the finally block unregisters it so
        // it cannot receive posts in later tests.
        EventBus.getDefault().register(probe);
        try {
            payAndConfirm(vipScreen().findViewById(R.id.tv_open));
            waitUntil(() -> probe.posted != null && !probe.posted.getVip().isIsout());
        } finally {
            EventBus.getDefault().unregister(probe);
        }
        assertEquals("永久", probe.posted.getVip().getTime());
        assertTrue(DataSaveUtils.getInstance().isVip());
        assertFalse(AppDataModel.getInstance().IsVipOutOffTime());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView icon = main.findViewById(R.id.iv_vip);
        // The main screen's VIP icon must be built from the VIP-state image.
        assertEquals(R.mipmap.sy_vip_s, shadowOf(icon.getDrawable()).getCreatedFromResId());
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertTrue(texts(person.getWindow().getDecorView()).contains("已开通"));
    }

    @Test
    public void weChatPayNeedsWeChatInstalled() throws Exception {
        signIn();
        VipActivity vip = vipScreen();
        String before = server().lastOrderId();
        // Selecting a row changes only the goods; the sleep gives any request time to arrive, and
        // the unchanged order id proves none was placed.
        row(vip, R.id.mlv_list, 1).performClick(); // 一年会员: the row only selects it
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_pay).getVisibility());
        Thread.sleep(500);
        assertEquals(before, server().lastOrderId());
        shadowOf(Looper.getMainLooper()).idle();
        vip.findViewById(R.id.tv_open_wx).performClick();
        // No WeChat package is installed in Robolectric's package manager here, so the app refuses
        // before ordering.
        assertEquals("未检测到小微，请先安装！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChosenCouponGoesWithTheOrder() throws Exception {
        signIn();
        VipActivity vip = vipScreen();
        // Coupons are listed as 满100减30, 满20减5, 满10减2, so position 2 picks coupon 104.
        pickCoupon(vip, 2); // 满10减2, after 满100减30 and 满20减5
        assertEquals("满10.0减2.0", text(vip, R.id.tv_yhj));
        assertEquals("104", order(vip.findViewById(R.id.tv_open)).get("cpid").getAsString());
        pickCoupon(vip, -1);
        assertEquals("不使用优惠卷", text(vip, R.id.tv_yhj));
        // With no coupon chosen the order carries an empty cpid.
        assertEquals("", order(vip.findViewById(R.id.tv_open)).get("cpid").getAsString());
    }

    @Test
    public void aCouponWhoseThresholdThePriceMissesIsRefused() throws Exception {
        signIn();
        VipActivity vip = vipScreen();
        // 98.00 is below the 100 threshold, so on ordering the app shows the refusal toast and
        // falls back to 满20减5.
        pickCoupon(vip, 0); // 满100减30 for 98.00
        assertEquals("满100.0减30.0", text(vip, R.id.tv_yhj));
        JsonObject order = order(vip.findViewById(R.id.tv_open));
        assertTrue(ShadowToast.showedToast("优惠券不满足条件，请重新选择优惠券"));
        assertEquals("满20.0减5.0", text(vip, R.id.tv_yhj));
        // The order is still placed, with the fallback coupon 101.
        assertEquals("101", order.get("cpid").getAsString());
    }

    @Test
    public void myCouponsAreListedAndOpenVipToUse() throws Exception {
        server();
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        assertTrue(texts(coupons.findViewById(R.id.title)).contains("我的优惠券"));
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        CouponListAdapter adapter = (CouponListAdapter) list.getAdapter();
        int[] ids = new int[4];
        for (int i = 0; i < 4; i++) {
            // Packs id and state into one number: 1021 is coupon 102 with state 1 and 1033 is
            // coupon 103 with state 3, so one array comparison checks both the order and the
            // states.
            ids[i] = adapter.getItem(i).getId() * 10 + adapter.getItem(i).getState();
        }
        assertArrayEquals(new int[]{1021, 1011, 1041, 1033}, ids); // usable by amount, then expired
        shadowOf(Looper.getMainLooper()).idle();
        row(coupons, R.id.recyclerView, 0).findViewById(R.id.tv_use).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(coupons).getComponent().getClassName());
    }

    @Test
    public void aPaidWeChatResultRefreshesVip() throws Exception {
        signIn();
        // Installing a package named com.tencent.mm lets the app find WeChat, so the WeChat button
        // places an order.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(BaseApplication.getInstance().getPackageManager()).installPackage(weChat);
        VipActivity vip = vipScreen();
        row(vip, R.id.mlv_list, 1).performClick(); // 一年会员
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject order = order(vip.findViewById(R.id.tv_open_wx));
        // pway 1 marks the order as placed through the WeChat button.
        assertEquals("1", order.get("pway").getAsString());
        server().markPaid(order.get("odid").getAsString());
        PayResp paid = new PayResp();
        // In the WeChat SDK errCode 0 means the payment succeeded.
        paid.errCode = 0;
        // Calls onResp directly, as the WeChat SDK would after payment.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        waitUntil(() -> DataSaveUtils.getInstance().isVip());
        // gid 2 is the 一年会员 row selected above.
        assertEquals(server().orderOf(order.get("odid").getAsString()).get("gid").getAsInt(), 2);
        assertFalse(AppDataModel.getInstance().IsVipOutOffTime());
    }

    @Test
    public void aFailedWeChatResultShowsPayFailed() throws Exception {
        signIn();
        vipScreen();
        PayResp cancelled = new PayResp();
        // In the WeChat SDK errCode -2 means the user cancelled.
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        assertFalse(DataSaveUtils.getInstance().isVip());
    }

    /** Starts the splash (agreeing on the first run) and returns its ad view once the app data is in. */
    static ImageView splashAd() throws Exception {
        // Cleared so the wait below sees the data fetched for this splash.
        BaseApplication.hasUpData = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement dialog shows only on a first run, so it is tapped only when it is showing.
        if (latestDialog() instanceof AgreementDialog && latestDialog().isShowing()) {
            latestDialog().findViewById(R.id.tv_agree).performClick();
        }
        waitUntil(() -> BaseApplication.hasUpData);
        return splash.findViewById(R.id.iv_splash_ad);
    }

    static int watermark(Class<? extends Activity> preview) {
        // Both preview screens are started with a charge of 100; rl_sy is the view whose
        // visibility the tests compare.
        Intent intent = new Intent().putExtra(FunctionCons.MAKECASH_CHARGE, "100");
        return Robolectric.buildActivity(preview, intent).setup().get().findViewById(R.id.rl_sy).getVisibility();
    }

    @Test
    public void onlyUsersWhoAreNotVipSeeTheWatermarkAndTheSplashAd() throws Exception {
        signIn();
        assertEquals(View.VISIBLE, watermark(WxMakeCashPreviewActivity.class));
        assertEquals(View.VISIBLE, watermark(WxMainPagePreviewActivity.class));
        WxMakeCashPreviewActivity preview = Robolectric.buildActivity(WxMakeCashPreviewActivity.class,
                new Intent().putExtra(FunctionCons.MAKECASH_CHARGE, "100")).setup().get();
        preview.findViewById(R.id.tv_goto_vip).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(preview).getComponent().getClassName());
        // For a non-VIP user the splash ad has click listeners; once VIP, it has none.
        assertTrue(splashAd().hasOnClickListeners()); // the ad and its link
        payAndConfirm(vipScreen().findViewById(R.id.tv_open));
        waitUntil(() -> DataSaveUtils.getInstance().isVip());
        assertEquals(View.GONE, watermark(WxMakeCashPreviewActivity.class));
        assertEquals(View.GONE, watermark(WxMainPagePreviewActivity.class));
        assertFalse(splashAd().hasOnClickListeners());
    }

    @Test
    public void anExpiredVipIsMarkedWhenAScreenResumes() throws Exception {
        signIn();
        ActivityController<VipActivity> screen = Robolectric.buildActivity(VipActivity.class).setup();
        waitUntil(() -> "满20.0减5.0".equals(text(screen.get(), R.id.tv_yhj)));
        row(screen.get(), R.id.mlv_list, 1).performClick(); // 一年会员
        payAndConfirm(screen.get().findViewById(R.id.tv_open));
        waitUntil(() -> AppDataModel.getInstance().getVip() != null && !AppDataModel.getInstance().getVip().isIsout());
        // the year runs out: the saved end date lies in the past
        Gson gson = new Gson();
        // The whole app data goes through JSON; replacing the "time":"<end date> text sets the VIP
        // end date to 2020-01-01 before saving it back.
        String saved = gson.toJson(AppDataModel.getInstance().getData());
        String end = "\"time\":\"" + AppDataModel.getInstance().getVip().getTime();
        AppDataModel.getInstance().saveUpdate(gson.fromJson(saved.replace(end, "\"time\":\"2020-01-01"), UpdateBean.class));
        // Pausing and resuming the screen makes it recheck the expiry against the saved end date.
        screen.pause().resume();
        assertTrue(AppDataModel.getInstance().getVip().isIsout());
        // The static vip copy held by BaseActivity is updated as well, not only the model.
        assertTrue(BaseActivity.vip.isIsout());
    }

    @Test
    public void theVipDialogListsGoodsPaysPerTypeAndCopiesTheContact() throws Exception {
        signIn();
        ACAtivationActivity screen = Robolectric.buildActivity(ACAtivationActivity.class).setup().get();
        int[] picked = new int[2];
        // showVipDialog is private, so it is reached by reflection.
        Method show = BaseActivity.class.getDeclaredMethod("showVipDialog", boolean.class, VipDialog.OnCenterItemClickListener.class);
        show.setAccessible(true);
        // The listener records the tapped view's id and the goods id passed with it.
        show.invoke(screen, true, (VipDialog.OnCenterItemClickListener) (d, v, gid) -> {
            picked[0] = v.getId();
            picked[1] = gid;
        });
        VipDialog dialog = (VipDialog) latestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView goods = dialog.findViewById(R.id.rv_vipdialog_gds);
        assertEquals(3, goods.getAdapter().getItemCount());
        // The default goods offers only pay type "2", so the WeChat button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_pay_wx).getVisibility()); // 永久会员: "2"
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_allview).performClick();
        // The first row's goods offers pay types "1,2", which shows the WeChat button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_pay_wx).getVisibility()); // 一个月会员: "1,2"
        dialog.findViewById(R.id.bt_pay_wx).performClick();
        assertArrayEquals(new int[]{R.id.bt_pay_wx, 1}, picked);
        dialog.findViewById(R.id.tv_vipdialog_number).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the contact number copies it to the clipboard.
        assertEquals("800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
