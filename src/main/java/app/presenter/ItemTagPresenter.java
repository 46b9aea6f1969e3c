/*
 * Loads dine-out item tags for a latitude and longitude, keeps the latest list in memory and feeds
 * it to ItemTagView2. Later title filters run on that cached list without a new request.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

import com.prinelio.app.models.ItemTagRestaurantsResponse;


import domain2.RestaurantSearchService;

import java.util.ArrayList;
import java.util.List;

public class ItemTagPresenter implements ItemTagView {

    private final ItemTagView2 view;
    private final RestaurantSearchService itemTagUseCase;
    private Disposable disposables;
    /**
     * Starts empty and is replaced as a whole by each successful load; showTitle filters this
     * list.
     */
    private List<ItemTagRestaurantsResponse> itemTags = new ArrayList<>();

    public ItemTagPresenter(ItemTagView2 view, RestaurantSearchService useCase) {
        this.view = view;
        this.itemTagUseCase = useCase;
    }


    private void onItemTagsLoaded(List items) throws Exception {

        itemTags = items;
        view.setLoading(false);
        view.showFilteredRestaurants(items);
        // On load, the filtered and the full views both receive the same unfiltered items.
        view.showAllRestaurants(items);
    }

    private void onItemTagsError(Throwable error) throws Exception {

        view.setLoading(false);
        view.showError(error);
    }

    @Override
    public void showTagRestaurants(String lat, String lng) {

        view.setLoading(true);

        // Passes null as the third argument; the returned Disposable replaces the stored one.
        disposables = this.itemTagUseCase.getDineOutTags(lat, lng, null)
                .subscribe(this::onItemTagsLoaded, this::onItemTagsError);
    }

    @Override
    public void showTitle(String title) {

        view.showFilteredRestaurants(ItemTagRestaurantsResponse.Companion.filter(itemTags, title));
    }

    @Override
    public void onDestroy() {

        // The field is null until showTagRestaurants has run once.
        if (disposables != null)
            disposables.dispose();
    }
}
