/*
 * Supplies the three values its BaseActivity parent asks for on the terms screen: a fresh
 * TermsListFragment, that fragment's simple class name, and the bottom menu's TERMS_ITEM index.
 */
package com.dalvora.DermatologyDB.terms;

import android.support.v4.app.Fragment;

import com.dalvora.DermatologyDB.BaseActivity;
import com.dalvora.DermatologyDB.views.CustomBottomMenu;

public class TermsListActivity extends BaseActivity {
    @Override
    public String getCurrentName() {
        return TermsListFragment.class.getSimpleName();
    }

    @Override
    public int getMenuId() {
        return CustomBottomMenu.TERMS_ITEM;
    }

    @Override
    public Fragment getCurrentFragment() {
        return new TermsListFragment();
    }

}
