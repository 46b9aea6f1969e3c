/*
 * Drives the restaurant search screen's list in one of several modes chosen by viewType, which is
 * itself a layout resource id: auto-complete results under a See All header, recent searches under
 * a text header, or plain restaurant rows. getItemCount and getItemViewType add a header at
 * position 0 in the two header modes, and toDataPosition undoes that offset whenever a list index
 * is needed. onCreateViewHolder inflates the view type directly as a layout, and onBindViewHolder
 * hands each holder its data index. Clicks travel from the holders back to the single
 * RestaurantSearchListener.
 */
package com.prinelio.app.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.adapters.viewholders.RestaurantViewHolder;
import com.prinelio.app.models.RecentRestaurantSearch;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.Cuisine;
import com.prinelio.app.utils.ImageLoader;
import com.prinelio.app.utils.ImageUrls;

import java.util.ArrayList;
import java.util.List;

public class RestaurantsSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks the screen implements; every holder in this adapter checks for a null listener
     * before calling one.
     */
    public interface RestaurantSearchListener {
        /**
         * @param item   the clicked on item
         * @param source where the click came from
         */
        void onRestaurantClicked(Restaurant item, int position, String source);

        void onRecentSearchClicked(String searchQuery);

        void onSeeAllClicked();
    }

    /**
     * Passed along with each restaurant to RestaurantViewHolder.bindRestaurant; setArea rebinds
     * every row.
     */
    private Area area;

    /**
     * Current mode, and also the view type returned for every non-header position.
     */
    private int viewType;

    private final RestaurantSearchListener listener;

    private List<RecentRestaurantSearch> recentSearches;
    private List<Restaurant> restaurants;

    /**
     * Last search text, read by AutoCompleteViewHolder to highlight the matching part of each
     * name.
     */
    private String query;

    public RestaurantsSearchAdapter(int viewType, RestaurantSearchListener listener) {
        this.viewType = viewType;
        this.listener = listener;
    }

    // Lists with a header row are offset by one.
    private int toDataPosition(int pos) {
        // Position 0 in a header mode reports a header type, so only data rows are shifted. In
        // auto-complete mode with three restaurants, position 0 stays 0 for the header and
        // position 2 maps to restaurants index 1.
        int type = this.getItemViewType(pos);
        return
                type == R.layout.row_search_auto_complete ||
                        type == R.layout.view_text_medium_selectable
                        ? pos - 1 : pos;
    }

    @Override
    public int getItemCount() {
        // Header modes add one row for the header but show nothing at all, header included, when
        // their list is null or empty; two recent searches give a count of 3, none give 0.
        switch (viewType) {
            case R.layout.row_search_auto_complete:
                return restaurants != null && restaurants.size() > 0 ?
                        restaurants.size() + 1 : 0;
            case R.layout.view_text_medium_selectable:
                return recentSearches != null && recentSearches.size() > 0 ?
                        recentSearches.size() + 1 : 0;
            case R.layout.row_restaurant:
                return restaurants != null && restaurants.size() > 0 ?
                        restaurants.size() : 0;
        }
        return restaurants != null && restaurants.size() > 0 ? restaurants.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 in the two header modes gets a header type; every other row uses the
        // mode itself as its type.
        if (position == 0 && viewType == R.layout.view_text_medium_selectable)
            return R.layout.view_text_small;
        if (position == 0 && viewType == R.layout.row_search_auto_complete)
            return R.layout.view_auto_complete_header;
        return viewType;
    }

    /**
     * Creates the list on first use and reports the new items as inserted from the old size
     * onward: with 5 restaurants held and 3 appended, it notifies 3 insertions from position 5.
     */
    public void appendRestaurants(List<Restaurant> restaurants) {
        if (this.restaurants == null)
            this.restaurants = new ArrayList<>();
        int start = this.restaurants.size();
        int itemCount = restaurants.size();
        this.restaurants.addAll(restaurants);
        notifyItemRangeInserted(start, itemCount);
    }

    /**
     * Empties the held list in place, which is the same object given to setRecentSearches; a null
     * list stays null and nothing is notified.
     */
    public void clearRecentSearches() {
        if (recentSearches != null) {
            recentSearches.clear();
            notifyDataSetChanged();
        }
    }

    public void clearRestaurants() {
        if (restaurants != null) {
            restaurants.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and search holders take a data index through bind; RestaurantViewHolder gets the
        // restaurant and area directly. Any other holder type throws IllegalArgumentException.
        if (holder instanceof BaseViewHolder)
            ((BaseViewHolder) holder).bind(toDataPosition(position));
        else if (holder instanceof RestaurantViewHolder) {
            ((RestaurantViewHolder) holder).bindRestaurant(restaurants.get(toDataPosition(position)), area);
        } else {
            throw new IllegalArgumentException("Unknown viewHolder type: must be instance of either" +
                    " RestaurantsSearchAdapter.ViewHolder or RestaurantViewHolder");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // The item type is a layout id, so it is inflated as is before the holder for it is
        // chosen.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(itemType, parent, false);
        switch (itemType) {
            case R.layout.row_search_auto_complete:
                return new AutoCompleteViewHolder(view);
            case R.layout.view_text_medium_selectable:
                return new RecentSearchesViewHolder(view);
            case R.layout.view_auto_complete_header:
                return new AutoCompleteHeaderViewHolder(view);
            case R.layout.view_text_small:
                return new RecentHeaderViewHolder(view);
            case R.layout.row_restaurant:
                return new RestaurantViewHolder(view,
                        2,
                        new RestaurantViewHolder.RestaurantActionListener() {
                            @Override
                            public void onRestaurantClicked(Restaurant restaurant, int position) {
                                if (listener != null)
                                    listener.onRestaurantClicked(restaurant, toDataPosition(position),
                                            "Search: Results screen");
                            }

                            @Override
                            public void onRestaurantSelected(Restaurant restaurant) {

                            }
                        });
        }

        throw new IllegalArgumentException(String.format("unknown view type %s, view type must be:" +
                        " RestaurantsSearchAdapter.RECENT, RestaurantsSearchAdapter.AUTO_COMPLETE, RestaurantsSearchAdapter.RESTAURANT," +
                        " RestaurantsSearchAdapter.HEADER_AUTO_COMPLETE or RestaurantsSearchAdapter.HEADER_RECENT",
                itemType));
    }

    public void setArea(Area area) {
        this.area = area;
        notifyDataSetChanged();
    }

    /**
     * Stores the results list by reference and rebinds everything; auto-complete rows read this
     * query when they bind.
     */
    public void setSearchResults(String query, List<Restaurant> results) {
        this.query = query;
        restaurants = results;
        notifyDataSetChanged();
    }

    /**
     * Changes the mode without calling any notify method, so the adapter itself does not refresh
     * the list here.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setRecentSearches(List<RecentRestaurantSearch> searches) {
        recentSearches = searches;
        notifyDataSetChanged();
    }

    class AutoCompleteHeaderViewHolder extends BaseViewHolder {

        AutoCompleteHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The header has no data to show; its only behavior is the See All click.
         */
        @Override
        void bind(int position) {
        }

        @OnClick void onSeeAllClickButton() {
            if (listener != null) {
                listener.onSeeAllClicked();
            }
        }
    }

    class AutoCompleteViewHolder extends BaseViewHolder {
        @BindView ImageView imgAutoComplete;
        @BindView TextView tvAutoCompleteText;
        @BindView TextView tvAutoCompleteCuisines;
        @BindView ImageButton btAutoCompleteView;

        AutoCompleteViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        void bind(int position) {
            final Restaurant current = restaurants.get(position);
            final String logoUrl = current.getData().getLogo();
            final String name = current.getData().getName();

            // Cuisine names are joined with a space after each one, including the last.
            final StringBuilder cuisines = new StringBuilder();
            for (Cuisine c : current.getData().getCuisines()) {
                cuisines.append(c.getName());
                cuisines.append(" ");
            }

            // Highlights the first case-insensitive match of query in the name: for name "Pizza
            // Hut" and query "hut", start is 6 and the span covers characters 6 to 9 in
            // font_primary.
            if (name.toLowerCase().contains(query.toLowerCase())) {
                Spannable spannable = new SpannableString(name);
                int start = name.toLowerCase().indexOf(query.toLowerCase());
                spannable.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(itemView.getContext(),
                        R.color.font_primary)), start, start + query.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAutoCompleteText.setText(spannable, TextView.BufferType.SPANNABLE);
            } else {
                tvAutoCompleteText.setText(name);
            }
            tvAutoCompleteCuisines.setText(cuisines.toString());
            ImageLoader.loadImage(imgAutoComplete, ImageUrls.Companion.buildUrl(logoUrl,
                    ImageUrls.ImageSize.Thumbnail));
        }

        @OnClick void onViewRestaurantClick() {
            // getLayoutPosition counts the header row, so it is shifted back to a restaurants
            // index before the lookup.
            final int position = toDataPosition(getLayoutPosition());
            if (listener == null || restaurants == null)
                return;

            listener.onRestaurantClicked(restaurants.get(position), position,
                    "Search: Autocomplete");
        }
    }

    class RecentSearchesViewHolder extends BaseViewHolder {

        @BindView TextView tvSearch;
        @BindDimen int padding;

        RecentSearchesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(int position) {
            RecentRestaurantSearch rs = recentSearches.get(position);
            tvSearch.setText(rs.getSearchQuery());
            // The recent icon sits at the start edge, spaced by the padding bound from
            // spacing_2_5x.
            tvSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.recent_vd, 0, 0, 0);
            tvSearch.setCompoundDrawablePadding(padding);
        }

        @OnClick void onItemClick() {
            // Looks up the query by the row's data index and passes only the text to the listener;
            // a null listener drops the tap.
            final int position = toDataPosition(getLayoutPosition());
            final String query = recentSearches.get(position).getSearchQuery();
            if (listener != null) listener.onRecentSearchClicked(query);
        }
    }

    class RecentHeaderViewHolder extends BaseViewHolder {

        @BindView TextView text;

        RecentHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        void bind(int position) {
            // The header text is fixed, so position is ignored.
            text.setText(R.string.label_recent_header);
        }
    }

}
