/*
 * Connects the WXContactActivity fields to views found under source and sends clicks on three of
 * them (save, share and back) to onViewClick. Each lookup throws at once if its id is missing or
 * of the wrong type, so the layout must contain all thirteen bound ids. The clickable views are
 * also kept here, because unbind needs them to detach their listeners after it has nulled the
 * activity's fields.
 */
package com.pelteza.bba.view.sharewx;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class WXContactActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind.
   */
  private WXContactActivity target;

  private View ivSaveView;

  private View ivShareView;

  private View tvBackView;

  @UiThread
  public WXContactActivity_ViewBinding(WXContactActivity target) {
    // Defaults to the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXContactActivity_ViewBinding(final WXContactActivity target, View source) {
    this.target = target;

    View view;
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    // Found as a plain View first, so the same reference can be stored for unbind and cast into
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onViewClick'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    ivSaveView = view;
    // The debouncing listener filters rapid repeat clicks, so one tap gives one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_group_tip = Utils.findRequiredViewAsType(source, R.id.tv_group_tip, "field 'tv_group_tip'", TextView.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXContactActivity target = this.target;
    // A second unbind throws here instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity holds no views after unbind.
    target.qr_code = null;
    target.rl_parent = null;
    target.rl_group = null;
    target.rl_share = null;
    target.iv_save = null;
    target.iv_share = null;
    target.iv_head = null;
    target.tv_context = null;
    target.tv_back = null;
    target.tv_group_tip = null;
    target.iv_qr = null;
    target.iv_icon = null;
    target.tv_title = null;

    // Removing the listeners drops the references to target that the anonymous listeners hold.
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
