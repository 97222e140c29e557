/*
 * Stand-in for StateView (com.github.nukc.stateview), which no registry serves: only the members this
 * app calls. It lies over the content of the FrameLayout it is injected into and shows one of three
 * pages (loading, empty, retry), or hides to let the content show.
 */
package com.github.nukc.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Every show call empties the overlay, inflates the page afresh and raises it; showContent just
 * hides it.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private int loadingResource;
    private int emptyResource;
    private int retryResource;
    private OnRetryClickListener retryClickListener;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setLoadingResource(int layout) {
        loadingResource = layout;
    }

    public void setEmptyResource(int layout) {
        emptyResource = layout;
    }

    public void setRetryResource(int layout) {
        retryResource = layout;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryClickListener = listener;
    }

    public void showLoading() {
        show(loadingResource);
    }

    public void showEmpty() {
        show(emptyResource);
    }

    /** The retry page passes a tap on it to the retry listener. */
    public void showRetry() {
        show(retryResource).setOnClickListener(v -> {
            if (retryClickListener != null) {
                retryClickListener.onRetryClick();
            }
        });
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private View show(int layout) {
        removeAllViews();
        // An unset layout stays 0 and fails to inflate here; the library uses default pages
        // instead.
        View page = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(page);
        setVisibility(VISIBLE);
        bringToFront();
        return page;
    }
}
