/*
 * Robolectric tests for the activation-code screens: buying code packs, showing, copying and
 * sharing owned codes, redeeming a code, the help and customer-service pages, and entering an
 * invitation code. Signed-out flows call server() alone, while signed-in flows start with
 * VipTest.signIn. Server answers arrive on the main looper, so checks run through waitUntil, which
 * keeps idling the looper until the screen shows the expected state. A click only records the
 * intent of the screen it opens, so follow() builds that screen from the recorded intent.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.server;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static com.dalbelix.wechat_creater.AppTestSupport.waitUntil;
import static com.dalbelix.wechat_creater.VipTest.order;
import static com.dalbelix.wechat_creater.VipTest.payAndConfirm;
import static com.dalbelix.wechat_creater.VipTest.row;
import static com.dalbelix.wechat_creater.VipTest.signIn;
import static com.dalbelix.wechat_creater.VipTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dalbelix.wechat_creater.adapter.ActivationListAdapter;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.activity.main.CodeLoginActivity;
import com.dalbelix.wechat_creater.ui.activity.other.ACAtivationActivity;
import com.dalbelix.wechat_creater.ui.activity.other.ActivationCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.CouponListActivity;
import com.dalbelix.wechat_creater.ui.activity.other.EnterInvitationCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.MyActivationCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.Privacy1Activity;
import com.dalbelix.wechat_creater.ui.activity.other.WeChatCustomerActivity;
import com.google.gson.JsonObject;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivationCodeTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the state VipTest.freshProcess prepares
        // rather than from what an earlier test left behind.
        VipTest.freshProcess();
    }

    @After
    public void unpaid() {
        // Sets PayTask's test answer back to unpaid after every test.
        // anUnpaidCodeOrderIssuesNoCodes sets no answer itself and expects the cancelled-payment
        // toast, so it depends on this reset.
        PayTask.answerPaidForTests(false);
    }

    /** ActivationCodeActivity once the packs and the user's code count are in. */
    static ActivationCodeActivity codeScreen() throws Exception {
        // Needs a signed-in user; without one the screen sends the user to login and finishes, as
        // buyingCodesNeedsLogin shows.
        ActivationCodeActivity screen = Robolectric.buildActivity(ActivationCodeActivity.class).setup().get();
        RecyclerView packs = screen.findViewById(R.id.rv_activation_code_recycler);
        // Both the three pack rows and the owned-code count come from the server. Waiting for both
        // stops tests from reading a half-loaded screen. The count "0" also proves the process
        // starts with no owned codes.
        waitUntil(() -> packs.getChildCount() == 3 && "0".equals(text(screen, R.id.tv_my_activation_code)));
        return screen;
    }

    /** Clicks the view and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from, int id) throws Exception {
        // Drains queued main-looper work before the click, as the tests also do between their
        // consecutive clicks.
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(id).performClick();
        Intent next = nextStarted(from);
        // Loads the target class by the name in the recorded intent. It is built with that same
        // intent, so any extras the click put in reach the new screen.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; if nothing was copied, getPrimaryClip() gives
        // null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static String sharedText(Activity activity) throws Exception {
        Intent chooser = nextStarted(activity);
        // Sharing must go through a chooser. The text to share is on the wrapped EXTRA_INTENT, not
        // on the chooser itself.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void buyingCodesNeedsLogin() throws Exception {
        server();
        ActivationCodeActivity screen = Robolectric.buildActivity(ActivationCodeActivity.class).setup().get();
        // With only server() and no signIn, opening the buy screen must redirect to
        // CodeLoginActivity and finish the buy screen.
        assertEquals(CodeLoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnpaidCodeOrderIssuesNoCodes() throws Exception {
        signIn();
        ActivationCodeActivity screen = codeScreen();
        ActivationListAdapter packs = (ActivationListAdapter) ((RecyclerView) screen.findViewById(R.id.rv_activation_code_recycler)).getAdapter();
        // The adapter holds the packs in the server's order: index 0 is the 10-code pack, 1 the
        // 3-code pack and 2 the single code. The later row indexes depend on this order.
        assertEquals("10个激活码 3个激活码 1个激活码", packs.getItem(0).getNa() + " " + packs.getItem(1).getNa() + " " + packs.getItem(2).getNa());
        // The 3-code row offers only the Alipay button, while the 10-code row also shows the
        // WeChat one.
        View aliPayOnly = row(screen, R.id.rv_activation_code_recycler, 1);
        assertEquals(View.VISIBLE, aliPayOnly.findViewById(R.id.tv_zfb).getVisibility());
        assertEquals(View.GONE, aliPayOnly.findViewById(R.id.tv_weChar).getVisibility());
        assertEquals(View.VISIBLE, row(screen, R.id.rv_activation_code_recycler, 0).findViewById(R.id.tv_weChar).getVisibility());
        // tv_open orders the first pack, so the order asks for 10 cdkeys. PayTask answers unpaid,
        // which ends in the cancelled-payment toast.
        JsonObject order = order(screen.findViewById(R.id.tv_open));
        waitUntil(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, order.get("cdkeys").getAsInt());
        // The server keeps the order unpaid and the owned count stays "0", so a cancelled payment
        // grants no codes.
        assertFalse(server().orderOf(order.get("odid").getAsString()).get("paid").getAsBoolean());
        assertEquals("0", text(screen, R.id.tv_my_activation_code));
    }

    @Test
    public void aPaidCodeOrderListsTheNewCodes() throws Exception {
        signIn();
        ActivationCodeActivity screen = codeScreen();
        // After a confirmed payment for the 10-code pack, the shown count and the saved code list
        // must both reach 10.
        payAndConfirm(screen.findViewById(R.id.tv_open));
        waitUntil(() -> "10".equals(text(screen, R.id.tv_my_activation_code)));
        assertEquals(10, AppDataSave.getInstance().getMyCditemBean().size());
    }

    @Test
    public void myCodesShowOneUnusedCodeAtATimeToCopyAndShare() throws Exception {
        signIn();
        ActivationCodeActivity screen = codeScreen();
        payAndConfirm(row(screen, R.id.rv_activation_code_recycler, 1)); // 3个激活码: the row pays at once
        waitUntil(() -> "3".equals(text(screen, R.id.tv_my_activation_code)));
        Activity mine = follow(screen, R.id.tv_used_activation_code);
        assertTrue(mine instanceof MyActivationCodeActivity);
        // "000000" is what the screen shows before the owned codes load, so the test waits for it
        // to change.
        waitUntil(() -> !"000000".equals(text(mine, R.id.tv_activation_code)));
        List<String> codes = List.of(AppDataSave.getInstance().getMyCditemBean().get(0).getCd(),
                AppDataSave.getInstance().getMyCditemBean().get(1).getCd());
        // Codes are shown in the saved list's order. The first shown is entry 0, and tv_another
        // moves to entry 1.
        assertEquals(codes.get(0), text(mine, R.id.tv_activation_code));
        mine.findViewById(R.id.tv_another).performClick();
        assertEquals(codes.get(1), text(mine, R.id.tv_activation_code));
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(R.id.tv_copy).performClick();
        // Copy and share both act on the code shown at that moment (entry 1), not the first one.
        assertEquals(codes.get(1), clipboard(mine));
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(R.id.tv_share).performClick();
        assertTrue(sharedText(mine).contains("填写激活码：" + codes.get(1)));
    }

    @Test
    public void anEmptyCodeIsRefusedByTheScreen() throws Exception {
        server();
        // No signIn here; the empty-input check is answered before any sign-in or server result
        // matters.
        ACAtivationActivity redeem = Robolectric.buildActivity(ACAtivationActivity.class).setup().get();
        redeem.findViewById(R.id.tv_ac_activation).performClick();
        // The toast is read with no wait, so an empty code is refused on the screen itself without
        // a request.
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redeemingACodeIsRefusedByTheStandIn() throws Exception {
        signIn();
        ACAtivationActivity redeem = Robolectric.buildActivity(ACAtivationActivity.class).setup().get();
        ((EditText) redeem.findViewById(R.id.input_activation)).setText("AB12CD34");
        redeem.findViewById(R.id.tv_ac_activation).performClick();
        // The server rejects this code. The screen then stays open and the VIP flag remains false.
        waitUntil(() -> "激活码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(redeem.isFinishing());
        assertFalse(DataSaveUtils.getInstance().isVip());
    }

    @Test
    public void theHowToPageShowsAndSharesItsText() throws Exception {
        signIn();
        // The title bar's right view on the code screen opens the how-to page in Privacy1Activity.
        Activity help = follow(codeScreen(), R.id.tv_title_right);
        assertTrue(help instanceof Privacy1Activity);
        assertTrue(texts(help.findViewById(R.id.title)).contains("激活码操作说明"));
        String page = "http://help.example/h5/help/detail-23-448.html";
        assertEquals(page, shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        help.findViewById(R.id.tv_title_right).performClick();
        // On the help page the same title view shares a text ending in the page title, a colon and
        // the loaded page address.
        assertTrue(sharedText(help).endsWith("激活码操作说明:" + page));
    }

    @Test
    public void weChatCustomerServiceShowsCopiesAndOpensTheQrCode() throws Exception {
        signIn();
        Activity service = follow(codeScreen(), R.id.tv_weChat_customer);
        assertTrue(service instanceof WeChatCustomerActivity);
        assertEquals("kefu_wx001", text(service, R.id.tv_weCHar_customer));
        service.findViewById(R.id.tv_copy).performClick();
        assertEquals("kefu_wx001", clipboard(service));
        shadowOf(Looper.getMainLooper()).idle();
        service.findViewById(R.id.tv_weCHar_customer).performClick();
        assertTrue(latestDialog().isShowing());
        // The dialog opened by tapping the customer id must have a background on its QR image
        // view; the existing note says it shows until the QR loads.
        assertNotNull(latestDialog().findViewById(R.id.iv_qrcode).getBackground()); // shown until the QR loads
    }

    @Test
    public void anInvitationCodeGainsCouponsAndLocksTheScreen() throws Exception {
        server();
        EnterInvitationCodeActivity invite = Robolectric.buildActivity(EnterInvitationCodeActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.et_promotion_code)).setText("YQ8888");
        invite.findViewById(R.id.ptv_submit_promotion_code).performClick();
        // Waits until the latest dialog is the coupon dialog, identified by its rv_coupon list. An
        // earlier dialog would not have that view.
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.rv_coupon) != null);
        assertEquals("您已激活", text(invite, R.id.tv_description));
        assertEquals(2, ((RecyclerView) latestDialog().findViewById(R.id.rv_coupon)).getAdapter().getItemCount());
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // The coupon list has 6 entries while the dialog showed 2, so the list holds more than the
        // coupons just gained.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        // The redeemed invitation also stores pid 9001 in the app data.
        assertEquals(9001, AppDataSave.getInstance().getData().getPid());
        EnterInvitationCodeActivity again = Robolectric.buildActivity(EnterInvitationCodeActivity.class).setup().get();
        // A fresh instance of the screen still shows the activated text, so the activation is kept
        // beyond the first screen.
        assertEquals("您已激活", text(again, R.id.tv_description));
    }

    @Test
    public void anEmptyOrUnknownInvitationCodeIsRefused() throws Exception {
        server();
        EnterInvitationCodeActivity invite = Robolectric.buildActivity(EnterInvitationCodeActivity.class).setup().get();
        invite.findViewById(R.id.ptv_submit_promotion_code).performClick();
        // An empty code is refused at once with a toast, checked without waiting.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) invite.findViewById(R.id.et_promotion_code)).setText("NOPE00");
        invite.findViewById(R.id.ptv_submit_promotion_code).performClick();
        waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's "not found" toast the screen must not switch to the activated text.
        assertFalse("您已激活".equals(text(invite, R.id.tv_description)));
    }
}
