/*
 * Shows a consent dialog that cannot be cancelled and fills the screen width. Its hint text links
 * to the user agreement and privacy policy pages, and it records the user's choice in SpUtils
 * under "is_confirm_user_agreement". onCreate inflates the layout and binds the views through
 * ButterKnife; while saveStatus is true it also builds the styled hint in initTextView. Tapping a
 * link opens PrivacyActivity with a URL from getUserAgreement or getPrivacy. Tapping a button
 * stores the flag, notifies the optional onDialogClickListener and dismisses the dialog.
 */
package com.dalbelix.wechat_creater.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.ui.activity.main.PrivacyActivity;

public class AgreementDialog extends Dialog {
    private Context context;
    @BindView(R.id.tv_hint)
    TextView mHintText;
    @BindView(R.id.tv_cancel)
    TextView mCancelText;
    @BindView(R.id.tv_agree)
    TextView mAgreeText;
    /**
     * Only setButtonText changes this; when it is false, agreeing still notifies and dismisses but
     * does not persist the consent flag.
     */
    private boolean saveStatus = true;
    private onDialogClickListener mOnDialogClickListener;

    public AgreementDialog(Context context) {
        super(context, R.style.AgreementDialog);
        this.context = context;
    }

    public AgreementDialog(Context context, onDialogClickListener onDialogClickItem) {
        super(context, R.style.AgreementDialog);
        this.context = context;
        this.mOnDialogClickListener = onDialogClickItem;
    }

    public onDialogClickListener getOnDialogClickListener() {
        return mOnDialogClickListener;
    }

    public void setOnDialogClickListener(onDialogClickListener onDialogClickItem) {
        this.mOnDialogClickListener = onDialogClickItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = View.inflate(context, R.layout.dialog_agreement, null);
        // Together these stop back presses and outside taps from closing the dialog, so the user
        // can leave it only through the cancel or agree button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setContentView(layout);
        // The hint and button fields stay null until this bind runs, so initTextView and
        // setButtonText depend on it having happened.
        ButterKnife.bind(this, layout);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        if (saveStatus) {
            initTextView();
        }
    }

    private void initTextView() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below index into this exact string, with the newline counted as one
        // character; any edit to the wording means recomputing them.
        String allText = "尊敬的用户：\n欢迎使用本软件。出于对您的隐私和个人信息的保护，根据政策定制了《用户协议》和《隐私政策》，请您在使用前认真阅读，只有您同意并且接受所有条款后，方可使用本软件。";
        builder.append(allText);
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, PrivacyActivity.class);
                intent.putExtra("path", getPrivacy(context));
                intent.putExtra("title", "隐私政策");
                context.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        ClickableSpan agreementClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, PrivacyActivity.class);
                intent.putExtra("path", getUserAgreement(context));
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // With end-exclusive ranges, [38,44) covers 《用户协议》 and [45,51) covers 《隐私政策》, including
        // the title marks; index 44 is the 和 between them.
        builder.setSpan(privacyClickSpan, 45, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(agreementClickSpan, 38, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintText.setText(builder);


        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        builder.setSpan(privacyColorSpan, 45, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(agreementColorSpan, 38, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        RelativeSizeSpan privacySizeSpan = new RelativeSizeSpan(1.28f);
        RelativeSizeSpan agreementSizeSpan = new RelativeSizeSpan(1.28f);
        builder.setSpan(privacySizeSpan, 45, 51, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(agreementSizeSpan, 38, 44, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod routes touches to the ClickableSpans; without it the two links would
        // not react to taps.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
        mHintText.setText(builder);
        // A fully transparent highlight hides the background flash that otherwise appears on a
        // tapped link.
        mHintText.setHighlightColor(Color.parseColor("#00000000"));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel always writes false, whatever saveStatus is, then notifies the listener
                // and dismisses.
                SpUtils.getInstance().putBoolean("is_confirm_user_agreement", false);
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onCancel();
                }
                dismiss();
                break;

            case R.id.tv_agree:
                if (saveStatus) {
                    SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
                }
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Replaces both button labels and sets the hint to plain text, which drops the styled links.
     * The fields are bound in onCreate, so this must run after the dialog is shown; the saveStatus
     * set here only affects whether a later agree is saved.
     */
    public void setButtonText(String cancelText, String confirmText, boolean saveStatus, String hintText) {
        mCancelText.setText(cancelText);
        mAgreeText.setText(confirmText);
        this.saveStatus = saveStatus;
        mHintText.setText(hintText);
    }


    public interface onDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * With a Context, the app_name string is appended as the appname query parameter; with null,
     * the bare page URL is returned. getPrivacy follows the same rule for the privacy page.
     */
    public static String getUserAgreement(Context context) {
        if (context != null) {
            //用户协议
            return "http://help.agreement.example/h5/help/detail-23-1153.html?appname=" + context.getResources().getString(R.string.app_name);
        } else {
            return "http://help.agreement.example/h5/help/detail-23-1153.html";
        }
    }

    public static String getPrivacy(Context context) {
        if (context != null) {
            //隐私政策
            return "http://help.agreement.example/h5/help/detail-23-1152.html?appname=" + context.getResources().getString(R.string.app_name);
        } else {
            return "http://help.agreement.example/h5/help/detail-23-1152.html";
        }
    }

}
