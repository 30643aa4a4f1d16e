/*
 * Detail screen for one disease: it shows DiseaseFragment under the diseases tab, and its first
 * fragment gets no back stack entry.
 */
package com.dalvora.DermatologyDB.diseases;

import android.support.v4.app.Fragment;

import com.dalvora.DermatologyDB.BaseActivity;
import com.dalvora.DermatologyDB.views.CustomBottomMenu;

public class DiseaseActivity extends BaseActivity {

    @Override
    public Fragment getCurrentFragment() {
        return new DiseaseFragment();
    }

    @Override
    public String getCurrentName() {
        return DiseaseFragment.class.getSimpleName();
    }

    @Override
    public int getMenuId() {
        return CustomBottomMenu.DISEASES_ITEM;
    }

    /**
     * So Back leaves the activity instead of first popping a fragment transaction.
     */
    @Override
    public boolean saveHistoryForFirstFragment() {
        return false;
    }
}
