/*
 * Photo list presenter that pages through getUserPhotos instead of community photos, with a page
 * size of 1.
 */
package app.presenter;

import io.reactivex.Observable;

import com.prinelio.app.models.PhotosResponse;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

public class FilteredPhotoPresenter extends PhotoListPresenter {
  protected final String itemId;
  private final SocialApi api;

  public FilteredPhotoPresenter(PhotoListView view, String itemId, SocialApi api,
      RestaurantService service) {
    super(view, itemId, api, service);
    this.itemId = itemId;
    this.api = api;
  }

  @Override protected Observable<PhotosResponse> fetchPage(String label, int page) {
    return api.getUserPhotos(itemId, label, page, 20);
  }

  /**
   * The superclass constructor calls this to build the cache key, so it must return a constant and
   * must not read fields of this class.
   */
  @Override protected int getPageSize() {
    return 1;
  }
}
