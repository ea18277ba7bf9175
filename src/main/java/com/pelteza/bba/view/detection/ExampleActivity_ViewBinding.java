/*
 * Connects ExampleActivity's layout views to its fields and sends clicks to onViewClick. The
 * constructor finds the pager, the next button, the back image and the title under the given root,
 * and fails if a view is missing or has the wrong type. It attaches debounced click listeners to
 * the last three views. The view fields keep those three views so unbind can detach their
 * listeners. unbind clears both the activity's fields and the listeners.
 */
package com.pelteza.bba.view.detection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.pelteza.bba.widget.NoScrollViewPager;

public class ExampleActivity_ViewBinding implements Unbinder {
  private ExampleActivity target;

  private View view7f0a055a;

  private View view7f0a01df;

  private View view7f0a05d6;

  @UiThread
  public ExampleActivity_ViewBinding(ExampleActivity target) {
    // The window's decor view serves as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExampleActivity_ViewBinding(final ExampleActivity target, View source) {
    this.target = target;

    View view;
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f0a055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0a01df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onViewClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view7f0a05d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExampleActivity target = this.target;
    // A null target marks the binding as already released, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tv_next = null;
    target.img_back = null;
    target.tv_title = null;

    view7f0a055a.setOnClickListener(null);
    view7f0a055a = null;
    view7f0a01df.setOnClickListener(null);
    view7f0a01df = null;
    view7f0a05d6.setOnClickListener(null);
    view7f0a05d6 = null;
  }
}
