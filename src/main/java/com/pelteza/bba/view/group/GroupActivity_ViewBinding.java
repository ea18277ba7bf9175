/*
 * Looks up each view of the group screen by id from a root view and stores it in the activity's
 * matching field. Six of them (tv_post, tv_intr, btn_add, iv_back, ll_repeat, tv_send) also get a
 * click listener that calls the activity's onViewClick with the tapped view. Those six views are
 * also kept in fields of this binding so unbind can detach their listeners later. A binding should
 * be created once the activity's layout is in place and unbound exactly once; a second unbind
 * throws.
 */
package com.pelteza.bba.view.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelteza.bba.R;
import com.pelteza.bba.view.group.utils.RefreshLayout;

public class GroupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private GroupActivity target;

  /**
   * Kept only so unbind can clear this view's click listener after the activity's own field has
   * been nulled.
   */
  private View tvPostView;

  private View tvIntrView;

  private View btnAddView;

  private View ivBackView;

  private View llRepeatView;

  private View tvSendView;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    // Searches the whole window's decor view, so the layout must already be set or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: first found as a plain View, then cast into the field and
    // given its listener.
    View view;
    // Butter Knife's required lookup throws when the id is absent or the view has another type;
    // the quoted text names the field in that error.
    target.sl_view = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'sl_view'", RefreshLayout.class);
    target.app_layout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'app_layout'", AppBarLayout.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", CollapsingToolbarLayout.class);
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", Toolbar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The description also names the click method, since a missing view would break both the field
    // and the handler.
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onViewClick'");
    target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
    tvPostView = view;
    // Butter Knife's debouncing listener drops a click that arrives before an earlier one has been
    // handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intr, "field 'tv_intr' and method 'onViewClick'");
    target.tv_intr = Utils.castView(view, R.id.tv_intr, "field 'tv_intr'", TextView.class);
    tvIntrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Looked up without a cast, so any view type with this id is accepted.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_join = Utils.findRequiredViewAsType(source, R.id.rl_join, "field 'rl_join'", RelativeLayout.class);
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_new_bg = Utils.findRequiredViewAsType(source, R.id.iv_new_bg, "field 'iv_new_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_repeat, "field 'll_repeat' and method 'onViewClick'");
    target.ll_repeat = Utils.castView(view, R.id.ll_repeat, "field 'll_repeat'", LinearLayout.class);
    llRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_read_list = Utils.findRequiredViewAsType(source, R.id.tv_read_list, "field 'tv_read_list'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Frees the activity's view references; afterwards every bound field is null, so any later read
   * of them sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above rejects any later call.
    this.target = null;

    target.sl_view = null;
    target.app_layout = null;
    target.cl_layout = null;
    target.tb_bar = null;
    target.tv_name = null;
    target.iv_header = null;
    target.tv_num = null;
    target.tv_content = null;
    target.tv_post = null;
    target.tv_intr = null;
    target.v_line = null;
    target.vp_view = null;
    target.btn_add = null;
    target.rl_join = null;
    target.iv_user_header = null;
    target.tv_join = null;
    target.iv_back = null;
    target.iv_new_bg = null;
    target.ll_repeat = null;
    target.tv_read_list = null;
    target.tv_send = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes, which refer to target.
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    tvIntrView.setOnClickListener(null);
    tvIntrView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRepeatView.setOnClickListener(null);
    llRepeatView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
