/*
 * Shows menu item names in a clickable list that a text query can narrow, by item name or by exact
 * category id depending on the filter mode. The constructor copies every item into a fixed
 * snapshot; each filter pass searches that snapshot and rewrites the displayed list, which is the
 * caller's own list. Tapping a row hands its bound item to the listener.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.MenuItem;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ViewTextMediumSelectableBinding;

public class MenuItemSearchAdapter extends RecyclerView.Adapter<MenuItemSearchAdapter.MenuItemViewHolder> implements Filterable {

    /**
     * Displayed list, held by reference and overwritten by each filter result and by clearItems.
     */
    private final List<MenuItem> items;
    private final OnMenuItemClickListener listener;
    /**
     * Snapshot of the full item set taken at construction; every query searches it, so a new query
     * is not narrowed by the previous one.
     */
    private final List<MenuItem> filteredItems;
    /**
     * Starts at 0, name matching; set it before calling filter for it to apply.
     */
    private int filterMode;

    public MenuItemSearchAdapter(List<MenuItem> items, OnMenuItemClickListener listener) {
        this.items = items;
        this.filteredItems = new ArrayList<>();
        this.filteredItems.addAll(items);
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                String query = constraint.toString().trim();
                List<MenuItem> result;

                // A blank or whitespace-only query restores the full snapshot.
                if (query.isEmpty()) {
                    result = filteredItems;
                    filterResults.values = result;
                    filterResults.count = filteredItems.size();
                } else {
                    result = new ArrayList();

                    for (MenuItem source : filteredItems) {
                        // mode 1 matches the category id exactly, mode 0 matches the item name
                        if (filterMode == 1) {
                            if (query.equals(source.getCategory().getUuid())) {
                                result.add(source);
                            }
                        } else if (filterMode == 0) {
                            // Name matching is a case-insensitive substring test, so the query pas
                            // matches Pasta. A mode other than 0 or 1 gives no matches for a
                            // non-empty query.
                            if (source.getData().getName().toLowerCase().contains(query.toLowerCase())) {
                                result.add(source);
                            }
                        }
                    }
                    filterResults.values = result;
                    filterResults.count = result.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after filtering; the displayed list is cleared and
                // refilled in place rather than replaced.
                List<MenuItem> filtered = (List<MenuItem>) results.values;
                items.clear();
                items.addAll(filtered);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        // Empties only the displayed list; the snapshot stays, so the next filter call can bring
        // items back.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_text_medium_selectable, parent, false);
        return new MenuItemViewHolder(view);
    }

    public void setFilterMode(int mode) {
        this.filterMode = mode;
    }

    class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private final ViewTextMediumSelectableBinding binding;
        /**
         * Item from the latest bind, reported on click so a recycled holder reports what it
         * currently shows.
         */
        private MenuItem item;

        MenuItemViewHolder(View view) {
            super(view);
            binding = ViewTextMediumSelectableBinding.bind(view);
            bindClickListener();
        }

        private void bindClickListener() {
            binding.textView.setOnClickListener(this::onItemClick);
        }

        //@formatter:off
        private void onItemClick(View view) {
            if (listener != null) {
                listener.onMenuItemClick(this.item);
            }
        }
        //@formatter:on

        public void bind(MenuItem item) {
            this.item = item;
            binding.textView.setText(item.getData().getName());
        }
    }

    public interface OnMenuItemClickListener {

        void onMenuItemClick(MenuItem item);
    }

}
