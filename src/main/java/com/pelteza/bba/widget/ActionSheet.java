/*
 * Builder.show packs the titles and the outside-touch flag into fragment arguments, creates the
 * fragment with Fragment.instantiate, and adds it with a back-stack entry. onCreateView does not
 * return the sheet as the fragment's view. Instead it builds a full-screen dimmed overlay in code
 * and adds it straight to the activity's decor view. onDestroyView removes that overlay and
 * reports the dismissal to the listener. Option buttons get ids above CANCEL_BUTTON_ID, so onClick
 * can turn an id back into an index. mDismissed guards show and dismiss.
 */
package com.pelteza.bba.widget;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteza.bba.utlis.ScreenUtils;

/**
 * Bottom sheet of option buttons with a cancel button below them, shown over the whole window.
 * Built through createBuilder; the listener gets the index of the tapped option (in the order the
 * titles were given) and a dismiss call that says whether the sheet was cancelled.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

    /**
     * Argument keys written by Builder.show and read back in createView and the background tap
     * handler; both sides must use the same keys.
     */
    private static final String ARG_CANCEL_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    private static final String TAG = "actionSheet";
    /**
     * Id of the cancel button. Option i gets CANCEL_BUTTON_ID + i + 1; for example the third
     * option (i = 2) gets 103, which onClick maps back to 2.
     */
    private static final int CANCEL_BUTTON_ID = 100;

    private ActionSheetListener mListener;
    private View mView;
    private ViewGroup mGroup;
    /**
     * True whenever the sheet is not showing; it starts true so the first show passes.
     */
    private boolean mDismissed = true;
    /**
     * Starts true and is cleared only by an option tap, so a dismissal by outside touch or by the
     * back key is reported as a cancel.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public void show(FragmentManager manager, String tag) {
        // Ignores a second show while the sheet is up, and ignores a manager that is already
        // destroyed.
        if (!mDismissed || manager.isDestroyed()) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // The back-stack entry lets the back key pop the sheet, which also ends in onDestroyView.
        ft.addToBackStack(null);
        // Commits even after the activity state has been saved, at the cost of the add possibly
        // being lost on restore.
        ft.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // Pops the entry that show added and then also removes the fragment directly; neither
        // commit checks for state loss.
        getFragmentManager().popBackStack();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        mView = createView(context);
        // The overlay goes on the decor view, not into container, so it covers the whole window.
        // The fragment's own view stays what the base method returns, which is null.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private View createView(Context context) {
        FrameLayout parent = new FrameLayout(context);
        parent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View bg = new View(context);
        // Alpha 136 of 255, a black dim of about 53 percent.
        bg.setBackgroundColor(Color.argb(136, 0, 0, 0));
        bg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the dim background dismisses only if the builder enabled
                // cancelableOnTouchOutside, which is false by default.
                if (getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
                    dismiss();
                }
            }
        });
        parent.addView(bg);

        int padding = ScreenUtils.dipToPx(10, context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.gravity = Gravity.BOTTOM;
        panel.setLayoutParams(panelParams);

        LinearLayout others = new LinearLayout(context);
        others.setOrientation(LinearLayout.VERTICAL);
        others.setBackground(roundBackground(context));
        String[] titles = getArguments().getStringArray(ARG_OTHER_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                // A 1-pixel divider goes before every option except the first.
                if (i > 0) {
                    View line = new View(context);
                    line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    others.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView button = createButton(context, titles[i]);
                button.setId(CANCEL_BUTTON_ID + i + 1);
                button.setOnClickListener(this);
                others.addView(button);
            }
        }
        panel.addView(others);

        // The cancel title is null if the builder never set it; the button then shows no text.
        TextView cancel = createButton(context, getArguments().getString(ARG_CANCEL_TITLE));
        cancel.setId(CANCEL_BUTTON_ID);
        cancel.setBackground(roundBackground(context));
        cancel.setOnClickListener(this);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 10 dp gap separates the cancel button from the options block.
        cancelParams.topMargin = padding;
        panel.addView(cancel, cancelParams);
        parent.addView(panel);
        return parent;
    }

    private TextView createButton(Context context, String title) {
        TextView button = new TextView(context);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#0077FF"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dipToPx(50, context)));
        return button;
    }

    private GradientDrawable roundBackground(Context context) {
        // A new drawable on each call, so the options block and the cancel button do not share one
        // instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(ScreenUtils.dipToPx(10, context));
        return drawable;
    }

    @Override
    public void onDestroyView() {
        // Removes the overlay that onCreateView put on the decor view; without this it would stay
        // on screen after the fragment is gone.
        if (mGroup != null && mView != null) {
            mGroup.removeView(mView);
        }
        if (mListener != null) {
            // The listener hears here about every way the sheet ends, after the overlay has been
            // removed; onOtherButtonClick, when it happens, comes earlier.
            mListener.onDismiss(this, isCancel);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // isCancel is set before dismiss, so onDestroyView reports the right value.
        if (v.getId() == CANCEL_BUTTON_ID) {
            isCancel = true;
        } else {
            isCancel = false;
            if (mListener != null) {
                // The index is recovered from the id: id 101 gives 0.
                mListener.onOtherButtonClick(this, v.getId() - CANCEL_BUTTON_ID - 1);
            }
        }
        // Every tap, on an option or on cancel, closes the sheet.
        dismiss();
    }

    public void setActionSheetListener(ActionSheetListener listener) {
        mListener = listener;
    }

    public static class Builder {

        private Context mContext;
        private FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        /**
         * No setter changes the tag, so every sheet uses "actionSheet".
         */
        private String mTag = TAG;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public ActionSheet show() {
            Bundle bundle = new Bundle();
            bundle.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
            bundle.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            // Arguments travel in the Bundle and createView reads them back through getArguments;
            // the listener is not in the Bundle and is set on the instance directly.
            ActionSheet actionSheet = (ActionSheet) Fragment.instantiate(mContext, ActionSheet.class.getName(), bundle);
            actionSheet.setActionSheetListener(mListener);
            actionSheet.show(mFragmentManager, mTag);
            return actionSheet;
        }
    }

    public interface ActionSheetListener {

        /**
         * isCancel is false only when an option button closed the sheet.
         */
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        /**
         * index is the option's position in the titles given to setOtherButtonTitles.
         */
        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
