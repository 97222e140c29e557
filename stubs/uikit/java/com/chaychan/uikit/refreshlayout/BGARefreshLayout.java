/*
 * Stand-in for the uikit's BGARefreshLayout, which no registry serves: only the members this app
 * calls. It holds one content view; a pull down while the content is at its top shows the refresh
 * holder's header, and letting go far enough down begins refreshing. A list scrolled to its end asks
 * the delegate to load more.
 */
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The layout intercepts a downward move past touch slop when its last child cannot scroll up and
 * nothing is refreshing. onTouchEvent then switches between PULL_DOWN and RELEASE_REFRESH by the
 * pulled distance. Letting go at RELEASE_REFRESH enters REFRESHING and calls the delegate, and the
 * status stays there until endRefreshing returns it to IDLE.
 */
public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return whether more is being loaded */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int touchSlop;
    /** How far the finger must go down before letting go begins refreshing. */
    private final float refreshDistance;
    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private RefreshStatus status = RefreshStatus.IDLE;
    private float downY;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        refreshViewHolder = holder;
        addView(holder.getRefreshHeaderView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        holder.changeTo(RefreshStatus.IDLE);
    }

    public void shouldHandleRecyclerViewLoadingMore(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1) && delegate != null) {
                    // The returned flag is ignored and no footer shows here; the library uses it
                    // to show its loading-more view.
                    delegate.onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout.this);
                }
            }
        });
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return status;
    }

    public void endRefreshing() {
        changeTo(RefreshStatus.IDLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return status != RefreshStatus.REFRESHING && event.getY() - downY > touchSlop && !contentCanScrollUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (status != RefreshStatus.REFRESHING) {
                    changeTo(pulled > refreshDistance ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == RefreshStatus.RELEASE_REFRESH) {
                    changeTo(RefreshStatus.REFRESHING);
                    if (delegate != null) {
                        delegate.onBGARefreshLayoutBeginRefreshing(this);
                    }
                } else if (status == RefreshStatus.PULL_DOWN) {
                    changeTo(RefreshStatus.IDLE);
                }
                break;
        }
        return true;
    }

    private boolean contentCanScrollUp() {
        View content = getChildAt(getChildCount() - 1);
        return content != null && content.canScrollVertically(-1);
    }

    private void changeTo(RefreshStatus newStatus) {
        status = newStatus;
        if (refreshViewHolder != null) {
            refreshViewHolder.changeTo(newStatus);
        }
    }
}
