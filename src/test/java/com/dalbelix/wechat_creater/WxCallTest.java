/*
 * Robolectric tests that drive the one-to-one voice call, group voice call and video call setup
 * screens through their preview button and check what each preview screen shows. They also check
 * how a setup screen reacts when its chosen person is deleted in the role editor. Each test seeds
 * the stock roles with the shared helpers and fills in the setup screen by clicking its views and
 * answering its pending requests. It then builds the preview from the intent the setup screen
 * started, so any extras the setup screen put there reach the preview.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.server;
import static com.dalbelix.wechat_creater.WxMomentMainTest.answer;
import static com.dalbelix.wechat_creater.WxMomentMainTest.changePerson;
import static com.dalbelix.wechat_creater.WxMomentMainTest.seedRoles;
import static com.dalbelix.wechat_creater.WxMomentMainTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.GroupCallUserBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.ui.activity.person.PersonSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxFunMainSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxFunVoiceChatSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxGroupVoiceChatSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxVedioCallSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxCallPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxGroupCallPreviewActivity;
import com.dalbelix.wechat_creater.ui.dialog.TimeHMSPickDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxCallTest {

    @Before
    public void setUp() throws Exception {
        // Runs the shared AppTestSupport server helper before each test, so every test starts from
        // what it prepares.
        server();
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T openPreview(Activity set, Class<T> preview) {
        // getNextStartedActivity takes the started intent off the queue, so a second call would
        // see the next intent or null. The class check fails the test early if the button opened
        // some other screen.
        set.findViewById(R.id.bt_previews).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(preview.getName(), next.getComponent().getClassName());
        // Building with the same intent means the preview reads whatever extras the setup screen
        // put there.
        return Robolectric.buildActivity(preview, next).setup().get();
    }

    @Test
    public void voiceChatShowsThePersonAndTheTime() {
        List<ShopUserBean> roles = seedRoles();
        WxFunVoiceChatSetActivity set = Robolectric.buildActivity(WxFunVoiceChatSetActivity.class).setup().get();
        // Picks the sixth seeded role as the call partner through the change dialog and the role
        // library result.
        changePerson(set, R.id.ll_call_person, roles.get(5));
        set.findViewById(R.id.tv_call_settime).performClick();
        // latestDialog must return the picker this click opened, so no other dialog may be shown
        // in between.
        TimeHMSPickDialog dialog = (TimeHMSPickDialog) latestDialog();
        // The value is set directly in hours:minutes:seconds form, and the preview is expected to
        // show the same string unchanged.
        dialog.setCurentTime("00:12:34");
        dialog.findViewById(R.id.bt_hms_ok).performClick();

        WxCallPreviewActivity preview = openPreview(set, WxCallPreviewActivity.class);
        assertEquals(roles.get(5).getName(), text(preview, R.id.tv_call_name));
        assertEquals("00:12:34", text(preview, R.id.tv_call_time));
        assertEquals("麦克风已开", text(preview, R.id.tv_call_left));
        // The rl_sy view is expected to be visible on this preview.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_sy).getVisibility());
    }

    @Test
    public void groupCallShowsItsMembersAndWhoIsWaiting() {
        List<ShopUserBean> roles = seedRoles();
        WxGroupVoiceChatSetActivity set = Robolectric.buildActivity(WxGroupVoiceChatSetActivity.class).setup().get();
        GridView users = set.findViewById(R.id.gv_groupcall_users);
        // The click at position 2 with id -1 starts a pending request, and answer() replies to it
        // with the eighth role.
        users.performItemClick(null, 2, -1);
        answer(set, new Intent().putExtra("person_id", roles.get(7).get_id()));
        users.performItemClick(null, 1, roles.get(1).get_id());
        // Clicking member 1 with its role id opens an alert dialog, and its second item is chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        WxGroupCallPreviewActivity preview = openPreview(set, WxGroupCallPreviewActivity.class);
        // Reads the saved group members straight from the database and compares them in loadAll
        // order. The expected order is the two roles that seedRoles stores as person_1 and
        // person_2, then the added role 7.
        List<GroupCallUserBean> rows = BaseActivity.daoSession.getGroupCallUserBeanDao().loadAll();
        assertEquals(List.of(roles.get(0).get_id(), roles.get(1).get_id(), roles.get(7).get_id()),
                List.of(rows.get(0).getUid(), rows.get(1).getUid(), rows.get(2).getUid()));
        // No time was set on this screen, so the preview is expected to show zero time.
        assertEquals("00:00:00", text(preview, R.id.tv_call_time));
        // With three members saved, slot 2 is expected to show and slot 3 to stay hidden.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_groupcall_2).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.rl_groupcall_3).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.view_groupcall_0).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.view_groupcall_1).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_sy).getVisibility());
    }

    @Test
    public void videoCallShowsTheChosenVideo() {
        List<ShopUserBean> roles = seedRoles();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        Robolectric.buildContentProvider(WxMomentMainTest.Media.class).create("media");
        WxVedioCallSetActivity set = Robolectric.buildActivity(WxVedioCallSetActivity.class).setup().get();
        ((GridView) set.findViewById(R.id.gv_vedio_list)).performItemClick(null, 0, 0);
        assertEquals("media.mp4", text(set, R.id.tv_vedio_chosen));

        WxCallPreviewActivity preview = openPreview(set, WxCallPreviewActivity.class);
        // The full path reaches the preview as the video_path extra.
        assertEquals("/sdcard/DCIM/media.mp4", preview.getIntent().getStringExtra("video_path"));
        // No person was chosen on this screen, yet the preview is expected to show the second
        // seeded role, the one stored as person_2.
        assertEquals(roles.get(1).getName(), text(preview, R.id.tv_call_name));
        assertEquals("转换摄像头", text(preview, R.id.tv_call_right));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_sy).getVisibility());
    }

    /** Opens the role editor from the person row, deletes the role there and hands its result back. */
    private static void deleteInEditor(Activity set, int rowId) {
        // Tapping the person row opens a dialog, and its edit entry starts PersonSetActivity with
        // the request intent captured next.
        set.findViewById(rowId).performClick();
        latestDialog().findViewById(R.id.ll_group_edituser).performClick();
        Intent request = shadowOf(set).getNextStartedActivity();
        PersonSetActivity editor = Robolectric.buildActivity(PersonSetActivity.class, request).setup().get();
        editor.findViewById(R.id.bt_person_del).performClick();
        // Passes the editor's result code and intent back to the setup screen as if the editor had
        // finished, so the screen handles the deletion.
        shadowOf(set).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void aPersonDeletedInTheEditorIsNoLongerChosen() {
        seedRoles();
        WxFunVoiceChatSetActivity set = Robolectric.buildActivity(WxFunVoiceChatSetActivity.class).setup().get();
        deleteInEditor(set, R.id.ll_call_person);
        set.findViewById(R.id.bt_previews).performClick();
        // The refusal toast, with no started activity, shows the deleted role is no longer held as
        // the call partner.
        assertEquals("请选择联系人", toastText());
        assertNull(shadowOf(set).getNextStartedActivity());

        // Seeds the roles again so the home row screen starts with stored person ids after the
        // first half deleted one.
        seedRoles();
        WxFunMainSetActivity main = Robolectric.buildActivity(WxFunMainSetActivity.class).setup().get();
        // The count is taken before the deletion so the refused save below can be shown to add no
        // row.
        long rows = BaseActivity.daoSession.getMsgWxMainBeanDao().count();
        deleteInEditor(main, R.id.ll_main_person);
        main.findViewById(R.id.bt_main_save).performClick();
        assertEquals("请选择联系人", toastText());
        assertEquals(rows, BaseActivity.daoSession.getMsgWxMainBeanDao().count());
    }
}
