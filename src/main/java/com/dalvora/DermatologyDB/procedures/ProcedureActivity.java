/*
 * Hosts the single-procedure detail screen by supplying BaseActivity with a new ProcedureFragment,
 * its class name as the fragment name, the procedures bottom-menu item, and false for
 * saveHistoryForFirstFragment.
 */
package com.dalvora.DermatologyDB.procedures;

import android.support.v4.app.Fragment;

import com.dalvora.DermatologyDB.BaseActivity;
import com.dalvora.DermatologyDB.views.CustomBottomMenu;

public class ProcedureActivity extends BaseActivity {

    @Override
    public int getMenuId() {
        return CustomBottomMenu.PROCEDURES_ITEM;
    }

    @Override
    public boolean saveHistoryForFirstFragment() {
        return false;
    }

    @Override
    public Fragment getCurrentFragment() {
        return new ProcedureFragment();
    }

    @Override
    public String getCurrentName() {
        return ProcedureFragment.class.getSimpleName();
    }
}
