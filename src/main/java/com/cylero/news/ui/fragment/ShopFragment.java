/*
 * Shows the shopping cart (进货单) and drives editing and checkout through IShopPresenter. gteData
 * asks the presenter for the cart, and onShopInitSuccess fills shopList, which the adapter shares,
 * plus errShopList. A quantity edit is confirmed in checkNumberDialog, whose values are kept in
 * fields until onHomeQuickshopSuccess, and if needed onHomeQuickshopNoSuccess, send the update;
 * onHomeQuickshopUpSuccess then reloads. Checkout runs either the getPt dialog or check_youxiao
 * then check_fengwo, then getShopSub, onShopSubSuccess and getShopGift, and ends in
 * onShopGiftSuccess. The settle button is disabled while a submission is in progress and enabled
 * again on each way that ends one.
 */
package com.cylero.news.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aftersale.common.BaseDialog;
import com.aftersale.dialog.MessageDialog;
import com.aftersale.model.PtListModel;
import com.aftersale.model.PtModel;
import com.aftersale.model.ResultModel;
import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.example.iDengBao.PlaceOrder.R;
import com.github.nukc.stateview.StateView;
import com.google.gson.Gson;
import com.cylero.news.app.Myappliaction;
import com.cylero.news.app.URLinterface;
import com.cylero.news.model.OrderCheckYouxiaoModel;
import com.cylero.news.model.ShopFengwoModel;
import com.cylero.news.model.bean.ShopBean;
import com.cylero.news.ui.activity.GiftActivity;
import com.cylero.news.ui.activity.OrderDetailsActivity;
import com.cylero.news.ui.activity.ProductsActivity;
import com.cylero.news.ui.adapter.PtTypeAdapter;
import com.cylero.news.ui.adapter.ShopAdtper;
import com.cylero.news.ui.base.BaseFragment;
import com.cylero.news.ui.presenter.IShopPresenter;
import com.cylero.news.utils.ListUtils;
import com.cylero.news.utils.NetWorkUtils;
import com.cylero.news.utils.PushMesage;
import com.cylero.news.utils.RxSPTool;
import com.cylero.news.utils.StrUtils;
import com.cylero.news.utils.TusSharedPreference;
import com.cylero.news.utils.UIUtils;
import com.cylero.news.view.IShopView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the presenter's results as raw strings and tells them apart by content: "neterror", a
 * body containing "[]" for no rows, or one containing "ok" for success. It also acts as the
 * pull-to-refresh delegate.
 */
public class ShopFragment extends BaseFragment<IShopPresenter> implements IShopView,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.public_title)
    TextView publicTopTitle;

    @BindView(R.id.public_return)
    ImageView public_return;

    @BindView(R.id.shop_refresh_layout)
    BGARefreshLayout shopRefreshLayout;

    @BindView(R.id.shop_rv_show)
    PowerfulRecyclerView shopRvShow;
    /**
     * This same list instance is handed to ShopAdtper in initData, so it is only cleared and
     * refilled in place. Assigning a new list would leave the adapter showing the old one.
     */
    List<ShopBean> shopList = new ArrayList<>();
    /**
     * Filled from the errBean list of each load. The settle handler reads only its first entry,
     * and the list is cleared on each reload and on delete.
     */
    List<ShopBean> errShopList = new ArrayList<>();   //存储错误信息

    @BindView(R.id.shop_fl_content)
    FrameLayout shopFlContent;

    @BindView(R.id.shop_tip_view)
    TipView shopTipView;

    @BindView(R.id.chanpinzongjia_text)
    TextView chanpinzongjiaText;

    @BindView(R.id.textView5)
    TextView textView5;

    @BindView(R.id.li_06)
    LinearLayout li06;
    /**
     * Total amount from the last non-empty load (zero after an empty one), passed as
     * "productMoney" to the next screen after checkout.
     */
    Double productMoneys = 0.0;

    @BindView(R.id.checkbox_isselect)
    CheckBox checkbox_isselect;
    //编辑
    @BindView(R.id.tv_add)
    TextView tv_add;
    //清空购物车
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    //标题栏选择产品显示
    @BindView(R.id.textView1)
    TextView textView1;
    //标题栏"款"
    @BindView(R.id.textView2)
    TextView textView2;
    //产品数量
    @BindView(R.id.tv_selected)
    TextView tvSelected;

    @BindView(R.id.shop_botton)
    RelativeLayout shopBotton;

    //已选择的产品款数
    @BindView(R.id.tv_select_count)
    TextView tv_select_count;

    @BindView(R.id.shop_settlement)//结算
            TextView shopSettlement;

    @BindView(R.id.chebox_ps)
            CheckBox chebox_ps;
    /**
     * Created in initData, so every listener and callback that uses it assumes initData has
     * already run.
     */
    private ShopAdtper mShopAdtper;

    /**
     * Pending edit values written by checkNumberDialog and read later by onHomeQuickshopSuccess or
     * onHomeQuickshopNoSuccess after the asynchronous round trip; checkNumberDialog resets all
     * five each time it opens.
     */
    private String productNumber = "";
    private String productLength = "";
    private String productCode = "";
    private String productSize = "";
    private String product_width = "";

    /**
     * Note text from the quantity dialog, sent with the update request through
     * StrUtils.textToUrlCode_one.
     */
    private String noteInput = "";
    private Dialog clearDialog;
    private boolean isClickTabRefreshing;

    /**
     * Set from mShopAdtper.getSelectedItem() only in multi-select mode, and passed to every
     * getShopSub call; otherwise it keeps its initial value.
     */
    String back_arrs = "";

    /**
     * Mirrors the select-all checkbox. The click listener flips it, and the adapter's selection
     * callback forces it to match when none or all items are selected.
     */
    boolean isSelect = false;   //是否全选
    /**
     * True only when the "ismultiplecart" preference equals "是". It decides whether checkboxes,
     * the selected count and selection-based totals are used.
     */
    boolean isShowSelect;    //是否出现单选框
    /**
     * Holds the gift response from onShopGiftSuccess so GiftActivity can read it.
     */
    private TusSharedPreference tsp = new TusSharedPreference(Myappliaction.getContext());

    /**
     * Values the user picked in the showPtDialog groups "龙骨" and "收边". The settle handler resets
     * both before each attempt, and check_fengwo submits with empty strings in their place.
     */
    String lg_type = "";
    String sb_type = "";


    /**
     * Called by BaseFragment to create mPresenter. The presenter reports back through the
     * IShopView methods below.
     */
    @Override
    protected IShopPresenter createPresenter() {
        return new IShopPresenter(this);
    }

    /**
     * The StateView resources are cross-wired: showEmpty() displays the network-error page and
     * showRetry() displays the empty-cart page. The callbacks below rely on this mapping.
     */
    @Override
    public void initView(View view) {
        publicTopTitle.setText("进货单");
        public_return.setVisibility(View.GONE);
        mStateView = StateView.inject(shopFlContent);
        mStateView.setLoadingResource(com.chaychan.uikit.R.layout.page_loading);
        mStateView.setEmptyResource(com.chaychan.uikit.R.layout.page_net_error);
        mStateView.setRetryResource(com.chaychan.uikit.R.layout.page_shop_no_empty);
        // The edit action in the title bar is never offered on this screen.
        tv_add.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

        // Routes pull-to-refresh to onBGARefreshLayoutBeginRefreshing and load-more to
        // onBGARefreshLayoutBeginLoadingMore.
        shopRefreshLayout.setDelegate(this);
        // A span count of 1 makes the grid a single-column list.
        shopRvShow.setLayoutManager(new GridLayoutManager(mActivity, 1));

        // 设置下拉刷新和上拉加载更多的风格
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, false);
        // 设置刷新控件的背景颜色资源 id
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.pull_refresh_bg);
        // 设置下拉刷新时的提示信息
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        // 设置手指松开时的提示信息
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        // 设置正在刷新时的提示信息
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        // 设置刷新控件风格样式
        shopRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Lets the refresh layout watch the list for load-more. onBGARefreshLayoutBeginLoadingMore
        // returns false, so no extra page is ever loaded.
        shopRefreshLayout.shouldHandleRecyclerViewLoadingMore(shopRvShow);

        // Read once per initData. A change to the preference takes effect only after the view is
        // rebuilt.
        isShowSelect = RxSPTool.getString(getActivity(), "ismultiplecart").equals("是");
        // The adapter gets the shopList reference and the multi-select flag. It decides by itself
        // whether to draw per-item checkboxes.
        mShopAdtper = new ShopAdtper(mActivity, shopList, isShowSelect);
        shopRvShow.setAdapter(mShopAdtper);
        mShopAdtper.setEnableLoadMore(true);

        if (isShowSelect) {
            checkbox_isselect.setVisibility(View.VISIBLE);
            tv_select_count.setVisibility(View.VISIBLE);
        } else {
            checkbox_isselect.setVisibility(View.GONE);
            tv_select_count.setVisibility(View.GONE);
        }

        // Runs whenever the adapter's selection changes. It recomputes the selected count and
        // amount, then syncs the select-all box. With 3 items and all 3 selected, count equals
        // size and the box is checked. With an empty list, count 0 also equals size 0, so the box
        // ends up checked.
        mShopAdtper.onSelectedCallback(new ShopAdtper.SelectedCallback() {
            @Override
            public void setSelectedCallback(int i) {
                tv_select_count.setText("已选择" + mShopAdtper.getCount() + "款");
                chanpinzongjiaText.setText(StrUtils.Format("" + mShopAdtper.getJine()));
                if (mShopAdtper.getCount() == 0) {
                    isSelect = false;
                    checkbox_isselect.setChecked(false);
                }
                if (mShopAdtper.getCount() == mShopAdtper.getData().size()) {
                    isSelect = true;
                    checkbox_isselect.setChecked(true);
                }

            }
        });

    }


    //清空购物车
    private void clearShop() {
        // Same prefix rule as the other requests: "XS" is added only when the code does not
        // already contain it. For example "123" becomes "XS123" and "XS123" stays as it is. On
        // JSONException the empty code is sent.
        String DWDM = "";
        try {
            DWDM = Myappliaction.getUser_date().get(0).getString("DWDM");
            if (!DWDM.contains("XS")) {
                DWDM = "XS" + DWDM;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Empties shopList and errShopList and requests a reload before the clear request is
        // posted. Another reload follows if the clear succeeds.
        gteData();

        OkGo.<String>post(URLinterface.getURL() + URLinterface.CLEAR).params("action", "update")
                .params("back_code", DWDM)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed into ResultModel and only the result "ok" counts as
                        // success. Success shows the loading page, reloads through loadData and
                        // posts a "更新购物车数量" PushMesage on EventBus.
                        ResultModel resultModel = new Gson().fromJson(response.body(), ResultModel.class);
                        if (resultModel.getResult().equals("ok")) {
                            mStateView.showLoading();
                            loadData();
                            EventBus.getDefault().post(new PushMesage("更新购物车数量"));

                        } else {
                            Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    public void initListener() {

        //全选
        checkbox_isselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the negated flag to the adapter first, then flips the local flag, so both
                // end up with the same new value. The count and amount are refreshed here
                // directly.
                mShopAdtper.selectAll(!isSelect);
                isSelect = !isSelect;
                checkbox_isselect.setChecked(isSelect);
                tv_select_count.setText("已选择" + mShopAdtper.getCount() + "款");
                chanpinzongjiaText.setText(StrUtils.Format("" + mShopAdtper.getJine()));

            }
        });


        //清空购物车
        tv_clear.setOnClickListener(v -> {
            // The adapter's data is checked rather than shopList. On an empty cart a toast is
            // shown and no dialog is opened.
            if (mShopAdtper.getData().size() == 0) {
                Toast.makeText(mActivity, "购物车还没有添加任何产品", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // clearShop runs only from the confirm listener. Cancel just closes the dialog.
                new MessageDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("你确认要清空进货单里所有的内容吗？")
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(dialog -> {
                            clearShop();
                        })
                        .show();
            }

        });


        //数量编辑
        mShopAdtper.addOnClickListener(bean -> {
            // Items whose getIsalter() is "否" cannot have their quantity changed. Any other value
            // opens checkNumberDialog.
            if (bean.getIsalter().equals("否")) {
                Toast.makeText(mActivity, "该配套产品不支持修改数量", Toast.LENGTH_SHORT).show();
                return;
            } else {
                checkNumberDialog(bean);
            }
        });

        //删除按钮
        mShopAdtper.addOnClickDeleteListener(bean -> {

            // Items whose getFit_type() is "强制" cannot be deleted. The request is never sent for
            // them.
            if (bean.getFit_type().equals("强制")) {
                Toast.makeText(mActivity, "该配套产品不能进行删除", Toast.LENGTH_SHORT).show();
                return;
            }
            mShopAdtper.setIsSecletd();
            // Unlike the other requests, the code here comes from StrUtils.getUserDataXX with key
            // "YHDM". It gets the same "XS" prefix rule, and the result arrives in
            // onShopDelSuccess.
            String DWDM = StrUtils.getUserDataXX("YHDM", getActivity());
            if (!DWDM.contains("XS")) {
                DWDM = "XS" + DWDM;
            }
            mPresenter.getShopDel(URLinterface.URL + URLinterface.UPLOADORDER, "" + bean.getId(), DWDM, "call");
        });

        //结算
        shopSettlement.setOnClickListener(v -> {
            // In multi-select mode at least one item must be selected, and the selection string is
            // captured into back_arrs. In single mode back_arrs is not touched.
            if (isShowSelect) {
//                没选产品
                if (mShopAdtper.getCount() == 0) {
                    Toast.makeText(mActivity, "还没有选择产品", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (isShowSelect) {
                back_arrs = mShopAdtper.getSelectedItem();
            }
//            从逻辑判断，是否可以提交订单
            if (!ListUtils.isEmpty(errShopList)) {
                // Only the first flagged item is checked. A stock problem (getIsRightNum "no") is
                // reported before a minimum-order problem (getIsRightZDQD "no"), and either one
                // stops checkout.
                String isRightNum = errShopList.get(0).getIsRightNum();
                String isRightZDQD = errShopList.get(0).getIsRightZDQD();
                if (isRightNum.equals("no")) {

                    //商品超过库存
                    UIUtils.showToast(errShopList.get(0).getReasonNum());

                    return;
                } else if (isRightZDQD.equals("no")) {
                    //商品小于最小起订量
                    UIUtils.showToast(errShopList.get(0).getReasonZDQD());
                    UIUtils.showToast("请先选择物品");
                    return;
                }
            }

            // Cleared so values from an earlier attempt are never resent.
            lg_type = "";
            sb_type = "";
            if (!ListUtils.isEmpty(shopList)) {
                // Counts items whose cx_type is "CX". For example 2 such items out of 5 gives 2,
                // which opens the group-choice dialog through getPt; 0 skips it and goes to
                // check_youxiao.
                int canshu = 0;
                for (int i = 0; i < shopList.size(); i++) {
                    if (shopList.get(i).getCx_type().equals("CX")) {
                        canshu++;
                    }
                }

                if (canshu > 0) {
                    getPt();
                } else {
                    check_youxiao();
                }
            } else {
                UIUtils.showToast("请先选择物品");
            }

        });
        // The retry view is the empty-cart page, so its button sends the user to ProductsActivity
        // to add products.
        mStateView.setOnRetryClickListener(() -> {
            mStateView.showContent();
            startActivity(new Intent(mActivity, ProductsActivity.class));
        });
    }

    /**
     * Queries JJ0437 and turns the returned rows into one group per distinct cx_type, each holding
     * its matching rows, for showPtDialog. Only onSuccess is handled.
     */
    private void getPt() {
        String dwdm = "";
        try {
            dwdm = Myappliaction.getUser_date().get(0).getString("DWDM");
            if (!dwdm.contains("XS")) {
                dwdm = "XS" + dwdm;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(URLinterface.getURL() + "query?proname=JJ0437").params("back_code", dwdm)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PtModel ptModel = new Gson().fromJson(response.body(), PtModel.class);
                        // First makes one empty group per row, then removeDuplicate keeps the
                        // first of each cx_type. For example rows typed [龙骨, 收边, 龙骨] give two
                        // groups.
                        List<PtListModel> list = new ArrayList<>();
                        for (int i = 0; i < ptModel.getRows().size(); i++) {
                            list.add(new PtListModel(ptModel.getRows().get(i).getCx_type(), new ArrayList<PtModel.RowsBean>()));
                        }
                        removeDuplicate(list);
                        // When the first group is "收边" the list is reversed. With exactly two
                        // groups [收边, 龙骨] this puts 龙骨 first.
                        if (list.size() != 0 && list.get(0).getCx_type().equals("收边")) {
                            Collections.reverse(list);
                        }

                        // Fills each group with every row of the same cx_type, keeping the
                        // server's row order inside the group.
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < ptModel.getRows().size(); j++) {
                                if (list.get(i).getCx_type().equals(ptModel.getRows().get(j).getCx_type())) {
                                    list.get(i).getData().add(ptModel.getRows().get(j));
                                }
                            }
                        }

                        showPtDialog(list);

                    }
                });

    }

    /**
     * Lets the user pick one value per group and then submits the order with the chosen 龙骨 and 收边
     * values. This path skips check_youxiao and check_fengwo.
     */
    private void showPtDialog(List<PtListModel> list) {
        BaseDialog.Builder<BaseDialog.Builder> builderBaseDialogBuilder = new BaseDialog.Builder<>(getActivity())
                .setContentView(R.layout.dialog_pt)
                .setAnimStyle(R.style.IOSAnimStyle);
        //绑定已有布局
        final BaseDialog baseDialog = builderBaseDialogBuilder.create();
        RecyclerView rc_list = baseDialog.findViewById(R.id.rc_list);
        Button cancel = baseDialog.findViewById(R.id.cancel);
        Button confirm = baseDialog.findViewById(R.id.confirm);
        PtTypeAdapter adapter = new PtTypeAdapter(getActivity());
        rc_list.setAdapter(adapter);
        adapter.setData(list);
        confirm.setOnClickListener(v -> {

            // Every group must have a non-empty value. The first empty one stops the confirm with
            // a toast that names that group's cx_type.
            for (int i = 0; i < adapter.getAdapterList().size(); i++) {
                if (adapter.getAdapterList().get(i).getValue().equals("")) {
                    Toast.makeText(getActivity(), "请选择" + adapter.getAdapterList().get(i).getData().get(0).getCx_type(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adapter.getAdapterList().get(i).getData().get(0).getCx_type().equals("收边")) {
                    sb_type = adapter.getAdapterList().get(i).getValue();
                }
                if (adapter.getAdapterList().get(i).getData().get(0).getCx_type().equals("龙骨")) {
                    lg_type = adapter.getAdapterList().get(i).getValue();
                }
            }

            String Spfwhz = "";
            String DWDM = "";
            try {
                DWDM = Myappliaction.getUser_date().get(0).getString("DWDM");
                if (!DWDM.contains("XS")) {
                    DWDM = "XS" + DWDM;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The delivery option is sent only when the "iswith" preference is "是". Otherwise
            // Spfwhz keeps its initial value whatever the checkbox shows.
            if (RxSPTool.getString(getActivity(), "iswith").equals("是")) {
                Spfwhz = chebox_ps.isChecked() ? "是" : "否";
            }
            mPresenter.getShopSub(URLinterface.URL + URLinterface.UPLOADPREFERENTIAL, DWDM,
                    "call", StrUtils.textToUrlCode_one(lg_type), StrUtils.textToUrlCode_one(sb_type), StrUtils.textToUrlCode_one(Spfwhz), back_arrs);
            // The button stays disabled while the order is being submitted. onShopGiftSuccess, a
            // refused submission, onError and the two rejection branches of check_fengwo enable it again.
            shopSettlement.setBackgroundColor(getResources().getColor(R.color.view));
            shopSettlement.setClickable(false);

            // The dialog closes at once without waiting for the submission result, which arrives
            // in onShopSubSuccess or onError.
            baseDialog.dismiss();
        });


        cancel.setOnClickListener(v -> baseDialog.dismiss());

        //弹出框
        baseDialog.show();
    }

    /**
     * Removes later duplicates by cx_type in place and keeps each first occurrence. j walks down
     * from the end so a removal never shifts an index still to be visited. For example
     * [A,B,A,C,B]: i=0 removes the A at index 2 giving [A,B,C,B], then i=1 removes the last B
     * giving [A,B,C]. The cost is quadratic in the list size.
     */
    public static void removeDuplicate(List<PtListModel> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getCx_type().equals(list.get(i).getCx_type())) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    public void loadData() {

        // Unlike onResume and onHomeQuickshopUpSuccess, this path shows the loading page and calls
        // setIsSecletd before reloading.
        mStateView.showLoading();
        mShopAdtper.setIsSecletd();
        gteData();
    }

    //获取购物车数据
    public void gteData() {
        // Both lists are cleared before the request, because onShopInitSuccess appends to them
        // rather than replacing them.
        shopList.clear();
        errShopList.clear();
        List<JSONObject> json_date = Myappliaction.getUser_date();
        try {
            String DWDM = "";
            if (!ListUtils.isEmpty(json_date)) {
                DWDM = json_date.get(0).getString("DWDM");
            }
            // An empty user list leaves the code empty, so "XS" alone is sent. On JSONException a
            // toast is shown and the adapter's load-more state is ended.
            if (DWDM.contains("XS")) {
                mPresenter.getShopInitSuccess(URLinterface.URL + URLinterface.PRODUCT, DWDM);
            } else {
                mPresenter.getShopInitSuccess(URLinterface.URL + URLinterface.PRODUCT, "XS" + DWDM);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            UIUtils.showToast("获取参数失败");
            mShopAdtper.loadMoreComplete();
        }

    }

    /**
     * Queries JJ0525 before submitting. A null result or no rows shows "订单异常". A non-empty
     * chk_result is shown as the server's reason and stops checkout. An empty one goes on to
     * check_fengwo.
     */
    private void check_youxiao() {
        String dwdm = "";
        try {
            dwdm = Myappliaction.getUser_date().get(0).getString("DWDM");
            if (!dwdm.contains("XS")) {
                dwdm = "XS" + dwdm;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(URLinterface.getURL() + "query?proname=JJ0525").params("back_code", dwdm)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderCheckYouxiaoModel sub = new Gson().fromJson(response.body(), OrderCheckYouxiaoModel.class);
                        if (sub == null) {
                            UIUtils.showToast("订单异常");
                            return;
                        }
                        if (sub.getRows().size() == 0) {
                            UIUtils.showToast("订单异常");
                            return;
                        } else {

                            if (!sub.getRows().get(0).getChk_result().equals("")) {
                                UIUtils.showToast(sub.getRows().get(0).getChk_result());
                                return;
                            } else {
                                // check_fengwo only starts an asynchronous request, so the button
                                // is disabled before that request's callbacks can run. Those
                                // callbacks enable it again in its rejection branches.
                                check_fengwo();
                                //禁用结算按钮
                                shopSettlement.setBackgroundColor(getResources().getColor(R.color.view));
                                shopSettlement.setClickable(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed check shows a toast. The button has not been disabled at this
                        // point, so it stays usable.
                        UIUtils.showToast("订单异常");
                    }
                });

    }


    //检查不能提交订单的规定
    private void check_fengwo() {
        // Queries JJ0522 for order-wide quantity rules. Every outcome except the two rejections
        // goes on to getShopSub with empty 龙骨 and 收边 values, and the delivery flag always comes
        // from the checkbox.
        String dwdm = "";
        try {
            dwdm = Myappliaction.getUser_date().get(0).getString("DWDM");

            if (!dwdm.contains("XS")) {
                dwdm = "XS" + dwdm;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(URLinterface.getURL() + "query?proname=JJ0522").params("back_code", dwdm)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Gson returns null for an empty body, so a missing response submits the
                        // order as if nothing were wrong.
                        ShopFengwoModel sub = new Gson().fromJson(response.body(), ShopFengwoModel.class);
                        //服务器不响应时数据为空
                        if (sub == null) {
                            String Spfwhz = "";
                            String DWDM = "";
                            if (chebox_ps.isChecked()) {

                                Spfwhz = "是";
                            } else {

                                Spfwhz = "否";
                            }

                            try {
                                DWDM = Myappliaction.getUser_date().get(0).getString("DWDM");
                                if (!DWDM.contains("XS")) {
                                    DWDM = "XS" + DWDM;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mPresenter.getShopSub(URLinterface.URL + URLinterface.UPLOADPREFERENTIAL, DWDM,
                                    "call", "", "", StrUtils.textToUrlCode_one(Spfwhz), back_arrs);
                            return;
                        }
                        if (sub.getRows().size() == 0) {
                            String Spfwhz = "";
                            String DWDM = "";
                            if (chebox_ps.isChecked()) {

                                Spfwhz = "是";
                            } else {

                                Spfwhz = "否";
                            }

                            try {
                                DWDM = Myappliaction.getUser_date().get(0).getString("DWDM");
                                if (!DWDM.contains("XS")) {
                                    DWDM = "XS" + DWDM;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mPresenter.getShopSub(URLinterface.URL + URLinterface.UPLOADPREFERENTIAL, DWDM,
                                    "call", "", "", StrUtils.textToUrlCode_one(Spfwhz), back_arrs);

                            return;
                        } else {

                            // getLb_num() is checked before getDb_num(). Either one above zero
                            // enables the button again, shows the matching rule and stops the
                            // submission.
                            if (sub.getRows().get(0).getLb_num() > 0) {
                                //恢复结算按钮
                                shopSettlement.setBackgroundColor(getResources().getColor(R.color.mred));
                                shopSettlement.setClickable(true);
                                UIUtils.showToast("订单中铝蜂窝裸板系列分类的产品小于50或者不是50的倍数不能提交订单");
                                return;
                            } else if (sub.getRows().get(0).getDb_num() > 0) {
                                //恢复结算按钮
                                shopSettlement.setBackgroundColor(getResources().getColor(R.color.mred));
                                shopSettlement.setClickable(true);
                                UIUtils.showToast("订单中铝蜂窝大板包边条分类的产品小于50或者不是50的倍数不能提交订单");
                                return;
                            } else {
                                String Spfwhz = "";
                                String DWDM = "";

                                if (chebox_ps.isChecked()) {
                                    Spfwhz = "是";
                                } else {
                                    Spfwhz = "否";
                                }

                                try {
                                    DWDM = Myappliaction.getUser_date().get(0).getString("DWDM");
                                    if (!DWDM.contains("XS")) {
                                        DWDM = "XS" + DWDM;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mPresenter.getShopSub(URLinterface.URL + URLinterface.UPLOADPREFERENTIAL, DWDM,
                                        "call", "", "", StrUtils.textToUrlCode_one(Spfwhz), back_arrs);

                            }
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed rule check does not block checkout. The order is submitted the
                        // same way as when no rows come back.
                        String Spfwhz = "";
                        String DWDM = "";

                        if (chebox_ps.isChecked()) {
                            Spfwhz = "是";
                        } else {
                            Spfwhz = "否";
                        }

                        try {
                            DWDM = Myappliaction.getUser_date().get(0).getString("DWDM");
                            if (!DWDM.contains("XS")) {
                                DWDM = "XS" + DWDM;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.getShopSub(URLinterface.URL + URLinterface.UPLOADPREFERENTIAL, DWDM,
                                "call", "", "", StrUtils.textToUrlCode_one(Spfwhz), back_arrs);
                    }
                });

    }


    /**
     * 选择数量
     */

    private void checkNumberDialog(ShopBean produce) {

        // Clears the pending edit values left by a previous dialog before this item's values are
        // loaded.
        productNumber = "";
        productLength = "";
        productCode = "";
        productSize = "";
        product_width = "";
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.check_product_dialog, null);
        //设置弹出框标题
        TextView contentText = dialogView.findViewById(R.id.content_text);
        // Every view is looked up in the freshly inflated layout, so each call builds an
        // independent dialog.
        TextView priceText = dialogView.findViewById(R.id.price_text);
        TextView price_unit = dialogView.findViewById(R.id.price_unit);
        TextView price_measure = dialogView.findViewById(R.id.price_measure);
        //确认
        TextView confirmBt = dialogView.findViewById(R.id.confirm_tv);
        //取消
        TextView cancelBt = dialogView.findViewById(R.id.cancel_tv);
        //长度
        RelativeLayout rl_length = dialogView.findViewById(R.id.islength);
        EditText productLengthTxt = dialogView.findViewById(R.id.get_length);
        //数量
        EditText numberEt = dialogView.findViewById(R.id.number_et);
        //备注
        EditText note_input = dialogView.findViewById(R.id.note_input);
        //打折产品的长度
        RelativeLayout rl_dzlength = dialogView.findViewById(R.id.rl_dzlength);
        //打折平方的长度尺寸
        LinearLayout ll_dzchicun = dialogView.findViewById(R.id.ll_dzsize);
        //打折长度
        EditText et_length = dialogView.findViewById(R.id.et_getchang);
        //打折宽度
        EditText et_width = dialogView.findViewById(R.id.et_getkuan);
        //加
        ImageView img_jia = dialogView.findViewById(R.id.img_jia);
        //减
        ImageView img_jian = dialogView.findViewById(R.id.img_jian);

        img_jia.setOnClickListener(view -> {
            if (numberEt.getText().toString().trim().equals("")) {
                numberEt.setText("0");
            } else {

                // Empty text becomes "0" rather than 1. Otherwise the value is increased by one,
                // for example "4" becomes "5".
                numberEt.setText((Integer.parseInt(numberEt.getText().toString().trim()) + 1) + "");
            }
        });

        img_jian.setOnClickListener(view -> {
            if (numberEt.getText().toString().trim().equals("")) {
                numberEt.setText("0");
            } else {
                // Never goes below 1: "1" stays "1" and "5" becomes "4". Empty text is set to "0".
                int temp_num = Integer.parseInt(numberEt.getText().toString().trim());
                if (temp_num <= 1) {
                } else {
                    numberEt.setText((temp_num - 1) + "");
                }
            }

        });
        //数量获取焦点
        numberEt.setFocusable(true);
        numberEt.setFocusableInTouchMode(true);
        numberEt.requestFocus();
        contentText.setText(produce.getProduct_name() + "/ " + produce.getProduct_code() + "/ " + produce.getProduct_size());
        priceText.setText("¥ " + produce.getProduct_price());
        price_unit.setText(produce.getProduct_untl());
        // Users whose "yhz" preference is "员工" see "¥--" instead of the price.
        if (RxSPTool.getString(getActivity(), "yhz").equals("员工")) {
            priceText.setText("¥--");
        }

        //默认为面积
        productLengthTxt.setText(produce.getProduct_mj());
        // Both length inputs start from getProduct_mj() and the width input from
        // getProduct_width().
        et_length.setText(produce.getProduct_mj());
        et_width.setText(produce.getProduct_width());

        // The packing memo is shown in brackets only when it has more than two characters. null,
        // "null" and empty memos hide the field.
        if (produce.getPack_memo() == null || produce.getPack_memo().equals("null") || produce.getPack_memo().equals("") || produce.getPack_memo().isEmpty() || produce.getPack_memo().length() <= 2) {
            price_measure.setVisibility(View.GONE);
        } else {
            price_measure.setText("（" + produce.getPack_memo() + "）");
        }

        // The back_num quantity is formatted with the default NumberFormat and its grouping commas
        // are removed. For example 1234.0 gives "1,234", then "1234".
        numberEt.setText((NumberFormat.getInstance().format(produce.getBack_num()) + "").replace(",", ""));
        //备注
        note_input.setText(produce.getBack_reason());


        // A non-empty getCal_num() enables length input: "PCS" shows a single length row, and
        // "SQUARE" (case-insensitive) shows separate length and width fields. Any other unit hides
        // the length row.
        if (produce.getPcs_dj().equals("PCS") && !produce.getCal_num().equals("")) {
            rl_length.setVisibility(View.VISIBLE);
            rl_dzlength.setVisibility(View.VISIBLE);
            ll_dzchicun.setVisibility(View.GONE);
        } else if (produce.getPcs_dj().equalsIgnoreCase("SQUARE") && !produce.getCal_num().equals("")) {
            rl_dzlength.setVisibility(View.GONE);
            ll_dzchicun.setVisibility(View.VISIBLE);
            rl_length.setVisibility(View.VISIBLE);
        } else {

            rl_length.setVisibility(View.GONE);
        }

        // Preloads the pending length or size so an unchanged value is still sent if the confirm
        // step does not overwrite it.
        if (produce.getPcs_dj().equals("PCS")) {
            productLength = produce.getProduct_mj();
        } else if (produce.getPcs_dj().equalsIgnoreCase("SQUARE")) {
            productSize = produce.getProduct_size();
        } else {
            productLength = "";
            productSize = "";
        }
        //自动选择内容
        numberEt.setOnClickListener((v) -> {
            // Tapping a field selects its whole text, so typing replaces the old value.
            numberEt.setText(numberEt.getText().toString());
            Selection.selectAll(numberEt.getText());
        });
        productLengthTxt.setOnClickListener((v) -> {
            productLengthTxt.setText(productLengthTxt.getText().toString());
            Selection.selectAll(productLengthTxt.getText());
        });
        //数量的限制条件
        numberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For stock-limited items (iszx "是") the limit is back_num plus product_num. For
                // example 3 + "7" = 10: typing 12 is reset to "10" with a toast. The reset fires
                // the watcher again, but 10 is not above 10, so it stops. Parse errors are
                // ignored.
                double as = 0.0;
                if (produce.getIszx().equals("是")) {
                    try {
                        as = produce.getBack_num() + Integer.parseInt(produce.getProduct_num());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (Integer.parseInt(editable.toString()) > as) {
                            numberEt.setText(Double.valueOf(as).intValue() + "");
                            Toast.makeText(getActivity(), "不能超过产品库存", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Not cancelable, so only the confirm and cancel buttons close the dialog.
        final Dialog dialog = new Dialog(mActivity, R.style.exit_dialog);
        //设置它的ContentView
        dialog.setCancelable(false);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        //确定
        confirmBt.setOnClickListener(v -> {
            // The checks run in order: quantity present and not "0", then length, then length and
            // width, then pack multiple, then minimum order, then stock. The first failure shows a
            // toast and keeps the dialog open.
            String numberStr = numberEt.getText().toString();
            if (StrUtils.isString(numberStr) || numberStr.equals("0")) {
                UIUtils.showToast("请输入商品数量且不能为0,如果要删除请在购物车中侧滑删除");
            } else {
                if (produce.getPcs_dj().equals("PCS") && !produce.getCal_num().equals("")) {
                    String str_num = productLengthTxt.getText().toString();
                    if (str_num.isEmpty()) {
                        UIUtils.showToast("请输入长度");
                        return;
                    }

                    // For PCS items the typed length replaces the preloaded one.
                    productLength = productLengthTxt.getText().toString();
                }
                //计算
                if (produce.getPcs_dj().equalsIgnoreCase("SQUARE") && !produce.getCal_num().equals("")) {
                    if (et_length.getText().toString().isEmpty()) {
                        UIUtils.showToast("请输入长度");
                        return;
                    }
                    if (et_width.getText().toString().isEmpty()) {
                        UIUtils.showToast("请输入宽度");
                        return;
                    }
                    // The size is sent as length*width, for example "1200*600". The parts are also
                    // kept separately as productLength and product_width.
                    productSize = et_length.getText().toString() + "*" + et_width.getText().toString();
                    product_width = et_width.getText().toString();
                    productLength = et_length.getText().toString();

                }
                //提交订单时，按照打包数量限制
                if (produce.getPcs_dj().equals("PACK")) {
                    //能除尽则输入正确，除不尽则输入错误
                    if (Float.parseFloat(numberEt.getText().toString()) % Float.parseFloat(produce.getPack_num()) != 0) {
                        // Reached when the quantity is not a whole multiple of getPack_num(). With
                        // a pack of 6, 12 passes and 14 fails because 14 % 6 = 2.
                        UIUtils.showToast("数量应该是" + produce.getPack_num() + "的倍数，请重新输入！");
                        return;
                    }
                }
                //最小起订量
                String zdqdl = produce.getZdqdl();
                // A blank or "0" minimum is ignored. With minimum "10", a quantity of 8 is
                // refused.
                if (!StrUtils.isString(zdqdl) && !zdqdl.equals("0")) {
                    float zdqd = Float.parseFloat(numberEt.getText().toString());
                    float zdqd1 = Float.parseFloat(zdqdl);
                    if (zdqd < zdqd1) {
                        //不能低于最小起订量
                        UIUtils.showToast("数量不能低于该产品的最低起订量:" + zdqdl + "，请重新输入！");
                        return;
                    }
                }

                // Repeats the stock limit at confirm time, with a missing product_num treated as
                // "0". For example stock "7" and back_num 3 refuse any quantity above 10.
                String product_num = StrUtils.setString(produce.getProduct_num(), "0");
                if (StrUtils.setString(produce.getIszx(), "0").equals("是")) {
                    int products_num = Integer.parseInt(numberEt.getText().toString());
                    int int_product_num = Integer.parseInt(product_num);
                    if (products_num > (int_product_num + produce.getBack_num())) {
                        UIUtils.showToast("添加失败：该产品库存不足！");
                        return;
                    }
                }

                // These fields carry the edit into onHomeQuickshopSuccess once the presenter
                // answers.
                noteInput = note_input.getText().toString();
                productNumber = numberEt.getText().toString();
                productCode = produce.getId();

                // Unlike the other requests, this code is sent without the "XS" prefix rule.
                String DWDM = "";
                try {
                    DWDM = Myappliaction.getUser_date().get(0).getString("DWDM");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The answer arrives in onHomeQuickshopSuccess. The dialog closes without waiting
                // for it.
                mPresenter.getHomeQuickshop(URLinterface.URL + URLinterface.ISDOWNOR, DWDM);
                dialog.dismiss();
            }
        });
        cancelBt.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onShopInitSuccess(String data, List<ShopBean> shopbean, List<ShopBean> errBean, Double productMoneys) {
        // The refresh spinner is stopped first, whatever the outcome.
        shopRefreshLayout.endRefreshing();
        // showEmpty() shows the network-error page, and the bottom bar is hidden.
        if (data.equals("neterror")) {
            mStateView.showEmpty();
            li06.setVisibility(View.GONE);
        } else if (data.contains("[]")) {
            // showRetry() shows the empty-cart page and the totals are reset to zero.
            mStateView.showRetry();
            chanpinzongjiaText.setText("0.00");
            tvSelected.setText("0");
            this.productMoneys = 0.0;
            if (RxSPTool.getString(getActivity(), "yhz").equals("员工")) {
                chanpinzongjiaText.setText("¥--");
            }
            li06.setVisibility(View.GONE);

        } else {
            // Runs only when shopList holds nothing yet, which gteData ensures before each
            // request. An empty response then shows the empty-cart page and returns before the
            // bottom bar or adapter are touched.
            if (ListUtils.isEmpty(shopList)) {
                if (ListUtils.isEmpty(shopbean)) {
                    mStateView.showRetry();
                    return;
                }
                mStateView.showContent();
            }
            if (!ListUtils.isEmpty(errBean)) {
                errShopList.addAll(errBean);
            }
            li06.setVisibility(View.VISIBLE);

            // In multi-select mode the total shown comes from the selection callback instead of
            // the server's total.
            if (!isShowSelect) {
                chanpinzongjiaText.setText(StrUtils.Format(productMoneys + ""));
            }

            if (RxSPTool.getString(getActivity(), "yhz").equals("员工")) {
                chanpinzongjiaText.setText("¥--");
            }
            // Shows how many items this response returned, not how many are selected.
            tvSelected.setText(shopbean.size() + "");
            this.productMoneys = productMoneys;
            shopList.addAll(shopbean);


            // The delivery checkbox appears when at least one item's getIswith() is "是". For
            // example 0 of 4 hides it and 1 of 4 shows it.
            int yy = 0;
            for (int i = 0; i < shopList.size(); i++) {
                if (shopList.get(i).getIswith().equals("是")) {
                    yy++;
                }
            }

            if (yy > 0) {
                chebox_ps.setVisibility(View.VISIBLE);
            } else {
                chebox_ps.setVisibility(View.GONE);
            }
            // The adapter sees the refilled shopList only after this notify.
            mShopAdtper.notifyDataSetChanged();
            mShopAdtper.loadMoreComplete();
            shopTipView.show("更新好了");
        }
    }


    @Override
    public void onHomeQuickshopSuccess(final String data) {
        // A "[]" answer means a record must first be inserted through getHomeQuickNoshop, and the
        // update follows in onHomeQuickshopNoSuccess. Any other non-error answer sends the update
        // at once with the pending dialog values. A null answer does nothing.
        if (data != null) {
            if (data.equals("neterror")) {

                mStateView.showEmpty();

            } else if (data.contains("[]")) {
                //写入网络数据
                String DWDM = "";
                String XM = "";
                try {
                    DWDM = Myappliaction.getUser_date().get(0).getString("DWDM");
                    XM = Myappliaction.getUser_date().get(0).getString("XM");
                } catch (Exception e) {
                }

                // XM goes through StrUtils.textToUrlCode_one. If the user data cannot be read,
                // both values stay empty because the exception is ignored.
                mPresenter.getHomeQuickNoshop(URLinterface.URL + URLinterface.INSERTORDERL, DWDM, StrUtils.textToUrlCode_one(XM), "insert");

            } else {
                mPresenter.getShopQuickUpshop(URLinterface.URL + URLinterface.UPLOADPREFERENTIAL
                        , productNumber, productCode, productLength, productSize, "1", StrUtils.textToUrlCode_one(noteInput), "update", product_width);
                // Number and code are cleared once the update is sent. Length, size, width and
                // note stay until the next dialog resets them.
                productNumber = "";
                productCode = "";
            }

        }
    }


    //针对插入数据，必须回调成功参数
    @Override
    public void onHomeQuickshopNoSuccess(final String data) {
        // Second step of an edit that needed an insert first. Only an answer containing "ok" sends
        // the pending update. Any other non-error answer is shown as a failure with the server
        // text.
        Log.i("chuishen", "onHomeQuickshopNoSuccess: " + data);
        if (data != null) {
            if (data.equals("neterror")) {

                mStateView.showEmpty();

            } else if (data.contains("ok")) {
                //进行更新数据操作
                mPresenter.getShopQuickUpshop(URLinterface.URL + URLinterface.UPLOADPREFERENTIAL
                        , productNumber, productCode, productLength, productSize, "1", StrUtils.textToUrlCode_one(noteInput), "update", product_width);
                productNumber = "";
                productCode = "";

            } else {
                UIUtils.showToast("下单失败:" + data);
            }

        }
    }

    //更新成功回调
    @Override
    public void onHomeQuickshopUpSuccess(final String data) {
        // An answer containing "ok" reloads the cart through gteData without showing the loading
        // page. Other answers report the failure with the server text.
        if (data != null) {
            if (data.equals("neterror")) {
                UIUtils.showToast("网络错误！");
                mStateView.showEmpty();

            } else if (data.contains("ok")) {
                if (clearDialog != null && clearDialog.isShowing()) {
                    clearDialog.dismiss();
                }

                gteData();
            } else {
                UIUtils.showToast("修改数量失败！请重试" + data);
            }
        }
    }

    //储存销售信息成功
    @Override
    public void onShopSubSuccess(String data) {
        // An answer containing "ok" queries gifts with the prefixed code. Any other non-null
        // answer enables the settle button again. A null answer leaves the button disabled.
        if (data != null) {
            if (data.contains("ok")) {
                //查询赠品
                String dwdm = StrUtils.getUserDataXX("DWDM", mActivity);
                if (!dwdm.contains("XS")) {
                    dwdm = "XS" + dwdm;
                }
                mPresenter.getShopGift(URLinterface.URL + URLinterface.ISGIFT, dwdm);

            } else {
                shopSettlement.setBackgroundColor(getResources().getColor(R.color.mred));
                shopSettlement.setClickable(true);
                UIUtils.showToast("提交失败");
            }
        }
    }

    /**
     * 查询赠品信息
     */
    @Override
    public void onShopGiftSuccess(String data) {
        // Any non-null answer enables the settle button again. "[]" means no gifts and opens
        // OrderDetailsActivity. Otherwise the gift data is stored in tsp before GiftActivity
        // opens, and both screens get the total and "购物车" as the source.
        if (data != null) {
            shopSettlement.setBackgroundColor(getResources().getColor(R.color.mred));
            shopSettlement.setClickable(true);
            if (data.contains("[]")) {
                Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
                intent.putExtra("productMoney", productMoneys);
                intent.putExtra("zz", "购物车");
                startActivity(intent);
            } else {
                tsp.setGiftInfo(data);
                Intent intent = new Intent(mActivity, GiftActivity.class);
                intent.putExtra("productMoney", productMoneys);
                intent.putExtra("zz", "购物车");
                startActivity(intent);
            }

        }
    }

    //删除数据成功
    @Override
    public void onShopDelSuccess(String data) {
        // On success both lists are cleared and a reload is requested, as in gteData but with the
        // loading page shown. A PushMesage also tells EventBus listeners the cart count changed.
        // If the user data cannot be read, no reload is started.
        if (data != null) {
            if (data.contains("ok")) {
                UIUtils.showToast("删除成功！");
                shopList.clear();
                errShopList.clear();
                EventBus.getDefault().post(new PushMesage("更新购物车数量"));
                try {
                    String DWDM = Myappliaction.getUser_date().get(0).getString("DWDM");

                    mStateView.showLoading();
                    if (DWDM.contains("XS")) {
                        mPresenter.getShopInitSuccess(URLinterface.URL + URLinterface.PRODUCT, DWDM);
                    } else {
                        mPresenter.getShopInitSuccess(URLinterface.URL + URLinterface.PRODUCT, "XS" + DWDM);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                UIUtils.showToast("删除失败！请重试!");
            }
        }
    }

    @Override
    public void onShopEwmSuccess(String ewm) {

    }

    @Override
    public void onError(String data) {
        // A hostname lookup failure is reported as no network. Every error ends on the
        // network-error page, and the settle button is enabled again.
        if (data.contains("No address associated with hostname")) {
            UIUtils.showToast(UIUtils.getString(R.string.intent_no));
        }
        shopSettlement.setBackgroundColor(getResources().getColor(R.color.mred));
        shopSettlement.setClickable(true);
        mStateView.showEmpty();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network connection the tip view is shown and a running refresh is ended, so
        // the spinner does not hang. Otherwise the cart reloads behind the loading page.
        if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
            shopTipView.show();
            if (shopRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                shopRefreshLayout.endRefreshing();
            }
            return;
        }
        mStateView.showLoading();
        gteData();

    }

    //上拉加载
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load.
        return false;
    }


    @Override
    protected int provideContentViewId() {
        // The layout must contain every view bound with @BindView above.
        return R.layout.fragment_micro;
    }

    @Override
    public void onResume() {
        // The cart is reloaded each time the fragment resumes, so changes made on other screens
        // appear without a pull-to-refresh.
        super.onResume();
        gteData();
    }

}
