/*
 * Finds four required views of the activity by id and assigns them to its fields: the container
 * layout, the WebView, the empty-state layout and the loading text. unbind nulls the same four
 * fields and can run only once per binding.
 */
package com.pelteza.bba.view.main.service;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class OrderServiceActivity_ViewBinding implements Unbinder {
  private OrderServiceActivity target;

  @UiThread
  public OrderServiceActivity_ViewBinding(OrderServiceActivity target) {
    // Uses the window's decor view as the search root, so this constructor needs setContentView to
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderServiceActivity_ViewBinding(OrderServiceActivity target, View source) {
    this.target = target;

    target.rl_contain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rl_contain'", RelativeLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.buttonLoading = Utils.findRequiredViewAsType(source, R.id.buttonLoading, "field 'buttonLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderServiceActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_contain = null;
    target.wv = null;
    target.empty = null;
    target.buttonLoading = null;
  }
}
