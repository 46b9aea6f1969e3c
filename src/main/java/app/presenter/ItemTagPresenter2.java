/*
 * Loads featured dine-out restaurants for a tag and shows the response twice, as the filtered list
 * and as the full list. The response is then kept so showTitle can filter it again locally without
 * another request. One Disposable tracks the load and is disposed in onDestroy.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

import com.prinelio.app.models.ItemTagRestaurantsResponse;


import java.util.ArrayList;
import java.util.List;

import domain2.RestaurantSearchService;

public class ItemTagPresenter2 implements ItemTagView {

    private final ItemTagView2 view;
    private final RestaurantSearchService repository;
    private Disposable loadCall;
    /**
     * Starts empty, so showTitle called before a load completes filters an empty list. Each
     * response replaces it wholesale.
     */
    private List<ItemTagRestaurantsResponse> items = new ArrayList<>();

    public ItemTagPresenter2(ItemTagView2 view, RestaurantSearchService repository) {
        this.view = view;
        this.repository = repository;
    }

    private void onItemsLoaded(List<ItemTagRestaurantsResponse> response) throws Exception {
        items = response;
        view.setLoading(false);
        view.showFilteredRestaurants(response);
        view.showAllRestaurants(response);
    }

    private void onItemsError(Throwable throwable) throws Exception {
        view.setLoading(false);
        view.showError(throwable);
    }

    @Override
    public void showTagRestaurants(String startedTagUuid, String title) {
        view.setLoading(true);
        // No schedulers are applied here, so callbacks run on whatever thread the returned stream
        // delivers on. The third argument is always null.
        loadCall = repository.getDineOutFeatured(startedTagUuid, title, null)
                .subscribe(this::onItemsLoaded, this::onItemsError);
    }

    @Override
    public void showTitle(String startedTagUuid) {
        view.showFilteredRestaurants(ItemTagRestaurantsResponse.Companion.filter(items, startedTagUuid));
    }

    @Override
    public void onDestroy() {
        if (loadCall != null) {
            loadCall.dispose();
        }
    }
}
