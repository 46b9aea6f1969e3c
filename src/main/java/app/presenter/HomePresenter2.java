package app.presenter;

import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;
import com.prinelio.datasource.remote.model.others.Tracking;

import app.config.source.SocialApi;
import app.model.LocalDataStore;
import rx.schedulers.SubscribeObserveTransformer;
import app.support.TrackingFactory;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import restaurant.data.RestaurantRepository;
import userdata.UserDataHelper;

import java.util.List;

/**
 * Home screen presenter. Every subscription goes into one composite cleared in onDestroy. start()
 * must run before location or area updates reach the view.
 */
public class HomePresenter2 implements RestaurantFilterView {

  private final RestaurantListView2 view;
  private final CompositeDisposable disposables;
  private final TrackingFactory trackingSession;
  private final RestaurantRepository searchService;
  private final SocialApi api;
  private Disposable searchDisposable;
  private Area currentArea;
  private boolean locationAvailable;

  public HomePresenter2(RestaurantListView2 view, RestaurantRepository searchService,
      SocialApi api) {
    this.view = view;
    this.disposables = new CompositeDisposable();
    this.trackingSession = new TrackingFactory();
    this.searchService = searchService;
    this.api = api;
  }

  private void onRestaurantsLoaded(int page, RestaurantResponse<RestaurantSearchResponse> data)
      throws Exception {
    // A page-1 result starts a new tracking session. Each page's token is stored under its page
    // number for getTracking.
    if (page == 1) trackingSession.clear();
    trackingSession.putLabel(page, data.getToken());
    view.setLoading(false);
    view.showSearchResults(data.getData());
  }

  private void onRestaurantsError(Throwable e) throws Exception {
    view.setLoading(false);
    view.showError(e);
  }

  private void onRestaurantsComplete() throws Exception {
    view.setLoading(false);
  }

  private static Boolean isLocationReady(Area area, Boolean hasLocation) throws Exception {
    // hasLocation must be non-null once area is ordering-enabled, because it is unboxed here.
    return area != null && area.isOrderingEnabled() && hasLocation;
  }

  public void searchTags(String query) {
    disposables.add(api.getDeliveryCategories(query, null)
        .compose(new SubscribeObserveTransformer<>())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<List<ItemTagRestaurantsResponse>>() {
          @Override public void b() {
            view.setLoading(false);
          }

          @Override public void e(List<ItemTagRestaurantsResponse> responses) {
            view.setLoading(false);
            view.showItemTags(responses);
          }

          @Override public void onError(Throwable e) {
            view.setLoading(false);
            view.showError(e);
          }
        }));
  }

  public Zone getCurrentZone() {
    return ((Zone) UserDataHelper.currentUserInfo().getZoneHolder().getValue());
  }

  public void displayRestaurants() {
    // Visibility follows the last location-ready value, which is false until start() delivers one.
    view.setEmptyVisible(locationAvailable);
    view.showEmpty();
  }

  public void fetchRestaurants(String query, int tagType, Boolean active, int deliverySelect,
      Boolean status, Boolean paymentMethod, Boolean offerOnly, String cuisineId,
      String tagId, String token, int parseInt) {
    // Only a page-1 request cancels the previous search. A response for an earlier page can still
    // arrive while later pages load.
    if (parseInt == 1) {
      if (searchDisposable != null) {
        searchDisposable.dispose();
      }
    }
    view.setLoading(true);
    // Requests 5 per page, the same size getTracking uses, so change both together.
    searchDisposable =
        searchService.searchRestaurantsByTag(query, tagType, active, deliverySelect, status,
            paymentMethod, offerOnly, cuisineId, tagId, token, parseInt, 5)
            .compose(new SubscribeObserveTransformer<>())
            .m0(response -> onRestaurantsLoaded(parseInt, response),
                e -> onRestaurantsError(e), () -> onRestaurantsComplete());
    disposables.add(searchDisposable);
  }

  private void onLocationReadyChanged(Boolean locationAvailable) throws Exception {
    this.locationAvailable = locationAvailable;
    view.setHasMore(locationAvailable);
    if (locationAvailable) {
      view.showLoading();
    } else {
      view.showNoResults();
    }
  }

  private void onAreaChanged(Area area, City city, int index) {
    // Only a real change of area reaches the view, and repeated emissions of the same area are
    // ignored. area must be non-null.
    if (!area.equals(currentArea)) {
      this.currentArea = area;
      view.onAreaCitySelected(area, city, index);
    }
  }

  @Override public void setLocation(Area area, City city) {
    UserDataHelper.currentUserInfo().setArea(area).setCity(city).save();
  }

  @Override public Tracking getTracking(int page, boolean isSearch) {
    return trackingSession.createTracking(page, 5, isSearch);
  }

  @Override public void onDestroy() {
    if (disposables != null) {
      disposables.clear();
    }
  }

  @Override public void showMessage(String cityId) {
    // Unlike searchTags, this turns loading on before the request.
    view.setLoading(true);
    disposables.add(api.getDeliveryCategories(cityId, null)
        .compose(new SubscribeObserveTransformer<>())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<List<ItemTagRestaurantsResponse>>() {
          @Override public void b() {
            view.setLoading(false);
          }

          @Override public void e(List<ItemTagRestaurantsResponse> responses) {
            view.setLoading(false);
            view.showItemTags(responses);
          }

          @Override public void onError(Throwable e) {
            view.setLoading(false);
            view.showError(e);
          }
        }));
  }

  @Override public void start() {
    // Combines the current-area stream with the second flag stream. The view shows loading only
    // when the area allows ordering and the flag is true, and shows no results otherwise.
    disposables.add(io.reactivex.Observable.combineLatest(LocalDataStore.observeCurrentArea(),
        UserDataHelper.observeProfileComplete(), (area, aBoolean) -> isLocationReady(area, aBoolean))
        .compose(new SubscribeObserveTransformer<>())
        .subscribe(hasLocation -> onLocationReadyChanged(hasLocation)));

    disposables.add(new UserInfoBinder().apply((area, city, index) -> onAreaChanged(area, city, index)));
  }
}
