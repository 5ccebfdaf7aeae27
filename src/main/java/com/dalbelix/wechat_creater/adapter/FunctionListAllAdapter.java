/*
 * Renders the full function list, one row per FunctionBean, with a Glide-loaded icon and a name in
 * item_fun_list_layout. The vip icon is hidden on every bind. The list is keyed by getF_id:
 * addFunction skips ids already present, and removeFunction deletes by index or by the first
 * matching id; both redraw. setDatas swaps the backing list without redrawing.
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

public class FunctionListAllAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<FunctionBean> datas;




    public FunctionListAllAdapter(Context context) {
        this.context = context;
        inflater  = LayoutInflater.from(context);
        // datas is always null at this point, so construction leaves an empty list.
        if(datas == null){
            datas = new ArrayList<>();
        }
    }


    /**
     * For example, adding id 4 twice leaves one entry with id 4, and the second call does not
     * redraw.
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
     * Throws for a position that is not in the list.
     */
    public void removeFunction(int position){
        datas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Compares by unboxed value and stops right after the first removal, so the loop never
     * continues over the changed list.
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
        // Keeps the given list itself and does not call notifyDataSetChanged.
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
        // Uses the function's id as the row id instead of the position.
        return datas.get(position).getF_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunctionBean functionBean = datas.get(position);

        ViewHolder viewHolder;
        // The holder caches the three child views in the row's tag, so a recycled row skips the
        // lookups.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fun_list_layout,null);

            viewHolder.iv_fun_icon = convertView.findViewById(R.id.iv_item_main_fun);
            viewHolder.tv_fun_name = convertView.findViewById(R.id.tv_item_main_fun);
            viewHolder.iv_fun_vip_icon = convertView.findViewById(R.id.iv_vip_icon);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Set to GONE on every bind, including recycled rows, so no row in this list shows the vip
        // icon.
        viewHolder.iv_fun_vip_icon.setVisibility(View.GONE);
        Glide.with(context)
                .load(functionBean.getF_im())
                .into(viewHolder.iv_fun_icon);
        viewHolder.tv_fun_name.setText(functionBean.getF_ne());
        return convertView;
    }

    static class ViewHolder{

        ImageView iv_fun_icon;
        ImageView iv_fun_vip_icon;
        TextView tv_fun_name;

    }

}
