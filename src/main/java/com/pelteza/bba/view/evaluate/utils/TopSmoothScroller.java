/*
 * RecyclerView smooth scroller that, on both axes, lines the target item up with the start edge of
 * the list.
 */
package com.pelteza.bba.view.evaluate.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
   public TopSmoothScroller(Context context) {
       super(context);
   }
   @Override
   protected int getHorizontalSnapPreference() {
       return SNAP_TO_START;
   }
   @Override
   protected int getVerticalSnapPreference() {
       return SNAP_TO_START;
   }

}
