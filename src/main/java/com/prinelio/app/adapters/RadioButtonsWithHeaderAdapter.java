/*
 * Shows a header row followed by one radio button per string, with a single selection. Adapter
 * position 0 is the header, so item index i lives at adapter position i + 1. selectedPosition is
 * stored as an adapter position and converted back to an item index before it reaches the
 * listener.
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
import com.prinelio.app.adapters.viewholders.SubtitleViewHolder;

import java.util.List;

public class RadioButtonsWithHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> items;
    private final String header;
    private final ItemSelectionListener listener;
    private int selectedPosition;

    public RadioButtonsWithHeaderAdapter(String header, List<String> items
            , ItemSelectionListener listener, int selectedPosition) {
        this.items = items;
        this.header = header;
        this.listener = listener;
        // Adapter positions are shifted by one because position 0 is the header.
        this.selectedPosition = selectedPosition + 1;
    }

    @Override
    public int getItemCount() {
        // Null or empty items give zero rows, so the header is hidden too; otherwise the count is
        // the items plus one header. Example: 3 items give 4 rows.
        return items != null && items.size() > 0 ? items.size() + 1 : 0;
    }

    public void setSelectedPosition(int newSelectedPosition) {
        int oldSelectedPosition = this.selectedPosition;

        // Example: item index 2 becomes adapter position 3. Passing -1 gives 0, the header row, so
        // no radio button is checked.
        selectedPosition = newSelectedPosition + 1;

        if (oldSelectedPosition != RecyclerView.NO_POSITION)
            notifyItemChanged(oldSelectedPosition);

        if (selectedPosition != RecyclerView.NO_POSITION)
            notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        // View types are layout resource ids, so the value from getItemViewType can be inflated
        // directly in onCreateViewHolder.
        switch (type) {
            case R.layout.view_text_medium:
                ((SubtitleViewHolder) holder).bindTitle(header);
                break;
            case R.layout.view_radio_button_medium:
                ((ItemViewHolder) holder).bind(items.get(position - 1));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        if (viewType == R.layout.view_text_medium) {
            return new SubtitleViewHolder(view);
        } else if (viewType == R.layout.view_radio_button_medium) {
            return new ItemViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a radio row.
        if (position < 1) return R.layout.view_text_medium;

        return R.layout.view_radio_button_medium;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_button)
        RadioButton radioButton;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(String item) {
            radioButton.setChecked(selectedPosition == getAdapterPosition());
            radioButton.setText(item);
        }

        @OnClick(R.id.radio_button)
        void onClick() {
            selectedPosition = getAdapterPosition();
            // Rebinds every radio row (adapter positions 1 to items.size()), so the previously
            // checked row unchecks itself.
            notifyItemRangeChanged(1, items.size());

            // Converts back to an item index for the listener, which is called without a null
            // check.
            listener.onItemSelected(selectedPosition - 1);
        }
    }

    public interface ItemSelectionListener {
        void onItemSelected(int position);
    }
}
