/*
 * Butter Knife binding for ForwardActivity. The constructor looks up each layout view by id,
 * assigns it to the activity's field, and routes clicks on nine views to the activity's
 * onViewClick. The clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind then clears every field and listener, and it may run only once.
 */
package com.pelteza.bba.view.forward;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ForwardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private ForwardActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View tvLocationView;

  private View btnReleaseView;

  private View ivCameraView;

  private View ivPhotoView;

  private View ivExpreView;

  private View tvAffirmView;

  private View ivDeleteView;

  private View rlForwardView;

  private View ivBackView;

  @UiThread
  public ForwardActivity_ViewBinding(ForwardActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing or the view has another type; the string names
    // the field in that error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // One lookup serves both the field and the listener, so the view is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, which stops double taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same handler, which gets the clicked view and decides what to
        // do from it.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btn_release' and method 'onViewClick'");
    target.btn_release = Utils.castView(view, R.id.btn_release, "field 'btn_release'", Button.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'onViewClick'");
    target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onViewClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expre, "field 'iv_expre' and method 'onViewClick'");
    target.iv_expre = Utils.castView(view, R.id.iv_expre, "field 'iv_expre'", ImageView.class);
    ivExpreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlv_photo = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlv_photo'", RecyclerView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tv_affirm' and method 'onViewClick'");
    target.tv_affirm = Utils.castView(view, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    tvAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_content = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tv_user_content'", TextView.class);
    target.rlv_view = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlv_view'", RecyclerView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    target.sl_content = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_forward, "field 'rl_forward' and method 'onViewClick'");
    target.rl_forward = Utils.castView(view, R.id.rl_forward, "field 'rl_forward'", RelativeLayout.class);
    rlForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.il_location = Utils.findRequiredViewAsType(source, R.id.il_location, "field 'il_location'", LinearLayout.class);
    // iv_back has no field on the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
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
    // The target is read into a local and then cleared, so a second call throws instead of running
    // the cleanup twice.
    ForwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views from a layout that is going
    // away.
    target.mRootView = null;
    target.et_input = null;
    target.rl_bottom = null;
    target.tv_title = null;
    target.tv_location = null;
    target.btn_release = null;
    target.iv_camera = null;
    target.iv_photo = null;
    target.iv_expre = null;
    target.rlv_photo = null;
    target.tv_look = null;
    target.tv_affirm = null;
    target.tv_user_name = null;
    target.tv_user_content = null;
    target.rlv_view = null;
    target.iv_icon = null;
    target.iv_delete = null;
    target.emojicons = null;
    target.sl_content = null;
    target.rl_forward = null;
    target.il_location = null;

    // Removing each listener also releases the anonymous listener's hold on the activity.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivExpreView.setOnClickListener(null);
    ivExpreView = null;
    tvAffirmView.setOnClickListener(null);
    tvAffirmView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    rlForwardView.setOnClickListener(null);
    rlForwardView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
