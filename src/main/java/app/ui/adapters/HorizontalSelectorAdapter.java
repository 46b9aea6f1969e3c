/*
 * Shows items as a row of chips with one chip checked, and tells a listener which item and
 * position the user chose. selectedPosition is shared by every holder: each holder checks its chip
 * when its own position matches, and a tap moves the value and rebinds the old and new chips. The
 * list is the one the caller passed, and clearItems empties that same list.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.HorizontalSelectorItem;

import java.util.List;

import app.ui.binding.ViewChipBinding;

public class HorizontalSelectorAdapter extends RecyclerView.Adapter<HorizontalSelectorAdapter.HorizontalSelectorViewHolder> {

    private final List<HorizontalSelectorItem> items;
    private final OnSelectorItemListener listener;
    /**
     * Starts at 0, so the first chip appears checked before any tap.
     */
    private int selectedPosition = 0;

    public HorizontalSelectorAdapter(List<HorizontalSelectorItem> items, OnSelectorItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void clearItems() {
        // This empties the caller's list, because the adapter holds that same reference.
        items.clear();
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(HorizontalSelectorViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    @Override
    public HorizontalSelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.view_chip, parent, false);
        return new HorizontalSelectorViewHolder(view);
    }

    public void setSelectedPosition(int selectedIndex) {
        // The old position is notified before the field changes and the new one after, so both
        // chips rebind and only the new one stays checked.
        notifyItemChanged(selectedPosition);
        selectedPosition = selectedIndex;
        notifyItemChanged(selectedPosition);
    }

    public interface OnSelectorItemListener {
        void onSelectorItemChosen(HorizontalSelectorItem data, int position);
    }

    class HorizontalSelectorViewHolder extends RecyclerView.ViewHolder {

        private final ViewChipBinding binding;
        /**
         * Set on every bind so a click reports the item that a recycled holder shows at that
         * moment.
         */
        private HorizontalSelectorItem item;

        HorizontalSelectorViewHolder(View itemView) {
            super(itemView);
            binding = ViewChipBinding.bind(itemView);
            // The click listener is attached once at creation because it reads the item and
            // position when the click happens.
            bindClick();
        }

        private void onClick(View view) {
            onItemSelected();
        }

        private void onItemSelected() {
            // Taps on a holder with no position, such as one whose item is being removed, are
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            setSelectedPosition(getAdapterPosition());
            if (listener != null) {
                // The position is read again after setSelectedPosition, which does not change the
                // adapter position.
                listener.onSelectorItemChosen(item, getAdapterPosition());
            }
        }

        private void bindClick() {
            binding.chip.setOnClickListener(this::onClick);
        }

        public void bind(final HorizontalSelectorItem data) {
            this.item = data;
            binding.chip.setText(data.getName());
            // The chip's checked state is set on every bind, so a recycled chip cannot keep an
            // earlier check.
            binding.chip.setChecked(selectedPosition == getAdapterPosition());
        }
    }
}
