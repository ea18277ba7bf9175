/*
 * Looks up every view the material screen's activity uses by id, stores each one in the activity's
 * fields, and sends clicks on five of them to the activity's onViewClick. The constructor does all
 * the binding at once. unbind later nulls those fields and detaches the five click listeners, and
 * it may run only once per binding. The five clickable views are also kept in fields of this
 * object, so unbind can still reach them after the activity's references are cleared.
 */
package com.pelteza.bba.view.material;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses this to reject a second call.
   */
  private MaterialActivity target;

  /**
   * Kept beside the activity's img_back so unbind can remove the listener; the four click-view
   * fields below serve the same purpose for their views.
   */
  private View imgBackClickView;

  private View imgEdiClickView;

  private View tvMsgClickView;

  private View tvMechanicMsgClickView;

  private View ivEdiInfoClickView;

  @UiThread
  public MaterialActivity_ViewBinding(MaterialActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialActivity_ViewBinding(final MaterialActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // class; the description string only appears in that error message.
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    // Clickable views are first found as plain View, then cast for the field, so one object both
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackClickView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before an earlier debounced
    // click has been released on the main thread, so a burst of taps runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same onViewClick, which has to tell them apart by the
        // passed view.
        target.onViewClick(v);
      }
    });
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edi, "field 'img_edi' and method 'onViewClick'");
    target.img_edi = Utils.castView(view, R.id.img_edi, "field 'img_edi'", ImageView.class);
    imgEdiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.cl_view = Utils.findRequiredViewAsType(source, R.id.cl_view, "field 'cl_view'", CollapsingToolbarLayout.class);
    target.sl_view = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'sl_view'", SmartRefreshLayout.class);
    // v_line is bound as a plain View, with no cast.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onViewClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    tvMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_style = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tv_style'", TextView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.rl_mechanic_info = Utils.findRequiredViewAsType(source, R.id.rl_mechanic_info, "field 'rl_mechanic_info'", RelativeLayout.class);
    target.tv_mechanic_name = Utils.findRequiredViewAsType(source, R.id.tv_mechanic_name, "field 'tv_mechanic_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mechanic_msg, "field 'tv_mechanic_msg' and method 'onViewClick'");
    target.tv_mechanic_msg = Utils.castView(view, R.id.tv_mechanic_msg, "field 'tv_mechanic_msg'", TextView.class);
    tvMechanicMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edi_info, "field 'iv_edi_info' and method 'onViewClick'");
    target.iv_edi_info = Utils.castView(view, R.id.iv_edi_info, "field 'iv_edi_info'", ImageView.class);
    ivEdiInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.img_mechanic_icon = Utils.findRequiredViewAsType(source, R.id.img_mechanic_icon, "field 'img_mechanic_icon'", ImageView.class);
    target.tv_mechanic_style = Utils.findRequiredViewAsType(source, R.id.tv_mechanic_style, "field 'tv_mechanic_style'", TextView.class);
    target.tv_mechanic_join = Utils.findRequiredViewAsType(source, R.id.tv_mechanic_join, "field 'tv_mechanic_join'", TextView.class);
    target.rl_mechanic_detail = Utils.findRequiredViewAsType(source, R.id.rl_mechanic_detail, "field 'rl_mechanic_detail'", RelativeLayout.class);
    target.tv_mechanic_type = Utils.findRequiredViewAsType(source, R.id.tv_mechanic_type, "field 'tv_mechanic_type'", TextView.class);
    target.tv_materil_long = Utils.findRequiredViewAsType(source, R.id.tv_materil_long, "field 'tv_materil_long'", TextView.class);
    target.tv_materil_car_num = Utils.findRequiredViewAsType(source, R.id.tv_materil_car_num, "field 'tv_materil_car_num'", TextView.class);
    target.tv_materil_technical_num = Utils.findRequiredViewAsType(source, R.id.tv_materil_technical_num, "field 'tv_materil_technical_num'", TextView.class);
    target.iv_staff_type = Utils.findRequiredViewAsType(source, R.id.iv_staff_type, "field 'iv_staff_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    // After this point the activity must not use any of these view fields, because each one is now
    // null.
    target.app_bar = null;
    target.rlv_list = null;
    target.toolbar = null;
    target.iv_bg = null;
    target.tv_sign = null;
    target.img_back = null;
    target.tv_like_count = null;
    target.img_edi = null;
    target.cl_view = null;
    target.sl_view = null;
    target.v_line = null;
    target.rl_info = null;
    target.tv_name = null;
    target.img_icon = null;
    target.tv_msg = null;
    target.tv_style = null;
    target.tv_join = null;
    target.rl_mechanic_info = null;
    target.tv_mechanic_name = null;
    target.tv_mechanic_msg = null;
    target.iv_edi_info = null;
    target.img_mechanic_icon = null;
    target.tv_mechanic_style = null;
    target.tv_mechanic_join = null;
    target.rl_mechanic_detail = null;
    target.tv_mechanic_type = null;
    target.tv_materil_long = null;
    target.tv_materil_car_num = null;
    target.tv_materil_technical_num = null;
    target.iv_staff_type = null;

    // Listeners are removed from the stored views because each anonymous listener holds the
    // activity as its target.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgEdiClickView.setOnClickListener(null);
    imgEdiClickView = null;
    tvMsgClickView.setOnClickListener(null);
    tvMsgClickView = null;
    tvMechanicMsgClickView.setOnClickListener(null);
    tvMechanicMsgClickView = null;
    ivEdiInfoClickView.setOnClickListener(null);
    ivEdiInfoClickView = null;
  }
}
