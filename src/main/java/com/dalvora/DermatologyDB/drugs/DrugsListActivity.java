/*
 * Opens DrugsListFragment as its screen under that class's simple name and marks the drugs item in
 * the bottom menu.
 */
package com.dalvora.DermatologyDB.drugs;

import android.support.v4.app.Fragment;

import com.dalvora.DermatologyDB.BaseActivity;
import com.dalvora.DermatologyDB.views.CustomBottomMenu;

public class DrugsListActivity extends BaseActivity {

    @Override
    public Fragment getCurrentFragment() {
        return new DrugsListFragment();
    }

    @Override
    public String getCurrentName() {
        return DrugsListFragment.class.getSimpleName();
    }

    @Override
    public int getMenuId() {
        return CustomBottomMenu.DRUGS_ITEM;
    }


}
