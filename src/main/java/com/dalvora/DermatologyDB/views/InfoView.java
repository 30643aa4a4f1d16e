/*
 * Container that fills itself with the info_view layout and adds no behavior of its own.
 */
package com.dalvora.DermatologyDB.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalvora.DermatologyDB.R;

public class InfoView extends LinearLayout{

    public InfoView(Context context) {
        super(context);
        init(context);
    }


    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the inflated children appear whether the view is built in
     * code or from XML.
     */
    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.info_view, this);

    }
}
