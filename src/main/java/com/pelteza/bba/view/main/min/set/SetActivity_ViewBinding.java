/*
 * Connects a SetActivity to its layout. The constructor finds seven display views and stores them
 * in the activity's fields. It then gives nine clickable views a debouncing listener that passes
 * every tap to the activity's onViewClick. Each clickable view is also kept in a field here so
 * that unbind can detach its listener later. Each lookup is required and throws when its view is
 * missing, so the activity's content must be in place before binding. unbind may run only once,
 * and after it the activity's view fields are null.
 */
package com.pelteza.bba.view.main.min.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SetActivity target;

  /**
   * Each of these nine fields holds one clickable view found in the two-argument constructor, kept
   * only so unbind can remove the listener set on it.
   */
  private View view2131362329;

  private View view2131362302;

  private View view2131362296;

  private View view2131362309;

  private View view2131362300;

  private View view2131362305;

  private View view2131362308;

  private View view2131363026;

  private View view2131362303;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, saved into its own field, then given a
    // listener.
    View view;
    target.tv_set_phone = Utils.findRequiredViewAsType(source, R.id.tv_set_phone, "field 'tv_set_phone'", TextView.class);
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    target.tv_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tv_wx_name'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.v_point = Utils.findRequiredView(source, R.id.v_point, "field 'v_point'");
    target.ll_version = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'll_version'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    view2131362329 = view;
    // A DebouncingOnClickListener ignores clicks that follow the first one before the UI thread
    // next runs its queued work, so a quick double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views share one handler, so onViewClick has to tell them apart itself, for
        // example by the view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClick'");
    view2131362302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClick'");
    view2131362296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'onViewClick'");
    view2131362309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind, "method 'onViewClick'");
    view2131362300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClick'");
    view2131362305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "method 'onViewClick'");
    view2131362303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "method 'onViewClick'");
    view2131363026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_version, "method 'onViewClick'");
    view2131362308 = view;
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
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything else is cleared, so any later call fails the check above.
    this.target = null;

    target.tv_set_phone = null;
    target.tv_car_num = null;
    target.tv_wx_name = null;
    target.tv_version = null;
    target.v_point = null;
    target.ll_version = null;
    target.tv_location = null;

    // The listener is removed before the field is set to null. The listeners capture target, so
    // leaving them on the views would keep the activity reachable.
    view2131362329.setOnClickListener(null);
    view2131362329 = null;
    view2131362302.setOnClickListener(null);
    view2131362302 = null;
    view2131362296.setOnClickListener(null);
    view2131362296 = null;
    view2131362309.setOnClickListener(null);
    view2131362309 = null;
    view2131362300.setOnClickListener(null);
    view2131362300 = null;
    view2131362305.setOnClickListener(null);
    view2131362305 = null;
    view2131362303.setOnClickListener(null);
    view2131362303 = null;
    view2131363026.setOnClickListener(null);
    view2131363026 = null;
    view2131362308.setOnClickListener(null);
    view2131362308 = null;
  }
}
