/*
 * Declares the view fields of the subsidy query screen. They are filled when the base class's
 * onCreate binds the shared layout, and they are released again in onDestroy.
 */
package com.cylero.news.ui.aclook;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;

/** The subsidy query screen. Its views are bound by CheckSubsidyActivity_ViewBinding. */
public class CheckSubsidyActivity extends CheckListActivity {

    /**
     * The fields are kept package-private so that the generated binding can assign them directly;
     * private fields would not be reachable.
     */
    TextView publicTitle;
    ImageView publicReturn;
    LinearLayout cbtSearch;
    TextView cbtRiqiTxt;
    LinearLayout cbtRiqi;
    TextView cbtBtlxTxt;
    LinearLayout cbtBtlx;
    LinearLayout cbtXz;
    TipView finanTipView;
    PowerfulRecyclerView finanRvNews;
    FrameLayout finanFlContent;
    BGARefreshLayout finanRefreshLayout;
    TextView cxlAll;
}
