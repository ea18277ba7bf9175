/*
 * Binds the views of a WorkDetailActivity to its fields and sends clicks on four of them (detect
 * context, back, share and live) to onViewClick, then undoes all of it in unbind. The constructor
 * looks up each id under source, which is the window's decor view by default. Any missing id, or a
 * view of the wrong type, makes the lookup throw at once. The four clickable views are also kept
 * in fields here, so unbind can still reach them to detach their listeners after it has nulled the
 * activity's fields. unbind may run once; a second call throws.
 */
package com.pelteza.bba.view.recordetail;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelteza.bba.R;
import com.pelteza.bba.widget.ReboundScrollView;
import com.pelteza.bba.widget.WorkDetailTitleView;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind; null afterwards marks the bindings as cleared.
   */
  private WorkDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field for the
   * same view is cleared separately.
   */
  private View tvDetectContextView;

  private View tvBackView;

  private View ivShareView;

  private View btLiveView;

  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    // Searches the whole window's decor view, so the activity must already have set its content
    // view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, so the same reference can be cast
    // into the field, stored for unbind and given a listener.
    View view;
    target.rlv_already_service = Utils.findRequiredViewAsType(source, R.id.rlv_already_service, "field 'rlv_already_service'", RecyclerView.class);
    target.rlv_head = Utils.findRequiredViewAsType(source, R.id.rlv_head, "field 'rlv_head'", RecyclerView.class);
    target.rlv_step = Utils.findRequiredViewAsType(source, R.id.rlv_step, "field 'rlv_step'", RecyclerView.class);
    target.rlv_goods = Utils.findRequiredViewAsType(source, R.id.rlv_goods, "field 'rlv_goods'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tv_zhan = Utils.findRequiredViewAsType(source, R.id.tv_zhan, "field 'tv_zhan'", TextView.class);
    target.tv_step_title = Utils.findRequiredViewAsType(source, R.id.tv_step_title, "field 'tv_step_title'", TextView.class);
    target.tv_detect_title = Utils.findRequiredViewAsType(source, R.id.tv_detect_title, "field 'tv_detect_title'", TextView.class);
    // The description text names both the field and the click method; it appears in the exception
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_detect_context, "field 'tv_detect_context' and method 'onViewClick'");
    target.tv_detect_context = Utils.castView(view, R.id.tv_detect_context, "field 'tv_detect_context'", TextView.class);
    tvDetectContextView = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_task_name = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv_mark = Utils.findRequiredViewAsType(source, R.id.rlv_mark, "field 'rlv_mark'", RecyclerView.class);
    target.wdv_view = Utils.findRequiredViewAsType(source, R.id.wdv_view, "field 'wdv_view'", WorkDetailTitleView.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    // Bound as a plain View with no cast, so any view type under this id fits.
    target.v_line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
    target.ll_product_title = Utils.findRequiredViewAsType(source, R.id.ll_product_title, "field 'll_product_title'", LinearLayout.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_live, "field 'bt_live' and method 'onViewClick'");
    target.bt_live = Utils.castView(view, R.id.bt_live, "field 'bt_live'", Button.class);
    btLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ReboundScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second call
    // fails on the null check instead of touching the activity again.
    WorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity keeps no references to views after unbind.
    target.rlv_already_service = null;
    target.rlv_head = null;
    target.rlv_step = null;
    target.rlv_goods = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.tv_zhan = null;
    target.tv_step_title = null;
    target.tv_detect_title = null;
    target.tv_detect_context = null;
    target.tv_task_name = null;
    target.tv_back = null;
    target.iv_share = null;
    target.rlv_mark = null;
    target.wdv_view = null;
    target.cb_select = null;
    target.v_line1 = null;
    target.ll_product_title = null;
    target.tv_service = null;
    target.bt_live = null;
    target.scroll = null;

    // The anonymous listeners capture target, so they are removed from the stored views; otherwise
    // the views would keep the activity reachable.
    tvDetectContextView.setOnClickListener(null);
    tvDetectContextView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btLiveView.setOnClickListener(null);
    btLiveView = null;
  }
}
