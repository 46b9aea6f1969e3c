/*
 * Runs a restaurant search only to report how many restaurants match, and shows that count on the
 * result-count view. Each new search disposes the previous one, so only the latest count arrives,
 * and onDestroy disposes the last one. The selected area comes from local storage and the selected
 * zone from the current user's info.
 */
package app.presenter;

import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;

import app.model.LocalDataStore;
import rx.schedulers.SubscribeObserveTransformer;
import io.reactivex.disposables.Disposable;
import restaurant.data.RestaurantRepository;
import userdata.UserDataHelper;
import io.reactivex.observers.DisposableObserver;

public class RestaurantSearchPresenter implements LocationView3 {

  private Disposable disposable;
  private final ResultCountView view;
  private final RestaurantRepository api;

  public RestaurantSearchPresenter(ResultCountView view, RestaurantRepository repository) {
    this.view = view;
    this.api = repository;
  }

  @Override
  public void onDestroy() {
    disposeSearch();
  }

  @Override public Area getSelectedArea() {
    return LocalDataStore.getArea();
  }

  @Override public Zone getSelectedZone() {
    // Reads the zone linked from the current user's info.
    return UserDataHelper.currentUserInfo().getZone().getTarget();
  }

  protected void disposeSearch() {
    if (disposable != null) {
      disposable.dispose();
    }
  }

  @Override public void searchRestaurants(String areaUuid, int areaId, Boolean isDelivery, int page,
      Boolean openNow, Boolean freeDelivery,Boolean hasOffers, String sortBy,
      String cityUuid, String zoneUuid,int cityId) {

    disposeSearch();

    view.setLoading(true);
    // The trailing 0 is passed as the repository's last argument. Only the response's count is
    // used, and the restaurant list itself is not read.
    disposable = api.searchRestaurantsByTag(areaUuid, areaId, isDelivery, page, openNow, freeDelivery,
        hasOffers, sortBy, cityUuid, zoneUuid, cityId,0).compose(new SubscribeObserveTransformer<>())
        .subscribeWith(new DisposableObserver<RestaurantResponse<RestaurantSearchResponse>>() {
          @Override public void onComplete() {
          }

          @Override public void onNext(RestaurantResponse<RestaurantSearchResponse> response) {
            view.setLoading(false);
            view.showRestaurantCount(response.getData().getCount());
          }

          // Loading is cleared before the error is shown, in the same order as on the success
          // path.
          @Override public void onError(Throwable e) {
            view.setLoading(false);
            view.showError(e);
          }
        });
  }
}
