/*
 * Pages a fixed list of prebuilt views. Each view is added to the pager when needed, returned as
 * its own key, and removed when it is destroyed.
 */
package com.dalbelix.wechat_creater.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PersonPagerAdapter extends PagerAdapter {
    private List<View> datas;

    public PersonPagerAdapter(List<View> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(datas.get(position));
        return datas.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the view itself.
        return view == object;
    }
}
