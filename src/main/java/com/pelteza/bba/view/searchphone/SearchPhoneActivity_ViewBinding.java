/*
 * Butter Knife binding that finds the activity's views by id and assigns them to its @BindView
 * fields. Cancel taps are routed to onViewClick through a debouncing listener. unbind clears the
 * fields and detaches that listener, and it may run only once.
 */
package com.pelteza.bba.view.searchphone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class SearchPhoneActivity_ViewBinding implements Unbinder {
  private SearchPhoneActivity target;

  /**
   * Keeps the cancel view so unbind can remove its click listener.
   */
  private View view7f0a04e2;

  @UiThread
  public SearchPhoneActivity_ViewBinding(SearchPhoneActivity target) {
    // Uses the window's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPhoneActivity_ViewBinding(final SearchPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f0a04e2 = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, so
    // onViewClick is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    target.ll_edi = Utils.findRequiredViewAsType(source, R.id.ll_edi, "field 'll_edi'", LinearLayout.class);
    target.tv_no_date = Utils.findRequiredViewAsType(source, R.id.tv_no_date, "field 'tv_no_date'", TextView.class);
    // Bound as a plain View, with no cast, because only its visibility is changed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPhoneActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.ed_input = null;
    target.rlv_list = null;
    target.ll_edi = null;
    target.tv_no_date = null;
    target.line = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    view7f0a04e2.setOnClickListener(null);
    view7f0a04e2 = null;
  }
}
