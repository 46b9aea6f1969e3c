/*
 * Paged photo grid for one restaurant, driven by a PhotoListPresenter and an Epoxy controller that
 * subclasses supply. onCreate builds the presenter from the restaurant short code, creates the
 * PhotoListState shared with subclasses, and sets up an endless scroll listener. The page number
 * and sort order live here and reach the presenter through loadPhotos. Results come back through
 * showPhotos and setLoading, and each change to the state ends in updateEmptyState. Change
 * observation runs from onStart to onStop.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyController;
import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.NewsFeedCallbacks;
import com.prinelio.app.epoxy.PhotoCardModel;
import com.prinelio.app.epoxy.PhotoListBuilder;
import com.prinelio.app.epoxy.SquareImageModel;
import com.prinelio.app.models.Photo;
import com.prinelio.app.views.activities.AddPhotoActivity;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;
import com.prinelio.datasource.user.model.UserIsGuestError;

import java.util.List;

import app.analytics.AnalyticsParams;
import app.errors.PhotoUploadException;
import app.prefs.LocaleHelper;
import app.spacing.DirectionalSpacingDecoration;
import app.spacing.TypedSpacingDecoration;
import app.ui.binding.RestaurantPhotosBinding;
import app.util2.EndlessScrollListener;
import app.util2.ScrollPositionTracker;
import app.config.source.RestaurantService;
import app.config.source.SocialApi;

import kotlin.jvm.functions.Function3;

import userdata.UserDataHelper;

import app.presenter.ItemListView;
import app.presenter.PhotoListPresenter;
import app.presenter.PhotoListView;

public abstract class RestaurantPhotosFragment2
    extends HiltPagedBindingFragment<RestaurantPhotosBinding> implements PhotoListView,
    NewsFeedCallbacks {
  /**
   * Both helpers go into the presenter in createPresenter, so they must be set before onCreate.
   */
  SocialApi photoLoadingHelper;

  RestaurantService photoPresenterHelper;

  protected String restaurantUuid, restaurantShortCode, restaurantName;

  protected PhotoListBuilder.PhotoListState photoAdapter;

  protected PhotoListPresenter presenter;

  private EndlessScrollListener endlessScrollListener;

  private ScrollPositionTracker pageCounter;

  /**
   * Starts at 1: the endless listener adds one per load, and resetPaging puts it back to 1.
   */
  private int currentPage = 1;

  /**
   * Null until a sort item is picked, then "MOST_RECENT" or "MOST_YUMS"; reused for every later
   * page.
   */
  private String sortOrder;

  @Override public void onRetry() {
    photoAdapter.setGrid(false);
    updateEmptyState(photoAdapter);
  }

  /**
   * Position 0 resets paging and fetches page 1 with a null order; any other value, say 3, only
   * becomes currentPage and requests nothing.
   */
  @Override public void showPhotoPosition(int position) {
    currentPage = position;
    if (position == 0) {
      resetPaging();
      loadPhotos(null);
    }
  }

  @Override public void onRestaurantClick(Restaurant restaurant) {
    RestaurantActivity.startWithShortCode(getContext(), restaurant.getData().getShortCode(), null,
        getSourceScreenName());
  }

  @Override public void onHeaderClick(View view) {
    PopupMenu popup = new PopupMenu(requireContext(), view);
    popup.getMenuInflater().inflate(R.menu.menu_photos_sort, popup.getMenu());
    popup.show();
    popup.setOnMenuItemClickListener(this::onSortMenuItemClicked);
  }

  @Override public void onSeeAllClick() {
    // Guests get UserIsGuestError handling, and no event is logged.
    if (UserDataHelper.isGuestUser()) {
      handleError(new UserIsGuestError());
      return;
    }
    prinelioApplication.Companion.getInstance()
        .getPrineLioAnalytics()
        .logEvent("Action: Add Photo");
    // Built from the argument values, which stay null if the fragment had no arguments.
    AddPhotoActivity.startForRestaurant(getContext(),
        new Restaurant(restaurantUuid, restaurantShortCode, restaurantName));
  }

  @Override public void onPhotoClick(Photo photo, int position) {
    RestaurantPhotoCardsActivity.start(getContext(), restaurantShortCode, position, null,
        true, false);
  }

  @Override public void setLoading(boolean loading) {
    photoAdapter.setLoading(loading);
    updateEmptyState(photoAdapter);
  }

  @Override public void onAddPhotoClick() {

  }

  @Override public void showPhotos(List<Photo> photos) {
    photoAdapter.setPhotos(photos);
    // The presenter is used through ItemListView for counts, paging and selection, and these casts
    // throw ClassCastException if it does not implement that interface. A count of zero also asks
    // for the empty view.
    photoAdapter.setTitleResId(((ItemListView) presenter).getCount());
    setEmptyVisible(((ItemListView) presenter).getCount() == 0);
    updateEmptyState(photoAdapter);
  }

  @Override protected boolean handleError(Throwable error) {
    // Upload failures are unwrapped so the base class handles the underlying cause.
    if (error instanceof PhotoUploadException) {
      return super.handleError(((PhotoUploadException) error).getThrowable());
    } else {
      return super.handleError(error);
    }
  }

  @Override public void onUserClick(UserPublicProfile userProfile) {
    UserProfileActivity.startWithProfileFragment(getContext(), userProfile.getUuid());
  }

  @Override public Function3<LayoutInflater, ViewGroup, Boolean, RestaurantPhotosBinding> getBindingInflater() {
    return RestaurantPhotosBinding::inflate;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before createPresenter, which reads restaurantShortCode.
    readArguments();

    createPresenter();

    // Created before setupExtras so subclass hooks can adjust it.
    photoAdapter = new PhotoListBuilder.PhotoListState();
    photoAdapter.setGrid(true);
    photoAdapter.setHeaderTitle(getTitleText());
    setupExtras();

    endlessScrollListener = new EndlessScrollListener(true) {
      // Two loads from page 1 request page 2, then page 3, both with the current sortOrder.
      @Override public void onLoadMore() {
        currentPage++;
        loadPhotos(sortOrder);
      }
    };
    pageCounter = new ScrollPositionTracker();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecyclerView();

    showPhotoPosition(((ItemListView) presenter).getPosition());
  }

  protected void createPresenter() {
    presenter =
        new PhotoListPresenter(this, restaurantShortCode, photoLoadingHelper, photoPresenterHelper);
  }

  protected int getBackgroundColorRes() {
    return R.color.white_smoke;
  }

  protected void setupExtras() {

  }

  public abstract EpoxyController createLayoutManagerProvider();

  protected void readArguments() {
    // Without arguments, all three fields stay null.
    if (getArguments() != null) {
      restaurantUuid = getArguments().getString("RESTAURANT_UUID");
      restaurantShortCode = getArguments().getString("RESTAURANT_SHORT_CODE");
      restaurantName = getArguments().getString("RESTAURANT_NAME");
    }
  }

  private boolean onSortMenuItemClicked(MenuItem item) {
    // Clearing first makes the new order start from page 1; an unrecognised item id keeps the old
    // sortOrder but still reloads.
    resetPaging();

    int itemId = item.getItemId();
    if (itemId == R.id.action_sort_latest) {
      sortOrder = "MOST_RECENT";
    } else if (itemId == R.id.action_sort_most_yummed) {
      sortOrder = "MOST_YUMS";
    }

    loadPhotos(sortOrder);

    return true;
  }

  @Override public void onPhotoLongClick(Photo photo, int position) {
    RestaurantPhotoCardsActivity.start(getContext(), restaurantShortCode, position, null,
        true, true);
  }

  @Override public void onDestroy() {
    ((ItemListView) presenter).clear();
    super.onDestroy();
  }

  @Override public void onDestroyView() {
    getBinding().recyclerView.removeOnScrollListener(endlessScrollListener);
    super.onDestroyView();
  }

  @Override public void onStart() {
    super.onStart();
    // Paired with disposeRefresh in onStop, so observation runs only while started.
    presenter.observeChanges();
  }

  @Override public void onStop() {
    presenter.disposeRefresh();
    // Logged on every stop with the farthest position reached.
    trackScreenView();
    super.onStop();
  }

  public void loadPhotos(String orderBy) {
    ((ItemListView) presenter).showItems(orderBy, currentPage);
  }

  private void resetPaging() {
    photoAdapter.clearPhotos();
    currentPage = 1;

    // Lets the endless listener ask for more again from the top.
    endlessScrollListener.resetState();
  }

  private void setupRecyclerView() {
    EpoxyController adapter = createLayoutManagerProvider();
    // The grid and square-image spacing use 3, and the layout manager reads the same count back
    // from the controller.
    int spanCount = 3;
    adapter.setSpanCount(spanCount);

    getBinding().recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), getBackgroundColorRes()));
    getBinding().recyclerView.setAdapter(adapter.getAdapter());

    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), adapter.getSpanCount());
    // The controller's lookup lets a model take more than one column.
    layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
    getBinding().recyclerView.setLayoutManager(layoutManager);

    // Half spacing applies only to SquareImageModel cells; the PhotoCardModel decoration below
    // uses double spacing and the current language code.
    getBinding().recyclerView.addItemDecoration(
        new TypedSpacingDecoration<>(spanCount, requireContext().getResources()
            .getDimensionPixelSize(R.dimen.spacing_half), true, SquareImageModel.class));

    getBinding().recyclerView.addItemDecoration(new DirectionalSpacingDecoration<>(
        requireContext().getResources().getDimensionPixelSize(R.dimen.spacing_2x), 1,
        LocaleHelper.getLanguageCode(getContext()), PhotoCardModel.class));

    getBinding().recyclerView.addOnScrollListener(endlessScrollListener);
    // pageCounter tracks the farthest visible position for trackScreenView.
    getBinding().recyclerView.addOnScrollListener(pageCounter);
  }

  @Override public void onReviewsClick() {
    photoAdapter.setGrid(true);
    updateEmptyState(photoAdapter);
  }

  protected String getTitleText() {
    return getString(R.string.title_community_photos);
  }

  protected String getSourceScreenName() {
    return "Restaurant";
  }

  @Override public void onPhotoDelete(Photo photo, int position) {
    // Flips the yum flag: for an unyummed photo, yummed becomes true, the event is logged and
    // setItemSelected(position, true) follows; a yummed photo gets false with no event.
    final boolean yummed = !photo.getData().isYummed();

    if (!photo.getData().isYummed()) {
      prinelioApplication.Companion.getInstance()
          .getPrineLioAnalytics()
          .logEvent("Action: Yum Photo",
              new AnalyticsParams().put("SourceScreen", getSourceScreenName()));
    }

    ((ItemListView) presenter).setItemSelected(position, yummed);
  }

  protected void trackScreenView() {
    // The Page value is this position as text, e.g. "12".
    final int maxVisiblePosition = pageCounter.getMaxVisiblePosition();

    prinelioApplication.Companion.getInstance()
        .getPrineLioAnalytics()
        .logEvent("Screen: Restaurant Photos",
            new AnalyticsParams().put("Page", String.valueOf(maxVisiblePosition)));
  }

  public void setEmptyVisible(boolean visible) {

  }

  /**
   * Called after each change to the shared state so the subclass can render it.
   */
  public abstract void updateEmptyState(PhotoListBuilder.PhotoListState photoListState);
}
