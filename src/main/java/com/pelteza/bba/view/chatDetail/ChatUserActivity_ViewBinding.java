/*
 * Binds the views of ChatUserActivity's layout to the activity's fields and routes clicks on the
 * back icon, tv_chat_content and tv_chat_empty to target.onViewClick. The constructor looks up
 * every view by id and fails at once if a required view is missing or has the wrong type. unbind
 * clears those fields and click listeners and may be called only once.
 */
package com.pelteza.bba.view.chatDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.pelteza.bba.view.chat.utils.CircleImageView;
import com.suke.widget.SwitchButton;

public class ChatUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks a binding that has already been cleared.
   */
  private ChatUserActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvChatContentView;

  private View tvChatEmptyView;

  @UiThread
  public ChatUserActivity_ViewBinding(ChatUserActivity target) {
    // Looks views up under the whole window, through the decor view, which works only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatUserActivity_ViewBinding(final ChatUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Each click goes through DebouncingOnClickListener, which drops a repeat click arriving
    // before the previous one has been handled, and then reaches onViewClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Finds the view and casts it in one step, throwing with the field name if the view is missing
    // or of another type.
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.sb_top = Utils.findRequiredViewAsType(source, R.id.sb_top, "field 'sb_top'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_chat_content, "field 'tv_chat_content' and method 'onViewClick'");
    target.tv_chat_content = Utils.castView(view, R.id.tv_chat_content, "field 'tv_chat_content'", TextView.class);
    tvChatContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.sb_black = Utils.findRequiredViewAsType(source, R.id.sb_black, "field 'sb_black'", SwitchButton.class);
    target.sb_msg_no = Utils.findRequiredViewAsType(source, R.id.sb_msg_no, "field 'sb_msg_no'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_chat_empty, "field 'tv_chat_empty' and method 'onViewClick'");
    target.tv_chat_empty = Utils.castView(view, R.id.tv_chat_empty, "field 'tv_chat_empty'", TextView.class);
    tvChatEmptyView = view;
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
    ChatUserActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_user_header = null;
    target.tv_user_name = null;
    target.sb_top = null;
    target.tv_chat_content = null;
    target.sb_black = null;
    target.sb_msg_no = null;
    target.tv_chat_empty = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer reach it after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChatContentView.setOnClickListener(null);
    tvChatContentView = null;
    tvChatEmptyView.setOnClickListener(null);
    tvChatEmptyView = null;
  }
}
