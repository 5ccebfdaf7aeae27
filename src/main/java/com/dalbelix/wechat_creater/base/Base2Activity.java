package com.dalbelix.wechat_creater.base;

import android.view.View;

/**
 * BaseActivity for screens that also take clicks themselves and keep data to save: subclasses
 * handle onClick and savaData, which runs whenever the screen goes to the background.
 */
public abstract class Base2Activity extends BaseActivity implements View.OnClickListener {

    //保存数据
    protected abstract void savaData();

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including before the activity finishes, so savaData may run many
        // times and should be quick.
        savaData();
    }
}
