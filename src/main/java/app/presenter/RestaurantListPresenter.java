/*
 * Backs a restaurant list screen with two request kinds: showRestaurantError fetches a page of
 * results from SocialApi.getUserFavorites, and showRestaurant sends unfavoriteRestaurant for one
 * restaurant through RestaurantService. Both store their subscription in the single
 * searchDisposable, so starting either one cancels whatever request is still running, and
 * onDestroy cancels the last one. getArea reads the current area from LocalDataStore.
 */
package app.presenter;

import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;
import app.errors.WrappedException2;
import app.model.LocalDataStore;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import rx.schedulers.SubscribeObserveTransformer;

import io.reactivex.observers.DisposableObserver;

public class RestaurantListPresenter implements RestaurantSearchView2 {

    private final RestaurantListView view;
    private final SocialApi searchUseCase;
    private final RestaurantService favoriteUseCase;

    /**
     * Only the most recent request is tracked here; each new request disposes the previous one
     * before storing its own subscription.
     */
    private Disposable searchDisposable;

    public RestaurantListPresenter(RestaurantListView view, SocialApi searchUseCase, RestaurantService favoriteUseCase) {
        this.view = view;
        this.searchUseCase = searchUseCase;
        this.favoriteUseCase = favoriteUseCase;
    }


    /**
     * The field is null until the first request, and disposing an already finished subscription
     * has no effect.
     */
    private void disposeSearch() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

    @Override
    public void showRestaurantError(String term, int page) {
        disposeSearch();
        view.setLoading(true);
        // The page size is fixed at 20; callers choose only the term and the page.
        searchDisposable = searchUseCase.getUserFavorites(term, page, 20)
                .compose(new SubscribeObserveTransformer<>()).subscribeWith(new DisposableObserver<RestaurantSearchResponse>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(RestaurantSearchResponse restaurantSearchResponse) {
                        view.setLoading(false);
                        view.showSearchResults(restaurantSearchResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                        view.showError(e);

                    }
                });
    }


    @Override
    public void onDestroy() {
        disposeSearch();
    }

    @Override
    public void showRestaurant(final Restaurant restaurant, final int position) {
        // Disposing here also cancels a search in progress, so its results never reach the view
        // once a favorite toggle starts.
        disposeSearch();
        view.showFavoriteProgress(restaurant, true, position);
        // The restaurant is identified by its short code; position is only handed back to the view
        // so that the matching row can show and clear its progress.
        searchDisposable = favoriteUseCase.unfavoriteRestaurant(restaurant.getData().getShortCode())
                .compose(new SubscribeObserveTransformer<>()).subscribeWith(new DisposableObserver<Response<String>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Progress is cleared on both outcomes. Success reports through
                        // onRestaurantFavorited with the same restaurant, and errors are wrapped
                        // in WrappedException2 before showError.
                        view.showFavoriteProgress(restaurant, false, position);
                        view.onRestaurantFavorited(restaurant);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFavoriteProgress(restaurant, false, position);
                        view.showError(new WrappedException2(e));
                    }
                });
    }

    @Override
    public Area getArea() {
        return LocalDataStore.getArea();
    }


}
