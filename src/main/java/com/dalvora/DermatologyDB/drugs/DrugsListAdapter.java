/*
 * Builds an alphabetical, sticky-header list of drugs. setItems cuts the given list into runs of
 * neighbouring items with the same first character and stores each run as a Section headed by that
 * letter. Every count and bind override reads this shared sections list. Tapping a row starts
 * DrugActivity with the chosen DrugObject in the "field" extra, which DrugFragment reads back as
 * Serializable. Input must already be ordered by first letter to give one section per letter.
 */
package com.dalvora.DermatologyDB.drugs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvora.DermatologyDB.R;
import com.dalvora.DermatologyDB.model.DrugObject;
import com.dalvora.DermatologyDB.utils.SectioningAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class DrugsListAdapter extends SectioningAdapter {
    private final static boolean USE_DEBUG_APPEARANCE = false;

    /**
     * The list last given to setItems and returned by getDrugs; the sections refer to the same
     * DrugObject instances.
     */
    private List<DrugObject> drugs;
    private Locale locale = Locale.getDefault();
    /**
     * Rebuilt on every setItems call, where section index i is entry i here. An empty input leaves
     * exactly one null entry.
     */
    private ArrayList<Section> sections = new ArrayList<>();
    private final Context context;

    public DrugsListAdapter(Context context, List<DrugObject> items) {
        this.context = context;
        setItems(items);
    }

    public List<DrugObject> getDrugs() {
        return drugs;
    }

    /**
     * Each name needs at least one char, because charAt(0) is read. Example: Azathioprine,
     * Acitretin, Bleomycin gives "A" with two drugs and "B" with one. Reordering them as
     * Azathioprine, Bleomycin, Acitretin gives three sections, A, B and A.
     */
    public void setItems(List<DrugObject> drugs) {
        this.drugs = drugs;
        sections.clear();
        // Group consecutive items into sections by their first letter
        Section currentSection = null;
        // Char zero as the start ensures the first name opens a section. A name that begins with
        // char zero would instead match it while no section exists, and the null check below would
        // then drop that drug.
        char lastLetter = 0;
        for (DrugObject drug : drugs) {
            if (drug.name.charAt(0) != lastLetter) {
                if (currentSection != null)
                    sections.add(currentSection);
                currentSection = new Section();
                lastLetter = drug.name.charAt(0);
                currentSection.alpha = String.valueOf(lastLetter);
            }
            if (currentSection != null)
                currentSection.drugObjects.add(drug);
        }
        // Stores the last open section. For an empty list nothing was opened, so the stored entry
        // is null.
        sections.add(currentSection);

        // Makes the base adapter recount and rebind every section after each rebuild.
        notifyAllSectionsDataSetChanged();
    }


    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // The null section left by an empty list counts as holding zero drugs.
        if (sections.get(sectionIndex) == null) {
            return 0;
        }
        return sections.get(sectionIndex).drugObjects.size();
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {

        // Each section has a letter header and none has a footer.
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {

        return false;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        // Drug rows reuse the disease_item row layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.disease_item, parent, false);
        return new ItemViewHolder(itemView);
    }


    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header, parent, false);
        return new HeaderViewHolder(headerView);
    }


    /**
     * Looks up the drug by section and position within it. The listener keeps this section and
     * index, and hands that DrugObject to DrugActivity as "field".
     */
    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, int itemType) {
        final Section section = sections.get(sectionIndex);
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        if (section != null) {
            holder.personNameTextView.setVisibility(View.VISIBLE);
            DrugObject drugObject = section.drugObjects.get(itemIndex);
            holder.personNameTextView.setText(capitalize(drugObject.name));
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, DrugActivity.class);
                intent.putExtra("field", section.drugObjects.get(itemIndex));
                context.startActivity(intent);
            });
        } else {
            // Hides the text for the null section that comes from an empty list.
            holder.personNameTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerIndex) {

        final Section section = sections.get(sectionIndex);
        final HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        if (section != null) {
            // Show the section letter
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(section.alpha);
        } else {
            // Collapse the Header view by hiding the title TextView
            holder.titleTextView.setVisibility(View.GONE);
        }
    }


    private String pad(int c) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < c; i++)
            s.append(' ');
        return s.toString();
    }


    /**
     * Passes text through unchanged and only maps null to an empty string for setText.
     */
    private String capitalize(String line) {
        if (line == null)
            return "";
        return line;
    }

    /**
     * Keeps the row's name TextView found once at inflation.
     */
    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        TextView personNameTextView;

        ItemViewHolder(View itemView) {
            super(itemView);
            personNameTextView = itemView.findViewById(R.id.personNameTextView);
        }

    }

    /**
     * Keeps the header's letter TextView found once at inflation.
     */
    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView titleTextView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
        }

    }

    /**
     * One run of neighbouring drugs sharing a first char. alpha is that char, and drugObjects
     * keeps them in input order.
     */
    private class Section {
        String alpha;
        ArrayList<DrugObject> drugObjects = new ArrayList<>();
    }

}
