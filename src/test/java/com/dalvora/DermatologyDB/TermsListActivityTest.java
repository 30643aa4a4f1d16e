/*
 * Builds the terms list activity under Robolectric and checks that its header text is white. It
 * then reads every laid-out row of the recycler view as "name: description" and records each row's
 * item id by term name. The test checks the six terms in alphabetical order, filters them with a
 * search query, then clears the query, and expects each term to keep the same id throughout.
 */
package com.dalvora.DermatologyDB;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.dalvora.DermatologyDB.terms.TermsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static com.dalvora.DermatologyDB.ListsTest.settle;
import static org.junit.Assert.assertEquals;

/**
 * The tall h1000dp screen lets all six rows be laid out as children, so getChildCount covers the
 * whole list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TermsListActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    /**
     * Each row as "name: description", and the row's id by name in ids.
     */
    private static List<String> shown(RecyclerView list, Map<String, Long> ids) {
        settle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.term_name) + ": " + text(row, R.id.term_description));
            // Ids are keyed by term name, so a repeated name would keep only the last row's id.
            ids.put(text(row, R.id.term_name), list.getChildItemId(row));
        }
        return rows;
    }

    @Test
    public void termsAreListedAndSearched() {
        BaseActivity activity = Robolectric.buildActivity(TermsListActivity.class).setup().get();
        assertEquals(Color.WHITE, MainActivityTest.textColor(activity, R.id.terms_text));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SearchView search = activity.findViewById(R.id.search_view);
        Map<String, Long> ids = new HashMap<>();
        List<String> all = Arrays.asList(
                "Bulla: A fluid-filled blister larger than 1 cm.",
                "Macule: A flat change in skin colour smaller than 1 cm.",
                "Nodule: A solid, raised lesion deeper and larger than a papule.",
                "Papule: A solid, raised lesion smaller than 1 cm.",
                "Plaque: A raised, flat-topped lesion larger than 1 cm.",
                "Vesicle: A fluid-filled blister smaller than 1 cm.");
        assertEquals(all, shown(list, ids));
        Map<String, Long> firstIds = new HashMap<>(ids);
        // Six distinct ids among six terms means no two rows share an id.
        assertEquals(all.size(), new HashSet<>(firstIds.values()).size());

        // "UL" keeps Bulla, Macule, Nodule and Papule, whose names contain "ul", and drops Plaque
        // and Vesicle, so the filter must ignore case.
        search.setQuery("UL", false);
        assertEquals(Arrays.asList(all.get(0), all.get(1), all.get(2), all.get(3)), shown(list, ids));
        // Each term keeps its id whatever rows the search leaves.
        assertEquals(firstIds, ids);
        // An empty query brings back all six rows.
        search.setQuery("", false);
        assertEquals(all, shown(list, ids));
    }
}
