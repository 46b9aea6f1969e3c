/*
 * Displays the name of each feature in its own row and handles no clicks. The holder extends
 * RowViewHolder and is given a position instead of an item. It then looks the feature up in the
 * adapter's list itself.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Feature;

import java.util.List;

import app.ui.binding.RowFeatureBinding;

public class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.FeatureViewHolder> {

    private final List<Feature> features;

    public FeatureListAdapter(List<Feature> features) {
        this.features = features;
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder viewHolder, int position) {
        // Only the position is passed on, so features must still contain that index when the
        // holder binds.
        viewHolder.bind(position);
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Every row inflates row_feature, and the binding for it is created once in the holder's
        // constructor.
        View view = layoutInflater.inflate(R.layout.row_feature, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    class FeatureViewHolder extends RowViewHolder {

        private final RowFeatureBinding binding;

        FeatureViewHolder(View itemView) {
            super(itemView);
            binding = RowFeatureBinding.bind(itemView);
        }

        @Override
        void bind(int position) {
            // The feature is read from the list shared with the adapter each time the holder
            // binds, so a recycled holder shows its new row.
            final Feature feature = features.get(position);
            binding.tvFeatureName.setText(feature.getName());
        }
    }

}
