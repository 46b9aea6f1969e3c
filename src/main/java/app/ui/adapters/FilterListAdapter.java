/*
 * Shows a list of toggleable filters under a header row that reports how many filters are applied
 * and offers a reset. Each view type is the layout resource id itself, so onCreateViewHolder can
 * inflate it directly. Position 0 is the header, and item i sits at position i + 1. Toggling a
 * switch writes the new state into the FilterItem and tells FilterActions. The header reads its
 * count from the listener each time it is bound. The listener is called without a null check, so
 * one must be supplied.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.models.FilterItem;
import app.ui.binding.FilterItemBinding;
import app.ui.binding.RowFilterHeaderBinding;

import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface FilterActions {
        void onClearFilters();

        void onFilterChanged(FilterItem item);

        int getAppliedCount();
    }

    private final List<FilterItem> items;
    private final FilterActions listener;

    public FilterListAdapter(List<FilterItem> items, FilterActions listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout id, so it is inflated as given before the holder class is
        // chosen.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.row_filter_item) {
            return new FilterItemViewHolder(view);
        } else if (viewType == R.layout.row_filter_header) {
            return new FilterHeaderViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int layoutRes = getItemViewType(position);
        if (layoutRes == R.layout.row_filter_header) {
            ((FilterHeaderViewHolder) holder).bindAppliedCount();
        } else if (layoutRes == R.layout.row_filter_item) {
            ((FilterItemViewHolder) holder).bindItem(items.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The header appears only when there is at least one item, and a null or empty list shows
        // no rows; for example, 3 items give 4 rows.
        return items != null && items.size() > 0 ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; every later position is an item.
        if (position < 1) return R.layout.row_filter_header;
        return R.layout.row_filter_item;
    }

    class FilterItemViewHolder extends RecyclerView.ViewHolder {

        private final FilterItemBinding binding;

        FilterItemViewHolder(View itemView) {
            super(itemView);
            binding = FilterItemBinding.bind(itemView);
            // Hidden here, and nothing in this adapter shows it again, so bindItem only sets its
            // image.
            binding.imgFilter.setVisibility(View.INVISIBLE);
            setupListeners();
        }

        private void onCheckedChanged(CompoundButton button, boolean isSelected) {
            updateSelection(isSelected);
        }

        private void updateSelection(boolean selected) {
            // Subtracting one from the layout position skips the header and maps the row back to
            // its item.
            FilterItem item = items.get(getLayoutPosition() - 1);
            // Comparing with the stored state skips the callback when bindItem's setChecked fires
            // this listener with the value the item already has, so only real toggles reach
            // onFilterChanged.
            if (selected != item.isSelected()) {
                item.setSelected(selected);
                listener.onFilterChanged(item);
            }
        }

        private void setupListeners() {
            binding.switchFilter.setOnCheckedChangeListener(this::onCheckedChanged);
        }

        void bindItem(FilterItem item) {
            // The subtitle is shown only for enabled items that have a sub-item.
            if (item.getSubItem() != null && item.getEnabled()) {
                binding.tvSubtitle.setVisibility(View.VISIBLE);
                binding.tvSubtitle.setText(item.getSubItem().getText());
                binding.tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getSubItem().getImgRes(), 0, 0, 0);
            } else {
                binding.tvSubtitle.setVisibility(View.GONE);
            }
            binding.imgFilter.setImageResource(item.getImgRes());
            // Disabled items get the secondary font colour and a disabled switch, but keep their
            // checked state.
            binding.switchFilter.setTextColor(ContextCompat.getColor(binding.switchFilter.getContext(), item.getEnabled() ? R.color.font_primary : R.color.font_secondary));
            binding.switchFilter.setText(item.getText());
            binding.switchFilter.setChecked(item.isSelected());
            binding.switchFilter.setEnabled(item.getEnabled());
        }

    }

    class FilterHeaderViewHolder extends RecyclerView.ViewHolder {

        private final RowFilterHeaderBinding binding;

        FilterHeaderViewHolder(View itemView) {
            super(itemView);
            binding = RowFilterHeaderBinding.bind(itemView);
            setupListeners();
        }

        private void onClearClicked(View view) {
            clearAll();
        }

        private void clearAll() {
            // The adapter clears no item itself and leaves the reset to the listener.
            listener.onClearFilters();
        }

        private void setupListeners() {
            binding.btnReset.setOnClickListener(this::onClearClicked);
        }

        void bindAppliedCount() {
            // The count comes from getAppliedCount at bind time, so the header changes only when
            // it is rebound.
            binding.tvFilterAppliedCount.setText(itemView.getContext().getString(R.string.d_applied, listener.getAppliedCount()));
        }
    }
}
