/*
 * Shows every function with its icon and name, plus a corner icon that marks whether the function
 * is already in the often-used list. addFunction, the removeFunction overloads and setDatas manage
 * datas the same way as in FunctionEditAdapter, keyed by getF_id. getView compares each row's id
 * against datas_often. That list must be set with setDatas_often before the first row is drawn,
 * because getView iterates it on every call.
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

public class FunctionEditAllAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<FunctionBean> datas;

    /**
     * Functions that should show the yichu icon. A row matches when its getF_id equals an entry's
     * getF_id.
     */
    private List<FunctionBean> datas_often;




    public FunctionEditAllAdapter(Context context) {
        this.context = context;
        inflater  = LayoutInflater.from(context);
        if(datas == null){
            // datas is always null here, so the adapter starts with an empty list.
            datas = new ArrayList<>();
        }
    }


    /**
     * Does nothing, not even a redraw, when an entry with the same id is already present.
     */
    public void addFunction(FunctionBean functionBean){
        for (FunctionBean existing : datas){
            if(existing.getF_id() == functionBean.getF_id()){
                return;
            }
        }
        datas.add(functionBean);
        notifyDataSetChanged();
    }

    public void removeFunction(int position){
        datas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry with a matching id. The break stops iteration right after the
     * removal, so the iterator never reads the changed list.
     */
    public void removeFunction(Long f_id){
        for (FunctionBean functionBean : datas){
            if(functionBean.getF_id() == f_id.longValue()){
                datas.remove(functionBean);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setDatas(List<FunctionBean> datas) {
        // Replaces the list without notifying, so the caller must trigger the redraw.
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
        // The row id is the function's id, not its position.
        return datas.get(position).getF_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunctionBean functionBean = datas.get(position);

        ViewHolder viewHolder;
        // New rows are inflated and their three views cached in the tag; recycled rows read the
        // holder back.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fun_edit_layout,null);

            viewHolder.iv_fun_icon = convertView.findViewById(R.id.iv_item_main_fun);
            viewHolder.tv_fun_name = convertView.findViewById(R.id.tv_item_main_fun);
            viewHolder.iv_fun_add_icon = convertView.findViewById(R.id.iv_add_rem_icon);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Every row first gets the tianjia icon, which also resets a recycled row that last showed
        // yichu. The loop below then switches to yichu when the id is in datas_often. Example:
        // with datas_often holding ids 2 and 5, the row for id 5 ends with yichu and the row for
        // id 3 keeps tianjia.
        Glide.with(context)
                .load(R.mipmap.tianjia)
                .into(viewHolder.iv_fun_add_icon);

        for (FunctionBean often : datas_often){
            if(often.getF_id() == functionBean.getF_id()){
                Glide.with(context)
                        .load(R.mipmap.yichu)
                        .into(viewHolder.iv_fun_add_icon);
            }
        }
        Glide.with(context)
                .load(functionBean.getF_im())
                .into(viewHolder.iv_fun_icon);
        viewHolder.tv_fun_name.setText(functionBean.getF_ne());
        return convertView;
    }

    static class ViewHolder{

        ImageView iv_fun_icon;
        ImageView iv_fun_add_icon;
        TextView tv_fun_name;

    }

    public void setDatas_often(List<FunctionBean> datas_often) {
        // Stored by reference and read on every getView, so changes to it show only after the
        // adapter redraws.
        this.datas_often = datas_often;
    }
}
