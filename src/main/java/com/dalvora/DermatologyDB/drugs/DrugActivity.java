/*
 * Opens DrugFragment as its screen under that class's simple name and marks the drugs item in the
 * bottom menu. saveHistoryForFirstFragment returns false for this first fragment.
 */
package com.dalvora.DermatologyDB.drugs;

import android.support.v4.app.Fragment;

import com.dalvora.DermatologyDB.BaseActivity;
import com.dalvora.DermatologyDB.views.CustomBottomMenu;

public class DrugActivity extends BaseActivity {
    @Override
    public Fragment getCurrentFragment() {
        return new DrugFragment();
    }

    @Override
    public String getCurrentName() {
        return DrugFragment.class.getSimpleName();
    }

    @Override
    public int getMenuId() {
        return CustomBottomMenu.DRUGS_ITEM;
    }

    @Override
    public boolean saveHistoryForFirstFragment() {
        return false;
    }


}
