/* Stand-in for TUIKit's InputLayout: a picture button, a text field and a send button built in
 * code; sending hands the text, or the picture the device's picker (GET_CONTENT image/*) returns,
 * to the MessageHandler the chat layout sets. It has no file action, so disabling that action
 * only records the choice. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class InputLayout extends LinearLayout {
    private final EditText mTextInput;
    private MessageHandler mMessageHandler;
    private boolean mSendFileDisabled;
    private ActivityResultLauncher<String> mImagePicker;

    public InputLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        Button image = new Button(context);
        image.setText("图片");
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mImagePicker != null) {
                    mImagePicker.launch("image/*");
                }
            }
        });
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof ComponentActivity) {
            mImagePicker = ((ComponentActivity) getContext()).getActivityResultRegistry().register("InputLayout.image",
                    new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
                        @Override
                        public void onActivityResult(Uri uri) {
                            if (uri != null && mMessageHandler != null) {
                                mMessageHandler.sendImage(uri.toString());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mImagePicker != null) {
            mImagePicker.unregister();
            mImagePicker = null;
        }
        super.onDetachedFromWindow();
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    /**
     * Here the flag is only stored, because there is no panel to change; in TUIKit this call
     * removes the send-file entry from the input's panel of extra actions.
     */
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

        void sendImage(String uri);
    }
}
