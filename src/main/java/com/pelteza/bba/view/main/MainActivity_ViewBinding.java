/*
 * Binds MainActivity's views by id and routes clicks on its four tab icons to onViewClick, in the
 * Butter Knife style. The constructor looks up each required view from a source root and casts it
 * into the activity's field. For the four icons it also keeps the view and attaches a debouncing
 * click listener. unbind reverses this: it nulls every bound field and detaches the four
 * listeners, and it may run only once.
 */
package com.pelteza.bba.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteza.bba.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These four fields keep the clicked views so unbind can remove their listeners after the
   * activity's own fields have been cleared.
   */
  private View carView;

  private View serviceView;

  private View liveView;

  private View mineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_containers, "field 'fl_container'", FrameLayout.class);
    target.l_bottom = Utils.findRequiredViewAsType(source, R.id.l_bottoms, "field 'l_bottom'", LinearLayout.class);
    // A required lookup throws if the id is absent, and the description string names the field and
    // method in that error message.
    View view = Utils.findRequiredView(source, R.id.iv_cars, "field 'iv_car' and method 'onViewClick'");
    target.iv_car = Utils.castView(view, R.id.iv_cars, "field 'iv_car'", LottieAnimationView.class);
    carView = view;
    // Debouncing filters rapid repeat clicks so one tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_services, "field 'iv_service' and method 'onViewClick'");
    target.iv_service = Utils.castView(view, R.id.iv_services, "field 'iv_service'", LottieAnimationView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lives, "field 'iv_live' and method 'onViewClick'");
    target.iv_live = Utils.castView(view, R.id.iv_lives, "field 'iv_live'", LottieAnimationView.class);
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mines, "field 'iv_mine' and method 'onViewClick'");
    target.iv_mine = Utils.castView(view, R.id.iv_mines, "field 'iv_mine'", LottieAnimationView.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_mains, "field 'rl_main'", RelativeLayout.class);
    target.v_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'v_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails fast here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
    target.l_bottom = null;
    target.iv_car = null;
    target.iv_service = null;
    target.iv_live = null;
    target.iv_mine = null;
    target.rl_main = null;
    target.v_message = null;

    carView.setOnClickListener(null);
    carView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
