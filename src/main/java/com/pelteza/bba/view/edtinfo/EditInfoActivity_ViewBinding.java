/*
 * Connects EditInfoActivity's fourteen view fields to the views in its window and disconnects them
 * again. The constructor looks up each view by id and casts it to the field's type. Seven of them
 * get a debounced click listener that forwards to the activity's onViewClick: the name, sign, sex,
 * location and birthday entries, the icon and the back arrow. One method therefore receives clicks
 * from all seven and is passed the clicked view. unbind clears every field and every listener, and
 * a second call throws.
 */
package com.pelteza.bba.view.edtinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
    private EditInfoActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can detach its listener after the
     * matching activity field has been set to null.
     */
    private View editSexClickedView;

    private View imgIconClickedView;

    private View editLocationClickedView;

    private View editBirthdayClickedView;

    private View ivBackClickedView;

    private View editNameClickedView;

    private View editSignClickedView;

    @UiThread
    public EditInfoActivity_ViewBinding(EditInfoActivity target) {
        // Uses the window's decor view as the search root, so this may run only after the activity
        // has set its content view, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        // One local is reused for every clickable view, and each value is stored in its own
        // clicked-view field before the next lookup replaces it.
        View view;
        target.fl_camera = Utils.findRequiredViewAsType(source, R.id.fl_camera, "field 'fl_camera'", FrameLayout.class);
        target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
        // For clickable views the view is fetched untyped first so that the same object can be
        // cast into the field and also receive the listener; the description string names the
        // field and method for the exception message.
        view = Utils.findRequiredView(source, R.id.edi_sex, "field 'edi_sex' and method 'onViewClick'");
        target.edi_sex = Utils.castView(view, R.id.edi_sex, "field 'edi_sex'", TextView.class);
        editSexClickedView = view;
        // The debounced listener drops further clicks until the current one is delivered, and it
        // passes on the clicked view so onViewClick can tell the seven sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_icon, "field 'img_icon' and method 'onViewClick'");
        target.img_icon = Utils.castView(view, R.id.img_icon, "field 'img_icon'", ImageView.class);
        imgIconClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edi_location, "field 'edi_location' and method 'onViewClick'");
        target.edi_location = Utils.castView(view, R.id.edi_location, "field 'edi_location'", TextView.class);
        editLocationClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edi_birthday, "field 'edi_birthday' and method 'onViewClick'");
        target.edi_birthday = Utils.castView(view, R.id.edi_birthday, "field 'edi_birthday'", TextView.class);
        editBirthdayClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // img_bg, like fl_camera, rl_parent, rl_bottom and the two emoji text fields, is bound
        // without a click listener.
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edi_name, "field 'edi_name' and method 'onViewClick'");
        target.edi_name = Utils.castView(view, R.id.edi_name, "field 'edi_name'", TextView.class);
        editNameClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edi_sign, "field 'edi_sign' and method 'onViewClick'");
        target.edi_sign = Utils.castView(view, R.id.edi_sign, "field 'edi_sign'", TextView.class);
        editSignClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        // These EditTexts are separate views from the clickable edi_name and edi_sign TextViews
        // bound above.
        target.emoji_keybord_name = Utils.findRequiredViewAsType(source, R.id.emoji_keybord_name, "field 'emoji_keybord_name'", EditText.class);
        target.emoji_keybord_sign = Utils.findRequiredViewAsType(source, R.id.emoji_keybord_sign, "field 'emoji_keybord_sign'", EditText.class);
        // view_bg is bound as a plain View, so no cast is made and a view of any type with this id
        // is accepted.
        target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInfoActivity target = this.target;
        // Clearing target first makes any later unbind throw IllegalStateException instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_camera = null;
        target.rl_parent = null;
        target.edi_sex = null;
        target.img_icon = null;
        target.edi_location = null;
        target.edi_birthday = null;
        target.img_bg = null;
        target.iv_back = null;
        target.edi_name = null;
        target.edi_sign = null;
        target.rl_bottom = null;
        target.emoji_keybord_name = null;
        target.emoji_keybord_sign = null;
        target.view_bg = null;

        // Listeners are removed through the kept views because the activity fields were nulled
        // just above; this also drops each listener's captured reference to the activity.
        editSexClickedView.setOnClickListener(null);
        editSexClickedView = null;
        imgIconClickedView.setOnClickListener(null);
        imgIconClickedView = null;
        editLocationClickedView.setOnClickListener(null);
        editLocationClickedView = null;
        editBirthdayClickedView.setOnClickListener(null);
        editBirthdayClickedView = null;
        ivBackClickedView.setOnClickListener(null);
        ivBackClickedView = null;
        editNameClickedView.setOnClickListener(null);
        editNameClickedView = null;
        editSignClickedView.setOnClickListener(null);
        editSignClickedView = null;
    }
}
