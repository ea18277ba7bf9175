/*
 * Wires SelectBrandActivity's layout into its fields. The constructor finds each required id in
 * the source view and casts it to the field's type before assigning it. Eleven of these views also
 * get a debounced click listener that calls target.onViewClick, and their View references are kept
 * here. unbind then nulls all nineteen activity fields and detaches those listeners, and a second
 * unbind throws.
 */
package com.pelteza.bba.view.selectbrand;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteza.bba.R;
import com.pelteza.bba.widget.MyScrollView;

public class SelectBrandActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound, and unbind uses it both to reach the activity's fields and as its
   * already-cleared check.
   */
  private SelectBrandActivity target;

  /**
   * Each clickable view is held separately from the activity field so unbind can remove its
   * listener after the field is nulled.
   */
  private View rlOutClickView;

  private View backClickView;

  private View editCarStyleClickView;

  private View brandNameClickView;

  private View oneClickView;

  private View twoClickView;

  private View threeClickView;

  private View fourClickView;

  private View fiveClickView;

  private View sixClickView;

  private View senvenClickView;

  @UiThread
  public SelectBrandActivity_ViewBinding(SelectBrandActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBrandActivity_ViewBinding(final SelectBrandActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and the description string goes into that error to name the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.rl_out, "field 'rl_out' and method 'onViewClick'");
    // Checks that the found view really is a RelativeLayout before storing it, failing with the
    // given description otherwise.
    target.rl_out = Utils.castView(view, R.id.rl_out, "field 'rl_out'", RelativeLayout.class);
    rlOutClickView = view;
    // The Butter Knife debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicks after the previous one, so fast double taps do not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven clickable views call this same method, which has to tell them apart by the
        // clicked view.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Finds and casts in one call; no click view is kept because these views get no listener.
    target.rlv_brand = Utils.findRequiredViewAsType(source, R.id.rlv_brand, "field 'rlv_brand'", RecyclerView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.rlv_color = Utils.findRequiredViewAsType(source, R.id.rlv_color, "field 'rlv_color'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edi_car_style, "field 'edi_car_style' and method 'onViewClick'");
    target.edi_car_style = Utils.castView(view, R.id.edi_car_style, "field 'edi_car_style'", TextView.class);
    editCarStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand_name, "field 'tv_brand_name' and method 'onViewClick'");
    target.tv_brand_name = Utils.castView(view, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    brandNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_brand_item = Utils.findRequiredViewAsType(source, R.id.tv_brand_item, "field 'tv_brand_item'", TextView.class);
    target.tv_car_style = Utils.findRequiredViewAsType(source, R.id.tv_car_style, "field 'tv_car_style'", TextView.class);
    target.tv_car_color = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tv_car_color'", TextView.class);
    // The layout id scrollview differs from the field name myScrollView, and the view must be the
    // project's MyScrollView type.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'myScrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onViewClick'");
    target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
    oneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onViewClick'");
    target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
    twoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onViewClick'");
    target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
    threeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'tv_four' and method 'onViewClick'");
    target.tv_four = Utils.castView(view, R.id.tv_four, "field 'tv_four'", TextView.class);
    fourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "field 'tv_five' and method 'onViewClick'");
    target.tv_five = Utils.castView(view, R.id.tv_five, "field 'tv_five'", TextView.class);
    fiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six, "field 'tv_six' and method 'onViewClick'");
    target.tv_six = Utils.castView(view, R.id.tv_six, "field 'tv_six'", TextView.class);
    sixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The id and field are both spelled tv_senven, so renaming either in the layout or the
    // activity breaks this lookup.
    view = Utils.findRequiredView(source, R.id.tv_senven, "field 'tv_senven' and method 'onViewClick'");
    target.tv_senven = Utils.castView(view, R.id.tv_senven, "field 'tv_senven'", TextView.class);
    senvenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBrandActivity target = this.target;
    // Makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a later call hits the check above.
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity object is
    // kept.
    target.rl_out = null;
    target.back = null;
    target.rlv_brand = null;
    target.rl_parent = null;
    target.rlv_color = null;
    target.edi_car_style = null;
    target.tv_brand_name = null;
    target.tv_brand = null;
    target.tv_brand_item = null;
    target.tv_car_style = null;
    target.tv_car_color = null;
    target.myScrollView = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;
    target.tv_five = null;
    target.tv_six = null;
    target.tv_senven = null;

    // Removing each listener drops the anonymous class that refers to the activity, so the view no
    // longer keeps it alive.
    rlOutClickView.setOnClickListener(null);
    rlOutClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    editCarStyleClickView.setOnClickListener(null);
    editCarStyleClickView = null;
    brandNameClickView.setOnClickListener(null);
    brandNameClickView = null;
    oneClickView.setOnClickListener(null);
    oneClickView = null;
    twoClickView.setOnClickListener(null);
    twoClickView = null;
    threeClickView.setOnClickListener(null);
    threeClickView = null;
    fourClickView.setOnClickListener(null);
    fourClickView = null;
    fiveClickView.setOnClickListener(null);
    fiveClickView = null;
    sixClickView.setOnClickListener(null);
    sixClickView = null;
    senvenClickView.setOnClickListener(null);
    // After this the binding holds no views or target.
    senvenClickView = null;
  }
}
