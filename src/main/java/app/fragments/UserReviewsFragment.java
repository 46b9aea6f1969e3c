/*
 * Shows one user's reviews in a swipe-to-refresh list. The uuid is read from the arguments in
 * onCreate, and onViewCreated attaches the injected ReviewPresenter and starts loading. The
 * presenter then drives the view through resetReviews, showReviews, showRefreshComplete and
 * setLoading. Review taps open photo cards, reports open the restaurant by its short code, and
 * user taps open that user's profile.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function3;
import app.presenter.ReviewPresenter;
import app.presenter.ReviewView;
import app.ui.binding.RecyclerViewLayoutBinding;

import com.prinelio.app.epoxy.RestaurantReviewsController;
import com.prinelio.app.models.Review;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

import java.util.Collections;

import javax.inject.Inject;

public class UserReviewsFragment extends HiltUserReviewsFragment<RecyclerViewLayoutBinding> implements ReviewView, RestaurantReviewsController.ReviewsListener {

    @Inject
    ReviewPresenter presenter;
    /**
     * Replaced with a fresh state on each resetReviews; showReviews and showRefreshComplete
     * dereference it, so resetReviews must have run first.
     */
    protected RestaurantReviewsController.ReviewsState reviews;
    private RestaurantReviewsController controller;
    private String userUuid;

    public static UserReviewsFragment newInstance(String userUuid) {
        Bundle args = new Bundle();
        args.putString("USER_UUID", userUuid);
        UserReviewsFragment fragment = new UserReviewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showReviews(Review review) {
        // Appends instead of replacing, so repeated calls build up reviews until the next reset,
        // and setData then re-renders the whole state.
        reviews.addReviews(Collections.singletonList(review));
        reviews.setHeaderTitleRes(1);
        controller.setData(reviews);
    }

    @Override
    public void resetReviews() {
        // A new controller and state on each reset drop every review shown so far, and the list is
        // given the new controller's adapter.
        controller = new RestaurantReviewsController(this, true, false, true);
        reviews = new RestaurantReviewsController.ReviewsState();
        controller.setData(reviews);
        getBinding().recyclerView.setAdapter(controller.getAdapter());

    }

    @Override
    public void showRefreshComplete() {
        // Empties the stored list without calling setData, so the controller keeps its last
        // rendered rows until setData is called again.
        reviews.clearReviews();
    }

    @Override
    public void onRateRestaurant() {

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        presenter.refreshReviews();
    }

    @Override
    public void setRefreshing3(boolean refreshing) {
        setRefreshing(refreshing);
    }

    @Override
    public void onReviewClicked(Review review, int position) {
        // Hands the review to the presenter before starting the photo-cards activity with the
        // review's uuid and list position.
        presenter.addReview(review);
        RestaurantPhotoCardsActivity.start(getContext(), review.getUuid(), position, getSourceScreen(), false, false);
    }

    @Override
    public void onReviewReported(Review review) {
        // Opens the review's restaurant by the short code reached through its ref, tagged with
        // this fragment's source screen.
        RestaurantActivity.startWithShortCode(getContext(), review.getRef().getRestaurant().getData().getShortCode(), null, getSourceScreen());
    }

    @Override
    public void onReviewDeleted(Review review, int position) {

    }

    @Override
    public void setLoading(boolean loading) {
        getBinding().progressBar.setVisibility(loading? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUserClicked(UserPublicProfile user) {
        UserProfileActivity.startWithProfileFragment(getContext(), user.getUuid());
    }

    @Override
    public void onWriteReviewClicked(View view) {

    }

    @Override
    public void onReviewEdited(Review review, int position) {

    }

    @Override
    public void onReviewHelpful(Review review) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userUuid = getArguments().getString("USER_UUID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns the binding root wrapped for swipe refresh, so the fragment's view is the
        // wrapper and not the root itself.
        return wrapWithSwipeRefresh(getBinding().getRoot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's cache each time the view is torn down.
        presenter.clearCache();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewLayoutBinding> getBindingInflater() {
        return RecyclerViewLayoutBinding::inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the view before loading so results from loadForRestaurant have a view to reach;
        // userUuid is null when no arguments were given.
        presenter.attachView(this);
        presenter.loadForRestaurant(userUuid);

    }

    protected String getSourceScreen() {
        return "Notifications";
    }
}
