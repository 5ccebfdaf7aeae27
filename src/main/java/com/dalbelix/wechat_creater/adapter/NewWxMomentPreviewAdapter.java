/*
 * Renders a feed of moment posts with avatar and name, text that folds past six lines, zero, one
 * or several images, location, time, a delete label on the viewer's own posts, and a bottom block
 * for likes and comments. Each bind fills the shared images and wm_msgs fields from the current
 * item before using them, so they hold only the last bound row. Expanded posts are remembered by
 * adapter position in showtextposition. Tapping the fold toggle updates that list and redraws the
 * whole list, which measures each row again.
 */
package com.dalbelix.wechat_creater.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.util.DensityUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.WxMomentBean;
import com.dalbelix.wechat_creater.util.UserDataUtils;
import com.dalbelix.wechat_creater.widget.CenteredImageSpan;
import com.dalbelix.wechat_creater.widget.MaxGridView;
import com.dalbelix.wechat_creater.widget.MaxListView;

import java.util.ArrayList;
import java.util.List;

public class NewWxMomentPreviewAdapter extends BaseQuickAdapter<WxMomentBean, BaseViewHolder> {

    /**
     * Holds the list for the row being bound; add5image reads it and may replace it.
     */
    private List<String> images = new ArrayList<>();

    private List<String> wm_msgs = new ArrayList<>();

    /**
     * Id of the viewer; posts whose user id equals it show the delete label.
     */
    private Long mypid;
    /**
     * Adapter positions of posts whose long text is currently expanded.
     */
    private List<Integer> showtextposition;


    public NewWxMomentPreviewAdapter(List<WxMomentBean> data, Long mypid) {
        super(R.layout.item_wxmoment_preview_main_layout, data);
        this.mypid = mypid;
        showtextposition = new ArrayList<>();
        showtextposition.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, WxMomentBean item) {
        ShopUserBean shopUser = item.getUser();
        // A post without a user is shown as the app itself, with a random avatar, id -1 and the
        // device UUID.
        if (shopUser == null) {
            String img = UserDataUtils.randomImage();
            shopUser = new ShopUserBean(-1L, mContext.getResources().getString(R.string.app_name), img, DeviceUtils.getUUID());
        }

        ImageView userimg = helper.getView(R.id.iv_moment_usericon);
        // the image is either a resource id or a path/url
        try {
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners(DensityUtils.Dp2Px(mContext, 5.0F)));
            // Integer.valueOf throws for any non-numeric string, which sends the load to the catch
            // branch. Both branches round the corners by 5 dp.
            Glide.with(mContext).load(Integer.valueOf(shopUser.getImage())).apply(options).into(userimg);
        } catch (Exception e) {
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners(DensityUtils.Dp2Px(mContext, 5.0F)));
            Glide.with(mContext).load(shopUser.getImage()).apply(options).into(userimg);
        }
        helper.setText(R.id.tv_username, shopUser.getName());

        /**
         * 显示内容，超过六行就可以点击全部了。
         */
        if (Utils.isNotEmpty(item.getWm_text())) {
            helper.setVisible(R.id.tv_momenttext, true);
            helper.setText(R.id.tv_momenttext, item.getWm_text());
            TextView tvMomenttext = helper.getView(R.id.tv_momenttext);
            // The line count is known only after layout, so the text is measured unfolded and
            // folded when the row has been laid out.
            tvMomenttext.setMaxLines(100);
            tvMomenttext.post(() -> {
                // Long text that is not in the expanded list is folded to six lines, with a "全文"
                // toggle that adds this position. Long text that is already expanded gets a "收起"
                // toggle that removes it. Text of six lines or fewer hides the toggle.
                if (tvMomenttext.getLineCount() > 6 && !showtextposition.contains(helper.getAdapterPosition())) {
                    helper.setVisible(R.id.tv_moment_textmore, true);
                    helper.setText(R.id.tv_moment_textmore, "全文");
                    tvMomenttext.setMaxLines(6);
                    helper.getView(R.id.tv_moment_textmore).setOnClickListener(v -> {
                        showtextposition.add(helper.getAdapterPosition());
                        notifyDataSetChanged();
                    });
                } else if (tvMomenttext.getLineCount() > 6 && showtextposition.contains(helper.getAdapterPosition())) {
                    helper.setVisible(R.id.tv_moment_textmore, true);
                    helper.setText(R.id.tv_moment_textmore, "收起");
                    tvMomenttext.setMaxLines(100);
                    helper.getView(R.id.tv_moment_textmore).setOnClickListener(v -> {
                        // Wrapped in Integer.valueOf so that remove drops the matching value
                        // rather than the element at that index.
                        showtextposition.remove(Integer.valueOf(helper.getAdapterPosition()));
                        notifyDataSetChanged();
                    });
                } else {
                    tvMomenttext.setMaxLines(100);
                    helper.setGone(R.id.tv_moment_textmore, false);
                }
            });
        } else {
            helper.setGone(R.id.tv_momenttext, false);
            helper.setGone(R.id.tv_moment_textmore, false);
        }

        ImageView imageone = helper.getView(R.id.iv_singleimage);
        MaxGridView gridView = helper.getView(R.id.gv_9image);
        // The field is replaced on each bind; the adapter keeps no copy of the item's list.
        images = item.getWm_images();
        if (images == null || images.size() == 0) {
            helper.setGone(R.id.iv_singleimage, false);
            helper.setGone(R.id.gv_9image, false);
        }
        // Exactly one image loads into the single image view, and the grid is hidden.
        if (images != null && images.size() == 1) {
            helper.setVisible(R.id.iv_singleimage, true);
            helper.setGone(R.id.gv_9image, false);
            Glide.with(mContext).load(images.get(0)).into(imageone);
        }
        if (images != null && images.size() > 1) {
            helper.setGone(R.id.iv_singleimage, false);
            helper.setVisible(R.id.gv_9image, true);
            // The grid adapter receives the list from the field, so a four-image post gets the
            // padded list rather than the item's own list.
            if (images.size() == 4) {
                add5image();
            }
            gridView.setAdapter(new WxMomentImagesAdapter(mContext, images));
        }

        if (Utils.isNotEmpty(item.getWm_address())) {
            helper.setVisible(R.id.tv_moment_location, true);
            helper.setText(R.id.tv_moment_location, item.getWm_address());
        } else {
            helper.setGone(R.id.tv_moment_location, false);
        }
        helper.setText(R.id.tv_moment_time, item.getWm_sendtime());
        // The fallback user has id -1, so it shows the delete label only if mypid is also -1.
        if (shopUser.get_id().equals(mypid)) {
            helper.setVisible(R.id.tv_moment_delete, true);
        } else {
            helper.setGone(R.id.tv_moment_delete, false);
        }

        /**
         * 点赞消息的处理，如果有评论消息，就显示listview，显示评论分割线
         */
        wm_msgs = item.getWm_msgs();
        // Without comments, the bottom block appears only when there are likes, with the divider
        // and comment list hidden. With comments, the list is shown, and the divider appears only
        // when there are also likes.
        if (wm_msgs == null || wm_msgs.size() == 0) {
            if (Utils.isNotEmpty(item.getWm_zan())) {
                helper.setVisible(R.id.ll_bottom_zan_suggest, true);
                helper.setGone(R.id.v_zanandsugest_line, false);
                helper.setVisible(R.id.tv_zan, true);
                helper.setGone(R.id.lv_suggest, false);
                // Example: likes "A,B" give "111A,B", and the span from index 0 up to 3 covers
                // exactly the three leading characters.
                String zanText = "111" + item.getWm_zan();
                CenteredImageSpan imgSpan = new CenteredImageSpan(mContext, R.mipmap.dianzhan2);
                SpannableString spanString = new SpannableString(zanText);
                // the first three placeholder characters are replaced by the like icon
                spanString.setSpan(imgSpan, 0, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_zan, spanString);
            } else {
                helper.setGone(R.id.ll_bottom_zan_suggest, false);
            }
        } else {
            helper.setVisible(R.id.ll_bottom_zan_suggest, true);
            helper.setVisible(R.id.lv_suggest, true);
            MaxListView lvSuggest = helper.getView(R.id.lv_suggest);
            lvSuggest.setAdapter(new WxMomentSuggestPreviewAdapter(mContext, item.getWm_msgs()));

            if (Utils.isNotEmpty(item.getWm_zan())) {
                helper.setVisible(R.id.v_zanandsugest_line, true);
                helper.setVisible(R.id.tv_zan, true);
                // Built the same way as the like text in the branch above.
                String zanText = "111" + item.getWm_zan();
                CenteredImageSpan imgSpan = new CenteredImageSpan(mContext, R.mipmap.dianzhan2);
                SpannableString spanString = new SpannableString(zanText);
                spanString.setSpan(imgSpan, 0, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_zan, spanString);
            } else {
                helper.setGone(R.id.v_zanandsugest_line, false);
                helper.setGone(R.id.tv_zan, false);
            }
        }

    }

    /**
     * 四张图时在第三个位置插入一个空位。
     */
    public void add5image() {
        // Checked again so that a call with any other image count leaves images unchanged.
        if (images != null && images.size() == 4) {
            List<String> strings = new ArrayList<>();
            strings.addAll(images);
            // A new list is built instead of inserting into images, so the bean's list is left
            // unchanged. For example, [a, b, c, d] becomes [a, b, "", c, d].
            strings.add(2, "");
            images = strings;
        }
    }
}
