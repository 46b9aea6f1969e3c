/*
 * Loads several restaurant listings for one screen; each method starts its own
 * RestaurantSearchService request and sends the result to a matching RestaurantListView3 callback.
 * Before each request a view flag is switched on, and the error path switches the same flag off
 * and shows the error. The four search-style methods also record the response token in a shared
 * TrackingFactory under a fixed key per method, and buildTracking asks that factory for a Tracking
 * object. All subscriptions, including the one start gets from UserInfoBinder, go into one
 * CompositeDisposable that onDestroy disposes.
 */
package app.presenter;


import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;
import com.prinelio.datasource.remote.model.others.Tracking;

import app.support.TrackingFactory;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import domain2.RestaurantSearchService;

import io.reactivex.observers.DisposableObserver;

public class RestaurantTagsPresenter implements TrackingPresenterContract {


    private final RestaurantListView3 view;
    /**
     * One tracker is created per presenter rather than injected; every search below writes its
     * token into it, and buildTracking calls the same instance.
     */
    private final TrackingFactory tracker;
    private final CompositeDisposable disposables;
    private final RestaurantSearchService restaurantRepo;


    public RestaurantTagsPresenter(RestaurantListView3 view, RestaurantSearchService restaurantRepo) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.tracker = new TrackingFactory();
        this.restaurantRepo = restaurantRepo;

    }


    @Override
    public void trackSearch(String placeId, String placesSession, int placesId) {
        // setErrorState(true) comes before the request and is set back to false only in onError;
        // onNext just passes the tag list on.
        view.setErrorState(true);
        disposables.add(restaurantRepo.getDineOutFeatured(placeId, placesSession, placesId)
                .subscribeWith(new DisposableObserver<List<ItemTagRestaurantsResponse>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(List<ItemTagRestaurantsResponse> restaurantResponse) {
                view.showItemTags(restaurantResponse);

            }

            @Override
            public void onError(Throwable e) {
                view.setErrorState(false);
                view.showError(e);

            }
        }));
    }


    @Override
    public void trackLocation(String term, String areaUUID, Double lat, Double lng) {
        view.setEmptyState(true);
        // Only the term, area and coordinates vary; the fifth argument is fixed to true and the
        // remaining seven are passed as null.
        disposables.add(restaurantRepo.searchOpenNow(term, areaUUID, lat, lng,
                true, null, null, null, null, null, null, null)
                .subscribeWith(new DisposableObserver<RestaurantResponse<RestaurantSearchResponse>>() {
                    @Override
                    public void onComplete() {
                    }


                    @Override
                    public void onNext(RestaurantResponse<RestaurantSearchResponse> restaurantSearchResponseIdListEntry) {
                        // Key 3 is this method's entry in the tracker; the other searches use 1, 2
                        // and 4, so each method writes its own key.
                        tracker.putLabel(3, restaurantSearchResponseIdListEntry.getToken());
                        view.showRestaurantsPage(restaurantSearchResponseIdListEntry.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setEmptyState(false);
                        view.showError(e);
                    }
                }));
    }

    @Override
    public void trackRestaurantClick(String placeId, String placesSession, int placesId) {
        // Same shape as trackSearch, but it calls getDineOutTags and routes the list to
        // showFilteredItemTags, using the footer flag.
        view.setFooterLoading(true);
        disposables.add(restaurantRepo.getDineOutTags(placeId, placesSession, placesId)
                .subscribeWith(new DisposableObserver<List<ItemTagRestaurantsResponse>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<ItemTagRestaurantsResponse> restaurantResponse) {
                view.showFilteredItemTags(restaurantResponse);

            }

            @Override
            public void onError(Throwable e) {
                view.setFooterLoading(false);
                view.showError(e);

            }
        }));
    }

    @Override
    public void trackFilter(String key, String item) {
        view.setFavoritesVisible(true);
        // key and item take the first two positions, the next two are null, the fifth is true and
        // the remaining seven are null.
        disposables.add(restaurantRepo.searchByTag(key, item, null, null,
                true, null, null, null, null, null, null, null).subscribeWith(new DisposableObserver<RestaurantResponse<RestaurantSearchResponse>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(RestaurantResponse<RestaurantSearchResponse> restaurantResponse) {
                tracker.putLabel(4, restaurantResponse.getToken());
                view.showRestaurantSearchResults(restaurantResponse.getData());

            }

            @Override
            public void onError(Throwable e) {
                view.setFavoritesVisible(false);
                view.showError(e);

            }
        }));
    }

    @Override
    public void trackItemTag(String city, String item) {
        view.setPageLoading(true);
        // Same argument layout as trackFilter, but sent to searchByMood; its token is stored under
        // key 1.
        disposables.add(restaurantRepo.searchByMood(city, item, null, null,
                true, null, null, null, null, null, null, null).subscribeWith(new DisposableObserver<RestaurantResponse<RestaurantSearchResponse>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(RestaurantResponse<RestaurantSearchResponse> searchResponse) {
                tracker.putLabel(1, searchResponse.getToken());
                view.showRestaurantsUpdate(searchResponse.getData());

            }

            @Override
            public void onError(Throwable e) {
                view.setPageLoading(false);
                view.showError(e);

            }
        }));
    }

    @Override
    public Tracking buildTracking(int page, int size, boolean guest) {
        // Delegates to the shared tracker with the page, size and guest flag unchanged.
        return tracker.createTracking(page, size, guest);
    }

    @Override
    public void trackAddressSelection(String location, String uuid) {
        view.setRefreshing4(true);
        // location and uuid take the first two positions of searchRestaurants; the fifth argument
        // is true and the other nine are null.
        disposables.add(restaurantRepo.searchRestaurants(location, uuid, null, null, true, null, null, null, null, null,
                null, null)
                .subscribeWith(new DisposableObserver<RestaurantResponse<RestaurantSearchResponse>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(RestaurantResponse<RestaurantSearchResponse> restaurantResponse) {
                        // The token goes under key 2, and the data is shown as a first page
                        // through showFirstRestaurantsPage.
                        tracker.putLabel(2, restaurantResponse.getToken());
                        view.showFirstRestaurantsPage(restaurantResponse.getData());

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setRefreshing4(false);
                        view.showError(e);

                    }
                }));
    }

    @Override
    public void onDestroy() {
        if(disposables != null)
            this.disposables.dispose();
    }


    @Override
    public void start() {
        // The disposable returned by UserInfoBinder joins the others so that onDestroy releases it
        // too; each call to start adds another one.
        disposables.add(new UserInfoBinder().apply(view));
    }

}
