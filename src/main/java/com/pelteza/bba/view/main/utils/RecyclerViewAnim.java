/*
 * Builds a slide-and-fade layout animation and replays it over the whole list by rebinding every
 * item.
 */
package com.pelteza.bba.view.main.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Replays a RecyclerView's item entrance: each item slides in from the right and fades in, one
 * after another.
 */
public class RecyclerViewAnim {

    public static void runLayoutAnimation(RecyclerView recyclerView) {
        // Without a view or an adapter there is nothing to notify, so the call returns without
        // changing anything.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        // X starts one item width to the right (1f relative to self) and ends at the item's
        // resting place; Y does not change.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(400);
        set.setInterpolator(new DecelerateInterpolator());
        // Each item starts 0.15 of the 400 ms duration after the one before it: item 0 at 0 ms,
        // item 1 at 60 ms, item 2 at 120 ms.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.15f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        recyclerView.setLayoutAnimation(controller);
        // notifyDataSetChanged forces all items to lay out again, and scheduleLayoutAnimation then
        // runs the animation on that layout.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
}
