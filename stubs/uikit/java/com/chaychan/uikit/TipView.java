/*
 * Stand-in for the uikit's TipView (com.chaychan.uikit), which no registry serves: only the members
 * this app calls. A bar of text that shows for a moment and hides again.
 */
package com.chaychan.uikit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Each show restarts a 1.5-second timer, so the bar hides that long after the last call.
 */
public class TipView extends TextView {

    private static final long SHOW_MILLIS = 1500;

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(0, 16, 0, 16);
        setBackgroundColor(Color.parseColor("#FFF3E0"));
        setTextColor(Color.parseColor("#E65100"));
        setVisibility(GONE);
    }

    /** The network is not available. */
    public void show() {
        show("网络不可用");
    }

    public void show(String text) {
        setText(text);
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }

    private final Runnable hide = () -> setVisibility(GONE);
}
