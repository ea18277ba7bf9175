/*
 * Reorders a list as the user drags its items. Each step swaps entries in the list and reports the
 * move with notifyItemMoved. When the drag ends, it rebinds the adapter and hands the reordered
 * list to the listener. changeHomeCarList must supply the list before any drag; until then, every
 * holder gets no movement flags. Long-press dragging and swiping are both off, so drags begin only
 * through the caller's ItemTouchHelper.
 */
package com.pelteza.bba.view.main.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.view.main.adapter.BottomSetAdapter;
import com.pelteza.bba.bean.HomeCarShowTypeBean;

import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder for the home settings grid. Drags are started by the caller (startDrag on a long
 * press); the trailing add cell never moves and nothing can be dropped past it. When the finger
 * lifts, IOnTouch gets the list in its new order.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private BottomSetAdapter mAdapter;
    /**
     * Held by reference, so the swaps in onMove change the caller's list itself.
     */
    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> mList;
    private IOnTouch iOnTouch;

    public SimpleItemTouchHelperCallback(BottomSetAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * The list the adapter shows; moves are applied to it directly.
     */
    public void changeHomeCarList(List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> list) {
        this.mList = list;
    }

    public void setiOnTouch(IOnTouch iOnTouch) {
        this.iOnTouch = iOnTouch;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Any position at or past the list size gets no flags and cannot be dragged; the add cell
        // sits at index size. A null list disables all drags.
        if (mList == null || viewHolder.getAdapterPosition() >= mList.size()) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags;
        // A grid allows drags in all four directions; any other layout allows only up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Moves onto a target at or past the list end, such as the add cell, are refused, so
        // nothing passes it; NO_POSITION (-1) is refused as well.
        if (mList == null || fromPosition < 0 || toPosition < 0
                || fromPosition >= mList.size() || toPosition >= mList.size()) {
            return false;
        }
        // Adjacent swaps shift the items in between instead of exchanging the two ends: moving 1
        // to 3 in [A,B,C,D] swaps (1,2) and then (2,3), giving [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Rebinds every item once the drop settles, after the step-by-step notifyItemMoved calls.
        mAdapter.notifyDataSetChanged();
        if (iOnTouch != null) {
            iOnTouch.iOnTouchFinish(mList);
        }
    }

    public interface IOnTouch {
        void iOnTouchFinish(List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> detailsVOList);
    }
}
