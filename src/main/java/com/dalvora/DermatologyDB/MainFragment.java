/*
 * Home page with four buttons: three switch the bottom menu to the diseases, drugs and procedures
 * tabs, and the fourth opens a website in another app.
 */
package com.dalvora.DermatologyDB;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvora.DermatologyDB.views.CustomBottomMenu;

public class MainFragment extends Fragment {

    private View diseasesBtn;
    private View drugsBtn;
    private View proceduresBtn;
    private View siteBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        diseasesBtn = view.findViewById(R.id.diseases_btn);
        drugsBtn = view.findViewById(R.id.drugs_btn);
        proceduresBtn = view.findViewById(R.id.procedures_btn);
        siteBtn = view.findViewById(R.id.site_btn);

        // Each button goes to its bottom menu tab, the same index its screens return from
        // getMenuId.
        diseasesBtn.setOnClickListener(new View.OnClickListener() {
            // The host must be a BaseActivity, or this cast fails when the button is clicked.
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).getCustomBottomMenu().goTo(CustomBottomMenu.DISEASES_ITEM);
            }
        });
        drugsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).getCustomBottomMenu().goTo(CustomBottomMenu.DRUGS_ITEM);
            }
        });
        proceduresBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).getCustomBottomMenu().goTo(CustomBottomMenu.PROCEDURES_ITEM);
            }
        });
        siteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ACTION_VIEW intent for a web address lets the system choose an app that
                // handles web links; if no installed app can handle it, startActivity throws
                // ActivityNotFoundException.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.college-site.example/"));
                startActivity(browserIntent);
            }
        });
        return view;
    }
}
