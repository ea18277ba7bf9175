/*
 * Binds the three @BindView fields of PurchaseActivity to views found by id in a source view and
 * sets them back to null on unbind.
 */
package com.pelteza.bba.view.main.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.tencent.smtt.sdk.WebView;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the description string names the
    // field in the error.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.img_load = Utils.findRequiredViewAsType(source, R.id.img_load, "field 'img_load'", ImageView.class);
    target.rl_contain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rl_contain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
    target.img_load = null;
    target.rl_contain = null;
  }
}
