/*
 * Shows the often-used functions followed by one extra trailing entry that uses the bianji icon.
 * getCount adds 1 to the list size. Positions at or past datas.size() get null from getItem, -1
 * from getItemId and the fixed icon and label in getView. setDatas keeps the caller's list and
 * does not redraw.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;

public class FunctionMainOftenUseAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<FunctionBean> datas;




    public FunctionMainOftenUseAdapter(Context context) {
        this.context = context;
        inflater  = LayoutInflater.from(context);
        if(datas == null){
            // datas is always null here, so until setDatas is called only the trailing entry is
            // shown.
            datas = new ArrayList<>();
        }
    }


    public void setDatas(List<FunctionBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // With 3 functions getCount is 4 and position 3 is the trailing entry. An empty list still
        // yields that one entry.
        return datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {

        // Returns null for the trailing entry, so callers must check before casting.
        return datas.size()>position ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The trailing entry gets -1; the other rows use the function's id.
        return datas.size()>position ?  datas.get(position).getF_id() : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Stays null for the trailing entry. The second size check below keeps it from being
        // dereferenced.
        FunctionBean functionBean = null;
        if(position < datas.size()){
            functionBean = datas.get(position);
        }
        ViewHolder viewHolder;
        // Both kinds of row share one layout, so any recycled view can be rebound as either kind.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fun_main_often_layout,null);

            viewHolder.iv_fun_icon = convertView.findViewById(R.id.iv_item_main_often_fun);
            viewHolder.tv_fun_name = convertView.findViewById(R.id.tv_item_main_often_fun);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Both branches set the icon and the text, so a recycled row never keeps the other kind's
        // content.
        if(position < datas.size()){
            Glide.with(context)
                    .load(functionBean.getF_im())
                    .into(viewHolder.iv_fun_icon);
            viewHolder.tv_fun_name.setText(functionBean.getF_ne());
        }else{
            // trailing "edit" entry after the often-used functions
            Glide.with(context)
                    .load(R.mipmap.bianji)
                    .into(viewHolder.iv_fun_icon);
            viewHolder.tv_fun_name.setText("编辑");
        }

        return convertView;
    }

    static class ViewHolder{

        ImageView iv_fun_icon;
        TextView tv_fun_name;

    }

}
