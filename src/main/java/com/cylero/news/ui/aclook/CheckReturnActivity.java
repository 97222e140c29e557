/*
 * Declares the view fields of the returns query screen. The base class lays out
 * activity_check_list and the binding then fills these fields, so they are null until onCreate has
 * bound them.
 */
package com.cylero.news.ui.aclook;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;

/** The returns query screen. Its views are bound by CheckReturnActivity_ViewBinding. */
public class CheckReturnActivity extends CheckListActivity {

    /**
     * The fields are package-private because ButterKnife's generated binding assigns them directly
     * and cannot reach private fields.
     */
    TextView publicTitle;
    ImageView publicReturn;
    LinearLayout chkSearch;
    TextView chkRiqiTxt;
    LinearLayout chkRiqi;
    TextView chkQyjlTxt;
    LinearLayout chkQyjl;
    LinearLayout chkXz;
    TipView finanTipView;
    PowerfulRecyclerView finanRvNews;
    FrameLayout finanFlContent;
    BGARefreshLayout finanRefreshLayout;
    TextView cxlAll;
}
