/*
 * List screen for diseases: the shared shell showing DiseasesListFragment with the diseases tab
 * selected, keeping the default back stack entry for its first fragment.
 */
package com.dalvora.DermatologyDB.diseases;

import android.support.v4.app.Fragment;

import com.dalvora.DermatologyDB.BaseActivity;
import com.dalvora.DermatologyDB.views.CustomBottomMenu;

public class DiseasesListActivity extends BaseActivity {

    @Override
    public Fragment getCurrentFragment() {
        return new DiseasesListFragment();
    }

    @Override
    public String getCurrentName() {
        return DiseasesListFragment.class.getSimpleName();
    }

    @Override
    public int getMenuId() {
        return CustomBottomMenu.DISEASES_ITEM;
    }
}
