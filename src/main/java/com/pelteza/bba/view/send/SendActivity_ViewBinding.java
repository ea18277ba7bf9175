/*
 * Binds eighteen views of the SendActivity layout onto the activity's fields. Clicks on nine of
 * them (back, location, camera, photo, expression, affirm, release, delete and remind) all go to
 * the activity's onViewClick. Each required view is looked up by id under a root view and checked
 * against its expected type, so a layout missing any id fails at bind time. unbind reverses every
 * step: it nulls the eighteen fields, detaches the nine listeners and refuses to run twice.
 */
package com.pelteza.bba.view.send;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class SendActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is the only marker that the bindings were cleared.
   */
  private SendActivity target;

  /**
   * This and the eight other View fields below keep the clickable views, so unbind can detach
   * their listeners after the typed fields on the activity are nulled.
   */
  private View ivBackView;

  private View tvLocationView;

  private View ivCameraView;

  private View ivPhotoView;

  private View ivExpreView;

  private View tvAffirmView;

  private View btnReleaseView;

  private View ivDeleteView;

  private View imgRemindView;

  @UiThread
  public SendActivity_ViewBinding(SendActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendActivity_ViewBinding(final SendActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found first, cast into the activity field, stored for
    // unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back triggers
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and get no listener or stored
    // copy.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    // Every clickable view shares the same onViewClick, so the clicked View passed in is the only
    // way that method can tell these sources apart.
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
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onViewClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoView = view;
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
    // Both RecyclerViews, rlv_photo and rlv_view, are bound here as plain fields; any adapters are
    // set elsewhere.
    target.rlv_photo = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlv_photo'", RecyclerView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tv_affirm' and method 'onViewClick'");
    target.tv_affirm = Utils.castView(view, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    tvAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv_view = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlv_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btn_release' and method 'onViewClick'");
    target.btn_release = Utils.castView(view, R.id.btn_release, "field 'btn_release'", Button.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The emoji panel container is bound as a plain FrameLayout with no click handler.
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_remind, "field 'img_remind' and method 'onViewClick'");
    target.img_remind = Utils.castView(view, R.id.img_remind, "field 'img_remind'", ImageView.class);
    imgRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.sl_content = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendActivity target = this.target;
    // Calling unbind twice throws here, before any listener field is read.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen activity fields are nulled so the activity no longer holds the views once
    // unbinding is done.
    target.iv_back = null;
    target.tv_title = null;
    target.et_content = null;
    target.mRootView = null;
    target.rl_bottom = null;
    target.tv_location = null;
    target.iv_camera = null;
    target.iv_photo = null;
    target.iv_expre = null;
    target.rlv_photo = null;
    target.tv_look = null;
    target.tv_affirm = null;
    target.rlv_view = null;
    target.btn_release = null;
    target.iv_delete = null;
    target.emojicons = null;
    target.img_remind = null;
    target.sl_content = null;

    // Listeners are removed through the stored views because the matching activity fields were
    // just set to null; each stored view is then dropped too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivExpreView.setOnClickListener(null);
    ivExpreView = null;
    tvAffirmView.setOnClickListener(null);
    tvAffirmView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    imgRemindView.setOnClickListener(null);
    imgRemindView = null;
  }
}
