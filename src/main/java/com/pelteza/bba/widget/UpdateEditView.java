/*
 * Builds its two children in code: a single-line numeric EditText that takes the spare width, and
 * a text button to its right. Pressing the button trims the typed text and, if anything is left
 * and a listener is set, passes it on as a string. The field is neither cleared nor parsed here.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteza.bba.utlis.ScreenUtils;

/**
 * Mileage input row: a number field showing the current total mileage as its hint, and a confirm
 * button that hands the typed text to IOnClickUpdate. An empty field confirms nothing.
 */
public class UpdateEditView extends LinearLayout {

    private EditText et_mile;
    private TextView tv_confirm;
    /**
     * May stay null, in which case confirming does nothing.
     */
    private IOnClickUpdate iOnClickUpdate;

    public interface IOnClickUpdate {
        void iOnClickListener(String mile);
    }

    public UpdateEditView(Context context) {
        this(context, null);
    }

    public UpdateEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtils.dipToPx(12, context);

        et_mile = new EditText(context);
        et_mile.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_mile.setSingleLine(true);
        et_mile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        et_mile.setPadding(padding, 0, padding, 0);
        // Zero width with weight 1 gives the field all the width the button does not use.
        addView(et_mile, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        tv_confirm = new TextView(context);
        tv_confirm.setText("确定");
        tv_confirm.setGravity(Gravity.CENTER);
        tv_confirm.setTextColor(Color.parseColor("#0077FF"));
        tv_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_confirm.setPadding(padding, 0, padding, 0);
        addView(tv_confirm, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of whitespace counts as empty and is never
                // passed on.
                String mile = et_mile.getText().toString().trim();
                if (TextUtils.isEmpty(mile)) {
                    return;
                }
                if (iOnClickUpdate != null) {
                    iOnClickUpdate.iOnClickListener(mile);
                }
            }
        });
    }

    public void setiOnClickUpdate(IOnClickUpdate iOnClickUpdate) {
        this.iOnClickUpdate = iOnClickUpdate;
    }

    public void setAllMile(String allMile) {
        // Only the hint changes, so any typed text stays; allMile is inserted as given between the
        // prefix and the kilometre unit.
        et_mile.setHint("当前总里程" + allMile + "公里");
    }
}
