/*
 * Keeps a bottom input bar above the soft keyboard. showInputManager can focus an EditText and
 * open the keyboard, then registers one global-layout listener that compares the window's visible
 * frame with the decor height. When the shown or hidden state flips, the listener shifts
 * bottomView through moveBottom and notifies the IOnGetHide callback. isShow holds the last state
 * so that repeated layout passes act only on changes, and isListening keeps the listener from
 * being added twice.
 */
package com.pelteza.bba.utlis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 底部输入栏跟随软键盘：键盘弹出时把输入栏移到键盘上方，并回调显示/隐藏
 */
public class InputManagerUtil {
    private View bottomView;//底部输入栏
    private View toolView;//输入栏下的工具栏(键盘弹出时显示)
    private View photoView;//图片面板(键盘弹出时隐藏)
    private boolean isShow;
    private boolean isListening;
    private IOnGetHide iOnGetHide;

    /**
     * isScreen：是否为全面屏手机，位置按窗口实际可见区域计算，两种手机一样处理
     */
    public InputManagerUtil(Activity activity, View bottomView, boolean isScreen) {
        this.bottomView = bottomView;
    }

    public InputManagerUtil(Activity activity, View bottomView, View toolView, View photoView) {
        this.bottomView = bottomView;
        this.toolView = toolView;
        this.photoView = photoView;
    }

    /**
     * editText 不为空时弹出键盘；开始监听 rootView 所在窗口的键盘变化
     */
    public void showInputManager(EditText editText, View rootView, Activity activity) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // The listener is registered only on the first call; later calls only refocus the field
        // and show the keyboard.
        if (isListening) {
            return;
        }
        isListening = true;
        final View decorView = rootView.getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = decorView.getHeight();
                // Uses the same quarter-height rule as CommonUtils.isSoftShowing: 800 hidden
                // pixels of a 2000-pixel decor view count as shown.
                boolean show = screenHeight - r.bottom > screenHeight / 4;
                // Layout passes fire often, so returning when the state is unchanged stops
                // moveBottom and the callback from repeating.
                if (show == isShow) {
                    return;
                }
                isShow = show;
                moveBottom(show, r.bottom);
                if (iOnGetHide != null) {
                    iOnGetHide.iOnShowHide(show);
                }
            }
        });
    }

    private void moveBottom(boolean show, int visibleBottom) {
        if (bottomView != null) {
            if (show) {
                // 窗口已随键盘缩小时输入栏本就在键盘上方，lift 为 0
                int[] location = new int[2];
                bottomView.getLocationOnScreen(location);
                // getLocationOnScreen includes the current translation. Subtracting it gives the
                // bar's resting bottom edge, which keeps the result stable across repeated calls.
                int bottom = location[1] - (int) bottomView.getTranslationY() + bottomView.getHeight();
                // Lifts the bar by how far its resting bottom passes the visible bottom. A resting
                // bottom of 1900 and a visible bottom of 1200 give translationY -700; a bar that
                // already ends at 1150 stays at 0.
                bottomView.setTranslationY(-Math.max(0, bottom - visibleBottom));
            } else {
                bottomView.setTranslationY(0);
            }
        }
        // Only the show case changes toolView and photoView; on hide, both keep whatever
        // visibility they had.
        if (show) {
            if (toolView != null) {
                toolView.setVisibility(View.VISIBLE);
            }
            if (photoView != null) {
                photoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The callback may be set before or after showInputManager, because it is read on each state
     * change.
     */
    public void setiOnGetHide(IOnGetHide iOnGetHide) {
        this.iOnGetHide = iOnGetHide;
    }

    public interface IOnGetHide {
        /**
         * @param isShowHide true 键盘弹出，false 键盘收起
         */
        void iOnShowHide(boolean isShowHide);
    }
}
