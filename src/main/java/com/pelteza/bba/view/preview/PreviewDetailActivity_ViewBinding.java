/*
 * Binds PreviewDetailActivity's pager and drag container fields to their layout views by id, and
 * unbind clears both fields once.
 */
package com.pelteza.bba.view.preview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.tencent.qcloud.tim.uikit.component.photoview.DragFrameLayout;

public class PreviewDetailActivity_ViewBinding implements Unbinder {
  private PreviewDetailActivity target;

  @UiThread
  public PreviewDetailActivity_ViewBinding(PreviewDetailActivity target) {
    // Lookups search the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewDetailActivity_ViewBinding(PreviewDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a wrong view class fails at bind time.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.dl_layout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dl_layout'", DragFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewDetailActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.dl_layout = null;
  }
}
