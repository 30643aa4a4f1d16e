/*
 * Shows terms in a RecyclerView, each row inflated from term_item with the term's name and its
 * description passed through Tools.getTextHtml. setData swaps the shown list and gives each term
 * an id the first time it appears, and getItemId reads that id back by position.
 */
package com.dalvora.DermatologyDB.terms;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvora.DermatologyDB.R;
import com.dalvora.DermatologyDB.model.TermObject;
import com.dalvora.DermatologyDB.tools.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of terms, each with its name and its description as plain text.
 */
class TermsListAdapter extends RecyclerView.Adapter<TermsListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Holds the caller's list itself, not a copy, and positions index straight into it.
     */
    private List<TermObject> terms;
    /**
     * Each term keeps the id it got when first shown, so a search keeps the ids stable.
     */
    private final Map<TermObject, Long> ids = new HashMap<>();

    public TermsListAdapter(Context context, List<TermObject> items) {
        this.context = context;
        setData(items);
    }

    public void setData(List<TermObject> items) {
        terms = items;
        for (TermObject term : items) {
            // Ids count up from 0 and the map never shrinks, so its size is the next free id.
            // After [a, b, c] then [c, d], c keeps 2 and d gets 3. Equal terms share one id, by
            // TermObject's own equals and hashCode.
            if (!ids.containsKey(term))
                ids.put(term, (long) ids.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every term in the current list was put in the map by setData, so the lookup finds an id
        // to unbox.
        return ids.get(terms.get(position));
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.term_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TermObject term = terms.get(position);
        holder.nameText.setText(term.name);
        holder.descriptionText.setText(Tools.getTextHtml(term.description));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView descriptionText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.term_name);
            descriptionText = itemView.findViewById(R.id.term_description);
        }
    }
}
