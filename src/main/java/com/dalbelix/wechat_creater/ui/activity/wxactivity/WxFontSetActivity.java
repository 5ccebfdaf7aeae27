/*
 * Shows three title sizes from WxFontUtils as radio buttons and checks the one whose size matches
 * the saved font, using font2 when nothing is saved. Tapping a button saves that font and closes
 * the screen.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.WxFontBean;
import com.dalbelix.wechat_creater.util.WxFontUtils;

/**
 * Picks the previews' title size from the sizes WxFontUtils offers; a tap saves it and goes back.
 */
public class WxFontSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_font_set;
    }

    @Override
    protected void initView() {
        setTitle("字体设置");
    }

    @Override
    protected void initData() {
        WxFontBean saved = WxFontUtils.getWxFont(mContext);
        // Matching is by title size alone, using float equality against the three presets.
        float current = (saved == null ? WxFontUtils.font2() : saved).getTitleSize();
        WxFontBean[] fonts = {WxFontUtils.font1(), WxFontUtils.font2(), WxFontUtils.font3()};
        RadioGroup group = findViewById(R.id.rg_font);
        for (int i = 0; i < fonts.length; i++) {
            WxFontBean font = fonts[i];
            // The group's first three children must be RadioButtons in the same order as fonts.
            RadioButton button = (RadioButton) group.getChildAt(i);
            button.setTextSize(font.getTitleSize());
            // If the saved size matches none of the presets, no button is checked.
            button.setChecked(font.getTitleSize() == current);
            // Each listener captures its own font, so the saved font is the tapped one.
            button.setOnClickListener(v -> {
                WxFontUtils.saveWxFont(mContext, font);
                finish();
            });
        }
    }
}
