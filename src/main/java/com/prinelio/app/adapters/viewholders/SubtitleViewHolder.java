/*
 * Holds a single title text view, bound by ButterKnife, and sets its text either from a string
 * resource ID or from a plain string.
 */
package com.prinelio.app.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SubtitleViewHolder extends RecyclerView.ViewHolder {
    @BindView
    TextView tvTitle;

    public SubtitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The int is treated as a string resource ID, not as text.
     */
    public void bindTitleRes(int title) {
        tvTitle.setText(title);
    }

    public void bindTitle(String title) {
        tvTitle.setText(title);
    }

}
