/*
 * On construction, connects the activity's vp_pager field to the ViewPager with id vp_pager, and
 * unbind sets the field back to null; unbind may run only once per instance.
 */
package com.pelteza.bba.view.evaluate.preview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class PreviewALbumActivity_ViewBinding implements Unbinder {
  private PreviewALbumActivity target;

  @UiThread
  public PreviewALbumActivity_ViewBinding(PreviewALbumActivity target) {
    // Uses the window's decor view as the root to search for bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewALbumActivity_ViewBinding(PreviewALbumActivity target, View source) {
    this.target = target;

    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewALbumActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_pager = null;
  }
}
