/*
 * Shows a fixed red-envelope layout at four fifths of the screen width that cannot be closed by
 * touching outside it. Tapping the open image starts the frame animation set as that image's
 * background, and two seconds later a Timer stops it, notifies the callback and dismisses the
 * dialog. The close image dismisses at once without the animation or the callback. setTipText and
 * setContentText use views found in onCreate, so they must be called after the dialog has been
 * shown.
 */
package com.dalbelix.wechat_creater.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;

import java.util.Timer;
import java.util.TimerTask;

//拆开红包界面


public class HongBaoDialog extends AlertDialog {

    private ImageView iv_open;

    private Context context;

    private TextView tv_tip;
    private TextView tv_context;
    /**
     * Optional, and read only when the timer fires, so it may be set at any point before then.
     */
    OnOpenLickCallback callback;


    public HongBaoDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口居中
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_hongbao_layout);
        //获取屏幕大小
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide display gives 1080*4/5 = 864 px.
        lp.width = d.getWidth() * 4 / 5;

        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        initView();

        initData();
    }

    private void initView() {

        // Closes without playing the animation, so the callback is not called on this path.
        findViewById(R.id.imageView2).setOnClickListener((v)->this.dismiss());
        iv_open = findViewById(R.id.imageView3);
        iv_open.setOnClickListener(v -> {
            v.setClickable(false); // one animation and timer, however often it is tapped
            // The image's background must be an AnimationDrawable, or this cast throws.
            final AnimationDrawable frameAnimation = (AnimationDrawable) iv_open.getBackground();
            frameAnimation.start();
            // 动画播放2秒后结束并关闭
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's own thread 2000 ms after the tap, so UI work in
                    // animFinish must be moved to the main thread.
                    frameAnimation.stop();
                    if (callback != null) callback.animFinish();
                    dismiss();
                }
            }, 2000);

        });

        tv_tip = findViewById(R.id.textView9);
        tv_context = findViewById(R.id.textView10);
    }


    public void setTipText(String str){
        // tv_tip is assigned in initView, so this needs onCreate to have run first.
        tv_tip.setText(str);
    }

    public void setContentText(String str){
        tv_context.setText(str);
    }

    public void setCallback(OnOpenLickCallback callback) {
        this.callback = callback;
    }

    private void initData() {

    }

    public interface OnOpenLickCallback{
        void animFinish();

    }
}
