/*
 * builder() inflates the sheet layout and creates the Dialog, and only after it may setCancelable,
 * setCanceledOnTouchOutside, addSheetItem and show be chained, since until then mDialog and
 * mItemLayout are null. Each addSheetItem appends one styled TextView whose number is fixed when
 * it is added. Clicking it passes that number to its listener before dismissing. The cancel view
 * only dismisses. Items are stacked in ll_bs_items in the order they were added.
 */
package com.tallaria.watercamera.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;

/**
 * 底部操作菜单：若干选项加"取消"，点击选项回调其序号(从 1 开始)后关闭。
 */
public class BottomDialog {
    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mItemLayout;

    /**
     * Only one color is defined; its hex string is parsed by Color.parseColor each time an item is
     * added.
     */
    public enum SheetItemColor {
        Black("#333333");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public BottomDialog(Context context) {
        mContext = context;
    }

    public BottomDialog builder() {
        View view = View.inflate(mContext, R.layout.dialog_t_bottom_sheet, null);
        mItemLayout = view.findViewById(R.id.ll_bs_items);
        // The lambda reads mDialog only when clicked, and by then the next line has assigned it.
        view.findViewById(R.id.tv_bs_cancel).setOnClickListener(v -> mDialog.dismiss());
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        // The transparent background lets the layout draw its own background; the window spans the
        // full width and sits at the bottom.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public BottomDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public BottomDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BottomDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // The number comes from the current child count, so the first item is 1 and the third
        // added is 3; it is captured by the click lambda and never renumbered.
        int which = mItemLayout.getChildCount() + 1;
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setTextSize(17);
        item.setTextColor(Color.parseColor(color.color));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        float density = mContext.getResources().getDisplayMetrics().density;
        // 50dp converted to pixels: at density 3.0 this is 150 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        // Every item except the first gets a 1 px gap above it.
        lp.topMargin = which > 1 ? 1 : 0;
        item.setOnClickListener(v -> {
            // The listener must be non-null; it runs before the dismiss.
            listener.onClick(which);
            mDialog.dismiss();
        });
        mItemLayout.addView(item, lp);
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
