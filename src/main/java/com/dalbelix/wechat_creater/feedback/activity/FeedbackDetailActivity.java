/*
 * Loads one ticket by the id passed in the intent, rebuilds its text views from the server's
 * content and replies, and hides the reply box and the title's end button once the status is 2.
 * Replying and ending both go through Done, which on success clears the reply field and calls
 * initData again. The screen therefore shows the server's state after each change rather than
 * updating locally.
 */
package com.dalbelix.wechat_creater.feedback.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.feedback.FeedbackCallback;
import com.dalbelix.wechat_creater.util.HttpHelper;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import okhttp3.Response;

/** One feedback ticket with its replies; the user may reply while it is open, or end it. */
public class FeedbackDetailActivity extends BaseActivity {
    public static final String SERVICE_ID = "service_id";
    /**
     * Read from SERVICE_ID; it is 0 when the extra is missing, and that 0 is sent to the server
     * unchanged.
     */
    private int mId;
    private LinearLayout mReplies;
    private EditText mReply;

    /** type · status · time, as the list and the detail show it */
    static String info(ServiceItemBean item) {
        // Only status 2 counts as ended; any other value, such as 0 or 1, is shown as still in
        // progress.
        return item.getType() + " · " + (item.getStatus() == 2 ? "已结束" : "处理中") + " · " + item.getAddtime();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void initView() {
        mId = getIntent().getIntExtra(SERVICE_ID, 0);
        mReplies = findViewById(R.id.ll_feedback_replies);
        mReply = findViewById(R.id.et_feedback_reply);
        // Ending reuses mId, and the reload that Done triggers hides this button once the status
        // comes back as 2.
        setTitle("反馈详情", "结束", v -> HttpHelper.endFeedback(mId, new Done("已结束")));
        findViewById(R.id.btn_feedback_reply).setOnClickListener(v -> {
            String text = mReply.getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtils.showShortToast("请输入回复内容");
                return;
            }
            HttpHelper.addReply(mId, text, "", new Done("回复成功"));
        });
    }

    @Override
    protected void initData() {
        HttpHelper.getFeedbackDetail(mId, new FeedbackCallback<DataResultBean<ServiceDetailBean>>() {
            @Override
            public void onSuccess(Response response, DataResultBean<ServiceDetailBean> result) {
                if (result == null || !result.getIssucc()) {
                    ToastUtils.showShortToast(result == null ? "加载失败" : result.getMsg());
                    return;
                }
                ServiceDetailBean detail = result.getData();
                // Cleared first, so a reload after a reply replaces the entries instead of
                // appending a second copy.
                mReplies.removeAllViews();
                // The first entry is the ticket itself; the replies follow, one view each, in the
                // order the server returns them.
                addText(detail.getContent() + "\n" + info(detail));
                for (ServiceDetailBean.Reply reply : detail.getReplies()) {
                    addText(reply.getContent() + "\n" + reply.getAddtime());
                }
                // Replies and ending are offered only while the ticket is open; tv_title_right is
                // the right-hand title view created for "结束".
                boolean open = detail.getStatus() != 2;
                findViewById(R.id.ll_feedback_reply).setVisibility(open ? View.VISIBLE : View.GONE);
                findViewById(R.id.tv_title_right).setVisibility(open ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void addText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        // The bottom gap between entries is 24 pixels, not dp, so it looks smaller on denser
        // screens.
        tv.setPadding(0, 0, 0, 24);
        mReplies.addView(tv);
    }

    /** Toasts the result of a reply or the end, and reloads the ticket. */
    private class Done extends FeedbackCallback<ResultBean> {
        private final String mDone;

        Done(String done) {
            mDone = done;
        }

        @Override
        public void onSuccess(Response response, ResultBean result) {
            if (result != null && result.isIssucc()) {
                ToastUtils.showShortToast(mDone);
                // The field is cleared even after an end, which is harmless because the reply box
                // is then hidden by the reload.
                mReply.setText("");
                initData();
            } else {
                ToastUtils.showShortToast(result == null ? "操作失败" : result.getMsg());
            }
        }
    }
}
