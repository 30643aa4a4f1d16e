package com.dalvora.DermatologyDB.procedures;

import android.support.v4.app.Fragment;

import com.dalvora.DermatologyDB.BaseActivity;

public class ProcedureActivity extends BaseActivity {

    @Override
    public int getMenuId() {
        // Same menu id as ProcedureListActivity, so the detail screen reports the list's value.
        return 3;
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
