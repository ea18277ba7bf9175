/*
 * Binds UserBillActivity's annotated fields to views in its layout and routes clicks on img_back
 * to onViewClick; unbind reverses both. Each lookup fails with an exception naming the field or
 * method if the id is missing or has the wrong type. The back view is kept in view7f0a01df so
 * unbind can remove its listener later. Because target is cleared on unbind, a second call throws.
 */
package com.pelteza.bba.view.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class UserBillActivity_ViewBinding implements Unbinder {
  private UserBillActivity target;

  private View view7f0a01df;

  @UiThread
  public UserBillActivity_ViewBinding(UserBillActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBillActivity_ViewBinding(final UserBillActivity target, View source) {
    this.target = target;

    View view;
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_bill_length = Utils.findRequiredViewAsType(source, R.id.tv_bill_length, "field 'tv_bill_length'", TextView.class);
    target.tv_bill_car = Utils.findRequiredViewAsType(source, R.id.tv_bill_car, "field 'tv_bill_car'", TextView.class);
    target.tv_bill_technicl = Utils.findRequiredViewAsType(source, R.id.tv_bill_technicl, "field 'tv_bill_technicl'", TextView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view7f0a01df = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive right after one it has
    // just handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBillActivity target = this.target;
    // target is nulled before the views, so a repeated unbind fails fast with
    // IllegalStateException instead of touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_header = null;
    target.tv_sign = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_bill_length = null;
    target.tv_bill_car = null;
    target.tv_bill_technicl = null;
    target.iv_qr_code = null;

    view7f0a01df.setOnClickListener(null);
    view7f0a01df = null;
  }
}
