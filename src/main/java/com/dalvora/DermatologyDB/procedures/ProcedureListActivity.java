package com.dalvora.DermatologyDB.procedures;

import android.support.v4.app.Fragment;

import com.dalvora.DermatologyDB.BaseActivity;
import com.dalvora.DermatologyDB.views.CustomBottomMenu;

public class ProcedureListActivity extends BaseActivity {

    @Override
    public int getMenuId() {
        return CustomBottomMenu.PROCEDURES_ITEM;
    }

    @Override
    public Fragment getCurrentFragment() {
        return new ProcedureListFragment();
    }

    @Override
    public String getCurrentName() {
        return ProcedureListFragment.class.getSimpleName();
    }
}
