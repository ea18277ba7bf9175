package com.pelteza.bba.view.postdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelteza.bba.R;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  private View ivBackView;

  private View tvPraiseView;

  private View tvCommentNoticeView;

  private View tvForwardView;

  private View ivExpreView;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", Toolbar.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_evaluation = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'll_evaluation'", LinearLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.app_layout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'app_layout'", AppBarLayout.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", CollapsingToolbarLayout.class);
    target.rlv_img = Utils.findRequiredViewAsType(source, R.id.rlv_img, "field 'rlv_img'", RecyclerView.class);
    target.rlv_repeat_content = Utils.findRequiredViewAsType(source, R.id.rlv_repeat_content, "field 'rlv_repeat_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tv_praise' and method 'onViewClick'");
    target.tv_praise = Utils.castView(view, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    tvPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_show_all = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tv_show_all'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_notice, "field 'tv_comment_notice' and method 'onViewClick'");
    target.tv_comment_notice = Utils.castView(view, R.id.tv_comment_notice, "field 'tv_comment_notice'", TextView.class);
    tvCommentNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward, "field 'tv_forward' and method 'onViewClick'");
    target.tv_forward = Utils.castView(view, R.id.tv_forward, "field 'tv_forward'", TextView.class);
    tvForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.tv_space = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tv_space'", TextView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_span = Utils.findRequiredView(source, R.id.v_span, "field 'v_span'");
    target.tv_repeat_content = Utils.findRequiredViewAsType(source, R.id.tv_repeat_content, "field 'tv_repeat_content'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.rlv_comment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'rlv_comment'", RecyclerView.class);
    target.il_repeat = Utils.findRequiredViewAsType(source, R.id.il_repeat, "field 'il_repeat'", RelativeLayout.class);
    target.tv_repeat_name = Utils.findRequiredViewAsType(source, R.id.tv_repeat_name, "field 'tv_repeat_name'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_expre, "field 'iv_expre' and method 'onViewClick'");
    target.iv_expre = Utils.castView(view, R.id.iv_expre, "field 'iv_expre'", ImageView.class);
    ivExpreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
    target.il_qr_share = Utils.findRequiredViewAsType(source, R.id.il_qr_share, "field 'il_qr_share'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_bar = null;
    target.tv_user = null;
    target.iv_back = null;
    target.ll_evaluation = null;
    target.iv_header = null;
    target.tv_car_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_comment = null;
    target.coordinatorLayout = null;
    target.app_layout = null;
    target.cl_layout = null;
    target.rlv_img = null;
    target.rlv_repeat_content = null;
    target.tv_praise = null;
    target.tv_show_all = null;
    target.tv_user_name = null;
    target.tv_send = null;
    target.tv_comment_notice = null;
    target.tv_forward = null;
    target.iv_user_header = null;
    target.tv_space = null;
    target.v_line = null;
    target.v_span = null;
    target.tv_repeat_content = null;
    target.scrollview = null;
    target.rlv_comment = null;
    target.il_repeat = null;
    target.tv_repeat_name = null;
    target.rl_bottom = null;
    target.mRootView = null;
    target.et_input = null;
    target.rl_title = null;
    target.iv_expre = null;
    target.emojicons = null;
    target.qr_code = null;
    target.il_qr_share = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPraiseView.setOnClickListener(null);
    tvPraiseView = null;
    tvCommentNoticeView.setOnClickListener(null);
    tvCommentNoticeView = null;
    tvForwardView.setOnClickListener(null);
    tvForwardView = null;
    ivExpreView.setOnClickListener(null);
    ivExpreView = null;
  }
}
