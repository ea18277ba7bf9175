/*
 * Builds a grid of TextView keys plus a wide delete key, and edits an EditText directly through
 * its Editable. The constructor inflates the host layout, places the grid at the view with
 * keyboardViewId, hides it, and stops the field from opening the system keyboard on focus. Lifting
 * a finger on the field shows the keys. Each key press replaces the current selection with its
 * character, and delete removes the selection or the character before the cursor.
 */
package com.pelteza.bba.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteza.bba.utlis.ScreenUtils;

/**
 * In-app keyboard of digits and capital letters for plate and frame numbers, used instead of the
 * system keyboard. The given layout is inflated into the container and the view with
 * keyboardViewId inside it is filled with the keys. Touching the EditText shows the keys; typing
 * goes in at its cursor.
 */
public class SafeKeyboard {

    /**
     * Each string is one row, top row first, and each of its characters becomes one key.
     */
    private static final String[] ROWS = {
            "1234567890",
            "QWERTYUIOP",
            "ASDFGHJKL",
            "ZXCVBNM"
    };

    private Context mContext;
    private ViewGroup keyboardContainer;
    private EditText mEditText;
    /**
     * The view that show, hide and isShow use: the placeholder when it is a ViewGroup, otherwise
     * the key grid itself.
     */
    private View keyboardView;
    private ImageView delKey;

    @SuppressLint("ClickableViewAccessibility")
    public SafeKeyboard(Context context, ViewGroup keyboardContainer, EditText editText, int keyboardLayoutId, int keyboardViewId) {
        this.mContext = context;
        this.keyboardContainer = keyboardContainer;
        this.mEditText = editText;
        View layout = LayoutInflater.from(context).inflate(keyboardLayoutId, keyboardContainer, true);
        View place = layout.findViewById(keyboardViewId);
        LinearLayout keys = createKeys();
        // A ViewGroup placeholder takes the grid as a child. Any other placeholder with a parent
        // is replaced by the grid at the same index, and the grid takes its id so lookups by
        // keyboardViewId still find it. With no placeholder, the grid is appended to the
        // container.
        if (place instanceof ViewGroup) {
            ((ViewGroup) place).addView(keys);
            keyboardView = place;
        } else if (place != null && place.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) place.getParent();
            int index = parent.indexOfChild(place);
            parent.removeView(place);
            keys.setId(keyboardViewId);
            parent.addView(keys, index);
            keyboardView = keys;
        } else {
            keyboardContainer.addView(keys);
            keyboardView = keys;
        }
        keyboardView.setVisibility(View.GONE);

        mEditText.setShowSoftInputOnFocus(false);
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showKeyboard();
                }
                // Returning false still lets the EditText handle the touch, so it takes focus and
                // places its cursor.
                return false;
            }
        });
    }

    private LinearLayout createKeys() {
        LinearLayout keys = new LinearLayout(mContext);
        keys.setOrientation(LinearLayout.VERTICAL);
        keys.setBackgroundColor(Color.parseColor("#D1D5DB"));
        int padding = ScreenUtils.dipToPx(3, mContext);
        keys.setPadding(padding, padding, padding, padding);
        for (int r = 0; r < ROWS.length; r++) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            String letters = ROWS[r];
            for (int i = 0; i < letters.length(); i++) {
                final String key = String.valueOf(letters.charAt(i));
                TextView keyView = new TextView(mContext);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.BLACK);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                keyView.setBackground(keyBackground());
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        input(key);
                    }
                });
                // Keys have zero width and weight 1, so the ten-key top row gives each key a tenth
                // of the width, less margins.
                row.addView(keyView, keyParams(padding));
            }
            if (r == ROWS.length - 1) {
                delKey = new ImageView(mContext);
                delKey.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                delKey.setBackground(keyBackground());
                delKey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete();
                    }
                });
                LinearLayout.LayoutParams delParams = keyParams(padding);
                // Weight 2 makes delete twice as wide as a letter key; the last row has 7 letters,
                // so delete spans 2 of 9 shares.
                delParams.weight = 2;
                row.addView(delKey, delParams);
            }
            keys.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dipToPx(46, mContext)));
        }
        return keys;
    }

    private LinearLayout.LayoutParams keyParams(int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    private GradientDrawable keyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(ScreenUtils.dipToPx(4, mContext));
        return drawable;
    }

    private void input(String key) {
        Editable editable = mEditText.getText();
        // Bounds are clamped to 0 because the field reports -1 when it has no selection, and they
        // are ordered with min and max in case the selection was made backwards. Example: with
        // "AB" and the cursor at 1, pressing X gives "AXB".
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), key);
    }

    private void delete() {
        Editable editable = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        // A selection is deleted whole; otherwise the single character before the cursor is
        // removed, and at position 0 nothing changes.
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    public void setDelDrawable(Drawable drawable) {
        if (delKey != null) {
            delKey.setImageDrawable(drawable);
        }
    }

    public void showKeyboard() {
        // Shows the container as well as the keys; hideKeyboard hides only the keys, so the
        // container stays visible.
        keyboardContainer.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }
}
