/*
 * Shows menu item names in a RecyclerView and narrows them through an Android Filter. A full copy
 * of the starting items is kept in allItems. Filtering always searches that copy and then rewrites
 * the displayed items list in place, so narrowing and widening both work from the complete set.
 * setFilterMode picks whether the query is matched against the category uuid or the item name, and
 * clicks hand the bound item to the ItemSelectionListener.
 */
package com.prinelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.models.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class TagPhotoItemsAdapter extends RecyclerView.Adapter<TagPhotoItemsAdapter.ItemViewHolder>
        implements Filterable {

    /**
     * This is the caller's own list, held by reference; filtering and clear empty and refill it.
     */
    private final List<MenuItem> items;
    private final List<MenuItem> allItems;
    private final ItemSelectionListener listener;
    // 1 filters by category uuid, 0 by item name.
    private int filterMode;

    public interface ItemSelectionListener {
        void onItemSelected(MenuItem item);
    }

    public TagPhotoItemsAdapter(List<MenuItem> items, ItemSelectionListener listener) {
        this.items = items;
        // A separate copy taken at construction, so later changes to the caller's list do not
        // reach it; every filter searches this copy.
        allItems = new ArrayList<>();
        allItems.addAll(items);
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on the Filter's worker thread. An empty or whitespace-only query restores all
            // items. Otherwise mode 1 needs an exact uuid match and mode 0 a case-insensitive
            // substring of the name, e.g. query "sal" keeps an item named "Green Salad". Any other
            // mode matches nothing.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                String query = charSequence.toString().trim();
                if(query.isEmpty()) {
                    filterResults.values = allItems;
                    filterResults.count = allItems.size();
                } else {
                    List<MenuItem> filteredResults = new ArrayList<>();
                    for (MenuItem item : allItems) {
                        if(filterMode == 1) {
                            if (query.equals(item.getCategory().getUuid())) {
                                filteredResults.add(item);
                            }
                        } else if (filterMode == 0){
                            if(item.getData().getName().toLowerCase().contains(query.toLowerCase())) {
                                filteredResults.add(item);
                            }
                        }
                    }
                    filterResults.values = filteredResults;
                    filterResults.count = filteredResults.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Copies the results into items rather than swapping the reference, since items is
                // final and shared with the caller.
                List<MenuItem> filteredItems = (List<MenuItem>) filterResults.values;
                items.clear();
                items.addAll(filteredItems);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Empties only the shown list; allItems is untouched, so a later filter brings items back.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_text_medium_selectable, parent, false);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text1)
        TextView tvItem;

        private MenuItem item;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MenuItem item) {
            this.item = item;
            tvItem.setText(item.getData().getName());
        }

        @OnClick(R.id.text1)
        void onItemClicked(View view) {
            if (listener != null) {
                listener.onItemSelected(item);
            }
        }

    }

    /**
     * Only affects later filter calls; it does not refilter by itself.
     */
    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }
}
