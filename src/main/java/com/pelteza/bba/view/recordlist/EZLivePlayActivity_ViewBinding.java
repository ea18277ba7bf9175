/*
 * Binds EZLivePlayActivity's player views from a root view: the surface, seek bar, time labels,
 * list, loading indicator and placeholder views. It also wires six clickable views to the single
 * onViewClick handler, which must tell them apart by view id. Every lookup is required, so a
 * layout lacking any of these ids fails at bind time. Each clickable view is also kept in its own
 * field so that unbind can remove its listener after the target's fields are nulled. unbind works
 * once, and a second call throws IllegalStateException.
 */
package com.pelteza.bba.view.recordlist;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class EZLivePlayActivity_ViewBinding implements Unbinder {
  private EZLivePlayActivity target;

  private View tvBackView;

  private View ivScreenView;

  private View ivVideoPauseView;

  private View ivBackLandView;

  private View ivStartView;

  private View tvBackWhiteView;

  @UiThread
  public EZLivePlayActivity_ViewBinding(EZLivePlayActivity target) {
    // The root is the activity window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EZLivePlayActivity_ViewBinding(final EZLivePlayActivity target, View source) {
    this.target = target;

    View view;
    // The surface view has no click handler, so it is bound by type alone.
    target.sfv = Utils.findRequiredViewAsType(source, R.id.sfv, "field 'sfv'", SurfaceView.class);
    // Each clickable view is found as a plain View, cast to its field type, then remembered for
    // unbind. The cast fails if the layout gives this id a different widget type.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    // Debouncing ignores further clicks until the main thread runs again, so a double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'iv_screen' and method 'onViewClick'");
    target.iv_screen = Utils.castView(view, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    ivScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_pause, "field 'iv_video_pause' and method 'onViewClick'");
    target.iv_video_pause = Utils.castView(view, R.id.iv_video_pause, "field 'iv_video_pause'", ImageView.class);
    ivVideoPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_sfv = Utils.findRequiredViewAsType(source, R.id.rl_sfv, "field 'rl_sfv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_land, "field 'iv_back_land' and method 'onViewClick'");
    target.iv_back_land = Utils.castView(view, R.id.iv_back_land, "field 'iv_back_land'", ImageView.class);
    ivBackLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These display-only views are bound directly by type and get no listener.
    target.rl_contain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rl_contain'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // The seekbar id fills the field named seekBar; the names differ only in letter case.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ll_seekbar = Utils.findRequiredViewAsType(source, R.id.ll_seekbar, "field 'll_seekbar'", LinearLayout.class);
    target.ll_nodate = Utils.findRequiredViewAsType(source, R.id.ll_nodate, "field 'll_nodate'", LinearLayout.class);
    target.rlv_live = Utils.findRequiredViewAsType(source, R.id.rlv_live, "field 'rlv_live'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'onViewClick'");
    target.iv_start = Utils.castView(view, R.id.iv_start, "field 'iv_start'", ImageView.class);
    ivStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_white, "field 'tv_back_white' and method 'onViewClick'");
    target.tv_back_white = Utils.castView(view, R.id.tv_back_white, "field 'tv_back_white'", TextView.class);
    tvBackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_no_live = Utils.findRequiredViewAsType(source, R.id.iv_no_live, "field 'iv_no_live'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any field is touched, so a repeated call fails at once
    // rather than running twice.
    EZLivePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfv = null;
    target.tv_back = null;
    target.iv_screen = null;
    target.iv_video_pause = null;
    target.rl_sfv = null;
    target.iv_back_land = null;
    target.rl_contain = null;
    target.loading = null;
    target.seekBar = null;
    target.tv_current = null;
    target.tv_total = null;
    target.ll_seekbar = null;
    target.ll_nodate = null;
    target.rlv_live = null;
    target.iv_start = null;
    target.tv_back_white = null;
    target.iv_no_live = null;

    // Listeners are removed through the remembered views, because the target's matching fields
    // were already nulled above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivScreenView.setOnClickListener(null);
    ivScreenView = null;
    ivVideoPauseView.setOnClickListener(null);
    ivVideoPauseView = null;
    ivBackLandView.setOnClickListener(null);
    ivBackLandView = null;
    ivStartView.setOnClickListener(null);
    ivStartView = null;
    tvBackWhiteView.setOnClickListener(null);
    tvBackWhiteView = null;
  }
}
