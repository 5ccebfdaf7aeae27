/*
 * Lets the user enter plain text, a URL or a MECARD business card, turns the input into a QR
 * content string, and opens a preview or beautify screen with it. It can also fill those fields
 * back in from a scanned code. The camera scanner returns its text through onActivityResult. A
 * gallery image is decoded with ZXing on a worker thread, which reports to handler, and handler
 * parses the text on the UI thread. CreatQRCode reads the mode back from the label text in
 * tv_type, so changing the mode means setting that label as well as calling setQrcodeType.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.camera.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.dalbelix.wechat_creater.util.PermissionUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class QCodeActivity extends BaseActivity {
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.ll_context)
    LinearLayout llContext;
    @BindView(R.id.bt_scan_my_picture)
    Button btScanMyPicture;
    @BindView(R.id.bt_creatqrcode)
    Button btCreatqrcode;
    @BindView(R.id.cl_choose_type)
    ConstraintLayout cl_setqrcode_type;
    @BindView(R.id.tv_group_set_name)
    TextView tv_type;
    /**
     * Read from the launch intent in initData; when true, the finished content goes to
     * BeautifyQrcodeActivity instead of QRcodePreviewActivity.
     */
    private boolean isButifull;
    /**
     * Created and shown in onActivityResult before the decode thread starts, and dismissed by
     * handler, so it exists whenever message 0 or 1 arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Order matters: the dialog position and setQrcodeType both use index 0 = text, 1 = URL, 2 =
     * card, and CreatQRCode matches on these exact strings.
     */
    private String[] types = new String[]{"文字", "网址", "名片"};
    /**
     * Created with no looper argument, so it runs on the thread that builds the activity; the
     * decode thread sends what=0 for "no code" and what=1 with the decoded text in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared before either case, so a failed gallery scan leaves the text box empty; on
            // success PasueQrString writes it again.
            etText.setText("");
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progressDialog.dismiss();
                    showToastShort("未识别到二维码");
                    break;
                case 1:
                    progressDialog.dismiss();
                    String qrString = (String) msg.obj;
                    PasueQrString(qrString);
            }
        }
    };

    private void PasueQrString(String qrString) {
        if (qrString.startsWith("http://") || qrString.startsWith("https://") || qrString.startsWith("HTTP://") || qrString.startsWith("HTTPS://")) {
            setQrcodeType(1);
            tv_type.setText(types[1]);
            etText.setText(qrString);
        } else if (qrString.startsWith("MECARD:")) {
            setQrcodeType(2);
            tv_type.setText(types[2]);
            // Strips the prefix and then the last character, which is the extra ";" that
            // CreatQRCode adds: "MECARD:N:A;TEL:12;;" becomes "N:A;TEL:12;".
            qrString = qrString.replace("MECARD:", "");
            qrString = qrString.substring(0, qrString.length() - 1);
            // Missing fields are cleared so that values from an earlier card do not remain in the
            // form.
            if (qrString.contains("N:")) {
                etName.setText(getNextCharindex("N:", qrString));
            } else {
                etName.setText("");
            }
            if (qrString.contains("ORG:")) {
                etCompany.setText(getNextCharindex("ORG:", qrString));
            } else {
                etCompany.setText("");
            }
            if (qrString.contains("ADR:")) {
                etAddress.setText(getNextCharindex("ADR:", qrString));
            } else {
                etAddress.setText("");
            }
            if (qrString.contains("TEL:")) {
                etPhone.setText(getNextCharindex("TEL:", qrString));
            } else {
                etPhone.setText("");
            }
        } else {
            // Anything else, including an empty string, is treated as plain text.
            setQrcodeType(0);
            tv_type.setText(types[0]);
            etText.setText(qrString);

        }
    }

    /**
     * Returns the value of field s: it ends at the ";" that closes the field, so the fields may
     * come in any order. This relies on "N:" sitting at index 0. With "N:A;TEL:12;", "N:" gives
     * substring(2, 3) = "A" and "TEL:" gives "12".
     */
    private String getNextCharindex(String s, String qrString) {
        switch (s) {
            case "N:":
                return qrString.substring(2, qrString.indexOf(";", 2));
            case "ORG:":
                return qrString.substring(qrString.indexOf("ORG:") + 4, qrString.indexOf(";", qrString.indexOf("ORG:")));
            case "ADR:":
                return qrString.substring(qrString.indexOf("ADR:") + 4, qrString.indexOf(";", qrString.indexOf("ADR:")));
            case "TEL:":
                return qrString.substring(qrString.indexOf("TEL:") + 4, qrString.indexOf(";", qrString.indexOf("TEL:")));
        }
        // Reached only for a key other than the four handled; the callers pass only those four.
        return null;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_qcode;
    }

    @Override
    protected void initView() {
        // Must run before the listeners below, because it fills the @BindView fields they use.
        ButterKnife.bind(this);
        // The title action opens the camera scanner, subject to the permission check in
        // ScanPicture.
        setTitle("二维码", "扫一扫", view -> ScanPicture());
        initStatuBar();

        // The screen starts in text mode with the single text box visible.
        setQrcodeType(0);
        btCreatqrcode.setOnClickListener(view -> CreatQRCode());
        btScanMyPicture.setOnClickListener(view -> ScanMyPicture());
        cl_setqrcode_type.setOnClickListener(view -> showTypeChooseDialog());

    }

    private void showTypeChooseDialog() {
        // One map per type under the key "name", which the adapter binds to tv_item_text; the list
        // keeps the order of types, so a clicked position indexes types directly.
        List<Map<String, Object>> datas = new ArrayList<>();
        for (String s : types) {
            Map<String, Object> data = new HashMap<>();
            data.put("name", s);
            datas.add(data);
        }
        CenterDialog centerDialog = new CenterDialog(mContext, R.layout.dialog_onlylistview_layout, null);
        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, datas, R.layout.item_onlyname_layout, new String[]{"name"}
                , new int[]{R.id.tv_item_text});
        centerDialog.show();
        centerDialog.initListView(R.id.lv_dialog_list, simpleAdapter, (position, id) -> {
            tv_type.setText(types[position]);
            setQrcodeType(position);
            centerDialog.dismiss();
        });
    }

    private void ScanMyPicture() {
        // Request code 5 is the code that the gallery branch of onActivityResult checks.
        getMediaImage(5);
    }

    private void CreatQRCode() {
        String content = "";
        // The mode comes from the label's text; a label that matches no case leaves content as "".
        switch (tv_type.getText().toString()) {
            case "文字":
            case "网址":
                if (Utils.isEmpty(etText.getText().toString())) {
                    showToastShort("请先输入内容");
                    return;
                }
                content = etText.getText().toString();
                break;
            case "名片":
                // Each non-empty field is added with its closing ";", and then one more ";" ends
                // the card: name "A" with phone "12" gives "MECARD:N:A;TEL:12;;".
                StringBuilder builder = new StringBuilder("MECARD:");
                String name = etName.getText().toString();
                if (Utils.isNotEmpty(name)) builder.append("N:").append(name).append(";");
                String company = etCompany.getText().toString();
                if (Utils.isNotEmpty(company)) builder.append("ORG:").append(company).append(";");
                String address = etAddress.getText().toString();
                if (Utils.isNotEmpty(address)) builder.append("ADR:").append(address).append(";");
                String phone = etPhone.getText().toString();
                if (Utils.isNotEmpty(phone)) builder.append("TEL:").append(phone).append(";");
                builder.append(";");
                content = builder.toString();
                // With all four fields empty, the builder holds only the prefix and the final ";".
                if (content.equals("MECARD:;")) {
                    showToastShort("请先填入名片内容");
                    return;
                }
                break;
        }
        // 生成二维码
        Intent intent = null;
        if (isButifull) {
            intent = new Intent(mContext, BeautifyQrcodeActivity.class);
        } else {
            intent = new Intent(mContext, QRcodePreviewActivity.class);
        }
        intent.putExtra(FunctionCons.QRCODE_STRING, content);
        startActivity(intent);
    }

    private void ScanPicture() {
        // Request code 666 must match onRequestPermissionsResult; if the permission is already
        // held, the callback starts the scanner at once.
        PermissionUtils.checkAndRequestPermission(mContext, Manifest.permission.CAMERA, 666, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                Intent intent = new Intent(mContext, CaptureActivity.class);
                // Request code 1 pairs with the 161 result check in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A plain denial only shows a toast; a denial with "don't ask again" also opens the app
        // settings.
        if (requestCode == 666) {
            PermissionUtils.onRequestPermissionResult(mContext, Manifest.permission.CAMERA, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    showToastShort("我需要获取拍照权限才能继续使用哦");
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    showToastShort("请先在应用设置中开启拍照权限");
                    PermissionUtils.toAppSetting(mContext);
                }
            });

        }
    }


    @Override
    protected void initData() {
        // Defaults to false, which gives the plain preview flow with the gallery button shown.
        isButifull = getIntent().getBooleanExtra(FunctionCons.QRCODE_TYPE, false);
        if (isButifull) {
            btScanMyPicture.setVisibility(View.GONE);
            btCreatqrcode.setText("生成并美化二维码");
            setTitle("美化二维码");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A camera result counts only with result code 161, request code 1 and a non-null intent;
        // a 161 result for any other request is ignored.
        if (resultCode == 161 && intent != null) {
            if (requestCode == 1) {
                String result = intent.getExtras().getString("qr_scan_result");
                PasueQrString(result);
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK && null != intent) {
            final String path = getImagePath(intent);

            // The dialog cannot be cancelled, so it stays up until handler dismisses it.
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("正在识别...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Decoding runs off the UI thread; every view change goes through handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Hashtable<DecodeHintType, String> hints = new Hashtable<>();
// 设置二维码内容的编码
                    hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
// 先获取原大小
                    Bitmap scanBitmap = BitmapFactory.decodeFile(path, options);
                    options.inJustDecodeBounds = false; // 获取新的大小
                    // Aims for an image about 200 px tall: a height of 1000 gives 5. Heights under
                    // 200 give 0, which becomes 1, so the image decodes at full size. The decoder
                    // may round the value down to a power of two.
                    int sampleSize = (int) (options.outHeight / (float) 200);
                    if (sampleSize <= 0)
                        sampleSize = 1;
                    options.inSampleSize = sampleSize;
                    scanBitmap = BitmapFactory.decodeFile(path, options);
                    if (scanBitmap == null) { // not a picture that can be read
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    // The crop rectangle covers the whole bitmap, so every pixel's luminance is
                    // scanned.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource
                            (rgb2YUV(scanBitmap), scanBitmap.getWidth(), scanBitmap.getHeight(), 0, 0, scanBitmap.getWidth(), scanBitmap.getHeight());
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    MultiFormatReader formatReader = new MultiFormatReader();
                    try {
                        Result result = formatReader.decode(binaryBitmap);
                        String content = result.getText();
                        // An empty decoded text is reported the same way as finding no code.
                        if (Utils.isEmpty(content)) {
                            handler.sendEmptyMessage(0);
                        } else {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = content;
                            handler.sendMessage(msg);
                        }
                        Log.e("123content", content);
                    } catch (NotFoundException e) {
                        // Thrown when no barcode is found in the image, which gives the "not
                        // recognised" toast.
                        handler.sendEmptyMessage(0);
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 设置二维码类型 0:文字 1:网址 2:名片
     */
    public void setQrcodeType(int i) {
        // Values other than 0 to 2 leave the views unchanged; mode 2 shows the card fields without
        // clearing them.
        switch (i) {
            case 0://文字
                llContext.setVisibility(View.GONE);
                etText.setVisibility(View.VISIBLE);
                etText.setText("");
                etText.setHint("请输入文本内容");
                break;
            case 1://网址
                llContext.setVisibility(View.GONE);
                etText.setVisibility(View.VISIBLE);
                etText.setText("http://");
                etText.setHint("请输入网址");
                break;
            case 2://名片
                llContext.setVisibility(View.VISIBLE);
                etText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sizes the buffer for a luminance plane plus half-size chroma, and writes only the first
     * width*height bytes, which is the region the luminance source reads.
     */
    public byte[] rgb2YUV(Bitmap bitmap) {
        int argb[] = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        byte[] yuv = new byte[bitmap.getWidth() * bitmap.getHeight() * 3 / 2];
        int Y, U, V;
        for (int j = 0; j < bitmap.getHeight(); j++) {
            for (int i = 0; i < bitmap.getWidth(); i++) {
                // alpha is not used
                int R = (argb[bitmap.getWidth() * j + i] & 0xff0000) >> 16;
                int G = (argb[bitmap.getWidth() * j + i] & 0xff00) >> 8;
                int B = (argb[bitmap.getWidth() * j + i] & 0xff);

                // Integer RGB-to-luma: white (255,255,255) gives (56228>>8)+16 = 235, and black
                // gives 16.
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                // only the Y plane is filled
                yuv[j * bitmap.getWidth() + i] = (byte) (Y < 16 ? 16 : (Y > 255 ? 255 : Y));
            }
        }
        return yuv;
    }

    /**
     * If every character fits in ISO-8859-1, the string's Latin-1 bytes are reread as GB2312;
     * otherwise it is returned unchanged. An UnsupportedEncodingException returns "".
     */
    private String recode(String content) {
        String formart = "";
        try {
            boolean ISO = Charset.forName("ISO-8859-1").newEncoder()
                    .canEncode(content);
            if (ISO) {
                content = new String(content.getBytes("ISO-8859-1"), "GB2312");
                Log.i("1234      ISO8859-1", content);
            } else {
                Log.i("1234      stringExtra", content);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            content = formart;
        }
        return content;
    }

}
