/*
 * Binds ChatRecordActivity's title, list and search-input fields to views found by id, and wires
 * the back button to onViewClick through a debouncing click listener. unbind clears these
 * references once; a second call throws IllegalStateException.
 */
package com.pelteza.bba.view.chatrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.pelteza.bba.view.chat.utils.DropDownListView;

public class ChatRecordActivity_ViewBinding implements Unbinder {
  private ChatRecordActivity target;

  private View ivBackView;

  @UiThread
  public ChatRecordActivity_ViewBinding(ChatRecordActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRecordActivity_ViewBinding(final ChatRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.dl_view = Utils.findRequiredViewAsType(source, R.id.dl_view, "field 'dl_view'", DropDownListView.class);
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    // Kept in ivBackView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecordActivity target = this.target;
    // target is set to null just below, so this check fails on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.dl_view = null;
    target.ed_input = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
