/*
 * Runs two restaurant lookups for a list screen. The nearby search uses the area stored in
 * LocalDataStore plus coordinates and shows its page with showRestaurantList. The text
 * autocomplete appends non-empty results with showMoreRestaurants. Both run on the io scheduler,
 * report on the main thread and share one CompositeDisposable. A new autocomplete clears every
 * pending request first, including a nearby search, while a nearby search leaves earlier requests
 * running.
 */
package app.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import app.config.source.RestaurantService;
import app.model.LocalDataStore;

import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.local.model.Area;


public class RestaurantSearchPresenter4 implements BasePresenter {

    private final RestaurantListsView view;
    private final RestaurantService repository;
    private final CompositeDisposable disposables;

    public RestaurantSearchPresenter4(RestaurantListsView view, RestaurantService repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
    }

    private void disposeRequests() {
        // clear cancels pending requests but, unlike dispose, keeps the composite usable for later
        // searches.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        disposeRequests();
    }

    public void searchNearbyRestaurants(Double latitude, Double longitude, int page, int pageSize) {
        view.setLoading(true);
        // The area uuid and city uuid come from local storage, so LocalDataStore.getArea must
        // return an area when this runs.
        Area area = LocalDataStore.getArea();
        disposables.add(repository.getNearbyRestaurants(area.getUuid(), area.getCityUUID(), latitude, longitude, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestaurantSearchResponse>() {
                    @Override
                    public void onComplete() {
                        // Loading is cleared in both onNext and onComplete, so a stream that
                        // completes without a page still hides the indicator.
                        view.setLoading(false);
                    }

                    @Override
                    public void onNext(RestaurantSearchResponse response) {
                        view.setLoading(false);
                        view.showRestaurantList(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                        view.showError(e);
                    }
                }));
    }

    public void searchRestaurants(String query, String location) {
        disposeRequests();
        view.setLoading(true);
        disposables.add(repository.autocompleteRestaurants(query, location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestaurantSearchResponse>() {
                    @Override
                    public void onComplete() {
                        view.setLoading(false);
                    }

                    @Override
                    public void onNext(RestaurantSearchResponse response) {
                        view.setLoading(false);
                        // A null response or an empty data list is dropped after loading is
                        // hidden, so nothing is appended for a query with no matches.
                        if (response == null || response.getData().size() == 0) {
                            return;
                        }
                        view.showMoreRestaurants(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                        view.showError(e);
                    }
                }));
    }
}
