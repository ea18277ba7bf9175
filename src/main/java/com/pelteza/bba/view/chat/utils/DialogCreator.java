/*
 * Builds a small resend-confirmation dialog entirely in code rather than from a layout file. It
 * has a centred question and a row of two equal-width buttons, cancel and resend, over a white
 * card with rounded corners. Both buttons share one caller-supplied listener, so the caller must
 * tell them apart by view id. Cancel carries R.id.jmui_cancel_btn and resend keeps no id. The
 * dialog is returned unshown, and tapping outside it or pressing back cancels it.
 */
package com.pelteza.bba.view.chat.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;

/**
 * Small dialogs of the chat screen.
 */
public class DialogCreator {

    /**
     * Asks whether to send a failed message again. The cancel button has id jmui_cancel_btn; both
     * buttons go to the given listener, which closes the dialog.
     */
    public static Dialog createResendDialog(Context context, View.OnClickListener listener) {
        // The title bar must be removed before setContentView, or the dialog keeps an empty title
        // area above the card.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // A 16dp unit, converted to pixels, used for the side padding and doubled above and below
        // the question.
        int padding = ScreenUtils.dipToPx(16, context);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The rounded white card is drawn by the content view itself, not by the dialog window.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ScreenUtils.dipToPx(8, context));
        root.setBackground(background);

        TextView message = new TextView(context);
        message.setText("重发该消息？");
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setPadding(padding, padding * 2, padding, padding * 2);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The cancel id is the only way the shared listener can tell cancel from resend, because
        // the resend button is given no id.
        TextView cancel = createButton(context, "取消", Color.parseColor("#999999"));
        cancel.setId(R.id.jmui_cancel_btn);
        cancel.setOnClickListener(listener);
        TextView commit = createButton(context, "重发", Color.parseColor("#0077FF"));
        commit.setOnClickListener(listener);
        buttons.addView(cancel);
        buttons.addView(commit);
        root.addView(buttons);

        dialog.setContentView(root);
        // The window's own background would show square corners around the rounded card, so it is
        // made transparent.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private static TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Zero width with weight 1 makes the two buttons split the row evenly at 48dp tall,
        // whatever their text length.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ScreenUtils.dipToPx(48, context), 1));
        return button;
    }
}
