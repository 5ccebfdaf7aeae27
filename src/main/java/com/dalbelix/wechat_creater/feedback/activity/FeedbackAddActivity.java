/*
 * Form for filing a feedback ticket. On submit it requires non-blank content, takes the type from
 * the checked radio button's label, and posts type, contact, content and an empty image field
 * through HttpHelper. The screen closes only when the server reports success; otherwise it stays
 * open and toasts the server's message or a generic failure.
 */
package com.dalbelix.wechat_creater.feedback.activity;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.feedback.FeedbackCallback;
import com.dalbelix.wechat_creater.util.HttpHelper;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import okhttp3.Response;

/** A new feedback ticket: type, contact and content. */
public class FeedbackAddActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback_add;
    }

    @Override
    protected void initView() {
        setTitle("新增反馈");
        RadioGroup type = findViewById(R.id.rg_feedback_type);
        EditText contact = findViewById(R.id.et_feedback_contact);
        EditText content = findViewById(R.id.et_feedback_content);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtils.showShortToast("请输入反馈内容");
                return;
            }
            // When no button is checked, getCheckedRadioButtonId gives -1 and findViewById returns
            // null, so the layout must keep one type checked before submit.
            RadioButton checked = findViewById(type.getCheckedRadioButtonId());
            // Contact is trimmed but may be empty; only the content is required.
            HttpHelper.addFeedback(checked.getText().toString(), contact.getText().toString().trim(), text, "",
                    new FeedbackCallback<ResultBean>() {
                        @Override
                        public void onSuccess(Response response, ResultBean result) {
                            if (result != null && result.isIssucc()) {
                                ToastUtils.showShortToast("提交成功");
                                finish();
                            } else {
                                // A null result means no parsed body, so a fixed text is shown;
                                // otherwise the server's own message is shown.
                                ToastUtils.showShortToast(result == null ? "提交失败" : result.getMsg());
                            }
                        }
                    });
        });
    }

    @Override
    protected void initData() {
    }
}
