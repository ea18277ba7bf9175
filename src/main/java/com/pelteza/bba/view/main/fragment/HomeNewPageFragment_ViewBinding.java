/*
 * Connects HomeNewPageFragment's view fields to the views in a layout and routes clicks from six
 * of them to the fragment's onViewClick. The constructor looks up each view by resource id in
 * source, assigns it to the matching fragment field and keeps its own references to the clickable
 * views. unbind later nulls the fragment fields, detaches the six listeners and forgets the
 * fragment. The constructor must run before the fragment reads these fields, and unbind may run
 * only once.
 */
package com.pelteza.bba.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteza.bba.R;
import com.pelteza.bba.widget.ExtendListHeader;
import com.pelteza.bba.widget.HomeNewView;
import com.pelteza.bba.widget.NoTopRecyclerview;
import com.pelteza.bba.widget.PullExtendLayout;

public class HomeNewPageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is non-null from construction until unbind, which uses its null value
   * to detect a second call.
   */
  private HomeNewPageFragment target;

  /**
   * Kept only so that unbind can detach this view's click listener after the fragment field
   * iv_right has been cleared.
   */
  private View ivRightView;

  private View llViewfipperView;

  private View rlMileView;

  private View tvCarIllegalView;

  private View ivCarLeftView;

  private View ivCarRightView;

  @UiThread
  public HomeNewPageFragment_ViewBinding(HomeNewPageFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message; it has no effect on the
    // lookup.
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    View view;
    // Clickable views are fetched first as a plain View and then cast, so one reference serves
    // both the typed fragment field and the listener set below.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. The handler calls through the
    // constructor's target parameter, not this.target, so clearing this.target alone would not
    // stop clicks; that is why unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.tv_quality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tv_quality'", TextView.class);
    // v_weather is kept as a plain View, so no type check is made for it.
    target.v_weather = Utils.findRequiredView(source, R.id.v_weather, "field 'v_weather'");
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.iv_branch = Utils.findRequiredViewAsType(source, R.id.iv_branch, "field 'iv_branch'", ImageView.class);
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
    target.tv_car_style = Utils.findRequiredViewAsType(source, R.id.tv_car_style, "field 'tv_car_style'", TextView.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    target.vp_car = Utils.findRequiredViewAsType(source, R.id.vp_car, "field 'vp_car'", ViewPager.class);
    target.rlv_car = Utils.findRequiredViewAsType(source, R.id.rlv_car, "field 'rlv_car'", NoTopRecyclerview.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.img_location = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'img_location'", ImageView.class);
    target.tv_mile_notice = Utils.findRequiredViewAsType(source, R.id.tv_mile_notice, "field 'tv_mile_notice'", TextView.class);
    target.tv_pull = Utils.findRequiredViewAsType(source, R.id.tv_pull, "field 'tv_pull'", LottieAnimationView.class);
    target.rv_car = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rv_car'", RecyclerView.class);
    target.tv_all_mile = Utils.findRequiredViewAsType(source, R.id.tv_all_mile, "field 'tv_all_mile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_viewfipper, "field 'll_viewfipper' and method 'onViewClick'");
    // Casts to TextView, so the view with id ll_viewfipper must be a TextView or a subclass of it.
    target.ll_viewfipper = Utils.castView(view, R.id.ll_viewfipper, "field 'll_viewfipper'", TextView.class);
    llViewfipperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mile, "field 'rl_mile' and method 'onViewClick'");
    target.rl_mile = Utils.castView(view, R.id.rl_mile, "field 'rl_mile'", RelativeLayout.class);
    rlMileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.hnv_bg = Utils.findRequiredViewAsType(source, R.id.hnv_bg, "field 'hnv_bg'", HomeNewView.class);
    target.iv_car_limit = Utils.findRequiredViewAsType(source, R.id.iv_car_limit, "field 'iv_car_limit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_illegal, "field 'tv_car_illegal' and method 'onViewClick'");
    target.tv_car_illegal = Utils.castView(view, R.id.tv_car_illegal, "field 'tv_car_illegal'", TextView.class);
    tvCarIllegalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vp_detail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vp_detail'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_car_left, "field 'iv_car_left' and method 'onViewClick'");
    target.iv_car_left = Utils.castView(view, R.id.iv_car_left, "field 'iv_car_left'", ImageView.class);
    ivCarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_right, "field 'iv_car_right' and method 'onViewClick'");
    target.iv_car_right = Utils.castView(view, R.id.iv_car_right, "field 'iv_car_right'", ImageView.class);
    ivCarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.buttonLoading = Utils.findRequiredViewAsType(source, R.id.buttonLoading, "field 'buttonLoading'", TextView.class);
    target.pl_view = Utils.findRequiredViewAsType(source, R.id.pl_view, "field 'pl_view'", PullExtendLayout.class);
    target.eh_header = Utils.findRequiredViewAsType(source, R.id.eh_header, "field 'eh_header'", ExtendListHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewPageFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first marks the binding as released before any field is touched.
    this.target = null;

    // Nulling each fragment field drops the fragment's references to these views once they are
    // unbound.
    target.tv_location = null;
    target.iv_right = null;
    target.tv_temp = null;
    target.tv_quality = null;
    target.v_weather = null;
    target.tv_other = null;
    target.iv_branch = null;
    target.tv_car_num = null;
    target.tv_car_style = null;
    target.iv_weather = null;
    target.vp_car = null;
    target.rlv_car = null;
    target.iv_edit = null;
    target.img_location = null;
    target.tv_mile_notice = null;
    target.tv_pull = null;
    target.rv_car = null;
    target.tv_all_mile = null;
    target.ll_viewfipper = null;
    target.rl_mile = null;
    target.iv_bg = null;
    target.hnv_bg = null;
    target.iv_car_limit = null;
    target.tv_car_illegal = null;
    target.vp_detail = null;
    target.iv_car_left = null;
    target.iv_car_right = null;
    target.ll_no_net = null;
    target.buttonLoading = null;
    target.pl_view = null;
    target.eh_header = null;

    // Each listener is removed through the saved view, because the fragment fields were already
    // nulled above; the saved reference is then dropped too.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llViewfipperView.setOnClickListener(null);
    llViewfipperView = null;
    rlMileView.setOnClickListener(null);
    rlMileView = null;
    tvCarIllegalView.setOnClickListener(null);
    tvCarIllegalView = null;
    ivCarLeftView.setOnClickListener(null);
    ivCarLeftView = null;
    ivCarRightView.setOnClickListener(null);
    ivCarRightView = null;
  }
}
