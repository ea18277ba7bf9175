/*
 * Binds ScanCarActivity's views by id from a root view and routes clicks on tv_add, iv_back,
 * btn_photo and tv_album to onViewClick. Unbinding clears both the fields and the listeners, so
 * the views keep no references to the activity.
 */
package com.pelteza.bba.view.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pelteza.bba.R;

public class ScanCarActivity_ViewBinding implements Unbinder {
  private ScanCarActivity target;

  private View view2131363015;

  private View view2131362335;

  private View view2131361905;

  private View view2131363023;

  @UiThread
  public ScanCarActivity_ViewBinding(ScanCarActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCarActivity_ViewBinding(final ScanCarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so layout
    // changes must keep these ids.
    target.zx_view = Utils.findRequiredViewAsType(source, R.id.zx_view, "field 'zx_view'", ZXingView.class);
    target.iv_zx_scan = Utils.findRequiredViewAsType(source, R.id.iv_zx_scan, "field 'iv_zx_scan'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rl_contain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rl_contain'", RelativeLayout.class);
    target.bg_dark = Utils.findRequiredView(source, R.id.bg_dark, "field 'bg_dark'");
    target.tv_title_tip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tv_title_tip'", TextView.class);
    // tv_add is both a field and a click source, so the found view is cast for the field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131363015 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    // iv_back, btn_photo and tv_album only take clicks, so their views are kept only to clear
    // listeners in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131362335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "method 'onViewClick'");
    view2131361905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onViewClick'");
    view2131363023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCarActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zx_view = null;
    target.iv_zx_scan = null;
    target.tv_tip = null;
    target.rl_contain = null;
    target.bg_dark = null;
    target.tv_title_tip = null;
    target.tv_add = null;
    target.tv_show = null;

    // Listeners are removed so the views no longer refer back to the activity after unbinding.
    view2131363015.setOnClickListener(null);
    view2131363015 = null;
    view2131362335.setOnClickListener(null);
    view2131362335 = null;
    view2131361905.setOnClickListener(null);
    view2131361905 = null;
    view2131363023.setOnClickListener(null);
    view2131363023 = null;
  }
}
