/*
 * Runs area-based restaurant searches and item tag loads through RestaurantSearchService and
 * passes the results to ItemTagsView. Each search first resolves the area to a UUID or null,
 * cancels the previous search, and on success stores the response token for that page in
 * TrackingFactory. All subscriptions, including the one start() adds, sit in one
 * CompositeDisposable that onDestroy disposes, so the presenter cannot be reused after that.
 */
package app.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;
import com.prinelio.datasource.remote.model.others.Tracking;


import app.model.DataStoreHelper;
import app.support.TrackingFactory;
import domain2.RestaurantSearchService;


import domain2.AreaSelectionFilter;

public class RestaurantSearchPresenter3 implements RestaurantSearchPresenterContract {

    private final ItemTagsView view;
    private final CompositeDisposable compositeDisposable;
    /**
     * Holds one token per result page and is reset when page 1 arrives.
     */
    private final TrackingFactory trackingHelper;
    private final RestaurantSearchService restaurantRepository;
    /**
     * Holds only the current search; it is also kept in compositeDisposable so that onDestroy
     * reaches it.
     */
    private Disposable disposable;

    public RestaurantSearchPresenter3(ItemTagsView view, RestaurantSearchService restaurantUseCase) {

        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
        this.trackingHelper = new TrackingFactory();
        this.restaurantRepository = restaurantUseCase;
    }

    private void onRestaurantSearchSuccess(Integer page, RestaurantResponse restaurantSearchResponse) throws Exception {

        // Page 1 marks a fresh search, so older page tokens are dropped before this page's token
        // is stored. For example, pages 1, 2 and 3 leave three labels, and a new page 1 then
        // leaves one.
        if (page == 1) {
            trackingHelper.clear();
        }
        trackingHelper.putLabel(page, restaurantSearchResponse.getToken());

        view.setLoading(false);
        // The raw response's data is cast to RestaurantSearchResponse before it is shown.
        view.showSearchResults2((RestaurantSearchResponse) restaurantSearchResponse.getData());
    }

    private void onRestaurantSearchError(Throwable error) throws Exception {

        view.setLoading(false);
        view.showError(error);
    }

    // Null when the filter matches the area and city, otherwise the area's id
    private String resolveAreaUuid(String area, String city) {

        Area selectedLocation = DataStoreHelper.findAreaByName(area);
        City selectedCity = DataStoreHelper.findCityByName(city);
        AreaSelectionFilter filter = new AreaSelectionFilter();

        boolean isSameAreaAsCurrent = filter.matches(selectedLocation, selectedCity, kotlin.Unit.INSTANCE);

        return isSameAreaAsCurrent ? null : selectedLocation.getUuid();
    }

    @Override
    public void loadRestaurants(String area, String city) {

        // The item tag request takes the resolved area UUID, the city and null. Results go
        // straight to showItemTags without any change to loading.
        compositeDisposable.add(restaurantRepository.getDineOutTags(resolveAreaUuid(area, city), city, null)
                .subscribe(view::showItemTags, view::showError));
    }

    @Override
    public Tracking buildTracking(int screen, boolean forceRegenerate) {

        // Delegates to TrackingFactory with a fixed 5 between screen and forceRegenerate.
        return trackingHelper.createTrackingFromIndex(screen, 5, forceRegenerate);
    }

    @Override
    public void searchRestaurants(String area, String city, Double lat, Double lng, Boolean isOpen,
                                  String sort, String cuisine, String[] services, String query, Integer page) {

        // The previous search is disposed first, so its late result cannot reach the view after a
        // newer query.
        disposeSearch();

        view.setLoading(true);

        // Page and size 5 are passed in that order; createSearchObservable swaps them to size then
        // page for searchByArea.
        this.disposable = createSearchObservable(resolveAreaUuid(area, city), city, lat, lng, isOpen, sort, cuisine, services, query, page, 5)
                .subscribe(restaurants -> onRestaurantSearchSuccess(page, restaurants),
                        error -> onRestaurantSearchError(error));

        compositeDisposable.add(this.disposable);
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
    }

    public void start() {
        // The binder's Disposable joins the container, so onDestroy ends it together with the
        // searches.
        compositeDisposable.add(new UserInfoBinder().apply(view));
    }

    protected void disposeSearch() {

        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    /**
     * Protected so that subclasses can change the request; by default it maps to searchByArea.
     */
    protected Observable<RestaurantResponse<RestaurantSearchResponse>> createSearchObservable(String area, String city, Double lat, Double lng, Boolean isOpen,
                                                                                        String sort, String cuisine, String[] services, String query, Integer page, Integer size) {
        return this.restaurantRepository.searchByArea(area, city, lat, lng, isOpen, sort, cuisine, services, query, size, page);
    }
}
