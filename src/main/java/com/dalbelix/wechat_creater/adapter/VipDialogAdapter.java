/*
 * RecyclerView adapter for the goods list in the VIP dialog, with one selected row.
 * onBindViewHolder colours each row by whether its position equals currentposion. It sets the name
 * and prices according to which payment methods PayUtil.checkType reports for the Gds. It also
 * attaches a click handler that moves the selection, rebinds every row and then passes the item to
 * the optional OnItemClickListener. Callers read the selection back through getCurrentposion.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.util.PayUtil;
import com.dalbelix.wechat_creater.R;

import java.util.ArrayList;
import java.util.List;

public class VipDialogAdapter extends RecyclerView.Adapter<VipDialogAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<Gds> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * Selected row index. It starts at the last item, so with three goods row 2 is preselected;
     * with an empty list it is -1 and no row is highlighted.
     */
    private int currentposion;

    public int getCurrentposion() {
        return currentposion;
    }

    public VipDialogAdapter(Context context, List<Gds> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so getItemCount and the initial selection work
        // without null checks.
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        currentposion = this.datas.size()-1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vip_dialog_gds_layout,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each branch sets the background and all three text colours, because holders are recycled
        // and a row that was selected must be repainted grey.
        if (position == currentposion) {
            holder.clAllview.setBackgroundResource(R.drawable.shape_vipdialog_gds_bg_red);
            holder.tvGdName.setTextColor(context.getResources().getColor(R.color.vip_dialog_text_red));
            holder.tvPricess.setTextColor(context.getResources().getColor(R.color.vip_dialog_text_red));
            holder.tvWxPricess.setTextColor(context.getResources().getColor(R.color.vip_dialog_text_red));
        } else {
            holder.clAllview.setBackgroundResource(R.drawable.shape_vipdialog_gds_bg_gre);
            holder.tvGdName.setTextColor(context.getResources().getColor(R.color.text_set));
            holder.tvPricess.setTextColor(context.getResources().getColor(R.color.text_set));
            holder.tvWxPricess.setTextColor(context.getResources().getColor(R.color.text_set));
        }

        holder.tvGdName.setText(datas.get(position).getName());

        // The Alipay label is "小支¥" followed by the raw price string; the BOTH_ZFB_WECHAT case
        // reads it from this builder.
        StringBuilder price = new StringBuilder("小支¥").append(datas.get(position).getPrice());
        String xwprice = "";

        //判断该商品支持哪些支付方式
        switch (PayUtil.checkType(datas.get(position))) {
            case BOTH_ZFB_WECHAT://两个支付方式都支持
                holder.tvPricess.setVisibility(View.VISIBLE);
                holder.tvPricess.setText(price.toString());
                holder.tvWxPricess.setVisibility(View.VISIBLE);
                xwprice = datas.get(position).getXwprice();
                holder.tvWxPricess.setText("小微¥" + xwprice);
                break;
            case ONLY_ZFB://仅支持支付宝支付
                holder.tvPricess.setVisibility(View.VISIBLE);
                holder.tvWxPricess.setVisibility(View.GONE);
                String priceStr = datas.get(position).getPrice();
                holder.tvPricess.setText("小支¥" + priceStr);
                break;
            case ONLY_WECHAT://仅支持微信支付
                holder.tvPricess.setVisibility(View.GONE);
                holder.tvWxPricess.setVisibility(View.VISIBLE);
                xwprice = datas.get(position).getXwprice();
                holder.tvWxPricess.setText("小微¥" + xwprice);
                break;
            default:
                break;
        }

        // position is captured when the row is bound, and notifyDataSetChanged rebinds every row,
        // so each handler is refreshed with its current position. For example, with three rows and
        // row 2 selected, tapping row 0 sets currentposion to 0, repaints row 0 red and row 2
        // grey, then calls the listener with datas.get(0) and 0.
        holder.clAllview.setOnClickListener(view -> {
            currentposion = position;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClick(datas.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Receives the tapped Gds and its position after the selection has already moved to it.
     */
    public interface OnItemClickListener {
        void OnItemClick(Gds gdBean, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gd_name)
        TextView tvGdName;

        @BindView(R.id.tv_pricess)
        TextView tvPricess;

        @BindView(R.id.tv_wx_pricess)
        TextView tvWxPricess;

        @BindView(R.id.cl_allview)
        ConstraintLayout clAllview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through ButterKnife, which uses the matching
            // ViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
