/*
 * Shows a row of single-choice category chips backed by a caller-supplied list of
 * HorizontalSelectorItem. The adapter keeps one selected adapter position, and each holder checks
 * its chip by comparing that position with its own, so a selection change only needs the old and
 * new rows rebound. A chip click moves the selection, then reports the item and its position to
 * the optional listener.
 */
package com.prinelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.models.HorizontalSelectorItem;

import java.util.List;

public class MenuCategoriesRecyclerAdapter extends RecyclerView.Adapter<MenuCategoriesRecyclerAdapter.CategoryViewHolder> {
    private final CategorySelectionListener listener;
    private final List<HorizontalSelectorItem> items;
    /**
     * Starts at 0, so the first chip is checked before any click. The value is an adapter
     * position, not an item id.
     */
    private int selectedPosition = 0;

    public MenuCategoriesRecyclerAdapter(List<HorizontalSelectorItem> items, CategorySelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Empties the same list object that was passed to the constructor, so the caller's list is
     * emptied too.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_chip, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * The old position is notified before reassignment, so its row rebinds and unchecks itself,
     * and the new row then rebinds checked. Example: moving from 2 to 5 rebinds only rows 2 and 5.
     */
    public void setSelectedPosition(int newSelectedPosition) {
        notifyItemChanged(selectedPosition);

        selectedPosition = newSelectedPosition;

        notifyItemChanged(newSelectedPosition);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox_chip)
        RadioButton checkBox;

        private HorizontalSelectorItem item;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(HorizontalSelectorItem item) {
            this.item = item;

            checkBox.setText(item.getName());
            checkBox.setChecked(selectedPosition == getAdapterPosition());
        }

        @OnClick(R.id.checkbox_chip)
        public void onCategoryClicked(View view) {
            // A holder that is being removed or is not yet laid out reports NO_POSITION, which
            // must not become the selection.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            setSelectedPosition(getAdapterPosition());

            if (listener != null)
                listener.onCategorySelected(item, getAdapterPosition());
        }
    }

    public interface CategorySelectionListener {
        void onCategorySelected(HorizontalSelectorItem item, int position);
    }
}
