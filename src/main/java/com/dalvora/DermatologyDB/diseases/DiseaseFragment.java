/*
 * Detail page for one disease taken from the host activity's intent. It shows the name, renders
 * the HTML description in a WebView, and pages through the disease's images with a dots indicator,
 * one PhotoFragment per page. An offset listener on the app bar switches the toolbar between a
 * gradient with "Tap to zoom" and a solid colour with the disease name. With no images the bar is
 * locked collapsed.
 */
package com.dalvora.DermatologyDB.diseases;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvora.DermatologyDB.AppBarStateChangeListener;
import com.dalvora.DermatologyDB.CustomAppBarLayoutBehavior;
import com.dalvora.DermatologyDB.PhotoFragment;
import com.dalvora.DermatologyDB.R;
import com.dalvora.DermatologyDB.model.DiseaseObject;
import com.dalvora.DermatologyDB.tools.Tools;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.List;

public class DiseaseFragment extends Fragment {

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private DiseaseObject disease;
    private WebView mainText;
    private TextView nameText;
    private SpringDotsIndicator dotsIndicator;
    private ViewPager viewPager;
    private TextView tapToZoom;
    private View backArrow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host's intent must carry a DiseaseObject under "field"; onCreateView uses it without
        // a null check.
        disease = (DiseaseObject) getActivity().getIntent().getSerializableExtra("field");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.disease_fragment, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        mainText = view.findViewById(R.id.main_text);
        nameText = view.findViewById(R.id.name_text);
        tapToZoom = view.findViewById(R.id.tap_to_zoom);
        backArrow = view.findViewById(R.id.back_arrow);
        // An empty commonName falls back to name; a null one would throw here.
        if (disease.commonName.isEmpty())
            nameText.setText(disease.name);
        else
            nameText.setText(disease.commonName);

        mainText.setBackgroundColor(Color.TRANSPARENT);
        mainText.getSettings().setJavaScriptEnabled(true);
        // The description is inserted as raw HTML into a page that loads a font from the app's
        // assets and justifies the text.
        String text = "<html><head>"
                + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/font/ibmplex_sans_regular.ttf\")}body {font-family: MyFont;font-size: medium;text-align: justify;}</style>"
                + "</head><body style='margin:0;padding:0;'>"
                + disease.description
                + "</body></html>";
        mainText.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");
        dotsIndicator = view.findViewById(R.id.dots_indicator);
        viewPager = view.findViewById(R.id.viewPager);
        // Image names come from splitting the comma-separated images field; the same lookup runs
        // again below to decide whether to lock the app bar.
        ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager(), Tools.getExistingList(getContext(), disease.images.split(",")));

        viewPager.setAdapter(screenSlidePagerAdapter);
        dotsIndicator.setViewPager(viewPager);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // last tracks the scroll direction and previosPos the previous percentage, which
            // starts at -1 so the first reading counts as rising.
            State last;
            int previosPos = -1;
            boolean firstTime = false;

            // The percentage parameter arrives as the raw vertical offset and is turned into a
            // percent below.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int percentage) {
                // The end states arrive only on entry; between them the direction rule below sets
                // the style on every offset change.
                if (state == State.COLLAPSED) {
                    collapsed();
                } else if (state == State.EXPANDED) {
                    expanded();
                }
                int totalScroll = appBarLayout.getTotalScrollRange();
                // scrolled share of the app bar, in percent
                percentage = (Math.abs(percentage) * 100) / totalScroll;
                // A rising percentage means the bar is collapsing. With a 400 px range, offset
                // -320 gives 80 after 70, so collapsed() runs; going back to -300 gives 75, now
                // falling and below 90, so expanded() runs. Falling while still at 90 or more
                // leaves the style as it was.
                if (previosPos < percentage) last = State.EXPANDED;
                else last = State.COLLAPSED;
                previosPos = percentage;
                if (last == State.EXPANDED && percentage > 75) collapsed();
                else if (last == State.COLLAPSED && percentage < 90) expanded();
            }

            // Solid toolbar with the disease name. It also resets last.
            private void collapsed() {
                toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                tapToZoom.setText(disease.name);
                last = State.COLLAPSED;
            }

            // Gradient toolbar with the zoom hint; also sets last to EXPANDED.
            private void expanded() {
                toolbar.setBackgroundResource(R.drawable.toolbar_gradient);
                tapToZoom.setText("Tap to zoom");
                last = State.EXPANDED;
            }

            // Slides obj by the distance to finish's position over one second and keeps it there
            // once done.
            public void moveObject(View obj, View finish) {
                TranslateAnimation animation = new TranslateAnimation(0, finish.getX() - obj.getX(), 0, finish.getY() - obj.getY());
                animation.setRepeatMode(0);
                animation.setDuration(1000);
                animation.setFillAfter(true);
                obj.startAnimation(animation);
            }

            // The reverse of moveObject: starts at finish's offset and slides back to obj's own
            // place.
            private void moveObjectBack(View obj, View finish) {
                float x = finish.getX() - obj.getX();
                float y = finish.getY() - obj.getY();
                TranslateAnimation animation = new TranslateAnimation(x, 0, y, 0);
                animation.setRepeatMode(0);
                animation.setDuration(1000);
                animation.setFillAfter(true);
                obj.startAnimation(animation);
            }
        });

        // Locks the bar collapsed when no images exist, so the empty gallery cannot be pulled
        // open.
        if (Tools.getExistingList(getContext(), disease.images.split(",")).size() <= 0)
            lockAppBarClosed();
        return view;
    }

    /**
     * Collapses the bar without animation and turns off its scrolling; the layout must give
     * app_bar_layout a CustomAppBarLayoutBehavior, or the cast fails.
     */
    public void lockAppBarClosed() {
        appBarLayout.setExpanded(false, false);
        appBarLayout.setActivated(false);
        CustomAppBarLayoutBehavior behavior = (CustomAppBarLayoutBehavior)
                ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        behavior.setScrollBehavior(false);
    }

    /**
     * Builds one PhotoFragment per image path on demand, each labelled with the disease's name;
     * FragmentStatePagerAdapter may destroy off-screen pages and call getItem for them again
     * later.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        final List<String> items;

        public ScreenSlidePagerAdapter(@NonNull FragmentManager fm, List<String> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int i) {
            return PhotoFragment.newInstance(items.get(i), disease.name);
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
