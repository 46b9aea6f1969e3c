/*
 * Shows a category header with an optional start icon and description, and appends the item count
 * to the title when it is positive.
 */
package com.prinelio.app.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

public class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView
    TextView tvCategory;
    @BindView
    TextView tvDesc;
    @BindString
    String strCount;

    public CategoryHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(String name, String desc, long count, int categoryImageResId) {
        tvCategory.setText(name);
        tvDesc.setText(desc);

        // A null or empty description hides the view, so no blank gap remains.
        tvDesc.setVisibility(desc == null || desc.isEmpty() ? View.GONE : View.VISIBLE);

        // The icon goes on the start side; a resource id of 0 leaves that side without a drawable.
        tvCategory.setCompoundDrawablesRelativeWithIntrinsicBounds(categoryImageResId, 0, 0, 0);
        if (count > 0) {
            // Example: name "Pizza" with count 12 becomes "Pizza (12)"; a count of 0 or less
            // leaves the name unchanged.
            tvCategory.setText(tvCategory.getText().toString().concat(" (").concat(String.valueOf(count)).concat(")"));
        }
    }
}
