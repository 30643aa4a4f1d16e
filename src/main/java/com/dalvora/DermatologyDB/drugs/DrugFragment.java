/*
 * Detail screen for one drug, which onCreate reads from the host activity's "field" intent extra.
 * onCreateView shows a title, the drug's HTML description in a WebView, and a pager of the drug's
 * images inside a collapsing app bar. An offset listener switches the toolbar between a solid
 * colour with the drug name and a gradient with "Tap to zoom", based on how far the bar has
 * collapsed and in which direction. When no images are found, the bar is locked closed.
 */
package com.dalvora.DermatologyDB.drugs;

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
import com.dalvora.DermatologyDB.model.DrugObject;
import com.dalvora.DermatologyDB.tools.Tools;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.List;

public class DrugFragment extends Fragment {

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private ViewPager viewPager;
    private SpringDotsIndicator dotsIndicator;
    private DrugObject drug;
    private TextView tapToZoom;
    private WebView mainText;
    private TextView nameText;
    private View backArrow;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must have been started with a DrugObject under "field", as DrugsListAdapter
        // does; otherwise drug is null and onCreateView fails on its first use.
        drug= (DrugObject) getActivity().getIntent().getSerializableExtra("field");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.drug_fragment, container, false);
        toolbar=view.findViewById(R.id.toolbar);
        mainText=view.findViewById(R.id.main_text);
        nameText=view.findViewById(R.id.name_text);
        tapToZoom=view.findViewById(R.id.tap_to_zoom);
        backArrow=view.findViewById(R.id.back_arrow);

        // Shows the common name when one is given, otherwise the name; commonName must not be
        // null.
        if(drug.commonName.isEmpty())
            nameText.setText(drug.name);
        else
            nameText.setText(drug.commonName);

        // A transparent WebView background lets the layout behind the text show through.
        mainText.setBackgroundColor(Color.TRANSPARENT);

        mainText.getSettings().setJavaScriptEnabled(true);
        // Wraps the description in a page that loads the regular IBM Plex Sans font from the app's
        // assets and justifies the text. The description is inserted as raw HTML, so any markup in
        // it renders.
        String text="<html><head>" +
                "<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/font/ibmplex_sans_regular.ttf\")" +
                "}"+
                "body {" +
                "font-family: MyFont;" +
                "font-size: medium;" +
                "text-align: justify;" +
                "}" +
                "</style>" +
                "</head>" +
                "<body style='margin:0;padding:0;'>"+drug.description+"</body></html>";
        mainText.loadDataWithBaseURL("",text, "text/html", "UTF-8", "");

        // Starts with the collapsed look, a solid colour with the drug name, before any offset
        // callback arrives.
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorPrimaryDark));
        tapToZoom.setText(drug.name);




        backArrow.setOnClickListener(view1 -> getActivity().onBackPressed());
        appBarLayout=view.findViewById(R.id.app_bar_layout);
        dotsIndicator=view.findViewById(R.id.dots_indicator);
        viewPager = view.findViewById(R.id.viewPager);
        // The comma-separated images field is split and passed through Tools.getExistingList, and
        // the pager shows one page for each entry in the returned list.
        ScreenSlidePagerAdapter adapter=new ScreenSlidePagerAdapter(getChildFragmentManager(), Tools.getExistingList(getContext(),drug.images.split(",")));
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager(viewPager);


        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // last holds the scroll direction from the most recent callback. previosPos holds the
            // previous collapse percentage, and starting it at -1 makes the first callback count
            // as rising.
            State last;
            int previosPos=-1;
            boolean firstTime=false;
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int position) {


                // Fully collapsed or fully expanded states apply their look at once; the
                // percentage checks below handle positions in between.
                if(state==State.COLLAPSED)
                    collapsed();
                else if(state==State.EXPANDED)
                    expanded();
                int range=appBarLayout.getTotalScrollRange();
                // The offset is zero or negative, so its absolute value over the scroll range
                // gives the collapsed percentage. Example: range 600 and offset -480 give 80.
                int progress=Math.abs(position)*100/range;
                // Track scroll direction from the change in collapse percentage
                if(previosPos<progress)
                    last=State.EXPANDED;
                else
                    last=State.COLLAPSED;
                previosPos=progress;
                // Rising from 70 to 80 sets last to EXPANDED, and 80 > 75 switches to the
                // collapsed look. Falling from 95 to 85 sets last to COLLAPSED, and 85 < 90
                // switches to the expanded look. Rising to 50 changes nothing, and an unchanged
                // percentage counts as falling.
                if(last==State.EXPANDED && progress>75)
                    collapsed();
                else if(last==State.COLLAPSED && progress<90)
                    expanded();
            }

            private void collapsed(){
                toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorPrimaryDark));
                tapToZoom.setText(drug.name);
                last=State.COLLAPSED;
            }
            private void expanded(){
                toolbar.setBackgroundResource(R.drawable.toolbar_gradient);
                tapToZoom.setText("Tap to zoom");
                last=State.EXPANDED;
            }
            public void moveObject(View v , View t){
                TranslateAnimation anim = new TranslateAnimation(0,t.getX()-v.getX(),0,t.getY()-v.getY());
                anim.setRepeatMode(0);
                anim.setDuration(1000);
                anim.setFillAfter(true);
                v.startAnimation(anim);
            }
            private void moveObjectBack(View from , View to){
                float x=to.getX()-from.getX(),y=to.getY()-from.getY();
                TranslateAnimation anim = new TranslateAnimation(x,0,y,0);
                anim.setRepeatMode(0);
                anim.setDuration(1000);
                anim.setFillAfter(true);
                from.startAnimation(anim);
            }
        });
        // With no images, the bar is forced shut so that an empty pager is never revealed.
        if(Tools.getExistingList(getContext(),drug.images.split(",")).size()<=0)
            lockAppBarClosed();
        return view;
    }

    /**
     * Collapses the bar at once without animation and turns off its scrolling. The bar's layout
     * behavior must be a CustomAppBarLayoutBehavior, or the cast throws.
     */
    public void lockAppBarClosed() {

        appBarLayout.setExpanded(false, false);
        appBarLayout.setActivated(false);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CustomAppBarLayoutBehavior behavior = (CustomAppBarLayoutBehavior) layoutParams.getBehavior();
        behavior.setScrollBehavior(false);
    }

    /**
     * Creates a PhotoFragment for each image entry, passing the entry and the drug name. A state
     * pager adapter may destroy off-screen pages and rebuild them through getItem.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        private final List<String> items;
        public ScreenSlidePagerAdapter(FragmentManager fm, List<String> items) {
            super(fm);
            this.items=items;
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoFragment.newInstance(items.get(position),drug.name);
        }

        @Override
        public int getCount() {
            return items.size();
        }

    }







}
