/*
 * Shows a horizontal pager of six numbered radio buttons and an arrow that pages through maxNum
 * items six at a time. showNum must run first: it builds the children, six RadioButtons at indices
 * 0-5 and the arrow ImageView at 6, and resets the paging state. Arrow taps in onClick relabel the
 * same six buttons for the next or previous page, using maxSoleNum as the current page end and
 * isPlus as the arrow direction. Button taps turn slot and page into an absolute zero-based
 * position, keep its label in selectText so page turns can re-check it, and pass the position to
 * IOnRadioClick.
 */
package com.pelteza.bba.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;

public class WorkDetailTitleView extends RadioGroup implements View.OnClickListener {
    private Context mContext;
    /**
     * Pixel sizes set once in initView; distance is the gap between neighbouring children, given
     * half to each side.
     */
    private int indexWidth, leftWidth, distance, mWidth, mHeight;
    private Typeface typeface;
    private ImageView imageView;
    private ViewGroup viewGroup;
    /**
     * True while the arrow points left, so the next arrow tap goes back a page instead of forward.
     */
    private boolean isPlus;
    /**
     * Working reference while showNum builds the row; each loop pass replaces it.
     */
    RadioButton textView;
    private int maxNum = 0;
    /**
     * Page end: one past the last item index on the shown page. It is 6 on the first page, a
     * multiple of six on a full page, and maxNum on the last page or when there are fewer than six
     * items.
     */
    private int maxSoleNum = 6;
    private int position;
    /**
     * Label of the last tapped button, one more than its position; while it is "-1" the
     * label-matching loops in onClick neither check nor uncheck by label.
     */
    private String selectText = "-1";
    IOnRadioClick iOnRadioClick;

    public WorkDetailTitleView(Context context) {
        this(context, null);
    }

    public WorkDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    /**
     * Must run before showNum, whose layout params read these sizes; the asset typeface is loaded
     * once and shared by every button.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        setOrientation(HORIZONTAL);
        typeface = Typeface.createFromAsset(mContext.getAssets(), "din_text_type.ttf");
        indexWidth = ScreenUtils.dipToPx(44, mContext);
        leftWidth = ScreenUtils.dipToPx(32, mContext);
        mWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dipToPx(20, mContext);
        mHeight = ScreenUtils.dipToPx(45, mContext);
        // Leftover width after six buttons and the arrow, split into six gaps. If dipToPx gives
        // one pixel per dp and the width is 360 px: mWidth 340, leftover 340 - 264 - 32 = 44,
        // distance 7, with integer division dropping the remainder.
        distance = (mWidth - indexWidth * 6 - leftWidth) / 6;
    }

    /**
     * Rebuilds the row from scratch for num items, so it can be called again whenever the count
     * changes; paging restarts on the first page with child 0 checked and a right arrow. With num
     * 0 every slot is hidden, yet child 0 is still checked.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showNum(int num) {
        maxNum = num;
        maxSoleNum = 6;
        isPlus = false;
        removeAllViews();
        viewGroup = this;
        // Seven passes: indices 0-5 become buttons labelled 1-6 and index 6 becomes the arrow; the
        // first button gets only a right margin since nothing sits to its left.
        for (int i = 0; i < 7; i++) {
            textView = new RadioButton(mContext);
            textView.setTypeface(typeface);
            textView.setGravity(Gravity.CENTER);
            // Resource id 0 removes the radio circle, so only the background and text colour mark
            // the button.
            textView.setButtonDrawable(0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            textView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.work_radio_text));
            // Captured slot index for the listeners; it is the place within the page, not the item
            // number.
            final int finalI = i;
            if (i == 0) {
                RadioGroup.LayoutParams params = new LayoutParams(indexWidth, mHeight);
                params.rightMargin = distance / 2;
                textView.setLayoutParams(params);
                textView.setChecked(false);
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.work_radio_select));
                textView.setText((i + 1) + "");
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position and selectText change only when a listener is set, so without
                        // one a tap checks the button but is not remembered across page turns.
                        if (iOnRadioClick != null) {
                            int maxPage;
                            // maxPage is the page end divided by six, rounded up: page end 15
                            // gives page 3, page end 12 gives page 2.
                            if (maxSoleNum % 6 == 0) {
                                maxPage = maxSoleNum / 6;
                            } else {
                                maxPage = maxSoleNum / 6 + 1;
                            }
                            // Slot plus six per earlier page: page end 15 and slot 1 give position
                            // 13 and label "14", the text the arrow put on that button.
                            position = finalI + (maxPage - 1) * 6;
                            selectText = (position + 1) + "";
                            iOnRadioClick.iOnRadioClickLinstener(position);
                        }
                    }
                });
            } else if (i == 6) {
                // The arrow starts pointing right and sends its taps to this view's onClick.
                imageView = new ImageView(mContext);
                RadioGroup.LayoutParams params = new LayoutParams(leftWidth, mHeight);
                params.leftMargin = distance / 2;
                imageView.setPadding(ScreenUtils.dipToPx(12, mContext), ScreenUtils.dipToPx(10, mContext), ScreenUtils.dipToPx(12, mContext), ScreenUtils.dipToPx(10, mContext));
                imageView.setLayoutParams(params);
                imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.index_no_select));
                imageView.setImageResource(R.mipmap.work_right);
                imageView.setOnClickListener(this);
                addView(imageView);
                // Skips the shared addView so the RadioButton created on this pass stays out of
                // the row.
                continue;
            } else {
                RadioGroup.LayoutParams params = new LayoutParams(indexWidth, mHeight);
                params.rightMargin = distance / 2;
                params.leftMargin = distance / 2;
                textView.setLayoutParams(params);
                textView.setChecked(false);
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.work_radio_select));
                textView.setText((i + 1) + "");
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iOnRadioClick != null) {
                            int maxPage;
                            if (maxSoleNum % 6 == 0) {
                                maxPage = maxSoleNum / 6;
                            } else {
                                maxPage = maxSoleNum / 6 + 1;
                            }
                            position = finalI + (maxPage - 1) * 6;
                            selectText = (position + 1) + "";
                            iOnRadioClick.iOnRadioClickLinstener(position);
                        }
                    }
                });
            }

            addView(textView);
        }
        ((RadioButton) getChildAt(0)).setChecked(true);
        // With fewer than six items, the unused slots are hidden and the single page ends at num.
        // With six or more, the first page ends at 6.
        for (int i = 0; i < 6; i++) {
            // INVISIBLE keeps each hidden slot's space, so the arrow stays at the far right.
            if (i >= maxNum) {
                getChildAt(i).setVisibility(INVISIBLE);
                maxSoleNum = maxNum;
            }
        }
    }


    public void setiOnRadioClick(IOnRadioClick iOnRadioClick) {
        this.iOnRadioClick = iOnRadioClick;
    }

    /**
     * Handles arrow taps only, since each button has its own listener.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        Log.e("onClick", "" + maxNum + "--" + maxSoleNum + "--" + isPlus);
        // Six or fewer items fit on one page, so there is nothing to page to.
        if (maxNum <= 6) {
            Toast.makeText(mContext, "没有更多项目情况了....", Toast.LENGTH_SHORT).show();
        } else {
            // Forward: slots 0-5 are relabelled with items maxSoleNum+1 through maxSoleNum+6.
            if (!isPlus) {
                for (int i = maxSoleNum; i < maxSoleNum + 6; i++) {
                    if (i < maxNum) {
                        ((RadioButton) getChildAt(i - maxSoleNum)).setText(i + 1 + "");
                        ((RadioButton) getChildAt(i - maxSoleNum)).setChecked(false);
                    } else {
                        // Items past maxNum leave their slot hidden, with no label or check. For
                        // example, maxNum 10 from page end 6 gives labels 7-10 with slots 4 and 5
                        // hidden.
                        getChildAt(i - maxSoleNum).setVisibility(INVISIBLE);
                        ((RadioButton) getChildAt(i - maxSoleNum)).setText("");
                        ((RadioButton) getChildAt(i - maxSoleNum)).setChecked(false);
                    }
                    // Re-checks the slot whose new label equals the last tapped label, clearing
                    // the group first so only it stays checked; once anything has been tapped, the
                    // other slots are unchecked.
                    RadioButton radioButton = (RadioButton) getChildAt(i - maxSoleNum);
                    if (selectText.equals(radioButton.getText().toString())) {
                        clearCheck();
                        radioButton.setChecked(true);
                    } else if (!"-1".equals(selectText)) {
                        radioButton.setChecked(false);
                    }
                    // On the last pass, a page with more items after it advances the page end by
                    // six. A page that reaches maxNum, full or partial, ends at maxNum, and the
                    // arrow is replaced by a left-pointing one appended as the last child. isPlus
                    // is then set so the next tap goes back.
                    if (i == maxSoleNum + 5) {
                        if (maxSoleNum + 6 < maxNum) {
                            maxSoleNum = maxSoleNum + 6;
                            return;
                        }
                        maxSoleNum = maxNum;
                        viewGroup.removeView(imageView);
                        imageView = new ImageView(mContext);
                        RadioGroup.LayoutParams params = new LayoutParams(leftWidth, mHeight);
                        params.leftMargin = distance / 2;
                        imageView.setPadding(ScreenUtils.dipToPx(12, mContext), ScreenUtils.dipToPx(10, mContext), ScreenUtils.dipToPx(12, mContext), ScreenUtils.dipToPx(10, mContext));
                        imageView.setLayoutParams(params);
                        imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.index_no_select));
                        imageView.setImageResource(R.mipmap.work_left);
                        imageView.setOnClickListener(this);
                        isPlus = true;
                        addView(imageView);
                        return;
                    }
                }
            } else {
                int num = maxSoleNum;

                // Back: rounds the page end down to the end of the previous full page. Page end 15
                // gives 12 (items 7-12); page end 12 gives 6 (items 1-6).
                if (maxSoleNum % 6 == 0) {
                    num = num / 6;
                    maxSoleNum -= 6;
                } else {
                    num = num / 6;
                    maxSoleNum = 6 * num;
                }
                // Every slot is made visible again, since each earlier page is full, and
                // relabelled maxSoleNum-5 through maxSoleNum.
                for (int i = maxSoleNum - 6; i < maxSoleNum; i++) {
                    getChildAt(i - (maxSoleNum - 6)).setVisibility(VISIBLE);
                    ((RadioButton) getChildAt(i - (maxSoleNum - 6))).setText((i + 1) + "");
                    // On reaching the first page the arrow is swapped back to the right-pointing
                    // one. The swap runs on each of the six passes, each removing the arrow the
                    // pass before added, so one arrow remains at index 6.
                    if (maxSoleNum == 6) {
                        viewGroup.removeView(imageView);
                        imageView = new ImageView(mContext);
                        RadioGroup.LayoutParams params = new LayoutParams(leftWidth, mHeight);
                        params.leftMargin = distance / 2;
                        imageView.setPadding(ScreenUtils.dipToPx(12, mContext), ScreenUtils.dipToPx(10, mContext), ScreenUtils.dipToPx(12, mContext), ScreenUtils.dipToPx(10, mContext));
                        imageView.setLayoutParams(params);
                        imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.index_no_select));
                        imageView.setImageResource(R.mipmap.work_right);
                        imageView.setOnClickListener(this);
                        addView(imageView);
                        isPlus = false;
                    }
                    // Same label match as the forward path, so returning to the page of the last
                    // tapped item shows it checked again.
                    RadioButton radioButton = (RadioButton) getChildAt(i - (maxSoleNum - 6));
                    Log.e("SSSS", "减少选中的:" + selectText + "::" + radioButton.getText().toString());
                    if (selectText.equals(radioButton.getText().toString())) {
                        clearCheck();
                        radioButton.setChecked(true);
                        Log.e("SSSS", "验证成功:" + radioButton.getText().toString() + "：：" + radioButton.isChecked());
                    } else if (!"-1".equals(selectText)) {
                        radioButton.setChecked(false);
                        Log.e("SSSS", "验证失败:" + radioButton.getText().toString());
                    }
                }
            }
        }
    }

    public IOnRadioClick getiOnRadioClick() {
        return iOnRadioClick;
    }

    /**
     * item is a child index, not an item number: 0-5 check a button on the shown page, while 6
     * (the arrow) or an index past the last child fails the instanceof test and changes only
     * position. selectText is left as is, so a page turn does not restore this check.
     */
    public void setCurrentItem(int item) {
        position = item;
        Log.e("classType", getChildAt(position) + " ");
        if (getChildAt(position) instanceof RadioButton) {
            ((RadioButton) getChildAt(position)).setChecked(true);
            invalidate();
        }
    }

    /**
     * Receives the absolute zero-based position of a tapped button; it is not called for arrow
     * taps or setCurrentItem.
     */
    public interface IOnRadioClick {
        void iOnRadioClickLinstener(int position);
    }

}
