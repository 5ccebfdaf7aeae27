package com.dalbelix.wechat_creater.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.ui.interfaces.OnDialogItemClickListener;

/**
 * 居中对话框: shows a layout in the middle of the screen, 5/6 of its width. Clicks on the listened
 * views go to the listener; the dialog stays open until the listener dismisses it.
 */
public class CenterDialog extends AlertDialog implements View.OnClickListener {

    private int layoutResID;//布局文件id
    private int[] listenedItems;//监听的控件id, may be null
    /**
     * Kept for the display width in onCreate. It must be an Activity, or the cast there throws
     * ClassCastException.
     */
    private Context context;
    private OnCenterItemClickListener listener;

    //按钮监听接口
    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    public CenterDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplied before dividing, so no width is lost to integer division first: a 1080 px
        // wide display gives 900.
        params.width = d.getWidth() * 5 / 6;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        if (listenedItems != null) {
            for (int id : listenedItems) {
                // Every listed id must exist in the layout, or setOnClickListener throws on null.
                findViewById(id).setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike BottomDialog this never dismisses; the listener must call dismiss() itself.
        if (listener != null) {
            listener.OnCenterItemClick(this, v);
        }
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Call after show(), when the layout exists.
     */
    public void setText(int id, String text) {
        // An id that is not in the layout is ignored.
        TextView textView = findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Fills the list view of the layout; a tap on a row reports its position and id. Call after
     * show().
     */
    public void initListView(int listViewId, ListAdapter adapter, OnDialogItemClickListener itemClickListener) {
        // listViewId must name a ListView in the shown layout, or setAdapter throws on null.
        ListView listView = findViewById(listViewId);
        listView.setAdapter(adapter);
        // itemClickListener is only called on a tap, so a null listener fails at the first row
        // tap, not here.
        listView.setOnItemClickListener((parent, view, position, id) -> itemClickListener.onItemClick(position, id));
    }
}
