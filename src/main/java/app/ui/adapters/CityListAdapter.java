/*
 * Shows cities as text rows, each with an arrow at the end, and passes the tapped city to a
 * listener. The adapter keeps and reads the list reference it was given, so the row count follows
 * that list. The adapter has no method that changes the list.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.datasource.local.model.City;

import java.util.List;

import app.ui.binding.TextMediumBinding;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {

    private final List<City> cities;
    private final OnCitySelectedListener listener;

    public CityListAdapter(List<City> cities, OnCitySelectedListener listener) {
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        holder.bind(cities.get(position));
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every row uses the same layout, so viewType is not needed here.
        View view = inflater.inflate(R.layout.view_text_medium, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public interface OnCitySelectedListener {
        void onCitySelected(City data);
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        private final TextMediumBinding binding;

        CityViewHolder(View itemView) {
            super(itemView);
            binding = TextMediumBinding.bind(itemView);
        }

        public void bind(final City data) {
            binding.textView.setText(data.getName());
            // The arrow is the end drawable; start, top and bottom are 0, which means no drawable.
            binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_end_vd, 0);

            // The listener is set again on each bind so that it carries the city bound now, not a
            // city from an earlier use of a recycled holder.
            itemView.setOnClickListener(v -> onCityClicked(data, v));
        }

        private void onCityClicked(City data, View v) {
            // With a null listener a tap does nothing.
            if (listener != null) {
                listener.onCitySelected(data);
            }
        }
    }
}
