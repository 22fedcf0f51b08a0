/*
 * Shows radio-button rows where the adapter, not a RadioGroup, enforces a single choice. The
 * choice lives in selectedPosition. Each click stores the clicked row's position, copies it into
 * the static Constant field and redraws every row, so only that row stays checked.
 */
package com.app.solodroidstreamjson.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.utils.Constant;

import java.util.List;

/**
 * The rows of the view type dialog. A click marks that row as chosen and records its position in
 * Constant.selectedCategoryPosition, which the dialog's OK button reads.
 */
public class AdapterViewType extends RecyclerView.Adapter<AdapterViewType.ViewHolder> {

    private final Context context;
    private List<String> items;
    /**
     * -1 means no row is checked, and Constant.selectedCategoryPosition is not written until the
     * first click.
     */
    private int selectedPosition = -1;

    public AdapterViewType(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton viewTypeName;

        ViewHolder(View view) {
            super(view);
            viewTypeName = view.findViewById(R.id.view_type_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.viewTypeName.setText(items.get(position));
        // Each bind sets the checked state explicitly, so a recycled holder never carries over an
        // old check mark.
        holder.viewTypeName.setChecked(position == selectedPosition);
        holder.itemView.setOnClickListener(view -> {
            // If the row has just left the adapter, this is -1, which unchecks every row and
            // stores -1.
            selectedPosition = holder.getAdapterPosition();
            Constant.selectedCategoryPosition = selectedPosition;
            // A full refresh is needed so the row that was checked before is rebound and
            // unchecked.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
