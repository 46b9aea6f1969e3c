/*
 * Lists recent delivery locations as text rows of area name and zone name with a recent icon, and
 * reports the tapped location to a listener.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.datasource.local.model.RecentLocation;

import java.util.List;

import app.ui.binding.TextMediumBinding;

public class RecentLocationAdapter extends RecyclerView.Adapter<RecentLocationAdapter.RecentLocationViewHolder> {

    /**
     * Held by reference, not copied; the item count and rows follow whatever the caller's list
     * holds.
     */
    private final List<RecentLocation> locations;
    private final OnRecentLocationClickListener listener;

    public RecentLocationAdapter(List<RecentLocation> top5UserRecentLocations, OnRecentLocationClickListener listener) {
        locations = top5UserRecentLocations;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecentLocationViewHolder holder, int position) {
        holder.bind(locations.get(position));
    }

    @Override
    public RecentLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_text_medium, parent, false);
        return new RecentLocationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    class RecentLocationViewHolder extends RecyclerView.ViewHolder {
        private final TextMediumBinding binding;

        RecentLocationViewHolder(View view) {
            super(view);
            binding = TextMediumBinding.bind(view);
        }

        //@formatter:off
        private void onItemClick(RecentLocation location, View view) {
            if (listener != null) {
                listener.onRecentLocationClick(location);
            }
        }
        //@formatter:on

        public void bind(RecentLocation location) {
            // Area Downtown and zone North show as Downtown, North.
            binding.textView.setText(String.format("%s, %s", location.getAreaName(), location.getZoneName()));
            binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.recent_vd, 0, 0, 0);
            // Padding between icon and text comes from a dimension resource, so it scales with
            // screen density.
            binding.textView.setCompoundDrawablePadding(binding.getRoot().getResources().getDimensionPixelSize(R.dimen.spacing_2_5x));
            // The listener is replaced on each bind to capture this row's location, so a recycled
            // view reports the location it now shows; a null listener ignores taps.
            itemView.setOnClickListener(view -> onItemClick(location, view));
        }
    }

    public interface OnRecentLocationClickListener {
        void onRecentLocationClick(RecentLocation location);
    }

}
