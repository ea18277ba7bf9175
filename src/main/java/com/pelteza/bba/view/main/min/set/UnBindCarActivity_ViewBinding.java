/*
 * Connects an UnBindCarActivity to its layout. It stores the pager, the indicator, cb_relate,
 * tv_back and tv_no_car in the activity's fields, and gives cb_relate and tv_back debouncing
 * listeners that call the activity's onClickView. unbind sets those fields to null and detaches
 * both listeners. A second unbind call throws IllegalStateException.
 */
package com.pelteza.bba.view.main.min.set;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.pelteza.bba.widget.BannerIndicator;

public class UnBindCarActivity_ViewBinding implements Unbinder {
  private UnBindCarActivity target;

  private View view2131361932;

  private View view2131363028;

  @UiThread
  public UnBindCarActivity_ViewBinding(UnBindCarActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindCarActivity_ViewBinding(final UnBindCarActivity target, View source) {
    this.target = target;

    View view;
    target.vp_car = Utils.findRequiredViewAsType(source, R.id.vp_car, "field 'vp_car'", ViewPager.class);
    target.bi_car = Utils.findRequiredViewAsType(source, R.id.bi_car, "field 'bi_car'", BannerIndicator.class);
    // cb_relate is both a field and a click source, so the view is found once, cast for the field
    // and kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.cb_relate, "field 'cb_relate' and method 'onClickView'");
    target.cb_relate = Utils.castView(view, R.id.cb_relate, "field 'cb_relate'", TextView.class);
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClickView'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    view2131363028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_no_car = Utils.findRequiredViewAsType(source, R.id.tv_no_car, "field 'tv_no_car'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so any later unbind call fails the check above.
    this.target = null;

    target.vp_car = null;
    target.bi_car = null;
    target.cb_relate = null;
    target.tv_back = null;
    target.tv_no_car = null;

    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131363028.setOnClickListener(null);
    view2131363028 = null;
  }
}
