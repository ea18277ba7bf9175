/*
 * In the constructor, finds the views for ServiceFragment's buttonLoading, empty and layout fields
 * by id and stores them. unbind sets those fields to null and drops the target reference.
 */
package com.pelteza.bba.view.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has the wrong type, so after the constructor
    // none of the three fields is null.
    target.buttonLoading = Utils.findRequiredViewAsType(source, R.id.buttonLoading, "field 'buttonLoading'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLoading = null;
    target.empty = null;
    target.layout = null;
  }
}
