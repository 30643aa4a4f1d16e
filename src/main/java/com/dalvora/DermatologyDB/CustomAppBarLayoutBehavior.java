/*
 * An AppBarLayout behavior whose scrolling can be switched off: while shouldScroll is false it
 * refuses nested scrolls and touch drags, so the bar stays where it is.
 */
package com.dalvora.DermatologyDB;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {
    private boolean shouldScroll = true;

    /**
     * This constructor signature lets a layout attach the behavior by class name.
     */
    public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent,
                                       @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target,
                                       int nestedScrollAxes, int type) {
        return shouldScroll && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return shouldScroll && super.onTouchEvent(parent, child, ev);
    }

    /**
     * The argument is stored as is: true allows scrolling, false locks the bar.
     */
    public void setScrollBehavior(boolean lock) {
        shouldScroll = lock;
    }

    public boolean isShouldScroll() {
        return shouldScroll;
    }
}
