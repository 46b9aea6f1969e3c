package com.prinelio.app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that binds itself from its adapter's data at a position.
 */
abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    BaseViewHolder(View itemView) {
        super(itemView);
    }

    abstract void bind(int position);
}
