/*
 * Shows a paged, sortable list of reviews for one restaurant and lets the user follow reviewers,
 * mark reviews helpful, open photos or profiles and start a new review. All rows live in
 * reviewsData; each callback mutates it and then pushes it to the controller with setData to
 * re-render. Paging uses currentPage and an endless scroll listener that advances the page and
 * asks the ReviewsView presenter for more; loaded pages arrive through onReviewsLoaded and are
 * appended. Follow and helpful taps rewrite the row before the presenter call, and handleError
 * receives event objects carrying the position and review of the row to rewrite.
 */
package com.prinelio.app.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.RestaurantReviewModel;
import com.prinelio.app.epoxy.RestaurantReviewsController;
import com.prinelio.app.epoxy.SpacingDecoration;
import com.prinelio.app.layers.entities.exceptions.UserIsGuestError;
import com.prinelio.app.managers.SessionManager;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.Review;
import com.prinelio.app.models.UserPublicProfile;
import com.prinelio.app.q.AnalyticsEventBuilder;
import com.prinelio.app.t.ReviewFollowEvent;
import com.prinelio.app.t.ReviewHelpfulEvent;
import com.prinelio.app.utils.DisplayUtils;
import com.prinelio.app.utils.EndlessScrollListener;
import com.prinelio.app.utils.PageCounter;
import com.prinelio.app.views.activities.AddReviewActivity;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.prinelio.app.w.ReviewsFragmentContract;
import com.prinelio.app.w.ReviewsPresenter;
import com.prinelio.app.w.ReviewsView;

import java.util.List;

public class RestaurantReviewsFragment extends BaseFragment implements ReviewsFragmentContract,
    RestaurantReviewsController.ReviewActionListener {

  /**
   * Holds the rows, loading flag and total count; a change reaches the screen only after
   * controller.setData is called with it.
   */
  protected RestaurantReviewsController.ReviewsData reviewsData;
  protected RestaurantReviewsController controller;
  /**
   * 1-based page that loadReviews requests next; set back to 1 whenever the list is cleared.
   */
  protected int currentPage = 1;

  @BindDimen(R.dimen.spacing_2x)
  int linearSpacing;

  @BindView(R.id.rv_reviews)
  RecyclerView rvReviews;

  /**
   * Receives the same scroll events as the endless listener; its page is read only by
   * trackScreenView for analytics.
   */
  private PageCounter pageTracker;
  private EndlessScrollListener endlessScrollListener;
  private String shortCode;
  private String restaurantUuid;
  private String restaurantName;
  /**
   * Null until a sort menu item is picked; passed unchanged to the presenter on every page load.
   */
  private String sortOrder;

  /**
   * The three values are stored under keys that initPresenter reads back, so the key strings must
   * match in both places.
   */
  public static RestaurantReviewsFragment newInstance(String shortCode, String restaurantUuid, String restaurantName) {

    Bundle args = new Bundle();

    RestaurantReviewsFragment fragment = new RestaurantReviewsFragment();
    args.putString("shortcode", shortCode);
    args.putString("restaurant_uuid", restaurantUuid);
    args.putString("restaurant_name", restaurantName);
    fragment.setArguments(args);
    return fragment;
  }

  private boolean onSortMenuItemClicked(MenuItem menuItem) {
    // Clearing first makes the new sort start at page 1 with an empty list instead of appending to
    // the old order.
    resetReviews();
    switch (menuItem.getItemId()) {
      case R.id.action_sort_latest:
        sortOrder = "MOST_RECENT";
        break;
      case R.id.action_sort_most_helpful:
        sortOrder = "MOST_HELPFULS";
        break;
    }

    // An item id matching neither case keeps the previous sortOrder but still reloads from page 1.
    loadReviews(sortOrder);

    return true;
  }

  private void resetReviews() {
    reviewsData.clear();
    currentPage = 1;
    // The endless listener is reset too, so it can fire onLoadMore again for the fresh list.
    endlessScrollListener.reset();
  }

  private void setupRecyclerView() {
    controller = createController();
    controller.setData(reviewsData);
    rvReviews.setAdapter(controller.getAdapter());
    // Spacing of linearSpacing pixels is applied to RestaurantReviewModel rows, with the current
    // layout direction passed in.
    rvReviews.addItemDecoration(
        new SpacingDecoration<>(linearSpacing, 1, DisplayUtils.isRtl(getContext()), RestaurantReviewModel.class));
    rvReviews.addOnScrollListener(endlessScrollListener);
    rvReviews.addOnScrollListener(pageTracker);
  }

  @Override
  public void onLoadingStateChanged(boolean isLoading) {
    super.onLoadingStateChanged(isLoading);
    // The loading flag is stored in reviewsData so the controller renders it together with the
    // rows.
    reviewsData.setLoading(isLoading);
    controller.setData(reviewsData);
  }

  @Override
  public void showSortMenu(View v) {
    PopupMenu popupMenu = new PopupMenu(getContext(), v);
    popupMenu.getMenuInflater().inflate(R.menu.menu_reviews_sort, popupMenu.getMenu());
    popupMenu.show();
    // The listener is attached after show(); it still receives the tap, because item clicks can
    // only come once the menu is on screen.
    popupMenu.setOnMenuItemClickListener(this::onSortMenuItemClicked);
  }

  @Override
  protected void onContentReady() {
    // Assumes the host activity is a RestaurantActivity; any other host fails with
    // ClassCastException.
    if (getHostActivity() != null) {
      ((RestaurantActivity) getHostActivity()).getAppBarLayout().setExpanded(true);
    }
  }

  @Override
  protected boolean handleError(Throwable throwable) {
    // Failed follow and helpful calls arrive as Throwable events carrying the row position and
    // review. The row is rewritten and only the wrapped error goes to the base handler.
    if (throwable instanceof ReviewHelpfulEvent) {
      // helpful() is applied to the review held by the event, the same transformation
      // onHelpfulClicked applied before its presenter call.
      reviewsData.setReview(((ReviewHelpfulEvent) throwable).getPosition(),
          ((ReviewHelpfulEvent) throwable).getReview().helpful());
      controller.setData(reviewsData);
      return super.handleError(((ReviewHelpfulEvent) throwable).getError());
    } else if (throwable instanceof ReviewFollowEvent) {
      int position = ((ReviewFollowEvent) throwable).getPosition();
      // Unlike the helpful branch, this one takes the review currently stored at position rather
      // than one from the event.
      Review review = reviewsData.getReview(position);
      reviewsData.setReview(position, review.follow());
      controller.setData(reviewsData);
      return super.handleError(((ReviewFollowEvent) throwable).getError());
    } else {
      return super.handleError(throwable);
    }
  }

  @Override
  public void onReviewsLoaded(List<Review> items, int totalCount) {
    // Pages append, so page 2 lands after page 1; totalCount is overwritten with the latest value.
    reviewsData.addReviews(items);
    reviewsData.setTotalCount(totalCount);
    controller.setData(reviewsData);
  }

  @Override
  public void onReviewClicked(Review review) {
    // Opens the restaurant by the short code from the review's reference, passing no tracking
    // object.
    RestaurantActivity.start(getContext(), review.getRef().getRestaurant().getData().getShortCode(), null, getSourceScreen());
  }

  @Override
  public void onReviewDetailsClicked(Review review) {

  }

  @Override
  public void onEmptyStateChanged(boolean isEmpty) {

  }

  /**
   * Records the review on the presenter, then opens the photo screen at the tapped photo position.
   */
  @Override
  public void onPhotosClicked(Review review, int position) {
    ((ReviewsView) presenter).setSelectedReview(review);
    RestaurantPhotoCardsActivity.start(getContext(), review.getUuid(), position, getSourceScreen(), false, false);
  }

  @Override
  public void onUserClicked(UserPublicProfile user) {
    UserProfileActivity.start(getContext(), user.getUuid());
  }

  @Override
  public void onFollowClicked(Review review, final int position) {
    // The analytics event is logged only when the reviewer is not yet followed, so taps on an
    // already followed reviewer are not counted.
    if (!review.getRef().getUser().getData().getFollowed()) {
      prinelioApplication.getAnalytics()
          .logEvent("Action: Follow User", new AnalyticsEventBuilder().put("SourceScreen", getSourceScreen()));
    }
    // The row is updated before the presenter call so the list reacts at once; the presenter
    // receives the unmodified review.
    Review updatedReview = review.follow();
    reviewsData.setReview(position, updatedReview);
    controller.setData(reviewsData);
    ((ReviewsView) presenter).followReviewer(position, review);
  }

  @Override
  public void onHelpfulClicked(Review review, final int position) {
    // Same pattern as following: analytics only when not yet marked helpful, but here the
    // presenter gets the updated review.
    if (!review.getData().getHelpful()) {
      prinelioApplication.getAnalytics()
          .logEvent("Action: Helpful Review", new AnalyticsEventBuilder().put("SourceScreen", getSourceScreen()));
    }
    Review updatedReview = review.helpful();
    reviewsData.setReview(position, updatedReview);
    controller.setData(reviewsData);
    ((ReviewsView) presenter).markReviewHelpful(position, updatedReview);
  }

  @Override
  public void onAddReviewClicked() {
    if (SessionManager.isGuest()) {
      // Guests go through handleError's generic branch, since UserIsGuestError is neither event
      // type.
      handleError(new UserIsGuestError());
    } else {
      prinelioApplication.getAnalytics()
          .logEvent("Action: Add Review", new AnalyticsEventBuilder().put(
              "SourceScreen", "Restaurant"));
      AddReviewActivity.start(getHostActivity(), new Restaurant(restaurantUuid, shortCode, restaurantName));
    }
  }

  protected RestaurantReviewsController createController() {
    // Overridable hook; setupRecyclerView calls it once per created view, so subclasses can supply
    // their own controller.
    return new RestaurantReviewsController(this, false);
  }

  protected void initPresenter() {
    presenter = new ReviewsPresenter(this);
    reviewsData = new RestaurantReviewsController.ReviewsData();
    // Without arguments the three identifiers stay null, and loadReviews then sends a null short
    // code.
    if (getArguments() != null) {
      shortCode = getArguments().getString("shortcode");
      restaurantUuid = getArguments().getString("restaurant_uuid");
      restaurantName = getArguments().getString("restaurant_name");
    }
  }

  protected void loadReviews(String sortOrder) {
    ((ReviewsView) presenter)
        .loadReviews(shortCode, sortOrder, currentPage);
  }

  protected void trackScreenView() {
    prinelioApplication.getAnalytics()
        .logEvent("Screen: Restaurant Reviews",
            new AnalyticsEventBuilder().put(
                "Page",
                String.valueOf(pageTracker.getPage()))
        );
  }

  protected String getSourceScreen() {
    return "Restaurant";
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initPresenter();
    reviewsData = new RestaurantReviewsController.ReviewsData();
    // When the list nears its end, onLoadMore advances currentPage and loads that page with the
    // current sortOrder.
    endlessScrollListener = new EndlessScrollListener(true) {
      @Override public void onLoadMore() {
        currentPage++;
        loadReviews(sortOrder);
      }
    };
    pageTracker = new PageCounter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_restaurant_reviews, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ((ReviewsView) presenter).detachView();
  }

  @Override public void onStop() {
    // Logs the page reached, from pageTracker, each time the fragment stops.
    trackScreenView();
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This creates controller, so it must run before any load whose callbacks call
    // controller.setData.
    setupRecyclerView();
    // Each new view reloads from page 1 with the stored sortOrder, which stays null until a menu
    // item sets it; later pages reuse that value.
    resetReviews();
    loadReviews(sortOrder);
  }
}
