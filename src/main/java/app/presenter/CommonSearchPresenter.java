/*
 * Review list presenter that loads reviews through the social API's getUserReviews instead of the
 * inherited source.
 */
package app.presenter;

import com.prinelio.datasource.remote.services.common.CommonApiService;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;
import rx.schedulers.SubscribeObserveTransformer;

public class CommonSearchPresenter extends ReviewListPresenter {

  private final SocialApi api;

  public CommonSearchPresenter(ReviewListView view, CommonApiService service, SocialApi api,
      RestaurantService restaurantService) {
    super(view, service, api, restaurantService);
    this.api = api;
  }

  @Override public void loadReviews(String itemId, String label, int page) {
    disposeReviewsLoad();
    view.setLoading(true);
    // Asks for 20 per page and keeps the subscription in the inherited disposable field; the
    // parent's observer delivers results to the view as it does for the parent's own loads.
    disposable = api.getUserReviews(itemId, label, page, 20)
        .compose(new SubscribeObserveTransformer<>())
        .subscribeWith(createReviewsObserver());
  }
}
