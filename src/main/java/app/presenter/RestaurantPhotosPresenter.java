/*
 * Photo presenter for one restaurant that supplies FilteredPhotoPresenter's page-size and
 * page-fetch hooks, reading liked photos from SocialApi.
 */
package app.presenter;

import com.prinelio.app.models.PhotosResponse;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

import io.reactivex.Observable;

public class RestaurantPhotosPresenter extends FilteredPhotoPresenter {

    private final SocialApi photosService;

    public RestaurantPhotosPresenter(PhotoListView view, String restaurantId, SocialApi photosService, RestaurantService restaurantUseCase) {
        super(view, restaurantId, photosService, restaurantUseCase);

        this.photosService = photosService;
    }

    @Override
    protected int getPageSize() {
        return 2;
    }

    @Override
    protected Observable<PhotosResponse> fetchPage(String restaurantId, int page) {

        // Passes the inherited itemId first and the given restaurantId second, then the page and a
        // fixed 20.
        return photosService.getUserLikedPhotos(this.itemId, restaurantId, page, 20);
    }
}
