/*
 * Pins the rules of the support classes against fixed input: when a stored VIP expires, how
 * coupons are ordered and marked expired, and how money and clock strings are formatted and read.
 * It also checks what the first start seeds into the database. The VIP checks share the
 * AppDataModel singleton, so each call to vipOut replaces the stored update before asking again.
 * The database test runs the splash activity to seed rows, then uses SQLdaoManager for queries,
 * deletes and updates.
 */
package com.dalbelix.wechat_creater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.BankCardBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.ui.activity.main.SplashActivity;
import com.dalbelix.wechat_creater.util.CouponListutils;
import com.dalbelix.wechat_creater.util.MoneyUtil;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.tallaria.watercamera.models.CouponList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The rules of the support classes that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SupportRulesTest {

    /**
     * Stores an update whose VIP block holds the given time with isout false, then returns whether
     * the model now calls the VIP expired; each call overwrites the update stored by the one
     * before.
     */
    private static boolean vipOut(String time) {
        AppDataModel.getInstance().saveUpdate(new Gson().fromJson("{\"vip\":{\"time\":\"" + time + "\",\"isout\":false}}", UpdateBean.class));
        return AppDataModel.getInstance().IsVipOutOffTime();
    }

    @Test
    public void vipLastsThroughItsLastDayThenExpiresAndStaysExpired() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Today's date is still valid, so a VIP lasts through its last day, and the value 永久 is
        // not treated as expired either.
        assertFalse(vipOut(day.format(new Date())));
        assertFalse(vipOut("永久"));
        // A past date expires the VIP, and the check also sets the stored isout flag, which the
        // next line reads back.
        assertTrue(vipOut("2020-01-05"));
        assertTrue(AppDataModel.getInstance().getVip().isIsout());
        // Text that is not a date counts as expired, and so does an update with no VIP block at
        // all.
        assertTrue(vipOut("not a date"));
        AppDataModel.getInstance().saveUpdate(new UpdateBean());
        assertTrue(AppDataModel.getInstance().IsVipOutOffTime());
    }

    @Test
    public void couponsSortByStateThenLargestReductionAndExpireWhenPast() {
        // Four coupons: id 1 has state 2 and no valid time; ids 2, 3 and 4 have state 1, with a
        // future, a past and an unparseable valid time and reductions of 3, 10 and 1.
        List<CouponList> coupons = new Gson().fromJson("[{\"id\":1,\"title\":\"a\",\"reduce_money\":5,\"state\":2},"
                + "{\"id\":2,\"title\":\"b\",\"reduce_money\":3,\"state\":1,\"valid\":\"2099-01-01 00:00:00\"},"
                + "{\"id\":3,\"title\":\"c\",\"reduce_money\":10,\"state\":1,\"valid\":\"2020-01-01 00:00:00\"},"
                + "{\"id\":4,\"title\":\"d\",\"reduce_money\":1,\"state\":1,\"valid\":\"soon\"}]",
                new TypeToken<List<CouponList>>() {}.getType());
        CouponListutils.sortCouponList(coupons);
        // State 1 comes first, ordered from the largest reduction: 3 (10), 2 (3), 4 (1); id 1,
        // with state 2, goes last.
        assertEquals(List.of(3, 2, 4, 1), coupons.stream().map(CouponList::getId).toList());
        CouponListutils.doExpired(coupons);
        // After expiry, id 3 (past date) and id 4 (unparseable "soon") turn to state 3, id 2
        // (2099) stays 1, and id 1 keeps its state 2.
        assertEquals(List.of(3, 1, 3, 2), coupons.stream().map(CouponList::getState).toList());
    }

    @Test
    public void moneyAndTimeAsThePreviewsShowThem() {
        // getCharge rounds to two places, 12.345 up to 12.35, and pads 0.1 to 0.10; fmtMicrometer
        // adds thousands separators and keeps two decimals.
        assertEquals("12.35", MoneyUtil.getCharge("12.345"));
        assertEquals("0.10", MoneyUtil.getCharge("0.1"));
        assertEquals("1,234,567.50", MoneyUtil.fmtMicrometer("1234567.5"));
        // Only repeatability is checked: the same time string gives the same deal number.
        assertEquals(MoneyUtil.getQQDealNum("2024-05-01 10:20"), MoneyUtil.getQQDealNum("2024-05-01 10:20"));
        // The index counts fields from the right: 3 reads hours and 1 reads seconds in "12:34:56",
        // and asking for a third field that "34:56" lacks gives 0.
        assertEquals(12, TimeToStringUtils.getTimeInt("12:34:56", 3));
        assertEquals(56, TimeToStringUtils.getTimeInt("12:34:56", 1));
        assertEquals(0, TimeToStringUtils.getTimeInt("34:56", 3));
    }

    @Test
    public void startSeedsRolesPeopleAndCardsOnceAndTheQueriesReadThem() {
        // The splash is set up twice, yet the counts below match a single seeding, so seeding runs
        // only once.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(60, SQLdaoManager.queryAllShopUser().size());
        assertEquals("杲杲", SQLdaoManager.queryAllShopUser().get(0).getName());
        assertEquals(8, BaseActivity.getDaoInstant().getZfbShopUserBeanDao().loadAll().size());
        List<BankCardBean> cards = SQLdaoManager.queryAllBankCardBean();
        assertEquals(3, cards.size());

        // The first card is deleted by id and the second gets new last four digits; on requery the
        // changed card is the first of the two left.
        SQLdaoManager.deleteBankCard(cards.get(0).get_id());
        BankCardBean changed = cards.get(1);
        changed.setLast4("9999");
        SQLdaoManager.update(changed);
        List<BankCardBean> left = SQLdaoManager.queryAllBankCardBean();
        assertEquals(2, left.size());
        assertEquals("9999", left.get(0).getLast4());

        // deleteAllData empties both the shop user and bank card tables.
        SQLdaoManager.deleteAllData();
        assertTrue(SQLdaoManager.queryAllShopUser().isEmpty());
        assertTrue(SQLdaoManager.queryAllBankCardBean().isEmpty());
    }
}
