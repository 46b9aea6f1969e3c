/*
 * Holds a single title text view, bound by ButterKnife, and sets its text from a styled string or
 * a plain string, optionally with a bottom margin.
 */
package com.prinelio.app.adapters.viewholders;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    @BindView
    TextView tvTitle;

    public TitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindSpannableTitle(SpannableString title) {
        tvTitle.setText(title);
    }

    public void bindTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The cast requires the title view's layout params to be RecyclerView.LayoutParams, otherwise
     * a ClassCastException is thrown; margin is in pixels and is applied through setLayoutParams.
     */
    public void bindTitleWithMargin(String title, int margin) {
        tvTitle.setText(title);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tvTitle.getLayoutParams();
        params.bottomMargin = margin;
        tvTitle.setLayoutParams(params);
    }
}
