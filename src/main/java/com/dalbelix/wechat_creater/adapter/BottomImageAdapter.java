/*
 * Shows a list of image resource ids as thumbnails in a RecyclerView and marks one item as
 * selected. Each bind loads the id with Glide and shows the top overlay only on the item at
 * currentPosition. It also installs a click handler that reports the position to the listener,
 * moves the selection there and redraws every row, so the previously selected row loses its
 * overlay.
 */
package com.dalbelix.wechat_creater.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;

import java.util.ArrayList;
import java.util.List;

public class BottomImageAdapter  extends RecyclerView.Adapter<BottomImageAdapter.MyHolder> {

    private Context context;
    private List<Integer> datas;
    private LayoutInflater inflater;

    /**
     * Index of the selected item. It starts at 0, so the first thumbnail shows the overlay before
     * any click.
     */
    private int currentPosition = 0;

    private OnItemClickListener listener;


    public BottomImageAdapter(Context context, List<Integer> datas,OnItemClickListener listener) {
        this.context = context;
        this.datas = datas;
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }


    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The row is inflated with no parent, so the layout params of the XML root are not applied
        // to it.
        View view = inflater.inflate(R.layout.item_pic_bottom_little_layout, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, @SuppressLint("RecyclerView") int position) {

        Glide.with(context).load(datas.get(position)).into(myHolder.ivTupian);

        if (currentPosition == position) {
            myHolder.ivToptupian.setVisibility(View.VISIBLE);
        } else {
            myHolder.ivToptupian.setVisibility(View.GONE);
        }

        // The lambda captures the position from this bind. The listener is called before the
        // selection moves, and notifyDataSetChanged rebinds all rows so only one overlay stays
        // visible. Example: tapping item 3 while item 0 is selected calls OnItemClick(3), sets
        // currentPosition to 3, then hides the overlay on 0 and shows it on 3.
        myHolder.clAllview.setOnClickListener(v -> {

            listener.OnItemClick(position);
            currentPosition = position;

            notifyDataSetChanged();
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_tupian)
        ImageView ivTupian;
        @BindView(R.id.iv_toptupian)
        ImageView ivToptupian;
        @BindView(R.id.cl_allview)
        ConstraintLayout clAllview;

        MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the adapter position of the tapped thumbnail.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

}
