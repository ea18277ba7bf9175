/*
 * Static helpers that open and close the soft keyboard for a given view and check whether an
 * activity window is full screen. openSoftKeyboard makes the EditText focusable, focuses it and
 * then asks the input method to show. closeSoftKeyboard hides the keyboard through the view's
 * window token and returns quietly when there is no token.
 */
package com.pelteza.bba.view.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers for the chat and post input bars.
 */
public class EmoticonsKeyboardUtils {

    /**
     * True only when the FLAG_FULLSCREEN bit is set in the window's flags; any other flags are
     * ignored.
     */
    public static boolean isFullScreen(final Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static void openSoftKeyboard(EditText et) {
        if (et != null) {
            // Both focus flags are set first because requestFocus does nothing on a view that is
            // not focusable, and showSoftInput works only for the focused view.
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            if (!et.isFocused()) {
                et.requestFocus();
            }
            InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(et, 0);
            }
        }
    }

    public static void closeSoftKeyboard(View view) {
        // A view not attached to a window has no token, and hideSoftInputFromWindow needs one, so
        // nothing is done.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
