/*
 * Shows every disease from the bundled raw JSON resource and narrows the list as the user types.
 * onCreateView parses the data once into mainList and hands it to DiseasesListAdapter. Each change
 * to the query rebuilds the adapter's sections from a case-insensitive substring filter of
 * mainList. mainList itself is never changed, so clearing the query restores the full list.
 */
package com.dalvora.DermatologyDB.diseases;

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
import com.dalvora.DermatologyDB.model.DiseaseObject;
import com.dalvora.DermatologyDB.model.DiseasesList;
import com.dalvora.DermatologyDB.tools.Tools;
import com.dalvora.DermatologyDB.utils.StickyHeaderLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DiseasesListFragment extends Fragment {
    private RecyclerView recyclerView;
    private DiseasesListAdapter adapter;
    private List<DiseaseObject> mainList;
    private SearchView simpleSearchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.diseases_list_fragmnet, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);

        // The sticky layout manager keeps the current section's letter header pinned while the
        // list scrolls.
        StickyHeaderLayoutManager mStickyHeaderLayoutManager=new StickyHeaderLayoutManager();


        recyclerView.setLayoutManager(mStickyHeaderLayoutManager);
        // getData must run before the adapter is built and before any query, because filtered
        // reads mainList.
        mainList=getData();
        adapter = new DiseasesListAdapter(getActivity(), mainList);
        recyclerView.setAdapter(adapter);

        simpleSearchView = view.findViewById(R.id.search_view);
        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling, since
                // filtering already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query matches every name, because every string contains "". For
                // example, typing "cn" keeps "Acne".
                adapter.setItems(filtered(newText));
                return true;
            }
        });

        return view;
    }

    private List<DiseaseObject> filtered(String searchText){
        List<DiseaseObject> filteredList=new ArrayList<>();
        // Keeps mainList order, so the filtered result stays grouped by first letter whenever
        // mainList is.
        for (DiseaseObject obj:mainList){
            if (obj.name.toLowerCase().contains(searchText.toLowerCase()))
                filteredList.add(obj);
        }
        return filteredList;
    }

    /**
     * Reads the whole raw resource as text and parses it with Gson into DiseasesList. A null
     * result or a missing diseases field gives an empty list, so the adapter never receives null.
     */
    private List<DiseaseObject> getData(){
        String text= Tools.inputStreamToString(getContext().getResources().openRawResource(R.raw.aocd_disease_data));
        Type type = new TypeToken<DiseasesList>() {}.getType();
        Gson gson=new Gson();
        DiseasesList recievedData= gson.fromJson(text,type);
        if(recievedData!=null && recievedData.diseases!=null){
            return recievedData.diseases;
        }else
            return new ArrayList<>() ;
    }




}
