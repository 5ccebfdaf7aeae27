/*
 * Robolectric tests for the Wx money screens: each test opens a set screen through the shared
 * helpers imported from MoneyGeneratorTest, types values, opens the matching preview and checks
 * the texts it shows. The change-list and transaction-record tests also read
 * BaseActivity.daoSession to confirm that adding and long-press deleting reach the database. They
 * depend on that static session and on the rows' display order, which the assertions show to be
 * newest first.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.MoneyGeneratorTest.choose;
import static com.dalbelix.wechat_creater.MoneyGeneratorTest.open;
import static com.dalbelix.wechat_creater.MoneyGeneratorTest.preview;
import static com.dalbelix.wechat_creater.MoneyGeneratorTest.shown;
import static com.dalbelix.wechat_creater.MoneyGeneratorTest.toastText;
import static com.dalbelix.wechat_creater.MoneyGeneratorTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.TransactionRecordBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxChangeListSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxFunChargeSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxPaySetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxPaySuccessSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxTransactionRecordSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxChangeListPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxChargePreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxPayPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxPaySuccessPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxTransactionRecordPreviewActivity;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxMoneyTest {

    @Before
    public void confirmedDisclaimer() {
    }

    /**
     * Runs every task queued on the main looper before handing the activity to shown, so text set
     * by posted work, such as list rows bound after a post, is part of the result.
     */
    static List<String> drawn(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return shown(a);
    }

    /**
     * Calls the list's long-click listener directly, with a null view and the position used as
     * both position and id, so no row view has to be laid out first; a list with no such listener
     * gives a NullPointerException here.
     */
    static void longPress(Activity a, int list, int position) {
        ListView lv = a.findViewById(list);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, position);
    }

    @Test
    public void balanceShowsTheAmount() throws Exception {
        WxFunChargeSetActivity set = open(WxFunChargeSetActivity.class, 20);
        type(set, R.id.et_charge_balance, "1234.5");
        // The amount 1234.5 is expected back with two decimals and the currency sign, as ¥1234.50.
        assertTrue(shown(preview(set, WxChargePreviewActivity.class)).containsAll(List.of("我的零钱", "¥1234.50")));
    }

    /**
     * Fills reason, time, amount and the income box before tapping add; per the assertions below,
     * income true shows as +10.00 and false as -5.00.
     */
    void addChange(Activity set, String reason, String time, String charge, boolean income) {
        type(set, R.id.et_change_reason, reason);
        type(set, R.id.et_change_time, time);
        type(set, R.id.et_change_charge, charge);
        ((CheckBox) set.findViewById(R.id.cb_change_income)).setChecked(income);
        set.findViewById(R.id.bt_change_add).performClick();
    }

    @Test
    public void changeRecordsAreAddedRemovedAndGroupedByMonth() throws Exception {
        WxChangeListSetActivity set = open(WxChangeListSetActivity.class, 21);
        addChange(set, "微信红包", "2024-03-05 10:00", "10", true);
        addChange(set, "零钱提现", "2024-02-01 09:00", "1", false);
        addChange(set, "扫码付款", "2024-03-02 08:00", "5", false);
        assertEquals(3, ((ListView) set.findViewById(R.id.lv_change)).getAdapter().getCount());
        // Rows run newest first (03-05, 03-02, 02-01), so position 2 is the February withdrawal;
        // the assertions below find both March records and no February heading.
        longPress(set, R.id.lv_change, 2);
        assertEquals(2, BaseActivity.daoSession.getLooseChangeBeanDao().count());

        // Only the newest row shows the typed balance; each older row shows the newer row's
        // balance minus that row's signed amount, so 03-02 gets 100 - (+10) = 90.00.
        type(set, R.id.et_change_balance, "100");
        List<String> shown = drawn(preview(set, WxChangeListPreviewActivity.class));
        assertTrue(shown.toString(), shown.containsAll(List.of("2024年03月", "微信红包", "+10.00", "扫码付款", "-5.00",
                "2024-03-05 10:00    余额 ¥100.00", "2024-03-02 08:00    余额 ¥90.00")));
        // The February month heading goes away with its only record.
        assertFalse(shown.contains("2024年02月"));
    }

    @Test
    public void anEmptyAmountAddsNoRecordAndABareDotBalanceIsAnAmount() throws Exception {
        WxChangeListSetActivity set = open(WxChangeListSetActivity.class, 21);
        // Tapping add with the amount empty must toast 请输入金额 and write nothing.
        set.findViewById(R.id.bt_change_add).performClick();
        assertEquals("请输入金额", toastText());
        assertEquals(0, BaseActivity.daoSession.getLooseChangeBeanDao().count());

        addChange(set, "扫码付款", "2024-03-02 08:00", "5", false);
        // A lone "." is taken as an amount of zero, so the only row shows ¥0.00 and the preview
        // does not fail.
        type(set, R.id.et_change_balance, ".");
        assertTrue(drawn(preview(set, WxChangeListPreviewActivity.class)).contains("2024-03-02 08:00    余额 ¥0.00"));
    }

    @Test
    public void payShowsPayeeAndAmount() throws Exception {
        WxPaySetActivity set = open(WxPaySetActivity.class, 23);
        type(set, R.id.et_pay_name, "便利店");
        type(set, R.id.et_pay_charge, "12.5");
        // 12.5 is padded to ¥12.50 and the payee is shown with the 付款给 prefix.
        assertTrue(shown(preview(set, WxPayPreviewActivity.class)).containsAll(List.of("付款给 便利店", "¥12.50", "确认支付")));
    }

    @Test
    public void paySuccessShowsPayeeAmountAndTime() throws Exception {
        WxPaySuccessSetActivity set = open(WxPaySuccessSetActivity.class, 24);
        type(set, R.id.et_pay_name, "便利店");
        type(set, R.id.et_pay_charge, "3");
        type(set, R.id.et_pay_time, "2024-03-01 10:00:00");
        assertTrue(shown(preview(set, WxPaySuccessPreviewActivity.class))
                .containsAll(List.of("支付成功", "便利店", "¥3.00", "支付时间 2024-03-01 10:00:00")));
    }

    @Test
    public void transactionRecordsAreAddedRemovedAndListed() throws Exception {
        WxTransactionRecordSetActivity set = open(WxTransactionRecordSetActivity.class, 25);
        // The shop roles must be seeded before the query, and there must be at least four of them,
        // or get(3) throws.
        UserDataUtils.setWxUsers(set);
        ShopUserBean role = SQLdaoManager.queryAllShopUser().get(3);
        // Picks the role through PersonListActivity by handing back its id under person_id.
        choose(set, R.id.ll_record_person, PersonListActivity.class, "person_id", role.get_id());
        type(set, R.id.et_record_title, "超市");
        type(set, R.id.et_record_time, "2024-03-01 10:00");
        type(set, R.id.et_record_charge, "25");
        type(set, R.id.et_record_other, "日用品");
        set.findViewById(R.id.bt_record_add).performClick();
        // Only the title, time and income box are changed for the second record; the other fields
        // keep whatever the screen left in them after the first add.
        type(set, R.id.et_record_title, "退款");
        type(set, R.id.et_record_time, "2024-03-02 10:00");
        ((CheckBox) set.findViewById(R.id.cb_record_isget)).setChecked(true);
        set.findViewById(R.id.bt_record_add).performClick();
        // Row 0 is the 退款 record (03-02, the newer one), as only 超市 remains below.
        longPress(set, R.id.lv_record, 0);

        List<TransactionRecordBean> left = BaseActivity.daoSession.getTransactionRecordBeanDao().loadAll();
        assertEquals(1, left.size());
        // The kept record carries the chosen role's image as its icon, so the choice is stored
        // with each record.
        assertEquals(role.getImage(), left.get(0).getIcon());
        List<String> shown = drawn(preview(set, WxTransactionRecordPreviewActivity.class));
        assertTrue(shown.toString(), shown.containsAll(List.of("交易记录", "超市", "日用品", "2024-03-01 10:00", "-25.00")));
        // A deleted record must not appear in the preview.
        assertFalse(shown.contains("退款"));
    }
}
