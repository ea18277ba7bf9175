/*
 * Binds the view fields of a LiveActivity to views found by id under a source view, and clears
 * those fields again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source, so it only works after the layout has been set. Every lookup is required: a
 * missing id or a view of the wrong class throws at binding time, and the message names the field.
 * unbind nulls every field, and a second call throws.
 */
package com.pelteza.bba.view.live;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteza.bba.R;
import com.pelteza.bba.widget.LiveBottomView;
import com.pelteza.bba.widget.LiveNoticeView;
import com.pelteza.bba.widget.RippleView;
import com.pelteza.bba.widget.SpringProgressView;
import com.pelteza.bba.widget.SpringProgressViewLand;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a repeated unbind is detected and the
   * activity is no longer referenced.
   */
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // The decor view is the root of the whole window, so each id below is searched across the
    // activity's full content; before setContentView the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // Each call finds the view by id under source, casts it to the given class and stores it; the
    // quoted text only names the field in the error raised when the view is absent or of another
    // class.
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.iv_text_live = Utils.findRequiredViewAsType(source, R.id.iv_text_live, "field 'iv_text_live'", ImageView.class);
    target.iv_text_gif = Utils.findRequiredViewAsType(source, R.id.iv_text_gif, "field 'iv_text_gif'", ImageView.class);
    target.tv_station = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tv_station'", TextView.class);
    target.tv_car_info = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tv_car_info'", TextView.class);
    target.rv_header1 = Utils.findRequiredViewAsType(source, R.id.rv_header1, "field 'rv_header1'", RippleView.class);
    target.rv_header2 = Utils.findRequiredViewAsType(source, R.id.rv_header2, "field 'rv_header2'", RippleView.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", SpringProgressView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.l_notice = Utils.findRequiredViewAsType(source, R.id.l_notice, "field 'l_notice'", LinearLayout.class);
    target.iv_rect = Utils.findRequiredViewAsType(source, R.id.iv_rect, "field 'iv_rect'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // Portrait fields and their _land counterparts are all required in one pass, so the layout
    // must contain both sets of ids at the same time.
    target.tv_over_land = Utils.findRequiredViewAsType(source, R.id.tv_over_land, "field 'tv_over_land'", TextView.class);
    target.tv_over = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tv_over'", TextView.class);
    target.lv_clock = Utils.findRequiredViewAsType(source, R.id.lv_clock, "field 'lv_clock'", LottieAnimationView.class);
    target.lv_notice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lv_notice'", LiveNoticeView.class);
    target.lv_notice_land = Utils.findRequiredViewAsType(source, R.id.lv_notice_land, "field 'lv_notice_land'", LiveNoticeView.class);
    target.sv_view_land = Utils.findRequiredViewAsType(source, R.id.sv_view_land, "field 'sv_view_land'", SpringProgressViewLand.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // These two are bound as plain View with no cast, so a view of any class under these ids is
    // accepted.
    target.view_help_in = Utils.findRequiredView(source, R.id.view_help_in, "field 'view_help_in'");
    target.view_help_out = Utils.findRequiredView(source, R.id.view_help_out, "field 'view_help_out'");
    target.live_bottom_view = Utils.findRequiredViewAsType(source, R.id.live_bottom_view, "field 'live_bottom_view'", LiveBottomView.class);
    target.l_header = Utils.findRequiredViewAsType(source, R.id.l_header, "field 'l_header'", LinearLayout.class);
    target.rl_contain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rl_contain'", RelativeLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    // This field is looked up under the id recycle, not an id matching its own name; renaming
    // either side must keep the pair in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.il_video = Utils.findRequiredViewAsType(source, R.id.il_video, "field 'il_video'", RelativeLayout.class);
    target.iv_back_land = Utils.findRequiredViewAsType(source, R.id.iv_back_land, "field 'iv_back_land'", ImageView.class);
    target.tv_one_land = Utils.findRequiredViewAsType(source, R.id.tv_one_land, "field 'tv_one_land'", TextView.class);
    target.tv_two_land = Utils.findRequiredViewAsType(source, R.id.tv_two_land, "field 'tv_two_land'", TextView.class);
    target.tv_change_definition = Utils.findRequiredViewAsType(source, R.id.tv_change_definition, "field 'tv_change_definition'", TextView.class);
    // The cast is to LinearLayout, so the element under this id must be a LinearLayout or binding
    // throws.
    target.tv_select_land = Utils.findRequiredViewAsType(source, R.id.tv_select_land, "field 'tv_select_land'", LinearLayout.class);
    target.lott_line = Utils.findRequiredViewAsType(source, R.id.lott_line, "field 'lott_line'", LottieAnimationView.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.sfv, "field 'sfv'", SurfaceView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_live_date = Utils.findRequiredViewAsType(source, R.id.rl_live_date, "field 'rl_live_date'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first, so the fields can still be cleared after this.target has been
    // dropped.
    LiveActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached in this binding, so unbind only has to null the fields; any code
    // touching these fields afterwards sees null.
    target.iv_car = null;
    target.iv_text_live = null;
    target.iv_text_gif = null;
    target.tv_station = null;
    target.tv_car_info = null;
    target.rv_header1 = null;
    target.rv_header2 = null;
    target.sv_view = null;
    target.tv_one = null;
    target.tv_two = null;
    target.l_notice = null;
    target.iv_rect = null;
    target.tv_notice = null;
    target.tv_complete = null;
    target.tv_over_land = null;
    target.tv_over = null;
    target.lv_clock = null;
    target.lv_notice = null;
    target.lv_notice_land = null;
    target.sv_view_land = null;
    target.iv_screen = null;
    target.view_help_in = null;
    target.view_help_out = null;
    target.live_bottom_view = null;
    target.l_header = null;
    target.rl_contain = null;
    target.rl_finish = null;
    target.recyclerView = null;
    target.il_video = null;
    target.iv_back_land = null;
    target.tv_one_land = null;
    target.tv_two_land = null;
    target.tv_change_definition = null;
    target.tv_select_land = null;
    target.lott_line = null;
    target.sfv = null;
    target.iv_back = null;
    target.rl_live_date = null;
  }
}
