/*
 * Connects NewMainActivity's layout to the activity. It looks up the banner and each clickable
 * view by id, stores every clickable view in its own field, and sends all their clicks to the
 * single onClick method, which switches on the view id. The constructor does all the binding at
 * once, and unbind reverses it exactly once. The stored fields exist so unbind can detach each
 * listener without a second lookup.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;
import com.youth.banner.Banner;

/**
 * Butter Knife binding for NewMainActivity. It binds mBanner and 23 click views, and every one of
 * them calls target.onClick. unbind undoes all of it. Each view added to onClick's id list needs a
 * matching find, field and release here.
 */
public class NewMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. It is null after unbind, which marks this binding as
   * spent.
   */
  private NewMainActivity target;

  /**
   * Each view field is kept only so unbind can clear that view's listener; nothing else in this
   * class reads them.
   */
  private View ivSetView;
  private View tvCphbView;
  private View tvPingtuView;
  private View tvChangpingtuView;
  private View tvCalculatorView;
  private View tvEwmmhView;
  private View imgLoginView;
  private View ivActivationView;
  private View tvImgFilterView;
  private View tvImgTextureView;
  private View tvImgBeautifyView;
  private View tvImgCropView;
  private View tvImgSpinView;
  private View tvImgWatermarkView;
  private View tvImgTextView;
  private View tvImgGraffitiView;
  private View tvEwmView;
  private View tvDxzhView;
  private View tvWycjtView;
  private View tvVideoGifView;
  private View tvVideoSpeedView;
  private View tvVideoBackView;
  private View tvVideoCutView;

  /**
   * Searches the window's decor view, so the content view must already be set when this runs or
   * the required lookups fail.
   */
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, so a view other than the decor view can be bound.
   */
  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.banner is absent or is not a Banner; the quoted text names the member in that
    // error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // Required lookup: a layout without this id makes binding throw instead of leaving the tile
    // silently inert. The description names onClick as the method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
    ivSetView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not start the
    // same screen twice. Each listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cphb, "method 'onClick'");
    tvCphbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pingtu, "method 'onClick'");
    tvPingtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changpingtu, "method 'onClick'");
    tvChangpingtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculator, "method 'onClick'");
    tvCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_ewmmh and tv_ewm (bound below) both lead to QCodeActivity; onClick tells them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_ewmmh, "method 'onClick'");
    tvEwmmhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_login is bound like the others, but onClick has no case for it, so a tap does nothing.
    view = Utils.findRequiredView(source, R.id.img_login, "method 'onClick'");
    imgLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activation, "method 'onClick'");
    ivActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eight tv_img_* views from here on share one path through onClick, differing only in the
    // page value it sets.
    view = Utils.findRequiredView(source, R.id.tv_img_filter, "method 'onClick'");
    tvImgFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_texture, "method 'onClick'");
    tvImgTextureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_beautify, "method 'onClick'");
    tvImgBeautifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_crop, "method 'onClick'");
    tvImgCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_spin, "method 'onClick'");
    tvImgSpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_watermark, "method 'onClick'");
    tvImgWatermarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_text, "method 'onClick'");
    tvImgTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_graffiti, "method 'onClick'");
    tvImgGraffitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ewm, "method 'onClick'");
    tvEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dxzh, "method 'onClick'");
    tvDxzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wycjt, "method 'onClick'");
    tvWycjtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four tv_video_* views lead to the system video picker with request codes 1, 3, 4 and 6.
    view = Utils.findRequiredView(source, R.id.tv_video_gif, "method 'onClick'");
    tvVideoGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speed, "method 'onClick'");
    tvVideoSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_back, "method 'onClick'");
    tvVideoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_cut, "method 'onClick'");
    tvVideoCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first call cleared target.
   */
  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Drops the activity's reference to the banner view.
    target.mBanner = null;

    // Removing each listener drops the target reference it captured, and then the field is
    // cleared. Every view bound in the constructor has a matching pair of lines here.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    tvCphbView.setOnClickListener(null);
    tvCphbView = null;
    tvPingtuView.setOnClickListener(null);
    tvPingtuView = null;
    tvChangpingtuView.setOnClickListener(null);
    tvChangpingtuView = null;
    tvCalculatorView.setOnClickListener(null);
    tvCalculatorView = null;
    tvEwmmhView.setOnClickListener(null);
    tvEwmmhView = null;
    imgLoginView.setOnClickListener(null);
    imgLoginView = null;
    ivActivationView.setOnClickListener(null);
    ivActivationView = null;
    tvImgFilterView.setOnClickListener(null);
    tvImgFilterView = null;
    tvImgTextureView.setOnClickListener(null);
    tvImgTextureView = null;
    tvImgBeautifyView.setOnClickListener(null);
    tvImgBeautifyView = null;
    tvImgCropView.setOnClickListener(null);
    tvImgCropView = null;
    tvImgSpinView.setOnClickListener(null);
    tvImgSpinView = null;
    tvImgWatermarkView.setOnClickListener(null);
    tvImgWatermarkView = null;
    tvImgTextView.setOnClickListener(null);
    tvImgTextView = null;
    tvImgGraffitiView.setOnClickListener(null);
    tvImgGraffitiView = null;
    tvEwmView.setOnClickListener(null);
    tvEwmView = null;
    tvDxzhView.setOnClickListener(null);
    tvDxzhView = null;
    tvWycjtView.setOnClickListener(null);
    tvWycjtView = null;
    tvVideoGifView.setOnClickListener(null);
    tvVideoGifView = null;
    tvVideoSpeedView.setOnClickListener(null);
    tvVideoSpeedView = null;
    tvVideoBackView.setOnClickListener(null);
    tvVideoBackView = null;
    tvVideoCutView.setOnClickListener(null);
    tvVideoCutView = null;
  }
}
