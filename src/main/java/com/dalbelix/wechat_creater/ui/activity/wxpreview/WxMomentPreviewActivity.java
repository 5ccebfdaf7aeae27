/*
 * Shows a moments feed preview. The extra "moments" is parsed by Gson into a WxMomentBean list and
 * handed, with the current user's id, to NewWxMomentPreviewAdapter in a vertical RecyclerView. The
 * header name and avatar come from the ShopUserBean whose id is stored under "person_1_id" in
 * SPUtil.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.NewWxMomentPreviewAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.WxMomentBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.util.SPUtil;

import java.util.List;

/**
 * 朋友圈预览：封面、自己（person_1）的名字和头像，下面是 extra "moments"（WxMomentBean 列表的 JSON）。
 */
public class WxMomentPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_moment_preview;
    }

    @Override
    protected void initView() {
        initStatuBar(R.color.we_title, true);
    }

    @Override
    protected void initData() {
        checkVipNeed();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // WxMomentBean objects rather than maps.
        List<WxMomentBean> moments = new Gson().fromJson(getIntent().getStringExtra("moments"),
                new TypeToken<List<WxMomentBean>>() {}.getType());
        // The stored value is cast to Long. When the lookup finds no user, the header keeps its
        // layout defaults, but the id is still passed to the adapter.
        Long myId = (Long) SPUtil.get(mContext, "person_1_id", null);
        ShopUserBean me = SQLdaoManager.queryShopUserById(myId);
        if (me != null) {
            ((TextView) findViewById(R.id.tv_moment_myname)).setText(me.getName());
            trySetImage(findViewById(R.id.iv_moment_myicon), me.getImage());
        }
        RecyclerView rv = findViewById(R.id.rv_moment_preview);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(new NewWxMomentPreviewAdapter(moments, myId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        JumpVip();
    }
}
