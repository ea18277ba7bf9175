/*
 * Binds CarPicActivity's back arrow, picture list and title from a root view, and wires the back
 * arrow to onClickView. The one-argument constructor uses the activity window's decor view as the
 * root. Every lookup is required, so a layout lacking any of these ids fails at bind time. unbind
 * clears the target's view fields and the back arrow's listener, and a second call throws
 * IllegalStateException.
 */
package com.pelteza.bba.view.recordlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class CarPicActivity_ViewBinding implements Unbinder {
  private CarPicActivity target;

  private View imgBackView;

  @UiThread
  public CarPicActivity_ViewBinding(CarPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPicActivity_ViewBinding(final CarPicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickView'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener forwards a click to onClickView and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_pic, "field 'rlv'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.rlv = null;
    target.tv_title = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
