/*
 * Binds comment strings for a moment into text rows, colouring the part before the first colon as
 * the commenter's name. Rows are reused, but the child view is looked up and a new span string is
 * built on every bind.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;

import java.util.List;

/**
 * 朋友圈评论列表，每条是 "名字：内容"，名字部分用蓝色。
 */
public class WxMomentSuggestPreviewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> datas;

    public WxMomentSuggestPreviewAdapter(Context context, List<String> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wxmoment_suggest_preview, null);
        }
        TextView text = convertView.findViewById(R.id.tv_moment_suggest);
        String msg = datas.get(position);
        // The full-width colon is searched first and the ASCII colon only when there is none, so
        // "ab：c:d" splits after "ab" even though an ASCII colon also appears.
        int end = msg.indexOf("：");
        if (end < 0) {
            end = msg.indexOf(":");
        }
        SpannableString span = new SpannableString(msg);
        // A colon at index 0, or no colon at all, gives no coloured part. For "ab：cd", end is 2
        // and only "ab" turns blue.
        if (end > 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#576B95")), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A new SpannableString is set on every bind, so spans from a recycled row's earlier text
        // are not kept.
        text.setText(span);
        return convertView;
    }
}
