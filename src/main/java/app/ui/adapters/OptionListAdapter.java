/*
 * Builds a single-choice list where position 0 is a header title and positions 1 onward are
 * radio-button options. The selection is stored as an adapter position, one more than the option
 * index. It changes through selectOption or a tap on a row, which reports the option index back to
 * the listener, and rebinding the affected rows moves the check mark.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;

import app.ui.binding.RadioButtonMediumBinding;
import app.ui.holder.TextViewHolder;

import java.util.List;

/**
 * An adapter that displays a title as the first item followed by a list of selectable options.
 */
public class OptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String title;
    private final List<String> options;
    private final OnOptionSelectedListener listener;
    /**
     * Adapter position of the checked option; option index 0 is position 1, and 0 matches only the
     * title row, so no option is checked.
     */
    private int selectedPosition;

    public OptionListAdapter(String title, List<String> options, OnOptionSelectedListener listener, int selectedPosition) {
        this.options = options;
        this.title = title;
        this.listener = listener;
        this.selectedPosition = selectedPosition + 1;
    }

    @Override
    public int getItemCount() {
        // With no options there is no title row either: null or empty gives 0 items.
        return options != null && options.size() > 0 ? (options.size() + 1) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 1) {
            return R.layout.view_text_medium;
        } else {
            return R.layout.view_radio_button_medium;
        }
    }

    /**
     * Checks this item.
     *
     * @param pos position of the item to be checked.
     */
    public void selectOption(int pos) {
        // Both the old and new rows are rebound so the old check clears and the new one shows;
        // moving from option 0 to option 2 rebinds positions 1 and 3. Passing -1 stores 0, the
        // title position, which clears the check.
        int lastSelectedPosition = selectedPosition;
        selectedPosition = pos + 1;
        if (lastSelectedPosition != -1)
            notifyItemChanged(lastSelectedPosition);
        if (selectedPosition != -1)
            notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == R.layout.view_text_medium) {
            ((TextViewHolder) holder).setText(title);
        } else if (viewType == R.layout.view_radio_button_medium) {
            ((OptionViewHolder) holder).bind(options.get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        if (viewType == R.layout.view_text_medium) {
            return new TextViewHolder(view);
        } else if (viewType == R.layout.view_radio_button_medium) {
            return new OptionViewHolder(view);
        } else {
            return null;
        }
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {

        private final RadioButtonMediumBinding binding;

        OptionViewHolder(View itemView) {
            super(itemView);
            binding = RadioButtonMediumBinding.bind(itemView);
        }

        private void bindClickListener() {
            binding.radioButton.setOnClickListener(this::onItemClick);
        }

        //@formatter:off
        private void onItemClick(View view) {
            // Rebinding every option row, positions 1 through options.size(), clears the previous
            // check wherever it was; the listener receives the option index and must be non-null.
            selectedPosition = getAdapterPosition();
            notifyItemRangeChanged(1, options.size());
            listener.onOptionSelected(selectedPosition - 1);
        }
        //@formatter:on

        void bind(String item) {
            // Compared with this holder's current adapter position, so the check follows
            // recycling.
            binding.radioButton.setChecked(selectedPosition == getAdapterPosition());
            binding.radioButton.setText(item);
            // The click listener is set on each bind rather than in the constructor.
            bindClickListener();
        }
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index);
    }

}
