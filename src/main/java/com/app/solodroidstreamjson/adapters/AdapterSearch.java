/*
 * Keeps search queries in memory and mirrors them as a JSON array under "history" in the
 * "search_history" preferences file. The constructor loads the array once. addSearchHistory and
 * clearSearchHistory change the in-memory list and then call save, which writes the array and
 * redraws the rows. A row click hands the query text to an optional listener.
 */
package com.app.solodroidstreamjson.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.solodroidstreamjson.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, newest first, kept in SharedPreferences, and its rows.
 */
public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.ViewHolder> {

    private final Context context;
    private final SharedPreferences sharedPreferences;
    /**
     * The final list is changed in place; index 0 is the most recent query.
     */
    private final List<String> items;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, String query, int position);
    }

    public AdapterSearch(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        // The default "[]" gives an empty list before anything is saved; the result is copied into
        // an ArrayList so it can be modified.
        List<String> history = new Gson().fromJson(sharedPreferences.getString("history", "[]"), new TypeToken<List<String>>() {
        }.getType());
        items = new ArrayList<>(history);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView searchText;

        ViewHolder(View view) {
            super(view);
            searchText = view.findViewById(R.id.search_text);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String query = items.get(position);
        holder.searchText.setText(query);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, query, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A query searched again moves to the top.
     */
    public void addSearchHistory(String query) {
        // remove drops an equal string before re-adding it, so the list never holds duplicates.
        // For example, [b, a] plus "a" gives [a, b]. Matching is case-sensitive, so "News" and
        // "news" are both kept.
        items.remove(query);
        items.add(0, query);
        save();
    }

    public void clearSearchHistory() {
        // Empties both the in-memory list and its stored copy.
        items.clear();
        save();
    }

    private void save() {
        // apply writes in the background; the in-memory list is already current, so the rows
        // redraw at once.
        sharedPreferences.edit().putString("history", new Gson().toJson(items)).apply();
        notifyDataSetChanged();
    }

}
