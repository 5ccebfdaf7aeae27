/*
 * Renders each MainFunc as a text label with its drawable resource shown above the text.
 */
package com.tallaria.watercamera.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.MainFunc;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class MainFuncAdapter extends BaseQuickAdapter<MainFunc, BaseViewHolder> {
    public MainFuncAdapter(List<MainFunc> data) {
        super(R.layout.item_main_fuc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFunc item) {
        TextView textView = helper.getView(R.id.tv_func);
        textView.setText(item.getTitle());

        // setCompoundDrawables draws using whatever bounds the drawable already has, so the bounds
        // are set to its minimum width and height before it is attached.
        Drawable drawableTop= mContext.getResources().getDrawable(item.getRes());
        drawableTop.setBounds(0,0,drawableTop.getMinimumWidth(),drawableTop.getMinimumHeight());//必须设置边界，否则不显示
        textView.setCompoundDrawables(null,drawableTop,null,null);
    }
}
