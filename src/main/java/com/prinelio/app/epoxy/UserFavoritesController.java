/*
 * Builds the favorites list from a FavoritesState: either a single empty view, or a header, one
 * row per restaurant and, while loading, a progress row. The helper fills progressBar, emptyView
 * and header with fresh models before each build, so buildModels only configures and adds them.
 * The caller changes the state through its setters and passes it in for each rebuild. Row clicks
 * go to the callbacks given at construction.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.TypedEpoxyController;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import java.util.ArrayList;
import java.util.List;

public class UserFavoritesController
        extends TypedEpoxyController<UserFavoritesController.FavoritesState> {
    private final FavoritesCallbacks mCallbacks;
    private final boolean mShowFavButton;
    ProgressBarModel progressBar;
    EmptyViewModel emptyView;
    HeaderEpoxyModel header;

    public UserFavoritesController(FavoritesCallbacks callbacks, boolean showFavButton) {
        mCallbacks = callbacks;
        mShowFavButton = showFavButton;
        // With duplicate filtering on, models that share an id are dropped. Each restaurant row's
        // id comes from its uuid, so a restaurant listed twice renders once.
        setFilterDuplicates(true);
    }

    @Override
    protected void buildModels(FavoritesState favoritesState) {
        // The return also skips the progress bar, so an empty state shows only the empty view.
        if (favoritesState.isEmptyState()) {
            emptyView.setIconRes(favoritesState.titleRes)
                    .setTextRes(favoritesState.messageRes)
                    .addTo(this);
            return;
        } else {
            // The header's count is fed from pageIndex, not from the number of restaurants.
            header.setCount(favoritesState.pageIndex)
                    .setDrawable(R.drawable.favorite_gray_empty_vd)
                    .setStringRes(R.string.label_all_restaurants)
                    .setPluralStringRes(R.plurals.label_d_restaurants)
                    .addTo(this);
            for (Restaurant restaurant : favoritesState.restaurants) {
                new RestaurantFavoriteModel_()
                        .setRestaurantUuid(restaurant.getUuid())
                        .setRestaurant(restaurant)
                        .setArea(favoritesState.area)
                        .showFavButton(mShowFavButton)
                        .setOnFavoriteClickListener((model, view1, newItem, position) ->
                                mCallbacks.onRestaurantClicked(model.restaurant, position - 1))
                        .setOnRestaurantClickListener((model, view1, newItem, position) -> {
                            mCallbacks.onShortCodeSelected(model.restaurant.getData().getShortCode());
                        })
                        .addTo(this);
            }
        }

        // Reached only in the non-empty branch; addIf adds the row only while loading is true.
        progressBar.addIf(favoritesState.loading, this);
    }

    public interface FavoritesCallbacks {
        void onShortCodeSelected(String shortCode);
        void onRestaurantClicked(Restaurant restaurant, int pos);
    }


    /**
     * Mutable, caller-owned state. The restaurant list is final but its contents change through
     * the methods below. pageIndex starts at -1, so the empty state cannot appear until it is set
     * to 0.
     */
    public static class FavoritesState {
        final List<Restaurant> restaurants;
        final Area area;
        int pageIndex = -1;
        boolean loading;
        boolean loaded;
        int titleRes, messageRes;

        public FavoritesState(Area area) {
            this.area = area;
            restaurants = new ArrayList<>();
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public void setMessageRes(int messageRes) {
            this.messageRes = messageRes;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        public void addRestaurants(List<Restaurant> restaurants) {
            this.restaurants.addAll(restaurants);
        }

        public void decrementPageIndex() {
            pageIndex--;
        }

        /**
         * Removes the first element equal to the given restaurant; does nothing if none matches.
         */
        public void removeRestaurant(Restaurant restaurant) {
            restaurants.remove(restaurant);
        }

        /**
         * Replaces in place; an index outside 0 to size - 1 throws IndexOutOfBoundsException.
         */
        public void setRestaurant(int index, Restaurant restaurant) {
            restaurants.set(index, restaurant);
        }

        /**
         * True only when all three hold. For example, loaded true, loading false and pageIndex 0
         * gives true; with the default pageIndex of -1 the result is false.
         */
        boolean isEmptyState() {
            return loaded && !loading && pageIndex == 0;
        }
    }
}
