/*
 * Robolectric tests for the moments post screen and the home chat list screen, plus static helpers
 * that WxCallTest imports. The helpers seed roles, answer a pending activity request, change a
 * screen's person through its dialog and the role library, read the latest toast and type into a
 * field. Media is a content provider the tests register under the authority media. It answers any
 * query with one row, built from the URI or a fixed duration. Tests fill a setup screen, click its
 * preview button and build the preview from the started intent. They then idle the main looper so
 * posted work runs before the checks.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.server;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.greendao.gen.DaoMaster;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxFunMainSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxMomentSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxMainPagePreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxMomentPreviewActivity;
import com.dalbelix.wechat_creater.util.SPUtil;
import com.dalbelix.wechat_creater.util.UserDataUtils;
import com.dalbelix.wechat_creater.widget.GalleryPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxMomentMainTest {

    @Before
    public void setUp() throws Exception {
        server();
    }

    /** The stock roles, with the first two saved as person_1 / person_2 as SplashActivity does. */
    static List<ShopUserBean> seedRoles() {
        // Opens a new greenDAO session on the user_shop.db file and places it in the static
        // BaseActivity.daoSession that the screens use.
        BaseActivity.daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(),
                "user_shop.db", null).getWritableDatabase()).newSession();
        // setWxUsers(null) runs before the roles are read back, and the returned list is in
        // queryAllShopUser order.
        UserDataUtils.setWxUsers(null);
        List<ShopUserBean> all = SQLdaoManager.queryAllShopUser();
        // Stores the ids of roles 0 and 1 under person_1_id and person_2_id. With fewer than two
        // roles, get(1) throws.
        SPUtil.put(RuntimeEnvironment.getApplication(), "person_1_id", all.get(0).get_id());
        SPUtil.put(RuntimeEnvironment.getApplication(), "person_2_id", all.get(1).get_id());
        return all;
    }

    /** Answers the screen's pending request (role library, gallery) as the picked screen would. */
    static void answer(Activity activity, Intent result) {
        // Takes the latest started intent off the queue and passes it back with RESULT_OK. This
        // way the screen receives a result for the very request it made.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Taps the person row (change/edit dialog → 更换) and answers the role library with the person. */
    static void changePerson(Activity activity, int rowId, ShopUserBean person) {
        activity.findViewById(rowId).performClick();
        latestDialog().findViewById(R.id.ll_group_changeuser).performClick();
        // Uses peek rather than get, so the intent stays queued for answer() to consume.
        assertEquals(PersonListActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        answer(activity, new Intent().putExtra("person_id", person.get_id()));
    }

    static String toastText() {
        // Expects the latest toast to carry a custom view that holds a toast_text TextView.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** MediaStore stand-in: one row whose DATA is /sdcard/DCIM/<last segment>(.mp4 for videos). */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Builds the columns from the requested projection, so a non-null projection is
            // required.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = "duration".equals(projection[i]) ? "65000"
                        : "/sdcard/DCIM/" + uri.getLastPathSegment() + (uri.getPath().contains("video") ? ".mp4" : ".jpg");
            }
            // Returns exactly one row whatever the selection, arguments or sort order.
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing: they report no type, no new URI and zero
            // changed rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPostWithPersonImagesLikesAndCommentsShowsInTheFeed() {
        List<ShopUserBean> roles = seedRoles();
        // Grants the gallery permissions up front so picking images is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GalleryPermissions.Permissions);
        Robolectric.buildContentProvider(Media.class).create("media");
        WxMomentSetActivity set = Robolectric.buildActivity(WxMomentSetActivity.class).setup().get();
        // Makes role 3 the author of the post.
        changePerson(set, R.id.ll_moment_person, roles.get(3));
        GridView images = set.findViewById(R.id.gv_moment_images);
        for (int i = 0; i < 2; i++) {
            // Each cell click starts a gallery request. Answering with image URI i makes the
            // provider return /sdcard/DCIM/i.jpg, so two images are added and checked below as two
            // grid cells.
            images.performItemClick(null, i, i);
            answer(set, new Intent().setData(Uri.parse("content://media/external/images/media/" + i)));
        }
        type(set, R.id.et_moment_text, "今天天气不错");
        type(set, R.id.et_moment_address, "北京市");
        type(set, R.id.et_moment_zan, "张三,李四");
        type(set, R.id.et_moment_msgs, "张三：真好看");
        set.findViewById(R.id.bt_previews).performClick();

        Intent next = shadowOf(set).getNextStartedActivity();
        WxMomentPreviewActivity preview = Robolectric.buildActivity(WxMomentPreviewActivity.class, next).setup().get();
        // Runs work posted to the main looper during setup, so the feed has its first row before
        // getChildAt(0) is called.
        shadowOf(Looper.getMainLooper()).idle();
        // The header is expected to show role 0, the one stored as person_1, while the post
        // carries role 3's name.
        assertEquals(roles.get(0).getName(), ((TextView) preview.findViewById(R.id.tv_moment_myname)).getText().toString());
        View post = ((RecyclerView) preview.findViewById(R.id.rv_moment_preview)).getChildAt(0);
        List<String> shown = texts(post);
        // Passing shown.toString() as the message means a failed check prints every text that was
        // found.
        assertTrue(shown.toString(), shown.containsAll(List.of(roles.get(3).getName(), "今天天气不错", "北京市",
                "1分钟前", "111张三,李四", "张三：真好看")));
        assertEquals(2, ((GridView) post.findViewById(R.id.gv_9image)).getAdapter().getCount());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_sy).getVisibility());
    }

    @Test
    public void aPostLongerThanSixLinesFoldsAndUnfolds() {
        seedRoles();
        WxMomentSetActivity set = Robolectric.buildActivity(WxMomentSetActivity.class).setup().get();
        // Eight lines are more than the six-line fold, so the post starts folded.
        type(set, R.id.et_moment_text, "1\n2\n3\n4\n5\n6\n7\n8");
        set.findViewById(R.id.bt_previews).performClick();
        WxMomentPreviewActivity preview = Robolectric.buildActivity(WxMomentPreviewActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView feed = preview.findViewById(R.id.rv_moment_preview);
        TextView more = feed.getChildAt(0).findViewById(R.id.tv_moment_textmore);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("全文", more.getText().toString());
        assertEquals(6, ((TextView) feed.getChildAt(0).findViewById(R.id.tv_momenttext)).getMaxLines());
        // Clicking the label is expected to switch its text and raise the line cap from 6 to 100.
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the label again after idling, since the row may have been rebound.
        more = feed.getChildAt(0).findViewById(R.id.tv_moment_textmore);
        assertEquals("收起", more.getText().toString());
        assertEquals(100, ((TextView) feed.getChildAt(0).findViewById(R.id.tv_momenttext)).getMaxLines());
    }

    @Test
    public void anEmptyPostTextIsRefused() {
        // No roles are seeded here, so the check stops at the empty text before any person
        // matters.
        WxMomentSetActivity set = Robolectric.buildActivity(WxMomentSetActivity.class).setup().get();
        set.findViewById(R.id.bt_previews).performClick();
        assertEquals("请输入朋友圈内容", toastText());
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void chatRowsAddedEditedAndRemovedShowOnTheHomePreview() {
        List<ShopUserBean> roles = seedRoles();
        WxFunMainSetActivity set = Robolectric.buildActivity(WxFunMainSetActivity.class).setup().get();
        type(set, R.id.et_main_text, "晚上一起吃饭");
        type(set, R.id.et_main_time, "10:30");
        type(set, R.id.et_main_num, "3");
        set.findViewById(R.id.bt_main_save).performClick();
        type(set, R.id.et_main_group, "相亲相爱一家人");
        type(set, R.id.et_main_text, "[图片]");
        type(set, R.id.et_main_num, "5");
        set.findViewById(R.id.bt_main_save).performClick();
        ListView rows = set.findViewById(R.id.lv_main_rows);
        // The final row combines the first save's time and count with the edited text. So row 1
        // here is the first row saved, and row 0, deleted next, is the group row.
        rows.performItemClick(null, 1, 1);
        type(set, R.id.et_main_text, "好的");
        set.findViewById(R.id.bt_main_save).performClick();
        rows.performItemClick(null, 0, 0);
        set.findViewById(R.id.bt_main_delete).performClick();
        set.findViewById(R.id.bt_previews).performClick();

        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(WxMainPagePreviewActivity.class.getName(), next.getComponent().getClassName());
        WxMainPagePreviewActivity preview = Robolectric.buildActivity(WxMainPagePreviewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One row is left, with count 3, and the title is expected to carry 3.
        assertEquals("微信(3)", ((TextView) preview.findViewById(R.id.tv_title_text)).getText().toString());
        ListView list = preview.findViewById(R.id.lv_datas);
        assertEquals(1, list.getAdapter().getCount());
        List<String> shown = texts(list.getChildAt(0));
        // The row is expected to show role 1, the one stored as person_2, even though no person
        // was chosen on this screen.
        assertTrue(shown.toString(), shown.containsAll(List.of(roles.get(1).getName(), "好的", "10:30", "3")));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_sy).getVisibility());
    }
}
