/*
 * Backs an image picker grid: one cell per chosen image path, then a trailing add cell. Callers
 * change the set through addImage, removeImage and exchangeImage, and each of these refreshes the
 * grid. Positions below the list size are images; the last position is the add cell.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentImageSetAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor copies the caller's list, so edits made here do not touch it. setDatas,
     * however, stores the given list itself and does not refresh.
     */
    private List<String> datas;
    private LayoutInflater inflater;

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    public MomentImageSetAdapter(Context context, List<String> datas) {
        this.context = context;
        if (datas != null) {
            this.datas = new ArrayList<>();
            this.datas.addAll(datas);
        } else {
            this.datas = new ArrayList<>();
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Always at least one, because of the add cell.
        return datas.size() + 1;
    }

    public void addImage(String path) {
        datas.add(path);
        this.notifyDataSetChanged();
    }

    public void removeImage(int position) {
        // The position must be an image index; the add cell's position is past the end of the
        // list.
        datas.remove(position);
        this.notifyDataSetChanged();
    }

    public void exchangeImage(int position, String path) {
        // Replaces the path at an image index. With an empty list nothing is replaced, but the
        // grid still refreshes.
        if (datas != null && datas.size() > 0) {
            datas.set(position, path);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < datas.size()) {
            // Images use their position as id; the add cell reports -1.
            return position;
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_imagechose_layout, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.iv_pic_chose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position < datas.size()) {
            // Images and the add icon share one ImageView, so a recycled view is simply loaded
            // again.
            UserDataUtils.setImgUrl(context, holder.image, datas.get(position));
        } else {
            // the trailing cell is the "add" button
            Glide.with(context).load(R.mipmap.add).centerCrop().into(holder.image);
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView image;
    }
}
