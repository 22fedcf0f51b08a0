/*
 * Binds Category names into RecyclerView rows. The row layout is chosen in onCreateViewHolder from
 * the stored category column setting. Each click goes to an optional listener with the bound
 * category and the row's current position. setListData swaps the whole list, and resetListData
 * empties it; both redraw every row.
 */
package com.app.solodroidstreamjson.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Category rows: a list item at column position 0, a grid item otherwise.
 */
public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.ViewHolder> {

    /**
     * Used both to inflate rows and to read the column setting.
     */
    private final Context context;
    private List<Category> items;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Category obj, int position);
    }

    /**
     * items must be non-null, since getItemCount calls size on it; the list is kept by reference,
     * not copied.
     */
    public AdapterCategory(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView categoryName;

        ViewHolder(View view) {
            super(view);
            categoryName = view.findViewById(R.id.category_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The setting is read each time a holder is created, so holders that already exist keep
        // their old layout. Any value other than 0 gives the grid item.
        int layout = new SharedPref(context).getCategoryColumnPosition() == 0 ? R.layout.item_category_list : R.layout.item_category_grid;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category category = items.get(position);
        holder.categoryName.setText(category.name);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The category is captured at bind time, while the position is read at click time.
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row left the
                // adapter meanwhile.
                onItemClickListener.onItemClick(view, category, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListData(List<Category> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void resetListData() {
        // A new empty list instead of clearing the old one, so a list passed in by the caller is
        // never modified here.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

}
