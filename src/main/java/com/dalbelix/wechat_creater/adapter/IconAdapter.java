/*
 * Binds a mixed list of section titles and function icons into a RecyclerView, and starts the
 * activity class stored on an icon when it is tapped. Each row shows one of two text views: a
 * title row shows only the title text, and an icon row shows only the function text with its icon
 * drawn above it. When the RecyclerView uses a GridLayoutManager, title rows take four spans and
 * icons take one. Some icon names also pass a fixed integer extra to the activity they start.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.IconInfo;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<IconInfo, BaseViewHolder> {

    /**
     * The same list is given to the base adapter. The span lookup reads it by position, so it must
     * stay in step with the adapter's data.
     */
    private List<IconInfo> mLists;

    public IconAdapter(List<IconInfo> mLists) {
        super(R.layout.main_icon_item, mLists);
        this.mLists = mLists;
    }

    @Override
    protected void convert(BaseViewHolder viewholder, IconInfo iconInfo) {
        TextView titleTV = viewholder.getView(R.id.title);
        titleTV.setText(iconInfo.getName());
        // Both text views exist in every row layout and are toggled here, because rows are
        // recycled between titles and icons.
        titleTV.setVisibility(iconInfo.isTitle() ? View.VISIBLE : View.GONE);


        TextView fuctv = viewholder.getView(R.id.tv_fuc);

        viewholder.setText(R.id.tv_fuc, iconInfo.getName());
        fuctv.setVisibility(!iconInfo.isTitle() ? View.VISIBLE : View.GONE);
        if (!iconInfo.isTitle()) {
            Drawable top;
            top = mContext.getResources().getDrawable(iconInfo.getIcon());
            // A compound drawable needs bounds before it is drawn; its minimum size is used as its
            // width and height.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            fuctv.setCompoundDrawables(null, top, null, null);
        }
        fuctv.setOnClickListener(v -> {
            // Names are matched exactly. Each of the nine listed names sends its own "fun_id"
            // value to the class taken from the item, and a name that matches none falls to the
            // last branch.
            if (iconInfo.getName().equals("小微红包")) {
                Intent intent = new Intent(mContext, iconInfo.getC());
                intent.putExtra("fun_id", 18);
                mContext.startActivity(intent);
            } else if (iconInfo.getName().equals("QQ红包")) {
                Intent intent = new Intent(mContext, iconInfo.getC());
                intent.putExtra("fun_id", 31);
                mContext.startActivity(intent);
            } else if (iconInfo.getName().equals("小支红包")) {
                Intent intent = new Intent(mContext, iconInfo.getC());
                intent.putExtra("fun_id", 26);
                mContext.startActivity(intent);
            } else if (iconInfo.getName().equals("小微转账")) {
                Intent intent = new Intent(mContext, iconInfo.getC());
                intent.putExtra("fun_id", 19);
                mContext.startActivity(intent);
            } else if (iconInfo.getName().equals("小微提现")) {
                Intent intent = new Intent(mContext, iconInfo.getC());
                intent.putExtra("fun_id", 22);
                mContext.startActivity(intent);
            } else if (iconInfo.getName().equals("小支收款")) {
                Intent intent = new Intent(mContext, iconInfo.getC());
                intent.putExtra("fun_id", 30);
                mContext.startActivity(intent);
            } else if (iconInfo.getName().equals("小支转账")) {
                Intent intent = new Intent(mContext, iconInfo.getC());
                intent.putExtra("fun_id", 41);
                mContext.startActivity(intent);
            } else if (iconInfo.getName().equals("QQ提现")) {
                Intent intent = new Intent(mContext, iconInfo.getC());
                intent.putExtra("fun_id", 33);
                mContext.startActivity(intent);
            } else if (iconInfo.getName().equals("QQ转账")) {
                Intent intent = new Intent(mContext, iconInfo.getC());
                intent.putExtra("fun_id", 34);
                mContext.startActivity(intent);
            } else {
                // Any other name starts the activity with no extras.
                mContext.startActivity(new Intent(mContext, iconInfo.getC()));
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager has spans; other layout managers are left untouched.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Reads mLists by position, so adapter positions must match that list one to one.
                // Any non-title item takes a single span.
                @Override
                public int getSpanSize(int position) {
                    // title rows span the whole row
                    return mLists.get(position).isTitle() ? 4 : 1;
                }
            });
        }
    }
}
