/*
 * Dine-out version of the tag restaurant list. It builds its arguments from a selected tag and
 * reports dish-discovery analytics. It turns the selected tag and the sort/filter options into the
 * cuisine and price filters the inherited list reads. Choosing one tag, or all tags, calls
 * reloadList, and reloadAllTags asks the tags presenter to load by the current area and city
 * uuids.
 */
package app.fragments;

import android.os.Bundle;

import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.datasource.local.model.Tag;

import app.analytics.AnalyticsParams;
import app.analytics.DisplayLabels;

import java.util.ArrayList;

public class DineOutCuisinesFragment extends HiltDineOutCuisinesFragment {

    /**
     * Stores only the tag taken from selectedTag under "selectedTag", not the response itself, and
     * puts the full list under "allTags"; a null selectedTag makes the getTag call throw a
     * NullPointerException.
     */
    public static BaseFragment newInstance(ItemTagRestaurantsResponse selectedTag, ArrayList<ItemTagRestaurantsResponse> tagsList, boolean shouldReloadAllTags) {
        BaseFragment fragment = new DineOutCuisinesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("selectedTag", selectedTag.getTag());
        bundle.putParcelableArrayList("allTags", tagsList);
        bundle.putBoolean("RELOAD_ALL_TAGS", shouldReloadAllTags);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getSourceScreenName() {
        return "Dine out: Cuisines";
    }

    @Override
    public void onAllTagsSelected() {
        super.onAllTagsSelected();
        reloadList();
    }

    @Override
    protected void trackDishDiscovery(Tag tag) {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent("Action: Dish Discovery", new AnalyticsParams()
                .add("Parent Screen", "Dine out")
                .add("Dish Tag", tag.getDisplayName())
                .add("Area", area.getName())
                .add("Area Ordering Flag", DisplayLabels.yesNoLabel(area.getOrderingEnabled())));
    }

    @Override
    public void onTagSelected(Tag tag) {
        super.onTagSelected(tag);
        // Resets the category index to -1 before reloadList, so the reload runs with the reset
        // value and not the category picked for the previous tag.
        sortFilterOptions.setCategoryIndex(-1);
        reloadList();
    }

    protected String getCategoryName() {
        return sortFilterOptions.getCategory();
    }

    @Override
    protected String getCuisineFilter() {
        // A null cuisine filter is returned while no tag is selected; otherwise the filter is the
        // tag's uuid.
        return selectedTag == null ? null : selectedTag.getUuid();
    }

    @Override
    protected String getPriceFilter() {
        return sortFilterOptions.getMood();
    }

    @Override
    protected void reloadAllTags() {
        tagsPresenter.loadRestaurants(area.getUuid(), city.getUuid());
    }
}
