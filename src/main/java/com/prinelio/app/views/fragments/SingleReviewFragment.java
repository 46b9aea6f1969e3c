/*
 * Shows reviews for the user uuid passed to newInstance, in a list driven by a
 * RestaurantReviewsController. The presenter is created and attached in onViewCreated, asked to
 * load reviews, and detached in onDestroyView. The SingleReviewView callbacks (clearReviews,
 * addReview and the two loading methods) update the model and the indicators. Taps on a review's
 * photo, author or restaurant open other screens with "Notifications" as the source screen, while
 * reply, vote and like do nothing.
 */
package com.prinelio.app.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.epoxy.RestaurantReviewsController;
import com.prinelio.app.models.Review;
import com.prinelio.app.models.UserPublicProfile;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity;
import com.prinelio.app.views.activities.UserProfileActivity;

import java.util.Collections;

import presenters.ReviewActionsPresenter;
import presenters.SingleReviewPresenter;
import presenters.SingleReviewView;

public class SingleReviewFragment extends DeliveryUserData implements SingleReviewView,
        RestaurantReviewsController.ReviewListener {

    private final static String ARG_USER_UUID = "USER_UUID";


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The same model object is handed to the controller again after each added review.
     */
    protected RestaurantReviewsController.ReviewsModel reviews;

    private RestaurantReviewsController controller;

    private String userUuid;

    /**
     * The uuid travels in the arguments so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static SingleReviewFragment newInstance(String userUuid) {
        SingleReviewFragment fragment = new SingleReviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_UUID, userUuid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the views bound, since the controller's adapter is set on recyclerView.
     */
    @Override
    public void initAdapter() {
        controller = new RestaurantReviewsController(this, true, false, true);
        reviews = new RestaurantReviewsController.ReviewsModel();
        controller.setData(reviews);
        recyclerView.setAdapter(controller.getAdapter());
    }

    /**
     * Empties the model without handing it to the controller again; the next addReview does that.
     */
    @Override
    public void clearReviews() {
        reviews.clear();
    }

    /**
     * Each review is appended and the total is set to 1 however many are held, then the model is
     * handed to the controller again.
     */
    @Override
    public void addReview(Review review) {
        reviews.addAll(Collections.singletonList(review));
        reviews.setTotalCount(1);
        controller.setData(reviews);
    }

    /**
     * Pull-to-refresh also asks the presenter to refresh.
     */
    @Override
    protected void onRefreshRequested() {
        super.onRefreshRequested();
        ((SingleReviewPresenter) presenter).refresh();
    }

    /**
     * Tells the presenter the review was shown before opening its photos at the tapped index.
     */
    @Override
    public void onReviewPhotoClicked(Review review, int index) {
        ((ReviewActionsPresenter) presenter).onReviewShown(review);
        RestaurantPhotoCardsActivity.start(getContext(), review.getUuid(), index, getSourceScreen(), false, false);
    }

    @Override
    public void onUserProfileClicked(UserPublicProfile user) {
        UserProfileActivity.open(getContext(), user.getUuid());
    }

    protected String getSourceScreen() {
        return "Notifications";
    }

    @Override
    public void onEmptyStateShown() {

    }

    /**
     * Drives the refresh layout, while showLoading drives the progress bar.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        setRefreshing(isLoading);
    }

    /**
     * userUuid stays null when the fragment is created without arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userUuid = getArguments().getString(ARG_USER_UUID);
        }
    }

    /**
     * Returns the view that attachRefreshLayout wraps around the inflated layout, not the layout
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return attachRefreshLayout(view);
    }

    @Override
    public void onViewAttached(View v) {

    }

    /**
     * Detaches the presenter along with the view, since onViewCreated makes a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ReviewActionsPresenter) presenter).detachView();
    }

    /**
     * A fresh presenter is built for each view, attached, then asked for userUuid's reviews.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SingleReviewPresenter();
        ((SingleReviewPresenter) presenter).attachView(this);
        ((SingleReviewPresenter) presenter).loadReviews(userUuid);
    }

    @Override
    public void showLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the reviewed restaurant by short code, with no tracking.
     */
    @Override
    public void onReviewRestaurantClicked(Review review) {
        RestaurantActivity.startRestaurant(getContext(), review.getRef().getRestaurant().getData().getShortCode(), null, getSourceScreen());
    }

    @Override
    public void onReviewReplyClicked(Review review) {

    }

    @Override
    public void onReviewVoted(Review review, int position) {

    }

    @Override
    public void onReviewLikeClicked(Review review, int position) {

    }
}
