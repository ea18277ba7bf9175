/*
 * Binds the fields of a LocationActivity to views under a source view and routes clicks on
 * tv_location, iv_back and tv_pos to onViewClick through debouncing listeners. The three clickable
 * views are kept so that unbind can detach their listeners; unbind also nulls the fields and
 * throws if called twice.
 */
package com.pelteza.bba.view.location;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * Kept only so unbind can remove the click listener; iv_back and tv_pos below are bound for
   * clicks alone and have no field in the activity.
   */
  private View tvLocationView;

  private View ivBackView;

  private View tvPosView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_location is both a field and a click source, so it is found once as a plain view and then
    // cast; if it is missing, the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap cannot run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rlv_location = Utils.findRequiredViewAsType(source, R.id.rlv_location, "field 'rlv_location'", RecyclerView.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pos, "method 'onViewClick'");
    tvPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_location = null;
    target.rl_location = null;
    target.tv_empty = null;
    target.rlv_location = null;
    target.tv_middle = null;
    target.ed_input = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPosView.setOnClickListener(null);
    tvPosView = null;
  }
}
