/*
 * Bottom navigation bar with five entries, each an icon and a label inside a clickable container.
 * init inflates the layout into this view and routes every container click to onClick, which
 * starts the matching activity when the tapped entry is not the current one and then calls
 * setCurrentItem to repaint. setCurrentItem and onClick share currentItem: the selected entry
 * turns white and its container is disabled, the others turn grey and stay enabled. goTo lets code
 * select an entry as if it were tapped.
 */
package com.dalvora.DermatologyDB.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvora.DermatologyDB.MainActivity;
import com.dalvora.DermatologyDB.R;
import com.dalvora.DermatologyDB.diseases.DiseasesListActivity;
import com.dalvora.DermatologyDB.drugs.DrugsListActivity;
import com.dalvora.DermatologyDB.procedures.ProcedureListActivity;
import com.dalvora.DermatologyDB.terms.TermsListActivity;

public class CustomBottomMenu extends LinearLayout implements View.OnClickListener {
    /**
     * The five item constants, 0 to 4, are the values that currentItem, goTo and setCurrentItem
     * switch on; a value outside them is ignored by both switches.
     */
    public static final int MAIN_ITEM = 0;
    public static final int DISEASES_ITEM = 1;
    public static final int DRUGS_ITEM = 2;
    public static final int PROCEDURES_ITEM = 3;
    public static final int TERMS_ITEM = 4;
    private ImageView homeIcon;
    private ImageView diseasesIcon;
    private ImageView drugIcon;
    private ImageView procedureIcon;
    private ImageView termsIcon;
    private TextView homeText;
    private TextView diseasesText;
    private TextView drugText;
    private TextView procedureText;
    private TextView termsText;
    private View homeContainer;
    private View diseasesContainer;
    private View drugContainer;
    private View proceduresContainer;
    private View termsContainer;
    /**
     * Starts at MAIN_ITEM, so until setCurrentItem is called, tapping home neither relaunches
     * MainActivity nor starts anything else for that entry.
     */
    private int currentItem = MAIN_ITEM;

    /**
     * All three constructors funnel into init, so the bar is built the same way whether created in
     * code or inflated from XML.
     */
    public CustomBottomMenu(Context context) {
        super(context);
        init(context);
    }


    public CustomBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run before onClick, goTo or setCurrentItem, since those use the views it looks up here.
     */
    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this LinearLayout and
        // returns this, so the lookups below search this view's own children.
        View view = mInflater.inflate(R.layout.custom_bottom_menu, this);

        homeIcon = view.findViewById(R.id.home_icon);
        diseasesIcon = view.findViewById(R.id.diseases_icon);
        drugIcon = view.findViewById(R.id.drug_icon);
        procedureIcon = view.findViewById(R.id.procedures_icon);
        termsIcon = view.findViewById(R.id.terms_icon);

        homeText = view.findViewById(R.id.home_text);
        diseasesText = view.findViewById(R.id.diseases_text);
        drugText = view.findViewById(R.id.drug_text);
        procedureText = view.findViewById(R.id.procedures_text);
        termsText = view.findViewById(R.id.terms_text);

        homeContainer = view.findViewById(R.id.home_container);
        diseasesContainer = view.findViewById(R.id.diseases_container);
        drugContainer = view.findViewById(R.id.drug_container);
        proceduresContainer = view.findViewById(R.id.procedures_container);
        termsContainer = view.findViewById(R.id.terms_container);

        // One shared listener for all containers; onClick tells them apart by view id.
        homeContainer.setOnClickListener(this);
        diseasesContainer.setOnClickListener(this);
        drugContainer.setOnClickListener(this);
        proceduresContainer.setOnClickListener(this);
        termsContainer.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.home_container:
                // Skipping the launch when the entry is already current avoids restarting the
                // screen the user is on.
                if (currentItem != MAIN_ITEM) {
                    intent = new Intent(getContext(), MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context,
                    // and together with FLAG_ACTIVITY_CLEAR_TASK it clears the existing task so
                    // the new activity becomes its only one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                }
                // Recorded and repainted even when no launch happened, so a repeat tap just
                // refreshes the highlight.
                currentItem = MAIN_ITEM;
                setCurrentItem(currentItem);
                break;
            case R.id.diseases_container:
                if (currentItem != DISEASES_ITEM) {
                    intent = new Intent(getContext(), DiseasesListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                }
                currentItem = DISEASES_ITEM;
                setCurrentItem(currentItem);
                break;
            case R.id.drug_container:
                if (currentItem != DRUGS_ITEM) {
                    intent = new Intent(getContext(), DrugsListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                }
                currentItem = DRUGS_ITEM;
                setCurrentItem(currentItem);
                break;
            case R.id.procedures_container:
                if (currentItem != PROCEDURES_ITEM) {
                    intent = new Intent(getContext(), ProcedureListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                }
                currentItem = PROCEDURES_ITEM;
                setCurrentItem(currentItem);
                break;
            case R.id.terms_container:
                if (currentItem != TERMS_ITEM) {
                    intent = new Intent(getContext(), TermsListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                }
                currentItem = TERMS_ITEM;
                setCurrentItem(currentItem);
                break;
        }
    }

    /**
     * callOnClick calls the listener directly, so this reaches onClick even for a disabled
     * container; an item equal to currentItem repaints without starting anything.
     */
    public void goTo(int item) {
        switch (item) {
            case MAIN_ITEM:
                homeContainer.callOnClick();
                break;
            case DISEASES_ITEM:
                diseasesContainer.callOnClick();
                break;
            case DRUGS_ITEM:
                drugContainer.callOnClick();
                break;
            case PROCEDURES_ITEM:
                proceduresContainer.callOnClick();
                break;
            case TERMS_ITEM:
                termsContainer.callOnClick();
                break;
        }
    }

    /**
     * Each case paints one entry white and the other four grey, both icon tint and label color,
     * and disables only the selected container so taps on the current entry produce no click.
     * currentItem is stored first, even for a value no case matches, in which case colors and
     * enabled states stay as they were.
     */
    public void setCurrentItem(int item) {
        currentItem = item;
        switch (item) {
            case MAIN_ITEM:
                // The selected color comes from the platform white and the unselected from the
                // app's grey_color resource.
                homeIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
                diseasesIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                drugIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                procedureIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                termsIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));

                homeText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                diseasesText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                drugText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                procedureText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                termsText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));

                // A disabled container swallows touches without firing onClick, which blocks a
                // redundant relaunch of the current screen.
                homeContainer.setEnabled(false);
                diseasesContainer.setEnabled(true);
                drugContainer.setEnabled(true);
                proceduresContainer.setEnabled(true);
                termsContainer.setEnabled(true);


                break;
            // Same pattern as MAIN_ITEM, with the diseases entry as the white, disabled one.
            case DISEASES_ITEM:
                homeIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                diseasesIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
                drugIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                procedureIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                termsIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));

                homeText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                diseasesText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                drugText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                procedureText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                termsText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));

                homeContainer.setEnabled(true);
                diseasesContainer.setEnabled(false);
                drugContainer.setEnabled(true);
                proceduresContainer.setEnabled(true);
                termsContainer.setEnabled(true);

                break;
            // Drugs entry selected: white and disabled, the rest grey and enabled.
            case DRUGS_ITEM:
                homeIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                diseasesIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                drugIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
                procedureIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                termsIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));

                homeText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                diseasesText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                drugText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                procedureText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                termsText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));

                homeContainer.setEnabled(true);
                diseasesContainer.setEnabled(true);
                drugContainer.setEnabled(false);
                proceduresContainer.setEnabled(true);
                termsContainer.setEnabled(true);


                break;
            // Procedures entry selected: white and disabled, the rest grey and enabled.
            case PROCEDURES_ITEM:
                homeIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                diseasesIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                drugIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                procedureIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
                termsIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));

                homeText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                diseasesText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                drugText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                procedureText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                termsText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));

                homeContainer.setEnabled(true);
                diseasesContainer.setEnabled(true);
                drugContainer.setEnabled(true);
                proceduresContainer.setEnabled(false);
                termsContainer.setEnabled(true);


                break;
            // Terms entry selected: white and disabled, the rest grey and enabled.
            case TERMS_ITEM:
                homeIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                diseasesIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                drugIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                procedureIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_color));
                termsIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));

                homeText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                diseasesText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                drugText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                procedureText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_color));
                termsText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));

                homeContainer.setEnabled(true);
                diseasesContainer.setEnabled(true);
                drugContainer.setEnabled(true);
                proceduresContainer.setEnabled(true);
                termsContainer.setEnabled(false);

                break;
        }
    }

}
