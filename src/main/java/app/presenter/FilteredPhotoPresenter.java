package app.presenter;

import com.prinelio.app.models.PhotosResponse;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;
import cs.p_2;

public class FilteredPhotoPresenter extends PhotoListPresenter {
  protected final String itemId;
  private final SocialApi api;

  public FilteredPhotoPresenter(PhotoListView view, String itemId, SocialApi api,
      RestaurantService service) {
    super(view, itemId, api, service);
    this.itemId = itemId;
    this.api = api;
  }

  /**
   * Pages of 20 come from SocialApi keyed by itemId, instead of from the community photos source.
   */
  @Override protected p_2<PhotosResponse> fetchPage(String label, int page) {
    return api.getUserPhotos(itemId, label, page, 20);
  }

  /**
   * Runs from the superclass constructor, so it must not read this class's fields, which are still
   * unset.
   */
  @Override protected int getPageSize() {
    return 1;
  }
}
