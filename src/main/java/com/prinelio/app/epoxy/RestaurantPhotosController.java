/*
 * Builds a restaurant photo screen: a featured photos header and a horizontal carousel, followed
 * by models that a PhotoListBuilder adds from its own state. PhotosViewState carries both parts.
 * buildModels needs its PhotosState and that state's photo list to be set, since both are
 * dereferenced without null checks. RestaurantPhotosController_EpoxyHelper replaces the header
 * model field before every build, which is why this controller only configures it and never
 * creates it.
 */
package com.prinelio.app.epoxy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;
import com.prinelio.app.R;
import com.prinelio.app.models.Photo;

import app.prefs.LocaleHelper;
import app.spacing.DirectionalSpacingDecoration;
import app.util2.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RestaurantPhotosController extends TypedEpoxyController<RestaurantPhotosController.PhotosViewState> {

    private final PhotosListener mListener;
    /**
     * Managed by RestaurantPhotosController_EpoxyHelper; assigning it directly or changing its id
     * makes the next build throw IllegalStateException.
     */
    FeaturedPhotosHeaderEpoxyModel featuresPhotosHeaderModel;
    private final PhotoListBuilder photoControllerHelper;
    private final EndlessScrollListener featuredScrollListener;
    private final Context context;

    public RestaurantPhotosController(Context context, PhotosListener listener, EndlessScrollListener featuredScrollListener, boolean showOptions) {
        mListener = listener;
        this.featuredScrollListener = featuredScrollListener;
        this.context = context;
        // The builder receives this controller so its models join the same build.
        photoControllerHelper = new PhotoListBuilder(this, mListener, showOptions, true);
        setFilterDuplicates(true);
    }


    @Override
    protected void buildModels(PhotosViewState data) {

        // Featured photos are added first, so the list builder's models always come after them.
        addFeaturedPhotos(photosStateOf(data));

        photoControllerHelper.addModels(data.getHelperState());

    }

    private void addFeaturedPhotos(PhotosState photos) {
        // The header appears when there are photos or a load is running; the carousel below is
        // added in every case, empty when neither holds.
        if (photos.photos.size() > 0 || photos.showProgress) {
            featuresPhotosHeaderModel.setPhotosTitle(context.getString(R.string.title_featured_photos)).addTo(this);
        }
        List<EpoxyModel<?>> models = new ArrayList<>();
        //noinspection Convert2streamapi
        if (photos.photos.size() > 0)
            for (Photo photo : photos.photos) {
                // A click reports the position inside the carousel. Photos come before the
                // spinner, so that position equals the photo's index in the list.
                models.add(new ImageModel()
                        .imageKey(photo.getUuid())
                        .imageUrl(photo.getData().getPhotoUrl())
                        .width(photos.totalCount)
                        .height(photos.selectedIndex)
                        .clickListener((imageModel, viewModel, v, position) -> mListener.onPhotoClicked(position))
                );
            }
        // The spinner goes after the photos, at the end of the carousel.
        if (photos.showProgress)
            models.add(new ProgressBarModel().id("progressBar"));

        // The fixed id "featured photos" keeps the carousel's identity across builds, and the
        // scroll listener given at construction is attached to this carousel only.
        new LinearCarouselModel()
                .id("featured photos")
                .setModels(models)
                .setSpanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount)
                .setEnableNestedScrolling(false)
                .setItemDecorations(new androidx.recyclerview.widget.RecyclerView.ItemDecoration[]{new DirectionalSpacingDecoration<>(
                        context.getResources().getDimensionPixelSize(R.dimen.view_scroll_threshold),
                        0,
                        LocaleHelper.getLanguageCode(context),
                        ImageModel.class)})
                .setScrollListeners(Collections.singletonList(featuredScrollListener))
                .addTo(this);
    }


    public interface PhotosListener extends NewsFeedCallbacks {
        void onPhotoClicked(int index);
    }

    /**
     * Throws NullPointerException when the state is null.
     */
    static PhotosState photosStateOf(PhotosViewState state) {
        return state.photosState;
    }

    /**
     * photos must be non-null for buildModels; an empty list is allowed and shows only what
     * showProgress adds.
     */
    public static class PhotosState {
        List<Photo> photos;
        int totalCount;
        int selectedIndex;
        boolean showProgress;

        public PhotosState(List<Photo> photos, int totalCount, int selectedIndex, boolean showProgress) {
            this.photos = photos;
            this.totalCount = totalCount;
            this.selectedIndex = selectedIndex;
            this.showProgress = showProgress;
        }

        public List<Photo> getPhotos() {
            return photos;
        }

        public void setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
        }

        public void setPhotos(List<Photo> photos) {
            this.photos = photos;
        }
    }

    public static class PhotosViewState {
        private PhotosState photosState;
        private PhotoListBuilder.PhotoListState helperState;

        public PhotosState getPhotosState() {
            return photosState;
        }

        public PhotoListBuilder.PhotoListState getHelperState() {
            return helperState;
        }

        public void setPhotosState(PhotosState photosState) {
            this.photosState = photosState;
        }

        public void setHelperState(PhotoListBuilder.PhotoListState helperState) {
            this.helperState = helperState;
        }
    }
}
