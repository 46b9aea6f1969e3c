/*
 * Shows a restaurant's photos through an Epoxy controller and loads more as the list scrolls. One
 * PhotosViewState holds the photo list, progress flag and helper state. Every presenter callback
 * changes it and pushes it back through controller.setData. The FeaturedPhotosPresenter is created
 * in createPresenter, started with the restaurant UUID in onViewCreated and destroyed in
 * onDestroyView. Tapping a photo goes to the presenter, and showPhotoPosition opens the slider at
 * the position it chooses.
 */
package app.fragments;

import android.os.Bundle;
import android.view.View;

import com.prinelio.app.R;
import com.prinelio.app.epoxy.PhotoListBuilder;
import com.prinelio.app.epoxy.RestaurantPhotosController;
import com.prinelio.app.models.Photo;
import com.prinelio.app.modules.photos.slider.PhotoSliderActivity;
import com.prinelio.app.views.activities.RestaurantActivity;

import java.util.Collections;
import java.util.List;

import app.config.source.RestaurantService;
import app.presenter.FeaturedPhotosPresenter;
import app.presenter.FeaturedPhotosView;
import app.util2.EndlessScrollListener;

public class RestaurantPhotosFragment extends HiltRestaurantPhotosFragment implements FeaturedPhotosView, RestaurantPhotosController.PhotosListener {
  /**
   * The three values are stored as arguments under fixed string keys.
   */
  public static RestaurantPhotosFragment newInstance(String uuid, String shortCode, String name) {
    RestaurantPhotosFragment fragment = new RestaurantPhotosFragment();

    Bundle args = new Bundle();
    args.putString("RESTAURANT_UUID", uuid);
    args.putString("RESTAURANT_SHORT_CODE", shortCode);
    args.putString("RESTAURANT_NAME", name);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Not assigned here; createPresenter passes it to the photos presenter, so it must be set first.
   */
  RestaurantService presenterFactory;

  /**
   * Raised by onLoadMore and cleared only by clearPhotos. While it is raised, further scroll
   * triggers do not call photosPresenter.start.
   */
  private boolean loadingFlag;
  private FeaturedPhotosPresenter photosPresenter;
  private EndlessScrollListener backCallback;

  /**
   * Created in onCreate, while the controller is created in createLayoutManagerProvider. The photo
   * callbacks use both, so both must exist before the presenter reports anything.
   */
  protected RestaurantPhotosController.PhotosViewState controllerBuilder;
  protected RestaurantPhotosController controller;

  @Override
  public void showPhotos(List<Photo> photos) {
    controllerBuilder.getPhotosState().setPhotos(photos);
    controller.setData(controllerBuilder);
  }

  @Override
  public void onPhotoClicked(int photoPosition) {
    photosPresenter.openPhotoAt(photoPosition, controllerBuilder
        .getPhotosState().getPhotos());
  }

  @Override
  public void showPhotoPosition(int imagePosition, String restaurantCode) {
    PhotoSliderActivity.start(requireContext(), restaurantCode, imagePosition);
  }

  @Override
  protected void onVisible() {
    if(getActivity() != null) {
      ((RestaurantActivity) getActivity()).getScrollLayout().show(true);
    }
  }

  @Override
  public void clearPhotos() {
    loadingFlag = false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    controllerBuilder = new RestaurantPhotosController.PhotosViewState();
    // The state starts with the inherited photoAdapter as its helper state, which updateEmptyState
    // later replaces.
    controllerBuilder.setHelperState(photoAdapter);
    // The state starts with no photos, the medium image dimension truncated to int for both sizes,
    // and progress off.
    controllerBuilder.setPhotosState(new RestaurantPhotosController.PhotosState(
            Collections.emptyList(),
            (int)getResources().getDimension(R.dimen.image_size_medium),
            (int)getResources().getDimension(R.dimen.image_size_medium), false));

    backCallback = new EndlessScrollListener(true) {
      @Override
      public void onLoadMore() {
        if(!loadingFlag) {
          loadingFlag = true;
          photosPresenter.start();
        }
      }
    };
  }

  @Override
  protected void createPresenter() {
    super.createPresenter();
    photosPresenter = new FeaturedPhotosPresenter(this, presenterFactory);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    photosPresenter.init(restaurantUuid);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    photosPresenter.onDestroy();
  }

  @Override
  public com.airbnb.epoxy.EpoxyController createLayoutManagerProvider() {
    // backCallback, built in onCreate, is passed in here, so this must run after onCreate.
    controller = new RestaurantPhotosController(getContext(), this, backCallback, false);
    return controller;
  }

  @Override
  public void setPhotosLoading(boolean isLoading) {
    controllerBuilder.getPhotosState().setShowProgress(isLoading);
    controller.setData(controllerBuilder);
  }

  @Override
  public void updateEmptyState(PhotoListBuilder.PhotoListState emptyState) {
    controllerBuilder.setHelperState(emptyState);
    controller.setData(controllerBuilder);
  }
}
