/*
 * Robolectric tests of the three searchable list screens, and of the sectioned adapter and
 * sticky-header layout behind them. Rows are read back, after the main looper settles, as the
 * texts of the list's visible children, ordered by top edge. checkList searches, clears the search
 * and clicks a row. The last two tests check the adapter's position mapping and where the pinned
 * header is drawn while scrolling. The tall default screen lets each whole list be compared row
 * for row.
 */
package com.dalvora.DermatologyDB;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.dalvora.DermatologyDB.diseases.DiseaseActivity;
import com.dalvora.DermatologyDB.diseases.DiseasesListActivity;
import com.dalvora.DermatologyDB.drugs.DrugActivity;
import com.dalvora.DermatologyDB.drugs.DrugsListActivity;
import com.dalvora.DermatologyDB.model.DiseaseObject;
import com.dalvora.DermatologyDB.model.DrugObject;
import com.dalvora.DermatologyDB.model.ProcedureObject;
import com.dalvora.DermatologyDB.procedures.ProcedureActivity;
import com.dalvora.DermatologyDB.procedures.ProcedureListActivity;
import com.dalvora.DermatologyDB.utils.SectioningAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ListsTest {

    /**
     * Runs the main looper's tasks due within 100 ms of fake time, so posted work is done before
     * rows are read.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The texts the list shows, top to bottom.
     */
    static List<String> shownRows(RecyclerView list) {
        settle();
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            children.add(list.getChildAt(i));
        // Children are not in screen order, since the layout manager adds or moves the pinned
        // header to the end. Sorting by top puts it where it is seen: a half-scrolled first row at
        // a negative top comes before a header pinned at 0.
        children.sort(Comparator.comparingInt(View::getTop));
        List<String> rows = new ArrayList<>();
        for (View child : children) {
            // Children that are not VISIBLE are left out of the texts.
            if (child.getVisibility() == View.VISIBLE)
                rows.add(((TextView) child).getText().toString());
        }
        return rows;
    }

    private static void checkList(Class<? extends BaseActivity> screen, List<String> all, String query, List<String> found,
                                  Class<?> detail, Function<Object, String> nameOfField) {
        BaseActivity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SearchView search = activity.findViewById(R.id.search_view);
        assertEquals(all, shownRows(list));
        // The expected rows show the search ignoring case ("OS" finds Actinic keratosis and
        // Rosacea), and sections with no match dropping their header.
        search.setQuery(query, false);
        assertEquals(found, shownRows(list));
        search.setQuery("", false);
        assertEquals(all, shownRows(list));
        search.setQuery("no such name", false);
        assertEquals(Collections.emptyList(), shownRows(list));

        search.setQuery("", false);
        settle();
        // With an empty query the list is at its top and the header is not moved, so child 2 is
        // the third row, an item such as Actinic keratosis or Curettage, not a header.
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        // The started intent carries the clicked item under "field", and nameOfField casts it back
        // to read its name.
        assertEquals(all.get(2), nameOfField.apply(intent.getSerializableExtra("field")));
    }

    @Test
    public void diseasesListSearchAndOpen() {
        checkList(DiseasesListActivity.class, Arrays.asList("A", "Acne vulgaris", "Actinic keratosis", "Atopic dermatitis",
                "B", "Basal cell carcinoma", "P", "Psoriasis", "R", "Rosacea"),
                "OS", Arrays.asList("A", "Actinic keratosis", "R", "Rosacea"),
                DiseaseActivity.class, field -> ((DiseaseObject) field).name);
    }

    @Test
    public void drugsListSearchAndOpen() {
        checkList(DrugsListActivity.class, Arrays.asList("A", "Accutane", "Aldara", "D", "Differin", "Dovonex", "E", "Elidel"),
                "NE", Arrays.asList("A", "Accutane", "D", "Dovonex"),
                DrugActivity.class, field -> ((DrugObject) field).name);
    }

    @Test
    public void proceduresListSearchAndOpen() {
        checkList(ProcedureListActivity.class, Arrays.asList("C", "Cryotherapy", "Curettage", "E", "Excision",
                "M", "Mohs surgery", "P", "Punch biopsy", "S", "Shave biopsy"),
                "BIOP", Arrays.asList("P", "Punch biopsy", "S", "Shave biopsy"),
                ProcedureActivity.class, field -> ((ProcedureObject) field).name);
    }

    @Test
    public void sectionsMapToAdapterPositions() {
        BaseActivity activity = Robolectric.buildActivity(DiseasesListActivity.class).setup().get();
        SectioningAdapter adapter = (SectioningAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        SearchView search = activity.findViewById(R.id.search_view);
        // A: Acne vulgaris, Actinic keratosis, Atopic dermatitis; P: Psoriasis
        search.setQuery("is", false);
        assertEquals(6, adapter.getItemCount());
        int header = adapter.getItemViewType(0);
        // Positions 0 to 3 are header A and its three items, and 4 and 5 are header P and
        // Psoriasis.
        int[] sections = {0, 0, 0, 0, 1, 1};
        for (int position = 0; position < sections.length; position++) {
            assertEquals(sections[position], adapter.getSectionForAdapterPosition(position));
            // Only the two header rows share the view type read from position 0.
            assertEquals(position == 0 || position == 4, adapter.getItemViewType(position) == header);
        }
        assertEquals(4, adapter.getAdapterPositionForSectionHeader(1));
        // No match leaves one empty section, whose header row shows nothing.
        search.setQuery("no such name", false);
        assertEquals(1, adapter.getItemCount());
        assertEquals(header, adapter.getItemViewType(0));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void currentSectionHeaderStaysPinnedUntilPushedUp() {
        BaseActivity activity = Robolectric.buildActivity(DiseasesListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        settle();
        // Row heights come from header A and the first item, laid out at the top before any
        // scroll.
        int headerHeight = list.getChildAt(0).getHeight();
        int itemHeight = list.getChildAt(1).getHeight();

        // Half an item past header A leaves Acne vulgaris half above the top, so A is pinned at 0
        // over it and drawn as the last child.
        list.scrollBy(0, headerHeight + itemHeight / 2);
        View pinned = list.getChildAt(list.getChildCount() - 1);
        assertEquals("A", ((TextView) pinned).getText().toString());
        assertEquals(0, pinned.getTop());
        assertEquals(Arrays.asList("Acne vulgaris", "A", "Actinic keratosis"), shownRows(list).subList(0, 3));

        // Header B sits half a header below the top, so it pushes A half out.
        list.scrollBy(0, 3 * itemHeight - itemHeight / 2 - headerHeight / 2);
        pinned = list.getChildAt(list.getChildCount() - 1);
        assertEquals("A", ((TextView) pinned).getText().toString());
        // The two scrolls add up to h/2 + 3 items, and header B starts h + 3 items down, so B sits
        // at h/2. A is then drawn at min(0, h/2 - h), half out.
        assertEquals(headerHeight / 2 - headerHeight, pinned.getTop());

        // Another header plus half an item puts header B above the top, so B takes the pin at 0.
        list.scrollBy(0, headerHeight + itemHeight / 2);
        pinned = list.getChildAt(list.getChildCount() - 1);
        assertEquals("B", ((TextView) pinned).getText().toString());
        assertEquals(0, pinned.getTop());

        // Scrolling stops at either end of the list.
        list.scrollBy(0, 100000);
        assertEquals("Rosacea", shownRows(list).get(shownRows(list).size() - 1));
        // The last child is the pinned header, so the child before it is the last row, whose
        // bottom is held at the list's bottom.
        assertEquals(list.getHeight(), list.getChildAt(list.getChildCount() - 2).getBottom());
        list.scrollBy(0, -100000);
        assertEquals(Arrays.asList("A", "Acne vulgaris"), shownRows(list).subList(0, 2));
        assertEquals(0, list.getChildAt(0).getTop());
    }
}
