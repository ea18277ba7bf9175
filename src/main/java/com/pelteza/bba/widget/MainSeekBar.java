/*
 * Draws a horizontal progress track from 0 to 100, with a percentage label that follows a knob and
 * a right-hand caption showing a distance or a month or year count derived from maxNum. Callers
 * push state through changeData. It reads the last value persisted under a per-car key, animates
 * or jumps to the new value, then persists the new value. When scrolling is enabled, a horizontal
 * drag moves the bar live, and on release an animation returns it to the persisted value and may
 * then notify OnProgressChangedListener. In red mode an endless alpha pulse runs on the fill
 * color.
 */
package com.pelteza.bba.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.home.bean.UpdateBean;

import java.util.ArrayList;
import java.util.List;

public class MainSeekBar extends View implements GestureDetector.OnGestureListener {

    private final int PROGRESS_MIN = 0;// 最小值

    private final int PROGRESS_MAX = 100;// 最大值
    /**
     * Value drawn by onDraw, expected in 0..100; both animators write it on every frame, and
     * setProgress writes it while dragging.
     */
    private int cProgress = 0;// 当前值

    /**
     * Source of the right-hand caption; zero selects placeholder captions and blocks seekBarMove
     * and, for most cycle names, the end callback.
     */
    private int maxNum = 10000;

    private Context mContext;

    private int mWidth;// 宽度

    private int mHeight;// 高度

    private int cyclerBaseId;
    /**
     * SharedPreferences key built in changeData from carId and cyclerBaseId; it holds the last
     * progress so later calls and touch releases start from it.
     */
    private String name;
    /**
     * Zero disables touch in onTouchEvent and hides the knob in onDraw.
     */
    private int carId; // 车辆ID
    private boolean isRed;
    /**
     * Enables dragging, the knob and the pulse; onTouchEvent clears it whenever carId is 0.
     */
    private boolean isScroll;
    /**
     * Chooses the caption: true for kilometres, false for months or years.
     */
    private boolean type;
    private String cycleName;
    private Paint mPaint;

    private Paint cPaint;
    private Paint tPaint;

    private Rect rect;

    private int leftMargin;//左边

    private int rightMargin;
    private int mRadius;

    private int progressWidth;

    private int progressHeight;

    private int pointRadius;

    private Typeface typeface;

    private List<UpdateBean> updateBeanLists = new ArrayList<>();

    private OnProgressChangedListener progressChangedListener;

    /**
     * Apart from captions, it only gates the ACTION_CANCEL animation; ACTION_UP ignores it.
     */
    private boolean isHasDate; //是否有时间数据，如果有不允许滑动
    private int position;// 位置
    /**
     * Endless pulse started by startChangeColor; null means no pulse, which onAttachedToWindow
     * checks before restarting it.
     */
    private ValueAnimator anim;//设置动画

    /**
     * One-shot progress animation shared by startChangeAfter and startChangeProgress; changeData
     * cancels it so two animations never write cProgress at once.
     */
    private ValueAnimator clusAnim;
    /**
     * Fill color in red mode; the pulse rewrites its alpha on every frame.
     */
    private int changeColor;//改变颜色
    private int circleX;
    private String textContent;

    private GestureDetectorCompat gestureDetectorCompat;

    /**
     * Set once a MOVE passes the slop test; after that, later MOVE and UP events skip the test.
     */
    private boolean isMove;
    private float touchDownX; // 触摸坐标
    private float touchDownY; // 坐标位置


    private static final int MAX_DOUBLE_CLICK_INTERVAL = 500;

    private static final int MAX_DISTANCE_FOR_CLICK = 100;

    /**
     * Progress is clamped to 0..100, then the value stored under the key is read into cProgress.
     * In scroll mode the bar animates from that stored value to the new one; otherwise it jumps
     * straight to it. Example: stored 30, new 70, scroll on: frames run from 30 to 70 over 400 ms
     * after a 100 ms delay.
     */
    public void changeData(int progress, int maxNum, boolean isRed, boolean isScroll, boolean type, int carId, int cyclerBaseId, String cycleName, List<UpdateBean> updateBeanLists, boolean isHasDate, int position) {


        if (progress < PROGRESS_MIN) {
            progress = PROGRESS_MIN;
        } else if (progress > PROGRESS_MAX) {
            progress = PROGRESS_MAX;
        }


        // Stops a running progress animation so its updates cannot overwrite the state set below.
        if (clusAnim != null) {
            clusAnim.cancel();
        }

        this.updateBeanLists = updateBeanLists;
        this.maxNum = maxNum;
        this.carId = carId;
        this.cyclerBaseId = cyclerBaseId;
        this.isRed = isRed;
        this.position = position;
        // Example: carId 12 and cyclerBaseId 3 give the key progress123.
        name = "progress" + carId + cyclerBaseId;
        this.isScroll = isScroll;
        this.type = type;
        this.cycleName = cycleName;
        this.isHasDate = isHasDate;
        Object obj = SharedPreferencesHelper.getInstance().getData(name, 0);
        // In scroll mode this is the animation start; in static mode it is overwritten below.
        cProgress = (int) obj;

        // The pulse runs only in scroll mode with red on; every other combination cancels it.
        if (isScroll) {
            if (isRed) {
                startChangeColor();// 变颜色
            } else {
                if (anim != null) {
                    anim.cancel();
                    anim = null;
                }
            }

            startChangeAfter(cProgress, progress);
        } else {

            if (anim != null) {
                anim.cancel();
                anim = null;
            }


            if (progress < PROGRESS_MIN) {
                cProgress = PROGRESS_MIN;
            } else {
                cProgress = progress;
            }


            invalidate();
        }

        // Stored after the animation has taken its endpoints, so the next call or a touch release
        // starts from this value.
        SharedPreferencesHelper.getInstance().saveData(name, progress);


    }


    /**
     * Animates cProgress from start to En over 400 ms after a 100 ms delay, redrawing each frame;
     * unlike startChangeProgress it notifies no listener.
     */
    private void startChangeAfter(int start, int En) {
        clusAnim = ValueAnimator.ofInt(start, En);
        clusAnim.setStartDelay(100);
        clusAnim.setDuration(400);
        clusAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                cProgress = (int) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        clusAnim.start();
    }


    /**
     * Used after a drag: animates from the release position to the stored value over 300 ms, then
     * may notify progressChangedListener. Example: released at 80 with 40 stored, the bar slides
     * back from 80 to 40.
     */
    private void startChangeProgress(int start, int En) {
        clusAnim = ValueAnimator.ofInt(start, En);
        clusAnim.setStartDelay(100);
        clusAnim.setDuration(300);
        clusAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                cProgress = (int) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        //添加监听
        clusAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // mContext is cast to Activity, so this path needs the view to be built with an
                // Activity context.
                if (mContext != null)
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback needs a listener, a true boolean stored under the key
                            // "false", and a non-empty cycleName.
                            if (progressChangedListener != null && (boolean) SharedPreferencesHelper.getInstance().getData("false", false) && cycleName != null && !"".equals(cycleName)) {
                                // For names without any of the three fixed labels, null replaces
                                // the list and maxNum must be non-zero; names with a label always
                                // receive updateBeanLists.
                                if (!cycleName.contains("轮胎情况") && !cycleName.contains("刹车片情况") && !cycleName.contains("刹车盘情况")) {
                                    if (maxNum != 0 ) {
                                        progressChangedListener.onProgressEndChanged(carId, cyclerBaseId, cycleName, null, position);
                                    }

                                } else {
                                    progressChangedListener.onProgressEndChanged(carId, cyclerBaseId, cycleName, updateBeanLists, position);
                                }

                            }
                        }
                    });

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        clusAnim.start();
    }


    public MainSeekBar(Context context) {
        this(context, null);
    }

    public MainSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the gesture detector and paints are set up once
     * per view.
     */
    public MainSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        gestureDetectorCompat = new GestureDetectorCompat(context, this);
        initPaint();
    }

    private void initPaint() {
        // Shared by tPaint; onDraw sets it again at the end of each draw.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "din_text_type.ttf");

        mPaint = new Paint(); // 底部背景画笔
        mPaint.setAntiAlias(true);// 防止锯齿
        mPaint.setStyle(Paint.Style.FILL);

        cPaint = new Paint(); // 中间圆点
        cPaint.setAntiAlias(true);// 防止锯齿
        cPaint.setStyle(Paint.Style.FILL);


        tPaint = new Paint(); // 文字画笔
        tPaint.setAntiAlias(true);// 防止锯齿
        tPaint.setStyle(Paint.Style.FILL);
        tPaint.setTextSize(ScreenUtils.dipToPx(14, mContext));
        tPaint.setTypeface(typeface);

        // The left margin leaves room for the knob at 0, and the right one for the caption drawn
        // after the track end.
        leftMargin = ScreenUtils.dipToPx(20, mContext);
        rightMargin = ScreenUtils.dipToPx(80, mContext);

        mRadius = ScreenUtils.dipToPx(4, mContext);

        // getCircleX uses it as the edge zone; onDraw draws the outer knob with radius
        // (pointRadius - 2) / 2.
        pointRadius = ScreenUtils.dipToPx(12, mContext);

        changeColor = Color.parseColor("#FF2222");
        progressHeight = ScreenUtils.dipToPx(4, mContext);
    }

    /**
     * Clamps to 0..100, stores and redraws; the MOVE branch calls it, so a drag shows the finger
     * position immediately.
     */
    private int setProgress(int progress) {
        if (progress < PROGRESS_MIN) {
            progress = PROGRESS_MIN;
        } else if (progress > PROGRESS_MAX) {
            progress = PROGRESS_MAX;
        }
        this.cProgress = progress;
        invalidate();
        return progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A carId of 0 keeps scrolling off until changeData sets isScroll again.
        if (carId == 0) {
            isScroll = false;
        }

        // Returning false lets touches pass to parent views while the bar is static.
        if (!isScroll) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                touchDownX = event.getX(); // 按下
                touchDownY = event.getY();
                isMove = false;

                // DOWN must return true, or this view receives no MOVE, UP or CANCEL for the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE: // 滑动


                // The gesture is not a horizontal drag if any of these holds: the horizontal move
                // is within the touch slop, the move is more vertical than horizontal, or the
                // vertical move reaches the slop. In that case, unless a drag has already started,
                // the bar does not move.
                if (!isMove && (Math.abs(touchDownX - event.getX()) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                        Math.abs(touchDownY - event.getY()) > Math.abs(touchDownX - event.getX()) ||
                        Math.abs(touchDownY - event.getY()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    isMove = false;
                    break;
                }

                // calculProgress may fall outside 0..100; setProgress clamps it.
                int p = calculProgress(event.getX());

                setProgress(p);//移动的过程中

                // Forwards the raw event during a drag; skipped when maxNum is 0.
                if (onSeekBarMoveListener != null && maxNum != 0) {
                    onSeekBarMoveListener.seekBarMove(event);
                }

                isMove = true;

                break;
            case MotionEvent.ACTION_UP: // 抬起

                // Same test as in MOVE, so a tap or a vertical swipe ends with no animation and no
                // callback.
                if (!isMove && (Math.abs(touchDownX - event.getX()) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                        Math.abs(touchDownY - event.getY()) > Math.abs(touchDownX - event.getX()) ||
                        Math.abs(touchDownY - event.getY()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    isMove = false;
                    break;
                }

                // Clamped here because startChangeProgress does not clamp its endpoints.
                int upProgress = calculProgress(event.getX());
                if (upProgress < PROGRESS_MIN) {
                    upProgress = PROGRESS_MIN;
                } else if (upProgress > PROGRESS_MAX) {
                    upProgress = PROGRESS_MAX;
                }

                isMove = true;
                // Animates from the release point back to the value stored by changeData; the drag
                // position itself is not stored.
                startChangeProgress(upProgress, (int) SharedPreferencesHelper.getInstance().getData(name, 0));
                break;

            // Returns to the stored value only after a real drag, and only if isHasDate is false.
            case MotionEvent.ACTION_CANCEL:

                if (isMove) {//有移动
                    int progress = calculProgress(event.getX());
                    if (progress < PROGRESS_MIN) {
                        progress = PROGRESS_MIN;
                    } else if (progress > PROGRESS_MAX) {
                        progress = PROGRESS_MAX;
                    }


                    if (!isHasDate) {//如果没有日期说明可以滑动
                        startChangeProgress(progress, (int) SharedPreferencesHelper.getInstance().getData(name, 0));
                    }
                }

                break;
        }


        // Only DOWN consumes the event; MOVE, UP and CANCEL still act but report false.
        return false;

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Refreshed on every draw from mWidth; getCircleX reads it, so it must be set before the
        // knob position is computed.
        progressWidth = mWidth - leftMargin - rightMargin;


        // 灰色背景
        mPaint.setColor(Color.parseColor("#20FFFFFF"));
        RectF rect1 = new RectF(leftMargin, mHeight - progressHeight * 2, mWidth - rightMargin, mHeight - progressHeight);
        canvas.drawRoundRect(rect1, mRadius, mRadius, mPaint);

        // Multiplying before dividing keeps integer precision: progressWidth 780 at 33 gives 257
        // px of fill.
        RectF rectF = new RectF(leftMargin, mHeight - progressHeight * 2, leftMargin + progressWidth * cProgress / 100, mHeight - progressHeight);

        // Later blocks overwrite some of these colors before the knob and labels are drawn.
        if (isRed) {
            mPaint.setColor(changeColor);
            cPaint.setColor(Color.WHITE);
            tPaint.setColor(Color.parseColor("#FF2222"));
        } else {
            mPaint.setColor(Color.parseColor("#FFFFFF"));
            cPaint.setColor(Color.parseColor("#DDDDDD"));
            tPaint.setColor(Color.parseColor("#FFFFFF"));
        }

        canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);

        //中间圆圈

        if (isScroll) {


            textContent = cProgress + "%";

            if (isRed) {
                tPaint.setColor(Color.parseColor("#FF2222"));
            } else {
                tPaint.setColor(Color.parseColor("#ffffff"));
            }


            cPaint.setColor(Color.parseColor("#DDDDDD"));
            mPaint.setColor(Color.parseColor("#FFFFFF"));

        } else {
            //判断当前值是否大于0
            if (cProgress > 0) {
                textContent = cProgress + "%";
                tPaint.setColor(Color.parseColor("#ffffff"));
                mPaint.setColor(Color.parseColor("#FFFFFF"));
            } else {
                textContent = "???%";
                tPaint.setColor(Color.parseColor("#40ffffff"));
                mPaint.setColor(Color.parseColor("#40ffffff"));
            }
            cPaint.setColor(Color.parseColor("#DDDDDD"));
        }


        //圆圈根据进度适应位置
        circleX = getCircleX(cProgress);


        // An outer disc in the fill color is drawn first, then an inner disc in cPaint on top of
        // it.
        if (isScroll && carId != 0) {

            if (isRed) {
                mPaint.setColor(Color.parseColor("#FF2222"));
                canvas.drawCircle(circleX, mHeight - progressHeight - progressHeight / 2, (pointRadius - 2) / 2, mPaint);
            } else {
                mPaint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawCircle(circleX, mHeight - progressHeight - progressHeight / 2, (pointRadius - 2) / 2, mPaint);
            }


            canvas.drawCircle(circleX, mHeight - progressHeight - progressHeight / 2, ScreenUtils.dipToPx(8, mContext) / 2, cPaint);//灰色圆点
        }


        //圆圈上方写入文字  百分比
        rect = new Rect();
        tPaint.setTextSize(ScreenUtils.dipToPx(14, mContext));
        // The measured bounds center the text over the knob; its baseline sits its own height plus
        // 8 dp below the top.
        tPaint.getTextBounds(textContent, 0, textContent.length(), rect);

        canvas.drawText(textContent, circleX - rect.width() / 2, rect.height() + ScreenUtils.dipToPx(8, mContext), tPaint);//居中


        // Kilometres when type is true; otherwise months, switching to years at 100 or more.
        if (type) {//显示公里数
            if (isScroll) {
                if (maxNum == 0) {
                    // A non-zero int stored under showPage lets a zero maxNum show 0 instead of
                    // the placeholder, unless isHasDate is set.
                    if ((int) SharedPreferencesHelper.getInstance().getData("showPage", 0) != 0) {
                        if (isHasDate) {
                            textContent = "???km";
                        } else {
                            textContent = "0km";
                        }
                    } else {

                        textContent = "???km";

                    }

                    // Text sizes set here stay on tPaint until the next draw resets them.
                    tPaint.setTextSize(ScreenUtils.dipToPx(14, mContext));
                } else {
                    textContent = maxNum + "km";
                }

                if (isRed) {
                    tPaint.setColor(Color.parseColor("#FF2222"));
                } else {
                    tPaint.setColor(Color.parseColor("#ffffff"));
                }


            } else {
                if (maxNum > 0) {
                    textContent = maxNum + "km";

                    tPaint.setColor(Color.parseColor("#ffffff"));
                } else {
                    tPaint.setTextSize(ScreenUtils.dipToPx(14, mContext));
                    textContent = "???km";
                    tPaint.setColor(Color.parseColor("#40ffffff"));
                }
            }
        } else {//显示月
            if (isScroll) {
                tPaint.setColor(Color.parseColor("#ffffff"));
                if (maxNum == 0) {
                    if ((int) SharedPreferencesHelper.getInstance().getData("showPage", 0) != 0) {
                        if (isHasDate) {
                            textContent = "???个月后";
                        } else {
                            textContent = "0个月后";
                        }
                    } else {
                        textContent = "???个月后";
                    }
                } else {
                    if (maxNum >= 100) {
                        // maxNum / 12 is integer division before Math.round, so 150 gives 12
                        // years.
                        textContent = (Math.round(maxNum / 12) + "年后");
                    } else {
                        textContent = maxNum + "个月后";
                    }
                }
            } else {
                if (cProgress > 0) {
                    tPaint.setColor(Color.parseColor("#ffffff"));

                    // Static bars show the share of maxNum reached: maxNum 300 at 50 gives 150,
                    // shown as 12 years; maxNum 200 at 25 gives 50 months.
                    if (((maxNum * cProgress) / 100) >= 100) {
                        textContent = (Math.round(maxNum * cProgress / 100 / 12) + "年后");
                    } else {
                        textContent = (maxNum * cProgress / 100 + "个月后");
                    }


                } else {
                    textContent = "???个月后";
                    // This 12 dp size stays on tPaint until the next draw sets it back to 14 dp.
                    tPaint.setTextSize(ScreenUtils.dipToPx(12, mContext));
                    tPaint.setColor(Color.parseColor("#40ffffff"));
                }
            }
        }


        tPaint.getTextBounds(textContent, 0, textContent.length(), rect);
        // The caption starts 10 dp right of the track end and is centred on the track line, raised
        // by 3 dp.
        canvas.drawText(textContent, mWidth - rightMargin + ScreenUtils.dipToPx(10, mContext), mHeight - progressHeight - progressHeight / 2 + rect.height() / 2 - ScreenUtils.dipToPx(3, mContext), tPaint);//居中
        tPaint.setTypeface(typeface);

    }

    /**
     * 根据进度得到圆心坐标
     */
    private int getCircleX(int progress) {
        /*
        progress/100 = x / progressWidth;
         */
        int x = progress * (progressWidth) / 100;

        if (x <= pointRadius) {
            return pointRadius / 2 + leftMargin;
        } else if (x >= progressWidth - pointRadius) {
            return progressWidth - pointRadius / 2 + leftMargin;
        }


        return x + leftMargin;
    }

    /**
     * 根据点击的x轴坐标，计算对应进度
     */
    private int calculProgress(float x) {
        // The result can be negative or above 100, so callers clamp it. For example, width 1080
        // and margins 60/240 with x 450 give 390/780*100 = 50. A zero divisor
        // yields NaN or Infinity, which casts to 0 or Integer.MAX_VALUE.
        return (int) ((x - leftMargin) / (mWidth - leftMargin - rightMargin) * 100);

    }


    /**
     * These gesture callbacks only log; each boolean one returns false.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        Log.e("SSSS", "点击DOWN");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        Log.e("SSSS", "点击SHOWPRESS");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Log.e("SSSS", "点击SINGLE");


        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        Log.e("SSSS", "点击SCROLL");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        Log.e("SSSS", "点击LONG");
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        Log.e("SSSS", "点击FILING");
        return false;
    }


    /**
     * Called on the UI thread after a post-drag animation ends; the list is null for names outside
     * the three labels.
     */
    public interface OnProgressChangedListener {
        void onProgressEndChanged(int carid, int cyclerBaseId, String cycleName, List<UpdateBean> updateBeanLists, int position);
    }

    public void setProgressChangedListener(OnProgressChangedListener progressChangedListener) {
        this.progressChangedListener = progressChangedListener;
    }

    /**
     * Receives each MOVE that passes the slop test while maxNum is non-zero.
     */
    OnSeekBarMoveListener onSeekBarMoveListener;

    public OnSeekBarMoveListener getOnSeekBarMoveListener() {
        return onSeekBarMoveListener;
    }

    public void setOnSeekBarMoveListener(OnSeekBarMoveListener onSeekBarMoveListener) {
        this.onSeekBarMoveListener = onSeekBarMoveListener;
    }

    public interface OnSeekBarMoveListener {
        void seekBarMove(MotionEvent motionEvent);
    }


    /**
     * 根据fraction值来计算当前的颜色。
     */
    private static int getColorWithAlpha(float ratio, int color) {
        int alpha = Math.min(255, Math.max(0, (int) (255 * ratio)));

        int argb = 0x00ffffff & color;
        int newColor = (alpha << 24) + argb;

        return newColor;
    }


    private void startChangeColor() {
        if (anim != null) {
            anim.cancel();
        }
        // The listener reads the animated fraction, not the value, so alpha swings between 0 and
        // 255, each way over 800 ms.
        anim = ValueAnimator.ofFloat(1.0F, 1.05F);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);//改变 模式为反转
        anim.setDuration(800);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                changeColor = getColorWithAlpha(anim.getAnimatedFraction(), Color.parseColor("#FF2222"));

                postInvalidate();
            }
        });
        anim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the pulse after reattachment, because onDetachedFromWindow cancels it and sets
        // anim to null.
        if (isScroll && isRed && anim == null) {
            startChangeColor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Width follows the spec for EXACTLY and AT_MOST and is 0 otherwise; height comes only from an
     * EXACTLY spec and otherwise falls back to the screen width from ScreenUtils.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidthType = MeasureSpec.getMode(widthMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightType = MeasureSpec.getMode(heightMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (mWidthType == MeasureSpec.EXACTLY || mWidthType == MeasureSpec.AT_MOST) {
            mWidth = mWidthSize;//如果是确切的尺寸 或者是 尽可能大的尺寸 使用xml定义好了的值
        } else {
            mWidth = 0;//为0
        }

        if (mHeightType == MeasureSpec.EXACTLY) {
            mHeight = mHeightSize;// 确切的尺寸使用xml定义好了的值
        } else {
            mHeight = ScreenUtils.getScreenWidth(mContext);//屏幕宽度
        }

        setMeasuredDimension(mWidth, mHeight);


    }


    /**
     * Changes only the flag and redraws; unlike changeData, it starts no animation.
     */
    public void setHasDate(boolean hasDate) {
        isHasDate = hasDate;
        invalidate();
    }
}
