/*
 * Shows one user's favourite restaurants in a paged list. All display data lives in one
 * FavoritesState, built in onCreate from the presenter's initial data. Each presenter callback
 * changes that state and passes it to the controller again with setData, which redraws the list.
 * The page starts at 1, and the endless scroll listener increments it before each further request.
 * favoritesLoaded stops a recreated view from loading again.
 */
package com.prinelio.app.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.UserFavoritesController;
import com.prinelio.app.layers.presentation.features.home.HomeFragmentCallbacksHelper;
import com.prinelio.app.layers.presentation.features.home.HomeFragmentCallbacks;
import com.prinelio.app.managers.SessionManager;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.app.utils.EndlessScrollListener;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.presenters.UserFavoritesPresenter;
import com.prinelio.app.presenters.UserFavoritesView;
import com.prinelio.app.presenters.UserFavoritesPresenterImpl;
import com.google.android.material.appbar.AppBarLayout;

public class UserFavoritesFragment extends BaseFragment
        implements UserFavoritesView, UserFavoritesController.FavoritesListener, HomeFragmentCallbacks {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    private String userUuid;
    private EndlessScrollListener scrollListener;
    private UserFavoritesController controller;
    /**
     * The page number sent with the next request. onLoadMore increments it first, so after page 1
     * the next request is page 2.
     */
    private int page = 1;
    /**
     * Set only by a successful load, so if the first load fails, the next view creation fetches
     * again.
     */
    private boolean favoritesLoaded;
    private UserFavoritesController.FavoritesState favoritesState;

    public static UserFavoritesFragment newInstance(String userUuid) {
        Bundle args = new Bundle();
        args.putString("USER_UUID", userUuid);
        UserFavoritesFragment fragment = new UserFavoritesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userUuid = getArguments().getString("USER_UUID");
        }
        presenter = new UserFavoritesPresenterImpl(this);
        // The state and its empty-state image and message are set up once per fragment instance,
        // not per view, so loaded favourites survive view recreation.
        favoritesState = new UserFavoritesController.FavoritesState(((UserFavoritesPresenter) presenter).getInitialData());
        favoritesState.setEmptyStateEnabled(true);
        favoritesState.setEmptyImage(R.drawable.no_favorites_vd);
        favoritesState.setEmptyMessage(R.string.message_no_favorites);
        // Created with the fragment rather than the view, so its paging state carries over when a
        // new view attaches it.
        scrollListener = new EndlessScrollListener(true) {
            @Override
            public void onLoadMore() {
                page++;
                fetchFavorites();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        // Only the first successful load is skipped on later views. A recreated view redraws the
        // existing state instead.
        if (!favoritesLoaded) {
            fetchFavorites();
        }
    }

    private void fetchFavorites() {
        ((UserFavoritesPresenter) presenter).loadFavorites(userUuid, page);
    }

    private void setupList() {
        // A new controller is built for each view. It is told whether the profile belongs to the
        // signed-in user.
        controller = new UserFavoritesController(this, SessionManager.isCurrentUser(userUuid));
        controller.setData(favoritesState);
        recyclerView.setAdapter(controller.getAdapter());
        // The same listener instance is added to each new RecyclerView.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void showLoading(boolean show) {
        // Keeps the base loading behaviour and also marks loading in the state, so the controller
        // can draw it in the list.
        super.showLoading(show);
        favoritesState.setFavoritesLoading(show);
        controller.setData(favoritesState);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return HomeFragmentCallbacksHelper.appBarLayoutOf(this);
    }

    @Override
    public void openRestaurant(String restaurantUuid) {
        RestaurantActivity.launch(getContext(), restaurantUuid, null, "Profile: Favorites");
    }

    @Override
    public void onRestaurantFavoriteClicked(Restaurant restaurant, int position) {
        ((UserFavoritesPresenter) presenter).toggleFavorite(restaurant, position);
    }

    @Override
    public void onFavoritesLoaded(RestaurantSearchResponse response) {
        // Marks the fragment as loaded, then passes the page's restaurants and the total count
        // from the response into the state before redrawing.
        favoritesLoaded = true;
        favoritesState.addFavorites(response.getData());
        favoritesState.setFavoritesCount(response.getCount());
        controller.setData(favoritesState);
    }

    @Override
    public void onFavoriteAdded(Restaurant restaurant) {
        // After a favourite is added, the state updates that restaurant and recounts, and the list
        // is redrawn.
        favoritesState.updateRestaurant(restaurant);
        favoritesState.updateCount();
        controller.setData(favoritesState);
    }

    @Override
    public void onFavoriteToggled(Restaurant restaurant, boolean loading, int position) {
        // The returned restaurant is what gets stored at the position, so the loading flag shows
        // on that row.
        restaurant = restaurant.setFavoriteLoading(loading);
        favoritesState.setRestaurantAt(position, restaurant);
        controller.setData(favoritesState);
    }

    @Override
    protected void trackScreenView() {
        // Replaces the base tracking rather than extending it, since super is not called.
        prinelioApplication.getAnalytics().logEvent("Screen: User Profile - Favorites");
    }
}
