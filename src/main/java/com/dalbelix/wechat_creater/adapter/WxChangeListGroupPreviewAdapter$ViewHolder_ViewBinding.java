/*
 * Connects a WxChangeListGroupPreviewAdapter.ViewHolder to the views of its inflated group row and
 * clears them on unbind. The constructor finds the date text, info text, icon and nested
 * MaxListView by id through required lookups, so a layout missing one of them fails when the
 * holder is created. The nested list comes from the id list1 but is stored in the field named
 * list.
 */
package com.dalbelix.wechat_creater.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.widget.MaxListView;

public class WxChangeListGroupPreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WxChangeListGroupPreviewAdapter.ViewHolder target;

    @UiThread
    public WxChangeListGroupPreviewAdapter$ViewHolder_ViewBinding(WxChangeListGroupPreviewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itvTopDate = Utils.findRequiredViewAsType(source, R.id.itv_top_date, "field 'itvTopDate'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.ivShuaxuanIcon = Utils.findRequiredViewAsType(source, R.id.iv_shuaxuan_icon, "field 'ivShuaxuanIcon'", ImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list'", MaxListView.class);
    }

    @Override
    public void unbind() {
        WxChangeListGroupPreviewAdapter.ViewHolder target = this.target;
        // target is nulled before the fields are cleared, so calling unbind a second time throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itvTopDate = null;
        target.tvInfo = null;
        target.ivShuaxuanIcon = null;
        target.list = null;
    }
}
