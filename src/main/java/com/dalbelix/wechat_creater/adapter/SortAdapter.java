/*
 * Lists people with a name, an avatar and a letter header. The header shows only on the first
 * person whose first pinyin letter matches, so the list must be ordered by that letter for each
 * header to lead its group. The lookup is a linear scan, run for every row that is bound.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.PersonBean;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter {

    private List<PersonBean> persons;
    private LayoutInflater inflater;
    private Context context;

    public SortAdapter(Context context, List<PersonBean> persons) {
        this.context = context;
        // The caller's list is held, not copied, so setDatas empties and refills that same list.
        this.persons = persons;
        inflater = LayoutInflater.from(context);
        if (this.persons == null) {
            this.persons = new ArrayList<>();
        }
    }

    public void setDatas(List<PersonBean> personList) {
        persons.clear();
        persons.addAll(personList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonBean person = persons.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item, null);
            holder.tv_tag = convertView.findViewById(R.id.tv_lv_item_tag);
            holder.tv_name = convertView.findViewById(R.id.tv_lv_item_name);
            holder.iv_imag = convertView.findViewById(R.id.iv_lv_item_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first character of the first pinyin, as a character code; for example, 'B' is 66.
        int selection = person.getFirstPinYin().charAt(0);
        // Example: with first letters A, A, B, positions 0 and 2 show headers "A" and "B".
        // Position 1 finds 0, so its header is hidden.
        int tag = this.getPositionForSelection(selection);
        if (position == tag) {//相等表示该item看成一个组，显示拼音标签
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(person.getFirstPinYin());
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }
        holder.tv_name.setText(person.getName());
        UserDataUtils.setImgUrl(context, holder.iv_imag, person.getImag());
        return convertView;
    }

    /**
     * 根据首位字符获取组第一次出现的 position
     *
     * @param selection 首位字符拼音 ASCII码
     * @return 该组第一次出现的 position，没有则为 -1
     */
    public int getPositionForSelection(int selection) {
        // Stored letters are uppercased before comparing but the selection is not, so only an
        // uppercase selection can match. When nothing matches, the row shows no header.
        for (int i = 0; i < persons.size(); i++) {//循环数据集，找到首位字符相同的数据
            if (persons.get(i).getFirstPinYin().toUpperCase().charAt(0) == selection) {
                return i;//角标
            }
        }
        return -1;
    }


    class ViewHolder {
        TextView tv_tag;
        ImageView iv_imag;
        TextView tv_name;

    }
}
