/*
 * newInstance stores the system-default flag in the arguments and onCreate reads it back, so the
 * flag survives the fragment being re-created. onCreateView builds the whole view tree in code: a
 * 150dp pager above a 20dp strip of dots. It then parses the emoji list, hands both views to
 * EmojiVpAdapter, and relays that adapter's three events to whatever listener
 * setiOnItemClickListener supplied. input and backspace are static, so any screen can use them on
 * its own EditText without an instance of this fragment.
 */
package com.pelteza.bba.view.emojicon;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.view.emojicon.adapter.EmojiVpAdapter;

import java.util.List;

/**
 * Emoji panel of the post, comment and evaluation screens: pages of the emoji in the string
 * resource "emojin" with page dots below. Item events go to iOnItemClickListener; the static
 * input and backspace helpers edit the target EditText.
 */
public class EmojiconsFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

    // The panel always draws emoji with the system font, so the flag is only kept.
    private boolean mUseSystemDefault = false;
    /**
     * Read only when an event arrives, so it can be set before or after the view is created; while
     * it is null, events are dropped.
     */
    private iOnItemClickListener iOnItemClickListener;

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUseSystemDefault = getArguments().getBoolean(USE_SYSTEM_DEFAULT_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ViewPager viewPager = new ViewPager(getContext());
        // No layout supplies an id here, and a ViewPager needs one to save and restore its current
        // page, so a unique id is generated.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dipToPx(150, getContext())));
        LinearLayout pointLayout = new LinearLayout(getContext());
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(pointLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dipToPx(20, getContext())));

        // The emoji set is a JSON array of strings kept in a string resource.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // If the resource is not a JSON array of strings, Gson throws here and no view is created.
        // A null result reaches the adapter, which treats it as an empty list.
        List<String> emojis = gson.fromJson(getString(R.string.emojin), new TypeToken<List<String>>() {
        }.getType());
        EmojiVpAdapter adapter = new EmojiVpAdapter(getContext(), emojis);
        viewPager.setAdapter(adapter);
        // One dot is built per adapter page, and the pager's current item picks the highlighted
        // dot.
        adapter.setupWithPagerPoint(viewPager, pointLayout);
        adapter.setmEmojiClickListener(new EmojiVpAdapter.iOnItemClickListener() {
            @Override
            public void itemClick(String emoji) {
                if (iOnItemClickListener != null) {
                    iOnItemClickListener.itemClick(emoji);
                }
            }

            @Override
            public void itemLongClick(String emoji) {
                if (iOnItemClickListener != null) {
                    iOnItemClickListener.itemLongClick(emoji);
                }
            }

            @Override
            public void itemTouchUp() {
                if (iOnItemClickListener != null) {
                    iOnItemClickListener.itemTouchUp();
                }
            }
        });
        return root;
    }

    public void setiOnItemClickListener(iOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }

    /**
     * Puts the emoji in place of the selection (or at the cursor).
     */
    public static void input(EditText editText, String emoji) {
        // Null arguments are ignored, so callers may pass a field that is not there yet.
        if (editText == null || emoji == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        Editable editable = editText.getText();
        // A negative selection start means the field has no cursor, so the emoji is appended at
        // the end.
        if (start < 0) {
            editable.append(emoji);
        } else {
            // min and max cover a selection made backwards: start 5 and end 2 replace characters 2
            // to 5 with the emoji.
            editable.replace(Math.min(start, end), Math.max(start, end), emoji, 0, emoji.length());
        }
    }

    /**
     * Deletes like the backspace key, so a whole emoji goes at once.
     */
    public static void backspace(EditText editText) {
        // Sends a down and an up event, as a real key press would. Unlike input there is no null
        // check, so the caller must pass an existing field.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Carries the adapter's events unchanged. The two click methods receive "del" for the delete
     * cell, and itemTouchUp fires when the press ends by lifting or by cancel.
     */
    public interface iOnItemClickListener {
        void itemClick(String emoji);

        void itemLongClick(String emoji);

        void itemTouchUp();
    }
}
