/*
 * Robolectric tests that drive the role library, the role and Zfb person edit screens, the bank
 * card list and add screens, and a change-or-edit dialog, all through real views and a greenDAO
 * database. Before each test, seedLibrary clears the bank card singleton, opens a new DAO session
 * on the database file and empties the UserDataUtils caches; the assertions then expect 60 wx
 * roles, 8 Zfb people and 3 cards. Small helpers click a view and drain the main looper, type into
 * a field, start a screen as if a caller wanted a result, and fetch a ViewPager page. Each test
 * reads its outcome from the activity shadow, from the intents the screen started, or from the
 * DAO.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.server;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.BankCardBean;
import com.dalbelix.wechat_creater.bean.PersonBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.model.BankCardModel;
import com.dalbelix.wechat_creater.ui.activity.bankcard.BankCardAddActivity;
import com.dalbelix.wechat_creater.ui.activity.bankcard.BankCardListActivity;
import com.dalbelix.wechat_creater.ui.activity.main.MainActivity;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.person.PersonSetActivity;
import com.dalbelix.wechat_creater.ui.activity.person.ZfbPersonSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxAloneSetActivity;
import com.dalbelix.wechat_creater.ui.dialog.BottomDialog;
import com.dalbelix.wechat_creater.util.UserDataUtils;
import com.greendao.gen.DaoMaster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    /** Seeds what SplashActivity seeds: 60 小微 roles, 8 小支 people, 3 cards. */
    @Before
    public void seed() throws Exception {
        // The work lives in a static method so it can run without a test instance.
        seedLibrary();
    }

    static void seedLibrary() throws Exception {
        // server() is called before anything below.
        server();
        // BankCardModel keeps a static field named "instance"; it is set to null by reflection so
        // no model object from an earlier test stays in it.
        Field cards = BankCardModel.class.getDeclaredField("instance");
        cards.setAccessible(true);
        cards.set(null, null);
        // The session is stored in the static BaseActivity.daoSession, which the screens and these
        // tests both read, so both see the same database.
        BaseActivity.daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(
                RuntimeEnvironment.getApplication(), "user_shop.db", null).getWritableDatabase()).newSession();
        // The cached wx users, zfb users and bank cards are set to null after the new session
        // exists, so no list built against an earlier session is reused.
        UserDataUtils.setWxUsers(null);
        UserDataUtils.setZfbUsers(null);
        UserDataUtils.setBankCards(null);
    }

    static String toastText() {
        // The toast uses a custom view, so its message is read from that view's R.id.toast_text
        // rather than from the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining the main looper runs whatever the click posted, so toasts, finishing and
        // started intents can be checked right after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text; the screens read the field when save is clicked, so no looper drain is
     * needed here.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen as started for a result by a caller. */
    static <T extends Activity> T forResult(Class<T> screen, Intent intent) {
        // The controller is built but not yet created, so the calling activity can be set on its
        // shadow first.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // With a calling activity set before setup, the screen sees a non-null caller from
        // onCreate onward and behaves as a picker; MainActivity stands as that caller.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));
        // setup() runs create, start and resume, then the activity is returned.
        return controller.setup().get();
    }

    static ListView page(PersonListActivity list, int index) {
        // Draining the looper lets the ViewPager add its page views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt(index) assumes the pager's children are in page order: index 0 is the first
        // page.
        return (ListView) ((ViewPager) list.findViewById(R.id.vp_person)).getChildAt(index);
    }

    @Test
    public void roleLibraryShowsBothKindsByInitialAndATapOpensTheEditScreen() throws Exception {
        PersonListActivity list = Robolectric.buildActivity(PersonListActivity.class).setup().get();
        // Page 0 holds the wx roles and page 1 the Zfb people.
        ListView wx = page(list, 0);
        assertEquals(60, wx.getAdapter().getCount());
        assertEquals(8, page(list, 1).getAdapter().getCount());
        String last = "";
        for (int i = 0; i < wx.getAdapter().getCount(); i++) {
            // '#' is swapped for '[' before comparing, because '#' (0x23) sorts before 'A' while
            // '[' (0x5B) sorts right after 'Z' (0x5A); this checks that the '#' group comes after
            // all letters.
            String initial = ((PersonBean) wx.getAdapter().getItem(i)).getFirstPinYin().replace('#', '[');
            // Each initial must be greater than or equal to the one before it; the loop starts
            // from "" so the first item always passes.
            assertTrue(last.compareTo(initial) <= 0);
            last = initial;
        }
        assertEquals("B", ((PersonBean) wx.getAdapter().getItem(0)).getFirstPinYin()); // 不了了之

        // The name is captured before the click so it can be matched against the id the screen
        // passes on.
        String name = ((PersonBean) wx.getAdapter().getItem(3)).getName();
        // Tapping row 3 (id 3) must start PersonSetActivity for that role.
        wx.performItemClick(null, 3, 3);
        Intent next = nextStarted(list);
        assertEquals(PersonSetActivity.class.getName(), next.getComponent().getClassName());
        // The "person_id" extra is resolved back through SQLdaoManager; -1 is the default when the
        // extra is missing.
        assertEquals(name, SQLdaoManager.queryShopUserById(next.getLongExtra("person_id", -1)).getName());
    }

    @Test
    public void startedForAResultTheListReturnsTheTappedAlipayPerson() {
        // The "is_zfb_person_id" flag turns the library into a Zfb-only picker, and the calling
        // activity makes it return a result.
        PersonListActivity list = forResult(PersonListActivity.class, new Intent().putExtra("is_zfb_person_id", true));
        ListView zfb = page(list, 0);
        // In this mode the pager has a single page, so page 0 is the Zfb list.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.vp_person)).getAdapter().getCount());
        assertEquals(8, zfb.getAdapter().getCount());
        zfb.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        long id = shadowOf(list).getResultIntent().getLongExtra("person_id", -1);
        // The returned id is loaded from the Zfb DAO, not through SQLdaoManager, because it names
        // a Zfb person.
        ZfbShopUserBean person = BaseActivity.daoSession.getZfbShopUserBeanDao().load(id);
        assertEquals(((PersonBean) zfb.getAdapter().getItem(2)).getName(), person.getName());
    }

    @Test
    public void editingARoleSavesTheNameAndReturnsItsId() {
        // The first stored role is edited; its id goes in as a long extra.
        ShopUserBean first = SQLdaoManager.queryAllShopUser().get(0);
        PersonSetActivity set = Robolectric.buildActivity(PersonSetActivity.class,
                new Intent().putExtra("person_id", (long) first.get_id())).setup().get();
        // The screen fills the name field from the stored role before any typing.
        assertEquals(first.getName(), ((EditText) set.findViewById(R.id.et_person_name)).getText().toString());
        type(set, R.id.et_person_name, "阿花");
        click(set, R.id.bt_person_save);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals((long) first.get_id(), shadowOf(set).getResultIntent().getLongExtra("person_id", -1));
        // Clearing the session drops greenDAO's cached entities, so the next lookups read the
        // saved row from the database rather than an object the screen changed in memory.
        BaseActivity.daoSession.clear();
        assertEquals("阿花", SQLdaoManager.queryShopUserById(first.get_id()).getName());
        // The image must survive a name-only edit unchanged.
        assertEquals(first.getImage(), SQLdaoManager.queryShopUserById(first.get_id()).getImage());
    }

    @Test
    public void addingARoleStoresANewPersonWithAStockAvatar() {
        // With no "person_id" extra the screen adds a new role instead of editing one.
        PersonSetActivity set = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        type(set, R.id.et_person_name, "新来的");
        click(set, R.id.bt_person_save);
        ShopUserBean added = SQLdaoManager.queryShopUserById(shadowOf(set).getResultIntent().getLongExtra("person_id", -1));
        assertEquals("新来的", added.getName());
        // The stock avatar is stored as a number in text; parseInt throws and fails the test if it
        // is not one.
        Integer.parseInt(added.getImage());
        // 60 seeded roles plus the one just added gives 61.
        assertEquals(61, SQLdaoManager.queryAllShopUser().size());
    }

    @Test
    public void deletingARoleRemovesIt() {
        // Row 5 is an arbitrary seeded role.
        long id = SQLdaoManager.queryAllShopUser().get(5).get_id();
        PersonSetActivity set = Robolectric.buildActivity(PersonSetActivity.class,
                new Intent().putExtra("person_id", id)).setup().get();
        click(set, R.id.bt_person_del);
        // Deleting finishes the screen, and the id no longer resolves.
        assertTrue(set.isFinishing());
        assertNull(SQLdaoManager.queryShopUserById(id));
    }

    @Test
    public void anEmptyRoleNameIsRefused() {
        long id = SQLdaoManager.queryAllShopUser().get(0).get_id();
        PersonSetActivity set = Robolectric.buildActivity(PersonSetActivity.class,
                new Intent().putExtra("person_id", id)).setup().get();
        // Clearing the field and saving must be refused.
        type(set, R.id.et_person_name, "");
        click(set, R.id.bt_person_save);
        // The expected toast text is the refusal message for an empty role name.
        assertEquals("请输入角色名称", toastText());
        assertFalse(set.isFinishing());
        // The count stays at the seeded 60, so nothing was added or removed.
        assertEquals(60, SQLdaoManager.queryAllShopUser().size());
    }

    @Test
    public void editingAnAlipayPersonSavesItsFields() {
        // The first stored Zfb person is edited; both the id and the Zfb flag go in as extras.
        ZfbShopUserBean first = BaseActivity.daoSession.getZfbShopUserBeanDao().loadAll().get(0);
        ZfbPersonSetActivity set = Robolectric.buildActivity(ZfbPersonSetActivity.class,
                new Intent().putExtra("person_id", (long) first.get_id()).putExtra("is_zfb_person_id", true)).setup().get();
        type(set, R.id.et_person_name, "小刘");
        type(set, R.id.et_person_truename, "刘大好");
        // Money is stored as text, so "88.50" must come back with its trailing zero intact.
        type(set, R.id.et_person_money, "88.50");
        // Level is typed as text but read back as an int, so "2" must be saved as 2.
        type(set, R.id.et_person_level, "2");
        click(set, R.id.bt_person_save);
        // The session is cleared before loading, so the row comes from the database.
        BaseActivity.daoSession.clear();
        ZfbShopUserBean saved = BaseActivity.daoSession.getZfbShopUserBeanDao().load(first.get_id());
        assertEquals("小刘", saved.getName());
        assertEquals("刘大好", saved.getTruename());
        assertEquals("88.50", saved.getMoney());
        assertEquals(2, saved.getLevel());
        assertEquals(first.get_id(), (Long) shadowOf(set).getResultIntent().getLongExtra("person_id", -1));
    }

    static String cardRow(ListView lv, int i) {
        // getView with a null convertView builds a fresh row; its texts are joined in list form,
        // such as "[bank (1234), note]".
        return texts(lv.getAdapter().getView(i, null, lv)).toString();
    }

    @Test
    public void addingABankCardTakesTheChosenBankTheLast4DigitsAndTheNote() throws Exception {
        ActivityController<BankCardListActivity> controller = Robolectric.buildActivity(BankCardListActivity.class).setup();
        BankCardListActivity list = controller.get();
        ListView lv = list.findViewById(R.id.lv_bank_card);
        // The three seeded cards are listed before anything is added.
        assertEquals(3, lv.getAdapter().getCount());

        click(list, R.id.bt_add);
        // The add screen is built from the intent that the add button started.
        BankCardAddActivity add = Robolectric.buildActivity(BankCardAddActivity.class, nextStarted(list)).setup().get();
        click(add, R.id.cl_choose_bank);
        ((ListView) latestDialog().findViewById(R.id.lv_dialog_list)).performItemClick(null, 2, 2);
        type(add, R.id.et_card_last4, "123456");
        // Typing six digits leaves only the first four, "1234", in the field.
        assertEquals("1234", ((EditText) add.findViewById(R.id.et_card_last4)).getText().toString());
        type(add, R.id.et_card_tip, "工资卡");
        click(add, R.id.bt_card_ok);
        assertTrue(add.isFinishing());

        // Pausing and resuming the list screen makes it show the new card; the count check right
        // after relies on this cycle.
        controller.pause().resume();
        assertEquals(4, lv.getAdapter().getCount());
        // The new card is row 3 and shows the chosen bank with the four digits in brackets, then
        // the note.
        assertEquals("[中国工商银行 (1234), 工资卡]", cardRow(lv, 3));
        // The database now holds 3 + 1 = 4 cards.
        assertEquals(4, SQLdaoManager.queryAllBankCardBean().size());
    }

    @Test
    public void aTappedBankCardIsEditedOrDeleted() throws Exception {
        ActivityController<BankCardListActivity> controller = Robolectric.buildActivity(BankCardListActivity.class).setup();
        BankCardListActivity list = controller.get();
        ListView lv = list.findViewById(R.id.lv_bank_card);
        // Tapping the first card opens the same add screen in edit mode.
        lv.performItemClick(null, 0, lv.getAdapter().getItemId(0));
        BankCardAddActivity edit = Robolectric.buildActivity(BankCardAddActivity.class, nextStarted(list)).setup().get();
        // The edit screen is prefilled with that card's stored last four digits.
        assertEquals("5566", ((EditText) edit.findViewById(R.id.et_card_last4)).getText().toString());
        type(edit, R.id.et_card_last4, "7788");
        click(edit, R.id.bt_card_ok);
        controller.pause().resume();
        // After the resume, row 0 shows the bank name with the new digits.
        assertEquals("[建设银行 (7788)]", cardRow(lv, 0));

        // The card at row 1 is tapped next and then deleted from its edit screen.
        lv.performItemClick(null, 1, lv.getAdapter().getItemId(1));
        BankCardAddActivity del = Robolectric.buildActivity(BankCardAddActivity.class, nextStarted(list)).setup().get();
        click(del, R.id.bt_card_del);
        controller.pause().resume();
        // Three cards less the one deleted leaves 2 rows and 2 stored cards.
        assertEquals(2, lv.getAdapter().getCount());
        List<BankCardBean> left = SQLdaoManager.queryAllBankCardBean();
        assertEquals(2, left.size());
        // Once the second card is gone, the card that was third becomes the second.
        assertEquals("农业银行", left.get(1).getName());
    }

    @Test
    public void emptyLast4DigitsAreRefused() {
        BankCardAddActivity add = Robolectric.buildActivity(BankCardAddActivity.class).setup().get();
        // Saving with the last-four field empty must be refused.
        click(add, R.id.bt_card_ok);
        // The expected toast comes from the last4_notnull string resource.
        assertEquals(add.getString(R.string.last4_notnull), toastText());
        assertFalse(add.isFinishing());
        assertEquals(3, SQLdaoManager.queryAllBankCardBean().size());
    }

    @Test
    public void startedForAResultTheCardListReturnsTheTappedCard() {
        // Come_From set to 1, together with a calling activity, makes the list act as a card
        // picker.
        BankCardListActivity list = forResult(BankCardListActivity.class,
                new Intent().putExtra(BankCardListActivity.Come_From, 1));
        ListView lv = list.findViewById(R.id.lv_bank_card);
        // In this mode row 0 shows a longer bank name than the one the list shows when opened from
        // the card screens.
        assertEquals("[中国建设银行 (5566)]", cardRow(lv, 0));
        lv.performItemClick(null, 2, lv.getAdapter().getItemId(2));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        long id = shadowOf(list).getResultIntent().getLongExtra("bank_card_id", -1);
        // The returned "bank_card_id" resolves through BankCardModel to the third seeded card.
        assertEquals("5678", BankCardModel.getInstance(list).getCardById(id).getLast4());
    }

    @Test
    public void theChangeOrEditDialogPicksAnotherPersonOrOpensTheEditScreen() throws Exception {
        WxAloneSetActivity set = Robolectric.buildActivity(WxAloneSetActivity.class).setup().get();
        TextView other = set.findViewById(R.id.tv_alone_other);
        // The screen opens showing a seeded person in tv_alone_other.
        assertEquals("杲杲", other.getText().toString());

        click(set, R.id.ll_alone_other);
        // Tapping that row shows a BottomDialog with change and edit actions.
        assertTrue(latestDialog() instanceof BottomDialog);
        latestDialog().findViewById(R.id.ll_group_changeuser).performClick();
        // The change action starts PersonListActivity for a result, captured along with its
        // request code.
        ShadowActivity.IntentForResult started = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(PersonListActivity.class.getName(), started.intent.getComponent().getClassName());
        // The captured intent is replayed to build the list as a picker.
        PersonListActivity list = forResult(PersonListActivity.class, started.intent);
        ListView wx = page(list, 0);
        String picked = ((PersonBean) wx.getAdapter().getItem(0)).getName();
        wx.performItemClick(null, 0, 0);
        // The list's result is handed back to the screen as if the platform delivered it.
        shadowOf(set).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The row now shows the person picked from the library.
        assertEquals(picked, other.getText().toString());

        click(set, R.id.ll_alone_other);
        // The edit action opens PersonSetActivity for the person now shown, found through the id
        // in "person_id".
        latestDialog().findViewById(R.id.ll_group_edituser).performClick();
        started = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(PersonSetActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(picked, SQLdaoManager.queryShopUserById(started.intent.getLongExtra("person_id", -1)).getName());
    }
}
