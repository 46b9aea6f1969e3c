package app.presenter;

import com.prinelio.app.models.PhotosResponse;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

import cs.p_2;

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
    protected p_2<PhotosResponse> fetchPage(String restaurantId, int page) {

        return photosService.getUserLikedPhotos(this.restaurantId, restaurantId, page, 20);
    }
}
