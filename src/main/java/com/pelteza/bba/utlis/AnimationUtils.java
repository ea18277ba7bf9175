/*
 * Drives view animations for loading spinners, pulsing headers, blinking text and pop-in effects.
 * Most methods take a view and a show/hide flag that also sets its visibility. Animators that
 * repeat forever stay running until a later call with the flag false cancels them. startRotate and
 * startHeaderScale each keep theirs in a static field. startRotainOne, startRotaiTwo and startAlpf
 * record theirs per view in a weak map, so starting again on the same view first cancels the
 * earlier one. The remaining methods start one-shot animations and keep no state.
 */
package com.pelteza.bba.utlis;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelteza.bba.widget.RippleView;

import java.util.Map;
import java.util.WeakHashMap;

public class AnimationUtils {
    /**
     * Kept across calls so the next startRotate call can cancel the rotation animator held
     * here.
     */
    private static ObjectAnimator animator;
    /**
     * The pulsing scale animator from startHeaderScale, bound to one target view at a time.
     */
    private static ObjectAnimator objectAnimator;
    /**
     * Holds at most one repeating rotation or fade per view. Weak keys let a view that is no
     * longer referenced elsewhere drop out of the map together with its animator.
     */
    private static final Map<View, ObjectAnimator> runningAnimators = new WeakHashMap<>();

    /**
     * Removes the entry before cancelling, so the view has no entry afterwards. A null result just
     * means nothing was recorded for the view, as on its first start.
     */
    private static void stopRunning(View v) {
        ObjectAnimator running = runningAnimators.remove(v);
        if (running != null) {
            running.cancel();
        }
    }


    @SuppressLint("WrongConstant")
    public static void startRotate(ImageView psLoading, boolean isShow) {
        // Cancels the animator from an earlier call, possibly on another view, before the field is
        // overwritten and its reference lost.
        if (animator != null) {
            animator.cancel();
        }
        // One full turn every 2000 ms with linear timing and RESTART gives a constant 180 degrees
        // per second, with no visible pause where 360 wraps to 0.
        animator = ObjectAnimator.ofFloat(psLoading, "rotation", 0, 360);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(2000);
        LinearInterpolator interpolator = new LinearInterpolator();
        animator.setInterpolator(interpolator);
        if (isShow) {
            Log.e("44","44");

            psLoading.setVisibility(View.VISIBLE);

            animator.start();
        } else {
            // The animator was just rebuilt, so the hide path cancels it and clears the field. The
            // next call then starts from null.
            psLoading.clearAnimation();
            if (animator != null) {
                animator.cancel();
            }
            animator = null;
            psLoading.setVisibility(View.GONE);
        }
    }

    public static void startHeaderScale(View view, boolean isShow) {
        // Built on the first call and again for a different view. Later calls for the same view
        // reuse it and only start or cancel it.
        if (objectAnimator != null && objectAnimator.getTarget() != view) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        if (objectAnimator == null) {
            // Pulses 1 -> 1.2 -> 1 on both axes over 2000 ms, until cancelled.
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleX", new float[]{1,1.2f,1}),
                    PropertyValuesHolder.ofFloat("scaleY", new float[]{1,1.2f,1}));
            objectAnimator.setDuration(2000);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);}
        // cancel() below keeps the animator for reuse. It stops the view at whatever scale it had
        // reached, and the view is then hidden.
        if (isShow) {
            objectAnimator.start();
            view.setVisibility(View.VISIBLE);
        } else {
            objectAnimator.cancel();
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }

    }
    @SuppressLint("WrongConstant")
    public static void startRotainOne(View v, boolean isShow,int time) {
        if (isShow) {
            // Runs 360 to 0, the opposite direction to startRotate, with one turn every `time` ms.
            // A negative time makes setDuration throw.
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 360, 0);
            animator.setDuration(time);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            LinearInterpolator interpolator = new LinearInterpolator();
            animator.setInterpolator(interpolator);
            v.setVisibility(View.VISIBLE);
            // Cancels any animator already recorded for this view before replacing its entry.
            // Otherwise the old one would keep spinning with no reference left to stop it.
            stopRunning(v);
            runningAnimators.put(v, animator);
            animator.start();
        } else {
            stopRunning(v);
            // Unlike startRotate, the hide path here leaves the view's visibility unchanged.
            v.clearAnimation();
        }
    }
    @SuppressLint("WrongConstant")
    public static void startRotaiTwo(View v, boolean isShow,int time) {
        if (isShow) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 360, 0);
            animator.setDuration(time);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            LinearInterpolator interpolator = new LinearInterpolator();
            animator.setInterpolator(interpolator);
            v.setVisibility(View.VISIBLE);
            stopRunning(v);
            runningAnimators.put(v, animator);
            animator.start();
        } else {
            stopRunning(v);
            v.clearAnimation();
        }
    }
    public static void startAlpf(TextView v, boolean isShow) {

        // Fades 0 to 1 every 1000 ms. With the default RESTART mode, each cycle jumps back to
        // transparent, which gives a blink.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        if (isShow) {
            v.setVisibility(View.VISIBLE);
            stopRunning(v);
            runningAnimators.put(v, animator);
            animator.start();
        } else {
            animator.cancel();
            // The animator actually running for this view is the one an earlier show call stored
            // in the map, and this call cancels it.
            stopRunning(v);
            v.clearAnimation();
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a 1500 ms pulse, 1 to 0.95 to 1, that repeats forever. No field or map in this class
     * keeps it, so no method here can cancel it.
     */
    public static void initRectAnim(ObjectAnimator animator, View view) {
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", new float[]{1f, 0.95f, 1f}),
                PropertyValuesHolder.ofFloat("scaleY", new float[]{1f, 0.95f, 1f}));
        animator1.setDuration(1500);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.start();
    }

    public static void initNameAnim(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
        // Runs in both branches after visibility is set. It slides the view from 100 px left of
        // its laid-out position back to 0 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -100, 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Pops the view in from scale 0, overshooting to 1.2 and settling at 1 over 500 ms. For a
     * RippleView it also starts or stops the circle effect.
     */
    public static void initHeaderIn(View view, boolean isShow) {

        if (isShow) {
            view.setVisibility(View.VISIBLE);
            if (view instanceof RippleView){
                ((RippleView) view).startCircle(true);}
        } else {
            if (view instanceof RippleView){
                ((RippleView) view).stopCircle(false);}
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", new float[]{0,1.2f, 1f}),
                PropertyValuesHolder.ofFloat("scaleY", new float[]{0,1.2f, 1f}));
        animator.setDuration(500);
        animator.start();
    }
    /**
     * Same pop-in with a caller-chosen duration, but without RippleView handling or
     * clearAnimation.
     */
    public static void initHeaderIn(View view, boolean isShow,int time) {

        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", new float[]{0,1.2f, 1f}),
                PropertyValuesHolder.ofFloat("scaleY", new float[]{0,1.2f, 1f}));
        animator.setDuration(time);
        animator.start();
    }
    /**
     * Uses the view Animation API rather than a property animator. Over 200 ms the view fades in
     * while shrinking from 2.5 times to normal size.
     */
    public static void initHeaderIn(View view, boolean isShow,String tag) {

        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // Passing true makes the set's single interpolator apply to both child animations.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, and 0.5, 0.5 places the pivot at the view's
        // centre. Scaling runs 2.5 to 1 on both axes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(2.5f ,1, 2.5f,1,1,0.5f,1,0.5f);
        scaleAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
    }
    public static void initPlayRectAnim(View mOldView) {
        // Stretches the view vertically from 20% to full height in 100 ms with linear timing,
        // about its default pivot.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mOldView, "scaleY", 0.2f,1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(100);
        animator.start();
    }
}
