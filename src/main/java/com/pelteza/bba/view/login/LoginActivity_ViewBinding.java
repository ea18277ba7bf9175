/*
 * Connects LoginActivity's annotated fields to views in its layout, routes clicks from four views
 * to onViewClick, and undoes all of it in unbind. The constructor looks each id up under source
 * and fails with the given description if a required view is absent or of the wrong type. It keeps
 * the clickable views so their listeners can be detached later. unbind may run once, and a second
 * call throws.
 */
package com.pelteza.bba.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteza.bba.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check on it makes a repeat unbind throw.
     */
    private LoginActivity target;

    /**
     * These four click sources are held only so unbind can clear their listeners.
     */
    private View usernameClickView;
    private View usericonClickView;
    private View addClickView;
    private View lookClickView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The window's decor view is the search root, so ids are found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // login_username is both a field and a click source, so one lookup feeds both the cast and
        // the listener.
        view = Utils.findRequiredView(source, R.id.login_username, "field 'login_username' and method 'onViewClick'");
        target.login_username = Utils.castView(view, R.id.login_username, "field 'login_username'", TextView.class);
        usernameClickView = view;
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
        // double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.lv_car = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lv_car'", LottieAnimationView.class);
        target.rl_contain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rl_contain'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.login_usericon, "field 'login_usericon' and method 'onViewClick'");
        target.login_usericon = Utils.castView(view, R.id.login_usericon, "field 'login_usericon'", ImageView.class);
        usericonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        // rl_add and tv_look have no field in the activity; they are looked up only to attach the
        // click handler.
        view = Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClick'");
        addClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look, "method 'onViewClick'");
        lookClickView = view;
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
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call hits the exception above.
        this.target = null;

        target.login_username = null;
        target.lv_car = null;
        target.rl_contain = null;
        target.login_usericon = null;
        target.iv_add = null;

        // Detaching the listeners drops the anonymous handlers, each of which captures the
        // activity.
        usernameClickView.setOnClickListener(null);
        usernameClickView = null;
        usericonClickView.setOnClickListener(null);
        usericonClickView = null;
        addClickView.setOnClickListener(null);
        addClickView = null;
        lookClickView.setOnClickListener(null);
        lookClickView = null;
    }
}
