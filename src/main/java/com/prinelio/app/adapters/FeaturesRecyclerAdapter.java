/*
 * Shows one row_feature row with a name for each Feature in the list given to the constructor. The
 * adapter keeps that list reference and reads it on every count and bind.
 */
package com.prinelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.models.database_entities.Feature;

import java.util.List;

public class FeaturesRecyclerAdapter extends RecyclerView.Adapter<FeaturesRecyclerAdapter.ViewHolder> {
    private final List<Feature> features;
    /**
     * Overwritten on every bind, so it holds the feature of the most recently bound row, which
     * depends on scrolling order.
     */
    private Feature selectedFeature;

    public FeaturesRecyclerAdapter(List<Feature> featureList) {
        features = featureList;
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_feature, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Butterknife fills tvFeatureName in the constructor, so bind only needs to look up the
     * feature and set its name.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_feature_name)
        TextView tvFeatureName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bind(int position) {
            selectedFeature = features.get(position);
            tvFeatureName.setText(selectedFeature.getName());
        }
    }

}
