package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.HorizontalSelectorItem;

import java.util.List;

/**
 * Supplies an adapter for horizontal selectors
 */
public class ChipSelectorAdapter extends HorizontalSelectorAdapter {
    /**
     * Builds horizontal selectors
     * @param items the selector items to be built
     * @param listener the callback when the selector items changes
     */
    public ChipSelectorAdapter(List<HorizontalSelectorItem> items, OnSelectorItemListener
            listener) {
        super(items, listener);
    }

    /**
     * Only the row layout differs from HorizontalSelectorAdapter; the superclass handles the
     * items, the selection and the listener.
     */
    @Override
    public HorizontalSelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chip,
                parent, false);

        return new HorizontalSelectorViewHolder(view);
    }
}
