/*
 * Binds the scan screen's views to the fields of a LoginScanActivity and routes clicks on the
 * bottom bar and the back icon to its onViewClick. The constructor looks up every view once.
 * unbind() then clears those fields and detaches the two click listeners. The binder holds the
 * activity in target between the two calls, and unbind() can run only once.
 */
package com.pelteza.bba.view.carmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteza.bba.R;

public class LoginScanActivity_ViewBinding implements Unbinder {
  private LoginScanActivity target;

  /**
   * The bottom bar and back views are kept here only so that unbind() can remove their click
   * listeners.
   */
  private View rlBottomView;

  private View ivBackView;

  @UiThread
  public LoginScanActivity_ViewBinding(LoginScanActivity target) {
    // With no root view given, lookups start from the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginScanActivity_ViewBinding(final LoginScanActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change surfaces at bind time rather than as a null field later.
    target.rl_relate = Utils.findRequiredViewAsType(source, R.id.rl_relate, "field 'rl_relate'", RelativeLayout.class);
    View view;
    // This view is both stored in a field and given a click handler, so it is found once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onViewClick'");
    target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    rlBottomView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so rapid taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_chassis = Utils.findRequiredViewAsType(source, R.id.tv_chassis, "field 'tv_chassis'", TextView.class);
    target.tv_engine = Utils.findRequiredViewAsType(source, R.id.tv_engine, "field 'tv_engine'", TextView.class);
    target.tv_gear = Utils.findRequiredViewAsType(source, R.id.tv_gear, "field 'tv_gear'", TextView.class);
    target.tv_chassis_type = Utils.findRequiredViewAsType(source, R.id.tv_chassis_type, "field 'tv_chassis_type'", TextView.class);
    target.tv_engine_type = Utils.findRequiredViewAsType(source, R.id.tv_engine_type, "field 'tv_engine_type'", TextView.class);
    target.tv_gear_type = Utils.findRequiredViewAsType(source, R.id.tv_gear_type, "field 'tv_gear_type'", TextView.class);
    target.tv_drive = Utils.findRequiredViewAsType(source, R.id.tv_drive, "field 'tv_drive'", TextView.class);
    target.tv_output = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'tv_output'", TextView.class);
    target.tv_oil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tv_oil'", TextView.class);
    target.tv_car_age = Utils.findRequiredViewAsType(source, R.id.tv_car_age, "field 'tv_car_age'", TextView.class);
    target.tv_car_mile = Utils.findRequiredViewAsType(source, R.id.tv_car_mile, "field 'tv_car_mile'", TextView.class);
    target.tv_last_time = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tv_last_time'", TextView.class);
    target.tv_car_title = Utils.findRequiredViewAsType(source, R.id.tv_car_title, "field 'tv_car_title'", TextView.class);
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Shares onViewClick with the bottom bar, so that method must tell the two apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cb_relate = Utils.findRequiredViewAsType(source, R.id.cb_relate, "field 'cb_relate'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.lott = Utils.findRequiredViewAsType(source, R.id.lott, "field 'lott'", LottieAnimationView.class);
    target.iv_no_car = Utils.findRequiredViewAsType(source, R.id.iv_no_car, "field 'iv_no_car'", ImageView.class);
    // The ViewPager field is looked up under the ll_info id, so the view with that id in this
    // layout must be a ViewPager or the cast fails.
    target.vp_car = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'vp_car'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginScanActivity target = this.target;
    // Clearing target first makes a second unbind() throw here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_relate = null;
    target.rl_bottom = null;
    target.tv_chassis = null;
    target.tv_engine = null;
    target.tv_gear = null;
    target.tv_chassis_type = null;
    target.tv_engine_type = null;
    target.tv_gear_type = null;
    target.tv_drive = null;
    target.tv_output = null;
    target.tv_oil = null;
    target.tv_car_age = null;
    target.tv_car_mile = null;
    target.tv_last_time = null;
    target.tv_car_title = null;
    target.tv_car_num = null;
    target.tv_car_type = null;
    target.iv_back = null;
    target.cb_relate = null;
    target.pb = null;
    target.lott = null;
    target.iv_no_car = null;
    target.vp_car = null;

    // Removing the listeners drops their references to the activity so the views no longer keep it
    // reachable.
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
