/*
 * Holds an editable list of FunctionBean entries and renders each one as a Glide-loaded icon with
 * its name. Entries are keyed by getF_id: addFunction ignores an id already present,
 * removeFunction deletes by index or by id, and getItemId returns that id. addFunction and both
 * removeFunction overloads call notifyDataSetChanged, but setDatas only swaps the backing list and
 * leaves the refresh to the caller.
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

public class FunctionEditAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<FunctionBean> datas;




    public FunctionEditAdapter(Context context) {
        this.context = context;
        inflater  = LayoutInflater.from(context);
        // datas is always null at this point, so every new adapter starts with an empty list.
        if(datas == null){
            datas = new ArrayList<>();
        }
    }


    /**
     * Linear scan by id. For example, adding a bean with id 7 while id 7 is already listed returns
     * without changing the list or redrawing.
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

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public void removeFunction(int position){
        datas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * f_id is unboxed, so ids are compared by value. Only the first match is removed, and the
     * break stops the loop right after the removal, before the iterator would read the changed
     * list again.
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
        // Keeps the caller's list itself rather than a copy, so later changes to it appear on the
        // next redraw.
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
        return datas.get(position).getF_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunctionBean functionBean = datas.get(position);

        ViewHolder viewHolder;
        // A new row is inflated and its views are cached in the tag. A recycled row reuses the
        // cached holder, so findViewById runs only once per row view.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fun_edit_layout,null);

            viewHolder.iv_fun_icon = convertView.findViewById(R.id.iv_item_main_fun);
            viewHolder.tv_fun_name = convertView.findViewById(R.id.tv_item_main_fun);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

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
