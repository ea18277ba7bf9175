/* Stand-in for TUIKit's InputLayout: a text field and a send button built in code; sending hands
 * the text to the MessageHandler the chat layout sets. It has no file action, so disabling that
 * action only records the choice. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {
    private final EditText mTextInput;
    private MessageHandler mMessageHandler;
    private boolean mSendFileDisabled;

    public InputLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mTextInput = new EditText(context);
        addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = mTextInput.getText().toString().trim();
                if (text.length() == 0 || mMessageHandler == null) {
                    return;
                }
                mMessageHandler.sendMessage(text);
                mTextInput.setText("");
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public void disableSendFileAction(boolean disable) {
        mSendFileDisabled = disable;
    }

    /**
     * Puts the input back to its resting state: no focus and no soft keyboard; typed text stays.
     */
    public void onRemoState() {
        mTextInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);
        }
    }

    public interface MessageHandler {
        void sendMessage(String text);
    }
}
