/*
 * Home screen: the shared shell showing MainFragment, with the main tab selected in the bottom
 * menu.
 */
package com.dalvora.DermatologyDB;

import android.support.v4.app.Fragment;

import com.dalvora.DermatologyDB.views.CustomBottomMenu;

public class MainActivity extends BaseActivity {

    @Override
    public Fragment getCurrentFragment() {
        return new MainFragment();
    }

    @Override
    public String getCurrentName() {
        return MainFragment.class.getSimpleName();
    }

    @Override
    public int getMenuId() {
        return CustomBottomMenu.MAIN_ITEM;
    }
}
