/*
 * Shows a list of branches under one title row and marks the branch the user tapped with a green
 * check. Adapter positions count the title at position 0, so branch rows subtract the header count
 * before reading the list. A tap in a row holder moves the shared selected position, which rebinds
 * the old and new rows, and then passes the branch to the listener. The adapter owns its branch
 * list and either replaces all of it through setBranches or empties it through clearBranches.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.Branch;

import app.ui.binding.TextMediumBinding;
import app.ui.holder.MarginTextViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BranchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final OnBranchSelectedListener listener;
    private final List<Branch> branches;
    /**
     * Exactly one title row; getItemCount and toDataPosition both depend on this value.
     */
    private final int headerCount = 1;
    /**
     * Adapter position of the checked row, counted with the title, so the first branch is 1; -1
     * means no row is checked yet.
     */
    private int selectedPosition = -1;

    public BranchListAdapter(Context context, OnBranchSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.branches = new ArrayList<>();
    }

    /**
     * Turns an adapter position into a list index, for example adapter position 3 into branch
     * index 2; the title position comes back unchanged because it reads no branch.
     */
    private int toDataPosition(int position) {
        switch (getItemViewType(position)) {
            case R.layout.view_text_medium:
                return position - headerCount;
            default:
                return position;
        }
    }

    public void clearBranches() {
        branches.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: three branches give four rows, the title included.
        return headerCount + branches.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Layout resource ids serve as view types, so onCreateViewHolder can inflate the type
        // directly.
        if (position == 0) {
            return R.layout.view_title;
        } else {
            return R.layout.view_text_medium;
        }
    }

    public void setBranches(List<Branch> data) {
        branches.clear();
        // The elements are copied into the adapter's own list, so later changes to data do not
        // change what is shown.
        branches.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedIndex) {
        // The old row is notified before the field changes and the new row after, so both rebind
        // and the check mark moves.
        notifyItemChanged(selectedPosition);
        selectedPosition = selectedIndex;
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case R.layout.view_title:
                MarginTextViewHolder holderTitle = ((MarginTextViewHolder) holder);
                holderTitle.setTextWithBottomMargin(
                        context.getResources().getString(R.string.title_choose_branch), 0);
                break;
            case R.layout.view_text_medium:
                BranchViewHolder holderBranch = ((BranchViewHolder) holder);
                // The title takes position 0, so for example position 1 binds branches.get(0).
                holderBranch.bind(branches.get(toDataPosition(position)));
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the layout id that getItemViewType returned, so it is inflated as is.
        View view = inflater.inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.view_title:
                return new MarginTextViewHolder(view);
            default:
                return new BranchViewHolder(view);
        }
    }

    public interface OnBranchSelectedListener {
        void onBranchSelected(Branch data);
    }

    class BranchViewHolder extends RecyclerView.ViewHolder {

        private final TextMediumBinding binding;

        BranchViewHolder(View itemView) {
            super(itemView);
            binding = TextMediumBinding.bind(itemView);
        }

        public void bind(final Branch data) {
            binding.textView.setText(
                    String.format("%s: %s", data.getData().getArea().getName(), data.getData().getAddress()));

            // The check drawable sits at the end only when this holder's current position equals
            // selectedPosition.
            binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, selectedPosition == getAdapterPosition() ? R.drawable.checkbox_green_vd : 0, 0);

            itemView.setOnClickListener(v -> onItemClicked(data, v));
        }

        private void onItemClicked(Branch data, View v) {
            // A holder that is being removed or has not been laid out has no position, and the tap
            // is ignored then.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            int position = getAdapterPosition();

            setSelectedPosition(position);
            if (listener != null) {
                listener.onBranchSelected(data);
            }
        }
    }
}
