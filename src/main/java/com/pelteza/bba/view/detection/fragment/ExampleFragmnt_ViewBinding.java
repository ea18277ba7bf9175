/*
 * Connects ExampleFragmnt's seven view fields to the views in an inflated layout and disconnects
 * them again. The constructor looks up each view by id and casts it to the field's type. It also
 * gives tv_tip a click listener that forwards to onViewClick. unbind clears those fields and that
 * listener, and may run only once.
 */
package com.pelteza.bba.view.detection.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.pelteza.bba.widget.WheelView;

public class ExampleFragmnt_ViewBinding implements Unbinder {
    private ExampleFragmnt target;

    /**
     * Kept so unbind can remove the listener after the fragment's own tv_tip field has been
     * cleared.
     */
    private View tvTipClickedView;

    @UiThread
    public ExampleFragmnt_ViewBinding(final ExampleFragmnt target, View source) {
        this.target = target;

        View view;
        target.rlv_select = Utils.findRequiredViewAsType(source, R.id.rlv_select, "field 'rlv_select'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'onViewClick'");
        target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        tvTipClickedView = view;
        // The debouncing listener drops further clicks until the current one has been delivered,
        // so a burst of taps reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", WheelView.class);
        target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.ll_editext = Utils.findRequiredViewAsType(source, R.id.ll_editext, "field 'll_editext'", LinearLayout.class);
        target.tv_two_tip = Utils.findRequiredViewAsType(source, R.id.tv_two_tip, "field 'tv_two_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExampleFragmnt target = this.target;
        // A second unbind is rejected with IllegalStateException because target was set to null by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv_select = null;
        target.tv_tip = null;
        target.wheel = null;
        target.et_mail = null;
        target.tv_year = null;
        target.ll_editext = null;
        target.tv_two_tip = null;

        tvTipClickedView.setOnClickListener(null);
        tvTipClickedView = null;
    }
}
