/*
 * Shows each PtListModel as a row with its type name and a radio group of its choices. Tapping a
 * choice writes its name into that model's value, and getAdapterList hands the same models back so
 * the caller can read every group's choice. Rebinding a row rebuilds its buttons from the model,
 * so the checked state follows value.
 */
package com.cylero.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aftersale.model.PtListModel;
import com.aftersale.model.PtModel;
import com.example.iDengBao.PlaceOrder.R;

import java.util.ArrayList;
import java.util.List;

/** The type dialog's groups: one group a type, and one choice a group, kept as the group's value. */
public class PtTypeAdapter extends RecyclerView.Adapter<PtTypeAdapter.ViewHolder> {

    private final Context mContext;
    private final List<PtListModel> mList = new ArrayList<>();

    public PtTypeAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PtListModel> list) {
        mList.clear();
        // The list is copied, so later changes to the caller's list do not reach the adapter. The
        // PtListModel objects are shared, however, and their values change in place.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<PtListModel> getAdapterList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pt_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PtListModel group = mList.get(position);
        holder.type.setText(group.getCx_type());
        // Recycled holders keep the previous group's buttons, so they are removed before this
        // group's choices are added.
        holder.choices.removeAllViews();
        for (PtModel.RowsBean row : group.getData()) {
            RadioButton choice = new RadioButton(mContext);
            choice.setText(row.getCx_name());
            holder.choices.addView(choice);
            // While no choice has been made, value matches no name, so no button is checked until
            // the user taps one.
            choice.setChecked(row.getCx_name().equals(group.getValue()));
            // The click stores the name in the model rather than relying on RadioGroup state, so
            // the choice survives the row being recycled and rebound.
            choice.setOnClickListener(v -> group.setValue(row.getCx_name()));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView type;
        final RadioGroup choices;

        ViewHolder(View view) {
            super(view);
            type = view.findViewById(R.id.pt_type);
            choices = view.findViewById(R.id.pt_group);
        }
    }
}
