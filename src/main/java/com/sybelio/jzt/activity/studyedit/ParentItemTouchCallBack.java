/*
 * An ItemTouchHelper.Callback that lets RecyclerView items be dragged and passes each move to an
 * ItemTouchListener as adapter positions. Grid layouts allow dragging in all four directions, and
 * other layouts allow only vertical drags. Swiping is never offered because the swipe flags are
 * always zero, whatever swipeEnabled says. Starting a drag pulses the picked item, and long-press
 * dragging can be switched off through its setter.
 */
package com.sybelio.jzt.activity.studyedit;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.sybelio.jzt.view.anim.ViewPulseAnimator;

public class ParentItemTouchCallBack extends ItemTouchHelper.Callback {

    private boolean longPressDragEnabled = true;
    private boolean swipeEnabled = true;

    private ItemTouchListener moveListener;

    /**
     * The listener must not be null, because onMove calls it without a check.
     */
    public ParentItemTouchCallBack(ItemTouchListener listener) {
        moveListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        // Zero means no swipe direction is allowed, so onSwiped and onItemSwiped are not reached
        // from this class.
        final int swipeFlags = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        final int fromPosition = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        moveListener.onItemMove(fromPosition, toPosition);
        // Returning true tells the helper the move happened, so the listener must reorder the
        // adapter data to match the from/to positions.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Any item may be dropped over any other.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // Any non-idle state, such as the start of a drag, gives the item a 100 ms pulse.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ViewPulseAnimator.pulseWithDuration(viewHolder.itemView, 100);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public interface ItemTouchListener {
        void onItemMove(int fromPosition, int toPosition);
        void onItemSwiped(int toPosition);
    }

}
