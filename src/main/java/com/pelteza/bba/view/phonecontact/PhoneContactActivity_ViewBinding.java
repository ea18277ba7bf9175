/*
 * Connects PhoneContactActivity's annotated view fields to views in its layout and routes header
 * clicks to onViewClick. The constructor looks up each view and sets it on the activity; unbind
 * nulls those fields and removes the click listener, and it may run only once.
 */
package com.pelteza.bba.view.phonecontact;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class PhoneContactActivity_ViewBinding implements Unbinder {
  private PhoneContactActivity target;

  /**
   * The header view is kept so unbind can detach its click listener.
   */
  private View view7f0a03d9;

  @UiThread
  public PhoneContactActivity_ViewBinding(PhoneContactActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneContactActivity_ViewBinding(final PhoneContactActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout or the view has the
    // wrong type, so the binding fails instead of leaving a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv_contact = Utils.findRequiredViewAsType(source, R.id.rlv_contact, "field 'rlv_contact'", RecyclerView.class);
    // The header is first looked up as a plain View so that the same reference can be cast into
    // the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'rl_header' and method 'onViewClick'");
    target.rl_header = Utils.castView(view, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    view7f0a03d9 = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
    target.tv_nodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tv_nodate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlv_contact = null;
    target.rl_header = null;
    target.ed_input = null;
    target.ll_parent = null;
    target.tv_nodate = null;

    view7f0a03d9.setOnClickListener(null);
    view7f0a03d9 = null;
  }
}
