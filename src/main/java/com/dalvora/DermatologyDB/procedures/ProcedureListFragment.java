/*
 * Shows the full procedure list with sticky letter headers and a search box. onCreateView parses
 * the raw JSON once into mainList and hands it to ProcedureListAdapter; each keystroke then
 * rebuilds the adapter's sections from a filtered copy, leaving mainList unchanged.
 */
package com.dalvora.DermatologyDB.procedures;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.SearchView;

import com.dalvora.DermatologyDB.R;
import com.dalvora.DermatologyDB.model.ProcedureObject;
import com.dalvora.DermatologyDB.model.ProceduresList;
import com.dalvora.DermatologyDB.tools.Tools;
import com.dalvora.DermatologyDB.utils.StickyHeaderLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProcedureListFragment extends Fragment {
    private RecyclerView recyclerView;
    private ProcedureListAdapter adapter;
    private SearchView simpleSearchView;
    private List<ProcedureObject> mainList;

    public ProcedureListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.procedure_list_fragmnet, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);

        recyclerView.setLayoutManager(new StickyHeaderLayoutManager());
        // Loaded once per view creation; every filter starts from this full list.
        mainList = getData();

        adapter = new ProcedureListAdapter(getActivity(), mainList);
        recyclerView.setAdapter(adapter);

        simpleSearchView = view.findViewById(R.id.search_view); // inititate a search view

// perform set on query text listener event
        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already runs on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                adapter.setItems(filtered(newText));

                return true;
            }
        });
        return view;
    }

    /**
     * Case-insensitive substring match that keeps mainList's order, so the alphabetical grouping
     * in setItems still holds; an empty query matches everything, and "bio" matches "Skin Biopsy".
     */
    private List<ProcedureObject> filtered(String name) {

        List<ProcedureObject> procedureObjects = new ArrayList<>();

        for (ProcedureObject procedureObject : mainList) {
            if (procedureObject.name.toLowerCase().contains(name.toLowerCase())) {
                procedureObjects.add(procedureObject);
            }
        }
        return procedureObjects;
    }

    private List<ProcedureObject> getData() {
        // Gson returns null for empty input and leaves procedures null when the key is absent;
        // both fall back to an empty list.
        String rawList = Tools.inputStreamToString(getContext().getResources().openRawResource(R.raw.aocd_procedures));
        Type unboundType = new TypeToken<ProceduresList>() {
        }.getType();

        ProceduresList responce = new Gson().fromJson(rawList, unboundType);
        if (responce != null && responce.procedures != null) {
            return responce.procedures;
        }

        return new ArrayList<>();
    }


}
