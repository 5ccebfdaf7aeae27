/*
 * Read-only list of FunctionBean entries. Each row shows a Glide-loaded icon and the name in
 * item_fun_main_base_layout. The data arrives through setDatas, which keeps the caller's list and
 * does not redraw, so the caller has to notify after setting it.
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

public class FunctionMainAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<FunctionBean> datas;




    public FunctionMainAdapter(Context context) {
        this.context = context;
        inflater  = LayoutInflater.from(context);
        // datas is always null when the constructor runs, so an adapter without setDatas shows no
        // rows.
        if(datas == null){
            datas = new ArrayList<>();
        }
    }


    public void setDatas(List<FunctionBean> datas) {
        // Replaces the list without calling notifyDataSetChanged.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {

        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the function's id, not the row index.
        return datas.get(position).getF_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunctionBean functionBean = datas.get(position);

        ViewHolder viewHolder;
        // The first use of a row view inflates it and caches both child views in its tag; later
        // binds reuse them.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fun_main_base_layout,null);

            viewHolder.iv_fun_icon = convertView.findViewById(R.id.iv_item_main_fun);
            viewHolder.tv_fun_name = convertView.findViewById(R.id.tv_item_main_fun);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Icon and name are set on every bind, so a recycled row never keeps values from an
        // earlier function.
        Glide.with(context)
                .load(functionBean.getF_im())
                .into(viewHolder.iv_fun_icon);
        viewHolder.tv_fun_name.setText(functionBean.getF_ne());
        return convertView;
    }

    static class ViewHolder{

        ImageView iv_fun_icon;
        TextView tv_fun_name;

    }

}
