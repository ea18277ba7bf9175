/*
 * A header for an expandable pull layout. It inflates extend_header, keeps the list container and
 * an indicator text, and moves or fades them as the pull offset changes. onSizeChanged derives the
 * two stage lengths from the measured list, and getContentSize, getListSize and onPull all read
 * them. onArrivedListHeight freezes the first two pull stages until onReset clears the flag and
 * restores all translations. An optional IOnExtend hears each pull() and reset().
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;

public class ExtendListHeader extends ExtendLayout {

    private LinearLayout mRecyclerView;
    private TextView mExpendPoint;
    /**
     * Length of the first pull stage, in px; it is kept at half of listHeight.
     */
    float containerHeight;
    float listHeight;
    /**
     * Set by onArrivedListHeight and cleared only by onReset. While it is true, onPull skips the
     * first two stages.
     */
    boolean arrivedListHeight = false;
    private Context mContext;
    private ImageView iv_record;
    private ImageView iv_report;

    public ExtendListHeader(Context context) {
        this(context, null);
    }

    public ExtendListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Starting values of 70 and 140 dip keep the same 1:2 ratio that onSizeChanged applies
        // later.
        containerHeight = ScreenUtils.dipToPx(70, context);
        listHeight = ScreenUtils.dipToPx(140, context);
    }
    public interface IOnExtend{
        void reset();

        void pull();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is called again on every event, so ancestors keep being told not to intercept the
        // gesture that reaches this header.
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The list is null until bindView runs, so 140 dip is the fallback. For example, a
        // measured list of 300 px gives a container of 150 px.
        listHeight = mRecyclerView == null ? ScreenUtils.dipToPx(140, mContext) : mRecyclerView.getMeasuredHeight();
        containerHeight = listHeight / 2;
    }

    //这里是listview刚开始加载的时候，初始化操作，create的时候操作
    @Override
    protected void bindView(View contentView) {
        // Views are looked up on this layout. onPull and onReset dereference them, so the ids must
        // exist in extend_header.
        mRecyclerView = (LinearLayout) findViewById(R.id.list);
        mExpendPoint = (TextView) findViewById(R.id.expend_point);
        iv_record = (ImageView) findViewById(R.id.iv_record);
        iv_report = (ImageView) findViewById(R.id.iv_report);

    }

    /**
     * These getters expose the two icons so callers can attach their own click handling.
     */
    public ImageView getRecord() {
        return iv_record;
    }

    public ImageView getReport() {
        return iv_report;
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // The layout is inflated with no parent, so the layout_ attributes on its XML root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.extend_header, null);
        return view;
    }

    @Override
    protected void onReleaseToRefresh() {

    }

    @Override
    protected void onRefreshing() {

    }

    @Override
    public int getContentSize() {
        // Truncates to whole pixels.
        return (int) containerHeight;
    }

    @Override
    public int getListSize() {
        return (int) listHeight;
    }

    @Override
    protected void onReset() {
        //此处是刚开始重置的时候，也就是说，手指收起的时候进行的操作
        mExpendPoint.setVisibility(View.VISIBLE);
        // These calls restore the offset-zero state: the point is fully opaque and untranslated,
        // and the list is untranslated.
        mExpendPoint.setAlpha(1.0f);
        mExpendPoint.setTranslationY(0);
        mRecyclerView.setTranslationY(0);
        arrivedListHeight = false;
        if(iOnExtend != null){
            iOnExtend.reset();
        }

    }
    /**
     * This listener is optional; each call to it is null-checked.
     */
    IOnExtend iOnExtend;
    public void setiOnExtend(IOnExtend iOnExtend) {
        this.iOnExtend = iOnExtend;
    }

    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onArrivedListHeight() {
        arrivedListHeight = true;
    }

    @Override
    public void onPull(int offset) {
        if (!arrivedListHeight) {
            mExpendPoint.setVisibility(View.VISIBLE);
            if(iOnExtend != null){
                iOnExtend.pull();
            }
            // With container 150 and list 300: offset 100 gives a ratio of 0.67, so the point sits
            // at -50 plus half its height and the list is held at -150. Offset 225 gives value 75
            // and scale 0.5, so the point moves to -37.5 plus half its height, its alpha reaches 0
            // and the list sits at -75.
            float radio = Math.abs(offset)/containerHeight;
            int value = Math.abs(offset) - (int)containerHeight;
            if(radio <= 1.0){
                mExpendPoint.setTranslationY(-Math.abs(offset)/2 + mExpendPoint.getHeight()/2);
                mRecyclerView.setTranslationY(-containerHeight);
            }else{
                // The scale is clamped at 1, so the second stage stops changing once the offset
                // passes listHeight.
                float fristScale = Math.min(1.0f, value / (listHeight - containerHeight));
                int OriginTransiotion = -(int)containerHeight/2;
                mExpendPoint.setTranslationY(OriginTransiotion + mExpendPoint.getHeight()/2 + fristScale * (int)containerHeight/2);
                // Alpha hits 0 halfway through the second stage, at a scale of 0.5.
                mExpendPoint.setAlpha(Math.max(1 - fristScale * 2, 0));
                mRecyclerView.setTranslationY(-(1 - fristScale) * containerHeight);
            }

        }
        // This stage runs whatever the flag says. Past listHeight, the list moves by half the
        // excess: offset 360 with list 300 gives -30.
        if(Math.abs(offset) >= listHeight){
            mExpendPoint.setVisibility(View.INVISIBLE);
            mRecyclerView.setTranslationY(-(Math.abs(offset) - listHeight)/2);
        }
    }
}
