/*
 * A RecyclerView subclass that only forwards each constructor to RecyclerView and adds no
 * behaviour, so it can replace RecyclerView in code or in layouts.
 */
package com.sybelio.jzt.pointread.followread;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ParentFollowReadRecyclerView extends RecyclerView {
    public ParentFollowReadRecyclerView(Context context) {
        super(context);
    }

    /**
     * The Android layout inflater calls this attribute-set constructor when the view is declared
     * in XML.
     */
    public ParentFollowReadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentFollowReadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
