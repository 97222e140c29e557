package com.cylero.news.ui.aclook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.example.iDengBao.PlaceOrder.R;

/** The subsidy query screen. Its views are bound by CheckSubsidyActivity_ViewBinding. */
public class CheckSubsidyActivity extends Activity {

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
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_return:
                finish();
                break;
            default:
                break;
        }
    }
}
