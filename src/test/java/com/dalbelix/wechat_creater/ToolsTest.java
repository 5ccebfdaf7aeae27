/*
 * Exercises the tool screens end to end under Robolectric with native graphics. It covers the
 * calculator, the amount-to-capitals converter, QR creation, beautifying, scanning and gallery
 * decoding, the QQ account preview and the often-used function list. Screens are driven by clicks
 * on their views, and any screen they start is rebuilt from the recorded intent. Scanning is
 * answered by running CaptureActivity itself on a PNG of a freshly encoded code. Gallery picks are
 * answered with a content URI that the nested Media provider resolves to a file path. ZXing's
 * reader decodes shown and saved codes so their content can be compared with the input.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.waitUntil;
import static com.dalbelix.wechat_creater.ZfbGeneratorTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.bean.FunctionBean;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.constant.Key;
import com.dalbelix.wechat_creater.model.FunctionModel;
import com.dalbelix.wechat_creater.ui.activity.main.FunctionEditActivity;
import com.dalbelix.wechat_creater.ui.activity.main.OtherShotListActivity;
import com.dalbelix.wechat_creater.ui.activity.other.QCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.QRCodeSetActivity;
import com.dalbelix.wechat_creater.ui.activity.other.UpperCaseTransfromActivity;
import com.dalbelix.wechat_creater.ui.activity.other.caculater.CaculaterActivity;
import com.dalbelix.wechat_creater.ui.activity.qqactivity.QQCountSetActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbChargeSetActivity;
import com.dalbelix.wechat_creater.util.ImageUtils;
import com.dalbelix.wechat_creater.widget.GalleryPermissions;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.encoding.EncodingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

    @Test
    public void calculatorComputesWithPrecedenceDeleteAndClear() {
        CaculaterActivity calc = Robolectric.buildActivity(CaculaterActivity.class).setup().get();
        // Typing 2+3×45 then ⌫ deletes the 5, so 2+3×4 is evaluated and 14 shows multiplication
        // taking precedence.
        assertEquals("14", keys(calc, "2+3×45⌫="));
        assertEquals("3.5", keys(calc, "7÷2="));
        // Starting with − continues from the previous result 3.5, so 3.5−0.5 gives 3.
        assertEquals("3", keys(calc, "−0.5="));
        keys(calc, "C");
        assertEquals("", ((TextView) calc.findViewById(R.id.tv_expression)).getText().toString());
        // A leading dot reads as a fraction, so .1+.3 gives 0.4.
        assertEquals("0.4", keys(calc, ".1+.3="));
    }

    @Test
    public void calculatorShowsAnErrorForDivisionByZero() {
        CaculaterActivity calc = Robolectric.buildActivity(CaculaterActivity.class).setup().get();
        // Dividing by zero puts the error text in the result line instead of a number.
        assertEquals("错误", keys(calc, "8÷0="));
    }

    @Test
    public void amountTurnsIntoCapitalsAndIsCopied() {
        UpperCaseTransfromActivity upper = Robolectric.buildActivity(UpperCaseTransfromActivity.class).setup().get();
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", upper(upper, "1234.56"));
        // A whole amount ends in 整, runs of zeros collapse to one 零 per gap (1005.02,
        // 102000030.5), and an amount below one yuan starts straight at its fen.
        assertEquals("壹佰元整", upper(upper, "100"));
        assertEquals("壹仟零伍元零贰分", upper(upper, "1005.02"));
        assertEquals("壹亿零贰佰万零叁拾元伍角", upper(upper, "102000030.5"));
        assertEquals("伍分", upper(upper, "0.05"));
        // Tapping the result copies it; the clipboard holds the last conversion, 伍分.
        upper.findViewById(R.id.tv_upper).performClick();
        ClipboardManager cm = (ClipboardManager) upper.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("伍分", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyAmountIsRefused() {
        UpperCaseTransfromActivity upper = Robolectric.buildActivity(UpperCaseTransfromActivity.class).setup().get();
        // The helper clears the result first, so "" here means no conversion happened, and the
        // toast gives the reason.
        assertEquals("", upper(upper, ""));
        assertEquals("请输入金额", toast());
    }

    @Test
    public void malformedAmountIsRefused() {
        UpperCaseTransfromActivity upper = Robolectric.buildActivity(UpperCaseTransfromActivity.class).setup().get();
        // Three decimal places are refused rather than rounded.
        assertEquals("", upper(upper, "12.345"));
        assertEquals("请输入正确的金额", toast());
    }

    @Test
    public void textBecomesAQrCodeThatIsSaved() throws Exception {
        QCodeActivity qcode = Robolectric.buildActivity(QCodeActivity.class).setup().get();
        ((EditText) qcode.findViewById(R.id.et_text)).setText("你好 QR");
        // Generating opens a preview; its image is decoded back to show the code carries the exact
        // text, non-ASCII part included.
        qcode.findViewById(R.id.bt_creatqrcode).performClick();
        Intent next = nextStarted(qcode);
        Activity preview = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Bitmap code = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        assertEquals("你好 QR", decode(code));
        preview.findViewById(R.id.bt_save).performClick();
        // Saving writes a qrcode_*.png under Key.SAVE_PATH; exactly one must exist, and the toast
        // must end with its file name.
        File[] saved = new File(Key.SAVE_PATH).listFiles((d, n) -> n.startsWith("qrcode_") && n.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(toast().endsWith(saved[0].getName()));
    }

    @Test
    public void emptyTextIsRefused() {
        QCodeActivity qcode = Robolectric.buildActivity(QCodeActivity.class).setup().get();
        qcode.findViewById(R.id.bt_creatqrcode).performClick();
        assertEquals("请先输入内容", toast());
    }

    @Test
    public void emptyCardIsRefused() {
        QCodeActivity qcode = Robolectric.buildActivity(QCodeActivity.class).setup().get();
        // Picking position 2 in the type dialog's list switches the form to the card type, shown
        // in the group name; creating with empty card fields is then refused.
        qcode.findViewById(R.id.cl_choose_type).performClick();
        ((ListView) latestDialog().findViewById(R.id.lv_dialog_list)).performItemClick(null, 2, 2);
        assertEquals("名片", text(qcode, R.id.tv_group_set_name));
        qcode.findViewById(R.id.bt_creatqrcode).performClick();
        assertEquals("请先填入名片内容", toast());
    }

    @Test
    public void beautifiedCodeIsDrawnOnABackgroundAndSaved() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QCodeActivity.class).putExtra(FunctionCons.QRCODE_TYPE, true);
        QCodeActivity qcode = Robolectric.buildActivity(QCodeActivity.class, start).setup().get();
        // With QRCODE_TYPE set, the gallery scan button is hidden and generating goes to
        // BeautifyQrcodeActivity instead of the plain preview.
        assertEquals(View.GONE, qcode.findViewById(R.id.bt_scan_my_picture).getVisibility());
        ((EditText) qcode.findViewById(R.id.et_text)).setText("美化");
        qcode.findViewById(R.id.bt_creatqrcode).performClick();
        Intent next = nextStarted(qcode);
        assertTrue(next.getComponent().getClassName().endsWith("BeautifyQrcodeActivity"));
        Activity beautify = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        androidx.recyclerview.widget.RecyclerView strip = beautify.findViewById(R.id.rv_bottom_pic);
        // The strip has no child views until it is measured and laid out, so it is given a size
        // before its second background is tapped; idling the looper then runs what the tap posted.
        layout(strip);
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving needs storage permission granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ImageUtils.imagePath is static and shared, so it is pointed at a fresh temporary
        // directory and restored in finally for later tests.
        String old = ImageUtils.imagePath;
        ImageUtils.imagePath = Files.createTempDirectory("screen").toString() + "/";
        try {
            beautify.findViewById(R.id.bt_save).performClick();
            assertEquals("保存成功", toast());
            // The saved picture must be the only file, and it must still decode to the input text
            // on its background.
            assertEquals(1, new File(ImageUtils.imagePath).list().length);
            assertEquals("美化", decode(BitmapFactory.decodeFile(new File(ImageUtils.imagePath).listFiles()[0].getPath())));
            // The path now names a directory below the saved file, which is a regular file, so the
            // next save fails and shows the failure toast.
            ImageUtils.imagePath = new File(ImageUtils.imagePath).listFiles()[0].getPath() + "/";
            beautify.findViewById(R.id.bt_save).performClick();
            assertEquals("保存失败", toast());
        } finally {
            ImageUtils.imagePath = old;
        }
    }

    @Test
    public void scanFillsTheFormByItsType() throws Exception {
        // The camera permission is granted so the title button starts CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QCodeActivity qcode = Robolectric.buildActivity(QCodeActivity.class).setup().get();
        qcode.findViewById(R.id.tv_title_right).performClick();
        Intent scan = shadowOf(qcode).getNextStartedActivity();
        // A MECARD scan switches the form to the card type and spreads N, ORG and TEL into name,
        // company and phone.
        shadowOf(qcode).receiveResult(scan, 161, scanned(scan, "MECARD:N:张三;ORG:小公司;TEL:123;;"));
        assertEquals("名片", text(qcode, R.id.tv_group_set_name));
        assertEquals("张三", text(qcode, R.id.et_name));
        assertEquals("小公司", text(qcode, R.id.et_company));
        assertEquals("123", text(qcode, R.id.et_phone));

        qcode.findViewById(R.id.tv_title_right).performClick();
        scan = shadowOf(qcode).getNextStartedActivity();
        // A second card without ORG leaves company empty, so values from an earlier scan do not
        // linger; ADR fills the address.
        shadowOf(qcode).receiveResult(scan, 161, scanned(scan, "MECARD:N:李四;TEL:456;ADR:北京;;"));
        assertEquals("李四", text(qcode, R.id.et_name));
        assertEquals("456", text(qcode, R.id.et_phone));
        assertEquals("北京", text(qcode, R.id.et_address));
        assertEquals("", text(qcode, R.id.et_company));
    }

    @Test
    public void pictureFromTheGalleryIsDecoded() throws Exception {
        // A gallery pick of a PNG holding a code puts the decoded text into the text field.
        assertEquals("https://example.com/a", text(pickPicture(qrFile("https://example.com/a")), R.id.et_text));
    }

    @Test
    public void pictureWithoutACodeIsRefused() throws Exception {
        // A plain white picture holds no code and a .txt file is no picture at all; both give the
        // same refusal toast.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pickPicture(png(blank));
        assertEquals("未识别到二维码", toast());
        pickPicture(File.createTempFile("pic", ".txt").getPath());
        assertEquals("未识别到二维码", toast());
    }

    @Test
    public void qrCodeSetScreenEncodesAndScans() throws Exception {
        QRCodeSetActivity set = Robolectric.buildActivity(QRCodeSetActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.et_qrcode)).setText("abc");
        // button3 encodes the field into imageView11, which must decode back to the input; button2
        // starts the scanner, whose answer is written into the same field.
        set.findViewById(R.id.button3).performClick();
        assertEquals("abc", decode(((BitmapDrawable) ((ImageView) set.findViewById(R.id.imageView11)).getDrawable()).getBitmap()));
        set.findViewById(R.id.button2).performClick();
        Intent scan = shadowOf(set).getNextStartedActivity();
        shadowOf(set).receiveResult(scan, 161, scanned(scan, "xyz"));
        assertEquals("xyz", text(set, R.id.et_qrcode));
    }

    @Test
    public void qqAccountPreviewDrawsTheAmountsOnTheScreenshot() throws Exception {
        // The screenshot is a plain blue 360 by 640 picture picked through the gallery.
        QQCountSetActivity set = pickScreenshot();
        ((EditText) set.findViewById(R.id.et_qqcount_yue)).setText("1234.56");
        // The first preview tap only shows a disclaimer; after agreeing, a second tap starts the
        // preview activity.
        set.findViewById(R.id.bt_previews).performClick();
        latestDialog().findViewById(R.id.tv_disclaimer_agree).performClick();
        set.findViewById(R.id.bt_previews).performClick();
        Intent next = nextStarted(set);
        Activity preview = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TextView balance = preview.findViewById(R.id.tv_countcharge);
        assertEquals("1234.56", balance.getText().toString());
        // With no coin amount entered the preview shows 0, and the picked screenshot becomes the
        // background.
        assertEquals("0", text(preview, R.id.tv_qqcoincharge));
        assertTrue(preview.findViewById(R.id.rl_bg).getBackground() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_sy).getVisibility());
        // Dragging from x 10 to x 60 moves the balance text by 50, the distance between the two
        // touch points.
        balance.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        balance.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 10, 0));
        assertEquals(50f, balance.getTranslationX(), 0.01);
    }

    @Test
    public void qqAccountWithoutScreenshotIsRefused() {
        QQCountSetActivity set = Robolectric.buildActivity(QQCountSetActivity.class).setup().get();
        // Without a screenshot the preview is refused with the set_qqshut message.
        set.findViewById(R.id.bt_previews).performClick();
        assertEquals(set.getString(R.string.set_qqshut), toast());
    }

    @Test
    public void qqAccountWithoutBalanceIsRefused() throws Exception {
        QQCountSetActivity set = pickScreenshot();
        // With a screenshot but an empty balance, the refusal uses the qqyue_null message.
        set.findViewById(R.id.bt_previews).performClick();
        assertEquals(set.getString(R.string.qqyue_null), toast());
    }

    @Test
    public void oftenUsedListIsEditedSavedAndReadBack() {
        ActivityController<FunctionEditActivity> controller = Robolectric.buildActivity(FunctionEditActivity.class).setup();
        GridView zfb = controller.get().findViewById(R.id.gv_zfb_shot);
        // Tapping the second zfb function adds 小支余额 to the often-used grid at once.
        zfb.performItemClick(null, 1, zfb.getAdapter().getItemId(1));
        assertTrue(often(controller.get()).contains("小支余额"));
        // The first screen is paused before a second one is built, and the fresh screen must read
        // 小支余额 back from what was saved.
        controller.pause();
        FunctionEditActivity again = Robolectric.buildActivity(FunctionEditActivity.class).setup().get();
        List<String> names = often(again);
        assertTrue(names.toString(), names.contains("小支余额"));
        GridView oftenGrid = again.findViewById(R.id.gv_often_use);
        // Tapping that entry in the often-used grid, found by its place in the names read back,
        // removes it again.
        oftenGrid.performItemClick(null, names.indexOf("小支余额"), 27);
        assertTrue(!often(again).contains("小支余额"));
    }

    @Test
    public void shotListOpensAFunctionWithItsId() {
        // The screen opens with fun_id 42, yet tapping its second entry must start
        // ZfbChargeSetActivity with fun_id 27, so the extra sent out is the tapped function's id,
        // not the one received.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OtherShotListActivity.class).putExtra("fun_id", 42);
        OtherShotListActivity list = Robolectric.buildActivity(OtherShotListActivity.class, start).setup().get();
        GridView grid = list.findViewById(R.id.gv_wx_chat);
        grid.performItemClick(null, 1, grid.getAdapter().getItemId(1));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ZfbChargeSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(27, next.getIntExtra("fun_id", -1));
        // Opening a function also puts its id, followed by &, at the head of the stored often-used
        // string.
        assertTrue(FunctionModel.getInstance(list).getOftenFunString().startsWith("27&"));
    }

    /**
     * Reads the often-used grid's items back as names through getF_ne, in adapter order.
     */
    private static List<String> often(Activity edit) {
        GridView grid = edit.findViewById(R.id.gv_often_use);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((FunctionBean) grid.getAdapter().getItem(i)).getF_ne());
        }
        return names;
    }

    /**
     * Types each character by clicking every key in gl_keys whose label equals it; a character
     * with no matching key is skipped. The result line is returned after the last key.
     */
    private static String keys(Activity calc, String keys) {
        ViewGroup grid = calc.findViewById(R.id.gl_keys);
        for (char c : keys.toCharArray()) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((TextView) grid.getChildAt(i)).getText().toString().equals(String.valueOf(c))) {
                    grid.getChildAt(i).performClick();
                }
            }
        }
        return text(calc, R.id.tv_result);
    }

    /**
     * The result line is cleared first, so a refused input reads as "" rather than the previous
     * conversion.
     */
    private static String upper(Activity upper, String money) {
        ((TextView) upper.findViewById(R.id.tv_upper)).setText("");
        ((EditText) upper.findViewById(R.id.et_money)).setText(money);
        upper.findViewById(R.id.bt_transform).performClick();
        return text(upper, R.id.tv_upper);
    }

    /** The CaptureActivity stand-in, handed a picture of the code, answering as the scanner does. */
    private static Intent scanned(Intent scan, String content) throws Exception {
        // The started intent must target CaptureActivity; a copy of it gets IMAGE_PATH set to a
        // PNG of the content, the capture screen runs on it and must finish with result code 161,
        // and its result intent is returned for receiveResult.
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Intent withPicture = new Intent(scan).putExtra(CaptureActivity.IMAGE_PATH, qrFile(content));
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, withPicture).setup().get();
        assertEquals(161, shadowOf(capture).getResultCode());
        return shadowOf(capture).getResultIntent();
    }

    /**
     * Builds a fresh QR screen, answers its gallery button with the picture, and waits for the
     * latest dialog to close before the caller reads the outcome.
     */
    private static QCodeActivity pickPicture(String path) throws Exception {
        QCodeActivity qcode = Robolectric.buildActivity(QCodeActivity.class).setup().get();
        gallery(qcode, R.id.bt_scan_my_picture, path);
        waitUntil(() -> !latestDialog().isShowing());
        return qcode;
    }

    private static QQCountSetActivity pickScreenshot() throws Exception {
        QQCountSetActivity set = Robolectric.buildActivity(QQCountSetActivity.class).setup().get();
        Bitmap shot = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        gallery(set, R.id.ll_setdata, png(shot));
        return set;
    }

    /** Taps the pick button with storage granted and answers the gallery with a picture. */
    private static void gallery(Activity activity, int button, String path) {
        // Storage is granted so the click goes straight to the pick intent; Media.path must be set
        // before the provider is queried, and the provider is registered under the authority media
        // that the returned URI names.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GalleryPermissions.Permissions);
        Media.path = path;
        Robolectric.setupContentProvider(Media.class, "media");
        activity.findViewById(button).performClick();
        // The click must have started an ACTION_PICK intent; answering it with RESULT_OK and a
        // media URI delivers the pick the way the gallery would.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    /** The media store, answering the picked picture's file path. */
    public static class Media extends ContentProvider {
        /**
         * Static, so gallery() can set it before Robolectric creates the provider instance.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the URI or projection, the cursor has one row with a single _data column
            // holding path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Only query answers; creating succeeds, and the other operations return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String qrFile(String content) throws Exception {
        // Encodes the content into a 400-pixel QR bitmap with the app's EncodingHandler and
        // returns the path of the temporary PNG holding it.
        return png(EncodingHandler.createQRCode(content, 400));
    }

    private static String png(Bitmap bitmap) throws Exception {
        // Each call makes a new temporary file; PNG is lossless, so quality 100 leaves the pixels
        // unchanged.
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies the pixels row by row into one array of width times height ints for ZXing's RGB
        // source; the reader throws when it finds no code, which fails the test.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static void layout(View view) {
        // Measures and lays out the view at exactly 1080 by 400 pixels so a recycler view has
        // child views to tap.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
    }

    private static String text(Activity activity, int id) {
        // EditTexts work here too, since they are TextViews; any other view type throws on the
        // cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
