/*
 * Lists video entries as a thumbnail plus a duration for an AdapterView. Each entry is a map keyed
 * by MediaStore column names. The DATA value is used as a file path and loaded into the image with
 * Glide. The DURATION value, in milliseconds, is formatted by getTime as minutes and seconds. Row
 * views are reused through a ViewHolder kept in the row's tag.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class VedioPreviewAdapter extends BaseAdapter {
    private List<HashMap<String, String>> listImage;
    private LayoutInflater inflater;
    private Context context;

    public VedioPreviewAdapter(Context context, List<HashMap<String, String>> listImage) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listImage = listImage;
    }

    @Override
    public int getCount() {
        return listImage.size();
    }

    @Override
    public Object getItem(int position) {
        return listImage.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay tied to an entry only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its two child views are cached in the tag. A recycled row
        // reuses the cached holder, and both views are overwritten below, so nothing from the
        // previous entry remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_vediopreview_layout, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv_vedio_priview_image);
            holder.textView = convertView.findViewById(R.id.tv_vedio_priview_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(Uri.fromFile(new File(listImage.get(position).get(MediaStore.Images.Media.DATA)))).into(holder.imageView);
        // An entry without a DURATION value passes null to getTime and shows "00:00".
        holder.textView.setText(getTime(listImage.get(position).get(MediaStore.Video.VideoColumns.DURATION)));
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }

    /**
     * Converts a millisecond string to zero-padded "mm:ss". For example, "125000" gives 2 minutes
     * and 5 seconds, so "02:05". Minutes are not capped at 59 or at two digits, so 6000000 ms
     * gives "100:00". Empty input and input that fails to parse both return "00:00".
     */
    private String getTime(String duration) {
        if (TextUtils.isEmpty(duration)) return "00:00";
        try {
            int ms = Integer.parseInt(duration.trim());
            StringBuilder time = new StringBuilder();
            int minutes = ms / 1000 / 60;
            if (minutes < 10) {
                time.append("0");
            }
            time.append(String.valueOf(minutes));
            time.append(":");
            int seconds = (ms / 1000) % 60;
            if (seconds < 10) {
                time.append("0");
            }
            time.append(String.valueOf(seconds));
            return time.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "00:00";
    }
}
