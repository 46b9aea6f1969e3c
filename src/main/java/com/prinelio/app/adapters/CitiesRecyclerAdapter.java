/*
 * Shows cities in a RecyclerView, one text row per city with an end arrow, and reports row taps to
 * an optional listener. onCreateViewHolder inflates a row and Butter Knife fills tvCity.
 * onBindViewHolder hands the city at that position to the holder, which sets the text and a click
 * listener that captures the city. The list is kept by reference, so callers that change it must
 * notify the adapter themselves.
 */
package com.prinelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.models.database_entities.City;

import java.util.List;

public class CitiesRecyclerAdapter extends RecyclerView.Adapter<CitiesRecyclerAdapter.DeliveryCitiesViewHolder> {

    private final CityClickListener listener;
    private final List<City> cities;

    public CitiesRecyclerAdapter(@NonNull List<City> cities, CityClickListener listener) {
        // The caller's list is stored as is, so getItemCount and onBindViewHolder always read its
        // current contents.
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryCitiesViewHolder holder, int position) {
        holder.bind(cities.get(position));
    }

    @NonNull
    @Override
    public DeliveryCitiesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_text_medium, parent, false);
        return new DeliveryCitiesViewHolder(view);
    }

    public interface CityClickListener {
        void onCityClicked(City city);
    }

    class DeliveryCitiesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text1)
        TextView tvCity;

        DeliveryCitiesViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        private void onItemClicked(City city, View view) {
            // A null listener is allowed, and taps are then ignored.
            if (listener != null) {
                listener.onCityClicked(city);
            }
        }

        public void bind(City city) {
            tvCity.setText(city.getName());
            // Zeros leave the start, top and bottom drawables empty, so only the arrow appears, at
            // the end side.
            tvCity.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_end_vd, 0);
            // The listener is reset on every bind, so a recycled row reports the city it now
            // shows, not one it showed earlier.
            itemView.setOnClickListener(v -> onItemClicked(city, v));
        }
    }
}
