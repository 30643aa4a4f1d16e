/*
 * Shared shell for the app's screens: it sets the common layout, selects the subclass's tab in the
 * bottom menu and, on a fresh start, shows the subclass's fragment in fragment_container.
 * Subclasses supply that fragment, its name and the tab index. The getFragment overloads then swap
 * fragments in the same container, optionally with arguments and a back stack entry.
 */
package com.dalvora.DermatologyDB;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dalvora.DermatologyDB.views.CustomBottomMenu;

public abstract class BaseActivity extends AppCompatActivity {

    private CustomBottomMenu customBottomMenu;
    private View.OnClickListener onMenuClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Runs after setContentView because it looks up the menu view inside that layout.
        initMenu();

        // Skipped when restoring state, since the fragment manager brings back the earlier
        // fragments itself. getCurrentFragment is called twice, so a subclass that returns a new
        // object each time builds two, and the second one is shown.
        if (getCurrentFragment() != null && savedInstanceState == null)
            getFragment(getCurrentFragment(), saveHistoryForFirstFragment());
    }

    public CustomBottomMenu getCustomBottomMenu() {
        return customBottomMenu;
    }

    private void initMenu() {
        customBottomMenu = findViewById(R.id.customBottomMenu);
        customBottomMenu.setCurrentItem(getMenuId());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Looks up what fragment_container holds. When it is empty the fragment is added first, and a
     * replace recorded on the back stack always follows, so Back returns to the previous content.
     */
    public void getFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment shownFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (shownFragment == null) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
            shownFragment = fragment;
        }
        if (shownFragment != null) {
            fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragment).commit();
        }
    }

    public void getFragment(Fragment fragment, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment shownFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (shownFragment == null) {
            // Arguments are set before each transaction that uses the fragment.
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
            shownFragment = fragment;
        }
        if (shownFragment != null) {
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * With addToBackStack false the replace is not recorded, so Back leaves the screen instead of
     * returning to the earlier fragment.
     */
    public void getFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment shownFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (shownFragment == null) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
            shownFragment = fragment;
        }
        if (shownFragment != null) {
            if (addToBackStack)
                fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragment).commit();
            else
                fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    public void getFragment(Fragment fragment, Bundle bundle, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment shownFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (shownFragment == null) {
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
            shownFragment = fragment;
        }
        if (shownFragment != null) {
            fragment.setArguments(bundle);
            if (addToBackStack)
                fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragment).commit();
            else
                fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    private void initTopBar() {

    }

    public abstract int getMenuId();

    public abstract Fragment getCurrentFragment();

    public abstract String getCurrentName();

    public void openingMenu() {

    }

    /**
     * Passed as addToBackStack for the first fragment in onCreate; subclasses can override it to
     * return false.
     */
    public boolean saveHistoryForFirstFragment() {
        return true;
    }
}
