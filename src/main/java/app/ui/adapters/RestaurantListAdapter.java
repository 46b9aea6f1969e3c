/*
 * Shows a list of restaurants, each with a name and a logo, below a title row that can be hidden,
 * and checks the restaurant the user tapped. headerHidden decides whether position 0 is the title.
 * That choice drives getItemCount, getItemViewType and toDataPosition together, so all three
 * change at once. A tap moves the shared selected position, rebinds the affected rows and passes
 * the restaurant to the listener. The adapter owns its list, and setRestaurants replaces its
 * contents.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import app.ui.binding.RowRestaurantListBinding;
import app.ui.holder.MarginTextViewHolder;
import app.util2.AppExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class RestaurantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OnRestaurantSelectedListener listener;
    private final List<Restaurant> restaurants;
    /**
     * Applied only while headerHidden is false.
     */
    private final int headerCount = 1;
    /**
     * Adapter position of the checked row, counted in the current layout; -1 means nothing is
     * checked yet.
     */
    private int selectedPosition = -1;
    private boolean headerHidden;

    public RestaurantListAdapter(Context context, OnRestaurantSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.restaurants = new ArrayList<>();
    }

    /**
     * With the title shown, adapter position 2 reads restaurant 1; with it hidden, position 2
     * reads restaurant 2.
     */
    private int toDataPosition(int position) {
        switch (getItemViewType(position)) {
            case R.layout.row_restaurant_list:
                return headerHidden ? position : position - headerCount;
            default:
                return position;
        }
    }

    public void setRestaurants(List<Restaurant> data) {
        restaurants.clear();
        // The elements are copied into the adapter's own list, so the caller may reuse data
        // afterwards.
        restaurants.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: five restaurants give six rows with the title and five without it.
        return headerHidden ? restaurants.size() : headerCount + restaurants.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the title hidden, every position is a restaurant row, position 0 included.
        if (headerHidden) {
            return R.layout.row_restaurant_list;
        } else {
            if (position == 0) {
                return R.layout.view_title;
            } else {
                return R.layout.row_restaurant_list;
            }
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * A full refresh is needed because every position moves by one when the title appears or
     * disappears.
     */
    public void setHeaderHidden(boolean headerHidden) {
        this.headerHidden = headerHidden;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedIndex) {
        // The old row is notified before the update and the new row after, so the check mark moves
        // between them.
        notifyItemChanged(selectedPosition);
        selectedPosition = selectedIndex;
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View types are layout ids, so the same values decide both the holder kind and the
        // inflated layout.
        switch (getItemViewType(position)) {
            case R.layout.view_title:
                MarginTextViewHolder holderTitle = ((MarginTextViewHolder) holder);
                holderTitle.setTextWithBottomMargin(
                        context.getResources().getString(R.string.title_choose_restaurant), 0);
                break;
            case R.layout.row_restaurant_list:
                RestaurantViewHolder holderRestaurant = ((RestaurantViewHolder) holder);
                // toDataPosition removes the title offset before the list is read.
                holderRestaurant.bind(restaurants.get(toDataPosition(position)));
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.view_title:
                return new MarginTextViewHolder(view);
            default:
                return new RestaurantViewHolder(view);
        }
    }

    public interface OnRestaurantSelectedListener {
        void onRestaurantSelected(Restaurant data);
    }

    class RestaurantViewHolder extends RecyclerView.ViewHolder {

        private final RowRestaurantListBinding binding;

        RestaurantViewHolder(View itemView) {
            super(itemView);
            binding = RowRestaurantListBinding.bind(itemView);
        }

        public void bind(final Restaurant data) {
            binding.restaurantNameText.setText(data.getData().getName());
            // The check drawable shows only when this holder's position matches selectedPosition.
            binding.restaurantNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, selectedPosition == getAdapterPosition() ? R.drawable.checkbox_green_vd : 0, 0);

            // The logo loads into the image view through the shared image helper.
            AppExtensionsKt.loadImage(binding.logoImage, data.getData().getLogo());

            itemView.setOnClickListener(v -> onItemClicked(data, v));
        }

        private void onItemClicked(Restaurant data, View v) {
            // Taps on a holder with no adapter position are ignored, so no row is checked by
            // mistake.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            int position = getAdapterPosition();

            setSelectedPosition(position);
            if (listener != null) {
                listener.onRestaurantSelected(data);
            }
        }
    }
}
