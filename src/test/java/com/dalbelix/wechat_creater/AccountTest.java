/*
 * Robolectric tests for the account screens: agreement pages, phone-code login and its refusals,
 * WeChat login and share results, the profile and settings pages, the update check and account
 * deletion. setUp gets the StubServer, re-enables ButterKnife clicks and waits for the app data
 * fetch, so each screen sees the server's data. The server field also hands out the SMS and WeChat
 * codes the tests type. The helpers at the end drive the login and deletion steps several tests
 * share. User id and stored phone are read back through Utils and SpUtils to check what was saved
 * or wiped.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.server;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static com.dalbelix.wechat_creater.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.main.CodeLoginActivity;
import com.dalbelix.wechat_creater.ui.activity.main.LogoutActivity;
import com.dalbelix.wechat_creater.ui.activity.main.MainActivity;
import com.dalbelix.wechat_creater.ui.activity.main.PersonActivity;
import com.dalbelix.wechat_creater.ui.activity.main.PrivacyActivity;
import com.dalbelix.wechat_creater.ui.activity.main.SetActivity;
import com.dalbelix.wechat_creater.ui.activity.main.SettingActivity;
import com.dalbelix.wechat_creater.util.UserDataUtils;
import com.dalbelix.wechat_creater.widget.AgreementDialog;
import com.dalbelix.wechat_creater.widget.DisclaimerDialog;
import com.dalbelix.wechat_creater.widget.DownloadApkDialog;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.lanlarix.chat_create_shot.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

/** Issue C: agreement pages, phone login and its refusals, WeChat results, profile, update check, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * This is the fixed phone used to sign in. The profile masks it as 138****5678, keeping the
     * first three and last four digits.
     */
    private static final String TEL = "13812345678";
    /**
     * Set in setUp from server(); it supplies the codes a real user would receive.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        // a ButterKnife click in an earlier test whose looper was reset before it re-enabled clicks
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so null is passed as the target object.
        debounce.set(null, true);
        // the app fetches and saves the server's data, as every screen's first start does (BaseActivity.updataVip)
        BaseApplication.hasUpData = false;
        Robolectric.buildActivity(SetActivity.class).setup();
        waitUntil(() -> BaseApplication.hasUpData);
    }

    // ---------------------------------------------------------------- 1. agreement pages

    @Test
    public void agreementLinksOpenTheirPageAndBackCloses() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        login.findViewById(R.id.user_agreement_tv).performClick();
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, nextStarted(login)).setup().get();
        // The page built from the started intent must load exactly the user agreement address that
        // AgreementDialog gives.
        assertEquals(AgreementDialog.getUserAgreement(login), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title_tetxt)).getText().toString());
        page.findViewById(R.id.iv_title_left).performClick();
        assertTrue(page.isFinishing());

        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // Span 0 in the hint text is the privacy link. Only the started intent's path and title
        // extras are checked here, not the page itself.
        clickSpan(person.findViewById(R.id.tv_hint), 0);
        Intent privacy = nextStarted(person);
        assertEquals(AgreementDialog.getPrivacy(person), privacy.getStringExtra("path"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));
    }

    // ---------------------------------------------------------------- 2. phone login and its refusals

    @Test
    public void phoneLoginSignsInAndTheProfileShowsTheMaskedPhone() throws Exception {
        ActivityController<PersonActivity> person = Robolectric.buildActivity(PersonActivity.class).setup();
        assertEquals("未登录", text(person.get(), R.id.tv_user_name));
        person.get().findViewById(R.id.ll_login).performClick();
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class, nextStarted(person.get())).setup().get();
        sendCode(login, TEL);
        // The right code is read from the stub server for this phone, and the agreement is ticked.
        submit(login, server.smsCode(TEL), true);
        waitUntil(login::isFinishing);
        assertFalse(Utils.getUserId().isEmpty());
        // Pausing and resuming refreshes the profile so it shows the signed-in name.
        person.pause().resume();
        assertEquals("138****5678", text(person.get(), R.id.tv_user_name));
    }

    @Test
    public void loginRefusesAnEmptyPhone() {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        // Asking for a code with the phone field empty is refused at once, without waiting on the
        // server.
        login.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesWithoutTheAgreementTicked() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_tel)).setText(TEL);
        // No code was ever sent here. The missing tick alone causes the refusal, and no user is
        // stored.
        submit(login, "1234", false);
        assertEquals("请勾选同意服务协议后再进行登录", ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.getUserId().isEmpty());
    }

    @Test
    public void loginRefusesAWrongCodeWithTheServersMessage() throws Exception {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        sendCode(login, TEL);
        // wrong() gives a code that differs from the server's, so the server's own error message
        // is shown and the screen stays open.
        submit(login, wrong(server.smsCode(TEL)), true);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Utils.getUserId().isEmpty());
        assertFalse(login.isFinishing());
    }

    // ---------------------------------------------------------------- 3. WeChat results

    @Test
    public void weChatCancelAndShareResultsToastAndClose() {
        WXEntryActivity denied = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // onResp is called directly with a hand-built response, standing in for WeChat's callback.
        denied.onResp(auth);
        assertEquals("取消了微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());

        WXEntryActivity shared = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_OK;
        shared.onResp(share);
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());

        WXEntryActivity failed = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp sent = new SendAuth.Resp();
        sent.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        failed.onResp(sent);
        // A failed send leaves no dialog showing, and the screen just closes.
        assertFalse(latestDialog().isShowing());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void weChatSignInStoresTheUserAndTheSameAccountKeepsItsId() throws Exception {
        ActivityController<CodeLoginActivity> login = Robolectric.buildActivity(CodeLoginActivity.class).setup();
        // The login screen is started first so that, on resume, it sees the WeChat sign-in and
        // closes itself.
        WXEntryActivity entry = wxAnswer(server.wxCode("微信用户甲"));
        waitUntil(entry::isFinishing);
        String userId = Utils.getUserId();
        assertFalse(userId.isEmpty());
        // The WeChat name given to the stub server is stored under wxName.
        assertEquals("微信用户甲", SpUtils.getInstance().getString("wxName"));
        login.pause().resume();
        assertTrue(login.get().isFinishing());

        // A fresh code for the same WeChat name must map to the same account, so the user id stays
        // unchanged.
        WXEntryActivity again = wxAnswer(server.wxCode("微信用户甲"));
        waitUntil(again::isFinishing);
        assertEquals(userId, Utils.getUserId());
    }

    @Test
    public void weChatSignInRefusesAUsedCode() throws Exception {
        String code = server.wxCode("微信用户乙");
        WXEntryActivity first = wxAnswer(code);
        waitUntil(first::isFinishing);
        Utils.setLoginInfo("", "", ""); // signed out, as PersonActivity's 退出 does
        // Clears toasts from the first sign-in so the wait below only matches a toast from the
        // reused code.
        ShadowToast.reset();
        WXEntryActivity reused = wxAnswer(code);
        waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Utils.getUserId().isEmpty());
        assertFalse(reused.isFinishing());
    }

    // ---------------------------------------------------------------- 4. profile and settings

    @Test
    public void profileShowsStateStoresTheDisclaimerAndShares() throws Exception {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertEquals("未开通", text(person, R.id.tv_vip_state));
        assertEquals("未开通", text(person, R.id.tv_vip_time));
        // Span 1 in the hint text opens the disclaimer dialog, and agreeing stores the
        // confirmation flag.
        clickSpan(person.findViewById(R.id.tv_hint), 1);
        Dialog disclaimer = latestDialog();
        assertTrue(disclaimer instanceof DisclaimerDialog);
        disclaimer.findViewById(R.id.tv_disclaimer_agree).performClick();
        assertTrue(SpUtils.getInstance().getBoolean("is_confirm_disclaimer"));

        person.findViewById(R.id.tv_share).performClick();
        Intent chooser = nextStarted(person);
        // Sharing starts a chooser. The actual send intent sits in its EXTRA_INTENT and carries
        // the share link as text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://app.example/h5/share.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logoutAsksFirstThenClearsTheLogin() throws Exception {
        signIn();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertEquals("138****5678", text(person, R.id.tv_user_name));
        // Exit first asks in a dialog, and nothing is cleared until its continue button is tapped.
        person.findViewById(R.id.tv_exit).performClick();
        Dialog confirm = latestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要退出账号吗？"));
        confirm.findViewById(R.id.tv_continue).performClick();
        assertEquals("未登录", text(person, R.id.tv_user_name));
        assertTrue(Utils.getUserId().isEmpty());
        assertEquals("", SpUtils.getInstance().getString("constants_user_tel"));
    }

    // ---------------------------------------------------------------- 5. update check

    @Test
    public void updateCheckOffersOnlyANewerVersion() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.cl_checknews).performClick();
        // This toast uses a custom view, so its text is read with texts() on getView().
        waitUntil(() -> ShadowToast.getLatestToast() != null && texts(ShadowToast.getLatestToast().getView()).contains("已是最新版本"));

        // an older build is installed: the server's latest (data.json) is newer
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "6.6.3";
        // A fresh MainActivity checks for updates on start and, with 6.6.3 installed, shows the
        // download dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> latestDialog() instanceof DownloadApkDialog);
        // The start-up dialog is kept so the wait below can tell it apart from the one the
        // profile's check opens.
        Dialog atStart = latestDialog();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        person.findViewById(R.id.tv_check_new).performClick();
        waitUntil(() -> latestDialog() instanceof DownloadApkDialog && latestDialog() != atStart);
        Dialog update = latestDialog();
        // The dialog shows the server's version and its change notes.
        assertTrue(texts(update.getWindow().getDecorView()).containsAll(List.of("发现新版本 v6.6.4", "1. 修复已知问题\n2. 优化使用体验")));
        update.findViewById(R.id.tv_update_now).performClick();
        Intent download = nextStarted(person);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Update now opens the server's APK address in a view intent.
        assertEquals("http://app.example/download/chat_create_shot_6.6.4.apk", download.getDataString());
    }

    // ---------------------------------------------------------------- 6. account deletion

    @Test
    public void deletingTheAccountWipesTheLoginAndTheServersUser() throws Exception {
        String userId = signIn();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        UserDataUtils.setWxUsers(person);
        person.findViewById(R.id.ll_logout).performClick();
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, nextStarted(person)).setup().get();
        assertTrue(text(logout, R.id.tv_tel).contains("138****5678"));
        // This walks the steps with the right code. The tap on tv_next3 below is the one that
        // deletes.
        toFinalStep(logout, true);
        logout.findViewById(R.id.tv_next3).performClick();
        // The fourth layout appearing marks a finished deletion.
        waitUntil(() -> logout.findViewById(R.id.layout_logout4).getVisibility() == View.VISIBLE);
        assertTrue(Utils.getUserId().isEmpty());
        assertEquals("", SpUtils.getInstance().getString("constants_user_tel"));
        assertTrue(SQLdaoManager.queryAllShopUser().isEmpty());
        assertNotEquals(userId, signIn()); // the server dropped the user: the same phone makes a new one
    }

    @Test
    public void deletionRefusesAWrongCodeAndKeepsEverything() throws Exception {
        String userId = signIn();
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // A wrong code still reaches step three, because the code is only checked at the final
        // confirm.
        toFinalStep(logout, false);
        logout.findViewById(R.id.tv_next3).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(userId, Utils.getUserId());
        assertEquals(TEL, SpUtils.getInstance().getString("constants_user_tel"));
        // On refusal the screen stays on step three, and the login, phone and user id are all
        // kept.
        assertEquals(View.VISIBLE, logout.findViewById(R.id.layout_logout3).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in with TEL on the login screen; the user id. */
    private String signIn() throws Exception {
        // Returns only after the login screen finishes, so the user id read is the one this
        // sign-in stored.
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        sendCode(login, TEL);
        submit(login, server.smsCode(TEL), true);
        waitUntil(login::isFinishing);
        return Utils.getUserId();
    }

    /** WeChat's answer to 微信一键登录 with the code the user approved, handed to the entry screen. */
    private static WXEntryActivity wxAnswer(String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp auth = new SendAuth.Resp();
        // ERR_OK with a code is the approved case. The code is one the stub server issued for a
        // WeChat name.
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = code;
        entry.onResp(auth);
        return entry;
    }

    /**
     * Types the phone and taps get-code, returning once the success toast appears. The toast
     * history is reset first so an older success toast cannot end the wait early.
     */
    private static void sendCode(CodeLoginActivity login, String tel) throws Exception {
        ((TextView) login.findViewById(R.id.et_tel)).setText(tel);
        ShadowToast.reset();
        login.findViewById(R.id.tv_code).performClick();
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Types the code, ticks the agreement only when asked, then taps login. The looper is idled in
     * between so that work posted by the tick click has run first.
     */
    private static void submit(CodeLoginActivity login, String code, boolean tick) {
        ((TextView) login.findViewById(R.id.et_code)).setText(code);
        if (tick) {
            login.findViewById(R.id.agreement_iv).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_login).performClick();
    }

    /** Account deletion up to its final confirm: continue, send the code, type it, next. */
    private void toFinalStep(LogoutActivity logout, boolean rightCode) throws Exception {
        logout.findViewById(R.id.tv_next1).performClick();
        // The main looper is idled after each step change before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        logout.findViewById(R.id.tv_send_code).performClick();
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode(TEL);
        ((TextView) logout.findViewById(R.id.et_code)).setText(rightCode ? code : wrong(code));
        logout.findViewById(R.id.tv_next2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks that the helper really reached step three before the caller taps the final
        // confirm.
        assertEquals(View.VISIBLE, logout.findViewById(R.id.layout_logout3).getVisibility());
    }

    /**
     * Returns a four-digit code that always differs from the given one: 0000, unless the real code
     * is 0000, in which case 1111.
     */
    private static String wrong(String code) {
        return "0000".equals(code) ? "1111" : "0000";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Calls onClick on the index-th ClickableSpan in the view's text directly, standing in for a
     * tap on that link.
     */
    private static void clickSpan(TextView view, int index) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[index].onClick(view);
    }
}
