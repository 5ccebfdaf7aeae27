/*
 * Lets the user pick a screenshot image and enter a balance and a coin amount, then opens
 * QQCountPreviewActivity with them. The image path is restored from SPUtil in initData, replaced
 * and saved again when the picker returns with request code 3, and checked by OnPreView before
 * anything is sent. OnPreView needs a non-empty balance, sends an empty coin amount as "0", and
 * passes the image path, both amounts and the incoming fun_id as extras.
 */
package com.dalbelix.wechat_creater.ui.activity.qqactivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.ui.activity.qqpreview.QQCountPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;
import com.dalbelix.wechat_creater.util.SPUtil;

public class QQCountSetActivity extends BaseActivity {

    private ImageView iv_qqscreen_shut;
    private String st_qqscreen_imagepath;
    private EditText et_qcoin;
    private EditText et_jifen;
    private EditText et_yue;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qqcount_set;
    }

    @Override
    protected void initView() {
        initStatuBar();
        setTitle(getString(R.string.shot_qq_count));
        iv_qqscreen_shut = findViewById(R.id.iv_picture_image2);
        TextView tv_picture_p_type = findViewById(R.id.tv_picture_p_type);
        tv_picture_p_type.setText(R.string.qqcount_shut);
        findViewById(R.id.bt_previews).setOnClickListener(view -> {
            OnPreView();
        });
        findViewById(R.id.ll_setdata).setOnClickListener(view -> {
            // Request code 3 must match the case in onActivityResult; any other code would leave
            // the picked image unhandled.
            getMediaImage(3);
        });
        et_yue = findViewById(R.id.et_qqcount_yue);
        et_qcoin = findViewById(R.id.et_qqcount_qcoin);
        et_jifen = findViewById(R.id.et_qqcount_jifen);
        // Only the balance field gets a MoneyTextWatcher; the coin field takes its text as typed.
        et_yue.addTextChangedListener(new MoneyTextWatcher<EditText>(et_yue));
    }

    private void OnPreView() {
        if (st_qqscreen_imagepath == null) {
            showToastShort(getString(R.string.set_qqshut));
            return;
        }
        String st_yue = et_yue.getText().toString();
        String st_qcoin = et_qcoin.getText().toString();
        // An empty coin amount does not block the preview: it is sent as "0". An empty balance
        // stops the preview with a toast.
        if (Utils.isEmpty(st_qcoin)){
            st_qcoin = "0";
        }
        if (Utils.isEmpty(st_yue)) {
            showToastShort(getString(R.string.qqyue_null));
            return;
        }

        // The preview starts only if the stored "is_confirm_disclaimer" flag reads true right
        // after showDisclaimer() returns; otherwise this tap opens nothing.
        showDisclaimer();
        if (SpUtils.getInstance().getBoolean("is_confirm_disclaimer")) {
            Intent intent = new Intent(mContext, QQCountPreviewActivity.class);
            // Forwards the fun_id this screen was started with, or -1 when it had none.
            intent.putExtra("fun_id", getIntent().getIntExtra("fun_id", -1));
            intent.putExtra(FunctionCons.QQCOUNT_BGPATH, st_qqscreen_imagepath);
            intent.putExtra(FunctionCons.QQCOUNT_CHARGE, st_yue);
            intent.putExtra(FunctionCons.QQCOUNT_QQCOIN, st_qcoin);

            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // Restores the last picked image so it need not be chosen again; null when nothing was
        // saved, which OnPreView rejects.
        st_qqscreen_imagepath = (String) SPUtil.get(mContext, "qq_count_img_path",null);
        if (st_qqscreen_imagepath != null) {
            Glide.with(mContext).load(st_qqscreen_imagepath).into(iv_qqscreen_shut);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null result leaves the current image path and view unchanged.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    switch (requestCode) {
                        case 3:
                            st_qqscreen_imagepath = getImagePath(data);
                            Glide.with(mContext).load(st_qqscreen_imagepath).into(iv_qqscreen_shut);
                            // Saved under the same key initData reads, so the image survives
                            // leaving the screen.
                            SPUtil.put(mContext,"qq_count_img_path",st_qqscreen_imagepath);
                            break;
                    }
                }
                break;
        }
    }
}
