/*
 * Shows MoreApps entries by name in a RecyclerView, using one fixed layout for every row. A row
 * click goes to an optional listener with the entry and the row's current adapter position.
 * setListData swaps the list reference and redraws all rows.
 */
package com.app.solodroidstreamjson.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.models.MoreApps;

import java.util.List;

public class AdapterMoreApps extends RecyclerView.Adapter<AdapterMoreApps.ViewHolder> {

    private final Context context;
    private List<MoreApps> items;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, MoreApps obj, int position);
    }

    /**
     * items must be non-null because getItemCount calls size; it is kept by reference, so outside
     * edits show only after a notify.
     */
    public AdapterMoreApps(Context context, List<MoreApps> items) {
        this.context = context;
        this.items = items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView appName;

        ViewHolder(View view) {
            super(view);
            appName = view.findViewById(R.id.app_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is captured per bind; a recycled holder gets a new click handler for its new
        // entry.
        MoreApps moreApps = items.get(position);
        holder.appName.setText(moreApps.name);
        holder.itemView.setOnClickListener(view -> {
            // The listener is looked up at click time, so it can be set after rows are bound;
            // while it is null, clicks do nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, moreApps, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListData(List<MoreApps> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
