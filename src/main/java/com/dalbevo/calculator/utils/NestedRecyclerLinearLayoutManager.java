package com.dalbevo.calculator.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list nested in another list's row: it never scrolls by itself, so the
 * outer list does the scrolling.
 */
public class NestedRecyclerLinearLayoutManager extends LinearLayoutManager {

    /**
     * Takes the same arguments as LinearLayoutManager. Orientation still sets the layout
     * direction, and only scrolling is turned off.
     */
    public NestedRecyclerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
