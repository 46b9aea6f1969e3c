/*
 * Base holder for rows that are bound by index through one abstract bind call.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class RowViewHolder extends RecyclerView.ViewHolder {
    RowViewHolder(View itemView) {
        super(itemView);
    }

    abstract void bind(int position);
}
