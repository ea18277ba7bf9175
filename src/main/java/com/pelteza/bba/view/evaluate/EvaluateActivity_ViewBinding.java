/*
 * Butter Knife binding for EvaluateActivity. The constructor looks up each view by id under source
 * and stores it in the activity's matching field. For eight views it also attaches a listener that
 * forwards every click to target.onViewClick. Those clickable views are kept in this object so
 * that unbind can detach their listeners. unbind nulls every field it set, and a binding can be
 * unbound only once.
 */
package com.pelteza.bba.view.evaluate;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the binding as already cleared.
   */
  private EvaluateActivity target;

  private View ivPhotoView;

  private View ivCameraView;

  private View ivExpreView;

  private View tvAffirmView;

  private View ivDeleteView;

  private View tvLocationView;

  private View btnReleaseView;

  /**
   * The back button has no activity field, so this is the only reference unbind has to clear its
   * listener.
   */
  private View ivBackView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException. The quoted description
    // only names the field in that message.
    target.rlv_evaluate = Utils.findRequiredViewAsType(source, R.id.rlv_evaluate, "field 'rlv_evaluate'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.il_bottom = Utils.findRequiredViewAsType(source, R.id.il_bottom, "field 'il_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onViewClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoView = view;
    // Debouncing drops a repeated tap that arrives before the main thread has moved on, so a
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'onViewClick'");
    target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expre, "field 'iv_expre' and method 'onViewClick'");
    target.iv_expre = Utils.castView(view, R.id.iv_expre, "field 'iv_expre'", ImageView.class);
    ivExpreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tv_affirm' and method 'onViewClick'");
    target.tv_affirm = Utils.castView(view, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    tvAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    target.rlv_photo = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlv_photo'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btn_release' and method 'onViewClick'");
    target.btn_release = Utils.castView(view, R.id.btn_release, "field 'btn_release'", Button.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cb_release = Utils.findRequiredViewAsType(source, R.id.cb_release, "field 'cb_release'", CheckBox.class);
    // The field scrollView is bound to the id scrollview; the two are spelled with different case.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    // The back button is only wired for clicks and never stored in the activity, so it is looked
    // up without a type cast.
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
    EvaluateActivity target = this.target;
    // A second unbind throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so the activity stops holding the bound views.
    target.rlv_evaluate = null;
    target.rl_bottom = null;
    target.tv_title = null;
    target.il_bottom = null;
    target.iv_photo = null;
    target.iv_camera = null;
    target.iv_expre = null;
    target.tv_affirm = null;
    target.tv_look = null;
    target.emojicons = null;
    target.rlv_photo = null;
    target.mRootView = null;
    target.iv_delete = null;
    target.tv_location = null;
    target.btn_release = null;
    target.cb_release = null;
    target.scrollView = null;

    // Each listener captured target in the constructor, so detaching them drops the views' hold on
    // the activity.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivExpreView.setOnClickListener(null);
    ivExpreView = null;
    tvAffirmView.setOnClickListener(null);
    tvAffirmView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
