/*
 * Holds one panel view per int key and shows at most one of them, sized to the height set by
 * updateHeight. toggleFuncView decides between the keyboard and a panel. A key that is already
 * showing, or that has no panel, closes the keyboard if it is up and otherwise hides the panels
 * and opens the keyboard. Any other key closes the keyboard and shows that panel.
 * setVisibility(boolean) opens or collapses the whole area and tells every registered
 * OnFuncKeyBoardListener. OnFuncChangeListener hears which panel was shown.
 */
package com.pelteza.bba.view.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel area under an input bar. It holds one panel per key (emoji, photos, tools...) at the soft
 * keyboard's height and shows at most one of them. toggleFuncView switches between a panel and the
 * soft keyboard; a key with no panel goes back to the keyboard.
 */
public class FuncLayout extends LinearLayout {

    // No panel: only the soft keyboard, or nothing, is showing.
    public final int DEF_KEY = Integer.MIN_VALUE;

    /**
     * Maps each key to its panel; every panel is also a child of this layout.
     */
    private final SparseArray<View> mFuncViewArrayMap = new SparseArray<>();
    /**
     * The key of the panel now shown, or DEF_KEY when none is.
     */
    private int mCurrentFuncKey = DEF_KEY;
    /**
     * The height the area opens to. It is 0 until updateHeight is called, so opening earlier gives
     * a zero-height area.
     */
    protected int mHeight = 0;
    private List<OnFuncKeyBoardListener> mListenerList;
    private OnFuncChangeListener onFuncChangeListener;
    private IOnClickFuncView iOnClickFuncView;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Taps on the area itself, not consumed by a panel, are passed to the IOnClickFuncView
        // callback when one is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnClickFuncView != null) {
                    iOnClickFuncView.iOnClickFunc();
                }
            }
        });
    }

    /**
     * A key that is already registered is ignored, so the first view added for a key stays in
     * place.
     */
    public void addFuncView(int key, View view) {
        if (mFuncViewArrayMap.get(key) != null) {
            return;
        }
        mFuncViewArrayMap.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Panels start hidden; showFuncView makes one visible.
        view.setVisibility(GONE);
    }

    /**
     * Collapses the whole area after hiding the panels, which also tells the listeners through
     * OnFuncClose.
     */
    public void hideAllFuncView() {
        for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
            mFuncViewArrayMap.valueAt(i).setVisibility(GONE);
        }
        mCurrentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    /**
     * For example, with panel 1 shown and the keyboard down, toggling 1 hides the panels, sets
     * DEF_KEY and opens the keyboard. The area keeps its height because it is not collapsed. With
     * the keyboard up, toggling the same key only closes the keyboard and leaves the panel state
     * as it is.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        if (getCurrentFuncKey() == key || mFuncViewArrayMap.get(key) == null) {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            } else {
                // Back to the keyboard: the panels are hidden behind it.
                for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
                    mFuncViewArrayMap.valueAt(i).setVisibility(GONE);
                }
                mCurrentFuncKey = DEF_KEY;
                EmoticonsKeyboardUtils.openSoftKeyboard(editText);
            }
        } else {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            }
            showFuncView(key);
        }
    }

    /**
     * Exactly one panel becomes visible, the one for key; its key must exist in the map, which
     * toggleFuncView checks first.
     */
    private void showFuncView(int key) {
        for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
            int keyTemp = mFuncViewArrayMap.keyAt(i);
            mFuncViewArrayMap.get(keyTemp).setVisibility(keyTemp == key ? VISIBLE : GONE);
        }
        mCurrentFuncKey = key;
        setVisibility(true);
        if (onFuncChangeListener != null) {
            onFuncChangeListener.onFuncChange(mCurrentFuncKey);
        }
    }

    public int getCurrentFuncKey() {
        return mCurrentFuncKey;
    }

    /**
     * Only stores the height. An area that is already open keeps its size until the next
     * setVisibility(true).
     */
    public void updateHeight(int height) {
        this.mHeight = height;
    }

    /**
     * Opens the area at the keyboard height (true) or collapses it (false), telling the listeners.
     */
    public void setVisibility(boolean b) {
        // Params are null before the view is attached to a parent; then only the visibility
        // changes and the listeners are still told.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (b) {
            setVisibility(VISIBLE);
            if (params != null) {
                params.height = mHeight;
            }
            if (mListenerList != null) {
                for (OnFuncKeyBoardListener l : mListenerList) {
                    l.OnFuncPop(mHeight);
                }
            }
        } else {
            setVisibility(GONE);
            if (params != null) {
                params.height = 0;
            }
            if (mListenerList != null) {
                for (OnFuncKeyBoardListener l : mListenerList) {
                    l.OnFuncClose();
                }
            }
        }
        if (params != null) {
            // Setting the params again is what makes the changed height take effect on the next
            // layout.
            setLayoutParams(params);
        }
    }

    /**
     * True when no panel is selected, which covers both the keyboard showing and nothing showing.
     */
    public boolean isOnlyShowSoftKeyboard() {
        return mCurrentFuncKey == DEF_KEY;
    }

    /**
     * The list is created on first use. The same listener added twice is told twice.
     */
    public void addOnKeyBoardListener(OnFuncKeyBoardListener l) {
        if (mListenerList == null) {
            mListenerList = new ArrayList<>();
        }
        mListenerList.add(l);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        this.onFuncChangeListener = listener;
    }

    public void setiOnClickFuncView(IOnClickFuncView iOnClickFuncView) {
        this.iOnClickFuncView = iOnClickFuncView;
    }

    public interface OnFuncKeyBoardListener {
        /**
         * The panel area opened at this height.
         */
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    public interface IOnClickFuncView {
        void iOnClickFunc();
    }
}
