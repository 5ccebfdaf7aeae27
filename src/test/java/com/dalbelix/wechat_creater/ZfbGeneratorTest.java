/*
 * Robolectric tests for the Zfb set screens: balance, Yuebao, bills, cash-out, receipt and
 * transfer. Each builds its set screen, types values, taps the preview button, then builds the
 * started activity from its intent and reads its texts. The class-level comment already gives the
 * purpose; the shared state is the static BaseActivity.daoSession. The tests that need roles or
 * bank cards call seed first, which replaces that session and fills it, and they must do so before
 * the set screen is built, since the screen reads the first person on creation. Picks from other
 * screens are answered by handing a result intent back to the set activity.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.dalbelix.wechat_creater.model.BankCardModel;
import com.dalbelix.wechat_creater.ui.activity.bankcard.BankCardListActivity;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbBillSetActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbChargeSetActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbMakeCashBillSetActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbTransactionBillSetActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbYuebaoSetActivity;
import com.dalbelix.wechat_creater.util.UserDataUtils;
import com.greendao.gen.DaoMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** 小支 generators: fill the set screen, open the preview, check it shows the values and the watermark. */
@RunWith(RobolectricTestRunner.class)
public class ZfbGeneratorTest {

    @Test
    public void balanceShowsRowsWithTheirBalances() throws Exception {
        ZfbChargeSetActivity set = Robolectric.buildActivity(ZfbChargeSetActivity.class).setup().get();
        // This test calls no seed, so it uses whatever session BaseActivity sets up.
        type(set, R.id.et_balance, "1234.5");
        type(set, R.id.et_title, "转账-刘好");
        type(set, R.id.et_price, "-34.5");
        set.findViewById(R.id.bt_add).performClick();
        type(set, R.id.et_title, "收款");
        type(set, R.id.et_price, "100");
        set.findViewById(R.id.bt_add).performClick();
        Activity preview = preview(set, R.id.bt_previews);
        // The balance is shown with a thousands separator and two decimals, so 1234.5 appears as
        // 1,234.50.
        assertEquals("1,234.50", text(preview, R.id.tv_balance));
        List<String> rows = texts(layout(preview.findViewById(R.id.lv_rows)));
        // Time rows, which start with a four-digit year and a dash, are dropped so the comparison
        // covers only titles, amounts and balances.
        rows.removeIf(s -> s.matches("\\d{4}-.*"));
        // The last added row comes first, and it carries the typed balance; the older row's
        // balance undoes the newer amount: 1,234.50 - 100.00 = 1,134.50.
        assertEquals(List.of("收款", "+100.00", "余额 1,234.50", "转账-刘好", "-34.50", "余额 1,134.50"), rows);
        assertWatermark(preview);
    }

    @Test
    public void yuebaoShowsTotalAndGains() throws Exception {
        ZfbYuebaoSetActivity set = Robolectric.buildActivity(ZfbYuebaoSetActivity.class).setup().get();
        type(set, R.id.et_total, "52000");
        type(set, R.id.et_yesterday, "3.12");
        Activity preview = preview(set, R.id.bt_previews);
        assertEquals("52,000.00", text(preview, R.id.tv_total));
        assertEquals("3.12", text(preview, R.id.tv_yesterday));
        // Nothing is typed for this figure, and it shows 0.00.
        assertEquals("0.00", text(preview, R.id.tv_gain));
        assertWatermark(preview);
    }

    @Test
    public void billsAreStoredDeletedAndListed() throws Exception {
        List<ZfbShopUserBean> people = seed();
        ZfbBillSetActivity set = Robolectric.buildActivity(ZfbBillSetActivity.class).setup().get();
        // The title field starts with the first seeded person's name, which requires seed to have
        // run before the screen was built.
        assertEquals(people.get(0).getName(), text(set, R.id.et_title));
        type(set, R.id.et_amount, "88");
        ((Spinner) set.findViewById(R.id.sp_type)).setSelection(2);
        set.findViewById(R.id.bt_add).performClick();
        // Switches the person to people[1] before the second bill is added.
        chooseResult(set, "person_id", people.get(1).get_id());
        type(set, R.id.et_amount, "20");
        ((Spinner) set.findViewById(R.id.sp_type)).setSelection(0);
        set.findViewById(R.id.bt_add).performClick();
        ListView list = set.findViewById(R.id.lv_bills);
        // Without a measure and layout pass the ListView creates no child views, and getChildAt(0)
        // would be null.
        layout(list);
        // Deletes row 0, the first bill (88); the preview below then still holds people[1]'s
        // +20.00, so this list is in the order the bills were added.
        list.getChildAt(0).findViewById(R.id.iv_item_wxmain_delete).performClick();
        assertEquals(1, BaseActivity.daoSession.getZfbBillBeanDao().count());

        Activity preview = preview(set, R.id.bt_previews);
        List<String> shown = texts(layout(preview.findViewById(R.id.lv_bills)));
        assertTrue(shown.toString(), shown.contains(people.get(1).getName()) && shown.contains("+20.00"));
        assertWatermark(preview);
    }

    @Test
    public void cashOutShowsAmountCardAndTime() throws Exception {
        // Clears BankCardModel's static instance field by reflection, so the next use builds a new
        // one rather than reusing one left by an earlier test.
        Field instance = BankCardModel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        seed();
        ZfbMakeCashBillSetActivity set = Robolectric.buildActivity(ZfbMakeCashBillSetActivity.class).setup().get();
        set.findViewById(R.id.tv_card).performClick();
        Intent pick = shadowOf(set).getNextStartedActivity();
        assertEquals(BankCardListActivity.class.getName(), pick.getComponent().getClassName());
        // Hands back card id 2 from the seeded cards; the preview must then show that card's
        // label.
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bank_card_id", 2L));
        type(set, R.id.et_amount, "500");
        type(set, R.id.et_time, "2024-05-01 10:00");
        Activity preview = preview(set, R.id.bt_previews);
        List<String> shown = texts(preview.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("-500.00", "¥500.00", "中国银行(2233)", "2024-05-01 10:00")));
        assertWatermark(preview);
    }

    @Test
    public void receiptShowsThePayer() throws Exception {
        // With fun_id 30 the screen is expected to read as a receipt: a plus amount and a payer
        // row.
        List<String> shown = transaction(30);
        assertTrue(shown.toString(), shown.containsAll(List.of("小支收款", "+66.00", "付款方", "收款说明", "房租")));
    }

    @Test
    public void transferShowsThePayee() throws Exception {
        // With fun_id 41 the same screen is expected to read as a transfer: a minus amount and a
        // payee row.
        List<String> shown = transaction(41);
        assertTrue(shown.toString(), shown.containsAll(List.of("小支转账", "-66.00", "收款方", "转账说明", "房租")));
    }

    @Test
    public void emptyAmountIsRefused() {
        ZfbTransactionBillSetActivity set = Robolectric.buildActivity(ZfbTransactionBillSetActivity.class).setup().get();
        set.findViewById(R.id.bt_previews).performClick();
        assertEquals("请输入金额", toast());
        // No preview is started while the amount is empty.
        assertEquals(null, shadowOf(set).getNextStartedActivity());
    }

    /**
     * Builds the set screen with the given fun_id extra, checks that it starts on the first seeded
     * person, switches to people[2], and returns the preview's texts. The set screen's title texts
     * are appended, so callers can check the heading in the same list.
     */
    private List<String> transaction(int funId) throws Exception {
        List<ZfbShopUserBean> people = seed();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ZfbTransactionBillSetActivity.class).putExtra("fun_id", funId);
        ZfbTransactionBillSetActivity set = Robolectric.buildActivity(ZfbTransactionBillSetActivity.class, start).setup().get();
        List<String> title = texts(set.findViewById(R.id.title));
        // The set screen is built after seed, so it starts on people[0].
        assertEquals(people.get(0).getName(), text(set, R.id.tv_person));
        chooseResult(set, "person_id", people.get(2).get_id());
        type(set, R.id.et_amount, "66");
        type(set, R.id.et_note, "房租");
        Activity preview = preview(set, R.id.bt_previews);
        assertWatermark(preview);
        List<String> shown = texts(preview.getWindow().getDecorView());
        // The preview must show people[2]'s real name, not only the display name.
        assertTrue(shown.toString(), shown.contains(people.get(2).getTruename()));
        shown.addAll(title);
        return shown;
    }

    /** Opens the DB as BaseActivity does and seeds the stock Alipay roles and bank cards. */
    private static List<ZfbShopUserBean> seed() {
        BaseActivity.daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "user_shop.db", null).getWritableDatabase()).newSession();
        UserDataUtils.setZfbUsers(null);
        UserDataUtils.setBankCards(null);
        // Callers index people 0 to 2, so at least three roles must be seeded; the list comes back
        // in loadAll order.
        return BaseActivity.daoSession.getZfbShopUserBeanDao().loadAll();
    }

    /** The role library's answer (issue G): taps the person row and hands back a chosen person. */
    private static void chooseResult(Activity set, String key, long id) {
        // Tapping the person row opens a dialog whose change-user entry starts PersonListActivity.
        // The intent must carry is_zfb_person_id set to true; the chosen id is then handed back
        // under the given key.
        set.findViewById(R.id.ll_person).performClick();
        latestDialog().findViewById(R.id.ll_group_changeuser).performClick();
        Intent pick = shadowOf(set).getNextStartedActivity();
        assertEquals(PersonListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("is_zfb_person_id", false));
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(key, id));
    }

    /**
     * Takes the intent the tap started and builds that activity class with the same intent, so its
     * extras reach the preview; setup runs it through create, start and resume.
     */
    private static Activity preview(Activity set, int button) throws Exception {
        set.findViewById(button).performClick();
        Intent next = nextStarted(set);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static void assertWatermark(Activity preview) {
        // The watermark layer must be visible, and tapping its link must start an activity whose
        // class name ends in VipActivity; if nothing is started, the chained call throws.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_sy).getVisibility());
        preview.findViewById(R.id.tv_goto_vip).performClick();
        assertTrue(shadowOf(preview).getNextStartedActivity().getComponent().getClassName().endsWith("VipActivity"));
    }

    private static View layout(View view) {
        // An exact 1080 by 1920 measure and layout make list views create their rows; the size is
        // only a fixed screen size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Prefers the text in a custom toast view's toast_text. It falls back to ShadowToast's
        // plain text when there is no toast, no custom view, or no such id in the view.
        Toast toast = ShadowToast.getLatestToast();
        TextView view = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return view != null ? view.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
