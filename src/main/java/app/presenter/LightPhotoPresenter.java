/*
 * Gallery presenter that fetches photos through getUserPhotos and passes the requested size
 * straight through.
 */
package app.presenter;

import io.reactivex.Observable;

import com.prinelio.app.models.PhotosResponse;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

public class LightPhotoPresenter extends PhotoPresenter {
  private final SocialApi api;

  public LightPhotoPresenter(SettingsView view, SocialApi api, RestaurantService service) {
    super(view, api, service);
    this.api = api;
  }

  /**
   * setRestaurantId reads this when it builds the cache key, so the key is built from 1 instead of
   * the base value 3.
   */
  @Override protected int getPageSize() {
    return 1;
  }

  @Override
  protected Observable<PhotosResponse> fetchPhotos(String restaurantId, String label, int page,
      int size) {
    return api.getUserPhotos(restaurantId, label, page, size);
  }
}
