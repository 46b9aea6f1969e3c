/*
 * Lists the favourite restaurants of the user whose UUID arrives in the arguments, one page at a
 * time. onCreate builds the FavoritesState from the presenter's area plus empty-state resources,
 * and sets up a scroll listener that advances the page and loads. onViewCreated attaches the Epoxy
 * controller and loads the first page. Every presenter callback changes favoritesBuilder and sets
 * it on the controller again.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.UserFavoritesController;
import com.prinelio.app.layers.presentation.features.home.HomeView2;
import com.prinelio.app.layers.presentation.features.home.HomeViewUtils;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.google.android.material.appbar.AppBarLayout;

import userdata.UserDataHelper;

import app.presenter.RestaurantListPresenter;
import app.presenter.RestaurantListView;
import app.ui.binding.RecyclerViewLayoutBinding;
import app.util2.EndlessScrollListener;

public class UserFavoritesFragment extends HiltViewBindingFragmentAlt<RecyclerViewLayoutBinding >
    implements RestaurantListView, UserFavoritesController.FavoritesCallbacks, HomeView2 {
  public static UserFavoritesFragment newInstance(String userUuid) {

    Bundle args = new Bundle();
    args.putString("USER_UUID", userUuid);
    UserFavoritesFragment fragment = new UserFavoritesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Not assigned here, but read in onCreate, so it must already be set when onCreate runs.
   */
  RestaurantListPresenter favoritesPresenter;

  private String userUuid;
  /**
   * Starts at 1 and only ever increases; each load-more raises it before loading.
   */
  private int page = 1;
  private EndlessScrollListener loadMoreListener;
  private UserFavoritesController favoritesController;
  private UserFavoritesController.FavoritesState favoritesBuilder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      userUuid = getArguments().getString("USER_UUID");
    }

    favoritesBuilder = new UserFavoritesController.FavoritesState(
            favoritesPresenter.getArea());
    favoritesBuilder.setLoaded(true);
    favoritesBuilder.setTitleRes(R.drawable.no_favorites_vd);
    favoritesBuilder.setMessageRes(R.string.message_no_favorites);

    loadMoreListener = new EndlessScrollListener(true) {
      @Override
      public void onLoadMore() {
        // The increment comes first, so the first load-more requests page 2.
        ++page;
        loadFavorites();
      }
    };
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecycler();

    loadFavorites();
  }

  @Override
  public RecyclerView getRecyclerView() {
    return getBinding().recyclerView;
  }

  private void setupRecycler() {
    favoritesController = new UserFavoritesController(this,
            UserDataHelper.isCurrentUser(userUuid));
    favoritesController.setData(favoritesBuilder);
    getBinding().recyclerView.setAdapter(favoritesController.getAdapter());
    // The listener was built in onCreate, so scrolling can trigger the next page as soon as the
    // list is shown.
    getBinding().recyclerView.addOnScrollListener(loadMoreListener);
  }

  private void loadFavorites() {
    // Both the favourites page and the user are requested through this presenter method, with the
    // current page.
    favoritesPresenter.showRestaurantError(userUuid, page);
  }

  @Override
  public void showFavoriteProgress(Restaurant restaurant, boolean showProgress, int position) {
    // The returned restaurant, not the original, is what gets stored at the given position.
    restaurant = restaurant.setFavoriteLoading(showProgress);
    favoritesBuilder.setRestaurant(position, restaurant);
    favoritesController.setData(favoritesBuilder);
  }

  @Override
  public void showSearchResults(RestaurantSearchResponse restaurantSearchResponse) {
    favoritesBuilder.addRestaurants(restaurantSearchResponse.getData());
    // The page index is set from the response count, not from the page field.
    favoritesBuilder.setPageIndex(restaurantSearchResponse.getCount());
    favoritesController.setData(favoritesBuilder);
  }

  @Override
  public void setLoading(boolean isLoading) {
    favoritesBuilder.setLoading(isLoading);
    favoritesController.setData(favoritesBuilder);
  }

  @Override
  public void onShortCodeSelected(String shortCode) {
    RestaurantActivity.startWithShortCode(getContext(), shortCode, null, "Profile: Favorites");
  }

  @Override
  public void onRestaurantClicked(Restaurant restaurant, int position) {
    favoritesPresenter.showRestaurant(restaurant, position);
  }

  @Override
  public void onRestaurantFavorited(Restaurant restaurant) {
    // Removing a restaurant also lowers the page index by one, keeping it in step with the count
    // from showSearchResults. For example, a count of 10 becomes 9.
    favoritesBuilder.removeRestaurant(restaurant);
    favoritesBuilder.decrementPageIndex();
    favoritesController.setData(favoritesBuilder);
  }

  @Override
  protected void onVisible() {
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics()
        .logEvent("Screen: User Profile - Favorites");
  }

  @Override
  public AppBarLayout getAppBarLayout() {
    return HomeViewUtils.findAppBarLayout(this);
  }

  @Override
  public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewLayoutBinding> getBindingInflater() {
    return RecyclerViewLayoutBinding::inflate;
  }
}
