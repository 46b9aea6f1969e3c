/*
 * Shows recent locations as single text rows and reports a tapped row to a listener. The adapter
 * keeps the caller's list by reference and never notifies on its own, so changes to that list
 * appear only after the caller triggers a RecyclerView notify. Each row is inflated from
 * view_text_medium, bound by ButterKnife in the holder constructor, then filled per position by
 * bind.
 */
package com.prinelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.models.RecentLocation;

import java.util.List;

public class RecentLocationsAdapter extends RecyclerView.Adapter<RecentLocationsAdapter.DeliveryCitiesViewHolder> {

    private final List<RecentLocation> locations;
    private final RecentLocationListener listener;

    public RecentLocationsAdapter(List<RecentLocation> strings, RecentLocationListener listener) {
        this.locations = strings;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public void onBindViewHolder(DeliveryCitiesViewHolder holder, int position) {
        holder.bind(locations.get(position));
    }

    @Override
    public DeliveryCitiesViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_text_medium, parent, false);

        return new DeliveryCitiesViewHolder(view);
    }

    class DeliveryCitiesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text1) TextView tvCity;
        @BindDimen(R.dimen.spacing_2_5x) int padding;

        DeliveryCitiesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null listener turns the tap into a no-op.
         */
        private void onItemClick(RecentLocation location, View v) {
            if (listener != null)
                listener.onLocationSelected(location);
        }

        /**
         * Formats the label as area then zone, so area "Downtown" and zone "North" give "Downtown,
         * North". It adds the recent icon at the start edge with the bound padding. It then
         * replaces the row's click listener, so a recycled row reports its current location rather
         * than an earlier one.
         */
        public void bind(RecentLocation location) {
            tvCity.setText(String.format("%s, %s", location.getAreaName(),
                    location.getZoneName()));
            tvCity.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.recent_vd, 0, 0, 0);
            tvCity.setCompoundDrawablePadding(padding);
            itemView.setOnClickListener(v -> onItemClick(location, v));
        }
    }

    public interface RecentLocationListener {
        void onLocationSelected(RecentLocation location);
    }
}
