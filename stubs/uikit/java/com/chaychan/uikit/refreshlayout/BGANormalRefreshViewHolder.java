/*
 * Stand-in for the uikit's BGANormalRefreshViewHolder, which no registry serves: only the members this
 * app calls. The header that BGARefreshLayout shows above its content, with a text for each status.
 */
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The layout calls changeTo on each status change: IDLE hides the header, and other statuses show
 * the text set for them, which is empty by default.
 */
public class BGANormalRefreshViewHolder {

    private final TextView header;
    private String pullDownRefreshText = "";
    private String releaseRefreshText = "";
    private String refreshingText = "";

    /** The header has no loading-more footer, whatever isLoadingMoreEnabled says. */
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 24, 0, 24);
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        header.setBackgroundColor(header.getContext().getColor(colorRes));
    }

    public void setPullDownRefreshText(String text) {
        pullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        releaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        refreshingText = text;
    }

    View getRefreshHeaderView() {
        return header;
    }

    void changeTo(BGARefreshLayout.RefreshStatus status) {
        header.setVisibility(status == BGARefreshLayout.RefreshStatus.IDLE ? View.GONE : View.VISIBLE);
        if (status == BGARefreshLayout.RefreshStatus.PULL_DOWN) {
            header.setText(pullDownRefreshText);
        } else if (status == BGARefreshLayout.RefreshStatus.RELEASE_REFRESH) {
            header.setText(releaseRefreshText);
        } else if (status == BGARefreshLayout.RefreshStatus.REFRESHING) {
            header.setText(refreshingText);
        }
    }
}
