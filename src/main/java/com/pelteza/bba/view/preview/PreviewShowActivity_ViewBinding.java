/*
 * Connects the back button of PreviewShowActivity to its onViewClick handler through ButterKnife.
 * The single-argument constructor binds against the activity's decor view. unbind detaches the
 * click listener and clears the references; calling it a second time throws IllegalStateException.
 */
package com.pelteza.bba.view.preview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class PreviewShowActivity_ViewBinding implements Unbinder {
  private PreviewShowActivity target;

  private View ivBackView;

  @UiThread
  public PreviewShowActivity_ViewBinding(PreviewShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewShowActivity_ViewBinding(final PreviewShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
