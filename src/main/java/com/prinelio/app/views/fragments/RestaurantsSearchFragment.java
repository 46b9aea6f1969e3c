/*
 * Drives restaurant search. Typing runs autocomplete through the presenter, while a resumed or
 * recent-search action runs a full, paged restaurant search; results come back through the
 * RestaurantsSearchView callbacks. One RestaurantsSearchAdapter shows recent searches,
 * autocomplete rows or restaurant rows, depending on the view type the show*Rows helpers set. A
 * horizontal list shows dish tags that open a folder screen. Paging uses page plus an endless
 * scroll listener that is detached during autocomplete and reattached for full searches. Area and
 * city, read in onCreate, feed presenter calls and analytics.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.adapters.PlaceholderAdapter;
import com.prinelio.app.adapters.RestaurantsSearchAdapter;
import com.prinelio.app.adapters.TagsController;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.features.delivery.folders.FolderActivity;
import com.prinelio.app.managers.AreaManager;
import com.prinelio.app.managers.SessionManager;
import com.prinelio.app.models.FolderResponse;
import com.prinelio.app.models.RecentRestaurantSearch;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.Tracking;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.City;
import com.prinelio.app.q.AnalyticsEventBuilder;
import com.prinelio.app.q.AnalyticsFormatter;
import com.prinelio.app.utils.EndlessScrollListener;
import com.prinelio.app.utils.KeyboardUtils;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.w.RestaurantsSearchPresenter;
import com.prinelio.app.w.RestaurantsSearchPresenterImpl;
import com.prinelio.app.w.RestaurantsSearchView;

import java.util.List;

public class RestaurantsSearchFragment extends BaseFragment implements RestaurantsSearchView,
    RestaurantsSearchAdapter.RestaurantSearchListener {

  /**
   * Bound views; ButterKnife fills them in onCreateView, so they are null before that call.
   */
  @BindView
  ProgressBar progressBar;

  @BindView
  RecyclerView recyclerView;

  @BindView
  View restaurantsNoResults;

  @BindView
  TextView tvQueryRestaurantsNoResults;

  @BindView
  RecyclerView rvTags;

  private OnRestaurantsSearchInteractionListener listener;
  /**
   * Starts empty, so the first search in onViewCreated autocompletes an empty query; within this
   * class only search() changes it.
   */
  private String query = "";
  /**
   * 1-based page of full results; appendRestaurants treats page 1 as a replacement and later pages
   * as additions.
   */
  private int page = 1;
  private EndlessScrollListener endlessScrollListener;
  private RestaurantsSearchAdapter searchAdapter;
  private TagsController tagsAdapter;
  /**
   * city and area are read once in onCreate; area is dereferenced in the analytics calls, so it
   * must be non-null by then.
   */
  private City city;
  private Area area;

  private void openFolder(FolderResponse folder, int position) {
    // Opens the tapped tag's folder, then logs it with the tag title and list position.
    FolderActivity.start(requireContext(), folder);
    trackDishDiscovery(folder.getTitle(), position);
  }

  private void trackDishDiscovery(String dishTag, int position) {
    prinelioApplication.getAnalytics()
        .logEvent(
            "Action: Dish Discovery",
            new AnalyticsEventBuilder()
                .put(
                    "Parent Screen",
                    "Search: Autocomplete"
                )
                .put("Dish Tag", dishTag)
                .put("Area", area.getName())
                .put("Position", position));
  }

  private void resetPaging() {
    // Reset together, so the next onLoadMore requests page 2 again.
    page = 1;
    endlessScrollListener.reset();
  }

  @Override public void onRecentSearchesLoaded(List<RecentRestaurantSearch> searches) {
    showRecentSearchRows();
    searchAdapter.setRecentSearches(searches);
  }

  @Override public void onLoadingStateChanged(boolean isLoading) {
    // The bar shows only while loading and not refreshing: a load during pull-to-refresh leaves it
    // hidden, and finishing any load also ends the refresh.
    progressBar.setVisibility(isRefreshing() || !isLoading ? View.GONE : View.VISIBLE);
    if (!isLoading) {
      setRefreshing(false);
    }
  }

  @Override
  public void setResultsVisible(boolean visible) {
    recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setTagsVisible(boolean visible) {
    rvTags.setVisibility(visible ? View.VISIBLE : View.GONE);
    if (!visible) {
      // Hiding also drops the tags, so stale tags don't reappear when the list is shown again.
      tagsAdapter.clear();
    }
  }

  @Override
  public void showNoResults(boolean visible) {
    restaurantsNoResults.setVisibility(visible ? View.VISIBLE : View.GONE);
    if (visible) {
      // The query is formatted into a string resource and the span colors its first occurrence;
      // e.g. if query "pizza" starts at index 1, characters 1 to 5 get font_primary. An empty
      // query gives indexOf 0 and an empty span.
      String formattedMessage = getString(R.string.text_between_quotes, query);
      SpannableString spannable = SpannableString.valueOf(formattedMessage);
      ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
          androidx.core.content.ContextCompat.getColor(getContext(),
              R.color.font_primary));
      int queryStart = formattedMessage.indexOf(query);
      spannable
          .setSpan(foregroundSpan, queryStart, queryStart + query.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvQueryRestaurantsNoResults.setText(spannable);
      prinelioApplication.getAnalytics()
          .logEvent("Screen: No Search Results",
              new AnalyticsEventBuilder().put(
                  "Keyword",
                  query));
    }
  }

  @Override
  public void setProgressVisible(boolean visible) {
    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override public void setPlaceholderLoading(boolean isLoading) {
    if (isLoading) {
      // Five placeholder rows stand in while results load.
      recyclerView.setAdapter(new PlaceholderAdapter(R.layout.row_restaurant_placeholder, 5));
    } else {
      // Only a placeholder is swapped back, so an adapter already in place is not replaced.
      if (recyclerView.getAdapter() instanceof PlaceholderAdapter)
        recyclerView.setAdapter(searchAdapter);
      setRefreshing(false);
    }
  }

  @Override
  public void onSeeAllClicked() {
    KeyboardUtils.hideKeyboard(getContext());
    trackSearchScreen();
  }

  @Override
  public void showSearchResults(List<Restaurant> restaurantList, List<FolderResponse> tags) {
    if (searchAdapter != null) {
      // Restaurant rows are skipped while searchAdapter is not yet created; the tag list is shown
      // in either case.
      showAutocompleteRows();
      searchAdapter.setSearchResults(query, restaurantList);
    }
    rvTags.setVisibility(View.VISIBLE);
    tagsAdapter.setTags(tags);
  }

  @Override public void onRestaurantClicked(Restaurant restaurant, int position, String sourceScreen) {
    // The presenter builds the tracking object from the list position and the recommended flag,
    // and it is handed to the restaurant screen.
    final Tracking tracking =
        ((RestaurantsSearchPresenter) presenter).buildTracking(position, restaurant.getData().getRecommended());
    prinelioApplication.getAnalytics()
        .logEvent("Action: Clicked on Restaurant",
            new AnalyticsEventBuilder().put("Position",
                position).put("Restaurant Name",
                restaurant.getData().getName())
                .put("Restaurant UUID",
                    restaurant.getUuid())
                .put("Area", area.getName())
                .put("SourceScreen",
                    sourceScreen));
    prinelioApplication.getAnalytics()
        .logEvent("Action: Restaurant Search", new AnalyticsEventBuilder()
            .put("Action", "Search: Results screen")
            .put("Area", area.getName())
            .put("Area Ordering Flag", AnalyticsFormatter.formatFlag(area.getOrderingEnabled()))
            .put("Keyword", query));
    RestaurantActivity.start(getContext(), restaurant.getData().getShortCode(), tracking, sourceScreen);
  }

  @Override public void onRecentSearchClicked(String query) {
    KeyboardUtils.hideKeyboard(getContext());
    // The host receives the tapped text; listener is null between onDetach and the next onAttach.
    if (listener != null) {
      listener.onQuerySubmitted(query);
    }
    if (presenter != null) {
      trackSearchScreen();
    }
  }

  @Override
  public void appendRestaurants(List<Restaurant> restaurantList) {
    if (searchAdapter != null) {
      showRestaurantRows();
      // On page 1 the previous restaurants and recent searches are cleared, so a new search
      // replaces the list.
      if (page == 1) {
        searchAdapter.clearRestaurants();
        searchAdapter.clearRecentSearches();
      }
      searchAdapter.appendRestaurants(restaurantList);
    }

    prinelioApplication.getAnalytics().logScreenView("Screen: Search Restaurants List");
  }

  @Override
  protected void onViewResumed() {
    // Returning to the view reruns the full search for the stored query.
    super.onViewResumed();
    trackSearchScreen();
  }

  public void trackSearchScreen() {
    // Runs a full search: paging restarts, the endless listener is attached so more pages load on
    // scroll, and two analytics events record the keyword and area before the presenter call.
    resetPaging();
    KeyboardUtils.hideKeyboard(getContext());
    recyclerView.addOnScrollListener(endlessScrollListener);
    prinelioApplication.getAnalytics()
        .logEvent("Search Screen",
            new AnalyticsEventBuilder().put(
                "Keyword",
                query));
    prinelioApplication.getAnalytics()
        .logEvent("Action: Restaurant Search", new AnalyticsEventBuilder()
            .put("Action", "Click on Search Results")
            .put("Area", area.getName())
            .put("Area Ordering Flag",
                AnalyticsFormatter.formatFlag(area.getOrderingEnabled()))
            .put("Keyword", query));
    ((RestaurantsSearchPresenter) presenter).searchRestaurants(query, area);
  }

  public void search(String query) {
    resetPaging();
    // Autocomplete results are not paged, so the endless listener is removed until
    // trackSearchScreen adds it back.
    recyclerView.removeOnScrollListener(endlessScrollListener);
    if (presenter != null) {
      // The query is stored only when a presenter exists; otherwise the call just resets paging
      // and disables refresh.
      this.query = query;
      ((RestaurantsSearchPresenter) presenter).autocomplete(query, city.getUuid(), area.getUuid());
    }
    setRefreshEnabled(false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to a host that lacks the interface fails at once with RuntimeException.
    if (context instanceof OnRestaurantsSearchInteractionListener) {
      listener = (OnRestaurantsSearchInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement " +
          "OnRestaurantsSearchFragmentInterActionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new RestaurantsSearchPresenterImpl(this);
    // onLoadMore increments page first, so the first scroll-triggered request is for page 2.
    endlessScrollListener = new EndlessScrollListener(true) {
      @Override public void onLoadMore() {
        page++;
        ((RestaurantsSearchPresenter) presenter).loadMoreRestaurants(query, page, area);
      }
    };

    area = AreaManager.getCurrentArea();
    city = SessionManager.getInstance().city.get();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View theView = inflater.inflate(R.layout.fragment_resturnat_search, container, false);
    unbinder = ButterKnife.bind(this, theView);
    // The view returned is the refresh-layout wrapper from the base class, not the inflated layout
    // itself.
    return wrapWithRefreshLayout(theView);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    searchAdapter = new RestaurantsSearchAdapter(R.layout.view_text_medium_selectable, this);
    // The adapter gets the area once and starts in the recent-search row layout.
    searchAdapter.setArea(area);
    recyclerView.setAdapter(searchAdapter);

    tagsAdapter = new TagsController(this::openFolder);
    rvTags.setAdapter(tagsAdapter);
    rvTags.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
      @Override
      public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // each tag takes a third of the list width
        lp.width = getWidth() / 3;
        // Returning true keeps the params modified above instead of letting the layout manager
        // generate new ones, so on a 900 px wide list each tag stays 300 px.
        return true;
      }
    });

    // Only a fresh creation starts a search; a restored fragment skips it.
    if (savedInstanceState == null) {
      search(query);
    }
  }

  void showRestaurantRows() {
    // Pull-to-refresh is enabled only while full restaurant rows show; the autocomplete and
    // recent-search helpers disable it.
    setRefreshEnabled(true);
    if (searchAdapter != null) {
      searchAdapter.setViewType(R.layout.row_restaurant);
    }
  }

  void showAutocompleteRows() {
    setRefreshEnabled(false);
    if (searchAdapter != null) {
      searchAdapter.setViewType(R.layout.row_search_auto_complete);
    }
  }

  void showRecentSearchRows() {
    setRefreshEnabled(false);
    // Unlike the other two row helpers, this one also requires a presenter before changing the row
    // layout.
    if (presenter != null && searchAdapter != null) {
      searchAdapter.setViewType(R.layout.view_text_medium_selectable);
    }
  }

  public interface OnRestaurantsSearchInteractionListener {
    void onQuerySubmitted(String query);
  }
}
