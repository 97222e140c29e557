/*
 * Shows the cart rows with name, price, quantity, a delete button and, in multi-select mode, a
 * checkbox. The adapter shares the caller's list instead of copying it, and keeps the selection as
 * a set of row ids. getCount, getJine and getSelectedItem all filter the current rows through that
 * set, so ids of rows no longer in the list are ignored. Each checkbox tap reports the new count
 * to the SelectedCallback, while selectAll and setIsSecletd change the set without reporting.
 */
package com.cylero.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylero.news.model.bean.ShopBean;
import com.cylero.news.utils.RxSPTool;
import com.example.iDengBao.PlaceOrder.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cart's rows. In multi-select mode each row has a checkbox; the selection is kept by row id, so
 * it outlives a reload of the rows. A tap on a row's quantity or on its delete button goes to the
 * listener given for it.
 */
public class ShopAdtper extends RecyclerView.Adapter<ShopAdtper.ViewHolder> {

    public interface SelectedCallback {
        /** @param count how many rows are selected now */
        void setSelectedCallback(int count);
    }

    public interface OnItemClickListener {
        void onClick(ShopBean bean);
    }

    private final Context mContext;
    /**
     * Kept by reference, so changes the caller makes to its list show here after a notify.
     */
    private final List<ShopBean> mData;
    /**
     * Fixed for the adapter's life. It only controls whether checkboxes show; the selection
     * methods work either way.
     */
    private final boolean isShowSelect;
    /**
     * Being a Set, selecting a row twice keeps one id, and rows sharing an id are selected and
     * deselected together.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private SelectedCallback mSelectedCallback;
    private OnItemClickListener mNumberListener;
    private OnItemClickListener mDeleteListener;

    public ShopAdtper(Context context, List<ShopBean> data, boolean isShowSelect) {
        mContext = context;
        mData = data;
        this.isShowSelect = isShowSelect;
    }

    public List<ShopBean> getData() {
        return mData;
    }

    /** The cart comes whole in one answer, so there is never a further page to load or to wait for. */
    public void setEnableLoadMore(boolean enable) {
    }

    public void loadMoreComplete() {
    }

    public void onSelectedCallback(SelectedCallback callback) {
        mSelectedCallback = callback;
    }

    /** A tap on a row's quantity. */
    public void addOnClickListener(OnItemClickListener listener) {
        mNumberListener = listener;
    }

    public void addOnClickDeleteListener(OnItemClickListener listener) {
        mDeleteListener = listener;
    }

    public void selectAll(boolean select) {
        // Clearing first makes selectAll(false) an empty selection and selectAll(true) exactly the
        // current rows, which also drops ids of rows that are gone.
        selectedIds.clear();
        if (select) {
            for (ShopBean bean : mData) {
                selectedIds.add(bean.getId());
            }
        }
        // Redraws every row so the checkboxes match the set. No count goes to the
        // SelectedCallback, so the caller must read getCount itself.
        notifyDataSetChanged();
    }

    /** Clears the selection. */
    public void setIsSecletd() {
        // Unlike selectAll(false), this neither redraws nor reports, so checkboxes on screen stay
        // checked until the rows are next bound.
        selectedIds.clear();
    }

    /** @return how many rows are selected */
    public int getCount() {
        // Counts only current rows. With ids a and b selected and row b removed from the list, it
        // returns 1.
        return selectedRows().size();
    }

    /** @return the amount of the selected rows (quantity × price) */
    public double getJine() {
        double amount = 0;
        for (ShopBean bean : selectedRows()) {
            // For example, rows of 2 × 10.0 and 1.5 × 4.0 give 26.0. No selection gives 0.
            amount += bean.getBack_num() * bean.getProduct_price();
        }
        return amount;
    }

    /** @return the selected rows' ids, comma-separated */
    public String getSelectedItem() {
        List<String> ids = new ArrayList<>();
        for (ShopBean bean : selectedRows()) {
            ids.add(bean.getId());
        }
        // No selection gives the empty string. Ids come in list order, for example "12,15".
        return String.join(",", ids);
    }

    /** The rows now shown whose ids are selected. */
    private List<ShopBean> selectedRows() {
        // Scans mData rather than the set, so the order follows the list and stale ids drop out.
        List<ShopBean> rows = new ArrayList<>();
        for (ShopBean bean : mData) {
            if (selectedIds.contains(bean.getId())) {
                rows.add(bean);
            }
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopBean bean = mData.get(position);
        holder.name.setText(bean.getProduct_name() + "/ " + bean.getProduct_code() + "/ " + bean.getProduct_size());
        // Users in the "员工" group never see prices.
        holder.price.setText(RxSPTool.getString(mContext, "yhz").equals("员工") ? "¥--"
                : "¥ " + bean.getProduct_price() + " / " + bean.getProduct_untl());
        // The default-locale formatter drops a trailing .0 and groups thousands. Removing commas
        // turns 1500.0 into ×1500 where the grouping sign is a comma.
        holder.number.setText("×" + NumberFormat.getInstance().format(bean.getBack_num()).replace(",", ""));
        holder.check.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        // Set on every bind, because a recycled holder keeps the previous row's checked state.
        holder.check.setChecked(selectedIds.contains(bean.getId()));
        holder.check.setOnClickListener(v -> {
            // The click listener runs after the checkbox has toggled itself, so isChecked already
            // holds the new state.
            if (holder.check.isChecked()) {
                selectedIds.add(bean.getId());
            } else {
                selectedIds.remove(bean.getId());
            }
            if (mSelectedCallback != null) {
                // Reports the count of shown rows that are selected, not the size of the set.
                mSelectedCallback.setSelectedCallback(getCount());
            }
        });
        // The quantity and delete taps hand over the row's bean rather than its position, so the
        // listener gets the right row even after the list shifts.
        holder.number.setOnClickListener(v -> mNumberListener.onClick(bean));
        holder.delete.setOnClickListener(v -> mDeleteListener.onClick(bean));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name;
        final TextView price;
        final TextView number;
        final TextView delete;

        ViewHolder(View view) {
            super(view);
            check = view.findViewById(R.id.item_check);
            name = view.findViewById(R.id.item_name);
            price = view.findViewById(R.id.item_price);
            number = view.findViewById(R.id.item_num);
            delete = view.findViewById(R.id.item_delete);
        }
    }
}
