/*
 * Shows the dermatology terms in a searchable list. onCreateView parses every term from a raw JSON
 * resource into mainList, hands that list to the adapter and wires the SearchView so each text
 * change builds a filtered copy and passes it to the adapter through setData. mainList itself is
 * never changed, so each filter runs against the full set rather than narrowing the previous
 * result.
 */
package com.dalvora.DermatologyDB.terms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.SearchView;

import com.dalvora.DermatologyDB.R;
import com.dalvora.DermatologyDB.model.TermObject;
import com.dalvora.DermatologyDB.model.TermsList;
import com.dalvora.DermatologyDB.tools.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TermsListFragment extends Fragment {

    private RecyclerView recyclerView;
    private TermsListAdapter adapter;
    private SearchView simpleSearchView;
    /**
     * Full parsed list; filtered() only reads it, which is why clearing the query brings every
     * term back.
     */
    private List<TermObject> mainList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.terms_list_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(animation);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The resource is read and parsed on the calling thread each time the view is created.
        mainList = getData();
        adapter = new TermsListAdapter(getActivity(), mainList);
        // Declares that item ids identify rows across setData calls, so RecyclerView can match old
        // and new rows by id.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        simpleSearchView = view.findViewById(R.id.search_view);

        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering has
                // already happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, so the list always reflects the current query text.
                adapter.setData(filtered(newText));
                return true;
            }
        });
        return view;
    }

    /**
     * Case-insensitive substring match that keeps mainList order; e.g. "ACNE" keeps "Acne
     * vulgaris", and an empty query keeps every term because contains("") is true.
     */
    private List<TermObject> filtered(String newText){
        List<TermObject> filteredList = new ArrayList<>();
        for(TermObject termObject : mainList){
            if(termObject.name.toLowerCase().contains(newText.toLowerCase())){
                filteredList.add(termObject);
            }
        }
        return filteredList;
    }



    /**
     * Reads the whole raw resource as text and lets Gson map it onto TermsList; if Gson yields
     * null or the JSON has no terms, an empty list is returned so the adapter and filtered() never
     * see null.
     */
    private List<TermObject> getData() {
        String data = Tools.inputStreamToString(getContext().getResources().openRawResource(R.raw.aocd_derma_terms));
        // The anonymous TypeToken subclass captures the target type; for the non-generic TermsList
        // this resolves to the same type as TermsList.class.
        Type listType = new TypeToken<TermsList>() {
        }.getType();
        TermsList termsList = new Gson().fromJson(data, listType);
        if (termsList != null && termsList.terms != null) {
            return termsList.terms;
        }
        return new ArrayList<>();
    }
}
