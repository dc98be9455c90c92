package com.sybelio.jzt.main.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds horizontal spacing around RecyclerView items.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration
    {

        private int spacing;

        public SpacesItemDecoration(int spacing)
        {

            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state)
        {
            // The first item gets no left gap. The last adapter item gets no right gap, so the
            // right-side check compares against the last adapter position.
            if (parent.getChildPosition(view) != 0)
                outRect.left = spacing;
            if (parent.getChildPosition(view) != state.getItemCount() - 1)
            outRect.right = spacing;
        }
    }
