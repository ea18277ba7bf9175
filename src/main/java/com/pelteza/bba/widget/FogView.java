/*
 * A fog overlay. It keeps spawning small fog images, and each one drifts along a random Bezier
 * path from a start point to an end point while its alpha rises and falls. startChangeAnim runs an
 * endlessly reversing driver animator, and each frame update calls startBallAnim. That method adds
 * a view, starts its path and alpha animators, and removes the view when the path set ends.
 * stopChangeAnim cancels the driver, and isRunning reports the flag it sets.
 */
package com.pelteza.bba.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FogView extends RelativeLayout {

    /**
     * The drawable pool holds a single entry, so every fog piece uses the same image.
     */
    private List<Integer> mList;
    /**
     * The size pool has three choices, 22, 16 or 20 px square, and one is picked at random for
     * each piece.
     */
    private List<LayoutParams> lp;
    private Random random = new Random();
    private ValueAnimator anim;
    private boolean isRunning;
    private Context mContext;

    public FogView(Context context) {
        this(context, null);
    }

    public FogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        lp = new ArrayList<>();
        mList.add(R.mipmap.fog_view);
        lp.add(new LayoutParams(22, 22));
        lp.add(new LayoutParams(16, 16));
        lp.add(new LayoutParams(20, 20));
    }

    //这里设置贝塞尔曲线的几个点．可以根据数据进行修改
    private ValueAnimator getBezierValueAnimator(final View target) {
        //初始化一个贝塞尔计算器
        BezierEvaluator evaluator = new BezierEvaluator(getPointF(), getPointF());
        //初始化属性动画．第一个参数就是我们的计算器．
        ValueAnimator animator = ValueAnimator.ofObject(evaluator,
                new PointF((random.nextInt(ScreenUtils.getScreenWidth(mContext) + ScreenUtils.dipToPx(100, mContext))
                        - ScreenUtils.dipToPx(100, mContext)), (random.nextInt(ScreenUtils.getScreenHeight(mContext)
                        + ScreenUtils.dipToPx(100, mContext)) - ScreenUtils.dipToPx(100, mContext))),
                new PointF((random.nextInt(ScreenUtils.getScreenWidth(mContext) + ScreenUtils.dipToPx(100, mContext))
                        - ScreenUtils.dipToPx(100, mContext)), (random.nextInt(ScreenUtils.getScreenHeight(mContext)
                        + ScreenUtils.dipToPx(100, mContext)) - ScreenUtils.dipToPx(100, mContext))));
        // The start and end points passed above come from nextInt(size + 100 dip) - 100 dip, which
        // ranges from -100 dip to size - 1. A path can therefore begin or end off the left or top
        // edge, while getPointF keeps both control points on screen.
        animator.setTarget(target);
        //添加更新监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // setX and setY place the view's top-left corner on the curve point.
                PointF animatedValue = (PointF) animation.getAnimatedValue();
                target.setX(animatedValue.x);
                target.setY(animatedValue.y);
            }
        });
        // A path lasts 100 s, so the piece stays in the layout that long, well past its 6 s alpha
        // cycle.
        animator.setDuration(100000);
        return animator;
    }

    //获取随机存在的点
    private PointF getPointF() {
        PointF f = new PointF();
        f.x = random.nextInt(ScreenUtils.getScreenWidth(mContext));
        f.y = random.nextInt(ScreenUtils.getScreenHeight(mContext));
        return f;
    }

    //开始ValueAnimator．更新一个float,每当进度小于0.99的时候调用
    public void startChangeAnim() {
        // A previous driver is cancelled only when it is both running and started. In every case
        // the field is then replaced.
        if (anim != null) {
            if (anim.isRunning() && anim.isStarted()) {
                anim.cancel();
                anim = null;
            }
        }
        // The 1 to 0.8 value is never read. Only the update callbacks matter, repeating every 15 s
        // forwards and then backwards.
        anim = ValueAnimator.ofFloat(1f, 0.8f);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setDuration(15000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // One new fog piece is spawned on each update frame whose fraction is below 0.99.
                if (animator.getAnimatedFraction() < 0.99f) {
                    startBallAnim();
                }
            }
        });
        isRunning = true;
        anim.start();
    }

    //停止动画
    public void stopChangeAnim() {
        // Only the driver is cancelled. Pieces already spawned finish their own animators and
        // remove themselves.
        if (anim != null) {
            isRunning = false;
            anim.cancel();
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    //开始小球动画
    private void startBallAnim() {
        final ImageView imageView = new ImageView(mContext);
        //设置不同的显示内容
        imageView.setBackgroundResource(mList.get(random.nextInt(mList.size())));
        // Each piece takes one of the three shared size params chosen at random.
        imageView.setLayoutParams(lp.get(random.nextInt(lp.size())));
        //添加显示控件
        addView(imageView);
        Animator pathAnimator = null;
        AnimatorSet AnimatorSet1 = new AnimatorSet();
        //获得路线动画
        ValueAnimator valueAnimator = getBezierValueAnimator(imageView);
        // Alpha goes from 0 up to a random peak between 0.3 and 1.3 and back to 0, over 6 s.
        Animator anim1 = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0f,
                random.nextFloat() + 0.3f, 0f});
        anim1.setDuration(6000);
        pathAnimator = valueAnimator;
        // The set holds only the path animator, so its end listener is tied to the path and not to
        // the alpha animator.
        AnimatorSet1.playSequentially(pathAnimator);
        // A linear interpolator advances the curve parameter at a constant rate over the 100 s.
        AnimatorSet1.setInterpolator(new LinearInterpolator());
        AnimatorSet1.setTarget(imageView);
        AnimatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The piece is removed when the path set ends, which also happens after a cancel,
                // so pieces do not pile up from finished paths.
                removeView(imageView);
            }
        });
        //开始动画
        AnimatorSet1.start();
        // The alpha animator runs on its own, outside the set.
        anim1.start();
    }

}
