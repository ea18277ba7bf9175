/*
 * Binds the fragment's marquee text field and routes clicks on the refresh and centre image views
 * to onViewClick. unbind nulls the field, removes both click listeners and drops the view
 * references; it can run only once per binding.
 */
package com.pelteza.bba.view.navi.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.pelteza.bba.widget.MarqueeTextView;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Kept so unbind can detach the click listener; otherwise the view would keep calling into the
   * fragment.
   */
  private View imDetialRefreshView;

  private View imDetialCenterView;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.tv_show_time = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tv_show_time'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.imDetialRefresh, "method 'onViewClick'");
    imDetialRefreshView = view;
    // DebouncingOnClickListener ignores further clicks until the main looper re-enables them, so a
    // quick double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imDetialCenter, "method 'onViewClick'");
    imDetialCenterView = view;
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
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_show_time = null;

    // Listeners are removed before the references are dropped, because after this point the views
    // can no longer be reached to detach them.
    imDetialRefreshView.setOnClickListener(null);
    imDetialRefreshView = null;
    imDetialCenterView.setOnClickListener(null);
    imDetialCenterView = null;
  }
}
