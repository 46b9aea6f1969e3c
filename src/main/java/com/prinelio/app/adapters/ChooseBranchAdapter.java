/*
 * Shows a title row followed by one row per branch, and keeps at most one branch marked as
 * selected. View types are layout resource ids, so onCreateViewHolder inflates the type directly,
 * and position 0 is always the title. A tap on a branch row records its adapter position through
 * setSelectedPosition, which rebinds the old and new rows so the check mark moves, and then passes
 * the branch to the BranchSelectionListener.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.adapters.viewholders.TitleViewHolder;
import com.prinelio.app.models.Branch;

import java.util.ArrayList;
import java.util.List;

public class ChooseBranchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  // region variables
  private final Context context;
  private final BranchSelectionListener listener;
  private final List<Branch> branches;
  private final int defaultType = 1;
  /**
   * Holds an adapter position, counting the title row; -1 means nothing has been selected yet.
   */
  private int selectedPosition = -1;
  // endregion

  // region Constructor
  public ChooseBranchAdapter(Context context, BranchSelectionListener listener) {
    this.context = context;
    this.listener = listener;
    this.branches = new ArrayList<>();
  }
  // endregion

  // region Helpers
  private int toDataPosition(int position) {
    // Branch rows sit one below their data index because of the title, so position 3 reads
    // branches[2]; any other row keeps its position.
    int dataPosition = position;
    if (getItemViewType(position) != R.layout.view_text_medium)
      return position;
    else dataPosition = position - 1;
    return dataPosition;
  }
  // endregion

  // region Overrides
  @Override
  public int getItemCount() {
    // The extra row is the title, which is shown even when branches is empty.
    return branches.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0)
      return R.layout.view_title;

    return R.layout.view_text_medium;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    switch (viewType) {
      case R.layout.view_title:
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.bindTitleWithMargin(context.getResources().getString(R.string.title_choose_branch), 0);
        break;
      case R.layout.view_text_medium:
        BranchViewHolder branchViewHolder = (BranchViewHolder) holder;
        branchViewHolder.bindBranch(branches.get(toDataPosition(position)));
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    // Inflating by viewType works because getItemViewType returns layout ids.
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

    switch (viewType) {
      case R.layout.view_title:
        viewHolder = new TitleViewHolder(view);
        break;
      default:
        // Every type other than the title gets a branch holder.
        viewHolder = new BranchViewHolder(view);
    }

    return viewHolder;
  }
  // endregion

  // region Public API
  public void clearBranches() {
    branches.clear();
    // The title row remains; only the branch rows are removed.
    notifyDataSetChanged();
  }

  public void setBranches(List<Branch> source) {
    this.branches.clear();
    // The source elements are copied into the adapter's own list, so later changes to the source
    // list are not seen here.
    branches.addAll(source);
    notifyDataSetChanged();
  }

  public void setSelectedPosition(int position) {
    // The previous row is rebound first so its check mark is cleared, then the new row so that it
    // gains one.
    notifyItemChanged(selectedPosition);
    selectedPosition = position;
    notifyItemChanged(selectedPosition);
  }
  // endregion

  // region View Holders
  class BranchViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text1)
    TextView tvBranchName;

    BranchViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindBranch(Branch branch) {
      String branchDisplayName = String.format("%s: %s", branch.getData().getArea().getName(), branch.getData().getAddress());
      tvBranchName.setText(branchDisplayName);

      // The check drawable goes in the end slot only for the row whose current adapter position
      // equals selectedPosition.
      tvBranchName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, selectedPosition == getAdapterPosition() ? R.drawable.checkbox_green_vd : 0, 0);

      itemView.setOnClickListener(v -> onBranchClicked(branch, v));
    }

    private void onBranchClicked(Branch branch, View view) {
      // -1 is RecyclerView.NO_POSITION, so taps on a row that has no current position are ignored.
      if (getAdapterPosition() == -1)
        return;
      int currentPosition = getAdapterPosition();
      setSelectedPosition(currentPosition);

      if (listener != null)
        listener.onBranchSelected(branch);
    }
  }
  // endregion

  public interface BranchSelectionListener {
    void onBranchSelected(Branch branch);
  }
}
