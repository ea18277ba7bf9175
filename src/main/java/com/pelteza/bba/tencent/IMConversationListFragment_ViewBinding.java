/*
 * Binds the views of an inflated IMConversationListFragment layout into the fragment's fields and
 * sends clicks on three of them to onViewClick. The constructor looks up each id in source and
 * throws if any is missing or of the wrong type. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.pelteza.bba.tencent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class IMConversationListFragment_ViewBinding implements Unbinder {
  private IMConversationListFragment target;

  /**
   * These three views are kept here so unbind can still detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View btnRightImgView;

  private View imgTitleTzQyView;

  private View tvTitleTzQyView;

  @UiThread
  public IMConversationListFragment_ViewBinding(final IMConversationListFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message thrown when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_right_img, "field 'btnRrightIimg' and method 'onViewClick'");
    target.btnRrightIimg = Utils.castView(view, R.id.btn_right_img, "field 'btnRrightIimg'", RelativeLayout.class);
    btnRightImgView = view;
    // The debouncing listener ignores further clicks until the main thread posts its re-enable, so
    // a rapid double tap reaches onViewClick once. onViewClick receives the tapped view to tell
    // the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.im_iv_add = Utils.findRequiredViewAsType(source, R.id.im_iv_add, "field 'im_iv_add'", ImageView.class);
    target.message_no_rl = Utils.findRequiredViewAsType(source, R.id.message_no_rl, "field 'message_no_rl'", RelativeLayout.class);
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
    target.rl_title_tz = Utils.findRequiredViewAsType(source, R.id.rl_title_tz, "field 'rl_title_tz'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_title_tz_qy, "field 'img_title_tz_qy' and method 'onViewClick'");
    target.img_title_tz_qy = Utils.castView(view, R.id.img_title_tz_qy, "field 'img_title_tz_qy'", ImageView.class);
    imgTitleTzQyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_tz_qy, "field 'tv_title_tz_qy' and method 'onViewClick'");
    target.tv_title_tz_qy = Utils.castView(view, R.id.tv_title_tz_qy, "field 'tv_title_tz_qy'", TextView.class);
    tvTitleTzQyView = view;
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
    IMConversationListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRrightIimg = null;
    target.im_iv_add = null;
    target.message_no_rl = null;
    target.conversationLayout = null;
    target.rl_title_tz = null;
    target.img_title_tz_qy = null;
    target.tv_title_tz_qy = null;

    // Each listener holds the fragment through its captured target, so removing them keeps the
    // views from retaining the fragment.
    btnRightImgView.setOnClickListener(null);
    btnRightImgView = null;
    imgTitleTzQyView.setOnClickListener(null);
    imgTitleTzQyView = null;
    tvTitleTzQyView.setOnClickListener(null);
    tvTitleTzQyView = null;
  }
}
