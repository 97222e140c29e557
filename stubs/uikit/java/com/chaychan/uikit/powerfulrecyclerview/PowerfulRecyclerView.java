/* Stand-in for the uikit's PowerfulRecyclerView, which no registry serves: a plain RecyclerView. */
package com.chaychan.uikit.powerfulrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes both arguments straight to RecyclerView.
 */
public class PowerfulRecyclerView extends RecyclerView {

    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
