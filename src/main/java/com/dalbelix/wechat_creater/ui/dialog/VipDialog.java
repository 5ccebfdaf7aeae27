/*
 * Shows a list of Gds products in a RecyclerView, with two pay buttons and an optional
 * support-contact row, and reports user actions to one OnCenterItemClickListener. Depending on the
 * constructor, the products come from the caller, from AppDataModel's cached UpdateBean, or from
 * built-in sample data. onCreate binds the views with ButterKnife, attaches the adapter, and shows
 * or hides each pay button from PayUtil.checkType for the selected product, once at start and
 * again on every item click. Setters that touch bound views need onCreate to have run first.
 */
package com.dalbelix.wechat_creater.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.PayUtil;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.VipDialogAdapter;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 样式新奇的对话框
 * 显示appService的商品列表
 */
public class VipDialog extends AlertDialog {


    @BindView(R.id.iv_vipdialog_dis)
    ImageView ivVipdialogDis;
    @BindView(R.id.tv_vipdialog_tip)
    TextView tvVipdialogTip;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.bt_pay_wx)
    Button btWxPay;
    /**
     * Cast to Activity in onCreate to read the display width.
     */
    private Context context;
    private VipDialogAdapter adapter;

    // 监听对象
    public interface OnCenterItemClickListener {
        /**
         * position is not always a list index: item and pay clicks pass a product gid, the close
         * icon passes -1, and back press passes the adapter's current position.
         */
        void OnCenterItemClick(VipDialog dialog, View view, int position);
    }

    private OnCenterItemClickListener listener;
    @BindView(R.id.tv_vipdialog_bottom)
    TextView tvVipdialogBottom;
    @BindView(R.id.tv_vipdialog_number)
    TextView tvVipdialogNumber;
    @BindView(R.id.rv_vipdialog_gds)
    RecyclerView rvVipdialogGds;


    private List<Gds> datas;
    /**
     * Passed to setCanceledOnTouchOutside; it is true for constructors that do not take it.
     */
    private boolean iscancancel = true;
    /**
     * num_text and number come from the cached contract, and a non-empty number is what makes
     * onCreate show the contact row.
     */
    private String num_text;
    private String number;


    /**
     * Fills datas with sample products before storing context; num_text and number stay null, so
     * onCreate hides the contact row.
     */
    public VipDialog(Context context) {
        super(context, R.style.dialog_custom);
        initDatas();
        this.context = context;
    }

    /**
     * Sets only the theme; context, datas and listener stay null.
     */
    public VipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public VipDialog(Context context, List<Gds> datas, boolean isCacel, OnCenterItemClickListener listener) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.iscancancel = isCacel;
        this.datas = datas;
        // A null list becomes empty so the adapter always gets a list. No contract is read here,
        // so onCreate hides the contact row.
        if (datas == null)
            this.datas = new ArrayList<>();
        this.listener = listener;

    }



    /**
     * 从appdatamodel获取现有商品数据，不用从外部传参
     */
    public VipDialog(Context context, boolean isCacel, OnCenterItemClickListener listener) {
        super(context, R.style.dialog_custom);

        this.context = context;
        this.iscancancel = isCacel;
        this.listener = listener;

        // If the bean or its contract is missing, the matching fields stay null, and datas falls
        // back to an empty list below.
        UpdateBean bean = AppDataModel.getInstance().getData();
        if (bean != null) {
            datas = bean.getGds();
            if (bean.getContract() != null) {
                num_text = bean.getContract().getTxt();
                number = bean.getContract().getNum();

            }
        }
        if (datas == null){
            datas = new ArrayList<>();
        }


    }

    protected VipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口居中
        getWindow().setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_vip_layout);

        ButterKnife.bind(this);
        //获取屏幕大小
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 720 px wide display gives 720*4/5 = 576 px.
        lp.width = d.getWidth() * 4 / 5;

        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(iscancancel);

        int len = datas !=null ? datas.size() : 0;


        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvVipdialogGds.setLayoutManager(manager);
        rvVipdialogGds.addItemDecoration(new SpacesItemDecoration(7));
        adapter = new VipDialogAdapter(context,datas);
        rvVipdialogGds.setAdapter(adapter);
        // dismiss runs before the callback, and -1 tells the listener it was a close, not a
        // product.
        ivVipdialogDis.setOnClickListener(view -> {
            dismiss();
            listener.OnCenterItemClick(VipDialog.this, ivVipdialogDis, -1);
        });
        adapter.setOnItemClickListener((gds, position) -> {
            if (listener != null){
                // Reports the gid at the adapter's current position as soon as an item is tapped,
                // before any pay button is pressed.
                listener.OnCenterItemClick(VipDialog.this, btPay, datas.get(adapter.getCurrentposion()).getGid());
            }

            // 根据商品支持的支付方式显示支付按钮
            switch (PayUtil.checkType(gds)){
                case BOTH_ZFB_WECHAT:
                    btPay.setVisibility(View.VISIBLE);
                    btWxPay.setVisibility(View.VISIBLE);
                    break;
                case ONLY_WECHAT:
                    btPay.setVisibility(View.GONE);
                    btWxPay.setVisibility(View.VISIBLE);
                    break;
                case ONLY_ZFB:
                    btPay.setVisibility(View.VISIBLE);
                    btWxPay.setVisibility(View.GONE);
                    break;
                case NO_PAY:
                    btPay.setVisibility(View.GONE);
                    btWxPay.setVisibility(View.GONE);
                    ToastUtils.showLongToast("\u652f\u4ed8\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u6216\u91cd\u542f\u672c\u8f6f\u4ef6");
                    break;
            }

        });
        btPay.setOnClickListener((view)->{
            // Both pay buttons send the selected product's gid; the view argument tells the
            // listener which button was pressed.
            listener.OnCenterItemClick(this,btPay,datas.get(adapter.getCurrentposion()).getGid());
        });
        // Applies the same visibility rule once for the product selected at start. For an empty
        // list this is skipped, and both buttons keep the layout's default visibility.
        if (datas != null && datas.size() > 0) {
            switch (PayUtil.checkType(datas.get(adapter.getCurrentposion()))){
                case BOTH_ZFB_WECHAT:
                    btPay.setVisibility(View.VISIBLE);
                    btWxPay.setVisibility(View.VISIBLE);
                    break;
                case ONLY_WECHAT:
                    btPay.setVisibility(View.GONE);
                    btWxPay.setVisibility(View.VISIBLE);
                    break;
                case ONLY_ZFB:
                    btPay.setVisibility(View.VISIBLE);
                    btWxPay.setVisibility(View.GONE);
                    break;
                case NO_PAY:
                    btPay.setVisibility(View.GONE);
                    btWxPay.setVisibility(View.GONE);
                    ToastUtils.showLongToast("\u652f\u4ed8\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u6216\u91cd\u542f\u672c\u8f6f\u4ef6");
                    break;
            }

        }

        btWxPay.setOnClickListener((view)->{
            listener.OnCenterItemClick(this,btWxPay,datas.get(adapter.getCurrentposion()).getGid());
        });

        tvVipdialogNumber.setOnClickListener(view -> {
            //获得剪贴板管理器：
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //把文字粘贴到剪贴板
            cmb.setText(tvVipdialogNumber.getText());
            Toast.makeText(context,"\u590d\u5236\u5ba2\u670d\u8054\u7cfb\u65b9\u5f0f\u6210\u529f",Toast.LENGTH_LONG).show();

        });

        // The contact row shows only for a non-empty number; its label is the fixed prefix, then
        // num_text, then a colon.
        if (Utils.isNotEmpty(number)) {
            String vipBottom = "\u652f\u4ed8\u95ee\u9898\u8bf7\u8054\u7cfb\u5ba2\u670d" + num_text + ":";
            tvVipdialogBottom.setText(vipBottom);
            tvVipdialogNumber.setText(number);
        } else {
            tvVipdialogBottom.setVisibility(View.GONE);
            tvVipdialogNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();

    }


    @Override
    public void onBackPressed() {
        // Sends the adapter position, not a gid, before the default back handling cancels the
        // dialog.
        listener.OnCenterItemClick(this, ivVipdialogDis, adapter.getCurrentposion());
        super.onBackPressed();


    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }


    public void setTips(String tip) {
        // An empty tip hides the view. A non-empty tip sets the text but does not make the view
        // visible again after an earlier empty call.
        if (Utils.isEmpty(tip)) {
            tvVipdialogTip.setVisibility(View.GONE);
        } else {
            tvVipdialogTip.setText(tip);
        }


    }

    /**
     * 购买信息底部可设一条客服联系方式
     * it will call method <code>{@link #setBottomConnect(String, String)}</code>
     */
    public void setBottomConnect(String vipConnect) {
        // Passes null as the label, so only the contact value changes.
        setBottomConnect(null, vipConnect);
    }

    /**
     * The label changes only for a non-empty vipBottom, while the value is always set; neither
     * view's visibility changes, so a row hidden in onCreate stays hidden.
     */
    public void setBottomConnect(String vipBottom, String connct) {
        if (Utils.isNotEmpty(vipBottom)) {
            tvVipdialogBottom.setText(vipBottom);
        }

        tvVipdialogNumber.setText(connct);
    }


    public void setText(int id, String text) {
        // Looks up any view id in the dialog's content and ignores ids that are not found.
        TextView textView = findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }


    /**
     * 测试用的初始商品数据
     */
    private void initDatas() {
        // Adds the same Gds object three times, so all three rows show one product with gid 1122.
        datas = new ArrayList<>();
        Gds gds = new Gds();
        gds.setName("\u5341\u4e8c\u4e2a\u6708\u4f1a\u5458");
        gds.setPrice("11.55");
        gds.setGid(1122);
        datas.add(gds);
        datas.add(gds);
        datas.add(gds);
    }

}
