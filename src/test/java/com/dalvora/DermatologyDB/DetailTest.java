/*
 * Robolectric tests of the detail screens for diseases, drugs and procedures, and of the full-size
 * picture viewer. Each test parses items from the app's raw JSON with Gson and may swap an item's
 * picture list. It then opens the screen with the item under the "field" extra and lets the main
 * looper settle. Finally it checks the views, the app bar behavior, and the intents or log lines
 * the screen produces. moveBar and checkToolbarLooks drive the bar's behavior by hand to test the
 * toolbar's look at each share of its scroll range.
 */
package com.dalvora.DermatologyDB;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvora.DermatologyDB.diseases.DiseaseActivity;
import com.dalvora.DermatologyDB.drugs.DrugActivity;
import com.dalvora.DermatologyDB.model.DiseaseObject;
import com.dalvora.DermatologyDB.model.DiseasesList;
import com.dalvora.DermatologyDB.model.DrugObject;
import com.dalvora.DermatologyDB.model.DrugsList;
import com.dalvora.DermatologyDB.model.ProcedureObject;
import com.dalvora.DermatologyDB.model.ProceduresList;
import com.dalvora.DermatologyDB.procedures.ProcedureActivity;
import com.dalvora.DermatologyDB.tools.Tools;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.Serializable;

import static com.dalvora.DermatologyDB.ListsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Each call parses the resource afresh, so a test that changes an item's images changes only
     * its own copy.
     */
    private static <T> T read(int raw, Class<T> type) {
        return new Gson().fromJson(Tools.inputStreamToString(RuntimeEnvironment.getApplication().getResources().openRawResource(raw)), type);
    }

    /**
     * Starts the screen with the item under "field", as the list adapters do.
     */
    private static BaseActivity open(Class<? extends BaseActivity> screen, Serializable item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("field", item);
        BaseActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the tasks the screen posted while starting before any view is read.
        settle();
        return activity;
    }

    private static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static CustomAppBarLayoutBehavior behavior(BaseActivity activity) {
        AppBarLayout appBar = activity.findViewById(R.id.app_bar_layout);
        return (CustomAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
    }

    /**
     * The name, the description, one page and one dot per picture that exists, and the back arrow.
     */
    private static void checkDetail(Class<? extends BaseActivity> screen, Serializable item, String name, String description, int pictures) {
        BaseActivity activity = open(screen, item);
        assertEquals(name, text(activity, R.id.name_text));
        WebView page = activity.findViewById(R.id.main_text);
        // The page text is read back from the shadow WebView's last loadDataWithBaseURL call, and
        // is only checked to contain the description, not to equal it.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(description));
        // Pages and dots must match in number: three names with one that names no picture must
        // give two of each.
        assertEquals(pictures, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(pictures, ((ViewGroup) activity.findViewById(R.id.dots_indicator)).getChildCount());
        assertTrue(behavior(activity).isShouldScroll());
        activity.findViewById(R.id.back_arrow).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * An item without pictures keeps the bar collapsed, with its name in the toolbar.
     */
    private static void checkLockedWithoutPictures(Class<? extends BaseActivity> screen, Serializable item, String name) {
        BaseActivity activity = open(screen, item);
        AppBarLayout appBar = activity.findViewById(R.id.app_bar_layout);
        assertFalse(behavior(activity).isShouldScroll());
        // A fully collapsed bar sits at minus its whole scroll range, for example -200 for a range
        // of 200.
        assertEquals(-appBar.getTotalScrollRange(), behavior(activity).getTopAndBottomOffset());
        assertEquals(name, text(activity, R.id.tap_to_zoom));
    }

    @Test
    public void diseaseDetail() {
        DiseasesList data = read(R.raw.aocd_disease_data, DiseasesList.class);
        DiseaseObject acne = data.diseases.get(0);
        // The middle name names no picture, so the screen is expected to show two pages, not
        // three.
        acne.images = "acne_vulgaris_1,no_such_picture,acne_vulgaris_2";
        checkDetail(DiseaseActivity.class, acne, "Acne", acne.description, 2);
        checkDetail(DiseaseActivity.class, data.diseases.get(1), "Actinic keratosis", data.diseases.get(1).description, 1);
        checkLockedWithoutPictures(DiseaseActivity.class, data.diseases.get(2), "Atopic dermatitis");
    }

    @Test
    public void drugDetail() {
        DrugsList data = read(R.raw.aocd_drugs_data, DrugsList.class);
        DrugObject aldara = data.drugs.get(1);
        aldara.images = "aldara_1,no_such_picture,aldara_2";
        checkDetail(DrugActivity.class, aldara, "Imiquimod", aldara.description, 2);
        checkDetail(DrugActivity.class, data.drugs.get(0), "Accutane", data.drugs.get(0).description, 1);
        checkLockedWithoutPictures(DrugActivity.class, data.drugs.get(2), "Differin");
    }

    @Test
    public void procedureDetail() {
        ProceduresList data = read(R.raw.aocd_procedures, ProceduresList.class);
        ProcedureObject excision = data.procedures.get(2);
        excision.images = "excision_1,no_such_picture,excision_2";
        checkDetail(ProcedureActivity.class, excision, "Excision", excision.description, 2);
        checkLockedWithoutPictures(ProcedureActivity.class, data.procedures.get(3), "Mohs surgery");
    }

    @Test
    public void photoPageLogsAndOpensTheViewer() {
        BaseActivity activity = open(DiseaseActivity.class, read(R.raw.aocd_disease_data, DiseasesList.class).diseases.get(0));
        boolean logged = false;
        // One matching line under that tag is enough; the |= keeps the flag set once any line
        // matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
            logged |= item.msg.contains("Image_Detail_Select") && item.msg.contains("(Acne vulgaris:acne_vulgaris_1.jpg)");
        assertTrue(logged);

        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The detail fragment's first child fragment is taken as the page for the first picture.
        Fragment photo = detail.getChildFragmentManager().getFragments().get(0);
        ImageView image = photo.getView().findViewById(R.id.image_view);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // Tapping the picture should start ImageActivity with the file name under "photo" and the
        // item's name under "name", the same extras the viewer test below passes in.
        image.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("acne_vulgaris_1.jpg", intent.getStringExtra("photo"));
        assertEquals("Acne vulgaris", intent.getStringExtra("name"));
    }

    @Test
    public void imageViewerShowsThePictureAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("photo", "psoriasis_1.jpg").putExtra("name", "Psoriasis");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        assertEquals("Psoriasis", ((TextView) activity.findViewById(R.id.name_text)).getText().toString());
        assertEquals(160, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_view)).getDrawable()).getBitmap().getWidth());
        activity.findViewById(R.id.close_text).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Moves the bar to the given share of its scroll range, as the page's scrolling would.
     */
    private static void moveBar(BaseActivity activity, int percent) {
        AppBarLayout appBar = activity.findViewById(R.id.app_bar_layout);
        CoordinatorLayout parent = (CoordinatorLayout) appBar.getParent();
        View content = parent.getChildAt(1);
        // Offsets are 0 when expanded and negative when collapsed, so dy is the move from the
        // current offset to the target. With a range of 200, going from 0 to 50% gives dy = 0 +
        // 100 = 100; going from 100% (-200) to 95% gives dy = -200 + 190 = -10.
        int dy = behavior(activity).getTopAndBottomOffset() + appBar.getTotalScrollRange() * percent / 100;
        // A positive dy goes to onNestedPreScroll as an upward pre-scroll that collapses the bar.
        // A zero or negative dy goes to onNestedScroll as unconsumed downward scroll that lets the
        // bar expand.
        if (dy > 0)
            behavior(activity).onNestedPreScroll(parent, appBar, content, 0, dy, new int[2], ViewCompat.TYPE_TOUCH);
        else
            behavior(activity).onNestedScroll(parent, appBar, content, 0, 0, 0, dy, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Rising past 75% gives the collapsed look, the solid bar with the name; falling below 90%
     * brings back the expanded one.
     */
    private static void checkToolbarLooks(Class<? extends BaseActivity> screen, Serializable item, String name) {
        BaseActivity activity = open(screen, item);
        // The steps trace both thresholds. 50 stays expanded, 80 passes 75 and collapses, and 100
        // stays collapsed. 95 is still above 90, so it stays collapsed, and 85 drops below 90 and
        // expands again.
        int[] percents = {50, 80, 100, 95, 85};
        boolean[] collapsedLooks = {false, true, true, true, false};
        assertEquals("Tap to zoom", text(activity, R.id.tap_to_zoom));
        for (int step = 0; step < percents.length; step++) {
            moveBar(activity, percents[step]);
            // The percent is the failure message, so a failure names the step that broke.
            assertEquals(percents[step] + "%", collapsedLooks[step] ? name : "Tap to zoom", text(activity, R.id.tap_to_zoom));
            // The collapsed look is told apart by a ColorDrawable background on the toolbar.
            assertEquals(collapsedLooks[step], activity.findViewById(R.id.toolbar).getBackground() instanceof ColorDrawable);
        }
    }

    @Test
    public void diseaseToolbarLookFollowsTheBar() {
        checkToolbarLooks(DiseaseActivity.class, read(R.raw.aocd_disease_data, DiseasesList.class).diseases.get(0), "Acne vulgaris");
    }

    @Test
    public void drugToolbarLookFollowsTheBar() {
        checkToolbarLooks(DrugActivity.class, read(R.raw.aocd_drugs_data, DrugsList.class).drugs.get(1), "Aldara");
    }

    @Test
    public void procedureToolbarLookFollowsTheBar() {
        checkToolbarLooks(ProcedureActivity.class, read(R.raw.aocd_procedures, ProceduresList.class).procedures.get(2), "Excision");
    }
}
