/*
 * Search view that also shows item tags and listens for area and city selection.
 */
package app.presenter;

import com.prinelio.app.models.ItemTagRestaurantsResponse;

import java.util.List;

public interface ItemTagsView extends RestaurantSearchView, LocationSelectionListener {

    void showItemTags(List<ItemTagRestaurantsResponse> response);
}
