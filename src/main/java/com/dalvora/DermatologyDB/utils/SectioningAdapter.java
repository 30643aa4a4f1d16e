package com.dalvora.DermatologyDB.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter for a list cut into sections: each section shows its header, when
 * doesSectionHaveHeader says so, followed by its items. Subclasses describe the sections and call
 * notifyAllSectionsDataSetChanged whenever they change.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Adapter position of each section's first row, and whether that row is a header.
     */
    private int[] sectionStarts = new int[0];
    private boolean[] sectionHeaders = new boolean[0];
    private int rowCount;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public abstract boolean doesSectionHaveHeader(int sectionIndex);

    /**
     * This adapter lays out no footers, so its subclasses answer false.
     */
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType);

    /**
     * Reads the sections anew and redraws the whole list.
     */
    public void notifyAllSectionsDataSetChanged() {
        int sections = getNumberOfSections();
        sectionStarts = new int[sections];
        sectionHeaders = new boolean[sections];
        rowCount = 0;
        for (int section = 0; section < sections; section++) {
            sectionStarts[section] = rowCount;
            sectionHeaders[section] = doesSectionHaveHeader(section);
            rowCount += (sectionHeaders[section] ? 1 : 0) + getNumberOfItemsInSection(section);
        }
        notifyDataSetChanged();
    }

    /**
     * The section that holds the row at this adapter position.
     */
    public int getSectionForAdapterPosition(int adapterPosition) {
        int section = sectionStarts.length - 1;
        while (section > 0 && sectionStarts[section] > adapterPosition)
            section--;
        return section;
    }

    /**
     * The adapter position of the section's header, or -1 when it has none.
     */
    public int getAdapterPositionForSectionHeader(int sectionIndex) {
        return sectionHeaders[sectionIndex] ? sectionStarts[sectionIndex] : -1;
    }

    @Override
    public int getItemCount() {
        return rowCount;
    }

    @Override
    public int getItemViewType(int position) {
        return getAdapterPositionForSectionHeader(getSectionForAdapterPosition(position)) == position ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER)
            return onCreateHeaderViewHolder(parent, 0);
        return onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = getSectionForAdapterPosition(position);
        int row = position - sectionStarts[section];
        if (holder instanceof HeaderViewHolder)
            onBindHeaderViewHolder((HeaderViewHolder) holder, section, 0);
        else
            onBindItemViewHolder((ItemViewHolder) holder, section, sectionHeaders[section] ? row - 1 : row, 0);
    }
}
