/*
 * Binds the views of the Send2Activity layout onto the activity's fields, then clears them again
 * in unbind. The constructor finds each required view by id under a root view and checks its type.
 * It also routes clicks on the back image to the activity's onViewClick. unbind must be called at
 * most once, after the constructor has run.
 */
package com.pelteza.bba.view.send;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class Send2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private Send2Activity target;

  /**
   * Kept apart from target.iv_back so unbind can still remove the click listener after that field
   * has been set to null.
   */
  private View ivBackView;

  @UiThread
  public Send2Activity_ViewBinding(Send2Activity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Send2Activity_ViewBinding(final Send2Activity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view is reported
    // with its purpose.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.rlv_view = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlv_view'", RecyclerView.class);
    target.sl_content = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Send2Activity target = this.target;
    // A second call throws instead of running into the listener field that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_content = null;
    target.mRootView = null;
    target.rlv_view = null;
    target.sl_content = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
