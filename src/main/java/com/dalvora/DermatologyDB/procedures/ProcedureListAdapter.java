/*
 * Groups procedures into one section per first character of the name and feeds them to
 * SectioningAdapter as a header plus rows for the sticky-header list. setItems rebuilds the
 * sections whenever the list changes, including on each search filter, and binding a row installs
 * a click that opens ProcedureActivity with that procedure. An empty list produces a single null
 * section, which the null checks render as a hidden header with no rows.
 */
package com.dalvora.DermatologyDB.procedures;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvora.DermatologyDB.R;
import com.dalvora.DermatologyDB.model.ProcedureObject;
import com.dalvora.DermatologyDB.utils.SectioningAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProcedureListAdapter extends SectioningAdapter {
    private static final boolean USE_DEBUG_APPEARANCE = false;
    private final Context context;
    private List<ProcedureObject> procedures;
    private Locale locale = Locale.getDefault();


    /**
     * Holds the letter title shown above each section.
     */
    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView titleTextView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
        }
    }

    /**
     * Uses the disease_item row layout; personNameTextView shows the procedure name.
     */
    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        TextView personNameTextView;

        ItemViewHolder(View itemView) {
            super(itemView);
            personNameTextView = itemView.findViewById(R.id.personNameTextView);
        }
    }

    public ProcedureListAdapter(Context context, List<ProcedureObject> procedures) {
        this.context = context;
        setItems(procedures);
    }


    public List<ProcedureObject> getProcedures() {
        return procedures;
    }

    /**
     * Every name must be non-null and non-empty, since charAt(0) throws otherwise. Example:
     * Biopsy, Botox, Cryo gives sections B and C; an unsorted Biopsy, Cryo, Botox gives B, C and a
     * second B.
     */
    public void setItems(List<ProcedureObject> procedures) {
        this.procedures = procedures;

        sections.clear();

        // NOTE: This method of partitioning sections below assumes the list of procedures is already sorted by alphabet
        Section section = null;
        char sectionChar = '\0';
        for (ProcedureObject procedure : procedures) {
            if (procedure.name.charAt(0) != sectionChar) {
                if (section != null) {
                    sections.add(section);
                }
                section = new Section();
                sectionChar = procedure.name.charAt(0);
                section.alpha = String.valueOf(sectionChar);
            }


            // Non-null unless a name starts with the '\0' sentinel, since the first differing
            // character opens a section.
            if (section != null) {
                section.procedureObjects.add(procedure);
            }
        }
        // Adds the last open section; for an empty list section is still null, so a null entry is
        // added and the null checks below handle it.
        sections.add(section);

        // Once mutations are complete, notify the adapter that anything that was previously displayed is
        // now invalid. This will require the adapter to query both the number of sections and the number
        // of items in each section.
        notifyAllSectionsDataSetChanged();
    }

    /**
     * One header letter and its procedures, kept in input order.
     */
    private class Section {
        String alpha;
        ArrayList<ProcedureObject> procedureObjects = new ArrayList<>();
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // The null section from an empty list counts as zero rows.
        if (sections.get(sectionIndex) == null) {
            return 0;
        }
        return sections.get(sectionIndex).procedureObjects.size();
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.disease_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, final int sectionIndex,
                                     final int itemIndex, int itemType) {
        final Section section = sections.get(sectionIndex);
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        if (null != section) {
            // Made visible again because a recycled holder may have been hidden by the null
            // branch.
            holder.personNameTextView.setVisibility(View.VISIBLE);
            ProcedureObject procedureObject = section.procedureObjects.get(itemIndex);
            holder.personNameTextView.setText(capitalize(procedureObject.name));

            // Puts the ProcedureObject in the Serializable "field" extra that ProcedureFragment
            // reads; context must be able to start activities, and ProcedureListFragment supplies
            // its Activity.
            holder.itemView.setOnClickListener(view -> {

                Intent intent = new Intent(context, ProcedureActivity.class);
                intent.putExtra("field", section.procedureObjects.get(itemIndex));
                context.startActivity(intent);
            });

        } else {
            holder.personNameTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex,
                                       int headerType) {
        Section section = sections.get(sectionIndex);
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        if (null != section) {
            holder.titleTextView.setVisibility(View.VISIBLE);
            // The header text is the section's first character, exactly as it appears in the
            // names.
            holder.titleTextView.setText(section.alpha);
        } else {
            holder.titleTextView.setVisibility(View.GONE);
        }
    }

    private String pad(int c) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < c; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }

    /**
     * Returns an empty string for null; any other text comes back unchanged.
     */
    private String capitalize(String content) {
        if (null == content) {
            return "";
        }

        return content;
    }

    /**
     * Initialized before the constructor body runs despite its place here, so the constructor's
     * setItems call can clear it.
     */
    private ArrayList<Section> sections = new ArrayList<>();
}
