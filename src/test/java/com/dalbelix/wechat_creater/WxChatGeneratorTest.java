/*
 * Robolectric tests for the single chat, group chat, font size and new friend screens. Each test
 * builds a setup screen, adds messages or members through its views, and checks either the preview
 * built from the started intent or the beans saved through SQLdaoManager and the dao session. The
 * @Before step seeds the role library through PersonTest and caches the stored roles in library.
 * The tests index that list to pick people and expected names. The helpers add one message of a
 * given spinner type, flatten an adapter row into its visible texts, and test whether a view is
 * visible.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static com.dalbelix.wechat_creater.PersonTest.click;
import static com.dalbelix.wechat_creater.PersonTest.toastText;
import static com.dalbelix.wechat_creater.PersonTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.NewFriendBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxAloneSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxFontSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxGroupSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxAloneChatActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxGroupChatActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxNewFriendPreviewActivity;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialogWithEdit;
import com.dalbelix.wechat_creater.ui.dialog.HongBaoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxChatGeneratorTest {
    /**
     * Holds the roles in the order queryAllShopUser returns them. Tests index up to position 10,
     * so at least eleven roles must be seeded.
     */
    private List<ShopUserBean> library;

    @Before
    public void seed() throws Exception {
        PersonTest.seedLibrary();
        // Reads the roles back after seeding, so the indices match what the screens load from the
        // same table.
        library = SQLdaoManager.queryAllShopUser();
    }

    /**
     * The spinner position selects the message type. In these tests position 3 gives the row shown
     * with the 红包 tag, and position 2 gives a row shown without a sender name.
     */
    private static void addMessage(Activity set, int mold, String text) {
        ((Spinner) set.findViewById(R.id.sp_chat_mold)).setSelection(mold);
        type(set, R.id.et_chat_text, text);
        click(set, R.id.bt_chat_add);
    }

    private static String row(ListView lv, int i) {
        // Asks the adapter for a fresh view of position i, so a row can be checked without any
        // layout pass. The list's toString form is what the assertions compare.
        return texts(lv.getAdapter().getView(i, null, lv)).toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void singleChatPreviewShowsTheMessagesAndOpensARedPacket() throws Exception {
        WxAloneSetActivity set = Robolectric.buildActivity(WxAloneSetActivity.class).setup().get();
        // Before any click, the sender label shows the first default role's name.
        assertEquals("发送人：杲杲", ((TextView) set.findViewById(R.id.tv_chat_sender)).getText().toString());
        click(set, R.id.tv_chat_sender);
        addMessage(set, 0, "在吗");
        click(set, R.id.tv_chat_sender);
        addMessage(set, 3, "恭喜发财");
        // Type 1 with 10:30 adds a third row, which is deleted below, leaving two saved messages.
        addMessage(set, 1, "10:30");
        // With this box ticked, the preview is expected to show iv_miandarao and hide iv_tingtong.
        click(set, R.id.cb_chat_no_tip);
        ListView msgs = set.findViewById(R.id.lv_chat_msg);
        assertEquals("[[红包], 删除]", row(msgs, 1));
        // Clicks the delete icon on a freshly built view of row 2, the 10:30 row. This works
        // because the click is handled on the view the adapter returns.
        msgs.getAdapter().getView(2, null, msgs).findViewById(R.id.iv_item_wxmain_delete).performClick();
        assertEquals(2, SQLdaoManager.queryAllMsgAloneBean().size());

        click(set, R.id.bt_previews);
        WxAloneChatActivity preview = Robolectric.buildActivity(WxAloneChatActivity.class, nextStarted(set)).setup().get();
        assertEquals("杲杲", ((TextView) preview.findViewById(R.id.tv_yulan_name)).getText().toString());
        assertTrue(shown(preview, R.id.iv_miandarao));
        assertFalse(shown(preview, R.id.iv_tingtong));
        assertTrue(shown(preview, R.id.rl_sy));
        ListView lv = preview.findViewById(R.id.listview);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("[在吗]", row(lv, 0));
        assertEquals("[[红包]恭喜发财]", row(lv, 1));

        // Clicking the red packet row opens a HongBaoDialog that names the sender and repeats the
        // message text.
        lv.performItemClick(null, 1, 1);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof HongBaoDialog && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(List.of("杲杲发出的红包", "恭喜发财")));
    }

    @Test
    public void anEmptyMessageTextIsRefused() {
        WxAloneSetActivity set = Robolectric.buildActivity(WxAloneSetActivity.class).setup().get();
        addMessage(set, 0, "");
        assertEquals("请输入消息内容", toastText());
        assertEquals(0, SQLdaoManager.queryAllMsgAloneBean().size());
    }

    /**
     * Taps a setting row, checks that it opened a CenterDialogWithEdit, replaces the edit text and
     * confirms.
     */
    private static void editInDialog(Activity set, int row, String text) {
        click(set, row);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof CenterDialogWithEdit);
        ((TextView) dialog.findViewById(R.id.et_dialog_edit)).setText(text);
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
    }

    @Test
    public void groupChatPreviewShowsTheGroupItsFlagsAndTheMessages() throws Exception {
        WxGroupSetActivity set = Robolectric.buildActivity(WxGroupSetActivity.class).setup().get();
        editInDialog(set, R.id.tv_group_name, "相亲相爱一家人");
        editInDialog(set, R.id.tv_group_num, "5");
        // With the sound box ticked, the preview is expected to show iv_tingtong and hide
        // iv_miandarao.
        click(set, R.id.cb_chat_sound);
        GridView grid = set.findViewById(R.id.gv_group_users);
        // The grid has four cells before adding. Clicking position 3 with id -1 starts
        // PersonListActivity for a result, and answering with role 10 grows the grid to five.
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 3, -1);
        Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(PersonListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("person_id", (long) library.get(10).get_id()));
        assertEquals(5, grid.getAdapter().getCount());

        click(set, R.id.tv_chat_sender);
        ListView members = latestDialog().findViewById(R.id.lv_dialog_list);
        assertEquals("[杲杲, (我自己)]", row(members, 0));
        // Picks the member at position 3 with its adapter id. The preview expects role 10's name
        // on the messages that follow, so that position must hold the role just added.
        members.performItemClick(null, 3, members.getAdapter().getItemId(3));
        addMessage(set, 0, "大家好");
        addMessage(set, 2, "你已添加了终于等到你,!");
        addMessage(set, 3, "恭喜发财");

        click(set, R.id.bt_previews);
        Intent next = nextStarted(set);
        assertEquals(WxGroupChatActivity.class.getName(), next.getComponent().getClassName());
        WxGroupChatActivity preview = Robolectric.buildActivity(WxGroupChatActivity.class, next).setup().get();
        // The title joins the group name with the member number in brackets, for example 相亲相爱一家人
        // and 5 give 相亲相爱一家人(5).
        assertEquals("相亲相爱一家人(5)", ((TextView) preview.findViewById(R.id.tv_yulan_name)).getText().toString());
        assertTrue(shown(preview, R.id.iv_tingtong));
        assertFalse(shown(preview, R.id.iv_miandarao));
        assertTrue(shown(preview, R.id.rl_sy));
        ListView lv = preview.findViewById(R.id.listview);
        assertEquals("[" + library.get(10).getName() + ", 大家好]", row(lv, 0));
        // The type 2 message shows only its text, without a sender name.
        assertEquals("[你已添加了终于等到你,!]", row(lv, 1));
        assertEquals("[" + library.get(10).getName() + ", [红包]恭喜发财]", row(lv, 2));

        // Adds 20 messages to the 3 already saved, giving 23 rows at positions 0 to 22. A new
        // preview built from the same intent reloads them. After layout its last visible position
        // is expected to be 22, so the list opens scrolled to the end.
        for (int i = 0; i < 20; i++) {
            addMessage(set, 0, "消息" + i);
        }
        WxGroupChatActivity longer = Robolectric.buildActivity(WxGroupChatActivity.class, next).setup().get();
        PhotoToolsTest.layout(longer);
        assertEquals(22, ((ListView) longer.findViewById(R.id.listview)).getLastVisiblePosition());
    }

    @Test
    public void membersAreReplacedAndRemovedByIdAfterARoleIsDeleted() {
        // Builds the group screen once before role 1 is deleted straight from the dao, then builds
        // it again after the deletion.
        Robolectric.buildActivity(WxGroupSetActivity.class).setup();
        BaseActivity.daoSession.getShopUserBeanDao().deleteByKey(library.get(1).get_id());
        WxGroupSetActivity set = Robolectric.buildActivity(WxGroupSetActivity.class).setup().get();
        GridView grid = set.findViewById(R.id.gv_group_users);
        // Clicks position 1, passing role 2's id, then chooses change in the dialog. The role
        // library answers with role 5.
        grid.performItemClick(null, 1, library.get(2).get_id());
        latestDialog().findViewById(R.id.ll_group_changeuser).performClick();
        Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("person_id", (long) library.get(5).get_id()));
        assertEquals(3, grid.getAdapter().getCount());
        // Long-clicks position 1 with role 5's id. Two cells should remain, with role 0 first.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, library.get(5).get_id());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals((long) library.get(0).get_id(), grid.getAdapter().getItemId(0));
    }

    @Test
    public void theChosenFontSizeSetsThePreviewTitle() throws Exception {
        // Keeps the controller so the preview can be paused and resumed after the font choice.
        ActivityController<WxGroupChatActivity> controller = Robolectric.buildActivity(WxGroupChatActivity.class).setup();
        WxGroupChatActivity preview = controller.get();
        // The clear icon on the preview starts WxFontSetActivity.
        click(preview, R.id.iv_clear);
        WxFontSetActivity font = Robolectric.buildActivity(WxFontSetActivity.class, nextStarted(preview)).setup().get();
        RadioGroup sizes = font.findViewById(R.id.rg_font);
        assertEquals("[小, 标准, 大]", texts(sizes).toString());
        // Picking the third option closes the font screen at once.
        sizes.getChildAt(2).performClick();
        assertTrue(font.isFinishing());

        // Pausing and resuming makes the preview apply the choice. The title is then expected at
        // 20sp converted to pixels with the display metrics, within 0.01.
        controller.pause().resume();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, preview.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) preview.findViewById(R.id.tv_yulan_name)).getTextSize(), 0.01);
    }

    @Test
    public void newFriendsAreAddedAcceptedAndRemovedOnThePreview() throws Exception {
        WxNewFriendPreviewActivity preview = Robolectric.buildActivity(WxNewFriendPreviewActivity.class).setup().get();
        assertTrue(shown(preview, R.id.rl_sy));
        // The title's right action starts PersonListActivity for a result.
        click(preview, R.id.tv_title_right);
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(PersonListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("person_id", (long) library.get(4).get_id()));
        // Answering with role 4 opens an edit dialog prefilled from that role's name, for example
        // the name 兔兔 gives 我是兔兔.
        TextView tip = latestDialog().findViewById(R.id.et_dialog_edit);
        assertEquals("我是兔兔", tip.getText().toString());
        tip.setText("我是兔兔，加个好友");
        latestDialog().findViewById(R.id.tv_dialog_ok).performClick();

        ListView lv = preview.findViewById(R.id.lv_new_friend);
        // A row reads as name, greeting and state label.
        assertEquals("[兔兔, 我是兔兔，加个好友, 接受]", row(lv, 0));
        // Tapping the state label changes it to the added text and saves is_wait as false.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_new_friend_state).performClick();
        assertEquals("[兔兔, 我是兔兔，加个好友, 已添加]", row(lv, 0));
        // Clearing the session drops its cached entities, so loadAll reads the saved values from
        // the database.
        BaseActivity.daoSession.clear();
        NewFriendBean saved = BaseActivity.daoSession.getNewFriendBeanDao().loadAll().get(0);
        assertFalse(saved.getIs_wait());
        assertEquals(library.get(4).get_id(), saved.getUid());

        // Long-clicking row 0 removes it from both the list and the table.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(0, BaseActivity.daoSession.getNewFriendBeanDao().count());
    }
}
