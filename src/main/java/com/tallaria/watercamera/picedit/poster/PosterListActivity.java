/*
 * Loads the group list in onCreate, turns each group into a tab and clicks the first tab to load
 * its posters. Selecting a tab recolours the tabs and replaces mPosters with that group's first
 * page, which the two-column grid adapter shows. A poster tap hands the poster's image URL and
 * name to the text edit page. Both requests share the failure and error toasts of the nested
 * Callback base.
 */
package com.tallaria.watercamera.picedit.poster;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.base.BaseActivity;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.http.HttpsUtils;
import com.tallaria.watercamera.models.BasePageDataBean;
import com.tallaria.watercamera.models.Poster;
import com.tallaria.watercamera.picedit.marker.WaterMarkActivity;
import com.tallaria.watercamera.utils.CommonUtils;
import com.tallaria.watercamera.utils.GlideEngine;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 海报：服务器的分组(water.poster.get_group)与各组海报(water.poster.get_poster)。
 * 点开一张海报即在文字编辑页(WaterMarkActivity 27)打开其图片，标题为可改的文字，保存。
 */
public class PosterListActivity extends BaseActivity {
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private final List<Poster> mPosters = new ArrayList<>();
    private BaseQuickAdapter<Poster, BaseViewHolder> mAdapter;
    /**
     * Holds one TextView tab per group, in the order the response lists them.
     */
    private LinearLayout mGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_poster_list);
        ((TextView) findViewById(R.id.tv_title)).setText("海报");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mGroups = findViewById(R.id.ll_poster_groups);
        RecyclerView rv = findViewById(R.id.rv_posters);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new BaseQuickAdapter<Poster, BaseViewHolder>(R.layout.item_t_poster, mPosters) {
            @Override
            protected void convert(BaseViewHolder helper, Poster item) {
                // Grid cells and the click handler both build the image URL through imgPath, so
                // they always agree.
                GlideEngine.getInstance().loadPhoto(mContext, imgPath(item), helper.getView(R.id.iv_photo));
                helper.setText(R.id.tv_title, item.getName());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Poster poster = mPosters.get(position);
            ArrayList<Photo> photos = new ArrayList<>();
            // Wraps the URL in a Photo because the edit page reads the path of the first entry in
            // batch_photos and nothing else.
            photos.add(new Photo("", imgPath(poster), 0, 0, 0, 0, ".png", 0));
            Intent intent = new Intent(this, WaterMarkActivity.class);
            intent.putParcelableArrayListExtra("batch_photos", photos);
            // Page 27 is the centred red text edit, prefilled with the poster name.
            intent.putExtra("photos_edit_page", 27);
            intent.putExtra("text", poster.getName());
            startActivity(intent);
        });
        rv.setAdapter(mAdapter);
        HttpsUtils.getGroup(null, new Callback<DataResultBean<List<Poster>>>() {
            @Override
            public void onSuccess(Response response, DataResultBean<List<Poster>> result) {
                // A failed or empty response adds no tabs, so no posters load either.
                if (result == null || !result.getIssucc() || result.getData() == null) return;
                for (Poster group : result.getData()) {
                    TextView tab = new TextView(mContext);
                    tab.setText(group.getName());
                    tab.setPadding(30, 20, 30, 20);
                    // Each tab captures its own view and group id for its click.
                    tab.setOnClickListener(v -> selectGroup(tab, group.getId()));
                    mGroups.addView(tab);
                }
                // performClick on the first tab loads the first group without a user tap.
                if (mGroups.getChildCount() > 0) mGroups.getChildAt(0).performClick();
            }
        });
    }

    private String imgPath(Poster poster) {
        // Resolves the image name against BUCKET_ALL through CommonUtils.getImgUrl.
        return CommonUtils.getImgUrl(BUCKET_ALL, poster.getImg());
    }

    private void selectGroup(TextView tab, int groupId) {
        // The selected tab, matched by identity, turns red and all others turn black.
        for (int i = 0; i < mGroups.getChildCount(); i++) {
            ((TextView) mGroups.getChildAt(i)).setTextColor(mGroups.getChildAt(i) == tab ? Color.RED : Color.BLACK);
        }
        // Asks only for the first page, passing 1 and 100 as the paging arguments.
        HttpsUtils.getGroupInfo(String.valueOf(groupId), 1, 100, new Callback<BasePageDataBean<List<Poster>>>() {
            @Override
            public void onSuccess(Response response, BasePageDataBean<List<Poster>> result) {
                // On failure the previous posters stay on screen; on success with null items the
                // grid is emptied.
                if (result == null || !result.isIssucc()) return;
                mPosters.clear();
                if (result.getItems() != null) mPosters.addAll(result.getItems());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shared base for both requests: nothing runs before a request, and transport failures and
     * server errors get separate toasts, so each request only implements onSuccess.
     */
    private abstract static class Callback<T> extends BaseCallback<T> {
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            ToastUtils.showShortToast("网络连接失败");
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            ToastUtils.showShortToast("加载失败");
        }
    }
}
