/*
 * Shared restaurant search flow. Subclasses supply the request through requestSearch, and this
 * class resolves the area, keeps one search in flight, shows results or errors on the view and
 * records a tracking token for each page. Tracking is cleared when page 1 arrives, so a new first
 * page starts a fresh set of labels, which createTracking later reads with the fixed value 5.
 * start binds user info to the view, and onDestroy disposes every subscription this class added.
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

import domain2.AreaSelectionFilter;
import app.model.DataStoreHelper;
import app.support.TrackingFactory;

public abstract class BaseRestaurantSearchPresenter implements RestaurantSearchContract {

  protected final RestaurantSearchView view;
  private   final TrackingFactory tracker;
  private         Disposable           disposable;
  private final CompositeDisposable disposables;

  public BaseRestaurantSearchPresenter(RestaurantSearchView view) {
    this.view = view;
    this.tracker = new TrackingFactory();
    this.disposables = new CompositeDisposable();
  }

  private void showFailure(Throwable e) throws Exception {
    view.setLoading(false);
    view.showError(e);
  }

  protected abstract Observable<RestaurantResponse<RestaurantSearchResponse>> requestSearch(
      String areaId,
      String cityUuid,
      Double latitude,
      Double longitude,
      Boolean isDelivery,
      Boolean isOpenNow,
      String offerGroup,
      String offerValue,
      String[] categories,
      String sort,
      Integer source,
      Integer page);

  /**
   * Looks up the area and the city by the given identifiers. When the filter matches, null is sent
   * as the area id; otherwise the selected area's uuid is sent.
   */
  private String validateLocation(String areaUuid, String cityUuid) {
    Area selectedArea = DataStoreHelper.findAreaByName(areaUuid);
    City selectedCity = DataStoreHelper.findCityByName(cityUuid);
    return new AreaSelectionFilter().matches(selectedArea, selectedCity, kotlin.Unit.INSTANCE)
        ? null : selectedArea.getUuid();
  }

  /**
   * Labels are stored by page number, and page 1 wipes the labels of earlier pages first.
   */
  private void onSearchResponse(Integer page, RestaurantResponse response) throws Exception {
    if(page==1){
      tracker.clear();
    }

    tracker.putLabel(page,response.getToken());

    view.setLoading(false);
    view.showSearchResults2((RestaurantSearchResponse) response.getData());
  }

  @Override
  public void searchRestaurants(String areaUuid, String cityUuid, Double latitude, Double longitude,
      Boolean isDelivery, Boolean isOpenNow, String offerGroup, String offerValue, String[] categories,
      String sort, Integer page) {

    // Cancels the previous search so that an older response cannot overwrite newer results.
    disposeSearch();

    view.setLoading(true);
    // The constant 5 goes in as the source argument, the same value that createTracking passes to
    // the tracker.
    disposable = requestSearch(validateLocation(areaUuid, cityUuid), cityUuid, latitude, longitude,
        isDelivery, isOpenNow, offerGroup, offerValue, categories, sort, 5,
        page).subscribe(response -> onSearchResponse(page, response), e -> showFailure(e));

    disposables.add(disposable);
  }

  @Override public Tracking createTracking(int position,boolean result) {
    return tracker.createTrackingFromIndex(position,5,result);
  }

  @Override public void onDestroy() {

    disposables.dispose();
  }

  @Override
  public void start() {
    disposables.add(new UserInfoBinder().apply(view));
  }

  protected void disposeSearch() {

    if (disposable != null) {
      disposable.dispose();
    }
  }
}
