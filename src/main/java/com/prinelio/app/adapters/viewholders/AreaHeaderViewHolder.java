/*
 * Shows one area header row: the constructor binds two text views through ButterKnife, and bind
 * puts the area's name in one and, when showInitials is true, the initials that ImageLoader
 * derives from that name in the other.
 */
package com.prinelio.app.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.utils.ImageLoader;

public class AreaHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView
    protected TextView tvAreaName;
    @BindView
    protected TextView tvAreaInitials;

    public AreaHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Area area, boolean showInitials) {
        tvAreaName.setText(area.getName());
        tvAreaInitials.setVisibility(showInitials ? View.VISIBLE : View.GONE);
        // The initials are set even while hidden, so the text is already current if this recycled
        // row is later bound with showInitials true.
        tvAreaInitials.setText(ImageLoader.getInitials(area.getName()));
    }

    @Override
    public String toString() {
        return super.toString() + " '" + tvAreaName.getText() + "'";
    }
}
