/*
 * Epoxy model for a header that spans the full grid width. It shows a pluralized count, or a fixed
 * string when count is zero or negative.
 */
package com.prinelio.app.epoxy;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class HeaderModel extends EpoxyModelWithHolder<HeaderModel.HeaderHolder> {

  int count;
  int drawableResId;
  int pluralResId;
  int stringResId;

  @Override
  public void V2(HeaderHolder holder) {
    holder.bind(count, pluralResId, stringResId, drawableResId);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  static class HeaderHolder extends BaseEpoxyHolder {
    @BindView
    TextView tvHeader;

    void bind(int count, int pluralResId, int stringResId, int drawableResId) {
      // For count 3 this calls getQuantityString(pluralResId, 3, 3): the first 3 picks the plural
      // form and the second fills the format argument.
      if (count > 0) {
        tvHeader.setText(
            tvHeader.getContext()
                .getResources()
                .getQuantityString(pluralResId, count, count));
      } else {
        tvHeader.setText(
            tvHeader.getContext().getString(stringResId));
      }

      // The drawable sits on the end side, which is right in left-to-right and left in
      // right-to-left. A drawableResId of 0 shows no drawable.
      tvHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableResId, 0);
    }
  }
}
