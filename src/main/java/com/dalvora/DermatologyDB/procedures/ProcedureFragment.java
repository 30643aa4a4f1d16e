/*
 * Shows one procedure's detail screen. onCreate takes the ProcedureObject from the hosting
 * activity's "field" intent extra, and onCreateView renders its name, its HTML description in a
 * WebView and its images in a swipeable pager with a dot indicator. An app bar offset listener
 * switches the toolbar between a gradient with a "Tap to zoom" label and a solid colour showing
 * the procedure name as the bar scrolls. When the image list is empty, the app bar is locked
 * collapsed.
 */
package com.dalvora.DermatologyDB.procedures;

import android.graphics.Color;
import android.os.Bundle;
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
import com.dalvora.DermatologyDB.model.ProcedureObject;
import com.dalvora.DermatologyDB.tools.Tools;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.List;

public class ProcedureFragment extends Fragment {
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private TextView nameText;
    private ProcedureObject procedure;
    private View backArrow;
    private WebView mainText;
    private CoordinatorLayout coordinatLayout;
    private SpringDotsIndicator dotsIndicator;
    private ViewPager viewPager;
    private TextView tapToZoom;

    public ProcedureFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so procedure is set before any view reads it;
        // ProcedureListAdapter stores the ProcedureObject under "field", and a missing extra
        // leaves it null, so the name lookup below throws.
        procedure = (ProcedureObject) getActivity().getIntent().getSerializableExtra("field");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.procedure_fragment, container, false);

        toolbar = v.findViewById(R.id.toolbar);
        appBarLayout = v.findViewById(R.id.app_bar_layout);
        mainText = v.findViewById(R.id.main_text);
        nameText = v.findViewById(R.id.name_text);
        tapToZoom = v.findViewById(R.id.tap_to_zoom);
        backArrow = v.findViewById(R.id.back_arrow);
        nameText.setText(procedure.name);

        coordinatLayout = v.findViewById(R.id.coordinat_layout);

        // Transparent so the fragment background shows through; the HTML below loads the font from
        // app assets, justifies the text and zeroes the body margin, and the description is
        // inserted as raw markup.
        mainText.setBackgroundColor(Color.TRANSPARENT);
        mainText.getSettings().setJavaScriptEnabled(true);
        String text;

        text = "<html>" +
                "<head>" +
                "<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/font/ibmplex_sans_regular.ttf\")" +
                "}" +
                "body {" +
                "font-family: MyFont;" +
                "font-size: medium;" +
                "text-align: justify;}" +
                "</style>" +
                "</head>" +
                "<body style='margin:0;padding:0;'>" +
                procedure.description +
                "</body>" +
                "</html>";


        mainText.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");

        dotsIndicator = v.findViewById(R.id.dots_indicator);
        viewPager = v.findViewById(R.id.viewPager);
        // images is split on commas, so "a.jpg,b.jpg" gives two names; a null images string throws
        // here.
        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getChildFragmentManager(), Tools.getExistingList(getContext(), procedure.images.split(",")));
        viewPager.setAdapter(adapter);
        // Bound after setAdapter, so the indicator attaches to a pager that already has its pages.
        dotsIndicator.setViewPager(viewPager);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The handler first applies the look for a fully collapsed or fully expanded state, then
        // also decides by scroll percentage and direction, so the look changes before the bar
        // settles.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            //  last shows last state
            State last;
            // Last scroll position in percent
            int previosPos = -1;
            boolean firstTime = false;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                if (state == State.COLLAPSED) {
                    collapsed();

                } else if (state == State.EXPANDED) {
                    expanded();
                }

                int totalScrollRange = appBarLayout.getTotalScrollRange();

                // A zero range would divide by zero below, so only the reported state applies
                // then.
                if (totalScrollRange != 0) {

                    int scrollY = Math.abs(offset);

                    // Share of the bar scrolled away: offset -300 with range 400 gives 75; 0 means
                    // fully expanded.
                    int percent = scrollY * 100 / totalScrollRange;

                    // last is reused as the direction: a rising percent stores EXPANDED, an equal
                    // or falling one stores COLLAPSED, overwriting what collapsed() or expanded()
                    // just set. previosPos starts at -1, so the first event counts as rising.
                    if (previosPos < percent) {
                        last = State.EXPANDED;
                    } else {
                        last = State.COLLAPSED;
                    }

                    previosPos = percent;

                    // Rising past 75 shows the collapsed look and falling below 90 shows the
                    // expanded one, so between 75 and 90 direction decides: 60 then 80 shows the
                    // name, 80 then 78 shows the zoom hint again.
                    if (last == State.EXPANDED && percent > 75) {
                        collapsed();
                    } else if (last == State.COLLAPSED && percent < 90) {
                        expanded();
                    }
                }
            }

            // Solid toolbar with the procedure name in the label, used once the image header is
            // mostly scrolled away.
            private void collapsed() {
                toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                tapToZoom.setText(procedure.name);
                last = State.COLLAPSED;
            }

            private void expanded() {
                toolbar.setBackgroundResource(R.drawable.toolbar_gradient);
                tapToZoom.setText("Tap to zoom");
                last = State.EXPANDED;
            }

            // Slides viewCur's drawing to viewNext's position over one second; setFillAfter keeps
            // it drawn there, while its layout position stays unchanged.
            public void moveObject(View viewCur, View viewNext) {
                float x1 = viewNext.getX() - viewCur.getX();
                float y1 = viewNext.getY() - viewCur.getY();

                TranslateAnimation animation = new TranslateAnimation(0, x1,
                        0, y1);
                animation.setRepeatMode(0);
                animation.setDuration(1000);

                animation.setFillAfter(true);
                viewCur.startAnimation(animation);
            }


            // Reverse of moveObject: starts drawn at viewNext's offset and slides back to
            // viewCur's own place.
            private void moveObjectBack(View viewCur, View viewNext) {
                float x1 = viewNext.getX() - viewCur.getX();
                float y1 = viewNext.getY() - viewCur.getY();
                TranslateAnimation animation = new TranslateAnimation(x1, 0,
                        y1, 0);
                animation.setRepeatMode(0);
                animation.setDuration(1000);


                animation.setFillAfter(true);


                viewCur.startAnimation(animation);
            }
        });

        // Same input as the pager list; an empty result collapses the bar so no empty image header
        // shows.
        if (Tools.getExistingList(getContext(), procedure.images.split(",")).size() <= 0) {
            lockAppBarClosed();
        }

        return v;
    }

    public void lockAppBarClosed() {
        // Collapses without animation; the cast below needs the app bar's behavior to be a
        // CustomAppBarLayoutBehavior, else ClassCastException, and a missing behavior gives
        // NullPointerException.
        appBarLayout.setExpanded(false, false);
        appBarLayout.setActivated(false);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CustomAppBarLayoutBehavior behavior = (CustomAppBarLayoutBehavior) params.getBehavior();
        behavior.setScrollBehavior(false);
    }

    /**
     * One PhotoFragment page per image name, labelled with the procedure name; the child fragment
     * manager makes the pages children of this fragment.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {


        private final List<String> items;


        public ScreenSlidePagerAdapter(FragmentManager fm, List<String> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoFragment.newInstance(items.get(position), procedure.name);
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }

}
