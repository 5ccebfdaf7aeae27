/*
 * Robolectric tests for the screens that set up and preview red packets, transfers and cash-outs.
 * open() passes a "fun_id" extra, and that number alone makes one set screen act as the WeChat,
 * Alipay or QQ variant; for example FunRedBagSetActivity with 18, 26 or 31 leads to three
 * different preview classes. Tests type into the fields, and choose() answers person and card
 * pickers with a faked activity result instead of running the picker. preview() then taps
 * bt_previews, checks which preview class was requested, builds it from that intent and returns
 * it. Tests check its visible texts through shown(). No server is involved.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static com.dalbelix.wechat_creater.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalbelix.wechat_creater.bean.BankCardBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.dalbelix.wechat_creater.model.BankCardModel;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.bankcard.BankCardListActivity;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.qqpreview.QQMakeCashDealWithPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.qqpreview.QQMakeCashHasgetPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.FunRedBagSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxQQMakeCashActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxQQTransferSetActivity;
import com.dalbelix.wechat_creater.ui.dialog.HongBaoDialog;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoneyGeneratorTest {

    @Before
    public void confirmedDisclaimer() {
    }

    static <T extends Activity> T open(Class<T> set, int funId) {
        // The "fun_id" extra is the only input that picks the variant. Using the wrong number
        // opens the same set screen in another variant.
        return Robolectric.buildActivity(set, new Intent().putExtra("fun_id", funId)).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the set screen's button and starts the preview it asks for. */
    static Activity preview(Activity set, Class<?> expected) throws Exception {
        set.findViewById(R.id.bt_previews).performClick();
        Intent next = nextStarted(set);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The preview is built with the requested intent, so the values typed on the set screen
        // reach it as extras.
        Activity p = Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
        // The preview is expected to show its rl_sy view, so each test checks it on every preview.
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_sy).getVisibility());
        return p;
    }

    static List<String> shown(Activity a) {
        // Collects every visible non-empty TextView in the window. Tests use containsAll, so the
        // order of the texts is not checked.
        return texts(a.getWindow().getDecorView());
    }

    /** Taps the view, checks it asked for the screen for a result, and hands back the extra. */
    static Intent choose(Activity a, int view, Class<?> picker, String key, long id) {
        a.findViewById(view).performClick();
        // Returns null and then throws here if the click did not start a screen for a result.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(picker.getName(), asked.intent.getComponent().getClassName());
        // receiveResult hands RESULT_OK with the extra key and id to the set screen's result
        // handling, as the real picker would. The picker itself never runs.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(key, id));
        // Returns the request intent so callers can check the extras the set screen sent to the
        // picker.
        return asked.intent;
    }

    /** The text of the latest toast (showToastShort uses its own view). */
    static String toastText() {
        // Needs the toast to have a custom view holding toast_text; otherwise getView() or
        // findViewById gives null and this throws.
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void wxRedPacketShowsTheChosenSenderAndOpensWithTheDialog() throws Exception {
        FunRedBagSetActivity set = open(FunRedBagSetActivity.class, 18);
        assertTrue(shown(set).contains("小微红包"));
        // Seeds the WeChat users first, so index 1 of queryAllShopUser() exists to pick.
        UserDataUtils.setWxUsers(set);
        ShopUserBean role = SQLdaoManager.queryAllShopUser().get(1);
        choose(set, R.id.ll_redbag_person, PersonListActivity.class, "person_id", role.get_id());
        type(set, R.id.et_redbag_charge, "8.8");
        type(set, R.id.et_redbag_context, "新年快乐");

        Activity p = preview(set, com.dalbelix.wechat_creater.ui.activity.wxpreview.WxRedBagPreviewActivity.class);
        // The typed "8.8" must show as "8.80元", with two decimals, under the chosen sender's name.
        assertTrue(shown(p).containsAll(List.of(role.getName() + "的红包", "新年快乐", "8.80元")));
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof HongBaoDialog && dialog.isShowing());
        // Tapping imageView3 must close the HongBaoDialog that the preview shows on opening.
        dialog.findViewById(R.id.imageView3).performClick();
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void zfbRedPacketTakesAnAlipayPerson() throws Exception {
        FunRedBagSetActivity set = open(FunRedBagSetActivity.class, 26);
        UserDataUtils.setZfbUsers(set);
        ZfbShopUserBean person = BaseActivity.daoSession.getZfbShopUserBeanDao().loadAll().get(2);
        Intent asked = choose(set, R.id.ll_redbag_person, PersonListActivity.class, "person_id", person.get_id());
        // For the Alipay variant the picker request must say it wants an Alipay person.
        assertTrue(asked.getBooleanExtra("is_zfb_person_id", false));
        type(set, R.id.et_redbag_charge, "66");
        ((android.widget.CheckBox) set.findViewById(R.id.cb_redbag_hasget)).setChecked(true);

        Activity p = preview(set, com.dalbelix.wechat_creater.ui.activity.zfbpreview.ZfbRedBagPreviewActivity.class);
        // With cb_redbag_hasget checked, the Alipay preview shows the deposited state. Unlike the
        // WeChat variant, it opens no HongBaoDialog.
        assertTrue(shown(p).containsAll(List.of(person.getName() + "的红包", "¥66.00", "已存入余额")));
        assertFalse(latestDialog() instanceof HongBaoDialog);
    }

    @Test
    public void qqRedPacketWaitsToBeTaken() throws Exception {
        FunRedBagSetActivity set = open(FunRedBagSetActivity.class, 31);
        assertTrue(shown(set).contains("QQ红包"));
        type(set, R.id.et_redbag_charge, "5");

        Activity p = preview(set, com.dalbelix.wechat_creater.ui.activity.qqpreview.QQRedBagPreviewActivity.class);
        // No greeting was typed, yet a greeting appears next to "5.00元". With the taken box
        // unchecked, the preview shows the waiting state.
        assertTrue(shown(p).containsAll(List.of("QQ红包", "5.00元", "恭喜发财，大吉大利", "红包等待对方领取")));
    }

    @Test
    public void wxTransferShowsAmountNoteAndBothTimes() throws Exception {
        WxQQTransferSetActivity set = open(WxQQTransferSetActivity.class, 19);
        type(set, R.id.et_transfer_charge, "100");
        type(set, R.id.et_transfer_context, "房租");
        type(set, R.id.et_transfer_sendtime, "2024-03-01 10:00:00");
        type(set, R.id.et_transfer_gettime, "2024-03-01 12:00:00");
        ((android.widget.CheckBox) set.findViewById(R.id.cb_transfer_hasget)).setChecked(true);

        Activity p = preview(set, com.dalbelix.wechat_creater.ui.activity.wxpreview.WxTransferPreviewActivity.class);
        // With cb_transfer_hasget checked, the preview shows the received state, and each time
        // appears with its own prefix.
        assertTrue(shown(p).containsAll(List.of("已收款", "¥100.00", "房租",
                "转账时间：2024-03-01 10:00:00", "收款时间：2024-03-01 12:00:00")));
    }

    @Test
    public void qqTransferNotYetTaken() throws Exception {
        WxQQTransferSetActivity set = open(WxQQTransferSetActivity.class, 34);
        assertTrue(shown(set).contains("QQ转账"));
        type(set, R.id.et_transfer_charge, "20");
        type(set, R.id.et_transfer_sendtime, "2024-03-01 10:00:00");

        Activity p = preview(set, com.dalbelix.wechat_creater.ui.activity.qqpreview.QQTransferPreviewActivity.class);
        List<String> shown = shown(p);
        assertTrue(shown.containsAll(List.of("等待对方收钱", "20.00元", "转账时间：2024-03-01 10:00:00")));
        // The whole text list is searched as one string, so no receive-time label may appear
        // anywhere on an untaken QQ transfer.
        assertFalse(shown.toString().contains("收钱时间"));
    }

    static String pickCard(Activity set) {
        BankCardModel model = BankCardModel.getInstance(set);
        // The card is passed with a null id. Its id is then looked up by the uuid "kl-card" in the
        // model's data. If that search finds nothing, id stays 0.
        model.addNewMsg(new BankCardBean(null, null, "招商银行", "8888", null, "kl-card"));
        long id = 0;
        for (BankCardBean b : model.getDatas()) {
            if ("kl-card".equals(b.getUuid())) {
                id = b.get_id();
            }
        }
        Intent asked = choose(set, R.id.tv_makecash_card, BankCardListActivity.class, "bank_card_id", id);
        // The card picker must be told which screen asked for it through its Come_From extra.
        assertTrue(asked.hasExtra(BankCardListActivity.Come_From));
        // The label the previews must show: bank name and the four given digits in brackets.
        return "招商银行(8888)";
    }

    @Test
    public void wxCashOutOpensTheWeChatPreviewWithFeeAndCard() throws Exception {
        WxQQMakeCashActivity set = open(WxQQMakeCashActivity.class, 22);
        String card = pickCard(set);
        type(set, R.id.et_makecash_charge, "500");
        type(set, R.id.et_makecash_time, "2024-03-01 10:00");

        Activity p = preview(set, com.dalbelix.wechat_creater.ui.activity.wxpreview.WxMakeCashPreviewActivity.class);
        // For 500 the WeChat preview shows a fee of ¥0.50, and the 16-character minute time is
        // accepted here.
        assertTrue(shown(p).containsAll(List.of("预计2024-03-01 10:00到账", "¥500.00", "¥0.50", card)));
    }

    @Test
    public void qqCashOutInProgress() throws Exception {
        WxQQMakeCashActivity set = open(WxQQMakeCashActivity.class, 33);
        String card = pickCard(set);
        // The QQ variant fills the time field in advance with 19 characters, the length of a date
        // with seconds such as "2024-03-01 10:00:00".
        assertEquals(19, ((EditText) set.findViewById(R.id.et_makecash_time)).length());
        type(set, R.id.et_makecash_charge, "50");
        type(set, R.id.et_makecash_time, "2024-03-01 10:00:00");

        Activity p = preview(set, QQMakeCashDealWithPreviewActivity.class);
        // The in-progress QQ preview shows the time without year or seconds, and a fee of ¥0.10
        // for 50.
        assertTrue(shown(p).containsAll(List.of("预计03-01 10:00前到账", "¥50.00", "¥0.10", card)));
    }

    @Test
    public void qqCashOutArrived() throws Exception {
        WxQQMakeCashActivity set = open(WxQQMakeCashActivity.class, 33);
        type(set, R.id.et_makecash_charge, "50");
        type(set, R.id.et_makecash_time, "2024-03-01 10:00:00");
        ((android.widget.CheckBox) set.findViewById(R.id.cb_makecash_hasget)).setChecked(true);

        // With cb_makecash_hasget checked, the QQ cash-out opens the arrived preview instead,
        // showing the full time with seconds.
        Activity p = preview(set, QQMakeCashHasgetPreviewActivity.class);
        assertTrue(shown(p).containsAll(List.of("50.00元", "2024-03-01 10:00:00")));
    }

    @Test
    public void anEmptyAmountOrAQQTimeWithoutSecondsIsRefused() {
        FunRedBagSetActivity set = open(FunRedBagSetActivity.class, 18);
        // No amount typed: the button only shows the amount toast and starts no preview.
        set.findViewById(R.id.bt_previews).performClick();
        assertEquals("请输入金额", toastText());
        assertNull(shadowOf(set).getNextStartedActivity());

        WxQQMakeCashActivity cash = open(WxQQMakeCashActivity.class, 33);
        type(cash, R.id.et_makecash_charge, "50");
        // This 16-character time, with no seconds, is accepted by the WeChat variant but refused
        // by QQ variant 33.
        type(cash, R.id.et_makecash_time, "2024-03-01 10:00");
        cash.findViewById(R.id.bt_previews).performClick();
        assertTrue(toastText().startsWith("请输入时间"));
        assertNull(shadowOf(cash).getNextStartedActivity());
    }
}
