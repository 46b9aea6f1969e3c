/*
 * View contract holding both the full and the filtered item tag restaurant lists, plus loading and
 * error callbacks.
 */
package app.presenter;

import com.prinelio.app.models.ItemTagRestaurantsResponse;

import java.util.List;

public interface ItemTagView2 extends LoadingErrorView {

    void showAllRestaurants(List<ItemTagRestaurantsResponse> response);

    void showFilteredRestaurants(List<ItemTagRestaurantsResponse> response);
}
