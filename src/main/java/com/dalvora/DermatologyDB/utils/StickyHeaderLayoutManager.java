package com.dalvora.DermatologyDB.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the rows of a SectioningAdapter as a vertical, scrolling list, and keeps the header of
 * the section at the top pinned there while its items scroll under it, until the next section's
 * header pushes it up.
 */
public class StickyHeaderLayoutManager extends RecyclerView.LayoutManager {
    private RecyclerView recyclerView;
    /**
     * The first row in the flow of the list, and its top edge, zero or above the top.
     */
    private int firstPosition;
    private int firstTop;
    /**
     * The last row laid out and its bottom edge, which scrolling down is measured against.
     */
    private int lastPosition;
    private int lastBottom;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        layoutRows(recycler);
        // When the rows now end above the bottom, as after a search, the list moves down to fill
        // the gap as far as there are rows above.
        if (getItemCount() > 0 && lastPosition == getItemCount() - 1 && lastBottom < getHeight()) {
            firstTop += getHeight() - lastBottom;
            layoutRows(recycler);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = 0;
        while (scrolled != dy && getItemCount() > 0) {
            // Down, rows end below the bottom until the last one is laid out, so each step lays
            // out at least one row more; up, each step reaches at most a screen above the first.
            int step = dy > 0 ? Math.max(0, Math.min(dy - scrolled, lastBottom - getHeight()))
                    : Math.max(dy - scrolled, firstTop - getHeight());
            if (step == 0)
                break;
            firstTop -= step;
            // What the first row passed the top of the list by is given back.
            step += layoutRows(recycler);
            if (step == 0)
                break;
            scrolled += step;
        }
        return scrolled;
    }

    /**
     * Lays the rows out from the first one down to the bottom, then pins the current section's
     * header. Returns how far the rows had to move up to keep the first one from leaving a gap at
     * the top.
     */
    private int layoutRows(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int clamp = 0;
        if (count == 0) {
            firstPosition = firstTop = lastBottom = 0;
            lastPosition = -1;
        } else {
            firstPosition = Math.min(firstPosition, count - 1);
            while (firstTop > 0 && firstPosition > 0) {
                firstPosition--;
                View row = recycler.getViewForPosition(firstPosition);
                measureChildWithMargins(row, 0, 0);
                firstTop -= getDecoratedMeasuredHeight(row);
                recycler.recycleView(row);
            }
            if (firstTop > 0) {
                clamp = firstTop;
                firstTop = 0;
            }
            List<View> rows = new ArrayList<>();
            int top = firstTop;
            for (int position = firstPosition; position < count && top <= getHeight(); position++) {
                View row = recycler.getViewForPosition(position);
                addView(row);
                measureChildWithMargins(row, 0, 0);
                int bottom = top + getDecoratedMeasuredHeight(row);
                layoutDecorated(row, 0, top, getDecoratedMeasuredWidth(row), bottom);
                // A row wholly above the top leaves the flow, unless it is the last one.
                if (bottom <= 0 && position < count - 1) {
                    removeAndRecycleView(row, recycler);
                    firstPosition = position + 1;
                    firstTop = bottom;
                } else {
                    rows.add(row);
                }
                lastPosition = position;
                lastBottom = top = bottom;
            }
            pinHeader(recycler, rows);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList()))
            removeAndRecycleView(holder.itemView, recycler);
        return clamp;
    }

    /**
     * Draws the header of the first row's section at the top, over the rows, or above the top by
     * as much as the next section's header has pushed it.
     */
    private void pinHeader(RecyclerView.Recycler recycler, List<View> rows) {
        SectioningAdapter adapter = (SectioningAdapter) recyclerView.getAdapter();
        int section = adapter.getSectionForAdapterPosition(firstPosition);
        int headerPosition = adapter.getAdapterPositionForSectionHeader(section);
        if (headerPosition < 0 || (headerPosition == firstPosition && firstTop >= 0))
            return;
        View header;
        if (headerPosition == firstPosition) {
            header = rows.get(0);
            // Moved to the end of the children, so it is drawn over the rows.
            detachView(header);
            attachView(header);
        } else {
            header = recycler.getViewForPosition(headerPosition);
            addView(header);
            measureChildWithMargins(header, 0, 0);
        }
        int height = getDecoratedMeasuredHeight(header);
        int top = 0;
        int nextHeader = section + 1 < adapter.getNumberOfSections() ? adapter.getAdapterPositionForSectionHeader(section + 1) : -1;
        if (nextHeader > firstPosition && nextHeader <= lastPosition)
            top = Math.min(0, getDecoratedTop(rows.get(nextHeader - firstPosition)) - height);
        layoutDecorated(header, 0, top, getDecoratedMeasuredWidth(header), top + height);
    }
}
