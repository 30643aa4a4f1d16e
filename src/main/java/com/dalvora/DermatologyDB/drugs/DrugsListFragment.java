/*
 * Lists every drug from the bundled raw JSON resource and filters the list while the user types.
 * onCreateView loads the data once into mainList and gives it to DrugsListAdapter. Each change to
 * the query regroups the adapter from a case-insensitive substring match against mainList.
 * mainList is left unfiltered, so an empty query shows every drug again.
 */
package com.dalvora.DermatologyDB.drugs;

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
import com.dalvora.DermatologyDB.model.DrugObject;
import com.dalvora.DermatologyDB.model.DrugsList;
import com.dalvora.DermatologyDB.tools.Tools;
import com.dalvora.DermatologyDB.utils.StickyHeaderLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DrugsListFragment extends Fragment {
    private RecyclerView recyclerView;
    private DrugsListAdapter adapter;
    private List<DrugObject> mainList;
    private SearchView simpleSearchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.drugs_list_fragmnet, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);

        // Keeps the current letter header pinned at the top while scrolling.
        StickyHeaderLayoutManager mStickyHeaderLayoutManager=new StickyHeaderLayoutManager();


        recyclerView.setLayoutManager(mStickyHeaderLayoutManager);
        // Must be loaded before the adapter and the search listener use mainList.
        mainList=getData();
        adapter = new DrugsListAdapter(getActivity(), mainList);
        recyclerView.setAdapter(adapter);

        simpleSearchView = view.findViewById(R.id.search_view);
        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is left to the SearchView's default handling, because results already
                // update on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke rebuilds the sections. An empty query keeps all drugs, since any
                // string contains "".
                adapter.setItems(filtered(newText));
                return true;
            }
        });

        return view;
    }

    private List<DrugObject> filtered(String searchText){
        List<DrugObject> filteredList=new ArrayList<>();
        // Matching uses the default locale for lower-casing and keeps mainList order, so sections
        // stay grouped.
        for (DrugObject obj:mainList){
            if (obj.name.toLowerCase().contains(searchText.toLowerCase()))
                filteredList.add(obj);
        }
        return filteredList;
    }

    /**
     * Parses the drugs raw resource with Gson into DrugsList. A null result or a missing drugs
     * field falls back to an empty list.
     */
    private List<DrugObject> getData(){
        String text= Tools.inputStreamToString(getContext().getResources().openRawResource(R.raw.aocd_drugs_data));
        Type type = new TypeToken<DrugsList>() {}.getType();
        Gson gson=new Gson();
        DrugsList recievedData= gson.fromJson(text,type);
        if(recievedData!=null && recievedData.drugs!=null){
            return recievedData.drugs;
        }else
            return new ArrayList<>() ;
    }




}
