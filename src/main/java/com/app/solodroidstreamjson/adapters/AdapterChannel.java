/*
 * Binds each Channel's name and category into a list row or grid cell. Each row's favorite icon
 * comes from a lookup in the favorites table. Three optional listeners, for the row, the overflow
 * button and the favorite button, get the channel captured at bind time and the row's current
 * position. The favorite listener also gets the holder, so it can redraw just that row's icon
 * through setFavorite after toggling. The layout follows the stored channel column setting, and
 * the data is replaced as a whole.
 */
package com.app.solodroidstreamjson.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.databases.dao.AppDatabase;
import com.app.solodroidstreamjson.databases.dao.DAO;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel rows: a list item at column position 0, a grid item otherwise.
 */
public class AdapterChannel extends RecyclerView.Adapter<AdapterChannel.ViewHolder> {

    private final Context context;
    private List<Channel> items;
    private final SharedPref sharedPref;
    /**
     * One DAO for the adapter's lifetime; each of its calls opens and closes its own connection.
     */
    private final DAO db;
    private OnItemClickListener onItemClickListener;
    private OnItemOverflowClickListener onItemOverflowClickListener;
    private OnItemFavoriteClickListener onItemFavoriteClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Channel obj, int position);
    }

    public interface OnItemOverflowClickListener {
        void onItemOverflowClick(View view, Channel obj, int position);
    }

    public interface OnItemFavoriteClickListener {
        void onItemFavoriteClick(ViewHolder holder, View view, Channel obj, int position);
    }

    /**
     * SharedPref and the DAO are built once here and reused for every bind.
     */
    public AdapterChannel(Context context, List<Channel> items) {
        this.context = context;
        this.items = items;
        sharedPref = new SharedPref(context);
        db = AppDatabase.getDb(context).get();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView channelName;
        TextView channelCategory;
        ImageView btnFavorite;
        ImageView btnOverflow;

        ViewHolder(View view) {
            super(view);
            channelName = view.findViewById(R.id.channel_name);
            channelCategory = view.findViewById(R.id.channel_category);
            btnFavorite = view.findViewById(R.id.btn_favorite);
            btnOverflow = view.findViewById(R.id.btn_overflow);
        }

        /**
         * Changes only the icon; the favorites table is left to the listener.
         */
        public void setFavorite(boolean isFavorite) {
            btnFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_outline);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemOverflowClickListener(OnItemOverflowClickListener onItemOverflowClickListener) {
        this.onItemOverflowClickListener = onItemOverflowClickListener;
    }

    public void setOnItemFavoriteClickListener(OnItemFavoriteClickListener onItemFavoriteClickListener) {
        this.onItemFavoriteClickListener = onItemFavoriteClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 gives the list item and any other value the grid item. Holders created before a change
        // of setting keep their layout.
        int layout = sharedPref.getChannelColumnPosition() == 0 ? R.layout.item_channel_list : R.layout.item_channel_grid;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Channel channel = items.get(position);
        holder.channelName.setText(channel.name);
        holder.channelCategory.setText(channel.category);
        // A row shows as a favorite when a stored row has the same id. The query runs on every
        // bind, so a change made elsewhere shows once the row is bound again.
        holder.setFavorite(db.getFavorite(channel.id) != null);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, channel, holder.getAdapterPosition());
            }
        });
        holder.btnOverflow.setOnClickListener(view -> {
            if (onItemOverflowClickListener != null) {
                onItemOverflowClickListener.onItemOverflowClick(view, channel, holder.getAdapterPosition());
            }
        });
        holder.btnFavorite.setOnClickListener(view -> {
            if (onItemFavoriteClickListener != null) {
                // The holder is passed so the listener can update this row's icon directly, with
                // no full refresh.
                onItemFavoriteClickListener.onItemFavoriteClick(holder, view, channel, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListData(List<Channel> items, int totalPosts) {
        this.items = items;
        // Redraws every row, which also reruns the favorite lookup for each row that is bound
        // again.
        notifyDataSetChanged();
    }

    public void resetListData() {
        // A fresh empty list, so the list the caller handed in is never changed.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

}
