/*
 * Binds the views of PrimaryActivity's layout to the activity's fields, sends two clicks to its
 * onViewClick, and undoes all of it in unbind. The constructor looks up each required view by id
 * under the source view, casts it to the field's type and writes it straight into the target. The
 * layout must therefore already be set, and those fields must be reachable from this class. The
 * two clickable views are also kept here so that unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.pelteza.bba.view.detection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.pelteza.bba.widget.CarCycleView;
import com.pelteza.bba.widget.CarRatingBar;
import com.pelteza.bba.widget.MonitorScrollView;

public class PrimaryActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private PrimaryActivity target;

    /**
     * Kept only so that unbind can remove the click listener after the activity's own field has
     * been nulled.
     */
    private View ivBackView;
    private View tvReportView;

    @UiThread
    public PrimaryActivity_ViewBinding(PrimaryActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrimaryActivity_ViewBinding(final PrimaryActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing, rather than leaving the field null;
        // the description string is used only in that message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores further clicks until a re-enable posted to the main
        // thread has run, so a fast double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views share this handler, so onViewClick has to tell them apart
                // by the view's id.
                target.onViewClick(p0);
            }
        });
        target.cr_rt = Utils.findRequiredViewAsType(source, R.id.cr_rt, "field 'cr_rt'", CarRatingBar.class);
        target.cr_rb = Utils.findRequiredViewAsType(source, R.id.cr_rb, "field 'cr_rb'", CarRatingBar.class);
        target.cr_lt = Utils.findRequiredViewAsType(source, R.id.cr_lt, "field 'cr_lt'", CarRatingBar.class);
        target.cr_lm = Utils.findRequiredViewAsType(source, R.id.cr_lm, "field 'cr_lm'", CarRatingBar.class);
        target.cr_lb = Utils.findRequiredViewAsType(source, R.id.cr_lb, "field 'cr_lb'", CarRatingBar.class);
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onViewClick'");
        target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
        tvReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MonitorScrollView.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
        target.img_car = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'img_car'", ImageView.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
        target.carCycleView = Utils.findRequiredViewAsType(source, R.id.cricle, "field 'carCycleView'", CarCycleView.class);
        target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
        target.tv_style = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tv_style'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrimaryActivity target = this.target;
        // Fails fast on a repeated unbind instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.cr_rt = null;
        target.cr_rb = null;
        target.cr_lt = null;
        target.cr_lm = null;
        target.cr_lb = null;
        target.tv_report = null;
        target.scroll = null;
        target.ll_parent = null;
        target.img_car = null;
        target.ll_title = null;
        target.tv_comment = null;
        target.tv_target = null;
        target.carCycleView = null;
        target.iv_brand = null;
        target.tv_style = null;

        // Detaching removes the anonymous listeners, which capture target, so they no longer reach
        // the activity after unbind.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvReportView.setOnClickListener(null);
        tvReportView = null;
    }
}
