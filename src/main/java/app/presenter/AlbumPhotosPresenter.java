package app.presenter;

import com.prinelio.app.models.PhotosResponse;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

import cs.p_2;

public class AlbumPhotosPresenter extends PhotoPresenter {

    private final SocialApi photosService;

    public AlbumPhotosPresenter(SettingsView view, SocialApi photosService, RestaurantService restaurantUseCase) {
        super(view, photosService, restaurantUseCase);

        this.photosService = photosService;
    }

    @Override
    protected int getPageSize() {
        return 2;
    }

    /**
     * Arguments go to the service in the order received: cuisineId, excludeId, pageSize, then
     * page.
     */
    @Override
    protected p_2<PhotosResponse> fetchPhotos(String cuisineId, String excludeId, int pageSize, int page) {

        return photosService.getUserLikedPhotos(cuisineId, excludeId, pageSize, page);
    }
}
