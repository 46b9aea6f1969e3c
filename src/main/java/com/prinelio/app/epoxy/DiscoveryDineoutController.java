package com.prinelio.app.epoxy;

import android.content.Context;
import android.content.res.Resources;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;
import com.prinelio.app.R;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import app.prefs.LocaleHelper;
import app.ui.widgets.SpacingDecoration;
import app.ui.widgets.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.ArrayMap;

/**
 * Builds the dine-out discovery screen from a DineoutState. Each section is looked up by its key
 * in state.sections. A missing section still gets its title header, except Nearby, which adds
 * nothing.
 */
public class DiscoveryDineoutController extends TypedEpoxyController<DiscoveryDineoutController.DineoutState> {

    public static final String DISCOVER_MOODS = "discoverMoods";
    public static final String TOP_IN_AREA = "topInArea";
    public static final String DISCOVER_CATEGORY = "discoverCategory";
    public static final String HIDDEN_GEMS = "hiddenGems";
    public static final String BEST_NEARBY = "bestNearby";
    public static final String NEW_NOTEWORTHY = "newNoteworthy";

    private static final String TITLE = "title";
    private final Context context;
    private final String locale;
    private final DineoutCallbacks callbacks;

    public DiscoveryDineoutController(Context context, DineoutCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        // Passing null clears the global default snap helper factory, so carousels created after
        // this, in any controller, scroll without snapping.
        Carousel.setDefaultGlobalSnapHelperFactory(null);
        // The language code is read once. Spacing decorations built on later rebuilds keep using
        // this captured value.
        locale = LocaleHelper.getLanguageCode(context);
        // Progress bar ids come from section hash codes and mood ids from tag hash codes. If two
        // ids collide, Epoxy drops the later model instead of throwing.
        setFilterDuplicates(true);
    }

    // Rethrow instead of swallowing errors raised while building models.
    @Override
    protected void onExceptionSwallowed(RuntimeException exception) {
        throw exception;
    }

    @Override
    protected void buildModels(DineoutState state) {
        addMoods(state);
        addTopInArea(state);
        addCategories(state);
        addHiddenGems(state);
        addNearby(state);
        addNewTrending(state);
    }

    private void addNearby(DineoutState state) {
        // An absent section adds nothing. An enabled section shows a header, a spinner while
        // loading, and its list. Otherwise only the enable-location prompt shows. There is no
        // early return for an empty list, so an enabled section with no restaurants still shows
        // its header.
        DineoutSection nearbyState = state.sections.get(BEST_NEARBY);
        if (nearbyState != null && nearbyState.nearbyEnabled) {
            new TitleHeaderModel()
                    .id(BEST_NEARBY.concat(TITLE))
                    .setTitleText(context.getString(R.string.label_best_nearby)).setListener(v -> callbacks.onViewAllNearby())
                    .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                    .setShowSeeAll(true)
                    .addTo(this);
            addProgressBar(nearbyState);
            addRestaurantsCompact(nearbyState);

        } else if (nearbyState != null) {
            // This reuses the header id because only one of the two branches runs per build.
            new DineOutNearbyLocationModel()
                    .id(BEST_NEARBY.concat(TITLE))
                    .turnOnLocationOnClickListener(v -> callbacks.onEnableLocation())
                    .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                    .addTo(this);
        }
    }

    private void addHiddenGems(DineoutState state) {
        DineoutSection hiddenGemsState = state.sections.get(HIDDEN_GEMS);
        // Returns only when loading has finished with a non-null, empty list. A null section or a
        // null list falls through.
        if (isEmptyRestaurantsState(hiddenGemsState)) return;
        // Unlike the other sections, this header is hidden when not loading and the restaurant
        // list is null. A null section still adds it.
        new TitleHeaderModel()
                .id(HIDDEN_GEMS.concat(TITLE))
                .setTitleText(context.getString(R.string.label_hidden_gems)).setListener(v -> callbacks.onViewAllHiddenGems())
                .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                .setShowSeeAll(true)
                .addIf(hiddenGemsState == null || hiddenGemsState.loading
                        || (hiddenGemsState.restaurants != null && !hiddenGemsState.restaurants.isEmpty()), this);

        addProgressBar(hiddenGemsState);
        addRestaurantsCompact(hiddenGemsState);
    }

    private void addCategories(DineoutState state) {
        DineoutSection cuisineState = state.sections.get(DISCOVER_CATEGORY);
        // Tag sections use the same rule as restaurant sections: only a finished, non-null, empty
        // tag list hides them.
        if (isEmptyTagsState(cuisineState)) return;

        new TitleHeaderModel()
                .id(DISCOVER_CATEGORY.concat(TITLE))
                .setTitleText(context.getString(R.string.label_discover_category)).setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                .setShowSeeAll(true).setListener((v) -> callbacks.onViewAllCategories())
                .addTo(this);
        addProgressBar(cuisineState);
        List<EpoxyModel<?>> categoryTags = new ArrayList<>();

        // With null tags, the header and any spinner still appear, but no carousel is added.
        if (cuisineState != null && cuisineState.tags != null) {
            for (int i = 0; i < cuisineState.tags.size(); i++) {
                ItemTagRestaurantsResponse tag = cuisineState.tags.get(i);
                categoryTags.add(new CategorySmallModel()
                        .tag(tag.getTag())
                        .withId(tag.getTag().getName())
                        .listener((model, parentView, clickedView, position) -> callbacks.onCategoryClicked(tag, cuisineState.tags)));
            }
            // The carousel id is the bare section key, so it cannot clash with the header id,
            // which is the key plus "title". A value of 3.3 shows three full items plus 30% of a
            // fourth.
            new LinearCarouselModel()
                    .id(cuisineState.sectionKey)
                    .setModels(categoryTags)
                    .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                    .setEnableNestedScrolling(false)
                    .setItemDecorations(getSpacingFirstItemDecoration())
                    .setNumViewsToShowOnScreen(3.3f)
                    .addTo(this);
        }
    }

    private void addMoods(DineoutState state) {
        DineoutSection moodsState = state.sections.get(DISCOVER_MOODS);
        if (isEmptyTagsState(moodsState)) return;
        new TitleHeaderModel()
                .id(DISCOVER_MOODS.concat(TITLE))
                .setTitleText(context.getString(R.string.label_discover_moods)).setListener(v -> callbacks.onViewAllMoods())
                .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                .setShowSeeAll(true)
                .addTo(this);
        addProgressBar(moodsState);
        if (moodsState != null && moodsState.tags != null)
            for (int i = 0; i < moodsState.tags.size(); i++) {
                ItemTagRestaurantsResponse tag = moodsState.tags.get(i);
                // Moods are separate grid cells, not a carousel. With a span count of 4, each
                // takes 2 spans (two per row). With 3, integer division gives 1 span each, so
                // three per row.
                new CategoryModel()
                        .id(tag.hashCode())
                        .setTag(tag.getTag())
                        .setOnBindListener((model, parentView, clickedView, position) -> callbacks.onMoodClicked(tag, moodsState.tags))
                        .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount / 2)
                        .addTo(this);
            }

    }

    private void addNewTrending(DineoutState state) {
        DineoutSection newTrendingState = state.sections.get(NEW_NOTEWORTHY);
        if (isEmptyRestaurantsState(newTrendingState)) return;
        new TitleHeaderModel()
                .id(NEW_NOTEWORTHY.concat(TITLE))
                .setTitleText(context.getString(R.string.label_new_trending)).setListener(v -> callbacks.onViewAllNewTrending())
                .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                .setShowSeeAll(true)
                .addTo(this);

        addProgressBar(newTrendingState);
        addRestaurantsSmall(newTrendingState);

    }

    /**
     * Adds nothing for a null section, and adds the spinner only while that section is loading.
     */
    private void addProgressBar(DineoutSection moodsState) {
        if (moodsState != null)
            new ProgressBarModel()
                    .id(moodsState.hashCode())
                    .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                    .addIf(moodsState.loading, this);
    }

    private void addTopInArea(DineoutState state) {
        DineoutSection topInAreaState = state.sections.get(TOP_IN_AREA);
        if (isEmptyRestaurantsState(topInAreaState)) return;

        // The section title embeds state.title into the label resource.
        new TitleHeaderModel()
                .id(TOP_IN_AREA.concat(TITLE))
                .setTitleText(context.getString(R.string.label_discover_s, state.title))
                .setListener(v -> callbacks.onViewAllTopInArea())
                .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                .setShowSeeAll(true)
                .addTo(this);

        addProgressBar(topInAreaState);
        addRestaurantsCompact(topInAreaState);
    }

    private void addRestaurantsSmall(DineoutSection state) {
        // A null section or list adds no carousel. An empty list still adds an empty carousel.
        if (state == null || state.restaurants == null) return;
        List<EpoxyModel<?>> carouselModels = new ArrayList<>();
        for (int i = 0; i < state.restaurants.size(); i++) {
            // The index is captured per item so the callback reports the restaurant's index in the
            // list, not the adapter position the listener receives.
            final int position = i;
            carouselModels.add(new RestaurantSmallModel()
                    .withId(state.restaurants.get(i).getUuid())
                    .listener((model, parentView, clickedView, tempPosition) -> callbacks.onRestaurantClicked(model.getRestaurant() , position, state.getTitle()))
                    .restaurant(state.restaurants.get(i))
            );
        }
        new LinearCarouselModel()
                .id(state.sectionKey)
                .setModels(carouselModels)
                .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                .setEnableNestedScrolling(false)
                .setItemDecorations(getSpacingFirstItemDecoration(), getSpacingListItemDecoration())
                .setNumViewsToShowOnScreen(3.1f)
                .addTo(this);
    }

    private void addRestaurantsCompact(DineoutSection state) {
        if (state == null || state.restaurants == null) return;
        List<EpoxyModel<?>> carouselModels = new ArrayList<>();
        for (int i = 0; i < state.restaurants.size(); i++) {
            final int tempPosition = i;
            carouselModels.add(new RestaurantCompactModel()
                    .setModelKey(state.restaurants.get(i).getUuid())
                    .setClickListener((model, parentView, clickedView, position) -> callbacks.onRestaurantClicked(model.getRestaurant() , tempPosition, state.getTitle()))
                    .setRestaurant(state.restaurants.get(i)));
        }
        new LinearCarouselModel()
                .id(state.sectionKey)
                .setModels(carouselModels)
                .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                .setEnableNestedScrolling(false)
                .setItemDecorations(getSpacingFirstItemDecoration())
                .setNumViewsToShowOnScreen(2.2f)
                .addTo(this);
    }


    public interface DineoutCallbacks {
        void onRestaurantClicked(Restaurant restaurant, int position, String s);

        void onViewAllNearby();

        void onViewAllCategories();

        void onCategoryClicked(ItemTagRestaurantsResponse tag, List<ItemTagRestaurantsResponse> tags);

        void onViewAllMoods();

        void onMoodClicked(ItemTagRestaurantsResponse tag, List<ItemTagRestaurantsResponse> tags);

        void onViewAllHiddenGems();

        void onViewAllTopInArea();

        void onViewAllNewTrending();

        void onEnableLocation();
    }

    /**
     * Data for one section. loading is fixed at construction, while list and nearby setters return
     * this for chaining.
     */
    public static class DineoutSection {
        public final String sectionKey;
        public List<Restaurant> restaurants;
        public List<ItemTagRestaurantsResponse> tags;

        final boolean loading;
        boolean nearbyEnabled;

        public DineoutSection(String sectionKey, boolean loading) {

            this.sectionKey = sectionKey;
            this.loading = loading;
        }

        /**
         * A fixed English label passed along with restaurant clicks. An unknown key yields an
         * empty string.
         */
        String getTitle() {
            switch (sectionKey) {
                case DISCOVER_MOODS:
                    return "Dine out: Moods";
                case TOP_IN_AREA:
                    return "Dine out: Top area";
                case DISCOVER_CATEGORY:
                    return "Dine out: Cuisines";
                case HIDDEN_GEMS:
                    return "Dine out: Hidden gems";
                case BEST_NEARBY:
                    return "Dine out: Near by";
                case NEW_NOTEWORTHY:
                    return "Dine out: New";
                default:
                    return "";
            }
        }

        public DineoutSection setRestaurants(List<Restaurant> restaurants) {
            this.restaurants = restaurants;
            return this;
        }

        public DineoutSection setTags(List<ItemTagRestaurantsResponse> tags) {
            this.tags = tags;
            return this;
        }

        public DineoutSection setNearbyEnabled(boolean enabled) {
            this.nearbyEnabled = enabled;
            return this;
        }
    }

    public static class DineoutState {
        public String title;
        public ArrayMap<String, DineoutSection> sections;

        public DineoutState(String title) {
            this.title = title;
            this.sections = new ArrayMap<>();
        }

        /**
         * Stores the section under its sectionKey, the same key the add* methods look up.
         */
        public DineoutState updateSection(DineoutSection dineoutSection) {
            sections.put(dineoutSection.sectionKey, dineoutSection);
            return this;
        }
    }

    private SpacingDecoration getSpacingFirstItemDecoration() {
        Resources res = context.getResources();
        // getDimension returns a float and the cast truncates it, so 10.5px of spacing becomes 10.
        return new SpacingDecoration((int) res.getDimension(R.dimen.spacing_1x), 0, locale);
    }

    private SpacingItemDecoration getSpacingListItemDecoration() {
        Resources res = context.getResources();
        return new SpacingItemDecoration((int) res.getDimension(R.dimen.spacing_1x), 0, locale);
    }

    /**
     * A null section returns false here, so callers go on to add at least a header.
     */
    private boolean isEmptyRestaurantsState(DineoutSection dineoutSection) {
        return dineoutSection != null &&
                !dineoutSection.loading &&
                dineoutSection.restaurants != null &&
                dineoutSection.restaurants.isEmpty();
    }


    private boolean isEmptyTagsState(DineoutSection dineoutSection) {
        return dineoutSection != null
                && !dineoutSection.loading
                && dineoutSection.tags != null
                && dineoutSection.tags.isEmpty();
    }

}
