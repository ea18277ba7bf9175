/*
 * Binds AddCarActivity's annotated view fields and routes clicks on six views to onViewOnClick.
 * The two-argument constructor looks up each view under source, casts it into the target's field
 * and, for clickable views, stores the view privately and sets a DebouncingOnClickListener. unbind
 * reverses this by clearing the target's fields and detaching every stored listener, and it can
 * run only once.
 */
package com.pelteza.bba.view.scan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class AddCarActivity_ViewBinding implements Unbinder {
    private AddCarActivity target;

    /**
     * Each of these fields holds one view that received a click listener in the constructor, so
     * unbind can remove that listener later.
     */
    private View view7f090457;
    private View view7f0901cb;
    private View view7f0901ca;
    private View view7f09053f;
    private View view7f090140;
    private View view7f090139;

    @UiThread
    public AddCarActivity_ViewBinding(AddCarActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and is used in the error raised when
        // the view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_car_jia, "field 'tv_car_jia' and method 'onViewOnClick'");
        target.tv_car_jia = Utils.castView(view, R.id.tv_car_jia, "field 'tv_car_jia'", TextView.class);
        view7f090457 = view;
        // The debouncing listener keeps rapid repeated taps from each calling onViewOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_car_num, "field 'll_car_num' and method 'onViewOnClick'");
        target.ll_car_num = Utils.castView(view, R.id.ll_car_num, "field 'll_car_num'", LinearLayout.class);
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewOnClick'");
        target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        view7f09053f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOnClick(p0);
            }
        });

        // tv_car_num is only read and written by the activity, so it gets no listener and no
        // stored view.
        target.tv_car_num = Utils.findRequiredViewAsType(source,  R.id.tv_car_num, "field 'tv_car_num'", TextView.class);

        view = Utils.findRequiredView(source, R.id.edt_car_num, "field 'edt_car_num' and method 'onViewOnClick'");
        target.edt_car_num = Utils.castView(view, R.id.edt_car_num, "field 'edt_car_num'", EditText.class);
        view7f090139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.edt_car_jia, "field 'edt_car_jia' and method 'onViewOnClick'");
        target.edt_car_jia = Utils.castView(view, R.id.edt_car_jia, "field 'edt_car_jia'", EditText.class);
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOnClick(p0);
            }
        });
        // These four containers are bound as fields only, with no click handling.
        target.ll_contain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'll_contain'",  RelativeLayout.class);
        target.rl_contain_car = Utils.findRequiredViewAsType(source, R.id.rl_contain_car, "field 'rl_contain_car'", RelativeLayout.class);
        target.rl_contain_jia = Utils.findRequiredViewAsType(source, R.id.rl_contain_jia, "field 'rl_contain_jia'", RelativeLayout.class);
        target.ll_car_jia = Utils.findRequiredViewAsType(source, R.id.ll_car_jia, "field 'll_car_jia'", LinearLayout.class);
        // img_back has no field in the activity; its view is stored only so unbind can detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewOnClick'");
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCarActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail fast.
        this.target = null;

        target.tv_car_jia = null;
        target.ll_car_num = null;
        target.tv_commit = null;
        target.tv_car_num = null;
        target.edt_car_num = null;
        target.edt_car_jia = null;
        target.ll_contain = null;
        target.rl_contain_car = null;
        target.rl_contain_jia = null;
        target.ll_car_jia = null;

        // Removing each listener drops the anonymous listener's reference to the activity held by
        // the view.
        view7f090457.setOnClickListener(null);
        view7f090457 = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f09053f.setOnClickListener(null);
        view7f09053f = null;
        view7f090139.setOnClickListener(null);
        view7f090139 = null;
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
    }
}
