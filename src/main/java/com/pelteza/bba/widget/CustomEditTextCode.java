/*
 * Shows a six-digit numeric code entry: one EditText, with its cursor hidden, takes the
 * keystrokes, and six TextViews display the digits. afterTextChanged moves each new character from
 * the EditText into stringBuffer, clears the EditText and fills in the boxes. onKey handles
 * backspace by trimming the buffer through onKeyDelete. The registered OnChangeLintener receives
 * the code once six digits are collected and is told of each deletion. A Timer shows the soft
 * keyboard 300 ms after construction and is cancelled when the view is detached.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteza.bba.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义View：验证码输入框
 */

public class CustomEditTextCode extends RelativeLayout implements TextWatcher,View.OnKeyListener{

    private EditText ed ;
    /**
     * Holds the digits entered so far, at most six; the EditText itself is emptied after every
     * change, so this buffer is the real content.
     */
    private StringBuffer stringBuffer=new StringBuffer();
    /**
     * Mirrors stringBuffer's length after each input and is decremented on delete; it indexes the
     * last filled box.
     */
    private int count;
    private String inputString;
    Timer timer = new Timer();
    private OnChangeLintener onChangeLintener;
    /**
     * The six display boxes in order; box i shows stringBuffer's character i.
     */
    private TextView[] textViews = new TextView[6];

    public CustomEditTextCode(Context context) {
        this(context,null);
    }

    public CustomEditTextCode(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CustomEditTextCode(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.popup_dialog_custom_edcode,this);
        ed = findViewById(R.id.custom_ed);
        textViews[0] = findViewById(R.id.custom_codetvone);
        textViews[1] = findViewById(R.id.custom_codetvtwo);
        textViews[2] = findViewById(R.id.custom_codetvthree);
        textViews[3] = findViewById(R.id.custom_codetvfour);
        textViews[4] = findViewById(R.id.custom_codetvfive);
        textViews[5] = findViewById(R.id.custom_codetvsix);
        ed.setCursorVisible(false);
        ed.setTextSize(22f);
        ed.setFocusable(true);
        ed.requestFocus();
        ed.setFocusableInTouchMode(true);
        ed.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The task runs on the Timer's own thread after 300 ms and asks InputMethodManager to
        // force the keyboard open for ed, which took focus just above.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =(InputMethodManager) ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed,InputMethodManager.SHOW_FORCED);
            }
        }, 300);
        ChangeLintener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check makes a second detach harmless, since the first one nulls the field after
        // cancelling.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }

    }

    /**
     * Setting ed's text runs afterTextChanged, which copies the code into the buffer and boxes;
     * the loop then marks code.length() boxes, so code must have at most six characters.
     */
    public  void setText(String code){
        ed.setText(code);
        for (int i = 0; i < code.length(); i++) {
            textViews[i].setBackgroundResource(R.drawable.custom_edcodebg_yes);
        }
    }

    /**
     * 设置输入框的监听事件
     */
    private void ChangeLintener(){
        ed.addTextChangedListener(this);
        ed.setOnKeyListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing ed below re-enters this method with empty text, and this check ends that second
        // pass without touching the buffer.
        if (!s.toString().equals("")) {
            // Once six digits are held, further input is discarded and the field is cleared.
            if (stringBuffer.length() > 5){
                ed.setText("");
                return;
            }
            // Appends s up to the six-digit limit, so pasting several characters adds several digits in one call.
            stringBuffer.append(s, 0, Math.min(s.length(), 6 - stringBuffer.length()));
            ed.setText("");
            count=stringBuffer.length();
            inputString=stringBuffer.toString();
            // Fires only when this change brings the count to exactly six, for example on the
            // sixth keystroke or a six-character paste.
            if(count==6&&onChangeLintener!=null){
                onChangeLintener.onInputHigherlimitLintener(inputString.trim());
            }
            if (stringBuffer.length() >= count) {
                if (count < 7) {
                    // Repaints every filled box from the start, not just the new one, so a
                    // multi-digit append shows all its digits.
                    for (int i = 0; i < count; i++) {
                            textViews[i].setText(String.valueOf(inputString.charAt(i)));
                            textViews[i].setBackgroundResource(R.drawable.custom_edcodebg_yes);
                    }
                }
            }
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of delete is handled, and it is always consumed; every other key
        // returns false and keeps its default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() ==KeyEvent.ACTION_DOWN) {
                if(onKeyDelete()){
                    return true;
                };
            return true;
        }
        return false;
    }

    /**
     * 监听键盘删除
     */
    private boolean onKeyDelete() {
        if(count==7){
            count=6;
        }
        // With an empty buffer nothing is removed and no delete callback fires.
        if (count > 0) {
            // Removes the last digit, for example "1234" becomes "123" and box index 3 is cleared
            // and set back to the unfilled background.
            stringBuffer.delete(count-1,count);
            count--;
            textViews[count].setText("");
            textViews[count].setBackgroundResource(R.drawable.custom_edcodebg_no);
            // The listener is always passed true, whichever digit was removed.
            if(onChangeLintener!=null){
                onChangeLintener.onDeleteLintener(true);
            }
        }
        return false;
    }

    /**
     * 暴露方法，设置监听事件
     * @param onChangeLintener
     */
    public void addEditTextChangeLintener(OnChangeLintener onChangeLintener){
        this.onChangeLintener=onChangeLintener;
    }


    /**
     * 自定义监听事件
     */
    public interface OnChangeLintener{
        //删除了一位
        void onDeleteLintener(boolean deleteall);
        //已经输入到最后一个字符
        void onInputHigherlimitLintener(String code);
    }

}
