/*
 * Lists a restaurant's reviews with paging and a sort menu, rendering a mutable ReviewsState
 * through an Epoxy controller. Arguments supply the shortcode, uuid and name. Each new view clears
 * the state and asks the presenter for page 1 by shortcode and the stored sort; every result is
 * appended and the whole state is set on the controller again. Helpful and follow taps update the
 * row first and then tell the presenter. If the presenter later reports a ReviewException or
 * IndexedException, handleError rewrites the row at the carried index before passing the wrapped
 * cause to the base handler. The deepest scroll position is logged when the fragment stops.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.RestaurantReviewsController;
import com.prinelio.app.epoxy.ReviewEpoxyModel;
import com.prinelio.app.models.Review;
import com.prinelio.app.views.activities.AddReviewActivity;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;
import com.prinelio.datasource.user.model.UserIsGuestError;

import java.util.List;

import javax.inject.Inject;

import app.analytics.AnalyticsParams;
import app.errors.IndexedException;
import app.errors.ReviewException;
import app.prefs.LocaleHelper;
import app.presenter.ReviewListPresenter;
import app.presenter.ReviewListView;
import app.spacing.DirectionalSpacingDecoration;
import app.ui.binding.FragmentRestaurantReviewsBinding;
import userdata.UserDataHelper;
import app.util2.EndlessScrollListener;
import app.util2.ScrollPositionTracker;

import kotlin.jvm.functions.Function3;

public class RestaurantReviewsFragment extends HiltRestaurantReviewsFragment<FragmentRestaurantReviewsBinding> implements ReviewListView,
        RestaurantReviewsController.ReviewsListener {

    private EndlessScrollListener scrollListener;
    /**
     * Records the largest visible position, which onStop reports to analytics.
     */
    private ScrollPositionTracker paginationTracker;
    @Inject
    ReviewListPresenter presenter23;

    private String shortcode;
    private String restaurantUuid;
    private String restaurantName;
    /**
     * One-based page number. The scroll listener increments it before each load-more, and
     * resetPaging sets it back to 1.
     */
    protected int page = 1;
    /**
     * Null until a sort item is picked, then "MOST_RECENT" or "MOST_HELPFULS". It is kept across
     * views and sent with every page.
     */
    private String sort;
    protected RestaurantReviewsController reviewsController;
    /**
     * Holds the review list, header title and loading flag. Every change is followed by setData,
     * so the controller redraws from it.
     */
    protected RestaurantReviewsController.ReviewsState reviewsData;

    public static RestaurantReviewsFragment newInstance(String shortcode, String restaurantUuid, String restaurantName) {
        Bundle args = new Bundle();
        RestaurantReviewsFragment fragment = new RestaurantReviewsFragment();
        args.putString("shortcode", shortcode);
        args.putString("restaurant_uuid", restaurantUuid);
        args.putString("restaurant_name", restaurantName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also creates a fresh state, which onCreate replaces right after this call. Missing arguments
     * leave the three strings null.
     */
    protected void initArguments() {
        reviewsData = new RestaurantReviewsController.ReviewsState();
        if (getArguments() != null) {
            shortcode = getArguments().getString("shortcode");
            restaurantUuid = getArguments().getString("restaurant_uuid");
            restaurantName = getArguments().getString("restaurant_name");
        }
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentRestaurantReviewsBinding> getBindingInflater() {
        return FragmentRestaurantReviewsBinding::inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initArguments();
        reviewsData = new RestaurantReviewsController.ReviewsState();
        scrollListener = new EndlessScrollListener(true) {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. For example, once page 1 is shown,
                // reaching the end asks for page 2 with the current sort.
                page = page + 1;
                loadReviews(sort);
            }
        };
        paginationTracker = new ScrollPositionTracker();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter23.cancelPhotoUploads();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();

        // Each new view reloads from page 1 with the stored sort field, which is null until a sort
        // is chosen.
        resetPaging();
        loadReviews(sort);
    }

    @Override
    public void onStop() {
        // Analytics runs before super.onStop, while the tracker still holds this visit's maximum
        // position.
        trackScreenView();
        super.onStop();
    }

    protected String getSourceScreen() {
        return "Restaurant";
    }

    protected void trackScreenView() {
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics()
                .logEvent("Screen: Restaurant Reviews", new AnalyticsParams()
                        .put("Page", String.valueOf(paginationTracker.getMaxVisiblePosition())));
    }

    /**
     * Must run before any load that should start over; otherwise new results are appended to the
     * old list at the wrong page.
     */
    private void resetPaging() {
        reviewsData.clearReviews();
        page = 1;
        scrollListener.resetState();
    }

    private void setupRecyclerView() {
        reviewsController = createReviewsController();
        reviewsController.setData(reviewsData);
        getBinding().recyclerView.setAdapter(reviewsController.getAdapter());
        // Spacing applies only to ReviewEpoxyModel items and takes the locale's language code. The
        // decoration and listeners are added to each new view's recycler.
        getBinding().recyclerView.addItemDecoration(new DirectionalSpacingDecoration<>(
                getResources().getDimensionPixelSize(R.dimen.spacing_2x), 1,
                LocaleHelper.getLanguageCode(getContext()), ReviewEpoxyModel.class));
        getBinding().recyclerView.addOnScrollListener(scrollListener);
        getBinding().recyclerView.addOnScrollListener(paginationTracker);
    }

    protected void loadReviews(String sort) {
        presenter23.loadReviews(shortcode, sort, page);
    }

    @Override
    public void showReviews(List<Review> reviews, int sortRes) {
        // Results are appended rather than replaced, and the header title follows the sort
        // resource the presenter returns.
        reviewsData.addReviews(reviews);
        reviewsData.setHeaderTitleRes(sortRes);
        reviewsController.setData(reviewsData);
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
    }

    protected RestaurantReviewsController createReviewsController() {
        return new RestaurantReviewsController(this, false);
    }

    /**
     * A ReviewException puts its carried review, passed through helpful(), back at its index. An
     * IndexedException applies follow() to the row currently at its index. Both redraw, then hand
     * their wrapped cause to the base handler, so a guest error still opens the login sheet.
     */
    @Override
    protected boolean handleError(Throwable throwable) {
        if (throwable instanceof ReviewException) {
            reviewsData.setReview(((ReviewException) throwable).getIndex(),
                    ((ReviewException) throwable).getReview().helpful());
            reviewsController.setData(reviewsData);
            return super.handleError(((ReviewException) throwable).getOriginal());
        } else if (throwable instanceof IndexedException) {
            int index = ((IndexedException) throwable).getIndex();
            Review review = reviewsData.getReview(index).follow();
            reviewsData.setReview(index, review);
            reviewsController.setData(reviewsData);
            return super.handleError(((IndexedException) throwable).getOriginal());
        } else {
            return super.handleError(throwable);
        }

    }

    @Override
    public void setLoading(boolean loading) {
        reviewsData.setLoading(loading);
        reviewsController.setData(reviewsData);
    }

    @Override
    public void onReviewHelpful(Review review) {
    }

    @Override
    public void onUserClicked(UserPublicProfile profile) {
        UserProfileActivity.startWithProfileFragment(getContext(), profile.getUuid());
    }

    @Override
    public void onReviewClicked(Review review, int position) {
        // The presenter's uploadPhotos runs before the photo cards screen opens for this review's
        // UUID at its list position.
        presenter23.uploadPhotos(review);
        RestaurantPhotoCardsActivity.start(getContext(), review.getUuid(),
                position, getSourceScreen(), false, false);
    }

    @Override
    public void onRateRestaurant() {
        // Guests go straight to handleError, which in the base class shows the login sheet without
        // logging or ErrorHandler.
        if (UserDataHelper.isGuestUser())
            handleError(new UserIsGuestError());
        else {
            prinelioApplication.Companion.getInstance().getPrineLioAnalytics().logEvent("Action: Add Review",
                    new AnalyticsParams().put("SourceScreen", "Restaurant"));
            AddReviewActivity.startForRestaurant(requireActivity(), new Restaurant(restaurantUuid, shortcode, restaurantName));
        }
    }

    @Override
    public void onReviewDeleted(Review review, int index) {
        // The analytics event fires only when the review was not already helpful; the row update
        // and presenter call happen either way.
        if (!review.getData().getHelpful()) {
            prinelioApplication.Companion.getInstance().getPrineLioAnalytics()
                    .logEvent("Action: Helpful Review", new AnalyticsParams()
                            .put("SourceScreen", getSourceScreen()));
        }

        review = review.helpful();
        reviewsData.setReview(index, review);
        reviewsController.setData(reviewsData);
        presenter23.onHelpfulClicked(index, review);
    }

    @Override
    public void onReviewEdited(Review review, int index) {
        // The event fires only when the author is not yet followed. The row shows follow()
        // applied, while the presenter receives the review as it was before follow().
        if (!review.getRef().getUser().getData().getFollowed()) {
            prinelioApplication.Companion.getInstance().getPrineLioAnalytics().logEvent("Action: Follow User",
                    new AnalyticsParams().put("SourceScreen", getSourceScreen()));
        }

        Review followed = review.follow();
        reviewsData.setReview(index, followed);
        reviewsController.setData(reviewsData);
        presenter23.onFollowClicked(index, review);
    }

    @Override
    public void onReviewReported(Review review) {
        RestaurantActivity.startWithShortCode(getContext(), review.getRef().getRestaurant().getData().getShortCode(), null, getSourceScreen());
    }

    @Override
    public void onWriteReviewClicked(View anchor) {
        PopupMenu p = new PopupMenu(getContext(), anchor);
        p.getMenuInflater().inflate(R.menu.menu_reviews_sort, p.getMenu());
        p.show();
        // The sort listener is attached after show but before any tap can reach it.
        p.setOnMenuItemClickListener(this::onSortSelected);
    }

    /**
     * Paging is reset before the sort changes, and an unknown item id keeps the previous sort. For
     * example, picking most helpful while on page 3 clears the list and requests page 1 with
     * "MOST_HELPFULS".
     */
    private boolean onSortSelected(MenuItem item) {
        resetPaging();
        switch (item.getItemId()) {
            case R.id.action_sort_latest:
                sort = "MOST_RECENT";
                break;
            case R.id.action_sort_most_helpful:
                sort = "MOST_HELPFULS";
                break;
            default:
                break;
        }
        loadReviews(sort);
        return true;
    }

    @Override
    protected void onVisible() {
        // The cast requires the host activity to be a RestaurantActivity; any other host throws
        // ClassCastException.
        if (getActivity() != null) {
            ((RestaurantActivity) getActivity()).getScrollLayout().show(true);
        }
    }
}
