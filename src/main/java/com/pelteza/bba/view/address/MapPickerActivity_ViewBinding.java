/*
 * Binds MapPickerActivity's views. The list and the parent layout go straight into the activity's
 * fields. tv_back and tv_add_address have no fields there; they are held here only so their
 * debouncing click listeners, which forward to onViewClick, can be removed in unbind. unbind
 * clears the target first and throws if it runs a second time.
 */
package com.pelteza.bba.view.address;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class MapPickerActivity_ViewBinding implements Unbinder {
  private MapPickerActivity target;

  private View view7f0a04d4;

  private View view7f0a04c8;

  @UiThread
  public MapPickerActivity_ViewBinding(MapPickerActivity target) {
    // The decor view is the search root, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPickerActivity_ViewBinding(final MapPickerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type raises an error that names the field from the description
    // string.
    target.rlv_address = Utils.findRequiredViewAsType(source, R.id.rlv_address, "field 'rlv_address'", RecyclerView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    // The description names only the method because this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    view7f0a04d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClick'");
    view7f0a04c8 = view;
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
    MapPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_address = null;
    target.rl_parent = null;

    // Detaching the listeners drops their captured reference to the activity.
    view7f0a04d4.setOnClickListener(null);
    view7f0a04d4 = null;
    view7f0a04c8.setOnClickListener(null);
    view7f0a04c8 = null;
  }
}
