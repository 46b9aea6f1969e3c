/*
 * Hosts a horizontally scrolling inner RecyclerView inside an outer list row. A single spacing
 * decoration is built once per holder, using half spacing and the current language code. Every
 * bind reattaches that decoration, swaps in the given adapter and can restore a scroll position.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widgets.SpacingItemDecoration;

import com.prinelio.app.R;

import app.ui.binding.HorizontalScrollSectionBinding;

import app.prefs.LocaleHelper;

public class NestedListViewHolder extends RecyclerView.ViewHolder {
    private final HorizontalScrollSectionBinding binding;
    /**
     * Built once in the constructor and reused on every bind, so the remove-then-add step in
     * bindNestedAdapter always works on the same instance.
     */
    private final SpacingItemDecoration itemDecoration;

    public NestedListViewHolder(View itemView) {
        super(itemView);
        binding = HorizontalScrollSectionBinding.bind(itemView);
        itemDecoration = new SpacingItemDecoration(
                binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.spacing_half), 0,
                LocaleHelper.getLanguageCode(itemView.getContext()));
    }

    /**
     * Nested scrolling is turned off for the inner list. A desiredPosition of -1 leaves the scroll
     * position as it is; any other value is scrolled to.
     */
    public void bindNestedAdapter(int desiredPosition, RecyclerView.Adapter adapter) {
        // Adding a decoration that is already attached would apply its spacing twice. Removing it
        // first means repeated binds on a recycled holder still leave exactly one.
        binding.recyclerView.removeItemDecoration(itemDecoration);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        if (desiredPosition != -1)
            binding.recyclerView.scrollToPosition(desiredPosition);
    }
}
