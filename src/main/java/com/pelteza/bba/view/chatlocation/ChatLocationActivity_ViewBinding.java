/*
 * Connects ChatLocationActivity to its layout by Butter Knife view binding. The constructor looks
 * up each required view by id in the source view and stores it in the activity field, and routes
 * clicks on the title, confirm and cancel views to onViewClick through debouncing listeners.
 * unbind clears those fields and listeners once and throws if called again.
 */
package com.pelteza.bba.view.chatlocation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.pelteza.bba.R;

public class ChatLocationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private ChatLocationActivity target;

  private View tvTitleView;
  private View tvSureView;
  private View tvCancelView;

  @UiThread
  public ChatLocationActivity_ViewBinding(ChatLocationActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatLocationActivity_ViewBinding(final ChatLocationActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or the view has a different type.
    target.edi_location = Utils.findRequiredViewAsType(source, R.id.edi_location, "field 'edi_location'", EditText.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.rlv_location = Utils.findRequiredViewAsType(source, R.id.rlv_location, "field 'rlv_location'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    // tv_title is both a stored field and a click target, so the view is kept for removing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onViewClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onViewClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // tv_cancel has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    tvCancelView = view;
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
    ChatLocationActivity target = this.target;
    // A second unbind call throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edi_location = null;
    target.map = null;
    target.tv_context = null;
    target.rlv_location = null;
    target.ll_bottom = null;
    target.iv_location = null;
    target.tv_title = null;
    target.tv_sure = null;
    target.rl_top = null;

    // Removes each listener so the views no longer hold a reference to the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
