/*
 * Photo presenter that supplies the two hooks PhotoPresenter declares: a page size, and a page
 * fetch that reads liked photos from SocialApi.
 */
package app.presenter;

import io.reactivex.Observable;

import com.prinelio.app.models.PhotosResponse;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;


public class AlbumPhotosPresenter extends PhotoPresenter {

    private final SocialApi photosService;

    public AlbumPhotosPresenter(SettingsView view, SocialApi photosService, RestaurantService restaurantUseCase) {
        super(view, photosService, restaurantUseCase);

        this.photosService = photosService;
    }

    @Override
    protected int getPageSize() {
        // Constant page size of 2, handed back to the base class.
        return 2;
    }

    @Override
    protected Observable<PhotosResponse> fetchPhotos(String cuisineId, String excludeId, int pageSize, int page) {

        // Forwards all four arguments unchanged and in the same order to getUserLikedPhotos.
        return photosService.getUserLikedPhotos(cuisineId, excludeId, pageSize, page);
    }
}
