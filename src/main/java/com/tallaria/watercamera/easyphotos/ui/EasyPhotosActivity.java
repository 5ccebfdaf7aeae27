/*
 * Shows a three-column grid of every image MediaStore lists, newest first, once read permission is
 * held. Tapping a cell adds the photo to mSelected or removes it, and that list sets both the
 * order and the numbers drawn on the cells. The done label shows the selected count against
 * Setting.count. Done returns mSelected with RESULT_OK; back or a refused permission finishes
 * without a result, which the caller receives as cancelled.
 */
package com.tallaria.watercamera.easyphotos.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.wechat_creater.R;
import com.tallaria.watercamera.easyphotos.EasyPhotos;
import com.tallaria.watercamera.easyphotos.models.Setting;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.easyphotos.utils.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出设备中的图片(MediaStore)，最多选 Setting.count 张，
 * 完成时以 EasyPhotos.RESULT_PHOTOS 返回已选的 Photo 列表(按选择顺序)。
 */
public class EasyPhotosActivity extends AppCompatActivity {
    /**
     * All images read from MediaStore, in the grid's order.
     */
    private final List<Photo> mPhotos = new ArrayList<>();
    /**
     * Selected photos in tap order; they are the same objects as in mPhotos, and Photo has no
     * equals, so indexOf and contains match by identity.
     */
    private final ArrayList<Photo> mSelected = new ArrayList<>();
    private RecyclerView.Adapter<PhotoHolder> mAdapter;
    private TextView mDoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ep_album);
        mDoneText = findViewById(R.id.tv_ep_done);
        findViewById(R.id.tv_ep_back).setOnClickListener(v -> finish());
        mDoneText.setOnClickListener(v -> done());

        RecyclerView recyclerView = findViewById(R.id.rv_ep_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RecyclerView.Adapter<PhotoHolder>() {
            @NonNull
            @Override
            public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ep_photo, parent, false);
                // A third of the screen width makes the cells square in three columns, e.g. 1080
                // px wide gives 360 px cells.
                view.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels / 3;
                return new PhotoHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
                Photo photo = mPhotos.get(position);
                Setting.imageEngine.loadPhoto(EasyPhotosActivity.this, photo.path, holder.image);
                // index is the photo's place in the selection: the badge shows index + 1, so the
                // second photo tapped shows 2, and an unselected photo (-1) hides it.
                int index = mSelected.indexOf(photo);
                holder.check.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
                holder.check.setText(String.valueOf(index + 1));
                // Each bind sets a new listener that holds this position's photo.
                holder.itemView.setOnClickListener(v -> toggle(photo));
            }

            @Override
            public int getItemCount() {
                return mPhotos.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Shows 完成(0/count) before any photos load.
        updateDone();

        // From Android 13 (TIRAMISU), reading images needs READ_MEDIA_IMAGES instead of the
        // storage read permission.
        String[] permissions = {Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE};
        // A true result loads photos at once; otherwise loading waits for
        // onRequestPermissionsResult.
        if (PermissionUtil.checkAndRequestPermissionsInActivity(this, permissions)) {
            loadPhotos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, as a single permission is asked for, and the request
        // code is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        // Sorting by DATE_ADDED descending puts the newest first; a null cursor leaves the list
        // empty.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                // Column indices follow the columns array: 0 path, 1 name, 2 date added, 3 width,
                // 4 height, 5 size, 6 MIME type.
                mPhotos.add(new Photo(c.getString(1), c.getString(0), c.getLong(2), c.getInt(3), c.getInt(4),
                        c.getLong(5), c.getString(6), 0));
            }
        }
        // The whole grid is refreshed once after loading.
        mAdapter.notifyDataSetChanged();
    }

    private void toggle(Photo photo) {
        // Tapping a selected photo removes it and renumbers the later ones. A new photo is refused
        // once Setting.count are selected: with a count of 1, a second photo shows 最多只能选择1张图片.
        if (mSelected.contains(photo)) {
            mSelected.remove(photo);
        } else if (mSelected.size() >= Setting.count) {
            Toast.makeText(this, "最多只能选择" + Setting.count + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(photo);
        }
        // The whole grid is refreshed because removing one photo changes the badge on every later
        // selected cell.
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        mDoneText.setText("完成(" + mSelected.size() + "/" + Setting.count + ")");
    }

    private void done() {
        // An empty selection keeps the screen open with a hint instead of returning nothing.
        if (mSelected.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        // The caller receives the photos in the order they were tapped.
        data.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;

        PhotoHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_ep_photo);
            check = view.findViewById(R.id.tv_ep_check);
        }
    }
}
