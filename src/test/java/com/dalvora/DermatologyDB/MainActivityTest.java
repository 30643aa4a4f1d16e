/*
 * Robolectric tests of the home screen and the bottom menu. They check the starting fragment and
 * tab colours, the buttons that open each list screen and the site, and how a tab press starts
 * another screen. Started intents are read one at a time from the activity's shadow.
 */
package com.dalvora.DermatologyDB;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.dalvora.DermatologyDB.diseases.DiseasesListActivity;
import com.dalvora.DermatologyDB.drugs.DrugsListActivity;
import com.dalvora.DermatologyDB.procedures.ProcedureListActivity;
import com.dalvora.DermatologyDB.terms.TermsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        // Launched with the MAIN action and LAUNCHER category, as from the launcher icon.
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    static int textColor(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static Intent next(BaseActivity activity) {
        // Takes the next started intent off Robolectric's queue, so a loop can read each click's
        // intent before the next click. It is null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsAtHomeWithHomeTabCurrent() {
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainFragment);
        assertEquals(Color.WHITE, textColor(activity, R.id.home_text));
        int grey = activity.getResources().getColor(R.color.grey_color);
        // Every other tab's text must be the grey colour resource.
        for (int id : new int[]{R.id.diseases_text, R.id.drug_text, R.id.procedures_text, R.id.terms_text})
            assertEquals(grey, textColor(activity, id));
    }

    @Test
    public void homeButtonsOpenTheListsAndTheSite() {
        MainActivity activity = start();
        int[] buttons = {R.id.diseases_btn, R.id.drugs_btn, R.id.procedures_btn};
        Class<?>[] screens = {DiseasesListActivity.class, DrugsListActivity.class, ProcedureListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(activity).getComponent().getClassName());
        }
        activity.findViewById(R.id.site_btn).performClick();
        Intent site = next(activity);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("https://www.college-site.example/"), site.getData());
    }

    @Test
    public void bottomMenuStartsOtherTabsInAFreshTaskAndMarksThem() {
        BaseActivity activity = Robolectric.buildActivity(TermsListActivity.class).setup().get();
        activity.findViewById(R.id.terms_container).performClick();
        // Pressing the tab of the screen already shown must start nothing.
        assertNull(next(activity));

        activity.findViewById(R.id.home_container).performClick();
        Intent intent = next(activity);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The flags must be exactly these two, so the home screen starts in a fresh task instead
        // of stacking on the current one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        // The current screen also recolours its own tabs at once: home white, terms grey.
        assertEquals(Color.WHITE, textColor(activity, R.id.home_text));
        assertEquals(activity.getResources().getColor(R.color.grey_color), textColor(activity, R.id.terms_text));
    }
}
